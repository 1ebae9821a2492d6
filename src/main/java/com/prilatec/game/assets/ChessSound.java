/*
 * Holds the game's eight sound effects as static fields. load creates them from internal files,
 * each play method goes through playSound, and destroy disposes them all. PortalGame.create calls
 * load before anything else is set up.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.common.UserData;

public class ChessSound {
	private static Sound soundClick;
	private static Sound ScreenAppear;
	private static Sound Win;
	private static Sound breakSound;
	private static Sound eat;
	private static Sound bom;
	private static Sound bom1;
	private static Sound die;

	/**
	 * Plays only while UserData.sound is on; any exception, including a sound that was never
	 * loaded, is swallowed so the game continues silently.
	 */
	public static void playSound(Sound sound) {
		try {
			if (UserData.sound) {
				sound.play();
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Each call creates new Sound objects and overwrites the fields; the ones it replaces are not
	 * disposed here.
	 */
	public static void load() {
		soundClick = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/ButtonClick.mp3"));
		ScreenAppear = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/ScreenAppear.mp3"));
		Win = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/Win.mp3"));
		breakSound = Gdx.audio.newSound(Gdx.files.internal("caro/sound/break.mp3"));
		eat = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/eat.ogg"));
		bom = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/bom.mp3"));
		bom1 = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/bom1.ogg"));
		die = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/die.mp3"));
	}

	public static void playClick() {
		playSound(soundClick);

	}

	public static void playAppear() {
		playSound(ScreenAppear);
	}

	public static void playWin() {
		playSound(Win);
	}

	public static void playBreak() {
		playSound(breakSound);
	}

	public static void playEat() {
		playSound(eat);
	}

	public static void playBom() {
		playSound(bom);
	}

	public static void playBom1() {
		playSound(bom1);
	}

	public static void playDie() {
		playSound(die);
	}

	/**
	 * Disposes all eight sounds.
	 */
	public static void destroy() {
		// Nothing is caught here, so calling destroy before load throws at the first null field.
		soundClick.dispose();
		ScreenAppear.dispose();
		Win.dispose();
		breakSound.dispose();
		eat.dispose();
		bom.dispose();
		bom1.dispose();
		die.dispose();

	}
}
