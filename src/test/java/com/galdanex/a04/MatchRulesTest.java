package com.galdanex.a04;

import static org.junit.Assert.assertEquals;

import com.galdanex.a04.game.GameBean;
import com.galdanex.a04.host.GameHost;
import com.galdanex.a04.host.GameTestBase;
import com.galdanex.a04.screen.GameMainMenuScreen;
import com.galdanex.a04.screen.MainGameScreen;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Job 5's rules on a board laid out for them: which beans a tap removes, how the lines relink
 * past removed beans, a miss, and the end when nothing is left to tap.
 */
public class MatchRulesTest extends GameTestBase {

	// 12×8, as the 12 map's level 1: 1 red, 2 orange, 3 yellow, 4 green, 0 empty
	private static final int[][] BOARD = {
			{ 2, 0, 1, 0, 1, 0, 2, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 4, 0, 0, 3, 0, 0, 0 },
			{ 0, 0, 0, 0, 3, 0, 3, 0, 0, 0, 1, 0 },
			{ 0, 0, 0, 0, 0, 4, 0, 0, 0, 1, 0, 4 },
			{ 2, 0, 3, 0, 0, 0, 0, 0, 0, 0, 2, 0 } };

	@Test
	public void tapsRemoveTheMatchedNearestBeansRelinkPastThemAndEndWhenNothingIsLeft() throws IOException {
		start();
		addAssets(Collections.singletonMap("res480800/Map_12/Level0.data", level()));
		MainGameScreen game = toClassicLevel(MAP12, 0);
		assertEquals(16, beansOnBoard());

		tap(3, 0); // left and right: the two reds
		assertGone(2, 0);
		assertGone(4, 0);
		assertEquals(14, beansOnBoard());
		tap(3, 0); // the row now reaches past them to the two oranges
		assertGone(0, 0);
		assertGone(6, 0);
		assertEquals(2, intField(game, "hit"));
		tap(8, 3); // up and down
		assertGone(8, 2);
		assertGone(8, 4);
		tap(5, 5); // all four sides, two pairs
		assertEquals(6, beansOnBoard());

		int moves = intField(game, "moveMax");
		tap(1, 7); // orange left, yellow right, nothing above or below: a miss
		assertEquals(6, beansOnBoard());
		assertEquals(0, intField(game, "hit"));
		assertEquals(moves, intField(game, "moveMax"));

		tap(10, 6); // up and left match; down and right don't, and stay
		assertGone(10, 5);
		assertGone(9, 6);
		assertEquals(4, colour(11, 6));
		assertEquals(2, colour(10, 7));
		assertEquals("nothing is left to tap", END, state());
		host.frames(2);
		assertEquals("4 of 16 left: one star", 1, GameMainMenuScreen.m_gl.m_mLevel2Effect[0][0][1]);
	}

	private void tap(int nX, int nY) {
		host.tap(56 + 53 * nX + 20, 56 + 53 * nY + 20);
	}

	private int colour(int nX, int nY) {
		return ((GameBean[][]) GameHost.field(game(), "m_aGb"))[nX][nY].m_anBeanInfo[0];
	}

	private void assertGone(int nX, int nY) {
		assertEquals("bean at " + nX + "," + nY, 0, colour(nX, nY));
	}

	/** The level file: width, height, moves, colours and beans, the colours, then the rows. */
	private static byte[] level() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		int beans = 0;
		for (int[] row : BOARD) {
			for (int c : row) {
				beans += c > 0 ? 1 : 0;
			}
		}
		out.writeInt(12);
		out.writeInt(8);
		out.writeInt(20);
		out.writeInt(4);
		out.writeInt(beans);
		for (int c = 1; c <= 4; c++) {
			out.writeByte(c);
		}
		for (int[] row : BOARD) {
			for (int c : row) {
				out.writeByte(c);
			}
		}
		return bytes.toByteArray();
	}
}
