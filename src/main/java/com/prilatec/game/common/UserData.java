/*
 * Static, game-wide player state: per-level best scores, preference key prefixes, and the login,
 * tutorial and sound flags.
 */
package com.prilatec.game.common;

public class UserData {
	/**
	 * highscore of user at level i = highscore[i]
	 */
	public static int highscore[] = new int[8];
	
	public static String HIGHSCORE = "highscore";
	public static String LOGIN = "login";
	public static String TUTORIAL = "tutorial";
	
	public static boolean login = false;
	public static boolean tutorial = false;
	
	public static boolean sound = true;
	
}
