/*
 * Replays a script of player input against the game run under Robolectric. Each line that is
 * neither blank nor starts with # is split on whitespace, with the first word picking a GameHost
 * action and the rest giving its arguments. After each action it checks the game loop thread and
 * stops reading once the loop has died.
 */
package com.galdanex.a04.host;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the game as a player would, with Robolectric as its host, and replays the input file
 * named by -Dinput (see README). Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLauncher {

	@Test
	public void play() throws Exception {
		String sInput = System.getProperty("input");
		assertNotNull("name the input file with -Dinput=FILE", sInput);
		GameHost host = GameHost.start();
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(new FileInputStream(sInput), StandardCharsets.UTF_8))) {
			String sLine;
			while ((sLine = in.readLine()) != null) {
				sLine = sLine.trim();
				if (sLine.isEmpty() || sLine.startsWith("#")) {
					continue;
				}
				System.out.println("> " + sLine);
				// A line such as "tap 400 240" becomes ["tap", "400", "240"]; if an argument is
				// missing, w[1] or w[2] throws.
				String[] w = sLine.split("\\s+");
				switch (w[0]) {
				case "wait":
					host.pump(Long.parseLong(w[1]));
					break;
				case "down":
					host.down(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "move":
					host.move(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "up":
					host.up(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "tap":
					host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "key":
					if (!"back".equals(w[1])) {
						throw new IllegalArgumentException("only the back key: " + sLine);
					}
					host.back();
					break;
				case "pause":
					host.pause();
					break;
				case "resume":
					host.resume();
					break;
				case "yes":
				case "no":
					// dialog() is null unless a question is showing, so a yes or no with nothing
					// to answer is logged and skipped instead of failing.
					if (host.dialog() == null) {
						System.out.println("  no question on screen");
					} else {
						host.answer("yes".equals(w[0]));
					}
					break;
				case "shot":
					host.shot(w[1]);
					System.out.println("  saved " + w[1]);
					break;
				default:
					throw new IllegalArgumentException("unknown input line: " + sLine);
				}
				if (!host.loopRunning()) {
					System.out.println("  the game has ended");
					return;
				}
			}
		}
		// Reached only when the file runs out while the loop still runs.
		host.stop();
	}
}
