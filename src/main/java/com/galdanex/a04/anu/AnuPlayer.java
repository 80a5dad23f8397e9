package com.galdanex.a04.anu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;

/**
 ** 动画播放器: plays one AnuData standing at (x, y). An animation is a row of
 * m_anAnimationPool (its first and last frame-pool index); a frame names a clip set of
 * m_an3FrameClipPool, each entry an element index, x, y and flag.
 */
public class AnuPlayer {

	private AnuData m_oAnuData;
	private int m_nX;
	private int m_nY;

	// 当前动画和动画中的帧
	private int m_nAnimation;
	private int m_nFrame;
	private boolean m_bPlaying;

	public AnuPlayer(AnuData anuData, int nX, int nY) {
		m_oAnuData = anuData;
		m_nX = nX;
		m_nY = nY;
		setAnimation(0, 0);
	}

	/**
	 * 设置动画: shows frame nFrame of animation nAnimation and plays on from there.
	 */
	public void setAnimation(int nAnimation, int nFrame) {
		m_nAnimation = nAnimation;
		m_nFrame = nFrame;
		m_bPlaying = true;
	}

	public void setFrame(int nFrame) {
		m_nFrame = nFrame;
	}

	/**
	 * 下一帧: at the last frame the animation stays there and stops playing.
	 */
	public void update() {
		int tmp_nLast = m_oAnuData.m_anAnimationPool[m_nAnimation][1] - m_oAnuData.m_anAnimationPool[m_nAnimation][0];
		if (m_nFrame < tmp_nLast) {
			m_nFrame++;
		}
		if (m_nFrame >= tmp_nLast) {
			m_bPlaying = false;
		}
	}

	public boolean isPlaying() {
		return m_bPlaying;
	}

	/**
	 * 碰撞框: {x, y, w, h} of the n-th positioner rectangle of the current frame, on the screen for
	 * the position the player stands at; null when the frame has fewer.
	 */
	public int[] getCollision(int n) {
		int[][] tmp_an2Clips = currentClips();
		for (int i = 0; i < tmp_an2Clips.length; i++) {
			if (tmp_an2Clips[i][3] == AnuData.POSITIONERRECTANGLE_FLAG && n-- == 0) {
				int[] tmp_anSize = m_oAnuData.m_an2ClipCollision[tmp_an2Clips[i][0]];
				return new int[] { m_nX + tmp_an2Clips[i][1], m_nY + tmp_an2Clips[i][2], tmp_anSize[0], tmp_anSize[1] };
			}
		}
		return null;
	}

