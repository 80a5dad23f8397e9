package com.galdanex.a04.tools;

import android.graphics.Color;

import java.util.Vector;

/**
 * 调试工具: log lines are printed and kept, so drawLog can show them on screen.
 */
public class DebugTools {

	private static final Vector<String> m_vLog = new Vector<String>();

	public static void log(String sLine) {
		System.out.println(sLine);
		m_vLog.add(sLine);
	}

	public static void clearLog() {
		m_vLog.clear();
	}

	/**
	 * 绘制日志 from the top-left corner, one line under the other.
	 */
	public static void drawLog(Graphics g) {
		g.setColor(Color.RED);
		for (int i = 0; i < m_vLog.size(); i++) {
			g.drawString(m_vLog.get(i), 0, DeviceConfig.FONT_HEIGHT * (i + 1), 4097);
		}
	}

	/**
	 * 绘制内存: the memory in use, in KB, at the bottom-left corner.
	 */
	public static void drawMemory(Graphics g) {
		Runtime tmp_rt = Runtime.getRuntime();
		g.setColor(Color.RED);
		g.drawString("内存:" + ((tmp_rt.totalMemory() - tmp_rt.freeMemory()) >> 10) + "KB", 0,
				DeviceConfig.HEIGHT, 1048577);
	}
}
