/*
 * Checks the banners and analytics by what the app prints: while a test runs, every byte sent to
 * System.out is copied into a buffer and still reaches the console, and said() searches that
 * buffer. The test reads both banner views by reflection as it moves from start-up through a
 * level, its pause panel and the menu.
 */
package com.galdanex.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdanex.a04.host.GameHost;
import com.galdanex.a04.host.GameTestBase;
import com.mobisage.android.MobiSageAdBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/** Job 16: the UMOB banner follows the screens, the MobiSage banner rotates, Umeng hears sessions. */
public class AdsTest extends GameTestBase {

	/**
	 * Never cleared during a test, so said() passes for a line printed at any earlier point; it
	 * checks that a line appeared, not in what order.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream console;

	@Before
	public void listen() {
		console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				printed.write(b);
				console.write(b);
			}
		}, true));
	}

	@After
	public void stopListening() {
		// Puts back the console saved in listen(), so later tests don't write into this buffer.
		System.setOut(console);
	}

	@Test
	public void bannersFollowTheGameAndAnalyticsHearsTheSession() {
		start();
		assertTrue(said("MobclickAgent.onResume MainActivity"));
		MobiSageAdBanner mobiSage = (MobiSageAdBanner) GameHost.field(host.activity, "adver");
		assertEquals("no ad before the rotation's first turn", View.INVISIBLE, mobiSage.getVisibility());

		toClassicLevel(MAP12, 0);
		host.pump(300);
		assertEquals("hidden in play", View.GONE, umob().getVisibility());
		host.tap(PAUSE_BUTTON[0], PAUSE_BUTTON[1]);
		host.pump(300);
		assertEquals("shown when paused", View.VISIBLE, umob().getVisibility());
		// The pause panel's lower right button, which leads to the main menu.
		host.tap(490, 278);
		host.pump(300);
		assertEquals("shown in the menu", View.VISIBLE, umob().getVisibility());

		// the rotation thread shows the MobiSage banner about 10 s after the start, for 15 s
		host.waitFor("the MobiSage banner", 15000, () -> mobiSage.getVisibility() == View.VISIBLE);
		assertTrue(said("广告Show"));
		host.waitFor("the MobiSage banner to hide", 20000, () -> mobiSage.getVisibility() == View.INVISIBLE);
		assertTrue(said("广告Hide"));

		host.pause();
		assertTrue(said("MobclickAgent.onPause MainActivity"));
		host.resume();
	}

	private boolean said(String sLine) {
		return printed.toString().contains(sLine);
	}

	private View umob() {
		return (View) GameHost.field(host.activity, "adview");
	}
}
