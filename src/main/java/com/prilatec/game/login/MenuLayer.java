/*
 * Builds the right-hand control panel and overlay buttons of the play screen, and turns touches
 * into direction flags. The constructor lays out a four-button arrow pad, two bomb buttons, start,
 * game, resume, back, sound and help buttons, and bomb, level and time labels. It then wires the
 * click handlers and computes the pad's hit square. touchDown and touchDragged map a touch to one
 * pressed direction in arrayPress, touchUp clears it and tells the login layer to stand, and the
 * game reads the flags through checkLeft, checkRight, checkUp and checkDown. start, setLevel,
 * updateTime, pause and finishGame are called from outside to update labels and button visibility.
 */
package com.prilatec.game.login;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.UserData;

public class MenuLayer extends BaseLayer {
	/**
	 * Direction indices into both arrayButton and arrayPress; they run from 0 to 3, which is why
	 * both arrays have length 4.
	 */
	public final static int UP = 1;
	public final static int DOWN = 3;
	public final static int LEFT = 0;
	public final static int RIGHT = 2;

	/**
	 * Side panel behind the controls; its width is set from the left arrow button only after the
	 * pad is laid out.
	 */
	public GameImage bg;
	/**
	 * startX, startY and radius give the lower-left corner and half-side of the pad's square hit
	 * area; they are set at the end of the constructor and read by takeDirection.
	 */
	public float startX;
	public float radius;
	public float startY;
	public GameImage arrayButton[];
	/**
	 * One flag per direction, at most one true at a time; set by takeDirection and cleared on each
	 * new touch and on touchUp.
	 */
	public boolean arrayPress[];
	public GameEffectButton btnBomLeft;
	public GameEffectButton btnBomRight;
	private GameEffectButton btnHelp;
	public GameEffectButton btnStart;
	private GameEffectButton btnGame;
	public GameEffectButton btnResume;
	private GameEffectButton btnBack;
	private GameEffectButton btnSound;
	/**
	 * Zero-based index into UserData.highscore, one less than the level passed to setLevel.
	 */
	public int level;
	private Image bombImage;
	private Label labelBom;
	private Label labelLevel;
	private Label labelTime;
	private Label labelBestTime;
	/**
	 * Elapsed play time summed from the deltas passed to updateTime, reset to 0 by start.
	 */
	private float time;
	/**
	 * Bombs left; the bomb buttons refuse to act at 0 or below, and the count stays 0 until start
	 * or setLevel assigns one.
	 */
	private int numBom = 0;

