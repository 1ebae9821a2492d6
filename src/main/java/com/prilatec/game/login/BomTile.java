/*
 * Map tile for a bomb at cell (x, y) that fires once after a delay. act adds each deltaTime while
 * time is non-negative. Once time reaches MAX_TIME, act calls the listener, if one is set, with
 * the cell and isDiamond. The tile is drawn with the bomb icon.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.prilatec.game.MyCaro;

public class BomTile implements TiledMapTile {
	public boolean isDiamond;

	public float time;
	public float MAX_TIME = 1.3f;

	public int x, y;
	public BomListenner listenner;

	interface BomListenner {
		void onFinishBom(int x, int y, boolean isDiamond);
	}

	public BomTile(int _x, int _y) {
		x = _x;
		y = _y;
		time = 0;
	}

	@Override
	public int getId() {
		// Fixed id, the timer tile's, so the bomb's cell counts as open; setId is ignored.
		return LoginLayer.TIMER;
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
		return MyCaro.game.chessTexture.iconBom;
	}

	@Override
	public MapProperties getProperties() {
		return null;
	}

	public void act(float deltaTime) {
		if (time >= 0) {
			time += deltaTime;
		}
		if (time >= MAX_TIME) {
			if (listenner != null) {
				listenner.onFinishBom(x, y, isDiamond);
			}
			// -1 is below both 0 and MAX_TIME, so later act calls do nothing; with steps of 0.5
			// the callback fires on the third call, at 1.5.
			time = -1;
		}
	}
}
