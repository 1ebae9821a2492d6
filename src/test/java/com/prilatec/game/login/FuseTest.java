/*
 * Drives BomTile and TimerTile through act with fixed time steps and records each listener call,
 * checking that each fires once, with its cell, after its delay.
 */
package com.prilatec.game.login;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FuseTest {

	@Test
	public void aBombGoesOffOnceAfterOnePointThreeSeconds() {
		final List<String> blasts = new ArrayList<String>();
		BomTile bom = new BomTile(3, 5);
		bom.isDiamond = true;
		bom.listenner = new BomTile.BomListenner() {
			@Override
			public void onFinishBom(int x, int y, boolean isDiamond) {
				blasts.add(x + "," + y + "," + isDiamond);
			}
		};
		// Twelve steps of 0.1 come to about 1.2 seconds, short of the fuse.
		for (int i = 0; i < 12; i++) {
			bom.act(0.1f);
		}
		assertTrue(blasts.isEmpty());
		// Two more steps reach about 1.4 seconds, past 1.3, without relying on exact float sums.
		bom.act(0.1f);
		bom.act(0.1f);
		// About 3 more seconds must bring no second blast.
		for (int i = 0; i < 30; i++) {
			bom.act(0.1f);
		}
		assertEquals(1, blasts.size());
		assertEquals("3,5,true", blasts.get(0));
	}

	@Test
	public void aTimerFiresOnceAfterTwoSeconds() {
		final List<String> fired = new ArrayList<String>();
		TimerTile timer = new TimerTile(7, 2);
		timer.listenner = new TimerTile.TimeOutListenner() {
			@Override
			public void onFinish(int _x, int _y) {
				fired.add(_x + "," + _y);
			}
		};
		// 1.9 seconds is under two; the next 0.2 takes it to 2.1, and 5 more seconds check that it
		// fires only once.
		timer.act(1.9f);
		assertTrue(fired.isEmpty());
		timer.act(0.2f);
		timer.act(5f);
		assertEquals(1, fired.size());
		assertEquals("7,2", fired.get(0));
	}
}
