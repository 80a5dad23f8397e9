/*
 * Tracks level progress for three map sizes, with each of 40 levels holding an open flag and a
 * star count in m_mLevel2Effect[map][level][slot]. Summary counters are kept in m_levelInfo, whose
 * slots are named by the LEVEL_* constants. saveSerialized flattens the grid into a delimited
 * string, and saveDeserialized parses it back, rebuilding the per-map star and open-level totals
 * as it goes. Both methods act on the shared static m_level rather than on this, so initAll must
 * have been run on m_level before either is called.
 */
package com.galdanex.a04.game;

import com.galdanex.a04.tools.PublicTools;

/**
 * 游戏关卡类
 */
public class GameLevel implements GameSaveSerialized{
	/**
	 * Unlike its neighbours, this field is static but not final, so it is shared and changeable
	 * state across the whole game.
	 */
	public static int GAME_CLICK = 0;
	public static final int GAME_CLOSELEVEL = 0;          //  多大网格随机出现星星开关/关的
	public static final int GAME_ISOPEN_CNT = 2;          //  个数
	/**
	 * Slot 0 of each level entry in m_mLevel2Effect, where 1 means the level is open.
	 */
	public static final int GAME_LEVELISOPEN = 0;         //  过了前一关,后一关才开启
	/**
	 * Slot 1 of each level entry holds its star count.
	 */
	public static final int GAME_LEVELSTARNUM = 1;        //  关卡的星星数,同时设置地图的大小与关卡的个数
	public static final int GAME_LEVEL_CNT = 2;           //  个数
	public static final int GAME_OPENLEVEL = 1;           //  多大网格随机出现星星开关/开的
	public static final int GET_CNT = 4;                  //  个数
	public static final int GET_STARNUM0 = 0;             //  获得的星星数为0
	public static final int GET_STARNUM1 = 1;             //  获得的星星数为1个
	public static final int GET_STARNUM2 = 2;             //  获得的星星数为2个
	public static final int GET_STARNUM3 = 3;             //  获得的星星数为3个
	public static final int Game_MapNum = 3;
	/**
	 * LEVEL_* constants below are indices into m_levelInfo, spanning 0 to 16, which matches this
	 * length of 17.
	 */
	public static final int LEVEL_CNT = 17;               //  普通关卡数据个数
	public static final int LEVEL_GAMELEVEL12 = 1;        //  存储格式：12*12地图对应的关卡
	public static final int LEVEL_GAMELEVEL16 = 2;        //  存储格式：16*16地图对应的关卡
	public static final int LEVEL_GAMELEVEL20 = 3;        //  存储格式：20*20地图对应的关卡
	public static final int LEVEL_ISOPEN12 = 4;           //  存储格式：对应12*12地图是否开启
	public static final int LEVEL_ISOPEN16 = 5;           //  存储格式：对应16*16地图是否开启
	public static final int LEVEL_ISOPEN20 = 6;           //  存储格式：对应20*20地图是否开启
	public static final int LEVEL_MAP12LEVELNUM = 13;     //  存储格式：12*12地图对应的关卡个数
	public static final int LEVEL_MAP16LEVELNUM = 14;     //  存储格式：16*16地图对应的关卡个数
	public static final int LEVEL_MAP20LEVELNUM = 15;     //  存储格式：20*20地图对应的关卡个数
	public static final int LEVEL_MAPSIZE = 0;            //  存储格式：地图的大小
	public static final int LEVEL_STAR12NUM = 7;          //  0表示未过关 1表示过关，配合后面的星星数才有效
	public static final int LEVEL_STAR16NUM = 8;          //  0表示未过关 1表示过关，配合后面的星星数才有效
	public static final int LEVEL_STAR20NUM = 9;          //  0表示未过关 1表示过关，配合后面的星星数才有效
	public static final int LEVEL_STARCNT = 16;           //  存储格式：星星总数的个数
	public static final int LEVEL_STARNUM12 = 10;         //  12*12地图上星星数
	public static final int LEVEL_STARNUM16 = 11;         //  16*16地图上星星数
	public static final int LEVEL_STARNUM20 = 12;         //  20*20地图上星星数
	public static final int LevelNumMax = 40;
	public static final int MAP_CNT = 3;                  //  地图种类
	/**
	 * These indices select the first dimension of m_mLevel2Effect and line up with the map index
	 * nI used in saveDeserialized.
	 */
	public static final int MAP_SIZE12 = 0;               //  12*12
	public static final int MAP_SIZE16 = 1;               //  16*16
	public static final int MAP_SIZE20 = 2;               //  20*20
	public static final String SAVE_CHAR = "状态";
	public static final int starNumMax = 3;               //  三星通关
	/**
	 * Built when the class loads, but its arrays stay null until initAll is called on it.
	 */
	public static GameLevel m_level=new GameLevel();
	public int levelStarNum;
	//the level information
	public int[] m_levelInfo;
	//the map size
	public int m_mapSize;
	//the level to effect
	public int [][][] m_mLevel2Effect;
	
