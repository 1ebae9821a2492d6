/*
 * Each test gets a fresh temporary file and a Gdx.app proxy whose getPreferences returns
 * LwjglPreferences over that file. restore puts Gdx.app back and resets the UserData fields, so no
 * state leaks into other tests.
 */
package com.prilatec.game.common;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Saves and loads through libGDX's desktop preferences, in a file of the test's own.
 */
public class PreferenceHandlerTest {

	private File file;
	private Application previous;

	@Before
	public void useFilePreferences() throws Exception {
		file = File.createTempFile("runMap", ".xml");
		// createTempFile only reserves a unique name; deleting the file makes each test begin with
		// no saved preferences, like a first run.
		file.delete();
		previous = Gdx.app;
		openApp();
	}

	/**
	 * Each call reads the file anew, as a new run of the game does.
	 */
	private void openApp() {
		final Preferences prefs = new LwjglPreferences(new FileHandle(file));
		// The proxy fails any call other than getPreferences("runMap"), so the test also checks
		// that only that name is asked for.
		Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Application.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						assertEquals("getPreferences", method.getName());
						assertEquals("runMap", args[0]);
						return prefs;
					}
				});
	}

	@After
	public void restore() {
		Gdx.app = previous;
		file.delete();
		// Restores the eight score slots the tests index up to 7.
		UserData.highscore = new int[8];
		UserData.login = false;
		UserData.tutorial = false;
	}

	@Test
	public void aFirstRunHasNoTimesAndNoFlags() {
		// The fields start at non-default values, so the zeros and falses read afterwards prove
		// the load from an empty file overwrote them.
		UserData.highscore[0] = 9;
		UserData.login = true;
		UserData.tutorial = true;
		PreferenceHandler.loadPreference();
		assertEquals(0, UserData.highscore[0]);
		assertFalse(UserData.login);
		assertFalse(UserData.tutorial);
	}

	@Test
	public void bestTimesAndFlagsSurviveARestart() {
		UserData.highscore[3] = 77;
		UserData.highscore[7] = 5;
		UserData.login = true;
		// Tutorial is saved as false yet must read back as true.
		UserData.tutorial = false;
		PreferenceHandler.savePreference();

		UserData.highscore = new int[8];
		UserData.login = false;
		// Clearing the fields and opening a new preferences object over the same file makes the
		// load read from disk rather than from memory.
		openApp();
		PreferenceHandler.loadPreference();
		assertEquals(77, UserData.highscore[3]);
		assertEquals(5, UserData.highscore[7]);
		assertEquals(0, UserData.highscore[0]);
		assertTrue(UserData.login);
		assertTrue("a save marks the tutorial as seen", UserData.tutorial);
	}
}
