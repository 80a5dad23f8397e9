/*
 * Shows a single shared loading bar for another screen and ends that screen's loading state. The
 * caller passes the target screen to initLoading, calls refreshLoading once per step and
 * refreshFinish at the end; each of these forces a repaint. In auto mode, logic clears the
 * target's m_bIsLoading once loading has finished. Otherwise a key or touch after the finish
 * clears it.
 */
package com.galdanex.a04.screen;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galdanex.a04.game.GameConst;
import com.galdanex.a04.tools.DeviceConfig;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;

import java.io.IOException;

/**
 * @file LoadingScreen.java
 * @brief 用于实现Loading表现 或 过滤屏幕事件输入
 * @details
 */
public class LoadingScreen extends StandardScreen
{
	/** 定义本类唯一实例化方式 */
	public static final LoadingScreen	m_oLoadingScreen	= new LoadingScreen();

	/** 存储当前正在加载的场景 */
	private StandardScreen				m_oCurrStandardScreen;

	/** 是否结束加载任务 */
	private boolean						m_bLoadingFinish;

	/** 是否交由加载线程控制结束 */
	private boolean						m_bAutoFinish;

	/** 是否采用透明过渡方式 */
	private boolean						m_bAlpha;

	// -----------------------------------------------------------------------------------------
	//
	// Loading部分
	//
	// -----------------------------------------------------------------------------------------

	private static final String			MSG_LOADING			= "加载中";
	private static final String			MSG_LOADING_AUTO	= "按任意键继续";
	private static final String			MSG_LOADING_FINISH	= "载入完毕";

	// -----------------------------------------------------------------------------------------

	/** loadingUI层资源 */
	private Bitmap[]						m_aBmpLoad;
	/** loadingUI层每次递增量 */
	private int							m_nLoadTempTip;
	/** loadingUI层被擦除宽度 */
	private int							m_nLoadCurrTip;
	/** loadingUI层矩形左上角 */
	private int							m_nLoadTipX;
	private int							m_nLoadTipY;
	/** loadingUI层矩形大小 */
	private int							m_nLoadTipW;
	private int							m_nLoadTipH;

	/**
	 * @brief 构造函数私有，保证单一实例化对象
	 */
	private LoadingScreen()
	{
		// The static instance runs this when the class loads, so DeviceConfig's size and resource
		// path must already be set by then.
		initAll();
	}

	/**
	 * @brief 初始化Loading层
	 */
	@Override public void initAll()
	{
		// loadRes must come first, because the bar size is read from bitmaps 1 and 2.
		loadRes();
		// 针对Resources资源Load提取
		m_nLoadTipW = (m_aBmpLoad[1].getWidth() * 3) >> 2;
		m_nLoadTipH = m_aBmpLoad[2].getHeight();
		// 居中位置
		m_nLoadTipX = (DeviceConfig.WIDTH - m_nLoadTipW) >> 1;
		m_nLoadTipY = (DeviceConfig.HEIGHT - m_nLoadTipH) >> 1;
	}

	// -----------------------------------------------------------------------------------------
	/**
	 * @brief 销毁Loading层
	 */
	@Override public void destroyAll()
	{
		releaseRes();
	}

