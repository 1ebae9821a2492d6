package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Image sized to its region times scale.
 */
public class GameImage extends Image {

	public GameImage(TextureRegion region, float scale) {
		super(region);
		setSize(region.getRegionWidth() * scale, region.getRegionHeight() * scale);
	}
}
