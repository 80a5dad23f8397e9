package com.galdanex.a04.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's screen: SurfaceView's holder hands out a canvas on an 800×480 back buffer, and a
 * posted frame is copied to the screen the host reads.
 */
@Implements(SurfaceView.class)
public class HostSurfaceView extends ShadowSurfaceView {

	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;

	private static Bitmap s_back;
	private static Bitmap s_screen;
	private static int s_frames;

	private final ScreenHolder holder = new ScreenHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** A new, black screen for a new start. */
	public static synchronized void reset() {
		s_back = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		s_screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		s_frames = 0;
	}

	/** A copy of the last posted frame. */
	public static synchronized Bitmap screen() {
		return s_screen.copy(Bitmap.Config.ARGB_8888, false);
	}

	public static synchronized int frames() {
		return s_frames;
	}

	public static class ScreenHolder extends FakeSurfaceHolder {
		@Override
		public Canvas lockCanvas() {
			return new Canvas(s_back);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (HostSurfaceView.class) {
				new Canvas(s_screen).drawBitmap(s_back, 0, 0, null);
				s_frames++;
			}
		}
	}
}
