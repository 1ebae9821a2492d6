/*
 * Runs a libGDX ParticleEffect as a scene2d actor. The static loader resolves the effect file and
 * loads its images from that file's directory; the constructor copies the given effect, so one
 * loaded template can feed many actors. During act the effect advances, and the actor removes
 * itself from its parent once the effect reports completion.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameParticleActor extends Actor  
{
	private static final String tag = "GsnParticleActor";
	ParticleEffect effect;


	public static ParticleEffect loadParticleEffect(ResolutionFileResolver resolver,String name){
		ParticleEffect effect = new ParticleEffect();
		FileHandle effectFile = resolver.resolve(name);
		FileHandle imagesDir = effectFile.parent();
		effect.load(effectFile, imagesDir);
		return effect;
	}
	public GameParticleActor(ParticleEffect effect) {
	      // Copied so that actors built from the same template run independently.
	      this.effect  =new ParticleEffect(effect);
		
	}
	public void allowCompletion(){
		this.effect.allowCompletion();
	}
	/**
	 * Moves the effect and the actor together so both report the same position.
	 */
	public void setPosition(float x,float y){
		effect.setPosition(x, y);
		setX(x);
		setY(y);
	}
	public boolean isCompleted(){
		return this.effect.isComplete();
	}
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		effect.draw(batch);

	}
	public void setDuration(int dur){
		effect.setDuration(dur);
	}
	public void act(float delta)
	{
		super.act(delta);
		effect.update(delta);
		
		// Lets a finished effect leave the stage with no outside cleanup.
		if(effect.isComplete()){
			this.remove();
		}
	
	}
	/**
	 * Advances the effect without the completion check and removal done in act.
	 */
	public void update(float delta){
		effect.update(delta);
	}
	public void start(){
		effect.start();
	}
	public  ParticleEffect getEffect(){
		return effect;
	}
}
