/*
 * Plays classic mode end to end by tapping fixed screen points and checking menu and game state by
 * reflection and by sampled pixels: choosing a map and its level pages, a level's taps and misses,
 * the result panel, progress read back at start-up and the reward after a full set of stars.
 * Progress is handed to saveProgress as an array indexed by map, level and then open flag and star
 * count.
 */
package com.galdanex.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdanex.a04.game.GameLevel;
import com.galdanex.a04.game.GameLevelData;
import com.galdanex.a04.host.GameHost;
import com.galdanex.a04.host.GameTestBase;
import com.galdanex.a04.screen.GameMainMenuScreen;
import com.galdanex.a04.screen.MainGameScreen;

import org.junit.Test;

/** Jobs 4, 5, 6, 13 and 14: classic mode from the map chooser to the result, progress, reward. */
public class ClassicTest extends GameTestBase {

	private static final int BLUE_JAR = 0x42A5F5, GREEN_JAR = 0x66BB6A, STAR = 0xFFC107;
	private static final int[] LEVEL_LIST = { 245, 328 }, REPLAY = { 400, 328 }, NEXT = { 555, 328 };
	private static final int[] RIGHT_ARROW = { 750, 240 }, LEFT_ARROW = { 50, 240 }, LEVELS_BACK = { 75, 54 };

	@Test
	public void classicChoosesAMapThenItsLevelsAndOnlyAnOpenJarStarts() {
		GameMainMenuScreen menu = toMenu();
		host.tap(CLASSIC[0], CLASSIC[1]);
		assertTrue((Boolean) GameHost.field(menu, "isShowMapSize"));
		assertEquals(GameMainMenuScreen.GAME_ClassicMode, GameMainMenuScreen.GAME_MODE);
		assertTrue(playing("Sound/gameLevel.mp3"));
		assertFalse(playing("Sound/GameMenu.mp3"));

		host.down(MAP12[0], MAP12[1]);
		assertTrue("a pressed map stops rocking", ((boolean[]) GameHost.field(menu, "isMapSzie"))[0]);
		host.up(MAP12[0], MAP12[1]);
		assertTrue(GameMainMenuScreen.isShowGameLevel);
		// The index order is map, level, field, and field 0 is the open flag, so this reads level
		// 1 of the 12 map as open.
		assertEquals("choosing the map opens its level 1", 1, GameMainMenuScreen.m_gl.m_mLevel2Effect[0][0][0]);
		host.frames(1);
		// Jar colours are sampled 30 px left of and 22 px above a jar's centre, after one frame so
		// the list has been drawn.
		assertColour("level 1 open", jarX(0) - 30, jarY(0) - 22, BLUE_JAR);
		assertColour("level 2 closed", jarX(1) - 30, jarY(1) - 22, GREEN_JAR);

		host.tap(RIGHT_ARROW[0], RIGHT_ARROW[1]);
		// The slide is over when isLevelLeftButton turns false; after it the new page's offset is
		// back at 0.
		host.waitFor("the slide", 5000, () -> !(Boolean) GameHost.field(menu, "isLevelLeftButton"));
		assertEquals(2, GameMainMenuScreen.pageNum);
		assertEquals(0, staticField(GameMainMenuScreen.class, "levelOffsetX2"));
		host.tap(LEFT_ARROW[0], LEFT_ARROW[1]);
		host.waitFor("the slide back", 5000, () -> !(Boolean) GameHost.field(menu, "isLevelRightButton"));
		assertEquals(1, GameMainMenuScreen.pageNum);
		assertEquals(0, staticField(GameMainMenuScreen.class, "levelOffsetX1"));

		host.tap(jarX(1), jarY(1));
		assertTrue("a closed jar does nothing", GameHost.currentScreen() == menu && GameMainMenuScreen.isShowGameLevel);

		host.tap(LEVELS_BACK[0], LEVELS_BACK[1]);
		assertFalse(GameMainMenuScreen.isShowGameLevel);
		assertTrue((Boolean) GameHost.field(menu, "isShowMapSize"));
		// choosing the 16 map again after a tap on its closed level 2 opens only its level 1
		host.tap(MAP16[0], MAP16[1]);
		host.tap(jarX(1), jarY(1));
		host.tap(LEVELS_BACK[0], LEVELS_BACK[1]);
		host.tap(MAP16[0], MAP16[1]);
		assertEquals(0, GameMainMenuScreen.m_gl.m_mLevel2Effect[1][1][0]);
		host.tap(LEVELS_BACK[0], LEVELS_BACK[1]);
		host.tap(MAP12[0], MAP12[1]);
		host.tap(jarX(0), jarY(0));
		waitForPlay();
		// levelInfo[1] holds the index of the level being played, 0 for jar 0 of page 1.
		assertEquals(0, GameMainMenuScreen.m_gl.m_levelInfo[1]);
		assertFalse(playing("Sound/gameLevel.mp3"));
		assertTrue(playing("Sound/game.mp3"));
	}

