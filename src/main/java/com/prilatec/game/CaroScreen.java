/*
 * Builds the game's overlay layers on demand and shows them on this one screen. Each show method
 * creates its layer on the first call, links it back with setScreen(this) and keeps it in a field,
 * so later calls only show it again. The getters return that field, which stays null until the
 * matching show method has run at least once. The dialog is built from MyCaro.game's textures and
 * font, so those must be assigned before the first showDialog.
 */
package com.prilatec.game;

import com.prilatec.engine.core.gameroom.GamePlayScreen;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;
import com.prilatec.game.login.HelpLayer;
import com.prilatec.game.login.LobbyLayer;
import com.prilatec.game.login.LoginLayer;
import com.prilatec.game.login.MenuLayer;
import com.prilatec.game.login.ProgressLayer;
import com.prilatec.game.login.ScoreLayer;

public class CaroScreen extends GamePlayScreen {

	private MenuLayer menuLayer;
	private LoginLayer loginLayer;
	private ProgressLayer progressLayer;
	private ScoreLayer scoreLayer;
	private LobbyLayer lobbyLayer;
	private HelpLayer helpLayer;
	private GameDialog dialogLayer;

	public CaroScreen(float width, float height) {
		super(width, height);

	}

	@Override
	protected void setAssetNeed() {

	}

	@Override
	public void onInit() {

	}

	@Override
	public void onBackPress() {

	}

	/**
	 * The progress layer is shown from PortalGame.create while content is still loading, so it
	 * needs nothing beyond the screen size.
	 */
	public void showProgressLayer() {
		if (progressLayer == null) {
			progressLayer = new ProgressLayer(width, height);
			progressLayer.setScreen(this);
		}
		progressLayer.setVisible();
	}

	public ProgressLayer getProgressLayer() {
		return progressLayer;
	}

	public void showScoreLayer(int score, int level) {
		if (scoreLayer == null) {
			scoreLayer = new ScoreLayer(width, height);
			scoreLayer.setScreen(this);
		}
		scoreLayer.showScore(score, level);
	}

	public ScoreLayer getScoreLayer() {
		return scoreLayer;
	}

	public void showLobbyLayer() {
		if (lobbyLayer == null) {
			lobbyLayer = new LobbyLayer(width, height);
			lobbyLayer.setScreen(this);
		}
		lobbyLayer.show();
		// The lobby and login paths both turn ads on after their layer is shown; the other show
		// methods leave ads as they are.
		UtilityGettor.inst().showAds(true);
	}

	public LobbyLayer getLobbyLayer() {
		return lobbyLayer;
	}

	public void showHelpLayer() {
		if (helpLayer == null) {
			helpLayer = new HelpLayer(width, height);
			helpLayer.setScreen(this);
		}
		helpLayer.setVisible();
	}

	public HelpLayer getHelpLayer() {
		return helpLayer;
	}

	/**
	 * Creates the menu layer as well if needed, because the login view is shown together with it;
	 * level is passed straight to the login layer.
	 */
	public void showLoginLayer(int level) {
		if (menuLayer == null) {
			menuLayer = new MenuLayer(width, height);
			menuLayer.setScreen(this);
		}
		if (loginLayer == null) {
			loginLayer = new LoginLayer(width, height);
			loginLayer.setScreen(this);
		}
		loginLayer.show(level);
		menuLayer.setVisible();

		// On the first run the help layer is also shown, then the tutorial flag is set and
		// preferences are saved, so the help appears only until that saved flag is read back as
		// true.
		if (!UserData.tutorial) {
			MyCaro.game.caroScreen.showHelpLayer();
			UserData.tutorial = true;
			PreferenceHandler.savePreference();
		}
		UtilityGettor.inst().showAds(true);
	}

	public void showMenuLayer() {
		if (menuLayer == null) {
			menuLayer = new MenuLayer(width, height);
			menuLayer.setScreen(this);
		}
		menuLayer.setVisible();
	}

	public MenuLayer getMenuLayer() {
		return menuLayer;
	}

	/**
	 * Any type other than GameDialog.OK shows the cancel form; a null callback picks the overloads
	 * that take only the message.
	 */
	public void showDialog(String message, int type,
			GameDialog.ClickListener callback) {
		if (dialogLayer == null) {
			// The textures and font are captured when the dialog is first built, so replacing them
			// on MyCaro.game later does not reach this dialog.
			dialogLayer = new GameDialog(width, height,
					MyCaro.game.chessTexture.bgDark,
					MyCaro.game.chessTexture.bgDialog,
					MyCaro.game.chessTexture.btnOk,
					MyCaro.game.chessTexture.btnCancel,
					MyCaro.game.fontTexture.nameFont,
					MyCaro.game.chessTexture.getScale());
			dialogLayer.setScreen(this);
		}
		dialogLayer.setVisible();
		if (type == GameDialog.OK) {
			if (callback == null)
				dialogLayer.showOk(message);
			else
				dialogLayer.showOk(message, callback);
		} else {
			if (callback == null)
				dialogLayer.showCancel(message);
			else
				dialogLayer.showCancel(message, callback);
		}
	}

	/**
	 * Must follow at least one showDialog call, since dialogLayer is only created there.
	 */
	public void hideDialog() {
		dialogLayer.hide();
	}

	public void showDialog(String message, int type) {
		showDialog(message, type, null);
	}

	public LoginLayer getLoginLayer() {
		return loginLayer;
	}

}
