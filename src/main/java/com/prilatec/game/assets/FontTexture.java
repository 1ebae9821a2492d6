/*
 * Loads the two bitmap fonts through an AssetManager whose resolver chooses between two resolution
 * folders. The constructor computes a scale from the long and short sides of the game size, and
 * assignTask applies it to both fonts once they are loaded. loadFont builds a font straight from
 * the resolver instead.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

public class FontTexture extends GameManagerTexture {

	public static FontTexture _instance;

	public BitmapFont nameFont;
	public BitmapFont nameFontSmall;
	public float scale = 1;

	/**
	 * The font is built directly from the resolved file with flip set to false and is not tracked
	 * by the manager, so the caller owns it and must dispose it.
	 */
	public BitmapFont loadFont(String path) {
		FileHandle file = resolver.resolve(path);
		BitmapFont font = new BitmapFont(file, false);
		return font;
	}

	public FontTexture() {
		float width = 0;
		if (MyCaro.game.width > MyCaro.game.height) {
			width = MyCaro.game.width;
		} else {
			width = MyCaro.game.height;
		}

		float height = 0;
		if (MyCaro.game.width > MyCaro.game.height) {
			height = MyCaro.game.height;
		} else {
			height = MyCaro.game.width;
		}

		// 320x240, 800x480 and 480x320 keep scale 1. The divisor of the last branch is 2.3 rather
		// than CaroTexture's 2.1, so 960x540 gives (1.2+1.125)/2.3 ≈ 1.01 here.
		if (width == 320 && height == 240) {
		} else if (width == 800 && height == 480) {

		} else if (width == 480 && height == 320) {
			scale = 1;
		} else if (width >= 1000) {
			scale = (width / 800.0f + height / 480.0f) / 2.2f;
		} else if (800 > (width + height))

		{
			scale = (width / 320.0f + height / 240.0f) / 2.3f;
		} else {
			scale = (width / 800.0f + height / 480.0f) / 2.3f;
		}

		// The resolver picks whichever listed resolution best fits the screen and looks up fonts
		// in that folder.
		resolutions = new ResolutionFileResolver.Resolution[] {
				new ResolutionFileResolver.Resolution(320, 240, "240320"),
				new ResolutionFileResolver.Resolution(480, 800, "480800"), };
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
				resolutions);

		manager = new AssetManager(resolver);
	}

	@Override
	public void unLoad() {

	}

	@Override
	public void loadTexture() {
		manager.load("font/nameFont.fnt", BitmapFont.class);
		manager.load("font/nameFontSmall.fnt", BitmapFont.class);
	}

	@Override
	public void assignTask() {
		nameFont = manager.get("font/nameFont.fnt", BitmapFont.class);
		nameFontSmall = manager.get("font/nameFontSmall.fnt", BitmapFont.class);
		// This scales the manager's shared font objects, so every user of nameFont, such as the
		// dialog and the text field skin, draws at this size.
		nameFont.setScale(scale);
		nameFontSmall.setScale(scale);
	}

	public void resignFont() {

	}

	@Override
	public void reloadTexture() {

	}
}