	/**
	 * Allocates fresh zeroed arrays, which also resets all progress and every total to zero.
	 */
	public void initAll() {
		m_levelInfo = new int[GameLevel.LEVEL_CNT];
		// The shape is 3 maps by 40 levels by 2 slots, where slot 0 holds the open flag and slot 1
		// holds the star count.
		m_mLevel2Effect = new int[MAP_CNT][LevelNumMax][GAME_LEVEL_CNT];
	}

	@Override
	public String saveSerialized() {
		// The output has the form "open|stars‖open|stars‖...#..." with "#" between maps, "‖"
		// between levels and "|" between the two values; for example, map 0 starting with an open
		// level worth 3 stars and a closed one gives "1|3‖0|0‖...".
		StringBuffer tmp_sb = new StringBuffer();
		for (int nMi = 0; nMi < MAP_CNT; nMi++) {
			if (nMi > 0) {
				tmp_sb.append("#");
			}
			for (int nLi = 0; nLi < LevelNumMax; nLi++) {
				if (nLi > 0) {
					tmp_sb.append("‖");
				}
				for (int nLci = 0; nLci < GAME_LEVEL_CNT; nLci++) {
					if (nLci > 0) {
						tmp_sb.append("|");
					}
					// The values come from the shared m_level, not from this instance.
					tmp_sb.append(""+m_level.m_mLevel2Effect[nMi][nLi][nLci]);
				}
			}
		}
		return tmp_sb.toString();
	}

	@Override
	public void saveDeserialized(String sSaveInfo) {
		// Each split level maps back to its indices, so input with more than 3 maps, 40 levels or
		// 2 values per level throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
		// NumberFormatException.
		String[] tmp_Maps = PublicTools.splitString(sSaveInfo, "#");
		String[] tmp_Levels;
		String[] tmp_Info;
		for (int nI = 0; nI < tmp_Maps.length; nI++) {
			tmp_Levels = PublicTools.splitString(tmp_Maps[nI], "‖");
			for (int nJ = 0; nJ < tmp_Levels.length; nJ++) {
				tmp_Info = PublicTools.splitString(tmp_Levels[nJ], "|");
				for (int nK = 0; nK < tmp_Info.length; nK++) {
					m_level.m_mLevel2Effect[nI][nJ][nK] = Integer.parseInt(tmp_Info[nK]);
				}

				// Totals are added with +=, so they build on whatever m_levelInfo already holds;
				// starting from initAll's zeros, map 0 levels with stars 3, 2 and 0, all open,
				// give LEVEL_STARNUM12 = 5 and LEVEL_MAP12LEVELNUM = 3.
				if (nI == 0) {
					// Only positive star counts are added, and a level counts as open only when
					// its flag is exactly 1.
					if (m_level.m_mLevel2Effect[0][nJ][GAME_LEVELSTARNUM]>0) {
						m_level.m_levelInfo[LEVEL_STARNUM12]+=m_level.m_mLevel2Effect[0][nJ][GAME_LEVELSTARNUM];
					}
					if (m_level.m_mLevel2Effect[0][nJ][GAME_LEVELISOPEN]==1) {
						m_level.m_levelInfo[LEVEL_MAP12LEVELNUM]+=1;
					}
				} else if (nI == 1) {
					if (m_level.m_mLevel2Effect[1][nJ][GAME_LEVELSTARNUM]>0) {
						m_level.m_levelInfo[LEVEL_STARNUM16]+=m_level.m_mLevel2Effect[1][nJ][GAME_LEVELSTARNUM];
					}
					if (m_level.m_mLevel2Effect[1][nJ][GAME_LEVELISOPEN]==1) {
						m_level.m_levelInfo[LEVEL_MAP16LEVELNUM]+=1;
					}
				} else if (nI == 2) {
					if (m_level.m_mLevel2Effect[2][nJ][GAME_LEVELSTARNUM]>0) {
						m_level.m_levelInfo[LEVEL_STARNUM20]+=m_level.m_mLevel2Effect[2][nJ][GAME_LEVELSTARNUM];
					}
					if (m_level.m_mLevel2Effect[2][nJ][GAME_LEVELISOPEN]==1) {
						m_level.m_levelInfo[LEVEL_MAP20LEVELNUM]+=1;
					}
				}
			}
		}
		// The grand total is the sum of the three per-map star sums, e.g. 5 + 4 + 0 = 9.
		m_level.m_levelInfo[LEVEL_STARCNT] = m_level.m_levelInfo[LEVEL_STARNUM12]+m_level.m_levelInfo[LEVEL_STARNUM16]+m_level.m_levelInfo[LEVEL_STARNUM20];
		tmp_Maps = null;
		tmp_Levels = null;
		tmp_Info = null;
	}
}
