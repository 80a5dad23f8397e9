/*
 * Game helpers that load a UTF-8 text asset as an array of lines and draw numbers from a
 * horizontal strip of digit cells, clipping one cell at a time.
 */
package com.galdanex.a04.game;

import android.graphics.Bitmap;

import com.galdanex.a04.screen.ScreenManager;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * 将游戏常用的方法放到此处
 */
public class GameTools {

	/**
	 * Returns one entry per line with line terminators removed, an empty array for an empty file,
	 * or null if opening or reading throws IOException.
	 */
	public static String[] loadResList(String sPath) {
		String[] tmp_Result = null;
		Vector<String> tmp_Vector = new Vector<String>();
		InputStream tmp_in = null;
		BufferedReader tmp_br = null;
		try {
			tmp_in = ScreenManager.getAssetManager().open(sPath);
			tmp_br = new BufferedReader(new InputStreamReader(tmp_in, "UTF-8"));
			// 逐行读取
			String line;
			while ((line = tmp_br.readLine()) != null) {
				tmp_Vector.add(line);
			}
			int nCnt = tmp_Vector.size();
			tmp_Result = new String[nCnt];
			for (int t = 0; t < nCnt; t++) {
				tmp_Result[t] = tmp_Vector.get(t);
			}
			// 最后记得将得到的充源进行关闭
			tmp_br.close();
			tmp_in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tmp_Result;
	}
	
	/**
	 * Cell width is the bitmap width divided by nCnt. In digit mode, each character of nNum is
	 * drawn from its own cell, with a minus sign taken from cell 10. In bChar mode a single cell,
	 * numbered from 1, is drawn. The anchor bits then shift the whole run left or up from (nX,
	 * nY).
	 */
	public static void drawNum(Graphics g, Bitmap bmpNum, boolean bChar, int nNum, int nCnt,
			int nX, int nY, int nAnchor) {
		int nW = 0;
		int nH = 0;
		String sNum = String.valueOf(nNum);
		nW = bmpNum.getWidth() / nCnt;
		nH = bmpNum.getHeight();
		// For example, with nNum = -25 and a 110-pixel strip of 11 cells, nW is 10 and the run is
		// 3 × 10 = 30 pixels, so HCENTER moves xDest left by 15.
		int nLen = sNum.length() * nW;
		int xDest = nX;
		int yDest = nY;
		if (bChar) {
			// Draws cell nNum−1, so nNum is 1-based; anchors place the one cell.
			nLen = nW;
			nNum = nNum - 1;
		}
		//水平方向
		if ((nAnchor & Graphics.ANCHOR_HCENTER) == Graphics.ANCHOR_HCENTER) {
			xDest -= nLen >> 1;
		} else if ((nAnchor & Graphics.ANCHOR_RIGHT) == Graphics.ANCHOR_RIGHT) {
			xDest -= nLen;
		}
		//竖直方向
		if ((nAnchor & Graphics.ANCHOR_VCENTER) == Graphics.ANCHOR_VCENTER) {
			yDest -= nH >> 1;
		} else if ((nAnchor & Graphics.ANCHOR_BOTTOM) == Graphics.ANCHOR_BOTTOM) {
			yDest -= nH;
		}
		if (bChar) {
			g.setClip(xDest, yDest, nW, nH);
			// The clip shows only the target cell, and the bitmap is shifted left by nW × index so
			// that cell lands inside it; with nNum = 3 (index 2) and nW = 10, the image is drawn
			// at xDest − 20.
			g.drawImage(bmpNum, xDest - nW * nNum, yDest, 0x1001);
			GraphicsTools.resetScreen(g);
		} else {
			String tmp_sChar = "-";
			for (int t = 0; t < sNum.length(); t++) {
				int nNumTmp = 0;
				String sNumSet = sNum.substring(t, t + 1);
				// 负号在数字图片中位于第10格
				if (sNumSet.equals(tmp_sChar)) {
					nNumTmp = 10;
				} else {
					nNumTmp = Integer.valueOf(sNumSet);
				}
				// Each glyph is placed nW to the right of the one before it, so "-25" puts cells
				// 10, 2 and 5 at xDest, xDest + 10 and xDest + 20.
				int nXT = xDest + nW * t;
				g.setClip(nXT, yDest, nW, nH);
				g.drawImage(bmpNum, nXT - nW * nNumTmp, yDest, 0x1001);
				GraphicsTools.resetScreen(g);
			}
		}
	}
	
}
