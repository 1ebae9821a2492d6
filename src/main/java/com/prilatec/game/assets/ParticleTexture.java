/*
 * Loads four particle effects through an AssetManager that finds files by screen resolution, and
 * exposes them as public fields. The constructor builds the resolver and manager. loadTexture only
 * queues the four .p files; assignTask then takes each one from the manager and sets the assigned
 * flag. assignTask must run after loading has finished, since AssetManager.get throws for an asset
 * that is not loaded yet.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.prilatec.engine.assets.GameManagerTexture;

public class ParticleTexture extends GameManagerTexture {

	public static final String tag = "Particle Texture";

	public ParticleEffect fire;
	public ParticleEffect sunny;
	public ParticleEffect bom;
	public ParticleEffect win;

	public ParticleTexture() {
		create();
	}

	public void create() {
		// Each entry pairs a width and height with a folder name, and the resolver picks the entry
		// that best fits the screen.
		ResolutionFileResolver.Resolution[] res = { new ResolutionFileResolver.Resolution(480, 800, "480800"),
				new ResolutionFileResolver.Resolution(768, 1024, "7681024") };
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
				res);
		manager = new AssetManager(resolver);
	}

	@Override
	public void assignTask() {
		fire = manager.get("particle/fire.p", ParticleEffect.class);
		sunny = manager.get("particle/sunny.p", ParticleEffect.class);
		bom = manager.get("particle/bom.p", ParticleEffect.class);
		win = manager.get("particle/win.p", ParticleEffect.class);
		assigned = true;
		Gdx.app.log(tag, "DA FINISH ");

	}

	@Override
	public void loadTexture() {
		manager.load("particle/fire.p", ParticleEffect.class);
		manager.load("particle/sunny.p", ParticleEffect.class);
		manager.load("particle/bom.p", ParticleEffect.class);
		manager.load("particle/win.p", ParticleEffect.class);

	}
	@Override
	public void reloadTexture() {
	
		
	}
	@Override
	public void unLoad() {

		
	}
}