	@Test
	public void aLevelDropsInTakesTapsAndMissesShowsGuidesAndEndsWithItsStarsSaved() {
		toMenu();
		host.tap(CLASSIC[0], CLASSIC[1]);
		host.tap(MAP12[0], MAP12[1]);
		host.tap(jarX(0), jarY(0));
		host.waitFor("a game", 5000, () -> GameHost.currentScreen() instanceof MainGameScreen);
		assertEquals("the columns drop in first", PLAN, state());
		MainGameScreen game = waitForPlay();

		int moves = intField(game, "moveMax");
		int beans = beansOnBoard();
		int[] cell = matchingCell();
		// No guide colour is on screen before the press, so the count after it can only come from
		// the guides.
		assertEquals(0, bluePixels());
		host.down(cell[0], cell[1]);
		assertTrue("a held finger shows the guides", bluePixels() > 0);
		host.up(cell[0], cell[1]);
		int removed = beans - beansOnBoard();
		assertTrue(removed >= 2 && removed <= 4);
		// One move is spent and the streak counter hit starts at 1.
		assertEquals(moves - 1, intField(game, "moveMax"));
		assertEquals(1, intField(game, "hit"));
		assertFalse("the beans fly off", game.vector.isEmpty());

		// a tap on a bean matches nothing: a miss, no move spent, the streak back to 0
		int[] bean = beanCell();
		host.tap(bean[0], bean[1]);
		assertEquals(0, intField(game, "hit"));
		assertEquals(moves - 1, intField(game, "moveMax"));
		assertEquals(removed, beans - beansOnBoard());

		playToEnd();
		assertEquals(END, state());
		GameLevelData level = (GameLevelData) GameHost.field(game, "m_gld");
		int total = level.m_anHeadInfo[GameLevelData.HI_BEANS];
		int left = beansOnBoard();
		// Star rule with integer division: for 130 beans the limits are 6, 26 and 52, so 6 left
		// gives 3 stars, 20 gives 2, 40 gives 1 and 53 gives 0.
		int stars = left <= total * 5 / 100 ? 3 : left <= total * 20 / 100 ? 2 : left <= total * 40 / 100 ? 1 : 0;
		host.frames(25);
		// numC is the share removed in whole percent: with 130 beans and 6 left, 600 / 130 = 4,
		// giving 96.
		assertEquals("percentage removed", 100 - left * 100 / total, intField(game, "numC"));
		assertEquals("best streak", intField(game, "hitMax"), intField(game, "numB"));
		assertEquals(stars, GameMainMenuScreen.m_gl.m_mLevel2Effect[0][0][1]);
		assertTrue(saves().getBoolean("Save", false));
		// The saved LEVEL string begins with level 1's open flag and its stars, a | between them
		// and ‖ after the level.
		assertTrue(saves().getString("LEVEL", "").startsWith("1|" + stars + "‖"));
		assertEquals(View.VISIBLE, ((View) GameHost.field(host.activity, "adview")).getVisibility());
	}