	/**
	 * @brief 加载LoadingScreen静态资源
	 * @details Loading默认使用内置资源
	 */
	@Override public void loadRes()
	{
		m_aBmpLoad = new Bitmap[4];
		// The first IOException ends the block, leaving later entries null, and initAll then reads
		// entries 1 and 2.
		try
		{
			m_aBmpLoad[0] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_PUBLIC + "/BG0" + ".png");
			m_aBmpLoad[1] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_EXAM + "/BlackBoard" + ".png");
			m_aBmpLoad[2] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_LOADING + "/LoadingLine" + ".png");
			m_aBmpLoad[3] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_LOADING + "/Eraser" + ".png");
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @brief 销毁LoadingScreen静态资源
	 */
	@Override public void releaseRes()
	{
		// Only the target screen is forgotten; the bitmaps are kept for the next loading session.
		m_oCurrStandardScreen = null;
		// 加载的资源是系统内置和临时资源，暂不释放
	}

	// -----------------------------------------------------------------------------------------
	/**
	 * @brief 响应用户触屏消息
	 * @details 结束本Screen，并执行相关的内容
	 * @param event 响应指定的OnTouch事件
	 */
	@Override public void onTouchEvent(MotionEvent event) {
		if(!m_bAutoFinish)
		{
			// The touch is routed to onKey with a null event, which onKey never reads.
			onKey(null);
		}
	}// -----------------------------------------------------------------------------------------

	/**
	 * @brief 响应用户键盘消息
	 * @details 结束本Screen
	 */
	@Override public void onKey(KeyEvent event) {
		// This applies in manual mode only, and only after refreshFinish.
		if(!m_bAutoFinish && m_bLoadingFinish)
		{
			// 当Loading结束，结束加载状态
			m_oCurrStandardScreen.m_bIsLoading = false;
		}
	}// -----------------------------------------------------------------------------------------

	/**
	 * @brief 逻辑
	 */
	@Override public void logic()
	{
		// In auto mode nothing but refreshFinish is needed; the next logic call releases the
		// target screen.
		if(m_bAutoFinish && m_bLoadingFinish)
		{
			m_oCurrStandardScreen.m_bIsLoading = false;
		}
	}

	// -----------------------------------------------------------------------------------------

	/**
	 * @brief 开始载入数据
	 * @details 自动赋与存储参数
	 * @param currStandardScreen 存储切入调用LoadingScreen的场景
	 * @param isAutoFinish 是否由子线程完成Loading任务
	 * @param isAlpha 是否以alpha进行透明显示
	 */
	public void initLoading(StandardScreen currStandardScreen, boolean isAutoFinish, boolean isAlpha)
	{
		// These are reset at each start, so the first step already shows WIDTH / 16.
		m_bLoadingFinish = false;

		// 定义当前Loading label
		m_nLoadTempTip = DeviceConfig.WIDTH >> 4;
		m_nLoadCurrTip = 0;

		m_oCurrStandardScreen = currStandardScreen;
		m_bAutoFinish = isAutoFinish;
		m_bAlpha = isAlpha;
	}

	/**
	 * @brief 更新Loading表现的Label
	 */
	public void refreshLoading()
	{
		// 定义当前Loading label
		m_nLoadTempTip += DeviceConfig.WIDTH >> 4;
		// Each refresh adds WIDTH / 16 and caps the value at the bar width. With WIDTH 800 and a
		// 480-wide bar, the steps go 50, 100, up to 450, then 500 >= 480 gives the full 480.
		m_nLoadCurrTip = m_nLoadTempTip < m_nLoadTipW ? m_nLoadTempTip % m_nLoadTipW : m_nLoadTipW;
		ScreenManager.forceRefresh();
	}

	/**
	 * @brief 最后Loading的完成
	 */
	public void refreshFinish()
	{
		m_bLoadingFinish = true;
		// Finishing always fills the bar, however many steps were shown.
		m_nLoadCurrTip = m_nLoadTipW;
		ScreenManager.forceRefresh();
	}

	// -----------------------------------------------------------------------------------------

	/**
	 * @brief 绘制loading状态的画面
	 * @param g 画刷
	 */
	@Override public void paint(Graphics g)
	{
		// The paint order is tiled background, blackboard, clipped bar and eraser, with the clip
		// reset between layers.
		GraphicsTools.resetScreen(g);
		// 绘制背景
		g.setColor(0xFFFFFFFF);
		GraphicsTools.drawTileBG(g, m_aBmpLoad[0], 0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT);

		GraphicsTools.resetScreen(g);
		// 绘制黑板
		g.drawImage(m_aBmpLoad[1], DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF, 65552);

		// 绘制进度条
		g.setClip(m_nLoadTipX + m_nLoadCurrTip, m_nLoadTipY, (m_nLoadTipW - m_nLoadCurrTip), m_nLoadTipH);
		// The clip starts at the progress point, so only the part of the bar to its right is
		// drawn. At full progress the clip width is 0 and the line vanishes.
		GraphicsTools.drawTileBG(g, m_aBmpLoad[2], m_nLoadTipX, m_nLoadTipY, m_nLoadTipW, m_nLoadTipH);

		// The clip is reset so the eraser, drawn at the progress point, is not cut off.
		GraphicsTools.resetScreen(g);
		// 绘制节点
		g.drawImage(m_aBmpLoad[3], (m_nLoadTipX + m_nLoadCurrTip), DeviceConfig.HEIGHT_HALF, 65552);
	}
}
