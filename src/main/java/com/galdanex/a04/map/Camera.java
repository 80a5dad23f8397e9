/*
 * Holds fourteen public int fields that all start at zero and has no methods, so every user reads
 * and writes them directly.
 */
package com.galdanex.a04.map;

/**
 * @brief 摄像机
 * @details
 */

public class Camera
{
	public int m_nX		= 0;
	public int m_nY		= 0;

	public int m_nWidth		= 0;
	public int m_nHeight		= 0;

	public int m_nOffSetX	= 0;
	public int m_nOffSetY	= 0;

	public int m_nRows	= 0;
	public int m_nColumns	= 0;

	public int m_nCellX	= 0;
	public int m_nCellY	= 0;

	public int m_nCellLtX	= 0;
	public int m_nCellLtY	= 0;
}
