package com.galdanex.a04.tools;

/**
 * 碰撞工具
 */
public class CollisionTools {

	/**
	 * 点是否在矩形内: the left and top edges belong to the rectangle, the right and bottom ones
	 * do not.
	 */
	public static boolean inArea(int nPx, int nPy, int nX, int nY, int nW, int nH) {
		return nPx >= nX && nPx < nX + nW && nPy >= nY && nPy < nY + nH;
	}
}
