/*
 * Prints each message on standard output as one line.
 */
package com.prilatec.game.common;

public class Log {
	public static void println(String message) {
		System.out.println(message);
	}
}
