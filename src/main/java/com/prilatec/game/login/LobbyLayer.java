/*
 * Level-select screen with one column per entry in UserData.highscore, inside a horizontally
 * scrolling group. Each column has a best-time label, a button and a "Level n" label. A button
 * opens its level when that level is the first or the previous level has a non-zero score;
 * otherwise a lock button shows a toast. unlockLevel swaps a lock for an arrow, and show fades the
 * screen in from black.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.UserData;

public class LobbyLayer extends BaseLayer {

	public GameEffectButton[] arrayButton;
	public Label[] arrayLabel;
	private Image bgDark;
	private Group levelGroup;

	public LobbyLayer(float width, float height) {
		super(width, height);
		GameImage bg = addImage(MyCaro.game.loadingTexture.background, 1.0f);
		bg.setWidth(getWidth());
		bg.setHeight(getHeight());

		// title
		GameImage title = addImage(MyCaro.game.chessTexture.lobbyTitle, MyCaro.game.chessTexture.getScale());
		title.setX(getWidth() * 0.5f - title.getWidth() * 0.5f);
		title.setY(getHeight() * 0.9f - title.getHeight());

		levelGroup = new Group();
		// Each level takes 0.2 of the layer width and the pane shows 0.8, so four columns fit at
		// once. With 8 levels on a 480-wide layer, the group is 768 wide inside a 384-wide pane.
		levelGroup.setWidth(UserData.highscore.length * getWidth() * 0.2f);
		levelGroup.setHeight(height);
		ScrollPane scrollPane = new ScrollPane(levelGroup);
		scrollPane.setWidth(getWidth() * 0.8f);
		scrollPane.setHeight(getHeight());
		scrollPane.setY(0);
		scrollPane.setX(getWidth() * 0.1f);
		addActor(scrollPane);
		scrollPane.setFadeScrollBars(true);

		arrayButton = new GameEffectButton[UserData.highscore.length];
		arrayLabel = new Label[UserData.highscore.length];

		for (int i = 0; i < UserData.highscore.length; i++) {
			// A final copy, so each listener keeps its own index rather than the loop variable.
			final int levelIndex = i;
			// high score
			arrayLabel[i] = new Label("Tap Left", new Label.LabelStyle(MyCaro.game.fontTexture.nameFontSmall, new Color(1, 1, 1, 1)));
			// A score of 0 means none has been recorded.
			if (UserData.highscore[i] == 0) {
				arrayLabel[i].setText("--:--");
			} else {
				arrayLabel[i].setText(ActorUtility.convertTime(UserData.highscore[i]));
			}
			levelGroup.addActor(arrayLabel[i]);
			GameEffectButton btn;
			// With highscore {95, 0, ...}, indices 0 and 1 get arrows and index 2 gets a lock,
			// since highscore[1] is 0.
			if (i == 0 || UserData.highscore[i - 1] > 0) {
				btn = new GameEffectButton(MyCaro.game.chessTexture.btnArrow, MyCaro.game.chessTexture.getScale());
				btn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ChessSound.playClick();
						MyCaro.game.caroScreen.removeAllLayer();
						MyCaro.game.caroScreen.showLoginLayer(levelIndex);
					}
				});
			} else {
				btn = new GameEffectButton(MyCaro.game.chessTexture.lock1, MyCaro.game.chessTexture.getScale());
				btn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ChessSound.playClick();
						// The 0-based levelIndex equals the number shown on the previous column's
						// "Level n" label.
						UtilityGettor.inst().toast("You must complete Level " + (levelIndex), true);
					}
				});
			}
			// x btn
			btn.setRealX(getWidth() * 0.2f * i + (getWidth() * 0.2f * 0.8f - btn.getWidth()) / 2);
			btn.setRealY(getHeight() * 0.4f);
			levelGroup.addActor(btn);
			// x label

			Label labelLevel = new Label("Level " + (i + 1), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));

			levelGroup.addActor(labelLevel);
			labelLevel.setX(btn.getRealX() + (btn.getWidth() * 0.5f - labelLevel.getWidth() * 0.5f));
			labelLevel.setY(getHeight() * 0.3f);

			arrayButton[i] = btn;

			// Centred on the button using the text's measured width, and placed 1.5 label heights
			// below the level label.
			arrayLabel[i].setX(btn.getRealX() + (btn.getWidth() * 0.5f - arrayLabel[i].getTextBounds().width * 0.5f));
			arrayLabel[i].setY(labelLevel.getY() - arrayLabel[i].getHeight() * 1.5f);

		}

		// Added after the scroll pane so it draws on top, and it ignores touches so the buttons
		// underneath still respond.
		bgDark = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
		bgDark.setVisible(false);
		bgDark.setTouchable(Touchable.disabled);
		bgDark.setSize(getWidth(), getHeight());
		addActor(bgDark);

	}

	/**
	 * level is the 0-based index of the button to unlock, and level - 1 is the finished level
	 * whose label is refreshed. It must be at least 1, and values at or above the level count do
	 * nothing.
	 */
	public void unlockLevel(final int level) {
		// unlock disable button
		if (level < UserData.highscore.length) {
			if (UserData.highscore[level - 1] == 0) {
				arrayLabel[level - 1].setText("--:--");
			} else {
				Log.println(" " + UserData.highscore[level - 1] + "  " + ActorUtility.convertTime(UserData.highscore[level - 1]));
				arrayLabel[level - 1].setText(ActorUtility.convertTime(UserData.highscore[level - 1]));
			}
			GameEffectButton btn = arrayButton[level];
			GameEffectButton btnNew = new GameEffectButton(MyCaro.game.chessTexture.btnArrow, MyCaro.game.chessTexture.getScale());
			btnNew.setX(btn.getX());
			btnNew.setY(btn.getY());
			btn.remove();
			btnNew.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					ChessSound.playClick();

					MyCaro.game.caroScreen.removeAllLayer();
					MyCaro.game.caroScreen.showLoginLayer(level);
				}
			});
			levelGroup.addActor(btnNew);

		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		switch (keyCode) {

		case Keys.A:
			// The same A-key shortcut as in HelpLayer, passed on to BaseLayer afterwards.
			MyCaro.game.caroScreen.showScoreLayer(130, 1);
			break;
		}
		return super.keyDown(keyCode);
	}

	public void show() {
		setVisible();
		// Re-centres the camera vertically, then sets the overlay to opaque black and fades its
		// alpha to 0 over one second. The overlay stays visible but transparent and untouchable.
		getCamera().position.y = getHeight() / 2;
		this.bgDark.setVisible(true);
		bgDark.setColor(0, 0, 0, 1);
		AlphaAction action = new AlphaAction();
		action.setAlpha(0.0f);
		action.setDuration(1.0f);
		bgDark.addAction(action);

	}
}
