/*
 * Runs the application lifecycle around the single CaroScreen. create loads sounds and
 * preferences, makes the screen, shows the progress layer and starts ManageContent loading; the
 * load callback clears loadingContent and calls setNextStep, which moves to the lobby and clears
 * loadingGame. render calls ManageContent.updateContent after every base render. Back presses
 * close the score layer, return from the menu to the lobby, or else end the activity, and share
 * saves a screenshot as a PNG before passing it on.
 */
package com.prilatec.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prilatec.engine.core.BaseGame;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.FontTexture;
import com.prilatec.game.assets.LoadingTexture;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.assets.ParticleTexture;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.PreferenceHandler;

import java.nio.ByteBuffer;

public class PortalGame extends BaseGame {

	public FontTexture fontTexture;
	public CaroScreen caroScreen;
	private String tag = "Caro Game";
	public CaroTexture chessTexture;
	public boolean canPlayGame = true;
	public boolean playNow = false;
	public boolean networkOk = false;
	public final int LOGIN = 0;
	public final int WAIT = 1;
	public final int GAME_MENU = 2;
	public LoadingTexture loadingTexture;
	public ParticleTexture particleTexture;
	public boolean loadingGame = true;
	public boolean loadingContent = true;
	public boolean canPlayProgress = false;
	Boolean tmpSound = null;
	public int nextStep;
	public boolean finishResume = true;
	public String lastScreen;

	@Override
	public void create() {
		super.create();
		Tween.setWaypointsLimit(10);
		Tween.setCombinedAttributesLimit(5);
		// Sounds and preferences are loaded before the screen exists, so any layer shown later can
		// already read them.
		ChessSound.load();
		PreferenceHandler.loadPreference();
		nextStep = 1;
		nextStep = 0;
		caroScreen = new CaroScreen(width, height);
		setScreen(caroScreen);
		// If the loading atlas fails, the error is dropped and the progress layer below is still
		// shown.
		try {
			loadingTexture = new LoadingTexture();
			loadingTexture.loadAll();
		} catch (Exception e) {

		}
		caroScreen.showProgressLayer();
		ManageContent
				.loadContentGame(new ManageContent.IOnFinishLoadContent() {
					@Override
					public void onFinish() {
						// loadingContent must be cleared before setNextStep, which does nothing
						// while it is still true.
						loadingContent = false;
						nextStep = 0;
						setNextStep();
					}
				});
	}

	/**
	 * The switch to the lobby is handed to call with a 0 argument; that callback removes every
	 * layer, shows the lobby and only then clears loadingGame.
	 */
	public void setNextStep() {
		if (!loadingContent) {
			caroScreen.getProgressLayer().visibleRight();
			call(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					caroScreen.removeAllLayer();
					caroScreen.showLobbyLayer();
					loadingGame = false;
				}
			}, 0);
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		Gdx.app.log(tag, "ON PAUSE");
		// The login layer is told about the pause only when the screen, the login layer and the
		// menu layer all exist and the menu layer is visible.
		if (caroScreen == null || caroScreen.getLoginLayer() == null
				|| caroScreen.getMenuLayer() == null
				|| !caroScreen.getMenuLayer().visible) {
			return;
		}

		caroScreen.getLoginLayer().onPause();
	}

	@Override
	public void resume() {
		// If the base resume throws, the activity is ended; finishResume is still set to true
		// afterwards.
		try {
			super.resume();
		} catch (Exception e) {
			e.printStackTrace();
			UtilityGettor.inst().endActivity();
		}

		finishResume = true;
		Gdx.app.log(tag, "ON RESUME");
	}

	@Override
	public void quitGame() {
	}

	@Override
	public void handleException() {

	}

	@Override
	public void dispose() {

	}

	public void handleErrorInLoadTexture() {
		UtilityGettor.inst().showStringDialog(Localization.getString("NOTE"),
				Localization.getString("RESTART"));
	}

	@Override
	public void render() {

		super.render();
		ManageContent.updateContent();
	}

	/**
	 * The checks run in order: a visible score layer is hidden first, then a visible menu returns
	 * to the lobby, and any other state ends the activity.
	 */
	public void onBackPress() {

		if (MyCaro.game.caroScreen != null) {
			if (MyCaro.game.caroScreen.getScoreLayer() != null
					&& MyCaro.game.caroScreen.getScoreLayer().visible) {
				MyCaro.game.caroScreen.getScoreLayer().hide();
			} else if (MyCaro.game.caroScreen.getMenuLayer() != null
					&& MyCaro.game.caroScreen.getMenuLayer().visible) {
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showLobbyLayer();
			} else
				UtilityGettor.inst().endActivity();

		}
	}

	public void share(String action) {
		FileHandle fileHandle = null;
		// If external storage is unavailable, fileHandle stays null, and the catch ends the share
		// without writing anything.
		try {
			if (Gdx.files.isExternalStorageAvailable()) {
				fileHandle = Gdx.files.external("Chinese Chess");
				// If mkdirs does not leave a directory behind, the root of external storage is
				// used instead.
				fileHandle.file().mkdirs();
				if (!fileHandle.file().isDirectory())
					fileHandle = Gdx.files.external("");
			}

			// Create unique file.
			FileHandle imageFile;
			// Takes the first free numbered name: with 0.png and 1.png present, the image is saved
			// as 2.png.
			for (int i = 0;; i++) {
				imageFile = fileHandle.child(i + ".png");
				if (!imageFile.exists()) {
					break;
				}
			}

			// yDown is true so the saved PNG is not upside down; a null pixmap from getScreenshot
			// makes this call throw, and the catch below ends the share.
			PixmapIO.writePNG(
					imageFile,
					MyCaro.game.getScreenshot(0, 0, Gdx.graphics.getWidth(),
							Gdx.graphics.getHeight(), true));
			UtilityGettor.inst().sharePng(imageFile, action);

		} catch (Exception e1) {

		}

	}

	/**
	 * Reads the framebuffer region at 4 bytes per pixel and, when yDown is set, reverses the row
	 * order in place. For w=800, h=480 a row is 3200 bytes and the total is 1,536,000; output row
	 * 0 is copied from source offset 479*3200 = 1,532,800. Returns null if anything throws.
	 */
	public Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {

		Pixmap pixmap = null;
		try {
			pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);
			ByteBuffer pixels = null;
			byte[] lines = null;
			int numBytes = 0;

			if (yDown) {
				// Flip the pixmap upside down
				pixels = pixmap.getPixels();
				numBytes = w * h * 4;
				lines = new byte[numBytes];
				int numBytesPerLine = w * 4;
				for (int i = 0; i < h; i++) {
					pixels.position((h - i - 1) * numBytesPerLine);
					pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
				}
				// clear() puts the position back to 0 so that put writes the flipped rows over the
				// pixmap's own buffer from its start.
				pixels.clear();
				pixels.put(lines);
			}

		} catch (Exception e1) {
			pixmap = null;
		}
		return pixmap;
	}
}
