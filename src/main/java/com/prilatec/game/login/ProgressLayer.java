/*
 * Shows a loading screen: a background stretched to the layer's size with the game title centred
 * on it, built once by init from the constructor.
 */
package com.prilatec.game.login;

import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

public class ProgressLayer extends BaseLayer {
	public float goal;
	public boolean ready = false;
	float maxScale;
	public float speed = 100f;
	public boolean start = true;

	public ProgressLayer(float width, float height) {
		super(width, height);
		init();
	}

	public void init() {
		GameImage bg = addImage(MyCaro.game.loadingTexture.background, 1f);
		bg.setSize(getWidth(), getHeight());
		GameImage title = addImage(MyCaro.game.loadingTexture.titleGame, MyCaro.game.loadingTexture.scale);
		// The title is centred by taking half its own scaled size off the layer's midpoint.
		title.setX(getWidth() * 0.5f - title.getWidth() * 0.5f);
		title.setY(getHeight() * 0.5f - title.getHeight() * 0.5f);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	/**
	 * Returns 0 in every case, whatever the layer's fields hold.
	 */
	public int getPercent() {
		return 0;
	}

	public void setStart() {
		start = true;
	}

	public void visibleRight() {

	}
}
