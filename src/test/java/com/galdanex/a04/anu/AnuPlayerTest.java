package com.galdanex.a04.anu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.galdanex.a04.game.GameTools;
import com.galdanex.a04.host.GameTestBase;
import com.galdanex.a04.tools.Graphics;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** An .anu written here is read by AnuData and played: frames, the end of play, boxes, pixels. */
public class AnuPlayerTest extends GameTestBase {

	private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00, WHITE = 0xFFFFFFFF;

	@Test
	public void playsFramesToTheEndAndDrawsEachElementWithItsBoxesOnTheScreen() throws IOException {
		start();
		Map<String, byte[]> files = new LinkedHashMap<>();
		files.put("t/player.anu", anu());
		files.put("t/player.txt", "t/img.png\n".getBytes("UTF-8"));
		files.put("t/img.png", image());
		addAssets(files);
		AnuData data = new AnuData("t/player.anu", GameTools.loadResList("t/player.txt"), false, true);
		AnuPlayer player = new AnuPlayer(data, 400, 240);

		// frame 0: the image, a filled green rectangle, box 0 (30×20 at +10,+20)
		assertTrue(player.isPlaying());
		assertArrayEquals(new int[] { 410, 260, 30, 20 }, player.getCollision(0));
		assertNull(player.getCollision(1));
		Bitmap out = paint(player);
		assertEquals(RED, out.getPixel(302, 192), "image, left half");
		assertEquals(BLUE, out.getPixel(317, 192), "image, right half");
		assertEquals(GREEN, out.getPixel(455, 245), "filled rectangle");
		assertEquals(0, out.getPixel(415, 265), "boxes are not drawn");

		// frame 1: the image mirrored, a white line, two boxes
		player.update();
		assertTrue(player.isPlaying());
		assertArrayEquals(new int[] { 405, 245, 8, 6 }, player.getCollision(1));
		out = paint(player);
		assertEquals(BLUE, out.getPixel(302, 192), "mirrored");
		assertEquals(RED, out.getPixel(317, 192), "mirrored");
		assertTrue("a white line", inked(out.getPixel(400 + 5, 240 - 40), WHITE));

		// frame 2, the last: a filled ellipse; play stops there
		player.update();
		assertFalse(player.isPlaying());
		player.update();
		out = paint(player);
		assertEquals(GREEN, out.getPixel(400 + 20, 240 + 10), "ellipse's middle");
		assertEquals(0, out.getPixel(400 + 1, 240 + 1), "outside the ellipse");

		// animation 1: an outlined rounded rectangle
		player.setAnimation(1, 0);
		assertTrue(player.isPlaying());
		out = paint(player);
		assertTrue("its top edge", inked(out.getPixel(400 + 20, 240), RED));
		assertEquals(0, out.getPixel(400 + 20, 240 + 10), "not filled");

		player.destroyAll();
		assertNull(data.m_an3FrameClipPool);

		// loaded frame by frame, each load cuts its clips into the fresh buffer's slots
		AnuData frames = new AnuData("t/player.anu", GameTools.loadResList("t/player.txt"), true, true);
		frames.loadResFrame(0, 0);
		frames.loadResFrame(0, 1);
		assertTrue(frames.m_aImgClipImgBuf[frames.m_an2ClipImg[0][5]] != null);
	}

	private static Bitmap paint(AnuPlayer player) {
		Bitmap out = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics();
		g.setPaint(new Paint());
		g.setCanvas(new Canvas(out));
		player.paint(g, 400, 240);
		return out;
	}

	/** Outlines are one pixel wide and may cover a pixel only in part. */
	private static boolean inked(int nPixel, int nColour) {
		return Color.alpha(nPixel) > 0 && (nPixel & 0xFFFFFF) == (nColour & 0xFFFFFF);
	}

	private static void assertEquals(int nExpected, int nActual, String sWhat) {
		org.junit.Assert.assertEquals(sWhat, Integer.toHexString(nExpected), Integer.toHexString(nActual));
	}

	/** 20×10: red left half, blue right half. */
	private static byte[] image() {
		Bitmap img = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		img.eraseColor(RED);
		new Canvas(img).drawRect(10, 0, 20, 10, paint(BLUE));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		img.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	private static Paint paint(int nColor) {
		Paint p = new Paint();
		p.setColor(nColor);
		return p;
	}

	/** In the order AnuData reads it. */
	private static byte[] anu() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeShort(0);
		o.writeUTF("player");
		o.writeByte(2); // animations: frames 0–2, and frame 3
		short[][] animations = { { 0, 2 }, { 3, 3 } };
		for (short[] a : animations) {
			o.writeShort(a[0]);
			o.writeShort(a[1]);
		}
		o.writeShort(4); // frames, each naming its clip set
		for (int f = 0; f < 4; f++) {
			o.writeShort(f);
			o.writeByte(1);
			o.writeShort(0);
			o.writeShort(0);
		}
		o.writeShort(0);
		// clip sets: {element, x, y, flag}
		int[][][] sets = {
				{ { 0, -100, -50, AnuData.IMAGE_FLAG_NONE }, { 0, 50, 0, AnuData.RECTANGLE_FLAG_FILLED }, { 0, 10, 20, AnuData.POSITIONERRECTANGLE_FLAG } },
				{ { 0, -100, -50, AnuData.IMAGE_FLAG_HFLIP }, { 0, 0, 0, AnuData.LINE_FLAG }, { 0, 10, 20, AnuData.POSITIONERRECTANGLE_FLAG }, { 1, 5, 5, AnuData.POSITIONERRECTANGLE_FLAG } },
				{ { 0, 0, 0, AnuData.ELLIPSE_FLAG_FILLED } },
				{ { 0, 0, 0, AnuData.ROUNDEDRECTANGLE_FLAG_NONE } } };
		o.writeShort(sets.length);
		for (int[][] set : sets) {
			o.writeShort(set.length);
			for (int[] e : set) {
				o.writeShort(e[0]);
				o.writeShort(e[1]);
				o.writeShort(e[2]);
				o.writeByte(e[3]);
			}
		}
		o.writeShort(0);
		o.writeByte(1); // one image, one clip: all of it
		o.writeShort(1);
		o.writeShort(0);
		o.writeShort(0);
		o.writeShort(20);
		o.writeShort(10);
		o.writeShort(1); // ellipse: 40×20, the whole turn, green
		o.writeShort(40);
		o.writeShort(20);
		o.writeShort(0);
		o.writeShort(360);
		o.writeInt(0x00FF00);
		o.writeShort(1); // line: 10 right, 80 up, white
		o.writeShort(10);
		o.writeShort(-80);
		o.writeInt(0xFFFFFF);
		o.writeShort(1); // rectangle: 10×10, green
		o.writeShort(10);
		o.writeShort(10);
		o.writeInt(0x00FF00);
		o.writeShort(1); // rounded rectangle: 60×30, corners 10, red
		o.writeShort(60);
		o.writeShort(30);
		o.writeShort(10);
		o.writeShort(10);
		o.writeInt(0xFF0000);
		o.writeShort(2); // boxes: 30×20 and 8×6
		o.writeShort(30);
		o.writeShort(20);
		o.writeShort(8);
		o.writeShort(6);
		return bytes.toByteArray();
	}
}
