/*
 * Loads one level from a binary stream. The file holds five big-endian ints as a header, then one
 * byte per bean colour, whose count is header slot HI_COLORS. After that come width × height grid
 * bytes, read row by row. Any IOException is printed and swallowed, which can leave the fields
 * partly filled or null.
 */
package com.galdanex.a04.game;

import com.galdanex.a04.tools.DeviceTools;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 关卡数据类
 */
public class GameLevelData {
	public static final int HI_BEANS = 4;                 //  数据的种类个数
	private static final int HI_CNT = 5;                  //  关卡级别记录的个数
	public static final int HI_COLORS = 3;                //  豆豆类型个数
	public static final int HI_H = 1;                     //  关卡级别记录Z的位置
	public static final int HI_STEP = 2;                  //  关卡级别记录步数的位置
	public static final int HI_W = 0;                     //  关卡级别记录X的位置
	/**
	 * The grid is indexed [x][z], even though the file stores it row by row.
	 */
	public byte[][] m_aByt2LevelData;                     //  每个关卡所以数据
	public byte[] m_aBytColors;                           //  关卡豆豆的类型信息
	public int[] m_anHeadInfo;                            //  关卡级别记录的信息
	
	public void initLevel(String sPath){
		//read the level data from the file
		loadLevelData(sPath);
	}
	
	private void loadLevelData(String sPath) {
		DataInputStream dis = null;
		try {
			dis = DeviceTools.getStream(sPath);
			// The header slots are: width, height, step count, colour count and the HI_BEANS
			// value; this loader itself uses only width, height and colour count.
			m_anHeadInfo = new int[HI_CNT];
			//read the information
			for (int iHi = 0; iHi < HI_CNT; iHi++) {
				m_anHeadInfo[iHi] = dis.readInt();
			}
			int iBeans = m_anHeadInfo[HI_COLORS]; 
			m_aBytColors = new byte[iBeans];
			for (int iBi = 0; iBi < iBeans; iBi++) {
				m_aBytColors[iBi] = dis.readByte();
			}
			int iW = m_anHeadInfo[HI_W];
			int iH = m_anHeadInfo[HI_H];
			// For example, a header width and height of 12 and 12 makes this read 144 grid bytes
			// after the colour bytes.
			m_aByt2LevelData = new byte[iW][iH];
			// Rows are the outer loop and columns the inner one, so the file order is x fastest
			// within each z row.
			for (int iZ = 0; iZ < iH; iZ++) {
				for (int iX = 0; iX < iW; iX++) {
					m_aByt2LevelData[iX][iZ] = dis.readByte();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if (dis!=null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
