/*
 * Collects game-wide constants: text shown to the player, ARGB colour ints, resource folder paths
 * and root folder names. Nothing here holds state. Each folder constant begins with a slash, so it
 * can be appended straight onto a base path, while the two ROOT_ names have no leading slash.
 */
package com.galdanex.a04.game;

/**
 * 这儿将一些游戏要用到的常量放到此处
 */
public class GameConst {
	/**
	 * Holds only a heading and a trailing newline, so any further about text must be appended by
	 * whoever displays it.
	 */
	public static final String ABOUT_CONTENTS = "关于\n";
	/**
	 * Colours are packed as 0xAARRGGBB; an alpha byte of 0x77 (119 of 255) gives roughly 47
	 * percent opacity over black.
	 */
	public static final int COLOR0 = 0x77000000;                            //   半透明黑色
	public static final String FIRM = "ExampleSoft";                        //   厂商
	/**
	 * Folder names are stored with a leading slash, e.g. a root of "res" plus FOLDER_BAG gives
	 * "res/Bag".
	 */
	public static final String FOLDER_BAG = "/Bag";                         //   图片：道具栏
	public static final String FOLDER_CANDY = "/GameCandy";                 //   图片：男孩女孩
	public static final String FOLDER_CG = "/Cg";                           //   图片：CG画面
	public static final String FOLDER_DATA = "/Data";                       //   文件夹：数据文件夹
	public static final String FOLDER_EXAM = "/Exam";                       //   图片：答题
	public static final String FOLDER_HONOR = "/Honor";                     //   图片：奖杯
	public static final String FOLDER_LEVEL = "/Level";                     //   图片：关卡新建
	public static final String FOLDER_LOADING = "/Loading";                 //   图片：资源的loading
	public static final String FOLDER_LOGO = "/Logo";                       //   图片：图标
	public static final String FOLDER_MAINGAME = "/MainGame";               //   图片：界面
	public static final String FOLDER_MAINMENU = "/menuGameMenu";           //   图片：主菜单下的
	public static final String FOLDER_MAP = "/Map";                         //   图片：地图
	public static final String FOLDER_MAP12 = "/Map_12";                    //   图片：12*12
	public static final String FOLDER_MAP16 = "/Map_16";                    //   图片：16*16
	public static final String FOLDER_MAP20 = "/Map_20";                    //   图片：20*20
	public static final String FOLDER_PUBLIC = "/Public";                   //   图片：公有资源
	public static final String FOLDER_RANDOM_EVENT = "/RandomEvent";        //   图片：随机事件
	public static final String FOLDER_ROLE = "/Role";                       //   图片：玩家人物
	public static final String FOLDER_SHOP = "/Shop";                       //   图片：商店
	public static final String FOLDER_SMALL_GAME = "/SmallGame";            //   图片：小游戏
	public static final String FOLDER_STATISTICS = "/Statistics";           //   图片：界面
	
	/**
	 * Every font colour has alpha 0xFF, so text is drawn fully opaque.
	 */
	public static final int FONT_COLOR1 = 0xFF2D2F03;            //   字体颜色：聊天
	public static final int FONT_COLOR2 = 0xFF6E0D04;             //   字体颜色：提示
	public static final int FONT_COLOR3 = 0xFFFBF2B4;             //   字体颜色：返回
	public static final int FONT_COLOR4 = 0xFF993200;             //   字体颜色：确定
	public static final int FONT_COLOR5 = 0xFF7BDAE8;             //   字体颜色：确定1
	public static final int FONT_COLOR6 = 0xFFB067E8;             //   字体颜色：确定2
	/**
	 * The help text is built with compile-time concatenation, so it stays a single constant
	 * string.
	 */
	public static final String HELP_CONTENTS = "糖果打豆豆操作简单，进入游戏开始后，判断上下左右四个方向的豆豆，"
			+ "若方向豆豆的颜色相同大于等于两个的时候，画面会自动播放豆豆掉落的动画，"
			+ "游戏分为普通和挑战两种模式。普通模式分为3个屏幕的大小关卡，每过一关解锁下一关。"
			+ "挑战模式在60秒内尽可能的消除豆豆，每点击错一次扣去5秒时间。";

	public static final String LINK_URL = "http://www.baidu.com";
	public static final String PRO = "A03";
	/**
	 * Unlike the folder constants, the two root names have no leading slash, so a separator must
	 * be added when joining them to a path.
	 */
	public static final String ROOT_SOUND = "Sound";                //  音乐根目录
	public static final String ROOT_SUBJECTS = "Subjects";          //  科目根目录
}