	public MenuLayer(float width, float height) {
		super(width, height);

		bg = addImage(MyCaro.game.chessTexture.bgMenu, 1);
		bg.setHeight(getHeight());

		arrayButton = new GameImage[4];
		for (int i = 0; i < arrayButton.length; i++) {
			arrayButton[i] = addImage(MyCaro.game.chessTexture.btnControl, MyCaro.game.chessTexture.getScale());
			arrayButton[i].setOrigin(arrayButton[i].getWidth() / 2, arrayButton[i].getHeight() / 2);
			// Up, right and down are placed relative to the left button, and down also takes its x
			// from the up button. The loop must therefore fill indices in order 0 to 3.
			switch (i) {

			case LEFT:
				// The left button is the anchor, 1.8 button widths in from the right edge and 1.8
				// heights up; the rotations turn the one control texture to face each direction.
				arrayButton[i].setX(getWidth() - arrayButton[i].getWidth() * 1.8f);
				arrayButton[i].setY(arrayButton[i].getHeight() * 1.8f);
				arrayButton[i].setRotation(90);
				break;

			case UP:
				arrayButton[i].setX(arrayButton[LEFT].getX() + arrayButton[LEFT].getWidth() * 0.45f);
				arrayButton[i].setY(arrayButton[LEFT].getY() + arrayButton[i].getHeight() * 0.81f);
				arrayButton[i].setRotation(0);
				break;
			case RIGHT:
				arrayButton[i].setX(arrayButton[LEFT].getX() + arrayButton[LEFT].getWidth() * 0.88f);
				arrayButton[i].setY(arrayButton[LEFT].getY());
				arrayButton[i].setRotation(-90);
				break;
			case DOWN:
				arrayButton[i].setX(arrayButton[UP].getX());
				arrayButton[i].setY(arrayButton[LEFT].getY() - arrayButton[LEFT].getHeight() * 0.81f);
				arrayButton[i].setRotation(180);
				break;
			}
		}
		// The panel is 1.75 left-button widths wide and pinned to the right edge at y 0, with the
		// full layer height; the later controls are placed from its x and width.
		bg.setWidth(arrayButton[LEFT].getWidth() * 1.75f);
		bg.setPosition(getWidth() - bg.getWidth(), 0);

		btnBomLeft = addEffectButton(MyCaro.game.chessTexture.btnBom, MyCaro.game.chessTexture.getScale());
		btnBomLeft.setRealX(bg.getX() + bg.getWidth() * 0.06f);
		btnBomLeft.setRealY(btnBomLeft.getHeight() * 0.2f);

		btnBomRight = addEffectButton(MyCaro.game.chessTexture.btnBom, MyCaro.game.chessTexture.getScale());
		// Mirrors the left bomb button: 6% of the panel width in from the right edge, less the
		// button's own width.
		btnBomRight.setRealX(getWidth() - bg.getWidth() * 0.06f - btnBomLeft.getWidth());
		btnBomRight.setRealY(btnBomLeft.getRealY());

		btnStart = new GameEffectButton(MyCaro.game.chessTexture.btnPlayBig, MyCaro.game.chessTexture.getScale());
		// Start ends half a width left of centre and game begins half a width right of it, leaving
		// a one-width gap centred on the middle when both textures share a width; show tweens them
		// back to these same targets.
		btnStart.setRealX(getWidth() * 0.5f - btnStart.getWidth() * 1.5f);
		btnStart.setRealY(getHeight() * 0.48f);
		addActor(btnStart);

		btnGame = new GameEffectButton(MyCaro.game.chessTexture.btnGame, MyCaro.game.chessTexture.getScale());
		btnGame.setRealX(getWidth() * 0.5f + btnGame.getWidth() * 0.5f);
		btnGame.setRealY(btnStart.getRealY());
		addActor(btnGame);

		btnResume = new GameEffectButton(MyCaro.game.chessTexture.btnPlayBig, MyCaro.game.chessTexture.getScale());
		// Resume is centred and stays hidden until pause shows it.
		btnResume.setRealX(getWidth() * 0.5f - btnResume.getWidth() * 0.5f);
		btnResume.setRealY(getHeight() * 0.5f - btnResume.getHeight() * 0.5f);
		addActor(btnResume);
		btnResume.setVisible(false);
		

		btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack, MyCaro.game.chessTexture.getScale());
		// Back sits in the top-right corner with a 0.2-width margin; sound and help follow
		// leftward, each 1.2 widths from the one before.
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.2f);
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.2f);

		btnSound = addEffectButton(MyCaro.game.chessTexture.btnSoundOff, MyCaro.game.chessTexture.btnSound, MyCaro.game.chessTexture.getScale());
		btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.2f);
		btnSound.setRealY(btnBack.getRealY());
		// Sound is switched on each time the layer is built, and the button's checked state is
		// what its listener later copies into UserData.sound.
		UserData.sound = true;
		btnSound.setChecked(true);

		btnHelp = addEffectButton(MyCaro.game.chessTexture.btnHelp, MyCaro.game.chessTexture.getScale());
		btnHelp.setRealX(btnSound.getRealX() - btnSound.getWidth() * 1.2f);
		btnHelp.setRealY(btnSound.getRealY());

		bombImage = addImage(MyCaro.game.chessTexture.iconBom, MyCaro.game.chessTexture.getScale());
		// The bomb icon sits 5% into the panel and 82% up the layer; the bomb, time and best-time
		// labels are placed from its position or from the level label.
		bombImage.setPosition(bg.getWidth() * 0.05f + bg.getX(), getHeight() * 0.82f);

		labelBom = new Label("20", new Label.LabelStyle(MyCaro.game.fontTexture.nameFontSmall, new Color(1, 1, 1, 1)));
		addActor(labelBom);
		labelBom.setX(bombImage.getWidth() * 1.2f + bombImage.getX());
		labelBom.setY(bombImage.getY() - bombImage.getHeight() * 0.2f);

		labelLevel = new Label("Level 1", new Label.LabelStyle(MyCaro.game.fontTexture.nameFontSmall, new Color(1, 1, 1, 1)));
		addActor(labelLevel);
		labelLevel.setX(bg.getX() + bg.getWidth() * 0.5f);
		labelLevel.setY(labelBom.getY());

		labelTime = new Label("Time: 00:00", new Label.LabelStyle(MyCaro.game.fontTexture.nameFontSmall, new Color(1, 1, 1, 1)));
		addActor(labelTime);
		labelTime.setX(bombImage.getX());
		labelTime.setY(bombImage.getY() - labelTime.getHeight() * 1.5f);

		labelBestTime = new Label("Best: 00:00", new Label.LabelStyle(MyCaro.game.fontTexture.nameFontSmall, new Color(1, 1, 1, 1)));
		addActor(labelBestTime);
		labelBestTime.setX(labelLevel.getX());
		labelBestTime.setY(labelTime.getY());

		// The listeners capture the buttons and labels, so this runs only after all of them exist.
		initListener();
		// Hit area of the pad is a square of side 2 * radius starting at (startX, startY), centred
		// at (startX + radius, startY + radius). It is derived from the left and down buttons, so it
		// follows their placement above.
		startX = arrayButton[LEFT].getX() + arrayButton[LEFT].getWidth() * 0.26f;
		radius = arrayButton[LEFT].getWidth() * 0.69f;
		startY = arrayButton[DOWN].getY() + arrayButton[LEFT].getWidth() * 0.03f;
		arrayPress = new boolean[4];
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		// The direction is updated before the event is passed on, so the flags follow the finger
		// while it moves.
		takeDirection(screenX, screenY);

		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		takeDirection(screenX, screenY);

		return super.touchDown(screenX, screenY, pointer, button);
	}

	/**
	 * Resets all four flags and textures, then marks at most one direction: the touch must fall
	 * inside the pad square, and its angle from the square's centre decides horizontal or
	 * vertical. A touch outside the square leaves every flag false.
	 */
	public void takeDirection(float screenX, float screenY) {
		for (int i = 0; i < arrayPress.length; i++) {
			arrayPress[i] = false;
			arrayButton[i].setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnControl));
		}
		// Flips the y axis so the touch and the actors share an upward y; screenX is compared with
		// actor x with no conversion.
		float curY = getHeight() - screenY;
		float baseX = startX + radius;
		float baseY = startY + radius;
		if (screenX >= startX && screenX <= startX + radius * 2) {
			if (curY >= startY && curY <= startY + radius * 2) {
				float y = (float) Math.abs(curY - baseY);
				float x = (float) Math.sqrt((curY - baseY) * (curY - baseY) + (screenX - baseX) * (screenX - baseX));
				// value is the sine of the angle from the horizontal, |dy| over the distance.
				// Example: dx 10, dy 5 gives 5 / 11.18 ≈ 0.447 and asin ≈ 0.464 rad, under π/4 ≈
				// 0.785, so RIGHT. At the exact centre the ratio is 0/0; the NaN fails the test
				// below and DOWN is chosen.
				double value = y / x;
				// under 45 degrees from the horizontal means left/right, otherwise up/down
				if (Math.asin(value) < Math.PI * 0.25) {
					if (screenX > baseX) {
						arrayPress[RIGHT] = true;
						arrayButton[RIGHT].setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnControlSelect));
						Log.println("2");
					} else {
						arrayPress[LEFT] = true;
						arrayButton[LEFT].setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnControlSelect));
						Log.println("0");
					}
				} else {
					if (curY > baseY) {
						arrayPress[UP] = true;
						arrayButton[UP].setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnControlSelect));
						Log.println("1");
					} else {
						arrayPress[DOWN] = true;
						arrayButton[DOWN].setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnControlSelect));
						Log.println("3");
					}
				}
			}
		}
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any release, inside the pad or not, clears every direction and makes the runner stand.
		for (int i = 0; i < arrayPress.length; i++) {
			arrayPress[i] = false;
			arrayButton[i].setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.btnControl));
		}

		MyCaro.game.caroScreen.getLoginLayer().setStand();
		return super.touchUp(screenX, screenY, pointer, button);
	}

	public void initListener() {
		btnBomLeft.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// numBom is checked before it is decremented, so these handlers never take it
				// below 0.
				if (numBom <= 0) {
					UtilityGettor.inst().toast("Not available", true);
				} else {
					numBom--;
					labelBom.setText(numBom + "");
					MyCaro.game.caroScreen.getLoginLayer().bomLeft();
				}
			}
		});
		btnBomRight.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				if (numBom <= 0) {
					UtilityGettor.inst().toast("Not available", true);
				} else {
					numBom--;
					labelBom.setText(numBom + "");
					MyCaro.game.caroScreen.getLoginLayer().bomRight();
				}
			}
		});
		btnHelp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				MyCaro.game.caroScreen.showHelpLayer();
			}
		});

		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// All layers are removed before the lobby is shown.
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showLobbyLayer();
			}
		});
		btnStart.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				MyCaro.game.caroScreen.getLoginLayer().start();
			}
		});
		btnGame.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				UtilityGettor.inst().openStoreDeveloper();
			}
		});
		btnSound.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				UserData.sound = btnSound.isChecked();
			}
		});
		btnResume.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// Sets the login layer's state to PLAY directly and hides resume; pause is the
				// call that shows it again.
				MyCaro.game.caroScreen.getLoginLayer().state = LoginLayer.GameState.PLAY;
				btnResume.setVisible(false);
			}
		});
	}

	/**
	 * These report the latest touch; all are false after touchUp or after a touch outside the pad.
	 */
	public boolean checkLeft() {
		return arrayPress[LEFT];
	}

	public boolean checkRight() {
		return arrayPress[RIGHT];
	}

	public boolean checkUp() {
		return arrayPress[UP];
	}

	public boolean checkDown() {
		return arrayPress[DOWN];
	}

	@Override
	public boolean keyDown(int keycode) {
		// A, D and C call generateBom(-1), generateBom(1) and finishGame on the login layer; every
		// key, handled or not, is passed on to the base layer.
		switch (keycode) {
		case Keys.A:
			MyCaro.game.caroScreen.getLoginLayer().generateBom(-1);
			break;
		case Keys.D:
			MyCaro.game.caroScreen.getLoginLayer().generateBom(1);
			break;
		case Keys.C:
			MyCaro.game.caroScreen.getLoginLayer().finishGame();
			break;

		}
		return super.keyDown(keycode);
	}

	public void finishGame() {
		GameParticleActor particle = new GameParticleActor(MyCaro.game.particleTexture.win);
		// The win particle starts at 1.3 times the layer height, above its top edge, and start is
		// shown again so a new game can begin.
		particle.setPosition(getWidth() * 0.5f, getHeight() * 1.3f);
		addActor(particle);
		particle.start();
		btnStart.setVisible(true);
	}

	public void show() {
		btnStart.setVisible(true);
		btnGame.setVisible(true);
		// Start is moved to one width from the left edge and game to the right edge, then both are
		// tweened with Bounce.OUT to the positions the constructor gave them.
		btnStart.setPosition(btnStart.getWidth(), getHeight() * 0.48f);
		Tween.to(btnStart, 1, 1000).target(getWidth() * 0.5f - btnStart.getWidth() * 1.5f, getHeight() * 0.48f).ease(Bounce.OUT).start(MyCaro.game.tweenManger);
		btnGame.setPosition(getWidth(), getHeight() * 0.48f);
		Tween.to(btnGame, 1, 1000).target(getWidth() * 0.5f + btnGame.getWidth() * 0.5f, getHeight() * 0.48f).ease(Bounce.OUT).start(MyCaro.game.tweenManger);
		btnResume.setVisible(false);
	}

	public void onResume() {

	}

	public void start() {
		btnStart.setVisible(false);
		btnResume.setVisible(false);
		btnGame.setVisible(false);
		// The count ends at 15, because the second assignment and label update replace the first.
		time = 0;
		numBom = 10;
		labelBom.setText(numBom + "");
		numBom = 15;
		labelBom.setText(numBom + "");
		labelTime.setText("Time: 00:00");
	}

	public void endGame() {
		btnStart.setVisible(true);
	}

	public void updateTime(float delta) {
		time += delta;
		// time is cumulative, so the label shows the total since start last reset it.
		labelTime.setText("Time: " + ActorUtility.convertTime(time));
	}

	/**
	 * level is one-based: setLevel(3) reads highscore[2] and stores 2. It must lie between 1 and
	 * the highscore length. A stored 0 means no best time yet and is shown as --:--. The bomb
	 * count is reset to 10.
	 */
	public void setLevel(int level) {
		labelLevel.setText("Level: " + level);
		if (UserData.highscore[level - 1] == 0)
			labelBestTime.setText("Best: --:--");
		else
			labelBestTime.setText("Best: " + ActorUtility.convertTime(UserData.highscore[level - 1]));
		numBom = 10;
		labelBom.setText(numBom + "");
		this.level = level - 1;
	}

	/**
	 * Only shows the resume button; the resume listener hides it again and sets PLAY.
	 */
	public void pause() {
		btnResume.setVisible(true);
	}

	public void updateBestTime() {
		// Uses the zero-based level stored by setLevel, so setLevel must run first or index 0 is
		// read.
		if (UserData.highscore[level] == 0)
			labelBestTime.setText("Best: --:--");
		else
			labelBestTime.setText("Best: " + ActorUtility.convertTime(UserData.highscore[level]));
	}
}
