/*
 * Drives the main menu through taps, drags and the Back key, and checks the result in private
 * fields read with GameHost.field, in pixels through assertColour and in which sounds play.
 * Covered are tile scrolling, the teacher's drag limits, pressed buttons, the music switch and the
 * clicks it silences, help and about with their shared back button at (180, 368), the exit dialog,
 * and a chosen skin carried into a classic game. Each test starts from toMenu; CLASSIC, MUSIC,
 * HELP and the other button points are inherited from GameTestBase.
 */
package com.galdanex.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdanex.a04.host.GameHost;
import com.galdanex.a04.host.GameTestBase;
import com.galdanex.a04.screen.GameMainMenuScreen;
import com.galdanex.a04.screen.MainGameScreen;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;

/** Jobs 3, 9, 10, 11 and 12: the main menu, skins, the music switch, help and about, exit. */
public class MenuTest extends GameTestBase {

	private static final int CLASSIC_GREEN = 0x2E7D32, PANEL = 0xFFF3E0;

	@Test
	public void menuScrollsItsTilesPressesButtonsAndDragsTheTeacherInsideItsBox() {
		GameMainMenuScreen menu = toMenu();
		assertTrue(playing("Sound/GameMenu.mp3"));
		assertEquals(View.VISIBLE, umob().getVisibility());
		// Cloned, because the live array would still be the same object after the frames and
		// always equal itself.
		int[] tiles = ((int[]) GameHost.field(menu, "saveX")).clone();
		host.frames(2);
		assertFalse(tiles[0] == ((int[]) GameHost.field(menu, "saveX"))[0]);

		// the teacher starts at the top of box 0 (y 60); a drag moves it, held inside the box
		host.down(150, 380);
		host.up(150, 180);
		// A drag from y 380 to 180 moves the teacher up 200 px, from 60 to −140.
		assertEquals(60 - 200, intField(menu, "MenuTeacherY"));
		host.down(150, 400);
		host.up(150, 100);
		// Another 300 px up would reach −440; the limit holds the teacher at −180.
		assertEquals("its bottom stays at the box's bottom", 60 + 360 - 600, intField(menu, "MenuTeacherY"));
		host.down(150, 70);
		host.up(150, 410);
		// 340 px down from −180 would reach 160; the top limit holds it at 60.
		assertEquals("its top stays at the box's top", 60, intField(menu, "MenuTeacherY"));

		// a pressed button is drawn 5 px lower
		assertColour("classic button's top edge", CLASSIC[0], 112, CLASSIC_GREEN);
		host.down(CLASSIC[0], CLASSIC[1]);
		// Pressed, the button moves 5 px down, so its old top edge at y 112 shows the panel and y
		// 172 shows its green.
		assertColour("the panel shows above the pressed button", CLASSIC[0], 112, PANEL);
		assertColour("pressed button", CLASSIC[0], 172, CLASSIC_GREEN);
		host.up(CLASSIC[0], CLASSIC[1]);
		// Releasing over the same button acts on it and opens the map chooser.
		assertTrue("classic opens the map chooser", (Boolean) GameHost.field(menu, "isShowMapSize"));
	}

	@Test
	public void musicButtonTurnsAllMusicAndClicksOffAndOn() {
		toMenu();
		// The SoundTools pool's shadow records each sound played, which is how clicks are counted.
		ShadowSoundPool sounds = Shadows.shadowOf((android.media.SoundPool) staticField(
				com.galdanex.a04.tools.SoundTools.class, "m_oSoundPool"));
		assertColour("music on", MUSIC[0], MUSIC[1], 0x43A047);
		host.tap(MUSIC[0], MUSIC[1]);
		assertFalse(GameMainMenuScreen.isMusicOpen);
		assertFalse(playing("Sound/GameMenu.mp3"));
		host.frames(1);
		assertColour("music off", MUSIC[0], MUSIC[1], 0x757575);
		// Pause and resume must not restart the menu music while it is switched off.
		host.pause();
		host.resume();
		assertFalse("still off after the app comes back", playing("Sound/GameMenu.mp3"));

		sounds.clearPlayed();
		host.tap(HELP[0], HELP[1]);
		host.tap(180, 368);
		// With music off, opening help and pressing its back button play no click.
		assertTrue("no clicks", clicks(sounds).isEmpty());

		host.tap(MUSIC[0], MUSIC[1]);
		assertTrue(GameMainMenuScreen.isMusicOpen);
		assertTrue(playing("Sound/GameMenu.mp3"));
		host.tap(HELP[0], HELP[1]);
		// Switched on again, one tap on help gives exactly one click.
		assertEquals("a click again", 1, clicks(sounds).size());
	}

