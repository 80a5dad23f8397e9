package com.galdanex.a04.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 画笔: draws on the Canvas with the Paint ScreenManager hands it. Anchors are bit sets: 0x10
 * centres and 0x100 right-aligns across, 0x10000 centres and 0x100000 bottom-aligns down; without
 * them the point is the left or top edge (4097 top-left, 65552 centred).
 */
public class Graphics {

	public static final int ANCHOR_HCENTER = 0x10;
	public static final int ANCHOR_RIGHT = 0x100;
	public static final int ANCHOR_VCENTER = 0x10000;
	public static final int ANCHOR_BOTTOM = 0x100000;

	private Canvas m_oCanvas;
	private Paint m_oPaint;
	// save count under the current clip; setClip goes back to it before clipping anew
	private int m_nClipSave;

	public void setCanvas(Canvas canvas) {
		m_oCanvas = canvas;
		m_nClipSave = canvas.save();
	}

	public Canvas getCanvas() {
		return m_oCanvas;
	}

	public void setPaint(Paint paint) {
		m_oPaint = paint;
	}

	public Paint getPaint() {
		return m_oPaint;
	}

	public int getFontHeight() {
		Paint.FontMetrics tmp_fm = m_oPaint.getFontMetrics();
		return (int) Math.ceil(tmp_fm.descent - tmp_fm.ascent);
	}

	public void setColor(int nColor) {
		m_oPaint.setColor(nColor);
	}

	/**
	 * 设置裁剪区: replaces the previous clip, which holds until the next setClip.
	 */
	public void setClip(int nX, int nY, int nW, int nH) {
		m_oCanvas.restoreToCount(m_nClipSave);
		m_nClipSave = m_oCanvas.save();
		m_oCanvas.clipRect(nX, nY, nX + nW, nY + nH);
	}

	public void drawImage(Bitmap bitmap, int nX, int nY, int nAnchor) {
		m_oCanvas.drawBitmap(bitmap, anchorX(nX, bitmap.getWidth(), nAnchor),
				anchorY(nY, bitmap.getHeight(), nAnchor), m_oPaint);
	}

	public void drawImage(Bitmap bitmap, Matrix matrix) {
		m_oCanvas.drawBitmap(bitmap, matrix, m_oPaint);
	}

	public void drawString(String sText, int nX, int nY, int nAnchor) {
		Paint.FontMetrics tmp_fm = m_oPaint.getFontMetrics();
		int tmp_nH = (int) Math.ceil(tmp_fm.descent - tmp_fm.ascent);
		float tmp_fTop = anchorY(nY, tmp_nH, nAnchor);
		m_oCanvas.drawText(sText, anchorX(nX, (int) m_oPaint.measureText(sText), nAnchor),
				tmp_fTop - tmp_fm.ascent, m_oPaint);
	}

	public void drawLine(float fX1, float fY1, float fX2, float fY2) {
		m_oCanvas.drawLine(fX1, fY1, fX2, fY2, m_oPaint);
	}

	public void fillTriangle(int nX1, int nY1, int nX2, int nY2, int nX3, int nY3) {
		Path tmp_path = new Path();
		tmp_path.moveTo(nX1, nY1);
		tmp_path.lineTo(nX2, nY2);
		tmp_path.lineTo(nX3, nY3);
		tmp_path.close();
		Paint.Style tmp_style = m_oPaint.getStyle();
		m_oPaint.setStyle(Paint.Style.FILL);
		m_oCanvas.drawPath(tmp_path, m_oPaint);
		m_oPaint.setStyle(tmp_style);
	}

	private static int anchorX(int nX, int nW, int nAnchor) {
		if ((nAnchor & ANCHOR_HCENTER) != 0) {
			return nX - (nW >> 1);
		} else if ((nAnchor & ANCHOR_RIGHT) != 0) {
			return nX - nW;
		}
		return nX;
	}

	private static int anchorY(int nY, int nH, int nAnchor) {
		if ((nAnchor & ANCHOR_VCENTER) != 0) {
			return nY - (nH >> 1);
		} else if ((nAnchor & ANCHOR_BOTTOM) != 0) {
			return nY - nH;
		}
		return nY;
	}
}
