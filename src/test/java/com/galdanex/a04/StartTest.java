/*
 * Runs the activity from its start and checks what comes up and how it reacts to the lifecycle:
 * the 800×480 device settings, the view tree with its two ad banners, the logo then the CG with
 * its music and rays, when a tap may skip the CG, pause and resume holding the loop and its music,
 * and the accelerometer listener. Each test begins with start or toMenu from GameTestBase and
 * waits on the host for screens to change; find walks the view tree depth first to reach a banner
 * wherever it is nested.
 */
package com.galdanex.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdanex.a04.anu.AnuPlayer;
import com.galdanex.a04.host.GameHost;
import com.galdanex.a04.host.GameTestBase;
import com.galdanex.a04.screen.CgScreen;
import com.galdanex.a04.screen.GameMainMenuScreen;
import com.galdanex.a04.screen.LogoScreen;
import com.galdanex.a04.screen.ScreenManager;
import com.galdanex.a04.tools.DeviceConfig;
import com.mobisage.android.MobiSageAdBanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

import cn.umob.android.ad.UMOBAdView;

/** Jobs 1, 2, 15 and 18: the start, skipping the CG, pause and resume, the accelerometer. */
public class StartTest extends GameTestBase {

	@Test
	public void startSetsUpTheScreenAndPlaysLogoThenCg() {
		start();
		assertEquals(800, DeviceConfig.WIDTH);
		assertEquals(480, DeviceConfig.HEIGHT);
		// Landscape 800 × 480 selects the res480800 asset folder and fonts of 16, 24 and 32.
		assertEquals("res480800", DeviceConfig.DEVICE_RES);
		assertEquals(24, DeviceConfig.FONT_SIZE_MIDDLE);
		assertEquals(16, DeviceConfig.FONT_SIZE_SMALL);
		assertEquals(32, DeviceConfig.FONT_SIZE_BIG);

		RelativeLayout mainScreen = host.activity.findViewById(R.id.main_screen);
		// The screen manager view is placed in the main_screen layout.
		assertSame(mainScreen, MainActivity.m_oScreenManager.getParent());
		ViewGroup adScreen = host.activity.findViewById(R.id.ad_screen);
		assertTrue(adScreen.getChildAt(0) instanceof MobiSageAdBanner);
		// find searches the whole decor view, as the UMOB banner may sit at any depth.
		UMOBAdView umob = find(host.activity.getWindow().getDecorView(), UMOBAdView.class);
		int[] at = new int[2];
		umob.getLocationInWindow(at);
		// Its top is 480 minus its height, so its bottom meets the screen's.
		assertEquals("the UMOB banner sits at the bottom", 480 - umob.getHeight(), at[1]);

		// the logo, centred on white, for about 3 s
		host.frames(3);
		assertTrue(GameHost.currentScreen() instanceof LogoScreen);
		// After three frames the logo screen shows its blue at (235, 185), with white around it.
		assertColour("logo", 235, 185, 0x3949AB);
		assertColour("white around it", 100, 100, 0xFFFFFF);
		// The CG must follow within 8 s and its music within 1 s more.
		host.waitFor("the CG", 8000, () -> GameHost.currentScreen() instanceof CgScreen);
		host.waitFor("the CG's music", 1000, () -> playing("Sound/cgMusic.mp3"));

		// gameMenuBack plays once, then the rays turn
		CgScreen cg = (CgScreen) GameHost.currentScreen();
		AnuPlayer title = (AnuPlayer) GameHost.field(cg, "gameMenuBackPlayer");
		assertTrue(title.isPlaying());
		host.frames(10);
		// Ten frames play gameMenuBack out; isPlayer then turns true and the rays take over.
		assertFalse(title.isPlaying());
		assertTrue((Boolean) GameHost.field(cg, "isPlayer"));
		int ray = intField(cg, "ray_radian");
		host.frames(2);
		// Two frames turn the rays, so ray_radian must change.
		assertTrue(ray != intField(cg, "ray_radian"));
		// each ray ends on a circle around the screen's centre
		for (String n : new String[] { "", "02", "03", "04", "05", "06", "07", "08" }) {
			double d = Math.hypot(intField(cg, "ray_X" + n) - 400, intField(cg, "ray_Y" + n) - 240);
			assertEquals("ray" + n, intField(cg, "ray_r"), d, 2);
		}
	}

