/*
 * Drives arcade mode and the pause panels of both modes by tapping screen points and reading game
 * fields by reflection. The arcade test checks that the chosen map sets the level width, that
 * timeWidth shrinks, and that restart and main menu work from the result panel; runOutOfTime
 * wastes taps on a bean until the bar is nearly empty. Both pause tests use the same four buttons,
 * which the two panels map differently: classic puts continue lower left, restart upper right,
 * level list upper left and main menu lower right, while arcade puts continue upper right, restart
 * upper left and main menu lower left.
 */
package com.galdanex.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdanex.a04.game.GameLevelData;
import com.galdanex.a04.host.GameHost;
import com.galdanex.a04.host.GameTestBase;
import com.galdanex.a04.screen.GameMainMenuScreen;
import com.galdanex.a04.screen.MainGameScreen;

import org.junit.Test;

/** Jobs 7 and 8: arcade mode against the time bar, and the pause panels of both modes. */
public class ArcadeAndPauseTest extends GameTestBase {

	// the pause panels' buttons (zanting and mode02Stop boxes)
	private static final int[] ROW1_LEFT = { 310, 198 }, ROW1_RIGHT = { 490, 198 }, ROW2_LEFT = { 310, 278 },
			ROW2_RIGHT = { 490, 278 }, PANEL_MUSIC = { 400, 354 };
	// the arcade result panel: restart, main menu, next game
	private static final int[] RESTART = { 245, 328 }, MAIN_MENU = { 400, 328 };

	@Test
	public void arcadePlaysARandomLevelOfTheMapAgainstTheTimeBar() {
		toMenu();
		host.tap(ARCADE[0], ARCADE[1]);
		assertEquals(GameMainMenuScreen.GAME_ArcadeMode, GameMainMenuScreen.GAME_MODE);
		host.tap(MAP16[0], MAP16[1]);
		MainGameScreen game = waitForPlay();
		GameLevelData level = (GameLevelData) GameHost.field(game, "m_gld");
		// The 16 map was chosen, so the level's head info must give a width of 16.
		assertEquals("a level of the 16 map", 16, level.m_anHeadInfo[GameLevelData.HI_W]);

		int full = intField(game, "timeWidth");
		host.frames(15);
		int shrunk = intField(game, "timeWidth");
		assertTrue("the bar shrinks", shrunk < full);
		runOutOfTime(game);

		host.tap(RESTART[0], RESTART[1]);
		assertEquals(PLAN, state());
		// Restart must put the bar back to the full width measured before any frames passed.
		assertEquals(full, intField(game, "timeWidth"));
		waitForPlay();
		runOutOfTime(game);
		host.tap(MAIN_MENU[0], MAIN_MENU[1]);
		assertTrue(GameHost.currentScreen() instanceof GameMainMenuScreen);
	}

	/** Misses cost time; the countdown sounds near the end, then the result panel shows. */
	private void runOutOfTime(MainGameScreen game) {
		int[] bean = beanCell();
		int before = intField(game, "timeWidth");
		host.tap(bean[0], bean[1]);
		// A tap on a bean that matches nothing must take at least 3 off timeWidth.
		assertTrue("a miss costs time", intField(game, "timeWidth") <= before - 3);
		// Stops once the bar is down to 15 or the game has left PROCEED, so a game that ends early
		// can't keep this loop tapping forever.
		while (intField(game, "timeWidth") > 15 && state() == PROCEED) {
			host.tap(bean[0], bean[1]);
		}
		host.frames(8);
		assertTrue("the countdown", playing("Sound/time.mp3") && track("Sound/time.mp3").isLooping());
		host.waitFor("the time to run out", 10000, () -> state() == END);
		assertFalse("the countdown ends with the game", track("Sound/time.mp3").isLooping());
	}

