package com.prilatec.game.login;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.XmlReader;
import com.prilatec.game.logic.Game;

import org.junit.Test;

import java.io.InputStreamReader;

/**
 * Each shipped level can be played by Game's rules: the runner starts on a brick floor at (0, 1),
 * every chaser start of LoginLayer.genMap lies inside the map on a floor or ladder and can reach
 * him, and every diamond lies on his ways.
 */
public class LevelMapsTest {

	/** Chaser starts by level, as LoginLayer.genMap places them. */
	private static final int[][][] CHASERS = {
			{ { 4, 7 }, { 15, 12 } },
			{ { 15, 10 }, { 20, 4 } },
			{ { 3, 10 }, { 15, 4 } },
			{ { 15, 10 }, { 20, 4 } },
			{ { 6, 18 }, { 18, 15 } },
			{ { 13, 16 }, { 18, 22 } },
			{ { 8, 18 }, { 11, 10 }, { 23, 1 } },
			{ { 8, 18 }, { 11, 11 }, { 23, 1 } } };

	/**
	 * The play layer (layer 1) as [row][column], row 0 at the bottom, as TmxMapLoader lays it.
	 */
	private int[][] playLayer(int level) throws Exception {
		XmlReader.Element map = new XmlReader().parse(new InputStreamReader(
				getClass().getResourceAsStream("/map_level" + level + ".tmx"), "UTF-8"));
		XmlReader.Element layer = map.getChildrenByName("layer").get(1);
		int width = layer.getIntAttribute("width");
		int height = layer.getIntAttribute("height");
		String[] cells = layer.getChildByName("data").getText().split(",");
		int[][] grid = new int[height][width];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				grid[height - 1 - y][x] = Integer.parseInt(cells[y * width + x].trim());
			}
		}
		return grid;
	}

	@Test
	public void everyLevelCanBePlayed() throws Exception {
		for (int level = 1; level <= 8; level++) {
			int[][] grid = playLayer(level);
			assertEquals("level " + level, Game.BRICK, grid[0][0]);
			assertEquals("level " + level, 0, grid[1][0]);
			Game game = new Game(grid.length, grid[0].length);
			game.setMap(grid);
			game.updatePoint(0, 1);
			for (int[] chaser : CHASERS[level - 1]) {
				int x = chaser[0], y = chaser[1];
				String where = "level " + level + " chaser " + x + "," + y;
				assertTrue(where, grid[y - 1][x] == Game.BRICK || grid[y - 1][x] == Game.LADER);
				assertTrue(where, game.arrayWay[y][x].point >= 1);
			}
			int diamonds = 0;
			for (int y = 0; y < grid.length; y++) {
				for (int x = 0; x < grid[y].length; x++) {
					if (grid[y][x] == LoginLayer.DIAMOND) {
						diamonds++;
						assertTrue("level " + level + " diamond " + x + "," + y, game.arrayWay[y][x].point >= 0);
					}
				}
			}
			assertTrue(diamonds > 0);
		}
	}
}
