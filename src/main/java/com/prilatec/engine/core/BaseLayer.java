package com.prilatec.engine.core;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prilatec.engine.core.gameroom.GamePlayScreen;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;

/**
 * A stage of the screen's size. Its screen draws it and gives it input only while it is visible.
 */
public class BaseLayer extends Stage {

	public boolean visible;
	protected GamePlayScreen screen;

	public BaseLayer(float width, float height) {
		super(width, height, false);
	}

	public void setScreen(GamePlayScreen screen) {
		this.screen = screen;
	}

	/**
	 * Shows the layer on top of the others.
	 */
	public void setVisible() {
		visible = true;
		screen.showLayer(this);
	}

	public void hide() {
		visible = false;
	}

	public GameImage addImage(TextureAtlas.AtlasRegion region, float scale) {
		GameImage image = new GameImage(region, scale);
		addActor(image);
		return image;
	}

	public GameEffectButton addEffectButton(TextureAtlas.AtlasRegion region, float scale) {
		GameEffectButton button = new GameEffectButton(region, scale);
		addActor(button);
		return button;
	}

	/**
	 * A toggle: it shows onRegion while checked and offRegion otherwise.
	 */
	public GameEffectButton addEffectButton(TextureAtlas.AtlasRegion offRegion,
			TextureAtlas.AtlasRegion onRegion, float scale) {
		GameEffectButton button = new GameEffectButton(offRegion, onRegion, scale);
		addActor(button);
		return button;
	}
}
