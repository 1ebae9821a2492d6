package com.prilatec.game.assets;

import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

/**
 * Loads the game's content a little each frame: fonts, then the runner atlas, then particles.
 * Once every group is loaded and assigned, the listener is told, once.
 */
public class ManageContent {

	public interface IOnFinishLoadContent {
		void onFinish();
	}

	private static IOnFinishLoadContent listener;
	private static GameManagerTexture[] groups;

	public static void loadContentGame(IOnFinishLoadContent onFinish) {
		MyCaro.game.fontTexture = new FontTexture();
		MyCaro.game.chessTexture = new CaroTexture();
		MyCaro.game.particleTexture = new ParticleTexture();
		groups = new GameManagerTexture[] { MyCaro.game.fontTexture,
				MyCaro.game.chessTexture, MyCaro.game.particleTexture };
		for (GameManagerTexture group : groups) {
			group.loadTexture();
		}
		listener = onFinish;
	}

	/**
	 * Called every frame. A group that fails to load stops loading and shows the restart note.
	 */
	public static void updateContent() {
		if (listener == null) {
			return;
		}
		try {
			for (GameManagerTexture group : groups) {
				if (!group.manager.update()) {
					return;
				}
			}
			for (GameManagerTexture group : groups) {
				group.assignTask();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			listener = null;
			MyCaro.game.handleErrorInLoadTexture();
			return;
		}
		IOnFinishLoadContent finished = listener;
		listener = null;
		finished.onFinish();
	}
}
