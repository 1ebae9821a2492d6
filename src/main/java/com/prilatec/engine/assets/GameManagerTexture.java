package com.prilatec.engine.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of assets loaded through its own AssetManager: loadTexture queues them, assignTask
 * reads them into the subclass's fields once the manager has finished.
 */
public abstract class GameManagerTexture {

	public AssetManager manager;
	public ResolutionFileResolver resolver;
	public ResolutionFileResolver.Resolution[] resolutions;
	public boolean assigned = false;
	public float scale = 1;

	public abstract void assignTask();

	public abstract void loadTexture();

	public abstract void unLoad();

	public abstract void reloadTexture();

	/**
	 * Loads the whole group at once, blocking until it is done.
	 */
	public void loadAll() {
		loadTexture();
		manager.finishLoading();
		assignTask();
	}

	/**
	 * Fills each public AtlasRegion field with the region of the same name, and each public List
	 * field with the indexed regions of that name, in index order.
	 */
	public void autoAssignAtlas(TextureAtlas atlas) {
		for (Field field : getClass().getFields()) {
			try {
				if (field.getType() == TextureAtlas.AtlasRegion.class) {
					field.set(this, atlas.findRegion(field.getName()));
				} else if (field.getType() == List.class) {
					List<TextureAtlas.AtlasRegion> regions = new ArrayList<TextureAtlas.AtlasRegion>();
					for (TextureAtlas.AtlasRegion region : atlas.findRegions(field.getName())) {
						regions.add(region);
					}
					field.set(this, regions);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		assigned = true;
	}
}
