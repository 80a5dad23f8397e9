package com.galdanex.a04.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.galdanex.a04.screen.ScreenManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class GraphicsTools {

	/**
	 * 读取图片 from the assets.
	 * @throws IOException when the asset is missing or is no image
	 */
	public static Bitmap createImage(String sPath) throws IOException {
		InputStream tmp_in = ScreenManager.getAssetManager().open(sPath);
		try {
			Bitmap tmp_bmp = BitmapFactory.decodeStream(tmp_in);
			if (tmp_bmp == null) {
				throw new IOException("not an image: " + sPath);
			}
			return tmp_bmp;
		} finally {
			tmp_in.close();
		}
	}

	/**
	 * 切图: the region (x, y, w, h) of the source; nTransform bit 2 mirrors it left to right and
	 * bit 4 top to bottom (AnuData's IMAGE_FLAG values), 0 keeps it as it is.
	 */
	public static Bitmap createImage(Bitmap bmpSource, int nX, int nY, int nW, int nH, int nTransform) {
		Matrix tmp_matrix = new Matrix();
		tmp_matrix.setScale((nTransform & 2) != 0 ? -1 : 1, (nTransform & 4) != 0 ? -1 : 1);
		return Bitmap.createBitmap(bmpSource, nX, nY, nW, nH, tmp_matrix, false);
	}

	public static void fillScreen(Graphics g, int nColor) {
		g.setColor(nColor);
		g.getCanvas().drawRect(0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT, g.getPaint());
	}

	/**
	 * 恢复整屏裁剪区
	 */
	public static void resetScreen(Graphics g) {
		g.setClip(0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT);
	}

	/**
	 * 平铺: repeats the bitmap from (x, y) over the rectangle, cut at its edges.
	 */
	public static void drawTileBG(Graphics g, Bitmap bitmap, int nX, int nY, int nW, int nH) {
		g.getCanvas().save();
		g.getCanvas().clipRect(nX, nY, nX + nW, nY + nH);
		for (int tmp_nY = nY; tmp_nY < nY + nH; tmp_nY += bitmap.getHeight()) {
			for (int tmp_nX = nX; tmp_nX < nX + nW; tmp_nX += bitmap.getWidth()) {
				g.drawImage(bitmap, tmp_nX, tmp_nY, 4097);
			}
		}
		g.getCanvas().restore();
	}

	/**
	 * Draws the bitmap centred on (x, y): mirrored left to right when asked, then turned by
	 * fDegrees and scaled by fScale.
	 */
	public static void drawRegion(Graphics g, Bitmap bitmap, int nX, int nY, boolean bMirror,
			float fDegrees, float fScale) {
		Matrix tmp_matrix = new Matrix();
		tmp_matrix.setTranslate(-(bitmap.getWidth() >> 1), -(bitmap.getHeight() >> 1));
		if (bMirror) {
			tmp_matrix.postScale(-1, 1);
		}
		tmp_matrix.postRotate(fDegrees);
		tmp_matrix.postScale(fScale, fScale);
		tmp_matrix.postTranslate(nX, nY);
		g.drawImage(bitmap, tmp_matrix);
	}
}
