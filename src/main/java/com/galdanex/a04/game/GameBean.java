/*
 * Holds one bean's state as a seven-slot int array and links to its four grid neighbours. The
 * BEAN_COLOR_HV through BEAN_ANIMTION constants are slot indices into m_anBeanInfo. BEAN_DIR_*
 * constants index m_aGbDir4. BEAN_REMOVE_* constants name eight removal directions, and
 * BEAN_STATUS_* values are what gets stored in the status slot.
 */
package com.galdanex.a04.game;

/**
 * 豆豆的数据类
 */
public class GameBean {
	/**
	 * Slot indices 0 to 6 are each used once across BEAN_COLOR_HV, BEAN_X, BEAN_Y, BEAN_CELL_X,
	 * BEAN_CELL_Y, BEAN_STATUS and this one, so BEAN_CNT of 7 covers them exactly.
	 */
	public static final int BEAN_ANIMTION = 6;           //  豆豆动画类型
	
	public static final int BEAN_CELL_X = 3;             //  豆豆在网格位置
	public static final int BEAN_CELL_Y = 4;             //  豆豆在网格位置
	
	public static final int BEAN_CNT = 7;                //  豆豆属性的个数
	
	public static final int BEAN_COLOR_HV = 0;           //  豆豆的颜色
	
	public static final int BEAN_DIR_CNT = 4;            //  豆豆周围四个方向的个数
	public static final int BEAN_DIR_DOWN = 1;           //  豆豆方向：下
	public static final int BEAN_DIR_LEFT = 2;           //  豆豆方向：左
	public static final int BEAN_DIR_RIGHT = 3;          //  豆豆方向：右
	public static final int BEAN_DIR_UP = 0;             //  豆豆方向：上
	
	/**
	 * The first four removal values (0 to 3) match the BEAN_DIR_* values for the same direction;
	 * values 4 to 7 add the diagonals.
	 */
	public static final int BEAN_REMOVE_CNT = 8;        //  豆豆移除的方向个数
	public static final int BEAN_REMOVE_DOWN = 1;       //  豆豆移除的方向类型：下
	public static final int BEAN_REMOVE_LD = 5;         //  豆豆移除的方向类型：左下
	public static final int BEAN_REMOVE_LEFT = 2;       //  豆豆移除的方向类型：左
	public static final int BEAN_REMOVE_LU = 4;         //  豆豆移除的方向类型：左上
	public static final int BEAN_REMOVE_RD = 7;         //  豆豆移除的方向类型：右下
	public static final int BEAN_REMOVE_RIGHT = 3;      //  豆豆移除的方向类型：右
	public static final int BEAN_REMOVE_RU = 6;         //  豆豆移除的方向类型：右上
	public static final int BEAN_REMOVE_UP = 0;         //  豆豆移除的方向类型：上
	
	/**
	 * As a slot index, 5 selects m_anBeanInfo[5]; the BEAN_STATUS_* constants below are values
	 * stored in that slot, so BEAN_STATUS_CROTL (also 5) is a status value, not an index.
	 */
	public static final int BEAN_STATUS = 5;             //  豆豆状态
	public static final int BEAN_STATUS_CL = 12;         //  豆豆特殊状态：横闪电
	public static final int BEAN_STATUS_COL = 2;         //  豆豆特殊状态：竖闪电
	public static final int BEAN_STATUS_CR = 13;         //  豆豆特殊状态：豎闪电
	public static final int BEAN_STATUS_CROSS = 3;       //  豆豆特殊状态：心心
	public static final int BEAN_STATUS_CROTL = 5;       //  豆豆特殊状态：左转有向↗
	public static final int BEAN_STATUS_CROTR = 4;       //  豆豆特殊状态：右转有向↖
	public static final int BEAN_STATUS_DL = 8;          //  豆豆特殊状态：横组合炸弹[清理一排将将下面]
	public static final int BEAN_STATUS_DR = 9;          //  豆豆特殊状态：横组合炸弹[清理一排将将上面]
	/**
	 * Status values run from 0 to 13 with no gaps, and 0 means a plain bean.
	 */
	public static final int BEAN_STATUS_NO = 0;          //  豆豆无状态
	public static final int BEAN_STATUS_RD = 11;         //  豆豆特殊状态
	public static final int BEAN_STATUS_ROW = 1;         //  豆豆特殊状态：一横盖三竖
	public static final int BEAN_STATUS_RU = 10;          //  豆豆特殊状态：竖组合炸弹[清理一排将将左边]
	public static final int BEAN_STATUS_UL = 6;          //  豆豆特殊状态：横竖组合炸弹5（同时5个）
	public static final int BEAN_STATUS_UR = 7;         //  豆豆特殊状态：横竖组合炸弹9（同时9个）
	public static final int BEAN_X = 1;                  //  豆豆的位置X
	
	public static final int BEAN_Y = 2;                  //  豆豆的位置Y
	
	/**
	 * Indexed by BEAN_DIR_UP to BEAN_DIR_RIGHT.
	 */
	public GameBean[] m_aGbDir4 = new GameBean[BEAN_DIR_CNT];       //  豆豆周围四个方向的信息
    /**
     * Read and write attributes through the slot constants, e.g. m_anBeanInfo[BEAN_STATUS] =
     * BEAN_STATUS_ROW; the array length is fixed at BEAN_CNT, so any index from 7 upward throws.
     */
    public int[] m_anBeanInfo = new int[BEAN_CNT];              //  豆豆属性集合
    
}
