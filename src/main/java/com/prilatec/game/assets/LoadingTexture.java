/*
 * Loads the loading-screen atlas and exposes its regions as public fields through autoAssignAtlas.
 * The constructor writes the inherited scale from the game size, then calls create to build a
 * resolver and manager that use only the 480800 folder. PortalGame.create builds this texture and
 * calls loadAll before loading the rest of the content.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class LoadingTexture extends GameManagerTexture {

	public List<TextureAtlas.AtlasRegion> thief;
	public TextureAtlas.AtlasRegion background, titleGame;

	public LoadingTexture() {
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

		// Same size rules as CaroTexture except 320x240, which gets 0.45 here instead of 0.42;
		// 1280x720 gives about 1.41.
		if (width == 320 && height == 240) {
			scale = 0.45f;
		} else if (width == 800 && height == 480) {

		} else if (width == 480 && height == 320) {
			scale = 0.59f;
		} else if (width >= 1000) {
			scale = (width / 800.0f + height / 480.0f) / 2.2f;
		} else if (800 > (width + height))

		{
			scale = (width / 320.0f + height / 240.0f) / 2.3f;
		} else {
			scale = (width / 800.0f + height / 480.0f) / 2.1f;
		}

		create();
	}

	@Override
	public void assignTask() {
		TextureAtlas targetAtlas = manager.get("loading/loading.atlas",
				TextureAtlas.class);
		autoAssignAtlas(targetAtlas);

	}

	@Override
	public void loadTexture() {
		manager.load("loading/loading.atlas", TextureAtlas.class);
	}

	@Override
	public void unLoad() {
		// Unloads only once the atlas has been assigned.
		if (assigned) {
			manager.unload("loading/loading.atlas");
		}
	}

	public void create() {

		// With a single resolution entry, every path resolves into the 480800 folder whatever the
		// screen size.
		ResolutionFileResolver.Resolution resolution[] = new ResolutionFileResolver.Resolution[] {
				new ResolutionFileResolver.Resolution(480, 800, "480800"),

		};
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
				resolution);

		manager = new AssetManager(resolver);
	}

	@Override
	public void reloadTexture() {

	}

}
