/*
 * Hosts the game: it registers for accelerometer readings, measures the screen into DeviceConfig,
 * picks resource directory names and font sizes from the width, then places the ScreenManager view
 * with two ad banners over it. Key events go to ScreenManager, and Back opens an exit dialog. A
 * background thread started in onCreate switches the MobiSage banner on a fixed cycle, while two
 * Handlers let other threads hide or show the UMOB banner and request the exit dialog. The static
 * helpers go through m_oMainActivity, which initApp sets, so they work only after onCreate has
 * reached it.
 */
package com.galdanex.a04;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.umob.android.ad.UMOBAdListener;
import cn.umob.android.ad.UMOBAdView;

import com.galdanex.a04.screen.ScreenManager;
import com.galdanex.a04.tools.DeviceConfig;
import com.mobisage.android.MobiSageAdBanner;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity implements SensorEventListener,
		View.OnTouchListener, Runnable, UMOBAdListener {
	/**
	 * 加速度传感器相关
	 */
	// 传感器管理器
	private SensorManager m_oSensorManager = null;
	// 传感器
	private Sensor m_oSensor = null;

	/**
	 * 加速度传感器三轴数据
	 */
	private static int m_nX;
	private static int m_nY;
	private static int m_nZ;

	/**
	 * 屏幕管理器对象
	 */
	public static ScreenManager m_oScreenManager = null;

	/**
	 * 记录当前活动实例
	 */
	public static MainActivity m_oMainActivity = null;

	/**
	 * 上下文实例
	 */
	private static Context m_oContext;

	/**
	 * 向广告显示控制的Handler发送消息
	 * @param msg
	 */
	public static void sendMessage(Message msg) {
		// Relies on m_oMainActivity, which initApp sets; m_handler hides the UMOB banner for a
		// what of 1, shows it for 2, and ignores any other value.
		m_oMainActivity.m_handler.sendMessage(msg);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		// The rotation thread starts before super.onCreate and before adver is created near the
		// end of this method; its first ticks leave visibility untouched (see run).
		new Thread(this).start(); // 启用广告线程

		super.onCreate(savedInstanceState);

		// initApp must come before the addView of m_oScreenManager below, since it is what creates
		// that view and fills DeviceConfig.
		initApp();// 【0】系统初始化

		setContentView(R.layout.main);// 【1】注入布局文件

		/**
		 * 主屏处理
		 */
		// 获得主布局文件,添加主显示控制类
		RelativeLayout ad_container = (RelativeLayout) findViewById(R.id.main_screen);
		ad_container.addView(m_oScreenManager);

		/**
		 ** 广告层处理
		 */

		RelativeLayout.LayoutParams params = null;// 广告布局参数

		LinearLayout ad_table = new LinearLayout(this);
		// 广告层宽度适应主屏幕,高度自适应内容
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 广告层底部对齐
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		// 初始化广告

		adview = new UMOBAdView(this);
		adview.setAdListener(this);
		adview.setBackgroundColor("#ffffffff");
		adview.setTextColor("#ff000000");
		adview.setTransparent(255);//不透明度
		adview.setRequestInterval(20);

		// 加入广告view到主屏幕
		ad_table.addView(adview, params);
		// The same fill-width, bottom-aligned params serve both the ad view and its layer; the layer
		// goes into the main screen's RelativeLayout, whose rule puts the ad over its bottom.
		ad_container.addView(ad_table, params);

		// MobiSage广告: the rotation thread shows and hides it
		adver = new MobiSageAdBanner(this);
		adver.setMobiSageAdViewListener(new AdBannerListener());
		((LinearLayout) findViewById(R.id.ad_screen)).addView(adver);

		// Any message sent here, as by exitShowDialog, opens the exit dialog; the field is only
		// assigned at this point, so it is null until onCreate gets here.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				showDialog();
			}
		};

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	protected void onDestroy() {
		super.onDestroy();
		// Stops the accelerometer readings that initApp registered for.
		m_oSensorManager.unregisterListener(this);

		if (adver != null) {
			adver.destroyDrawingCache();
			adver.clearDisappearingChildren();
			adver.removeAllViews();
		}

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	protected void onPause() {
		// Raises ScreenManager's static interrupt flag while the activity is paused; onResume
		// clears it again.
		ScreenManager.setInterrupt(true);// 设置暂停标志位为真
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	protected void onResume() {
		ScreenManager.setInterrupt(false);// 设置暂停标志位为假
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 ** 键盘监听回调方法
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each key is forwarded to ScreenManager and reported as handled without calling super, so
		// the activity's default Back handling does not run.
		m_oScreenManager.onKeyDown(keyCode, event);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		m_oScreenManager.onKeyUp(keyCode, event);

		// Back opens the exit dialog on release, when the event's repeat count is 0.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			showDialog();
		}

		return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		m_oScreenManager.onKeyLongPress(keyCode, event);

		return true;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		m_oScreenManager.onKeyMultiple(keyCode, repeatCount, event);

		return true;
	}

	/**
	 ** 加速度传感器相关回调方法
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Floats are cast to int, which truncates toward zero: a reading of 9.81 stores 9 and -0.4
	 * stores 0. The three values are static, so every instance shares them.
	 */
	public void onSensorChanged(SensorEvent event) {

		// 三轴数据
		int tmp_nX = (int) event.values[SensorManager.DATA_X];
		int tmp_nY = (int) event.values[SensorManager.DATA_Y];
		int tmp_nZ = (int) event.values[SensorManager.DATA_Z];

		// 判断是否有变化,如果有,就赋值
		if ((tmp_nX != m_nX) || (tmp_nY != m_nY) || (tmp_nZ != m_nZ)) {
			m_nX = tmp_nX;
			m_nY = tmp_nY;
			m_nZ = tmp_nZ;
		}
	}

	/**
	 * 系统初始化
	 */
	private void initApp() {
		// Stored first because later steps in this method and every static helper go through it.
		m_oMainActivity = MainActivity.this;
		m_oContext = m_oMainActivity.getApplicationContext();

		// 加速度传感器
		m_oSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		m_oSensor = m_oSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		m_oSensorManager.registerListener(this, m_oSensor,
				SensorManager.SENSOR_DELAY_GAME);

		// 【1】重设手机设备参数
		DisplayMetrics tmp_oDM = new DisplayMetrics();
		m_oMainActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(tmp_oDM);
		// WIDTH and HEIGHT must be set before initResDir and initFontSize, which both switch on
		// WIDTH; the halves use a right shift, e.g. 480 >> 1 = 240.
		DeviceConfig.WIDTH = tmp_oDM.widthPixels;
		DeviceConfig.HEIGHT = tmp_oDM.heightPixels;
		DeviceConfig.WIDTH_HALF = (DeviceConfig.WIDTH >> 1);
		DeviceConfig.HEIGHT_HALF = (DeviceConfig.HEIGHT >> 1);

		// 【2】初始化资源库目录
		initResDir();

		// 【3】初始化字体
		initFontSize();

		// 主屏幕显示类
		m_oScreenManager = new ScreenManager(m_oMainActivity);
	}

	/**
	 * 根据手机设备尺寸初始化资源目录
	 */
	private void initResDir() {
		// 横竖向屏 & 两级目录处理

		int tmp_nW = DeviceConfig.WIDTH;
		int tmp_nH = DeviceConfig.HEIGHT;
		int tmp_nW1;
		int tmp_nH1;

		tmp_nW1 = tmp_nW;
		tmp_nH1 = tmp_nH;

		// Widths 400 and 432 map to 400, and 800 and 854 map to 800; every other width, 320
		// included, keeps its value, and the height is never mapped. The name puts the height
		// first: an 854-wide, 480-high screen gives DEVICE_RES "res480800" and DEVICE_RES_SPECIAL
		// "res480854".
		switch (DeviceConfig.WIDTH) {
			case 400 :
			case 432 :
				tmp_nW = 400;

				break;
			case 854 :
			case 800 :
				tmp_nW = 800;
				break;
			case 320 :
				break;
		}

		// 正式分辨: "res" + tmp_nH + tmp_nW
		DeviceConfig.DEVICE_RES = "res" + tmp_nH + tmp_nW;

		// 特殊分辨: "res" + DeviceConfig.HEIGHT + DeviceConfig.WIDTH
		DeviceConfig.DEVICE_RES_SPECIAL = "res" + tmp_nH1 + tmp_nW1;

		System.out.println("DeviceConfig.WIDTH = " + DeviceConfig.WIDTH);
		System.out.println("DeviceConfig.HEIGHT = " + DeviceConfig.HEIGHT);
	}

	/**
	 * 根据手机设备尺寸初始化字体大小
	 */
	private void initFontSize() {
		// Each width group picks a middle size and an offset; small and big are middle minus and
		// plus the offset. Width 320 gives 8, 12, 16; width 854 gives 16, 24, 32; a width of 480
		// falls to the default and gives 12, 18, 24.
		switch (DeviceConfig.WIDTH) {
			case 320 :
			case 400 :
			case 432 :
				DeviceConfig.FONT_SIZE_MIDDLE = 12;
				DeviceConfig.FONT_SIZE_OFFSET = 4;
				break;
			case 800 :
			case 854 :
				DeviceConfig.FONT_SIZE_MIDDLE = 24;
				DeviceConfig.FONT_SIZE_OFFSET = 8;
				break;

			default :
				DeviceConfig.FONT_SIZE_MIDDLE = 18;
				DeviceConfig.FONT_SIZE_OFFSET = 6;
				break;
		}

		DeviceConfig.FONT_SIZE_SMALL = DeviceConfig.FONT_SIZE_MIDDLE
				- DeviceConfig.FONT_SIZE_OFFSET;
		DeviceConfig.FONT_SIZE_BIG = DeviceConfig.FONT_SIZE_MIDDLE
				+ DeviceConfig.FONT_SIZE_OFFSET;
	}

	/**
	 * 退出系统
	 */
	public static void exit() {
		// finish is called first, then killProcess ends the whole process, so nothing after this
		// call runs.
		m_oMainActivity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());// 结束当前进程
	}

	/**
	 * 获得上下文实例
	 * @return Context 上下文实例
	 */
	public static Context getActivityContext() {
		return m_oContext;
	}

	/**
	 * 读取SharedPreferences存档
	 * @param sName 存档名
	 * @param nMode 访问模式
	 * @return SharedPreferences 存档实例
	 */
	public static SharedPreferences getArchiveXML(String sName, int nMode) {
		// Goes through the instance set in initApp.
		return m_oMainActivity.getSharedPreferences(sName, nMode);
	}

	/**
	 ** 自定义函数
	 */

	private MobiSageAdBanner adver = null;

	/**
	 * Tick counter for run's banner rotation; starting at -50 gives an opening stretch of ticks
	 * that change nothing before the cycle begins.
	 */
	private long time = -50;

	// 广告
	private UMOBAdView adview;

	private Handler m_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1 :

					adview.setVisibility(UMOBAdView.GONE); // 隐藏UMOBADVIEW

					break;

				case 2 :
					adview.setVisibility(UMOBAdView.VISIBLE); // 显示UmobAdView
					break;
			}
		}
	};

	// 提示框 退出
	public Handler handler = null;

	// 通知主线程显示退出提示框
	public static void exitShowDialog() {
		// The message carries nothing; handler shows the dialog on the main thread, whatever
		// thread calls this.
		MainActivity.m_oMainActivity.handler.sendMessage(new Message());
	}

	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示");
		builder.setMessage("确定退出糖果打豆豆");
		// 退出应用
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				ScreenManager.exit();
			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {

			// 取消退出应用
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}

		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed.
		return false;
	}

	@Override
	public void run() {

		// 广告轮播显示
		while (true) {
			try {

				time++;
				// Each 500 ms tick adds 1. Values -49 to -31 change nothing, -30 to -1 show the
				// banner, 0 to 29 hide it, and 30 changes nothing before being reset to -30. After
				// the first pass the banner is shown for 29 ticks (14.5 s) and hidden for 31 ticks
				// (15.5 s) of each 30 s cycle.
				if (time >= 0 && time < 30) {// 隐藏
					adver.setVisibility(View.INVISIBLE);

				} else if (time >= -30 && time > -50 && time < 0) {
					adver.setVisibility(View.VISIBLE);
				}
				if (time >= 30) {
					time = -30;
				}
				Thread.sleep(500);// 睡眠时间 500ms
			} catch (Exception ex) {
				// The loop goes on after any Exception, so the rotation does not stop on one.
				ex.printStackTrace();
			}
		}

	}

	/**
	 * The UMOB ad callbacks are left empty; onCreate registers this activity for them through
	 * setAdListener.
	 */
	@Override
	public void onADClick(UMOBAdView adView) {
	}

	@Override
	public void onFailedToReceiveFreshAd(UMOBAdView adView) {
	}

	@Override
	public void onReceivedAd(UMOBAdView adView) {
	}
}
