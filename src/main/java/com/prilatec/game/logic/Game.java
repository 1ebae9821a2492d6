/*
 * Computes step distances on a tile grid whose map holds EMPTY, BRICK or LADER codes indexed [row
 * y][column x], with one Way per cell in arrayWay. updatePoint clears every Way, sets the start to
 * 0 and runs calculatePoint. That method gives each allowed neighbour a point one higher than the
 * current cell and records the current cell as its previousPoint, then recurses from each improved
 * neighbour. Following previousPoint back from any cell with point >= 0 leads to the start.
 */
package com.prilatec.game.logic;

public class Game {
	public static final int EMPTY = 0;
	public static final int BRICK = 1;
	public static final int LADER = 2;

	public int SIZE_ROW = 20;
	public int SIZE_COLUMN = 33;
	public int[][] map;
	public Way[][] arrayWay;

	public Game(int numRow, int numColumn) {
		SIZE_ROW = numRow;
		SIZE_COLUMN = numColumn;
		arrayWay = new Way[SIZE_ROW][];
		for (int i = 0; i < arrayWay.length; i++) {
			arrayWay[i] = new Way[SIZE_COLUMN];
			for (int j = 0; j < arrayWay[i].length; j++) {
				arrayWay[i][j] = new Way();
			}
		}
		map = new int[SIZE_ROW][];
		for (int i = 0; i < map.length; i++) {
			map[i] = new int[SIZE_COLUMN];
		}
	}

	/**
	 * Keeps this array itself, not a copy, and it must be at least SIZE_ROW by SIZE_COLUMN because
	 * the loops use those sizes.
	 */
	public void setMap(int[][] _map) {
		map = _map;
	}

	public void updatePoint(int currentX, int currentY) {
		for (int i = 0; i < arrayWay.length; i++) {
			for (int j = 0; j < arrayWay[i].length; j++) {
				arrayWay[i][j].reset();
			}
		}
		// x is the column and y the row, and the start must lie inside the grid.
		arrayWay[currentY][currentX].point = 0;
		calculatePoint(currentX, currentY);
	}

	public void printMap() {
	}

	public boolean checkPosibleWay(int x, int y) {
		// Scans column x from row y toward SIZE_ROW. The first non-EMPTY cell gives false, and an
		// EMPTY cell with a BRICK or LADER beside it in the same row gives true.
		for (int i = y; i < SIZE_ROW; i++) {
			if (map[i][x] == EMPTY) {
				if (x - 1 >= 0 && (map[i][x - 1] == LADER || map[i][x - 1] == BRICK)) {
					return true;
				} else if (x + 1 < SIZE_COLUMN && (map[i][x + 1] == LADER || map[i][x + 1] == BRICK)) {
					return true;
				}
			} else {
				return false;
			}
		}
		return false;
	}

	public void calculatePoint(int x, int y) {
		boolean[] check = new boolean[4];
		{
			// right
			if (x + 1 < SIZE_COLUMN) {
				// Updates only an unreached (-1) or strictly improved neighbour: with the current
				// cell at 3, a neighbour at 5 becomes 4, but one at 4 stays. A sideways move also
				// needs the target's row y-1 cell to be BRICK or LADER, so row 0 allows none.
				if (arrayWay[y][x + 1].point == -1 || arrayWay[y][x + 1].point - 1 > arrayWay[y][x].point) {
					if (map[y][x + 1] != BRICK) {
						if (y - 1 >= 0) {
							if (map[y - 1][x + 1] == BRICK || map[y - 1][x + 1] == LADER) {
								arrayWay[y][x + 1].point = arrayWay[y][x].point + 1;
								arrayWay[y][x + 1].previousPoint.x = x;
								arrayWay[y][x + 1].previousPoint.y = y;
								check[0] = true;
							}
						}
					}
				}
			}

			// left
			if (x - 1 >= 0) {
				if (arrayWay[y][x - 1].point == -1 || arrayWay[y][x - 1].point - 1 > arrayWay[y][x].point) {
					if (map[y][x - 1] != BRICK) {
						if (y - 1 >= 0) {
							if (map[y - 1][x - 1] == BRICK || map[y - 1][x - 1] == LADER) {
								arrayWay[y][x - 1].point = arrayWay[y][x].point + 1;
								arrayWay[y][x - 1].previousPoint.x = x;
								arrayWay[y][x - 1].previousPoint.y = y;
								check[1] = true;
							}
						}

					}
				}
			}

			// down 
			if (y + 1 < SIZE_ROW) {
				if (arrayWay[y + 1][x].point == -1 || arrayWay[y + 1][x].point - 1 > arrayWay[y][x].point) {
					if (map[y + 1][x] != BRICK) {
						boolean posible = checkPosibleWay(x, y + 1);
						// Row y+1 is reachable onto a non-empty cell, or when checkPosibleWay
						// finds side support, or from a non-empty or specialBrick cell. The flag
						// set below lets the following step go ahead without support of its own.
						if (map[y + 1][x] != EMPTY || posible || map[y][x] != EMPTY || arrayWay[y][x].specialBrick) {
							arrayWay[y + 1][x].point = arrayWay[y][x].point + 1;
							arrayWay[y + 1][x].previousPoint.x = x;
							arrayWay[y + 1][x].previousPoint.y = y;
							if (map[y + 1][x] == EMPTY && map[y][x] == EMPTY && posible) {
								arrayWay[y + 1][x].specialBrick = true;
							}
							check[2] = true;
						}
					}
				}
			}

			// UP
			if (y - 1 >= 0) {
				if (arrayWay[y - 1][x].point == -1 || arrayWay[y - 1][x].point - 1 > arrayWay[y][x].point) {
					if (map[y - 1][x] == LADER || (map[y - 1][x] == EMPTY && map[y][x] == LADER)) {
						arrayWay[y - 1][x].point = arrayWay[y][x].point + 1;
						arrayWay[y - 1][x].previousPoint.x = x;
						arrayWay[y - 1][x].previousPoint.y = y;
						check[3] = true;
					}
				}
			}

			if (check[0]) {
				calculatePoint(x + 1, y);
			}
			if (check[1]) {
				calculatePoint(x - 1, y);
			}
			if (check[2]) {
				calculatePoint(x, y + 1);
			}
			if (check[3]) {
				calculatePoint(x, y - 1);
			}
		}
	}
}
