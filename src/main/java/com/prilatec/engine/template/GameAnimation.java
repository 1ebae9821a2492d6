package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.List;

/**
 * Image that plays its frames once, or over and over when looping. A finished run hides the
 * actor and tells the listener.
 */
public class GameAnimation extends Image {

	public interface IFinishEffectListener {
		public void onFinish(GameAnimation animation);
	}

	private final TextureRegion[] keyFrames;
	private final float frameDuration;
	private float period;
	private int currentFrame;
	private boolean loop;
	private boolean running;
	private IFinishEffectListener listener;

	public GameAnimation(float frameDuration, List<? extends TextureRegion> frames, float scale) {
		super(frames.get(0));
		this.frameDuration = frameDuration;
		keyFrames = frames.toArray(new TextureRegion[frames.size()]);
		setSize(keyFrames[0].getRegionWidth() * scale, keyFrames[0].getRegionHeight() * scale);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!running) {
			return;
		}
		period += delta;
		int frame = (int) (period / frameDuration);
		if (frame >= keyFrames.length) {
			if (!loop) {
				stopNotRemove();
				if (listener != null) {
					listener.onFinish(this);
				}
				return;
			}
			period = 0;
			frame = 0;
		}
		if (frame != currentFrame) {
			currentFrame = frame;
			setDrawable(new TextureRegionDrawable(keyFrames[frame]));
		}
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void setListener(IFinishEffectListener listener) {
		this.listener = listener;
	}

	public void start() {
		setVisible(true);
		running = true;
	}

	/**
	 * Stops and hides the animation but keeps it on its stage, back at the first frame.
	 */
	public void stopNotRemove() {
		running = false;
		setVisible(false);
		period = 0;
		currentFrame = 0;
		setDrawable(new TextureRegionDrawable(keyFrames[0]));
	}
}
