package com.galdanex.a04.tools;

/**
 * 设备参数: screen size, resource folder and font sizes. MainActivity and ScreenManager fill them
 * in at start-up; every screen reads them.
 */
public class DeviceConfig {
	public static int WIDTH;
	public static int HEIGHT;
	public static int WIDTH_HALF;
	public static int HEIGHT_HALF;

	// 资源目录, e.g. "res480800"
	public static String DEVICE_RES;
	public static String DEVICE_RES_SPECIAL;

	// 字体
	public static int FONT_SIZE_DEFAULT;
	public static int FONT_SIZE_SMALL;
	public static int FONT_SIZE_MIDDLE;
	public static int FONT_SIZE_BIG;
	public static int FONT_SIZE_OFFSET;
	public static int FONT_HEIGHT;
	public static int FONT_HEIGHT_HALF;
}