	@Test
	public void cgIsSkippedOnlyAfterItsFirst30Frames() {
		start();
		host.waitFor("the CG", 8000, () -> GameHost.currentScreen() instanceof CgScreen);
		host.tap(400, 240);
		// A tap right after the CG appears leaves it on screen.
		assertTrue("a tap too early does nothing", GameHost.currentScreen() instanceof CgScreen);
		// 32 frames pass the first 30, after which a tap may skip.
		host.frames(32);
		// the platform recycles an event once dispatched and hands the object out again
		host.down(700, 50);
		long now = SystemClock.uptimeMillis();
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 700, 50, 0);
		host.activity.dispatchTouchEvent(up);
		up.recycle();
		// Obtained right after the recycle, this MOVE at (0, 0) may reuse the UP's object, so a
		// screen that kept the UP and read it later would see a move instead; the skip must still
		// happen.
		MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0);
		host.frames(2);
		host.waitFor("the menu", 3000, () -> GameHost.currentScreen() instanceof GameMainMenuScreen);
		assertFalse(playing("Sound/cgMusic.mp3"));
		// Skipping stops the CG music and starts the menu's.
		assertTrue(playing("Sound/GameMenu.mp3"));
	}

	@Test
	public void pauseHoldsTheLoopAndItsMusicAndResumeGoesOn() {
		toMenu();
		host.pause();
		assertTrue(ScreenManager.isInterrupt());
		assertFalse(playing("Sound/GameMenu.mp3"));
		int frames = com.galdanex.a04.host.HostSurfaceView.frames();
		host.pump(500);
		// Over 500 ms of pumping, a held loop draws no frame.
		assertEquals(frames, com.galdanex.a04.host.HostSurfaceView.frames());

		host.resume();
		assertFalse(ScreenManager.isInterrupt());
		assertTrue(playing("Sound/GameMenu.mp3"));
		host.frames(2);

		// back from the map chooser the menu's music is the one held and resumed
		host.tap(CLASSIC[0], CLASSIC[1]);
		host.tap(MAP_BACK[0], MAP_BACK[1]);
		host.pause();
		assertFalse(playing("Sound/GameMenu.mp3"));
		host.resume();
		assertTrue(playing("Sound/GameMenu.mp3"));
		// After a trip through the map chooser, resume plays the menu music and not gameLevel.mp3.
		assertFalse(playing("Sound/gameLevel.mp3"));
	}

	@Test
	public void musicSwitchedOffStaysOffWhenTheCgComesBack() {
		start();
		GameMainMenuScreen.isMusicOpen = false; // as an earlier run of the activity left it
		host.waitFor("the CG", 8000, () -> GameHost.currentScreen() instanceof CgScreen);
		host.pause();
		host.resume();
		// Pausing and resuming in the CG must leave its music off.
		assertFalse(playing("Sound/cgMusic.mp3"));
	}

	@Test
	public void accelerometerKeepsTheLastWholeUnitOfEachAxis() {
		start();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = Shadows.shadowOf(sensors);
		// The activity registers itself for the default accelerometer.
		assertTrue(shadow.hasListener(host.activity, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 9.7f, -2.5f, 0.4f }).build());
		assertEquals(9, staticField(MainActivity.class, "m_nX"));
		assertEquals(-2, staticField(MainActivity.class, "m_nY"));
		// Each axis is cut toward zero: 9.7 gives 9, −2.5 gives −2 rather than the floor's −3, and
		// 0.4 gives 0.
		assertEquals(0, staticField(MainActivity.class, "m_nZ"));

		host.controller.pause().stop().destroy();
		// Running the lifecycle through destroy removes the listener.
		assertFalse("let go at destroy", shadow.hasListener(host.activity, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));
	}

	private static <T> T find(View view, Class<T> type) {
		// The view itself is returned when it matches; otherwise its children are searched in
		// order, the first match at any depth wins, and null comes back if none matches.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
