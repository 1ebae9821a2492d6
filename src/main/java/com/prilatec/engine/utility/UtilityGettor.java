package com.prilatec.engine.utility;

/**
 * Holds the platform's IUtility. Each start sets _instance before the game runs.
 */
public class UtilityGettor {

	public static IUtility _instance;

	public static IUtility inst() {
		return _instance;
	}

	/**
	 * Falls back to the desktop utility when no platform has set one.
	 */
	public static void initialize() {
		if (_instance == null) {
			_instance = new UtilityDesktop();
		}
	}
}