	@Test
	public void theResultPanelGoesToTheLevelListReplaysAndPlaysTheNextLevel() {
		toClassicLevel(MAP12, 0);
		playToEnd();
		host.tap(LEVEL_LIST[0], LEVEL_LIST[1]);
		assertTrue(GameHost.currentScreen() instanceof GameMainMenuScreen);
		assertTrue(GameMainMenuScreen.isShowGameLevel);
		// Finishing level 1 must open level 2 of the 12 map.
		assertEquals("the next level is open", 1, GameMainMenuScreen.m_gl.m_mLevel2Effect[0][1][0]);
		host.frames(1);
		assertColour("level 2 open", jarX(1) - 30, jarY(1) - 22, BLUE_JAR);

		host.tap(jarX(1), jarY(1));
		MainGameScreen game = waitForPlay();
		assertEquals(1, GameMainMenuScreen.m_gl.m_levelInfo[1]);
		int moves = intField(game, "moveMax");
		playToEnd();
		host.tap(REPLAY[0], REPLAY[1]);
		assertEquals(PLAN, state());
		assertEquals(moves, intField(game, "moveMax"));
		assertEquals(1, GameMainMenuScreen.m_gl.m_levelInfo[1]);

		waitForPlay();
		playToEnd();
		host.tap(NEXT[0], NEXT[1]);
		assertEquals(PLAN, state());
		assertEquals(2, GameMainMenuScreen.m_gl.m_levelInfo[1]);
		assertEquals(1, GameMainMenuScreen.m_gl.m_mLevel2Effect[0][2][0]);
		assertEquals(3, GameLevel.GAME_CLICK);
	}

	@Test
	public void afterTheLastLevelNextGoesToTheMenuWithItsMusicAndBanner() {
		toLevelPage(40, 3);
		host.tap(jarX(9), jarY(9));
		waitForPlay();
		// Jar 9 of page 3 must start level index 39, the last of 40; with jar 0 of page 2 starting
		// index 15, that makes 15 jars a page, jar j of page p being level (p − 1) × 15 + j.
		assertEquals(39, GameMainMenuScreen.m_gl.m_levelInfo[1]);
		playToEnd();
		host.tap(NEXT[0], NEXT[1]);
		host.frames(3);
		assertTrue(GameHost.currentScreen() instanceof GameMainMenuScreen);
		// With no level after 39, Next goes to the main menu, whose music replaces the game music.
		assertTrue(playing("Sound/GameMenu.mp3"));
		assertFalse(playing("Sound/game.mp3"));
		assertEquals(View.VISIBLE, ((View) GameHost.field(host.activity, "adview")).getVisibility());
	}

	@Test
	public void backFromALevelOnPageTwoTheListOpensOnPageOneAndItsJarsStartTheirOwnLevels() {
		toLevelPage(16, 2);
		host.tap(jarX(0), jarY(0));
		waitForPlay();
		assertEquals(15, GameMainMenuScreen.m_gl.m_levelInfo[1]);
		host.tap(PAUSE_BUTTON[0], PAUSE_BUTTON[1]);
		// The classic pause panel's upper left button, the level list; it must open on page 1, not
		// on the page the level came from.
		host.tap(310, 198);
		assertEquals(1, GameMainMenuScreen.pageNum);

		host.tap(jarX(0), jarY(0));
		waitForPlay();
		assertEquals("level 1, as the page shows", 0, GameMainMenuScreen.m_gl.m_levelInfo[1]);
	}

