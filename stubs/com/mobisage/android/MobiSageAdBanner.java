/*
 * Stand-in for the MobiSage ad SDK's banner (the SDK itself is not to be had here). It reaches no
 * network and holds no ad: an empty 240×40 strip, hidden until first shown, that tells its
 * listener when it is shown or hidden. MainActivity's rotation thread sets its visibility, so a
 * call from another thread is handed to the main thread, as a view must be changed there.
 */
package com.mobisage.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class MobiSageAdBanner extends ViewGroup {

	/** Banner size in pixels. */
	public static final int BANNER_WIDTH = 240;
	public static final int BANNER_HEIGHT = 40;

	private final Handler m_oMainHandler = new Handler(Looper.getMainLooper());
	private IMobiSageAdViewListener m_oListener;

	public MobiSageAdBanner(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
		// no ad has come yet
		super.setVisibility(INVISIBLE);
	}

	public void setMobiSageAdViewListener(IMobiSageAdViewListener listener) {
		m_oListener = listener;
	}

	@Override
	public void setVisibility(final int visibility) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			m_oMainHandler.post(new Runnable() {
				@Override
				public void run() {
					setVisibility(visibility);
				}
			});
			return;
		}
		boolean tmp_bChanged = visibility != getVisibility();
		super.setVisibility(visibility);
		if (tmp_bChanged && m_oListener != null) {
			if (visibility == VISIBLE) {
				m_oListener.onMobiSageAdViewShow(this);
			} else {
				m_oListener.onMobiSageAdViewHide(this);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(BANNER_WIDTH, BANNER_HEIGHT);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, 0, r - l, b - t);
		}
	}
}
