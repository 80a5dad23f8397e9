/*
 * Drives engine calls from a test and reads the result back as pixels or counters: the loading
 * screen's chalk bar being erased, the screen manager's held loop, forced frames, shake and frame
 * rate, and GameTools' asset lists and digit drawing. The screen tests first hold the loop with
 * setInterrupt(true) and pump 300 ms, then draw by hand through refreshLoading, refreshFinish or
 * forceRefresh, and release the loop at the end. classicTop, framesIn, sameCell and inked read the
 * host's screen, its frame counter and 20×30 cells of a bitmap.
 */
package com.galdanex.a04;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galdanex.a04.game.GameTools;
import com.galdanex.a04.host.GameTestBase;
import com.galdanex.a04.host.HostSurfaceView;
import com.galdanex.a04.screen.GameMainMenuScreen;
import com.galdanex.a04.screen.LoadingScreen;
import com.galdanex.a04.screen.ScreenManager;
import com.galdanex.a04.screen.StandardScreen;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;

import org.junit.Test;

/** Job 17: the engine calls offered to callers. */
public class EngineTest extends GameTestBase {

	/**
	 * RGB values without alpha that the loading test passes to assertColour for the blackboard,
	 * the chalk bar and the eraser.
	 */
	private static final int BOARD_GREEN = 0x1B5E20, CHALK = 0xFFFFFF, ERASER = 0xA1887F;

	@Test
	public void loadingScreenErasesItsBarStepByStepAndEndsTheLoading() {
		GameMainMenuScreen menu = toMenu();
		ScreenManager.setInterrupt(true);
		host.pump(300);
		LoadingScreen loading = LoadingScreen.m_oLoadingScreen;
		ScreenManager.setCurrentScreen(loading);
		loading.initLoading(menu, true, false);
		// the bar: 360 px (three quarters of the blackboard) centred, at y 234; a step is 50 px
		loading.refreshLoading();
		// The bar runs from x 220, that is (800 − 360) / 2, to 580; with the eraser at 100 px, x
		// 240 is erased, the eraser sits at 320 and x 400 still shows chalk.
		assertColour("erased", 240, 239, BOARD_GREEN);
		assertColour("the eraser at 100 px", 320, 250, ERASER);
		assertColour("chalk still", 400, 239, CHALK);
		loading.refreshLoading();
		// One more step moves the eraser 50 px to 150, at x 370, so x 300 is now erased and x 500
		// is still chalk.
		assertColour("erased further", 300, 239, BOARD_GREEN);
		assertColour("the eraser at 150 px", 370, 250, ERASER);
		assertColour("chalk still", 500, 239, CHALK);

		// refreshFinish erases the rest at once: x 540 is board and the eraser sits at the bar's
		// right end, 580.
		loading.refreshFinish();
		assertColour("all erased", 540, 239, BOARD_GREEN);
		assertColour("the eraser at the end", 580, 250, ERASER);
		// Releasing the loop lets the loading finish; the menu's m_bIsLoading must turn false
		// within 3 s.
		ScreenManager.setInterrupt(false);
		host.waitFor("the loading to end", 3000, () -> !menu.m_bIsLoading);
	}

	@Test
	public void theShakeOffsetsEightFramesAndForceRefreshDrawsWhileTheLoopIsHeld() {
		toMenu();
		ScreenManager.setInterrupt(true);
		host.pump(300);
		int frames = HostSurfaceView.frames();
		ScreenManager.forceRefresh();
		// With the loop held, the only new frame is the one forceRefresh drew, so the counter
		// rises by exactly one.
		assertEquals("a frame drawn by the caller", frames + 1, HostSurfaceView.frames());
		int top = classicTop();

		// Each forceRefresh after this draws one step of the shake, so eight calls read its eight
		// offsets against the resting row.
		ScreenManager.openConcussionScreen();
		int[] shifts = new int[8];
		for (int i = 0; i < 8; i++) {
			ScreenManager.forceRefresh();
			shifts[i] = classicTop() - top;
		}
		// the shake's y offsets, 3 px a step, last step first
		assertArrayEquals(new int[] { 3, -3, 0, 3, -3, 3, 0, -3 }, shifts);
		// A ninth frame shows the button back at its resting row.
		ScreenManager.forceRefresh();
		assertEquals(top, classicTop());
		ScreenManager.setInterrupt(false);
	}