	@Test
	public void progressIsReadBackAtTheNextStartAndItsTotalsShow() {
		// The 12 map gets 3 open levels with 3, 2 and 0 stars and the 16 map one level with 1
		// star, so the totals read back are 5 and 1 stars, 3 open levels and 6 stars in all.
		int[][][] levels = new int[3][40][2];
		levels[0][0] = new int[] { 1, 3 };
		levels[0][1] = new int[] { 1, 2 };
		levels[0][2] = new int[] { 1, 0 };
		levels[1][0] = new int[] { 1, 1 };
		saveProgress(levels);
		toMenu();
		int[] info = GameMainMenuScreen.m_gl.m_levelInfo;
		assertEquals(5, info[GameLevel.LEVEL_STARNUM12]);
		assertEquals(3, info[GameLevel.LEVEL_MAP12LEVELNUM]);
		assertEquals(1, info[GameLevel.LEVEL_STARNUM16]);
		assertEquals(6, info[GameLevel.LEVEL_STARCNT]);

		host.tap(CLASSIC[0], CLASSIC[1]);
		host.tap(MAP12[0], MAP12[1]);
		host.frames(1);
		assertColour("level 3 open", jarX(2) - 30, jarY(2) - 22, BLUE_JAR);
		assertColour("level 4 closed", jarX(3) - 30, jarY(3) - 22, GREEN_JAR);
		// level 1's three stars stand at the bottom of its box, half a star apart
		int starY = 92 + 108 - 10 - 16;
		// That puts the stars' row at y = 174; level 1's third star is checked at x = 198 and
		// level 2's second at x = 292.
		assertColour("level 1, third star", 150 + 32 + 16, starY, STAR);
		assertColour("level 2, second star", 260 + 16 + 16, starY, STAR);
	}

	@Test
	public void withAll360StarsAFinishedGameShowsTheRewardsThenTheMenu() {
		// Every level of all three maps open with 3 stars: 3 × 40 × 3 = 360, the total asserted
		// below.
		int[][][] levels = new int[3][40][2];
		for (int[][] map : levels) {
			for (int[] level : map) {
				level[0] = 1;
				level[1] = 3;
			}
		}
		saveProgress(levels);
		toClassicLevel(MAP12, 0);
		assertEquals(360, GameMainMenuScreen.m_gl.m_levelInfo[GameLevel.LEVEL_STARCNT]);
		playToEnd();
		assertEquals(REWARD, state());
		host.frames(2);
		assertColour("first reward", 270, 260, 0xFFB300);
		host.frames(10);
		assertColour("second reward", 270, 260, 0xF4511E);
		host.waitFor("the menu", 10000, () -> GameHost.currentScreen() instanceof GameMainMenuScreen);
		host.frames(2);
		assertTrue(playing("Sound/GameMenu.mp3"));
		assertFalse(playing("Sound/game.mp3"));
	}

	/** With the 12 map's first levels open, classic mode's level pages, on the given page. */
	private void toLevelPage(int nOpenLevels, int nPage) {
		int[][][] levels = new int[3][40][2];
		for (int l = 0; l < nOpenLevels; l++) {
			levels[0][l][0] = 1;
		}
		saveProgress(levels);
		toMenu();
		host.tap(CLASSIC[0], CLASSIC[1]);
		host.tap(MAP12[0], MAP12[1]);
		GameMainMenuScreen menu = menu();
		// The list opens on page 1, so the loop starts at 2 and nPage 1 does no sliding; each
		// slide is waited out before the next tap.
		for (int page = 2; page <= nPage; page++) {
			host.tap(RIGHT_ARROW[0], RIGHT_ARROW[1]);
			host.waitFor("the slide", 5000, () -> !(Boolean) GameHost.field(menu, "isLevelLeftButton"));
		}
	}

	private int bluePixels() {
		host.frames(1);
		android.graphics.Bitmap screen = host.screen();
		int n = 0;
		// Every second pixel of every second row from y = 52 down, so the count is about a quarter
		// of the blue area; rows above 52 are not looked at.
		for (int y = 52; y < 480; y += 2) {
			for (int x = 0; x < 800; x += 2) {
				if (colourNear(screen.getPixel(x, y), 0x1E88E5)) {
					n++;
				}
			}
		}
		return n;
	}
}
