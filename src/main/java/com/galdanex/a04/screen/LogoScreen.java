/*
 * Shows a single logo image centred on a white screen, then after a fixed number of frames marks
 * itself for release and hands control to CgScreen through ScreenManager.
 */
package com.galdanex.a04.screen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galdanex.a04.game.GameConst;
import com.galdanex.a04.tools.DeviceConfig;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;

import java.io.IOException;

public class LogoScreen extends StandardScreen {

	private Bitmap m_aBmpLogo[];
	private int m_nLogoCnt;

	@Override
	public void loadRes() {
		// One logo is loaded; the array is sized from this count.
		m_nLogoCnt = 1;
		m_aBmpLogo = new Bitmap[m_nLogoCnt];
		try {
			for (int i = 0; i < m_nLogoCnt; i++) {
				m_aBmpLogo[0] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_LOGO + "/Logo" + i + ".png");
			}
		} catch (IOException e) {
			// A failed load only prints the trace, so the array slot stays null.
			e.printStackTrace();
		}
	}

	@Override
	public void releaseRes() {
		m_aBmpLogo = null;
		System.gc();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public void onKey(KeyEvent keyEvent) {
		
	}

	@Override
	public void logic() {
		m_nFrameCounter++;
		// The counter is bumped once per logic call, so the switch happens on the 31st frame,
		// about 3.1 seconds at ScreenManager's default 100 ms interval.
		if( m_nFrameCounter > 30 ){
			// Setting the flag before switching lets ScreenManager release this screen's resources
			// during the switch, and stops it from receiving input, logic or paint afterwards.
			m_bIsClearAll = true;
			ScreenManager.setCurrentScreen(new CgScreen());
		}
	}

	@Override
	public void paint(Graphics g) {
		GraphicsTools.fillScreen(g, Color.WHITE);
		// 居中绘制
		g.drawImage(m_aBmpLogo[ 0 ], DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF, 65552);
	}

}
