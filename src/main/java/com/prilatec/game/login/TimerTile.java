/*
 * A map tile at grid cell (x, y) that draws the timer icon and counts elapsed time through act.
 * Once time reaches MAX_TIME it calls the listener once with its cell and stops. Its id is always
 * LoginLayer.TIMER, and the setters ignore their arguments.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.prilatec.game.MyCaro;

public class TimerTile implements TiledMapTile{
	public int x, y;
	public float time, MAX_TIME = 2;
	
	interface TimeOutListenner {
		public void onFinish(int _x, int _y);
	}
	public TimeOutListenner listenner; 
	public TimerTile(int _x, int _y) {
		this.x = _x; this.y = _y;
		time = 0;
	}
	
	@Override
	public int getId() {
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
		return MyCaro.game.chessTexture.iconTimer;
	}

	@Override
	public MapProperties getProperties() {
		return null;
	}
	
	public void act(float delta) {
		// With the default MAX_TIME of 2 and a delta of 0.5, the fourth call fires. After that,
		// time stays at -1, so it never grows or fires again.
		if (time >= 0) {
			time += delta;
		}
		
		if (time >= MAX_TIME) {
			if(listenner != null) {
				listenner.onFinish(x, y);
			}
			// negative time stops the timer after it has fired
			time = -1; 
		}
	}

}
