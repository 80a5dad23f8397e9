/*
 * Plays an intro animation screen over a background, with background music and a fan of rotating
 * light rays. loadRes must run before logic and paint, since both use the background bitmap and
 * the animation player it creates. Each logic call updates the animation, turns the eight rays and
 * counts frames. Once the animation stops playing, paint draws translucent triangles from the
 * bottom centre to each ray's end point, under the animation. After more than 30 frames, lifting a
 * touch switches to GameMainMenuScreen. hideNotify and showNotify pause and resume the music, and
 * resuming depends on GameMainMenuScreen.isMusicOpen.
 */
package com.galdanex.a04.screen;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galdanex.a04.anu.AnuData;
import com.galdanex.a04.anu.AnuPlayer;
import com.galdanex.a04.game.GameConst;
import com.galdanex.a04.game.GameTools;
import com.galdanex.a04.tools.CollisionTools;
import com.galdanex.a04.tools.DeviceConfig;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;
import com.galdanex.a04.tools.MathTools;
import com.galdanex.a04.tools.MusicTools;

/**
 * @file CgScreen.java
 * @brief CG动画画面
 */
public class CgScreen extends StandardScreen
{
	// -----------------------------------------------------------------------------------------

	private Bitmap img_background; // Background PNG

	// 射线
	private int ray_r = DeviceConfig.WIDTH_HALF;
	/**
	 * Starting angles in degrees, set 45 apart so the eight rays begin evenly spread; logicRay
	 * changes them by 10 per frame.
	 */
	private int ray_radian = 270;
	private int ray_radian02 = 225;
	private int ray_radian03 = 180;
	private int ray_radian04 = 135;
	private int ray_radian05 = 90;
	private int ray_radian06 = 45;
	private int ray_radian07 = 315;
	private int ray_radian08 = 360;

	/**
	 * These preset end points last only until logicRay first recomputes each ray. ray_radian08
	 * starts at 360, so its preset point stays until it has been wrapped to 0 and then advanced.
	 */
	private int ray_X = DeviceConfig.WIDTH_HALF;
	private int ray_Y = 0;

	private int ray_X02 = DeviceConfig.WIDTH_HALF + 200;
	private int ray_Y02 = 100;

	private int ray_X03 = DeviceConfig.WIDTH_HALF + 400;
	private int ray_Y03 = DeviceConfig.HEIGHT_HALF;

	private int ray_X04 = DeviceConfig.WIDTH_HALF + 600;
	private int ray_Y04 = DeviceConfig.HEIGHT;

	private int ray_X05 = DeviceConfig.WIDTH_HALF + 800;
	private int ray_Y05 = DeviceConfig.HEIGHT;

	private int ray_X06 = DeviceConfig.WIDTH_HALF - 200;
	private int ray_Y06 = 100;

	private int ray_X07 = DeviceConfig.WIDTH_HALF - 400;
	private int ray_Y07 = DeviceConfig.HEIGHT_HALF;

	private int ray_X08 = DeviceConfig.WIDTH_HALF - 600;
	private int ray_Y08 = DeviceConfig.HEIGHT;

	// 动画流程显示变量
	private boolean isPlayer;

	/**
	 * Goes true once m_nFrameCounter passes 30 and is never cleared here, so a touch can leave
	 * this screen only from then on.
	 */
	private boolean isSkip;

	private AnuData gameMenuBackData; // 动画数据
	// 动画player

	private AnuPlayer gameMenuBackPlayer;

	private String m_MusicCg; // MUSIC CG音乐

