package com.galdanex.a04.tools;

import com.galdanex.a04.screen.ScreenManager;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 设备工具
 */
public class DeviceTools {

	/**
	 * 打开资源文件
	 * @param sPath asset path, e.g. "res480800/Map_12/Level0.data"
	 * @return DataInputStream big-endian reader on the asset
	 */
	public static DataInputStream getStream(String sPath) throws IOException {
		return new DataInputStream(ScreenManager.getAssetManager().open(sPath));
	}
}
