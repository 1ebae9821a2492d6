/*
 * Fixed map tile for a brick: its id is always LoginLayer.BRICK, and setId and setBlendMode change
 * nothing. It draws the shared brick region with alpha blending and returns null properties.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.prilatec.game.MyCaro;

public class BrickTile implements TiledMapTile {

	@Override
	public int getId() {
		return LoginLayer.BRICK;
	}

	@Override
	public void setId(int id) {
	}

	@Override
	public BlendMode getBlendMode() {
		return BlendMode.ALPHA;
	}

	@Override
	public void setBlendMode(BlendMode blendMode) {

	}

	@Override
	public TextureRegion getTextureRegion() {
		return MyCaro.game.chessTexture.brick;
	}

	@Override
	public MapProperties getProperties() {
		return null;
	}

}
