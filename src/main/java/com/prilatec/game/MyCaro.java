package com.prilatec.game;

/**
 * Holds the running game, so every layer can reach it. Each start sets it before the game runs.
 */
public class MyCaro {
	public static PortalGame game;
}
