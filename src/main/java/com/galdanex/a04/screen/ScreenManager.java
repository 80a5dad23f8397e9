/*
 * Hosts the game on a SurfaceView and runs one background thread that, each frame, passes the
 * latest touch and key events to the current screen, runs its logic and paints it to the surface,
 * then sleeps out the rest of the frame interval. UI-thread callbacks only store the newest event,
 * and the loop thread consumes it. Screens are swapped and the loop is paused, throttled or
 * stopped through static methods that forward to the single instance stored in the constructor.
 * When a screen shake is requested, the next frames are painted off-screen and drawn with small
 * offsets.
 */
package com.galdanex.a04.screen;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galdanex.a04.MainActivity;
import com.galdanex.a04.tools.DebugTools;
import com.galdanex.a04.tools.DeviceConfig;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;

public class ScreenManager extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private Thread m_threadCurr = null;

	private Graphics m_oGraphics = null;

	private SurfaceHolder m_oSurfaceHolder = null;

	private static ScreenManager m_oScreenManager = null;

	private StandardScreen m_oCurrentScreen = null;

	private Canvas m_oCanvas = null;

	private Paint m_oPaint = null;

	/**
	 * With the 100 ms interval below, this gives the default 10 frames per second; setFPS keeps
	 * the two in step.
	 */
	private int m_nFPS = 10;

	private int m_nIntervalFPS = 100;

	private int m_nFrameCounter = 0;

	// 震屏参数
	private int m_nConcussionStep = -1;
	/**
	 * Row 0 holds x offsets and row 1 holds y offsets, read from the last column back to the first
	 * and scaled by 3 pixels.
	 */
	private static final int[][] m_an2Concussion = new int[][] { { -1, 1, -1, 0, 1, -1, 1, 0 }, { -1, 0, 1, -1, 1, 0, -1, 1 } };

	private boolean m_bExit = false;
	private boolean m_bInterrupt = false;
	private boolean m_bSwitchScreen = false;
	private boolean m_bRefresh = true;

	private static MotionEvent m_evMotionEvent = null;
	private static KeyEvent m_evKeyEvent = null;

	public ScreenManager(MainActivity controller) {
		super(controller);
		// The instance must be stored before initManager, which reaches setCurrentScreen through
		// this static field.
		m_oScreenManager = this;

		initManager();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the latest event is kept, as a copy, since the platform recycles the event after
		// dispatch. It is redelivered every frame until an ACTION_UP has been passed on.
		synchronized (ScreenManager.class) {
			m_evMotionEvent = MotionEvent.obtain(event);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Storing the event and returning true consumes it; the loop thread passes it on each
		// frame until an ACTION_UP has been delivered.
		m_evKeyEvent = event;
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		m_evKeyEvent = event;
		return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		DebugTools.log("SurfaceView:按键事件:onKeyLongPress");
		return true;
	}

	@Override
	public boolean onKeyShortcut(int keyCode, KeyEvent event) {
		DebugTools.log("SurfaceView:按键事件:onKeyShortcut");
		return true;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Returning true here consumes the key before any input method sees it.
		m_evKeyEvent = event;
		return true;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		DebugTools.log("SurfaceView:按键事件:onKeyMultiple");
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		DebugTools.log("SurfaceView:surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		DebugTools.log("SurfaceView:surfaceCreated");
		// Only one loop thread is ever started, so a surface that is created again reuses the
		// running loop.
		if (m_threadCurr == null) {
			m_threadCurr = new Thread(this);
			m_threadCurr.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		DebugTools.log("SurfaceView:surfaceDestroyed");
	}

	@Override
	public void run() {
		try {
			running();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs whether the loop ended through exit or through an exception.
		MainActivity.exit();
	}

	private void initManager() {
		m_oPaint = new Paint();
		// Reads the Paint's default text size and writes it back, so the shared font size and the
		// measured font height agree.
		DeviceConfig.FONT_SIZE_DEFAULT = (int) m_oPaint.getTextSize();
		m_oPaint.setTextSize(DeviceConfig.FONT_SIZE_DEFAULT);

		m_oGraphics = new Graphics();
		m_oGraphics.setPaint(m_oPaint);

		DeviceConfig.FONT_HEIGHT = m_oGraphics.getFontHeight();
		// Half the font height, computed by shifting right once.
		DeviceConfig.FONT_HEIGHT_HALF = DeviceConfig.FONT_HEIGHT >> 1;

		m_oSurfaceHolder = getHolder();
		m_oSurfaceHolder.addCallback(this);
		setFocusable(true);

		m_oCurrentScreen = new LogoScreen();
		setCurrentScreen(m_oCurrentScreen);
	}

	private void running() throws Exception {
		while (!m_bExit) {
			// Polls at the frame interval while the game is paused, a screen switch is in progress
			// or no screen is set, so no input, logic or painting happens then.
			while (m_bInterrupt || m_bSwitchScreen || m_oCurrentScreen == null) {
				Thread.sleep(m_nIntervalFPS);
			}

			long tmp_lInterval = System.currentTimeMillis();

			if (m_oCurrentScreen != null) {
				operation();
			}

			tmp_lInterval = System.currentTimeMillis() - tmp_lInterval;

			// Each frame sleeps what is left of the interval after its work, and none when the work
			// took the whole interval.
			if (tmp_lInterval < m_nIntervalFPS) {
				// For example, 30 ms of work at a 100 ms interval leaves a 70 ms sleep.
				tmp_lInterval = m_nIntervalFPS - tmp_lInterval;
			} else {
				tmp_lInterval = 0;
			}
			Thread.sleep(tmp_lInterval);
		}
	}

	private void operation() {
		// Input goes first, then logic, then painting, so each frame paints the state after that
		// frame's events.
		m_nFrameCounter++;
		onTouchEvent();
		onKey();
		logic();
		if (m_bRefresh) {
			refresh();
		}
	}

	private void onTouchEvent() {
		// The UI thread may store a newer event meanwhile; only the event dispatched here is
		// cleared.
		MotionEvent tmp_evMotionEvent = m_evMotionEvent;
		if (m_oCurrentScreen != null && tmp_evMotionEvent != null && !m_oCurrentScreen.m_bIsClearAll) {
			if (tmp_evMotionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
				// A hover move is turned into an up, so it is delivered once and then cleared.
				tmp_evMotionEvent.setAction(MotionEvent.ACTION_UP);
			}
			m_oCurrentScreen.onTouchEvent(tmp_evMotionEvent);
			synchronized (ScreenManager.class) {
				if (tmp_evMotionEvent.getAction() == MotionEvent.ACTION_UP && m_evMotionEvent == tmp_evMotionEvent) {
					m_evMotionEvent = null;
				}
			}
		}
	}

	private void onKey() {
		if (m_oCurrentScreen != null && m_evKeyEvent != null && !m_oCurrentScreen.m_bIsClearAll) {
			m_oCurrentScreen.onKey(m_evKeyEvent);
			// A key that is still down is delivered again every frame until its ACTION_UP is seen.
			if (m_evKeyEvent.getAction() == KeyEvent.ACTION_UP) {
				m_evKeyEvent = null;
			}
		}
	}

	private void logic() {
		// A screen that has flagged itself for release gets no further logic.
		if (m_oCurrentScreen != null && !m_oCurrentScreen.m_bIsClearAll) {
			m_oCurrentScreen.logic();
		}
	}

	private void refresh() {
		if (m_oCurrentScreen != null && !m_oCurrentScreen.m_bIsClearAll) {
			m_oCanvas = m_oSurfaceHolder.lockCanvas();
			// lockCanvas can return null while the surface is not ready, in which case the frame
			// is not painted.
			if (m_oCanvas != null) {

				// 是否震屏
				if (m_nConcussionStep > -1) {
					concussionScreen(m_oGraphics);
				} else {
					m_oGraphics.setCanvas(m_oCanvas);

					GraphicsTools.fillScreen(m_oGraphics, Color.BLACK);

					m_oCurrentScreen.paint(m_oGraphics);

				}

				m_oSurfaceHolder.unlockCanvasAndPost(m_oCanvas);
			}
		}
	}

	/**
	 * 震屏
	 * 
	 * @param g
	 */
	private void concussionScreen(Graphics g) {
		// Allocates a new full-screen bitmap for every shaken frame; the screen paints into it,
		// and it is then copied onto the surface canvas at an offset.
		Bitmap tmp_bmpBuf = Bitmap.createBitmap(DeviceConfig.WIDTH, DeviceConfig.HEIGHT, Bitmap.Config.ARGB_4444);
		m_oGraphics.setCanvas(new Canvas(tmp_bmpBuf));

		GraphicsTools.fillScreen(m_oGraphics, Color.BLACK);
		m_oCurrentScreen.paint(m_oGraphics);

		// At step 7 the offsets read 0 and 1, so the frame is drawn 0 px right and 3 px down.
		m_oCanvas.drawBitmap(tmp_bmpBuf, m_an2Concussion[0][m_nConcussionStep] * 3, m_an2Concussion[1][m_nConcussionStep] * 3, m_oPaint);

		// Once the step reaches -1, refresh goes back to painting directly onto the surface.
		m_nConcussionStep--;
	}

	private void paintDebug(Graphics g) {
		int tmp_nLineLen = 100;
		float tmp_nPointerX = 0, tmp_nPointerY = 0;
		if (m_evMotionEvent != null) {
			tmp_nPointerX = m_evMotionEvent.getX();
			tmp_nPointerY = m_evMotionEvent.getY();

			int tmp_nAction = m_evMotionEvent.getAction();
			DebugTools.clearLog();
			switch (tmp_nAction) {
			case MotionEvent.ACTION_DOWN:
				DebugTools.log("指针点击");
				break;
			case MotionEvent.ACTION_UP:
				DebugTools.log("指针释放");
				break;
			case MotionEvent.ACTION_MOVE:
				DebugTools.log("指针移动");
				break;
			default:
				break;
			}
			DebugTools.log("tmp_nAction = " + tmp_nAction);
			DebugTools.log("X = " + tmp_nPointerX);
			DebugTools.log("Y = " + tmp_nPointerY);
		}

		if (m_evKeyEvent != null) {
			int tmp_nAction = m_evKeyEvent.getAction();
			int tmp_nKeyCode = m_evKeyEvent.getKeyCode();
			String tmp_sEvent = "";
			DebugTools.clearLog();
			switch (tmp_nAction) {
			case KeyEvent.ACTION_DOWN:
				tmp_sEvent = "onKeyDown";
				break;
			case KeyEvent.ACTION_UP:
				tmp_sEvent = "onKeyUp";
				break;
			case KeyEvent.ACTION_MULTIPLE:
				tmp_sEvent = "onKeyMultiple";
				break;
			default:
				break;
			}
			DebugTools.log("按键事件:" + tmp_sEvent);
			DebugTools.log("tmp_nAction = " + tmp_nAction);
			DebugTools.log("tmp_nKeyCode = " + tmp_nKeyCode);
			DebugTools.log("keyCode = " + m_evKeyEvent.getKeyCode());

		}
		GraphicsTools.resetScreen(g);
		// 绘制XY坐标
		g.setColor(Color.RED);
		g.drawString("X坐标:" + tmp_nPointerX, 0, 0, 4097);
		g.drawString("Y坐标:" + tmp_nPointerY, DeviceConfig.WIDTH, 0, 4352);

		// 绘制坐标十字架
		GraphicsTools.resetScreen(g);
		g.drawLine(tmp_nPointerX - tmp_nLineLen, tmp_nPointerY, tmp_nLineLen + tmp_nPointerX, tmp_nPointerY);
		g.drawLine(tmp_nPointerX, tmp_nPointerY - tmp_nLineLen, tmp_nPointerX, tmp_nLineLen + tmp_nPointerY);

		// 绘制调试内容
		DebugTools.drawMemory(g);
		DebugTools.drawLog(g);
	}

	/**
	 * 切换当前屏幕
	 * 
	 * @param _StandardScreen
	 */
	private void switchCurrentScreen(StandardScreen _StandardScreen) {
		// The old screen is released only if it flagged m_bIsClearAll; otherwise it is simply
		// replaced and keeps its resources.
		if (m_oCurrentScreen != null && m_oCurrentScreen.m_bIsClearAll) {
			m_oCurrentScreen.destroyAll();
			m_oCurrentScreen = null;
			System.gc();
		}

		m_oCurrentScreen = _StandardScreen;

		// StandardScreen starts with this flag true, and nothing here clears it, so each screen
		// passed in has its resources loaded during the switch.
		if (_StandardScreen.m_bIsLoading) {
			_StandardScreen.initAll();
		}
	}

	/**
	 * 设置当前屏幕
	 * 
	 * @param _StandardScreen
	 */
	public static void setCurrentScreen(StandardScreen _StandardScreen) {
		// Requires the constructor to have run; before that the static instance is null and the
		// call throws a NullPointerException, as do the other static accessors.
		m_oScreenManager.switchCurrentScreen(_StandardScreen);
	}

	public static void openConcussionScreen() {
		// Starts the shake at the last column, giving eight shaken frames.
		m_oScreenManager.m_nConcussionStep = m_an2Concussion[0].length - 1;
	}

	/**
	 * 强制刷新屏幕
	 */
	public static void forceRefresh() {
		// Paints immediately, outside the frame loop's timing, and is still skipped if the current
		// screen has flagged itself for release.
		m_oScreenManager.refresh();
	}

	/**
	 * 是否可以自动刷新屏幕
	 * 
	 * @return
	 */
	public static boolean isRefresh() {
		return m_oScreenManager.m_bRefresh;
	}

	/**
	 * 设置是否可以自动刷新屏幕
	 * 
	 * @param bRefresh
	 *            自动刷新
	 */
	public static void setRefresh(boolean bRefresh) {
		m_oScreenManager.m_bRefresh = bRefresh;
	}

	/**
	 * 获取屏幕控制器
	 * 
	 * @return ScreenManager
	 */
	public static ScreenManager getScreenManager() {
		return m_oScreenManager;
	}

	/**
	 * 获取资源管理器
	 * 
	 * @return AssetManager
	 */
	public static AssetManager getAssetManager() {
		return m_oScreenManager.getResources().getAssets();
	}

	/**
	 * 获取画笔对象
	 * 
	 * @return Graphics
	 */
	public static Graphics getGraphics() {
		return m_oScreenManager.m_oGraphics;
	}

	/**
	 * 获取画布对象
	 * 
	 * @return Canvas
	 */
	public static Canvas getCanvas() {
		// Holds the canvas from the last refresh, which may already have been posted back to the
		// surface.
		return m_oScreenManager.m_oCanvas;
	}

	/**
	 * 获取画笔对象
	 * 
	 * @return Paint
	 */
	public static Paint getPaint() {
		return m_oScreenManager.m_oPaint;
	}

	/**
	 * 设置游戏帧率
	 * 
	 * @param nFPS
	 */
	public static void setFPS(int nFPS) {
		m_oScreenManager.m_nFPS = nFPS;
		// Integer division truncates the interval, so 3 FPS gives 333 ms, and an argument of zero
		// throws ArithmeticException.
		m_oScreenManager.m_nIntervalFPS = 1000 / nFPS;

	}

	/**
	 * 获取游戏帧率
	 * 
	 * @return 游戏帧率
	 */
	public static int getFPS() {
		return m_oScreenManager.m_nFPS;
	}

	/**
	 * 是否中断游戏
	 * 
	 * @return
	 */
	public static boolean isInterrupt() {
		return m_oScreenManager.m_bInterrupt;
	}

	/**
	 * 设置是否中断游戏
	 * 
	 * @param bInterrupt
	 *            是否中断游戏
	 */
	public static void setInterrupt(boolean bInterrupt) {
		// While this flag is true the frame loop idles, and the current screen is told it has been
		// hidden or shown again.
		m_oScreenManager.m_bInterrupt = bInterrupt;
		if (m_oScreenManager.m_oCurrentScreen != null) {
			if (bInterrupt) {
				m_oScreenManager.m_oCurrentScreen.hideNotify();
			} else {
				m_oScreenManager.m_oCurrentScreen.showNotify();
			}
		}
	}

	/**
	 * 是否正在切换屏幕
	 * 
	 * @return
	 */
	public static boolean isSwitchScreen() {
		return m_oScreenManager.m_bSwitchScreen;
	}

	/**
	 * 设置是否正在切换屏幕
	 * 
	 * @param bSwitchScreen
	 *            是否正在切换屏幕
	 */
	public static void setSwitchScreen(boolean bSwitchScreen) {
		// While this flag is true the frame loop idles instead of running frames.
		m_oScreenManager.m_bSwitchScreen = bSwitchScreen;
	}

	/**
	 * 退出游戏
	 */
	public static void exit() {
		// The loop finishes its current frame before it checks this flag, and run then calls
		// MainActivity.exit.
		m_oScreenManager.m_bExit = true;
	}
}
