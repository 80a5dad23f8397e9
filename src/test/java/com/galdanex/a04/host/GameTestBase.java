package com.galdanex.a04.host;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.galdanex.a04.game.GameBean;
import com.galdanex.a04.screen.CgScreen;
import com.galdanex.a04.screen.GameMainMenuScreen;
import com.galdanex.a04.screen.MainGameScreen;
import com.galdanex.a04.screen.StandardScreen;
import com.galdanex.a04.tools.MusicTools;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Hashtable;
import java.util.Map;

/**
 * Shared by the job tests: starts the game through the host and walks it as a player does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	// the game's states (MainGameScreen.GAME_CURRENTSTATE)
	protected static final int PLAN = 0, PROCEED = 1, END = 2, STOP = 3, REWARD = 4;

	// where things are on the 800×480 screen (see the .anu boxes)
	protected static final int[] CLASSIC = { 430, 140 }, ARCADE = { 660, 140 }, SKINS = { 430, 220 },
			HELP = { 660, 220 }, ABOUT = { 430, 300 }, EXIT = { 660, 300 }, MUSIC = { 362, 382 };
	protected static final int[] MAP12 = { 190, 220 }, MAP16 = { 400, 220 }, MAP_BACK = { 110, 378 };
	protected static final int[] PAUSE_BUTTON = { 760, 26 };

	protected GameHost host;

	@After
	public void stopGame() {
		if (host != null) {
			host.stop();
		}
	}

	protected GameHost start() {
		host = GameHost.start();
		return host;
	}

	/** From the start to the main menu: the logo, then a tap once the CG may be skipped. */
	protected GameMainMenuScreen toMenu() {
		if (host == null) {
			start();
		}
		host.waitFor("the CG", 15000, () -> GameHost.currentScreen() instanceof CgScreen);
		host.frames(32);
		host.tap(400, 240);
		host.waitFor("the main menu", 5000, () -> GameHost.currentScreen() instanceof GameMainMenuScreen);
		host.frames(2);
		return menu();
	}

	protected GameMainMenuScreen menu() {
		return (GameMainMenuScreen) GameHost.currentScreen();
	}

	protected MainGameScreen game() {
		StandardScreen screen = GameHost.currentScreen();
		assertTrue("in a game, not " + screen, screen instanceof MainGameScreen);
		return (MainGameScreen) screen;
	}

	/** Classic mode, a map, then the jar of the given slot on page one. */
	protected MainGameScreen toClassicLevel(int[] map, int nSlot) {
		toMenu();
		host.tap(CLASSIC[0], CLASSIC[1]);
		host.tap(map[0], map[1]);
		host.tap(jarX(nSlot), jarY(nSlot));
		return waitForPlay();
	}

	protected MainGameScreen waitForPlay() {
		host.waitFor("a game", 5000, () -> GameHost.currentScreen() instanceof MainGameScreen);
		host.waitFor("the columns to drop in", 20000, () -> state() == PROCEED);
		return game();
	}

	protected static int jarX(int nSlot) {
		return 150 + 110 * (nSlot % 5) + 40;
	}

	protected static int jarY(int nSlot) {
		return 92 + 112 * (nSlot / 5) + 30;
	}

	protected int state() {
		return ((Number) GameHost.field(GameHost.currentScreen(), "GAME_CURRENTSTATE")).intValue();
	}

	protected int intField(Object target, String sName) {
		return ((Number) GameHost.field(target, sName)).intValue();
	}

	/** A cell the player can tap with a match, by its screen position. */
	protected int[] matchingCell() {
		Hashtable<String, GameBean> cells = game().m_htAvailableCell;
		GameBean cell = cells.values().iterator().next();
		return new int[] { cell.m_anBeanInfo[1] + 10, cell.m_anBeanInfo[2] + 10 };
	}

	/** A bean's cell, by its screen position: tapping it matches nothing. */
	protected int[] beanCell() {
		for (GameBean[] column : (GameBean[][]) GameHost.field(game(), "m_aGb")) {
			for (GameBean bean : column) {
				if (bean.m_anBeanInfo[0] > 0) {
					return new int[] { bean.m_anBeanInfo[1] + 10, bean.m_anBeanInfo[2] + 10 };
				}
			}
		}
		throw new AssertionError("no bean left");
	}

	/** Beans on the board. */
	protected int beansOnBoard() {
		GameBean[][] grid = (GameBean[][]) GameHost.field(game(), "m_aGb");
		int n = 0;
		for (GameBean[] column : grid) {
			for (GameBean bean : column) {
				if (bean.m_anBeanInfo[0] > 0) {
					n++;
				}
			}
		}
		return n;
	}

	/** Taps matching cells until the game is over. */
	protected void playToEnd() {
		for (int i = 0; i < 200 && (state() == PROCEED); i++) {
			if (game().m_htAvailableCell.isEmpty()) {
				host.frames(1);
				continue;
			}
			int[] cell = matchingCell();
			host.tap(cell[0], cell[1]);
		}
		host.waitFor("the end of the game", 20000, () -> state() == END || state() == REWARD);
	}

	protected static MediaPlayer track(String sPath) {
		@SuppressWarnings("unchecked")
		Map<String, MediaPlayer> tracks = (Map<String, MediaPlayer>) staticField(MusicTools.class, "m_htMusic");
		return tracks.get(sPath);
	}

	protected static boolean playing(String sPath) {
		MediaPlayer player = track(sPath);
		return player != null && player.isPlaying();
	}

	protected static Object staticField(Class<?> owner, String sName) {
		try {
			java.lang.reflect.Field f = owner.getDeclaredField(sName);
			f.setAccessible(true);
			return f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Adds asset files, as a package of assets laid over the game's own: a file here stands in for
	 * the game's file of the same path.
	 */
	protected static void addAssets(Map<String, byte[]> files) throws java.io.IOException {
		java.io.File zip = java.io.File.createTempFile("assets", ".zip");
		zip.deleteOnExit();
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
			for (Map.Entry<String, byte[]> file : files.entrySet()) {
				out.putNextEntry(new java.util.zip.ZipEntry("assets/" + file.getKey()));
				out.write(file.getValue());
				out.closeEntry();
			}
		}
		assertTrue(com.galdanex.a04.screen.ScreenManager.getAssetManager().addAssetPath(zip.getPath()) != 0);
	}

	protected static SharedPreferences saves() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Save", Context.MODE_PRIVATE);
	}

	/** Progress as the game writes it: [map][level] = {open, stars}. */
	protected static String progress(int[][][] levels) {
		StringBuilder sb = new StringBuilder();
		for (int m = 0; m < 3; m++) {
			if (m > 0) {
				sb.append('#');
			}
			for (int l = 0; l < 40; l++) {
				if (l > 0) {
					sb.append('‖');
				}
				sb.append(levels[m][l][0]).append('|').append(levels[m][l][1]);
			}
		}
		return sb.toString();
	}

	protected static void saveProgress(int[][][] levels) {
		saves().edit().putString("LEVEL", progress(levels)).putBoolean("Save", true).commit();
	}

	protected static boolean colourNear(int nActual, int nExpected) {
		int d = Math.abs(((nActual >> 16) & 0xFF) - ((nExpected >> 16) & 0xFF))
				+ Math.abs(((nActual >> 8) & 0xFF) - ((nExpected >> 8) & 0xFF))
				+ Math.abs((nActual & 0xFF) - (nExpected & 0xFF));
		return d < 24;
	}

	protected void assertColour(String sWhat, int nX, int nY, int nExpected) {
		int actual = host.pixel(nX, nY);
		assertTrue(sWhat + ": expected " + Integer.toHexString(nExpected) + " at " + nX + "," + nY + " but was "
				+ Integer.toHexString(actual), colourNear(actual, nExpected));
	}
}
