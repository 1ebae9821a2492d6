/*
 * Animates a sprite from a list of atlas frames and moves it by a fixed velocity on each act. The
 * current RunState picks the frame: RUN cycles frames 0 to 8, CLIMB cycles 10 to 16, and STAND and
 * FALL show frame 9, so climbing needs at least 17 frames. setLeft, setRight, setClimb, setDown,
 * setFall and setStand set state and velocity together. act advances the frame clock only while
 * running, but applies velocity on every call.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.game.MyCaro;

import java.util.List;

public class RunnerAnimation extends Image {
	int currentFrame;
	public DirectionState direction;

	public interface IFinishEffectListener {
		public void onFinish(RunnerAnimation effectActor);
	}

	public enum DirectionState {
		LEFT, RIGHT, UP, DOWN, STOP
	}

	public enum RunState {
		RUN, CLIMB, STAND, FALL
	}

	Boolean loop = false;
	public float frameDuration;
	public float velocityX;
	public float velocityY;
	final TextureRegion[] keyFrames;
	public boolean running = false;
	float period = 0f;
	public RunState state;
	public float scale = 1;
	public boolean canScale = true;
	public IFinishEffectListener listener;

	private int frameLoop = 0;

	public float VELOCITY_X = 0.08f;
	public float VELOCITY_Y = 0.08f;
	public float WIDTH_BRICK = 24;

	public RunnerAnimation(float frameDuration, List<TextureAtlas.AtlasRegion> frames, float scale) {
		super(frames.get(0));
		this.frameDuration = frameDuration;
		keyFrames = new TextureRegion[frames.size()];

		int n = frames.size();
		for (int i = 0; i < n; i++) {
			keyFrames[i] = frames.get(i);
		}
		setWidth(frames.get(0).getRegionWidth() * scale);
		setHeight(frames.get(0).getRegionHeight() * scale);
		setOrigin(getWidth() / 2, getHeight() / 2);
		state = RunState.RUN;
	}

	/**
	 * Frame index that looping restarts from: frameLoop 3 with frameDuration 0.1 sets period to
	 * 0.3.
	 */
	public void setFrameLoop(int frame) {
		frameLoop = frame;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (running) {
			period += delta;
			TextureRegion keyFrame = getKeyFrame(period, false);
			if (keyFrame != null) {
				setDrawable(new TextureRegionDrawable(keyFrame));
				// setScale only stores the factor; the flip to -1 or 1 reaches the actor here, on
				// the next running act.
				setScaleX(scale);
			} else {
				if (loop) {
					period = frameDuration * frameLoop;
				} else {
					if (listener != null) {
						stopNotRemove();
						listener.onFinish(this);
					} else
						stop();
				}
			}
		}

		// Velocity is added once per call and not scaled by delta, so the distance covered per
		// second depends on how often act runs.
		setX(velocityX + getX());
		setY(velocityY + getY());
	}

	public void setVelocityX(float vx) {
		velocityX = vx;
	}

	public void setVelocityY(float vy) {
		velocityY = vy;
	}

	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		// Has side effects: it wraps period and records currentFrame. Example for RUN with
		// frameDuration 0.1: period 0.95 gives frame 9, so frame 0 is shown and period becomes
		// 0.15, and the following frames continue from 1.
		int frameNumber = (int) (stateTime / frameDuration);
		if (state == RunState.RUN) {
			if (frameNumber >= 9) {
				frameNumber = 0;
				period = frameDuration + period - frameDuration * 9;
			}
		} else if (state == RunState.CLIMB) {
			if (frameNumber >= 7) {
				frameNumber = 0;
				period = frameDuration + period - frameDuration * 7;
			}
			frameNumber += 10;
		} else if (state == RunState.STAND) {
			frameNumber = 9;
		} else if (state == RunState.FALL) {
			frameNumber = 9;
		}
		currentFrame = frameNumber;
		return keyFrames[frameNumber];
	}

	public TextureRegion getStaticKeyFrame(int index) {
		return keyFrames[index];
	}

	public void resetTime() {
		period = 0f;
	}

	public void setListener(IFinishEffectListener finish) {
		listener = finish;
	}

	public void setLoop(Boolean _loop) {
		loop = _loop;
	}

	public void stop() {
		running = false;
		resetTime();
		remove();
	}

	public void stopNotRemove() {
		running = false;
		setVisible(false);
		resetTime();

	}

	public void start() {
		setVisible(true);
		running = true;
	}

	@Override
	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Unlike the direction setters, this restarts the clock and sets running.
	 */
	public void setState(RunState state) {
		this.state = state;
		period = 0f;
		running = true;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	/**
	 * Uses the actor scaleX set by act: facing right gives the right edge x + width, and any other
	 * scale gives the left edge x.
	 */
	public Vector2 pointEdge() {
		Vector2 v = new Vector2();
		if (getScaleX() == 1) {
			v.x = getX() + getWidth();
			v.y = getY();
		} else {
			v.x = getX() + getWidth() * 0;
			v.y = getY();
		}
		return v;
	}

	/**
	 * Returns the horizontal centre and the y the sprite reaches after the next velocity step.
	 */
	public Vector2 pointLader() {
		Vector2 v = new Vector2();
		if (getScaleX() == 1) {
			v.x = getX() + getWidth() * 0.5f;
			v.y = getY() + velocityY;
		} else {
			v.x = getX() + getWidth() * 0.5f;
			v.y = getY() + velocityY;
		}
		return v;
	}

	public void setFall() {
		state = RunState.FALL;
		velocityX = 0;
		velocityY = -VELOCITY_Y;
	}

	public void setStand() {
		state = RunState.STAND;
		velocityX = 0;
		velocityY = 0;
	}

	public void setLeft() {
		state = RunState.RUN;
		direction = DirectionState.LEFT;
		velocityX = -VELOCITY_X;
		setScale(-1);
	}

	public void setRight() {
		state = RunState.RUN;
		direction = DirectionState.RIGHT;
		velocityX = VELOCITY_X;
		setScale(1);
	}

	/**
	 * Leaves velocityX as it was, unlike setFall and setStand, which zero it.
	 */
	public void setClimb() {
		state = RunState.CLIMB;
		velocityY = VELOCITY_Y;
	}

	public void setDown() {
		state = RunState.CLIMB;
		velocityY = -VELOCITY_Y;
	}

	public RunState getState() {
		return state;
	}
	public void setDirection(DirectionState ds) {
		
	}
	public DirectionState getDirection() {
		return direction;
	}
	public TextureRegion getCurrentRegion() {
		return getKeyFrame(period, false);
	}

	/**
	 * Width is fixed at 1, and height is the first run frame's height over its width times that,
	 * so the sprite keeps the frame's aspect ratio; the sizes set in the constructor are not what
	 * these return.
	 */
	@Override
	public float getWidth() {
		return 1f;
	}
	@Override
	public float getHeight() {
		return (float)MyCaro.game.chessTexture.run.get(0).getRegionHeight()/(float)MyCaro.game.chessTexture.run.get(0).getRegionWidth() * getWidth();
	}

}
