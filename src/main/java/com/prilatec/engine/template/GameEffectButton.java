/*
 * An image button on top of GameImage: a single ClickListener scales it on press and release and,
 * for toggles, flips the checked state on click. setChecked swaps the drawable between the two
 * regions, and the real x and y accessors pass straight through to the actor's position.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Button that shrinks around its centre while pressed. Built with an on region it is a toggle: a
 * click flips checked before any listener added later sees the click.
 */
public class GameEffectButton extends GameImage {

	/**
	 * Press scale factor: a 100 by 50 button is drawn at 90 by 45 while it is held.
	 */
	private static final float PRESS_SCALE = 0.9f;
	private final TextureRegion offRegion;
	private final TextureRegion onRegion;
	private boolean checked;

	public GameEffectButton(TextureRegion region, float scale) {
		this(region, null, scale);
	}

	public GameEffectButton(TextureRegion offRegion, TextureRegion onRegion, float scale) {
		super(offRegion, scale);
		this.offRegion = offRegion;
		this.onRegion = onRegion;
		// With the origin at the centre, scaling pulls the button in toward its middle rather than
		// toward its bottom-left corner; the size used here is the one GameImage set, region size
		// times scale.
		setOrigin(getWidth() / 2, getHeight() / 2);
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setScale(PRESS_SCALE);
				// Passing super's result on keeps ClickListener's own press tracking, which the
				// clicked callback depends on.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Scale is reset on every release, whether it lands inside or outside the button.
				setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Without an on region, a click never changes checked.
				if (GameEffectButton.this.onRegion != null) {
					setChecked(!checked);
				}
			}
		});
	}

	public void setRealX(float x) {
		setX(x);
	}

	public void setRealY(float y) {
		setY(y);
	}

	public float getRealX() {
		return getX();
	}

	public float getRealY() {
		return getY();
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		// Falls back to offRegion, so setChecked(true) on a plain button records checked but keeps
		// its look.
		setDrawable(new TextureRegionDrawable(checked && onRegion != null ? onRegion : offRegion));
	}

	public boolean isChecked() {
		return checked;
	}
}
