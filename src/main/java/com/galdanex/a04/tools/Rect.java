package com.galdanex.a04.tools;

/**
 * 矩形: a viewport's position and size.
 */
public class Rect {
	public int m_nX;
	public int m_nY;
	public int m_nWidth;
	public int m_nHeight;
}
