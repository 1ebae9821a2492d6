package com.prilatec.engine.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Game root of the engine. Tween times are in milliseconds: the manager is advanced by the frame
 * delta times 1000, so call(callback, 0) runs on the next frame, in the GL thread.
 */
public abstract class BaseGame extends Game {

	public float width;
	public float height;
	public TweenManager tweenManger;

	@Override
	public void create() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		tweenManger = new TweenManager();
		Tween.registerAccessor(Actor.class, new ActorAccessor());
	}

	@Override
	public void render() {
		tweenManger.update(Gdx.graphics.getDeltaTime() * 1000);
		super.render();
	}

	/**
	 * Runs the callback after delay milliseconds.
	 */
	public void call(TweenCallback callback, float delay) {
		Tween.call(callback).delay(delay).start(tweenManger);
	}

	/**
	 * Tweens are updated from render, so the callback runs in the GL thread, where textures and
	 * maps may be loaded.
	 */
	public void runInGLThread(TweenCallback callback, float delay) {
		call(callback, delay);
	}

	public abstract void quitGame();

	public abstract void handleException();

	/**
	 * The only tween type used is 1, an actor's x and y.
	 */
	static class ActorAccessor implements TweenAccessor<Actor> {

		@Override
		public int getValues(Actor target, int tweenType, float[] returnValues) {
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		}

		@Override
		public void setValues(Actor target, int tweenType, float[] newValues) {
			target.setPosition(newValues[0], newValues[1]);
		}
	}
}
