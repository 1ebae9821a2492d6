/*
 * Full-screen help page: the background and help image are stretched to the layer size. A button
 * centred at a tenth of the height plays a click and hides the layer. Pressing A opens the score
 * layer before the normal key handling runs.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;

public class HelpLayer extends BaseLayer{
	public GameEffectButton btnBack;
	public HelpLayer(float width, float height) {
		super(width, height);
		GameImage bg = addImage(MyCaro.game.loadingTexture.background, 1.0f);
		bg.setWidth(getWidth());
		bg.setHeight(getHeight());
		
		GameImage title = addImage(MyCaro.game.chessTexture.help, MyCaro.game.chessTexture.getScale());
		title.setWidth(getWidth());
		title.setHeight(getHeight());
		
		btnBack = addEffectButton(MyCaro.game.chessTexture.btnReady, MyCaro.game.chessTexture.getScale());
		// Centres the button: a 480-wide layer and a 120-wide button give x = 240 - 60 = 180.
		btnBack.setRealX(getWidth() * 0.5f -  btnBack.getWidth() * 0.5f);
		btnBack.setRealY(getHeight() * 0.1f);
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				hide();
			}
		});
		
	}

	@Override
	public boolean keyDown(int keyCode) {
		switch (keyCode) {

		case Keys.A:
			// Uses the fixed arguments 130 and 1, and the key still goes on to BaseLayer.keyDown.
			MyCaro.game.caroScreen.showScoreLayer(130, 1);
			break;
		}
		return super.keyDown(keyCode);
	}
}
