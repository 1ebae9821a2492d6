/*
 * Shows a centred end-of-level dialog with the finishing time, the best time for that level and
 * three buttons for replay, next level and share. The constructor lays the labels and buttons over
 * a background image and adds click listeners that drive the login layer through MyCaro.game.
 * showScore runs after a level ends: it compares the time with the stored best in
 * UserData.highscore, records and reports a new best, then shows the layer with a scale-in
 * animation.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;

public class ScoreLayer extends BaseLayer {
	private Image bg, bgDark;
	private Image medal;
	private Label labelHighScore, 
					labelScore,
					labelEndGame;
	private GameEffectButton btnNext, btnPlay, btnFace;
	/**
	 * Only showScore writes these, and nothing shown here reads them back.
	 */
	public int currentScore, level;
	
	public ScoreLayer(float _w, float _h) {
		super(_w, _h);
		bg = addImage(MyCaro.game.chessTexture.bgDialog, MyCaro.game.chessTexture.getScale());
		bg.setPosition((_w - bg.getWidth()) * 0.5f, (_h - bg.getHeight()) * 0.5f);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1));
		labelScore = new Label("Score: 00:00", labelStyle);
		addActor(labelScore);
		labelScore.setPosition(bg.getX() + bg.getWidth() * 0.5f - labelScore.getWidth() * 0.5f, 
					bg.getY() + bg.getHeight() * 0.9f - labelScore.getHeight());
		
		labelHighScore = new Label("Your score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		addActor(labelHighScore);
		// Left-aligned with labelScore and placed 1.7 line heights below it.
		labelHighScore.setPosition(labelScore.getX(), labelScore.getY() - labelScore.getTextBounds().height * 1.7f);
		
		btnNext = new GameEffectButton(MyCaro.game.chessTexture.btnNext, MyCaro.game.chessTexture.getScale());
		addActor(btnNext);
		
		btnPlay = new GameEffectButton(MyCaro.game.chessTexture.btnReplay, MyCaro.game.chessTexture.getScale());
		addActor(btnPlay);
		
		btnFace = new GameEffectButton(MyCaro.game.chessTexture.btnFace, MyCaro.game.chessTexture.getScale());
		addActor(btnFace);
		
		// equal spacing around the three buttons
		float pad = (bg.getWidth() - (btnNext.getWidth() * 3)) / 4.0f;
		
		btnPlay.setRealY(bg.getY() + bg.getHeight() * 0.1f);
		btnNext.setRealY(btnPlay.getRealY());
		btnFace.setRealY(btnPlay.getRealY());
		
		// Buttons run Play, Next, Face from left to right, each one pad past the previous right
		// edge. For example, a 600-wide background with 100-wide buttons gives pad 75 and x
		// offsets of 75, 250 and 425.
		btnPlay.setRealX(bg.getX() + pad);
		btnNext.setRealX(btnPlay.getRealX() + btnPlay.getWidth() + pad);
		btnFace.setRealX(btnNext.getRealX() + btnNext.getWidth() + pad);
		
		initListener();

		// A centred origin makes the scale-in in showScore grow from the middle.
		this.getRoot().setOrigin(getWidth() / 2, getHeight() / 2);
	}
	
	private void initListener() {
		btnFace.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				
				MyCaro.game.share("lfjd");
			}
		});
		btnNext.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				
				// If no level exists beyond the current one, only a toast is shown and the level
				// is left unchanged.
				if (MyCaro.game.caroScreen.getLoginLayer().level >= UserData.highscore.length) {
					UtilityGettor.inst().toast("Out of Level, please check update game on Google Play to continue playing", true);
				} else {
					MyCaro.game.caroScreen.getLoginLayer().level ++;
					hide();
					MyCaro.game.caroScreen.getLoginLayer().start();					
				}
				
			}
		});
		btnPlay.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				
				// Replays the login layer's current level without changing it.
				MyCaro.game.caroScreen.getLoginLayer().start();
				hide();
			}
		});
	}
	
	/**
	 * score is a time where lower is better, and level is 1-based; level 0 or above
	 * highscore.length indexes outside the array.
	 */
	public void showScore(int score, int level) {
		this.currentScore = score;
		this.level = level;
		
		// a stored best of 0 means the level has no best time yet
		if(score >= UserData.highscore[level - 1] && UserData.highscore[level - 1] != 0) {
			labelScore.setText("Time: " + ActorUtility.convertTime(score));
			labelHighScore.setText("Best: " + ActorUtility.convertTime(UserData.highscore[level - 1]));
		} else {
			// Reached when there is no best yet or the time is strictly lower. A stored 95 with a
			// score of 80 records 80, while a tie of 95 takes the first branch.
			UserData.highscore[level - 1] = score;
			UtilityGettor.inst().submitScore(level - 1);
			
			// Levels 1 to 5 unlock achievement level - 1, and higher levels unlock none.
			if (level == 1) {
				UtilityGettor.inst().unlockAchi(0);
			} else if (level == 2) {
				UtilityGettor.inst().unlockAchi(1);
			} else if (level == 3) {
				UtilityGettor.inst().unlockAchi(2);
			} else if (level == 4) {
				UtilityGettor.inst().unlockAchi(3);
			} else if (level == 5) {
				UtilityGettor.inst().unlockAchi(4);
			}
			labelScore.setText("Time: " + ActorUtility.convertTime(score));
			labelHighScore.setText("New Best: " + ActorUtility.convertTime(UserData.highscore[level - 1]));
			ChessSound.playWin();
			// Saves after the array update, then unlocks the level in the lobby and refreshes the
			// menu's best time.
			PreferenceHandler.savePreference();
			MyCaro.game.caroScreen.getLobbyLayer().unlockLevel(level);
			MyCaro.game.caroScreen.getMenuLayer().updateBestTime();
		}
		
		setVisible();
		ScaleToAction action = new ScaleToAction();
		// The root starts at a scale of 0.2 and grows to full size over 0.2 seconds.
		getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		getRoot().addAction(action);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