	// -----------------------------------------------------------------------------------------
	/**
	 * @brief 加载资源
	 */
	@Override public void loadRes() {
		// If any load here throws, the trace is printed and the fields after the failing call stay
		// unassigned. The music setup below still runs.
		try
		{
			// 加载背景图片
			img_background = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU + "/background" + ".png");
			// 读取anu动画
			String tmp_sAnuPath = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU + "/gameMenuBack";
			// The animation is built from the .anu file and from a resource list read from a .txt
			// file with the same base path.
			gameMenuBackData = new AnuData(tmp_sAnuPath + ".anu", GameTools.loadResList(tmp_sAnuPath + ".txt"), false, true);
			gameMenuBackPlayer = new AnuPlayer(gameMenuBackData, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
			gameMenuBackPlayer.setAnimation(0, 0);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// 加载音乐资源
		m_MusicCg = "Sound/cgMusic.mp3";
		// The music is always created, but it only starts here when the main menu's music flag is
		// on.
		MusicTools.createMusic(m_MusicCg);
		if(GameMainMenuScreen.isMusicOpen) MusicTools.playMusic(m_MusicCg, true);
	}

	/**
	 * @brief 射线运动逻辑
	 */
	private void logicRay()
	{
		// Each angle below 360 steps 10 degrees; its end point lies ray_r from the screen centre.
		// The product is shifted right 12 bits, which divides by 4096: 983040 >> 12 = 240.
		if(ray_radian < 360)
		{
			ray_radian += 10;
			ray_X = DeviceConfig.WIDTH_HALF + ((MathTools.cos(ray_radian) * ray_r) >> 12);
			ray_Y = DeviceConfig.HEIGHT_HALF + ((MathTools.sin(ray_radian) * ray_r) >> 12);
		}

		if(ray_radian02 < 360)
		{
			ray_radian02 += 10;
			ray_X02 = DeviceConfig.WIDTH_HALF + ((MathTools.cos(ray_radian02) * ray_r) >> 12);
			ray_Y02 = DeviceConfig.HEIGHT_HALF + ((MathTools.sin(ray_radian02) * ray_r) >> 12);
		}

		if(ray_radian03 < 360)
		{
			ray_radian03 += 10;
			ray_X03 = DeviceConfig.WIDTH_HALF + ((MathTools.cos(ray_radian03) * ray_r) >> 12);
			ray_Y03 = DeviceConfig.HEIGHT_HALF + ((MathTools.sin(ray_radian03) * ray_r) >> 12);
		}

		if(ray_radian04 < 360)
		{
			ray_radian04 += 10;
			ray_X04 = DeviceConfig.WIDTH_HALF + ((MathTools.cos(ray_radian04) * ray_r) >> 12);
			ray_Y04 = DeviceConfig.HEIGHT_HALF + ((MathTools.sin(ray_radian04) * ray_r) >> 12);
		}

		if(ray_radian05 < 360)
		{
			ray_radian05 += 10;
			ray_X05 = DeviceConfig.WIDTH_HALF + ((MathTools.cos(ray_radian05) * ray_r) >> 12);
			ray_Y05 = DeviceConfig.HEIGHT_HALF + ((MathTools.sin(ray_radian05) * ray_r) >> 12);
		}

		if(ray_radian06 < 360)
		{
			ray_radian06 += 10;
			ray_X06 = DeviceConfig.WIDTH_HALF + ((MathTools.cos(ray_radian06) * ray_r) >> 12);
			ray_Y06 = DeviceConfig.HEIGHT_HALF + ((MathTools.sin(ray_radian06) * ray_r) >> 12);
		}

		if(ray_radian07 < 360)
		{
			ray_radian07 += 10;
			ray_X07 = DeviceConfig.WIDTH_HALF + ((MathTools.cos(ray_radian07) * ray_r) >> 12);
			ray_Y07 = DeviceConfig.HEIGHT_HALF + ((MathTools.sin(ray_radian07) * ray_r) >> 12);
		}

		if(ray_radian08 < 360)
		{
			ray_radian08 += 10;
			ray_X08 = DeviceConfig.WIDTH_HALF + ((MathTools.cos(ray_radian08) * ray_r) >> 12);
			ray_Y08 = DeviceConfig.HEIGHT_HALF + ((MathTools.sin(ray_radian08) * ray_r) >> 12);
		}

		// Because this is an else-if chain, each call wraps only the first ray in this order that
		// has reached 360. Any other ray at 360 is skipped by the update blocks above and keeps
		// its last end point until a later call wraps it.
		if(ray_radian >= 360)
		{
			ray_radian = 0;
		}
		else if(ray_radian02 >= 360)
		{
			ray_radian02 = 0;
		}
		else if(ray_radian03 >= 360)
		{
			ray_radian03 = 0;
		}
		else if(ray_radian04 >= 360)
		{
			ray_radian04 = 0;
		}
		else if(ray_radian05 >= 360)
		{
			ray_radian05 = 0;
		}
		else if(ray_radian06 >= 360)
		{
			ray_radian06 = 0;
		}
		else if(ray_radian07 >= 360)
		{
			ray_radian07 = 0;
		}
		else if(ray_radian08 >= 360)
		{
			ray_radian08 = 0;
		}
	}

	/**
	 * @brief 逻辑
	 */
	@Override public void logic() {
		// 动画效果循环
		gameMenuBackPlayer.update();

		// isPlayer latches true the first time the animation reports it is not playing, and
		// nothing here resets it, so the rays stay visible from then on.
		if(!gameMenuBackPlayer.isPlaying())
		{
			isPlayer = true;
		}

		logicRay();

		// m_nFrameCounter comes from StandardScreen. Skipping is allowed from the call that takes
		// it past 30, which is 31 logic calls if it starts at 0.
		++m_nFrameCounter;
		if(m_nFrameCounter > 30) 
		{
			isSkip = true;
		}
	}

	/**
	 * @brief 捕捉事件
	 */
	@Override public void onKey(KeyEvent event) {}

	/**
	 * @brief 捕捉事件
	 */
	@Override public void onTouchEvent(MotionEvent event) {
		int tmp_nX = (int)event.getX(); // 触屏位置 x
		int tmp_nY = (int)event.getY(); // 触屏位置 y

		// 点击事件
		switch(event.getAction())
		{
		// Only a touch release is acted on. The area test spans the whole screen, so a release
		// anywhere on screen counts once isSkip is set.
		case MotionEvent.ACTION_UP:
			// 跳过动画
			if(isSkip && CollisionTools.inArea(tmp_nX, tmp_nY, 0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT))
			{
				// The clear flag is set and the music paused before the screen switch, so the next
				// screen starts with this screen's music stopped.
				m_bIsClearAll = true; // 清除所有bitmap数据
				MusicTools.pauseMusic(m_MusicCg);
				// 进入下一跳
				ScreenManager.setCurrentScreen(new GameMainMenuScreen());
			}
			break;
		}
	}

	// -----------------------------------------------------------------------------------------
	/**
	 * @brief 绘制
	 */
	@Override public void paint(Graphics g) {
		// 绘制背景
		int gameMenuBackWidth = img_background.getWidth();
		// The background is tiled across the width: whole widths that fit, plus one more to cover
		// the remainder. For example, with an 800-wide screen and a 300-wide image, 800 / 300 = 2,
		// so three copies are drawn at x = 0, 300 and 600.
		int gameMenuBack = DeviceConfig.WIDTH / gameMenuBackWidth;
		for(int i = 0; i < gameMenuBack + 1; i++)
		{
			g.drawImage(img_background, i * gameMenuBackWidth, 0, 4097);
		}

		// 绘制线
		if(isPlayer)
		{
			g.setColor(0x50FFFFFF);
			// Each triangle has its apex at the bottom centre and a horizontal base at the ray's
			// y, spread around the ray's x by a fixed per-ray amount. For ray 02 the base runs
			// from x - 80 to x + 160.
			g.fillTriangle(DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT, (ray_X - 100), ray_Y, (ray_X + 100), ray_Y);
			g.fillTriangle(DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT, (ray_X02 - 80), ray_Y02, (ray_X02 + 160), ray_Y02);
			g.fillTriangle(DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT, (ray_X03 - 40), ray_Y03, (ray_X03 + 240), ray_Y03);
			g.fillTriangle(DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT, (ray_X04 - 40), ray_Y04, (ray_X04 + 280), ray_Y04);
			g.fillTriangle(DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT, (ray_X05 - 100), ray_Y05, (ray_X05 + 100), ray_Y05);
			g.fillTriangle(DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT, (ray_X06 - 80), ray_Y06, (ray_X06 + 160), ray_Y06);
			g.fillTriangle(DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT, (ray_X07 - 40), ray_Y07, (ray_X07 + 240), ray_Y07);
			g.fillTriangle(DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT, (ray_X08 - 40), ray_Y08, (ray_X08 + 280), ray_Y08);
			// 还原颜色
			g.setColor(0xFFFFFFFF);
		}

		// The animation is painted last, so it sits on top of the background and the rays.
		gameMenuBackPlayer.paint(g, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
	}

	/**
	 * @brief 销毁资源
	 */
	@Override public void releaseRes() {
		// After this, gameMenuBackPlayer and img_background are null, so logic and paint must not
		// run again unless loadRes runs first.
		img_background = null;
		gameMenuBackPlayer.destroyAll();
		gameMenuBackPlayer = null;
	}

	/**
	 * Pausing on hide is unconditional.
	 */
	@Override public void hideNotify() {
		super.hideNotify();
		MusicTools.pauseMusic(m_MusicCg);
	}

	@Override public void showNotify() {
		super.showNotify();
		// Resuming on show checks the music flag again, so music that has been turned off stays
		// silent.
		if(GameMainMenuScreen.isMusicOpen) MusicTools.playMusic(m_MusicCg, true);
	}
}
