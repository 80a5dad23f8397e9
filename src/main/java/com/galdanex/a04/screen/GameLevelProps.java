package com.galdanex.a04.screen;

import com.galdanex.a04.game.GameLevel;

/**
 * @file GameLevelProps.java
 * @Description 游戏关卡数目和关卡难度设置
 */
public class GameLevelProps
{
	// 场景列表项
	public GameLevel[] gameLevel;

	/**
	 * @brief 构造方法
	 */
	private GameLevelProps()
	{}

	/**
	 * @brief 关卡初始化
	 */
	public void initGameLevelPros()
	{}

	/**
	 * This is the single shared instance. initGameLevelPros assigns nothing, so both arrays stay
	 * null until set from outside.
	 */
	public static final GameLevelProps levelProps = new GameLevelProps();

	// 每个关卡的属性表
	public int[][] m_levelInfo;
}