	@Test
	public void classicPausePanelContinuesRestartsSwitchesMusicAndLeaves() {
		MainGameScreen game = toClassicLevel(MAP12, 0);
		host.tap(PAUSE_BUTTON[0], PAUSE_BUTTON[1]);
		assertEquals(STOP, state());
		host.pump(200);
		assertEquals(View.VISIBLE, ((View) GameHost.field(host.activity, "adview")).getVisibility());

		host.tap(PANEL_MUSIC[0], PANEL_MUSIC[1]);
		assertFalse(GameMainMenuScreen.isMusicOpen);
		assertFalse(playing("Sound/game.mp3"));
		host.frames(1);
		// The pixel 28 px up and left of the music button's centre, read after one frame so the
		// panel has been redrawn with the music off.
		assertColour("music off", PANEL_MUSIC[0] - 28, PANEL_MUSIC[1] - 28, 0x757575);
		host.tap(PANEL_MUSIC[0], PANEL_MUSIC[1]);
		assertTrue(playing("Sound/game.mp3"));

		host.tap(ROW2_LEFT[0], ROW2_LEFT[1]);
		assertEquals("continue", PROCEED, state());

		// Taken before the matching tap spends a move, so the check after restart shows that
		// restart brings the move count back.
		int moves = intField(game, "moveMax");
		int[] cell = matchingCell();
		host.tap(cell[0], cell[1]);
		host.back();
		assertEquals("the Back key pauses", STOP, state());
		assertNotNull(host.dialog());
		host.answer(false);
		host.tap(ROW1_RIGHT[0], ROW1_RIGHT[1]);
		assertEquals("restart", PLAN, state());
		assertEquals(moves, intField(game, "moveMax"));

		waitForPlay();
		host.tap(PAUSE_BUTTON[0], PAUSE_BUTTON[1]);
		host.tap(ROW1_LEFT[0], ROW1_LEFT[1]);
		assertTrue("the level list", GameHost.currentScreen() instanceof GameMainMenuScreen && GameMainMenuScreen.isShowGameLevel);

		host.tap(jarX(0), jarY(0));
		waitForPlay();
		host.tap(PAUSE_BUTTON[0], PAUSE_BUTTON[1]);
		host.tap(ROW2_RIGHT[0], ROW2_RIGHT[1]);
		assertTrue("the main menu", GameHost.currentScreen() instanceof GameMainMenuScreen);
		assertFalse(GameMainMenuScreen.isShowGameLevel);
		host.frames(2);
		assertTrue(playing("Sound/GameMenu.mp3"));
	}

	@Test
	public void arcadePausePanelContinuesRestartsSwitchesMusicAndLeaves() {
		toMenu();
		host.tap(ARCADE[0], ARCADE[1]);
		host.tap(MAP12[0], MAP12[1]);
		MainGameScreen game = waitForPlay();
		host.tap(PAUSE_BUTTON[0], PAUSE_BUTTON[1]);
		assertEquals(STOP, state());
		int time = intField(game, "timeWidth");
		host.frames(10);
		// While paused, the arcade time bar must not move over 10 frames.
		assertEquals("the time bar holds", time, intField(game, "timeWidth"));

		host.tap(PANEL_MUSIC[0], PANEL_MUSIC[1]);
		assertFalse(playing("Sound/game.mp3"));
		host.tap(PANEL_MUSIC[0], PANEL_MUSIC[1]);
		assertTrue(playing("Sound/game.mp3"));

		host.tap(ROW1_RIGHT[0], ROW1_RIGHT[1]);
		assertEquals("continue", PROCEED, state());
		host.tap(PAUSE_BUTTON[0], PAUSE_BUTTON[1]);
		host.tap(ROW1_LEFT[0], ROW1_LEFT[1]);
		assertEquals("restart", PLAN, state());
		waitForPlay();
		host.tap(PAUSE_BUTTON[0], PAUSE_BUTTON[1]);
		host.tap(ROW2_LEFT[0], ROW2_LEFT[1]);
		assertTrue("the main menu", GameHost.currentScreen() instanceof GameMainMenuScreen);
		// Leaving for the main menu stops the game music.
		assertFalse(playing("Sound/game.mp3"));
	}
}
