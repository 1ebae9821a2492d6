/*
 * Per-cell search state for Game: step count (-1 when unreached), predecessor cell and the
 * specialBrick flag.
 */
package com.prilatec.game.logic;

import com.badlogic.gdx.math.Vector2;

public class Way {
	public int point = -1;
	public Vector2 previousPoint = new Vector2();
	public boolean specialBrick;
	public void reset() {
		point = -1;
		specialBrick = false;
	}
	public void copy(Way way){
		
	}
}
