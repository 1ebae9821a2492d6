/*
 * A screen that is also the input processor, keeping an ordered list of BaseLayer stages.
 * showLayer moves a layer to the end of that list, and both render and every input event start
 * from visibleFromTop, which reads the list backwards and keeps only visible layers. The
 * constructor calls setAssetNeed and then onInit, so both run before a subclass's own constructor
 * body and field initialisers.
 */
package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.prilatec.engine.core.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its visible layers in the order they were shown, the last on top, and hands input to
 * them from the top down until one handles it.
 */
public abstract class GamePlayScreen implements Screen, InputProcessor {

	public float width;
	public float height;
	/**
	 * Layers in the order they were last shown, the top one last. A layer appears at most once,
	 * and hidden layers stay listed until removeAllLayer.
	 */
	private final List<BaseLayer> layers = new ArrayList<BaseLayer>();

	public GamePlayScreen(float width, float height) {
		this.width = width;
		// Both sizes are set before the abstract hooks run, so the hooks can use them.
		this.height = height;
		setAssetNeed();
		onInit();
	}

	protected abstract void setAssetNeed();

	public abstract void onInit();

	public abstract void onBackPress();

	public void showLayer(BaseLayer layer) {
		// Removing first keeps a layer from being listed twice and moves an already shown layer to
		// the top; removing one that is not listed does nothing.
		layers.remove(layer);
		layers.add(layer);
	}

	public void removeAllLayer() {
		for (BaseLayer layer : layers) {
			// Each layer's visible flag is cleared before the list is emptied; the layers are not
			// disposed here, so dispose later only reaches layers that were shown again.
			layer.hide();
		}
		layers.clear();
	}

	/**
	 * The visible layers from the top down; a copy, so handlers may show or hide layers.
	 */
	private List<BaseLayer> visibleFromTop() {
		List<BaseLayer> result = new ArrayList<BaseLayer>();
		// Walking from the end puts the top layer first: layers [A, B, C] with B hidden give [C,
		// A].
		for (int i = layers.size() - 1; i >= 0; i--) {
			if (layers.get(i).visible) {
				result.add(layers.get(i));
			}
		}
		return result;
	}

	@Override
	public void render(float delta) {
		// The frame is cleared to opaque black before any layer draws.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		List<BaseLayer> visible = visibleFromTop();
		// The top-down list is read backwards, so the bottom layer acts and draws first and the
		// top one is drawn over it.
		for (int i = visible.size() - 1; i >= 0; i--) {
			visible.get(i).act(delta);
			visible.get(i).draw();
		}
	}

	@Override
	public void show() {
		// The screen receives events only while it is the input processor, so it must take that
		// role each time it is shown.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Every listed layer is disposed, visible or not.
		for (BaseLayer layer : layers) {
			layer.dispose();
		}
	}

	/**
	 * A multiplexer over the visible layers from the top down, made per event.
	 */
	private InputMultiplexer input() {
		// InputMultiplexer tries its processors in array order and stops at the first that returns
		// true, so the top layer gets the first chance. With no visible layer every event returns
		// false.
		return new InputMultiplexer(visibleFromTop().toArray(new InputProcessor[0]));
	}

	@Override
	public boolean keyDown(int keycode) {
		return input().keyDown(keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		return input().keyUp(keycode);
	}

	@Override
	public boolean keyTyped(char character) {
		return input().keyTyped(character);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return input().touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return input().touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return input().touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return input().mouseMoved(screenX, screenY);
	}

	@Override
	public boolean scrolled(int amount) {
		return input().scrolled(amount);
	}
}