	@Test
	public void helpAndAboutOpenAndTheirBackButtonsReturn() {
		GameMainMenuScreen menu = toMenu();
		host.tap(HELP[0], HELP[1]);
		assertEquals(1, intField(menu, "menu_level"));
		// gameState tells the panels apart: 0 for help here, 1 for about below.
		assertEquals(0, intField(menu, "gameState"));
		host.frames(1);
		assertColour("help panel", 600, 370, PANEL);
		host.tap(180, 368);
		assertEquals(0, intField(menu, "menu_level"));

		host.tap(ABOUT[0], ABOUT[1]);
		assertEquals(1, intField(menu, "menu_level"));
		assertEquals(1, intField(menu, "gameState"));
		host.tap(180, 368);
		assertEquals(0, intField(menu, "menu_level"));
		host.frames(1);
		assertColour("menu again", CLASSIC[0], CLASSIC[1], CLASSIC_GREEN);
	}

	@Test
	public void exitAsksFirstCancelGoesOnAndConfirmEndsTheGame() {
		toMenu();
		host.tap(EXIT[0], EXIT[1]);
		assertNotNull("the exit button asks", host.dialog());
		// Cancelling closes the dialog and the loop keeps drawing.
		host.answer(false);
		assertNull(host.dialog());
		host.frames(3);
		assertTrue(host.loopRunning());

		host.back();
		assertNotNull("the Back key asks too", host.dialog());
		host.answer(true);
		// Confirming stops the loop within 3 s and finishes the activity.
		host.waitFor("the loop to end", 3000, () -> !host.loopRunning());
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void chosenSkinIsMarkedAndTheNextGameDrawsItsBeans() throws Exception {
		GameMainMenuScreen menu = toMenu();
		host.tap(SKINS[0], SKINS[1]);
		assertTrue((Boolean) GameHost.field(menu, "isSkil"));
		// skin 3 is the fourth box: (190, 240) 100×100; its mark is the bar under it
		host.tap(240, 290);
		// A tap inside the fourth box chooses skin index 3.
		assertEquals(3, GameMainMenuScreen.skilOpenType);
		host.frames(1);
		assertColour("skin 3 marked", 240, 348, 0xFF6F00);
		// The mark colour shows under skin 3 at y 348, while skin 0's mark spot at y 208 shows
		// only panel.
		assertColour("skin 0 not marked", 240, 208, 0xFFF3E0);
		host.tap(190, 378);
		assertFalse((Boolean) GameHost.field(menu, "isSkil"));

		host.tap(CLASSIC[0], CLASSIC[1]);
		host.tap(MAP12[0], MAP12[1]);
		// Classic, the 12 map and the first jar open a game.
		host.tap(jarX(0), jarY(0));
		MainGameScreen game = waitForPlay();
		android.graphics.Bitmap[] beans = (android.graphics.Bitmap[]) GameHost.field(game, "bean");
		// skin 3 draws condyType2x, the triangles
		android.graphics.Bitmap triangle = com.galdanex.a04.tools.GraphicsTools
				.createImage("res480800/GameCandy/condyType20.png");
		assertTrue(beans[0].sameAs(triangle));
	}

	private static java.util.List<?> clicks(ShadowSoundPool sounds) {
		// The shadow keeps its played sounds in a private list, read here by reflection.
		return (java.util.List<?>) GameHost.field(sounds, "playedSounds");
	}

	private cn.umob.android.ad.UMOBAdView umob() {
		return (cn.umob.android.ad.UMOBAdView) GameHost.field(host.activity, "adview");
	}
}
