package com.prilatec.game.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts shown to the player, by key. An unknown key is returned as it is.
 */
public class Localization {
	private static final Map<String, String> strings = new HashMap<String, String>();

	static {
		strings.put("NOTE", "Note");
		strings.put("RESTART", "The game could not load its content. Please restart it.");
	}

	public static String getString(String key) {
		String value = strings.get(key);
		return value == null ? key : value;
	}
}
