/*
 * Desktop entry point: sets up an 800x480 window and installs the desktop utility and a new
 * PortalGame before starting the application loop.
 */
package com.prilatec.game;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.prilatec.engine.utility.UtilityDesktop;
import com.prilatec.engine.utility.UtilityGettor;

public class Main {

	public static void main(String args[]) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Caro";
		cfg.useGL20 = false;
		cfg.width = 800;
		cfg.height = 480;
		// Both globals are assigned before LwjglApplication starts, so the game's create() can
		// already reach UtilityGettor.inst() and MyCaro.game.
		UtilityGettor._instance = new UtilityDesktop();
		MyCaro.game = new PortalGame();

		new LwjglApplication(MyCaro.game, cfg);
	}

	public static void change(Integer value) {
		value = 10;
	}
}
