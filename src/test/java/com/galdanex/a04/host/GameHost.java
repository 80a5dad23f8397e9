package com.galdanex.a04.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.galdanex.a04.MainActivity;
import com.galdanex.a04.game.GameLevel;
import com.galdanex.a04.screen.GameMainMenuScreen;
import com.galdanex.a04.screen.MainGameScreen;
import com.galdanex.a04.screen.ScreenManager;
import com.galdanex.a04.screen.StandardScreen;
import com.galdanex.a04.tools.MusicTools;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part in a run of the game: what Android and the device do, and no more. It launches
 * MainActivity, offers an accelerometer, creates the surface, lets Robolectric's MediaPlayer play
 * the sound assets, runs the main looper while the game loop runs, and passes on touches, keys,
 * pause and resume, and answers to the dialog.
 */
public class GameHost {

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	private GameHost() {
		startFreshProcess();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		HostSurfaceView.reset();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		SurfaceHolder holder = MainActivity.m_oScreenManager.getHolder();
		for (SurfaceHolder.Callback callback : ((HostSurfaceView.ScreenHolder) holder).getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, HostSurfaceView.WIDTH, HostSurfaceView.HEIGHT);
		}
	}

	public static GameHost start() {
		return new GameHost();
	}

	/**
	 * The game keeps its state in statics, which a new process starts afresh; the host's JVM runs
	 * one game after another, so it puts them back as a new process has them.
	 */
	private static void startFreshProcess() {
		MusicTools.destroyAllMusic();
		GameMainMenuScreen.isMusicOpen = true;
		GameMainMenuScreen.isAcquiesceIn = true;
		GameMainMenuScreen.skilOpenType = 0;
		GameMainMenuScreen.pageNum = 1;
		GameMainMenuScreen.GAME_MODE = 0;
		GameMainMenuScreen.isShowGameLevel = false;
		GameMainMenuScreen.isShowOne = false;
		GameMainMenuScreen.isShowTwo = false;
		GameMainMenuScreen.isShowThree = false;
		GameLevel.GAME_CLICK = 0;
		MainGameScreen.isMap12 = false;
		MainGameScreen.isMap16 = false;
		MainGameScreen.isMap20 = false;
		setStatic(ScreenManager.class, "m_evMotionEvent", null);
		setStatic(ScreenManager.class, "m_evKeyEvent", null);
	}

	/** Ends the game loop, as the exit question's confirm does, and waits for it. */
	public void stop() {
		if (ScreenManager.isInterrupt()) {
			ScreenManager.setInterrupt(false);
		}
		ScreenManager.exit();
		Thread loop = (Thread) field(MainActivity.m_oScreenManager, "m_threadCurr");
		long end = System.currentTimeMillis() + 3000;
		while (loop != null && loop.isAlive() && System.currentTimeMillis() < end) {
			idle();
			sleep(20);
		}
		MusicTools.destroyAllMusic();
	}

	// ------------------------------------------------------------------ time

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for nMs of real time while the game loop runs. */
	public void pump(long nMs) {
		long end = System.currentTimeMillis() + nMs;
		do {
			idle();
			sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	/** Pumps until the condition holds; fails after nMs. */
	public void waitFor(String sWhat, long nMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + nMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + sWhat);
			}
			pump(20);
		}
	}

	/** Waits until the game loop has drawn nFrames more frames. */
	public void frames(int nFrames) {
		int target = HostSurfaceView.frames() + nFrames;
		waitFor(nFrames + " frames", 20000 + nFrames * 500L, () -> HostSurfaceView.frames() >= target);
	}

	// ------------------------------------------------------------------ input

	public void down(int nX, int nY) {
		touch(MotionEvent.ACTION_DOWN, nX, nY);
	}

	public void move(int nX, int nY) {
		touch(MotionEvent.ACTION_MOVE, nX, nY);
	}

	public void up(int nX, int nY) {
		touch(MotionEvent.ACTION_UP, nX, nY);
	}

	/** A finger down and up again, each seen by a frame of the game loop. */
	public void tap(int nX, int nY) {
		down(nX, nY);
		up(nX, nY);
	}

	private void touch(int nAction, int nX, int nY) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, nAction, nX, nY, 0));
		frames(2);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	public void pause() {
		controller.pause();
		pump(300);
	}

	public void resume() {
		controller.resume();
		frames(2);
	}

	/** The question on screen, or null. */
	public AlertDialog dialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public void answer(boolean bYes) {
		dialog().getButton(bYes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		pump(300);
	}

	// ------------------------------------------------------------------ what the player sees

	public Bitmap screen() {
		return HostSurfaceView.screen();
	}

	public int pixel(int nX, int nY) {
		return screen().getPixel(nX, nY);
	}

	public void shot(String sFile) throws IOException {
		File file = new File(sFile);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Bitmap shot = screen().copy(Bitmap.Config.ARGB_8888, true);
		overlay(new Canvas(shot), activity.getWindow().getDecorView());
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The views the window shows over the surface: those that draw something of their own. */
	private static void overlay(Canvas canvas, View view) {
		if (view.getVisibility() != View.VISIBLE || view instanceof SurfaceView) {
			return;
		}
		if (!(view instanceof ViewGroup) || (view.getBackground() != null && view.getParent() instanceof ViewGroup)) {
			int[] at = new int[2];
			view.getLocationInWindow(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			view.draw(canvas);
			canvas.restore();
			return;
		}
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			overlay(canvas, ((ViewGroup) view).getChildAt(i));
		}
	}

	public static StandardScreen currentScreen() {
		return (StandardScreen) field(MainActivity.m_oScreenManager, "m_oCurrentScreen");
	}

	public boolean loopRunning() {
		Thread loop = (Thread) field(MainActivity.m_oScreenManager, "m_threadCurr");
		return loop != null && loop.isAlive();
	}

	// ------------------------------------------------------------------ helpers

	public static Object field(Object target, String sName) {
		try {
			Field f = findField(target.getClass(), sName);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void setStatic(Class<?> owner, String sName, Object value) {
		try {
			findField(owner, sName).set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field findField(Class<?> type, String sName) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(sName);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look further up
			}
		}
		throw new NoSuchFieldException(sName);
	}

	private static void sleep(long nMs) {
		try {
			Thread.sleep(nMs);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
