/*
 * Stand-in for the UMOB ad SDK's banner view (the SDK itself is not to be had here). It reaches no
 * network and shows no ad: a banner-high strip in the background colour MainActivity sets, at the
 * opacity it sets, with "广告" in its text colour.
 */
package cn.umob.android.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class UMOBAdView extends View {

	/** Banner height in pixels. */
	public static final int BANNER_HEIGHT = 48;

	private final Paint m_oTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int m_nBackgroundColor = Color.WHITE;
	private int m_nTransparent = 255;
	private int m_nRequestInterval;
	private UMOBAdListener m_oListener;

	public UMOBAdView(Context context) {
		super(context);
		m_oTextPaint.setTextSize(BANNER_HEIGHT / 2);
		m_oTextPaint.setTextAlign(Paint.Align.CENTER);
		applyBackground();
	}

	public void setAdListener(UMOBAdListener listener) {
		m_oListener = listener;
	}

	/** @param sColor "#aarrggbb" or "#rrggbb" */
	public void setBackgroundColor(String sColor) {
		m_nBackgroundColor = Color.parseColor(sColor);
		applyBackground();
	}

	public void setTextColor(String sColor) {
		m_oTextPaint.setColor(Color.parseColor(sColor));
		invalidate();
	}

	/** @param nTransparent opacity of the background, 0 (clear) to 255 (opaque) */
	public void setTransparent(int nTransparent) {
		m_nTransparent = nTransparent;
		applyBackground();
	}

	/** @param nSeconds how often a real banner would ask for a new ad */
	public void setRequestInterval(int nSeconds) {
		m_nRequestInterval = nSeconds;
	}

	private void applyBackground() {
		super.setBackgroundColor((m_nTransparent << 24) | (m_nBackgroundColor & 0xFFFFFF));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), BANNER_HEIGHT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText("广告", getWidth() / 2f, BANNER_HEIGHT * 2 / 3f, m_oTextPaint);
	}
}
