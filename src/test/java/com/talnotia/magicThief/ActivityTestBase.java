/*
 * A Robolectric base that builds and sets up MainActivity before each test, with
 * ShadowAndroidGraphics as a shadow and the libGDX Android backend instrumented. startActivity
 * resets the static state that outlives a test before launching.
 */
package com.talnotia.magicThief;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.games.Games;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.common.UserData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts MainActivity as the app does; libGDX's natives are off, as none exist for Arm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public abstract class ActivityTestBase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected UtilityAndroid utility;

	@Before
	public void startActivity() {
		// Must be set before launch, or libGDX would try to load its native libraries.
		GdxNativesLoader.disableNativesLoading = true;
		UserData.login = false;
		// Recorded leaderboard scores and unlocked achievements are static, so they are cleared
		// for each test.
		Games.Leaderboards.scores.clear();
		Games.Achievements.unlocked.clear();
		launch();
	}

	/**
	 * Tests call this again after changing preferences or the network, to get a new activity that
	 * reads the new state.
	 */
	protected void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The cast holds because launching the activity installs a UtilityAndroid in
		// UtilityGettor.
		utility = (UtilityAndroid) UtilityGettor.inst();
	}
}
