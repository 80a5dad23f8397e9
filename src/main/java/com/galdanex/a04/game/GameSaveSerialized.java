/*
 * Contract for objects that save their state to a string and restore it from one.
 */
package com.galdanex.a04.game;

/**
 * 游戏保存序列化接口
 */
public interface GameSaveSerialized {
	public String saveSerialized();
	public void saveDeserialized(String sSaveInfo);
}
