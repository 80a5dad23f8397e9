/*
 * Base class for screens run by ScreenManager: initAll loads resources when a screen is switched
 * in, each frame calls onTouchEvent, onKey, logic and paint in that order, and destroyAll releases
 * resources during a switch once m_bIsClearAll is set. Subclasses supply all six hooks.
 */
package com.galdanex.a04.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galdanex.a04.element.StandardElement;
import com.galdanex.a04.listener.AcceptedEvent;
import com.galdanex.a04.tools.Graphics;

public abstract class StandardScreen extends StandardElement implements AcceptedEvent {

	public int m_nStatus = 0;
	public int m_nOldStatus = 0;

	public int m_nFrameCounter = 0;

	public boolean m_bIsLoading = true;
	/**
	 * Once set, ScreenManager stops delivering input, logic and paint to this screen.
	 */
	public boolean m_bIsClearAll = false;
	public boolean m_bIsInterrupt = false;

	public StandardScreen m_oReturnScreen = null;

	public abstract void loadRes();

	public abstract void releaseRes();

	public abstract void onTouchEvent(MotionEvent event);

	public abstract void onKey(KeyEvent keyEvent);

	public abstract void logic();

	public abstract void paint(Graphics g);

	@Override
	public void initAll() {
		loadRes();
	}

	@Override
	public void destroyAll() {
		releaseRes();
	}

	public void hideNotify() {
	}

	public void showNotify() {
	}

	public void setStatus(int nStatus) {
		m_nStatus = nStatus;
	}

	@Override
	public void acceptedEvent(Object oEvent) {

	}
	
	public String getClipImgName(String img, int index){
		return "";
	}

}
