/*
 * Stores level progress in the private SharedPreferences file named by SAVE_SAVE, obtained from
 * MainActivity.getArchiveXML. Only the SAVE_LEVEL key is tied to GameLevel.m_level's serialized
 * form. A separate boolean, also keyed SAVE_SAVE, records that a save exists: setSave writes it
 * and hasSave reads it, defaulting to false.
 */
package com.galdanex.a04.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.galdanex.a04.MainActivity;
import com.galdanex.a04.game.GameLevel;

/**
 * @file GameSave.java
 * @brief 存档工具
 * @details
 */
public class GameSave
{
	/** 存档名 */
	public static final String	SAVE_SAVE	= "Save";
	/** 关卡信息 */
	public static final String	SAVE_LEVEL	= "LEVEL";

	/**
	 * @brief 保存游戏信息
	 * @param saveName 保存信息的标识
	 */
	public static void saveGameInfo(String saveName)
	{
		Editor tmp_spe = MainActivity.getArchiveXML(SAVE_SAVE, Context.MODE_PRIVATE).edit();

		// Any saveName other than SAVE_LEVEL stores null under that key.
		String text = null;
		if(SAVE_LEVEL.equals(saveName))
		{
			text = GameLevel.m_level.saveSerialized();
		}
		tmp_spe.putString(saveName, text);
		// commit writes synchronously before returning.
		tmp_spe.commit();
	}

	/**
	 * @brief 读取游戏信息
	 * @param saveName 读取信息的标识
	 */
	public static void loadGameInfo(String saveName)
	{
		String loadText = null;
		SharedPreferences savePrivate = MainActivity.getArchiveXML(SAVE_SAVE, Context.MODE_PRIVATE);
		// A missing key yields null, and that null is still passed to saveDeserialized.
		loadText = savePrivate.getString(saveName, null);

		if(SAVE_LEVEL.equals(saveName))
		{
			GameLevel.m_level.saveDeserialized(loadText);
		}
	}

	/**
	 * @brief 判断存档
	 * @return boolean
	 */
	public static final boolean hasSave()
	{
		return MainActivity.getArchiveXML(SAVE_SAVE, Context.MODE_PRIVATE).getBoolean(SAVE_SAVE, false);
	}

	/**
	 * @brief 保存存档
	 */
	public static final void setSave()
	{
		Editor tmp_spe = MainActivity.getArchiveXML(SAVE_SAVE, Context.MODE_PRIVATE).edit();
		tmp_spe.putBoolean(SAVE_SAVE, true);
		tmp_spe.commit();
	}
}
