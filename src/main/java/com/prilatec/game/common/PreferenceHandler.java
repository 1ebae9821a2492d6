/*
 * Copies the static UserData progress to and from the "runMap" preferences: one integer per level,
 * keyed HIGHSCORE plus the index, then the login and tutorial flags. Missing keys load as 0 and
 * false.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceHandler {

	public static void savePreference() {
		Preferences prefs = Gdx.app.getPreferences("runMap");
		for (int i = 0; i < UserData.highscore.length; i++) {
			prefs.putInteger(UserData.HIGHSCORE + i, UserData.highscore[i]);
		}
		prefs.putBoolean(UserData.LOGIN, UserData.login);
		// Stores true rather than UserData.tutorial, so any later load sets tutorial to true.
		prefs.putBoolean(UserData.TUTORIAL, true);
		prefs.flush();
	}

	public static void loadPreference() {
		Preferences prefs = Gdx.app.getPreferences("runMap");
		for (int i = 0; i < UserData.highscore.length; i++) {
			UserData.highscore[i] = prefs.getInteger(UserData.HIGHSCORE + i, 0);
		}
		UserData.login = prefs.getBoolean(UserData.LOGIN, false);
		UserData.tutorial = prefs.getBoolean(UserData.TUTORIAL, false);
	}

}
