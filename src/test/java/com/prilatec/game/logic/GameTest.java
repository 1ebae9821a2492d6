/*
 * Tests Game's way map. updatePoint(x, y) takes the runner's cell and fills arrayWay[row][column]:
 * point is the step count to the runner, 0 at his cell and -1 where he cannot be reached, and
 * previousPoint is the next cell toward him.
 */
package com.prilatec.game.logic;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Maps are [row][column] with row 0 at the bottom; the runner stands at (0, 1) on a brick floor.
 */
public class GameTest {

	/**
	 * Short names keep the maps readable; 0 is an empty cell.
	 */
	private static final int B = Game.BRICK;
	private static final int L = Game.LADER;

	/**
	 * A floor, and a ledge of bricks at row 3 from column 3 on.
	 */
	private int[][] ledgeMap() {
		// Row 0, written first, is the bottom floor; the ledge fills row 3 at columns 3 and 4, so
		// its walkable cells are (3, 4) and (4, 4).
		return new int[][] {
				{ B, B, B, B, B },
				{ 0, 0, 0, 0, 0 },
				{ 0, 0, 0, 0, 0 },
				{ 0, 0, 0, B, B },
				{ 0, 0, 0, 0, 0 },
				{ 0, 0, 0, 0, 0 } };
	}

	private Game game(int[][] map) {
		Game game = new Game(map.length, map[0].length);
		game.setMap(map);
		return game;
	}

	/**
	 * The cells a chaser passes from (x, y) to the runner, as "x,y" steps.
	 */
	private String path(Game game, int x, int y) {
		StringBuilder steps = new StringBuilder(x + "," + y);
		// Point 0 marks the runner's cell and ends the walk; a cell at -1 also stops at once,
		// giving only the start.
		while (game.arrayWay[y][x].point > 0) {
			int nx = (int) game.arrayWay[y][x].previousPoint.x;
			y = (int) game.arrayWay[y][x].previousPoint.y;
			x = nx;
			steps.append(" " + x + "," + y);
		}
		return steps.toString();
	}

	@Test
	public void aChaserOnTheFloorWalksStraightToTheRunner() {
		Game game = game(ledgeMap());
		game.updatePoint(0, 1);
		assertEquals(0, game.arrayWay[1][0].point);
		// Four steps along row 1, from column 4 to column 0.
		assertEquals(4, game.arrayWay[1][4].point);
		assertEquals("4,1 3,1 2,1 1,1 0,1", path(game, 4, 1));
	}

	@Test
	public void aWallOrALedgeWithoutLadderBlocksTheWay() {
		int[][] map = ledgeMap();
		// A brick at column 2 of row 1 walls the floor between the runner and column 4.
		map[1][2] = B;
		Game game = game(map);
		game.updatePoint(0, 1);
		assertEquals(-1, game.arrayWay[1][4].point);

		game = game(ledgeMap());
		// With the runner up on the ledge at (4, 4) and no ladder, the floor has no way up.
		game.updatePoint(4, 4);
		assertEquals("no way up onto the ledge", -1, game.arrayWay[1][0].point);
	}

	@Test
	public void aChaserDropsOffALedgeToTheRunnerBelow() {
		Game game = game(ledgeMap());
		game.updatePoint(0, 1);
		// The chaser walks left off the ledge's end at column 2, falls through rows 3 to 1, then
		// walks to the runner.
		assertEquals("4,4 3,4 2,4 2,3 2,2 2,1 1,1 0,1", path(game, 4, 4));
	}

	@Test
	public void aChaserClimbsALadderToTheRunnerAbove() {
		int[][] map = ledgeMap();
		// A ladder in column 2, rows 1 to 3, joins the floor to the height of the ledge.
		map[1][2] = L;
		map[2][2] = L;
		map[3][2] = L;
		Game game = game(map);
		game.updatePoint(4, 4);
		assertEquals("0,1 1,1 2,1 2,2 2,3 2,4 3,4 4,4", path(game, 0, 1));
	}

	@Test
	public void updatePointForgetsTheLastRunnerPosition() {
		Game game = game(ledgeMap());
		game.updatePoint(4, 4);
		game.updatePoint(0, 1);
		assertEquals(0, game.arrayWay[1][0].point);
		// After the second call the values count from (0, 1): column 2 is two steps away, and (4,
		// 4) is no longer the target.
		assertEquals(2, game.arrayWay[1][2].point);
		assertFalse(game.arrayWay[4][4].point == 0);
	}
}