	@Test
	public void setFpsChangesHowOftenTheLoopDraws() {
		toMenu();
		int slow = framesIn(2000);
		ScreenManager.setFPS(25);
		int fast = framesIn(2000);
		// At 25 fps the count must beat one and a half times the slow one; 20 frames slow would
		// need more than 30.
		assertTrue(slow + " frames at 10 fps, " + fast + " at 25", fast > slow * 3 / 2);

		// a frame whose work takes 60 ms keeps to 10 fps: the loop sleeps only what is left
		ScreenManager.setFPS(10);
		ScreenManager.setInterrupt(true);
		host.pump(300);
		// A screen whose logic takes 60 ms each frame and draws nothing, to see how the loop times
		// its sleep.
		ScreenManager.setCurrentScreen(new StandardScreen() {
			@Override public void loadRes() {}
			@Override public void releaseRes() {}
			@Override public void onTouchEvent(MotionEvent event) {}
			@Override public void onKey(KeyEvent keyEvent) {}
			@Override public void paint(Graphics g) {}
			@Override public void logic() {
				try {
					Thread.sleep(60);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		});
		ScreenManager.setInterrupt(false);
		int busy = framesIn(3000);
		// 3 s at 10 fps is 30 frames; had the loop slept a full 100 ms after 60 ms of work, frames
		// would come about 160 ms apart, some 18 in 3 s.
		assertTrue(busy + " frames in 3 s", busy >= 24);
	}

	@Test
	public void loadResListReadsAnAssetsLinesAndDrawNumDrawsDigitsFromTheirStrip() throws Exception {
		start();
		assertArrayEquals(new String[] { "res480800/MainGame/pausePanel.png" },
				GameTools.loadResList("res480800/MainGame/zanting.txt"));
		// A list asset that does not exist gives null, not an empty array.
		assertNull("a missing list", GameTools.loadResList("res480800/none.txt"));

		// 11 cells of 20×30: 0–9 and "/"
		Bitmap strip = GraphicsTools.createImage("res480800/MainGame/hitNum.png");
		Bitmap out = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics();
		g.setPaint(new Paint());
		g.setCanvas(new Canvas(out));
		// centred on (150, 50): three digits, 60 px, from x 120 and y 35
		GameTools.drawNum(g, strip, false, 305, 11, 150, 50, 0x10 | 0x10000);
		assertTrue(sameCell(out, 120, 35, strip, 3));
		assertTrue(sameCell(out, 140, 35, strip, 0));
		assertTrue(sameCell(out, 160, 35, strip, 5));
		assertFalse("nothing left of it", inked(out, 100, 35));
		// right and bottom anchored at (300, 100): a minus sign, from the strip's cell 10, then 7
		GameTools.drawNum(g, strip, false, -7, 11, 300, 100, 0x100 | 0x100000);
		assertTrue(sameCell(out, 260, 70, strip, 10));
		assertTrue(sameCell(out, 280, 70, strip, 7));
		// one character: cell n − 1 at the top-left point
		GameTools.drawNum(g, strip, true, 11, 11, 0, 0, 0);
		assertTrue(sameCell(out, 0, 0, strip, 10));
	}

	/** The first row, from y 90 down, where the classic button's green shows at x 430. */
	private int classicTop() {
		Bitmap screen = host.screen();
		// Scans rows 90 to 139 at x 430; −1 means no row there showed the button.
		for (int y = 90; y < 140; y++) {
			int c = screen.getPixel(430, y);
			// Green more than 50 above red marks the button, as 0x2E7D32 has 125 against 46.
			if (Color.green(c) > Color.red(c) + 50) {
				return y;
			}
		}
		return -1;
	}

	private int framesIn(long nMs) {
		int start = HostSurfaceView.frames();
		host.pump(nMs);
		return HostSurfaceView.frames() - start;
	}

	private static boolean sameCell(Bitmap out, int nX, int nY, Bitmap strip, int nCell) {
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 20; x++) {
				// Cell n of the strip starts at x n × 20, so each of its 600 pixels must match the
				// bitmap at (nX, nY) exactly.
				if (out.getPixel(nX + x, nY + y) != strip.getPixel(nCell * 20 + x, y)) {
					return false;
				}
			}
		}
		// Two matching transparent areas would pass too, so the area must also hold ink.
		return inked(out, nX, nY);
	}

	private static boolean inked(Bitmap out, int nX, int nY) {
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 20; x++) {
				// Any pixel with non-zero alpha in the 20 × 30 area counts as drawn.
				if (Color.alpha(out.getPixel(nX + x, nY + y)) != 0) {
					return true;
				}
			}
		}
		return false;
	}
}