	/**
	 * 绘制当前帧 at (x, y). Shapes are drawn in their record's colour; the paint's colour and style
	 * are restored afterwards.
	 */
	public void paint(Graphics g, int nX, int nY) {
		Canvas tmp_canvas = g.getCanvas();
		Paint tmp_paint = g.getPaint();
		int tmp_nColor = tmp_paint.getColor();
		Paint.Style tmp_style = tmp_paint.getStyle();
		int[][] tmp_an2Clips = currentClips();
		for (int i = 0; i < tmp_an2Clips.length; i++) {
			int tmp_nIndex = tmp_an2Clips[i][0];
			int tmp_nX = nX + tmp_an2Clips[i][1];
			int tmp_nY = nY + tmp_an2Clips[i][2];
			int tmp_nFlag = tmp_an2Clips[i][3];
			int[] tmp_anRecord;
			switch (tmp_nFlag) {
			case AnuData.ELLIPSE_FLAG_NONE:
			case AnuData.ELLIPSE_FLAG_FILLED:
				// w, h, start angle, arc angle, colour
				tmp_anRecord = m_oAnuData.m_an2ClipEllipse[tmp_nIndex];
				setShape(tmp_paint, tmp_anRecord[4], tmp_nFlag == AnuData.ELLIPSE_FLAG_FILLED);
				tmp_canvas.drawArc(new RectF(tmp_nX, tmp_nY, tmp_nX + tmp_anRecord[0], tmp_nY + tmp_anRecord[1]),
						-tmp_anRecord[2], -tmp_anRecord[3], tmp_nFlag == AnuData.ELLIPSE_FLAG_FILLED, tmp_paint);
				break;
			case AnuData.LINE_FLAG:
				// end offset x, y, colour
				tmp_anRecord = m_oAnuData.m_an2ClipLine[tmp_nIndex];
				setShape(tmp_paint, tmp_anRecord[2], false);
				tmp_canvas.drawLine(tmp_nX, tmp_nY, tmp_nX + tmp_anRecord[0], tmp_nY + tmp_anRecord[1], tmp_paint);
				break;
			case AnuData.RECTANGLE_FLAG_NONE:
			case AnuData.RECTANGLE_FLAG_FILLED:
				// w, h, colour
				tmp_anRecord = m_oAnuData.m_an2ClipRect[tmp_nIndex];
				setShape(tmp_paint, tmp_anRecord[2], tmp_nFlag == AnuData.RECTANGLE_FLAG_FILLED);
				tmp_canvas.drawRect(tmp_nX, tmp_nY, tmp_nX + tmp_anRecord[0], tmp_nY + tmp_anRecord[1], tmp_paint);
				break;
			case AnuData.ROUNDEDRECTANGLE_FLAG_NONE:
			case AnuData.ROUNDEDRECTANGLE_FLAG_FILLED:
				// w, h, corner width, corner height, colour
				tmp_anRecord = m_oAnuData.m_an2ClipRoundRect[tmp_nIndex];
				setShape(tmp_paint, tmp_anRecord[4], tmp_nFlag == AnuData.ROUNDEDRECTANGLE_FLAG_FILLED);
				tmp_canvas.drawRoundRect(new RectF(tmp_nX, tmp_nY, tmp_nX + tmp_anRecord[0], tmp_nY + tmp_anRecord[1]),
						tmp_anRecord[2] >> 1, tmp_anRecord[3] >> 1, tmp_paint);
				break;
			case AnuData.POSITIONERRECTANGLE_FLAG:
				break;
			default:
				// 图片, mirrored as IMAGE_FLAG_HFLIP and IMAGE_FLAG_VFLIP say
				tmp_paint.setColor(tmp_nColor);
				drawClipImage(g, tmp_nIndex, tmp_nX, tmp_nY, tmp_nFlag);
				break;
			}
		}
		tmp_paint.setColor(tmp_nColor);
		tmp_paint.setStyle(tmp_style);
	}

	/**
	 * 释放
	 */
	public void destroyAll() {
		m_oAnuData.destroyAll();
		m_oAnuData = null;
	}

	private int[][] currentClips() {
		int tmp_nFrame = m_oAnuData.m_anAnimationPool[m_nAnimation][0] + m_nFrame;
		return m_oAnuData.m_an3FrameClipPool[m_oAnuData.m_an2FramePool[tmp_nFrame][0]];
	}

	private static void setShape(Paint paint, int nColor, boolean bFilled) {
		paint.setColor(0xFF000000 | nColor);
		paint.setStyle(bFilled ? Paint.Style.FILL : Paint.Style.STROKE);
	}

	private void drawClipImage(Graphics g, int nClip, int nX, int nY, int nFlag) {
		int[] tmp_anClip = m_oAnuData.m_an2ClipImg[nClip];
		Bitmap tmp_bmp;
		if (m_oAnuData.m_bSplitImg) {
			tmp_bmp = m_oAnuData.m_aImgClipImgBuf[tmp_anClip[5]];
			if (nFlag != AnuData.IMAGE_FLAG_NONE) {
				tmp_bmp = GraphicsTools.createImage(tmp_bmp, 0, 0, tmp_bmp.getWidth(), tmp_bmp.getHeight(), nFlag);
			}
		} else {
			tmp_bmp = GraphicsTools.createImage(m_oAnuData.m_aImgSource[tmp_anClip[0]], tmp_anClip[1], tmp_anClip[2],
					tmp_anClip[3], tmp_anClip[4], nFlag);
		}
		g.drawImage(tmp_bmp, nX, nY, 4097);
	}
}
