package com.galdanex.a04;

import com.galdanex.a04.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void smoke() throws Exception {
		GameHost host = GameHost.start();
		System.out.println("SCREEN " + GameHost.currentScreen());
		host.frames(40);
		host.shot("/tmp/shots/cg.png");
		System.out.println("SCREEN " + GameHost.currentScreen());
		host.frames(30);
		host.tap(400, 240);
		host.frames(5);
		host.shot("/tmp/shots/menu.png");
		System.out.println("SCREEN " + GameHost.currentScreen());
		host.stop();
	}
}
