/*
 * Runs the play screen of a board game in which tapping an empty cell removes the nearest colored
 * beans that form matching pairs along its row and column. initAll loads a level file and the art,
 * then builds the GameBean grid with four direction links per cell. It also fills
 * m_htAvailableCell with every empty cell that has a matching pair, and clickCell, processCell and
 * the initCell and resetCell pairs keep the grid and that table in step after each removal. logic,
 * paint and onTouchEvent each switch on GAME_CURRENTSTATE, which runs from the opening drop
 * (GAME_PLAN) into play and then to pause, results or reward. Classic mode loads the chosen level
 * and counts moves; arcade mode loads a random level and runs a shrinking time bar. Static
 * settings in GameMainMenuScreen and level progress in m_gl are read and written here, and results
 * are stored through GameSave.
 */
package com.galdanex.a04.screen;

import static com.galdanex.a04.screen.GameMainMenuScreen.GAME_ArcadeMode;
import static com.galdanex.a04.screen.GameMainMenuScreen.GAME_ClassicMode;
import static com.galdanex.a04.screen.GameMainMenuScreen.GAME_MODE;
import static com.galdanex.a04.screen.GameMainMenuScreen.isMusicOpen;
import static com.galdanex.a04.screen.GameMainMenuScreen.isShowGameLevel;
import static com.galdanex.a04.screen.GameMainMenuScreen.m_gl;
import static com.galdanex.a04.screen.GameMainMenuScreen.skilOpenType;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galdanex.a04.MainActivity;
import com.galdanex.a04.anu.AnuData;
import com.galdanex.a04.anu.AnuPlayer;
import com.galdanex.a04.game.GameBean;
import com.galdanex.a04.game.GameConst;
import com.galdanex.a04.game.GameLevel;
import com.galdanex.a04.game.GameLevelData;
import com.galdanex.a04.game.GameTools;
import com.galdanex.a04.tools.CollisionTools;
import com.galdanex.a04.tools.DeviceConfig;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;
import com.galdanex.a04.tools.MathTools;
import com.galdanex.a04.tools.MusicTools;
import com.galdanex.a04.tools.SoundTools;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/**
 * Every per-game field is rebuilt by initAll, which the restart and next-level buttons call again
 * on this same instance instead of creating a new screen.
 */
public class MainGameScreen extends StandardScreen {

	// 音乐
	private String m_sMusicOK; // 点击成功
	private String m_sMusicNo; // 点击击失败
	
	// 音效
	private int m_nSoundBtn; // 点击按钮
	
	/**
	 * Path of the countdown warning track. logic plays it once without looping when the bar
	 * empties, and updataTime plays it looped while the bar is 15 px or narrower.
	 */
	private String m_sMusicBtn; // 倒计时提示
	
	/**
	 * Path of the looping game track. hideNotify pauses it and showNotify resumes it when music is
	 * on.
	 */
	private String m_MusicGame;//游戏音乐
	
	// 贴图
	private AnuData stopData;
	private AnuPlayer stopPlayer;
	/**
	 * Hit boxes of the classic pause panel, one int[4] per button index 0..5. Indexes 0 and 1 are
	 * a position and 2 and 3 a size, the way drawEnd uses them to center a number. Box 5 also
	 * places the music icon.
	 */
	private int[][] stopInfo;
	
	private AnuData ArcadeModeData;
	private AnuPlayer ArcadeModePlayer;
	private AnuData ArcadeModeOverData;
	private AnuPlayer ArcadeModeOverPlayer;
	
	private AnuData balanceData;
	private AnuPlayer balancePlayer;
	/**
	 * Result panel boxes: 0 the percentage, 1 the level label, 2 to 4 the three star positions, 5
	 * the hit streak. drawEnd uses these positions in both modes.
	 */
	private int[][] balanceInfo;
	
	private AnuData ClassicModeUIData;
	private AnuPlayer ClassicModeUIPlayer;
	private int[][] ClassicModeUIInfo;
	/**
	 * Box indexes in ClassicModeUI: 0 places the remaining-move number, 1 the hit streak, and 2 is
	 * the pause button tested in onTouchEventClassicMode.
	 */
	private final int ClassicModeUI_collisio01 = 0;
	private final int ClassicModeUI_collisio02 = 1;
	private final int ClassicModeUI_collisio03 = 2;
	private final int ClassicModeUI_CNT = 3;
	
	private AnuData ArcadeModeUIData;
	private AnuPlayer ArcadeModeUIPlayer;
	private int[][] ArcadeModeUIInfo;
	/**
	 * Box indexes in ArcadeModeUI: 0 is the origin of the clipped time bar, 1 places the hit
	 * streak, and 2 is the pause button.
	 */
	private final int ArcadeModeUI_collisio01 = 0;
	private final int ArcadeModeUI_collisio02 = 1;
	private final int ArcadeModeUI_collisio03 = 2;
	private final int ArcadeModeUI_CNT = 3;
	
	private Bitmap img_star;
	private Bitmap[] img_music;
	private Bitmap[] img_reward;
	// 游戏信息
	private Bitmap[] bean;
	// 游戏背景
	private Bitmap img_gameBack;
	// 游戏时间
	private Bitmap img_time;
	// 倒计时时间长度
	private int timeWidth;
	private int timeHeight;
	// 游戏命中数
	private Bitmap img_hit;
	// 是否命中
	private boolean isHit;
	/**
	 * Length of the current run of successful taps. A miss sets it back to 0.
	 */
	private int hit;
	/**
	 * Best run in this game. drawEnd shows it through numB once the digit roll ends.
	 */
	private int hitMax;
	// 游戏地图
	private GameBean m_aGb[][];
	/**
	 * Square cell size in pixels: HEIGHT/9, HEIGHT/12 or HEIGHT/16 for the 12, 16 and 20 maps, set
	 * in initLevelInfo.
	 */
	private int m_nCellW, m_nCellH;
	/**
	 * Pixel position of cell (0,0). Every bean's BEAN_X and BEAN_Y and every touch-to-cell
	 * conversion are measured from here.
	 */
	private int m_nStartX, m_nStartY;
	/**
	 * Level data: the header gives width, height, move budget and bean count, and m_aByt2LevelData
	 * gives a color per cell, with 0 meaning empty.
	 */
	private GameLevelData m_gld;
	// 游戏等级
	private Bitmap img_levelNum;
	// 游戏等级提示
	private boolean isLevelNum;
	private Bitmap img_background;
	private final int GAME_AWARD3 = 0; // 过三
	private final int GAME_AWARD2 = 1; // 过二
	private final int GAME_AWARD1 = 2; // 过一
	private final int GAME_AWARD0 = 3; // 没过

	private final int GAME_AWARD_CNT = 4;
	
	//过关
	public static final String SAVE_MAP12 = "地图大小12";//12*12	0
	public static final String SAVE_MAP16 = "地图大小16";//16*16	1
	public static final String SAVE_MAP20 = "地图大小20";//20*20	2
	public static final int GAME_MAP_SIZE12 = 0;
	public static final int GAME_MAP_SIZE16 = 1;
	public static final int GAME_MAP_SIZE20 = 2;
	public static final int GAME_MAP_CNT = 3;
	/**
	 * Set false by initAll. onStop and onBalance set exactly one of them, matching the current map
	 * size, before returning to the menu.
	 */
	public static boolean isMap12;
	public static boolean isMap16;
	public static boolean isMap20;
	//是否移动连线
	private boolean isDrawLineMove;
	private Bitmap img_blueDots;
	private Bitmap img_blackDots;
	
	// 游戏所用变量
	public Vector<GameBeanAnimation> vector;
	/**
	 * Arcade timer switch. It turns on only when logicByLine finishes the opening drop.
	 */
	private boolean isTime;
	private long updataTime; 
	/**
	 * numA counts frames of the 20-frame digit roll on the result screen. numB and numC are the
	 * hit and percentage values shown while it rolls and afterwards.
	 */
	private int numA;
	private int numB;
	private int numC;
	/**
	 * Target bean size used by the 800 and 854 width branches of initAll.
	 */
	long newWidth;
	long newHeight;
	/**
	 * Speed of the opening drop. It grows while columns fall and shrinks while they bounce, and a
	 * single value is shared by all columns.
	 */
	private int shift;
	/**
	 * Frame counter for the time bar. updataTime shrinks the bar when it reaches 6.
	 */
	int gameTime;
	/**
	 * Opening-drop phase per column: 0 falling, 1 bouncing up, 2 settling.
	 */
	private int[] item;
	/**
	 * Vertical offset per column, subtracted from bean y in drawProceed. initLevelInfo starts it
	 * at HEIGHT so the whole board begins one screen up.
	 */
	private int[] slump;
	
	/**
	 * Moves left. Each successful tap takes one, and classic mode ends when it is spent and the
	 * animations finish.
	 */
	private int moveMax;
	private int starNum;//取
	private int starNumMax;//总数
	private int passTimeS;
	/**
	 * Percent of beans still on the board, set each GAME_END frame. The balance handlers reset it
	 * to 0.
	 */
	private int perNum;//合格率
	/**
	 * True while the white dot animation plays at the last release point.
	 */
	private boolean isClick = false;
	// 过关奖励
	private int rewardTime;
	/**
	 * Pixel positions of the last removed beans, indexed 0 up, 1 down, 2 left, 3 right, written by
	 * processCell.
	 */
	private int[][] ballDirection = new int[4][2];
	private int bean_size;
	
	/**
	 * Size of the scaled background tile, two cells square, e.g. 106 px for a 53 px cell.
	 */
	public int HeightMax;
	public int WidthMax;
	/**
	 * Background tile after scaling. Its width also sets the dot spacing and offset of the guide
	 * lines in paint.
	 */
	private Bitmap resizedBitmap;
	/**
	 * Reused across the scaling steps. In the 800 and 854 branch the bean scale is applied on top
	 * of the background scale already in it.
	 */
	Matrix matrix;
	float scaleWidth;
	float scaleHeight;
	public int widthImage;
	public int heightImage;
	
	/**
	 * Scaled bean images, indexed by color minus 1.
	 */
	private Bitmap[] resizedStarBitmap;
	int heightImageStarOld;
	int widthImageStarOld;
	
	/**
	 * Falling offsets of the three result stars. A star is drawn at its box y minus its offset, so
	 * a positive offset lifts it.
	 */
	private int oneStar_Y;
	private int twoStar_Y;
	private int threeStar_Y;
	
	/**
	 * Short white dot animation replayed at each release on the board.
	 */
	private AnuData WhiteDotData;
	private AnuPlayer WhiteDotPlayer;
	public int GAME_ArcadeModeLevel;

	
	/**
	 * Last touch point. paint uses it for the white dot and as the start of the guide lines.
	 */
	private int clickX, clickY;
	/**
	 * Pixel corner of the cell of the last successful tap.
	 */
	private int[] clickXY = new int[2];
	/**
	 * Pixel positions of the touched cell's four linked cells in the order up, down, left, right.
	 * The guide lines stop at them.
	 */
	int[][] m_an2;
	// 游戏状态
	private final byte GAME_PLAN = 0; // 通章计划
	private final byte GAME_PROCEED = 1; // 游戏中
	private final byte GAME_END = 2; // 游戏结束
	private final byte GAME_STOP = 3; // 游戏暂停
	private final byte GAME_REWARD = 4; // 游戏奖励
	private final byte GAME_CNT = 5;
	/**
	 * Set to GAME_PLAN by initAll and to GAME_PROCEED by logicByLine. The pause button and the
	 * back key set GAME_STOP, and the end checks in onTouchProceed and logic set GAME_END or
	 * GAME_REWARD.
	 */
	private byte GAME_CURRENTSTATE;


	/**
	 * Builds the whole game screen. It is also called to restart and to go on to the next level,
	 * so it must reset every per-game value. GAME_ArcadeMode picks a random level file
	 * and uses the arcade UI with a time bar. GAME_ClassicMode loads the level chosen
	 * in m_gl and uses the classic UI.
	 */
	@Override
	public void initAll() {
		
		// 游戏开始，隐藏导航栏
		Message msg = new Message();
		// The what value of 1 matches the existing comment's request to hide the navigation bar.
		// logic sends 2 in pause and result states to show it again and resends 1 on every play
		// frame.
		msg.what = 1;
		MainActivity.sendMessage(msg);
		
		// Cleared here because a previous trip back to the menu may have left one of them set.
		isMap12 = false;
		isMap16 = false;
		isMap20 = false;
		starNum = 0;
			
		// A fresh GameLevelData on every call, so restart and next level reload the level file
		// rather than reusing a played board.
		m_gld = new GameLevelData();
		switch (GAME_MODE) {
		case GAME_ArcadeMode:// 通常模式

			// Arcade mode ignores the chosen level and loads the file numbered by
			// MathTools.getRandom over 0..39, the same numbering the classic files use, so each
			// arcade round may be a different board.
			int aHeadInfoNum = MathTools.getRandom(0, 39);
			// Only the three known map sizes select a folder to load from.
			switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
			case GameLevel.MAP_SIZE12:
				m_gld.initLevel(DeviceConfig.DEVICE_RES+GameConst.FOLDER_MAP12+"/Level"+aHeadInfoNum+".data");
				break;
			case GameLevel.MAP_SIZE16:
				m_gld.initLevel(DeviceConfig.DEVICE_RES+GameConst.FOLDER_MAP16+"/Level"+aHeadInfoNum+".data");
				break;
			case GameLevel.MAP_SIZE20:
				m_gld.initLevel(DeviceConfig.DEVICE_RES+GameConst.FOLDER_MAP20+"/Level"+aHeadInfoNum+".data");
				break;
			default:
				break;
			}
			
			final String tmp_sAnuPath02 = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME + "/ArcadeModeUI";
			ArcadeModeUIData = new AnuData(tmp_sAnuPath02 + ".anu", GameTools.loadResList(tmp_sAnuPath02 + ".txt"), false, true);
			ArcadeModeUIPlayer = new AnuPlayer(ArcadeModeUIData, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
			
			// The collision boxes are read once per init. Touch and paint code index them by
			// position only, so the order in the animation file matters.
			ArcadeModeUIInfo = new int[ArcadeModeUI_CNT][4];
			for(int i = 0;i < ArcadeModeUI_CNT;i++) {
				ArcadeModeUIInfo[i] = ArcadeModeUIPlayer.getCollision(i);
			}
			try {
				//游戏时间
				img_time = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/gameTime"+".png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reset to the full image width on every init, so a restart refills the time bar.
			timeWidth = img_time.getWidth();
			timeHeight = img_time.getHeight();
			break;
		case GAME_ClassicMode:// 挑战模式
			switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
			case GameLevel.MAP_SIZE12:
				// Classic mode loads the level index stored in m_gl for this map size. onBalance
				// advances that index for the next game.
				m_gld.initLevel(DeviceConfig.DEVICE_RES+GameConst.FOLDER_MAP12+"/Level"+m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]+".data");
				break;
			case GameLevel.MAP_SIZE16:
				m_gld.initLevel(DeviceConfig.DEVICE_RES+GameConst.FOLDER_MAP16+"/Level"+m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]+".data");
				break;
			case GameLevel.MAP_SIZE20:
				m_gld.initLevel(DeviceConfig.DEVICE_RES+GameConst.FOLDER_MAP20+"/Level"+m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]+".data");
				break;
			default:
				break;
			}
			
			final String tmp_sAnuPath = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME + "/ClassicModeUI";
			ClassicModeUIData = new AnuData(tmp_sAnuPath + ".anu", GameTools.loadResList(tmp_sAnuPath + ".txt"), false, true);
			ClassicModeUIPlayer = new AnuPlayer(ClassicModeUIData, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
			
			ClassicModeUIInfo = new int[ClassicModeUI_CNT][4];
			for(int i = 0;i < ClassicModeUI_CNT;i++) {
				ClassicModeUIInfo[i] = ClassicModeUIPlayer.getCollision(i);
			}
			break;
		default:
			break;
		}
		
		// There are eight bean colors, one image each, and drawProceed picks image color minus 1,
		// so board colors run 1..8. The skin number and the digit in the file name differ: skins 1
		// to 4 load sets 4, 1, 2, 3, while skins 0 and 5 load their own number.
		bean = new Bitmap[8];
		try {
			for (int i = 0; i < bean.length; i++) {
				switch (skilOpenType) {
				case 0:
					bean[i] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_CANDY+"/condyType0"+i+".png");
					break;
				case 1:
					bean[i] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_CANDY+"/condyType4"+i+".png");
					break;
				case 2:
					bean[i] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_CANDY+"/condyType1"+i+".png");
					break;
				case 3:
					bean[i] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_CANDY+"/condyType2"+i+".png");
					break;
				case 4:
					bean[i] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_CANDY+"/condyType3"+i+".png");
					break;
				case 5:
					bean[i] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_CANDY+"/condyType5"+i+".png");
					break;
				default:
					break;
				}
			}
			//游戏背景
			if(GAME_MODE == GAME_ClassicMode){
				img_gameBack = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/gameBack"+".png");
			}
			if(GAME_MODE == GAME_ArcadeMode){
				img_gameBack = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/gameBack01"+".png");
			}
			//游戏命中数
			img_hit = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/hitNum"+".png");
			//游戏等级
			img_levelNum = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/levelNum"+".png");
			//游戏星
			img_star = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_PUBLIC+"/starOne"+".png");
			//声音
			img_music = new Bitmap[2];
			img_music[0] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU+"/music"+".png");
			img_music[1] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU+"/music1"+".png");
			//过关奖励
			img_reward = new Bitmap[3];
			img_reward[0] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/reward1"+".png");
			img_reward[1] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/reward2"+".png");
			img_reward[2] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/reward3"+".png");
			//背景
			img_background = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU+"/background"+".png");
			//能操作的点
			img_blueDots = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/BlueDots"+".png");
			//未操作的点
			img_blackDots = GraphicsTools.createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME+"/BlackDots"+".png");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sizes depend on the exact screen width. Only 480, 800 and 854 set WidthMax, newWidth,
		// resizedBitmap and resizedStarBitmap.
		switch (DeviceConfig.WIDTH) {
		case 480:
			if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12) {
				// The background tile is two cells square. With HEIGHT 480 on a 12 map: cell 480/9
				// = 53, tile 53<<1 = 106, newWidth 53-6 = 47.
				WidthMax = (DeviceConfig.HEIGHT/9)<<1;
				HeightMax = (DeviceConfig.HEIGHT/9)<<1;
				newWidth = DeviceConfig.HEIGHT/9-6;
				newHeight = DeviceConfig.HEIGHT/9-6;
				
				// At width 480 the beans are scaled by a fixed factor per map size (1, 0.75, 0.6)
				// instead of by newWidth.
				matrix = new Matrix();
				widthImageStarOld = bean[0].getWidth();
				heightImageStarOld = bean[0].getHeight();
				scaleWidth = 1;
				scaleHeight = 1;
				matrix.postScale(scaleWidth, scaleHeight);
				resizedStarBitmap = new Bitmap[8];
				for (int i = 0; i < 8; i++) {
					resizedStarBitmap[i] = Bitmap.createBitmap(bean[i], 0, 0, widthImageStarOld, heightImageStarOld, matrix, true);
				}
			}
			if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16) {
				WidthMax = (DeviceConfig.HEIGHT/12)<<1;
				HeightMax = (DeviceConfig.HEIGHT/12)<<1;
				newWidth = DeviceConfig.HEIGHT/12+4;
				newHeight = DeviceConfig.HEIGHT/12+4;
				
				matrix = new Matrix();
				widthImageStarOld = bean[0].getWidth();
				heightImageStarOld = bean[0].getHeight();
				scaleWidth = 0.75f;
				scaleHeight = 0.75f;
				matrix.postScale(scaleWidth, scaleHeight);
				resizedStarBitmap = new Bitmap[8];
				for (int i = 0; i < 8; i++) {
					resizedStarBitmap[i] = Bitmap.createBitmap(bean[i], 0, 0, widthImageStarOld, heightImageStarOld, matrix, true);
				}
			}
			if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20) {
				WidthMax = (DeviceConfig.HEIGHT/16)<<1;
				HeightMax = (DeviceConfig.HEIGHT/16)<<1;
				newWidth = DeviceConfig.HEIGHT/16+15;
				newHeight = DeviceConfig.HEIGHT/16+15;
				
				matrix = new Matrix();
				widthImageStarOld = bean[0].getWidth();
				heightImageStarOld = bean[0].getHeight();
				scaleWidth = 0.6f;
				scaleHeight = 0.6f;
				matrix.postScale(scaleWidth, scaleHeight);
				resizedStarBitmap = new Bitmap[8];
				for (int i = 0; i < 8; i++) {
					resizedStarBitmap[i] = Bitmap.createBitmap(bean[i], 0, 0, widthImageStarOld, heightImageStarOld, matrix, true);
				}
			}
			
			// The factors map the tile image onto WidthMax by HeightMax. A 64 px image with
			// WidthMax 106 gives 106/64 ≈ 1.66.
			widthImage = img_gameBack.getWidth();
			heightImage = img_gameBack.getHeight();
			scaleWidth = (float) WidthMax / widthImage;
			scaleHeight = (float) HeightMax / heightImage;

			matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			resizedBitmap = Bitmap.createBitmap(img_gameBack, 0, 0, widthImage, heightImage, matrix, true);
			System.out.println("resizedBitmap = "+resizedBitmap.getWidth());
			break;
		case 800:// 800 854
		case 854:
			// Same sizes as the 480 branch. With HEIGHT 480 on a 16 map: cell 40, tile 80,
			// newWidth 44.
			if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12) {
				WidthMax = (DeviceConfig.HEIGHT/9)<<1;
				HeightMax = (DeviceConfig.HEIGHT/9)<<1;
				newWidth = DeviceConfig.HEIGHT/9-6;
				newHeight = DeviceConfig.HEIGHT/9-6;
			}
			if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16) {
				WidthMax = (DeviceConfig.HEIGHT/12)<<1;
				HeightMax = (DeviceConfig.HEIGHT/12)<<1;
				newWidth = DeviceConfig.HEIGHT/12+4;
				newHeight = DeviceConfig.HEIGHT/12+4;
			}
			if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20) {
				WidthMax = (DeviceConfig.HEIGHT/16)<<1;
				HeightMax = (DeviceConfig.HEIGHT/16)<<1;
				newWidth = DeviceConfig.HEIGHT/16+15;
				newHeight = DeviceConfig.HEIGHT/16+15;
			}
			
			widthImage = img_gameBack.getWidth();
			heightImage = img_gameBack.getHeight();
			scaleWidth = (float) WidthMax / widthImage;
			scaleHeight = (float) HeightMax / heightImage;

			matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			resizedBitmap = Bitmap.createBitmap(img_gameBack, 0, 0, widthImage, heightImage, matrix, true);
			
			// Because the bean scale is multiplied onto the background matrix, a bean comes out at
			// newWidth times the background scale. A tile image already WidthMax wide gives factor
			// 1, so a 47 px target yields 47 px beans, while a background factor of 2 would yield
			// 94 px.
			widthImageStarOld = bean[0].getWidth();
			heightImageStarOld = bean[0].getHeight();
			float scaleWidthOld = (float) newWidth / widthImageStarOld;
			float scaleHeightOld = (float) newHeight / heightImageStarOld;
			// 糖果的缩放叠加在背景的缩放矩阵上
			matrix.postScale(scaleWidthOld, scaleHeightOld);
			resizedStarBitmap = new Bitmap[8];
			for (int i = 0; i < 8; i++) {
				resizedStarBitmap[i] = Bitmap.createBitmap(bean[i], 0, 0, widthImageStarOld, heightImageStarOld, matrix, true);
			}
			break;
		default:
			break;
		}
		
		// Must run after the scaling above, because initLevelInfo reads resizedStarBitmap[0] to
		// center each bean in its cell.
		initLevelInfo();

		// The header gives the move budget and the bean count. starNum counts down from the bean
		// count as beans are removed.
		moveMax = m_gld.m_anHeadInfo[GameLevelData.HI_STEP];
		starNumMax = m_gld.m_anHeadInfo[GameLevelData.HI_BEANS];
		starNum = starNumMax;
		
		super.initAll();
		
		final String tmp_sAnuPath = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME + "/zanting";
		stopData = new AnuData(tmp_sAnuPath + ".anu", GameTools.loadResList(tmp_sAnuPath + ".txt"), false, true);
		stopPlayer = new AnuPlayer(stopData, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
		
		// Six buttons on the classic pause panel.
		stopInfo = new int[STOP_CNT][4];
		for(int i = 0;i < STOP_CNT;i++) {
			stopInfo[i] = stopPlayer.getCollision(i);
		}
		
		final String tmp_sAnuPathMode02 = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME + "/mode02Stop";
		ArcadeModeData = new AnuData(tmp_sAnuPathMode02 + ".anu", GameTools.loadResList(tmp_sAnuPathMode02 + ".txt"), false, true);
		ArcadeModePlayer = new AnuPlayer(ArcadeModeData, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
		// Five boxes on the arcade pause panel. Box 4 places the music icon in paint.
		tmp_ArcadeModeCollisionXY = new int[STOP02_CNT][4];
		for(int i = 0;i < STOP02_CNT;i++) {
			tmp_ArcadeModeCollisionXY[i] = ArcadeModePlayer.getCollision(i);
		}
		
		final String tmp_sAnuPath02 = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME + "/jiesuan";
		balanceData = new AnuData(tmp_sAnuPath02 + ".anu", GameTools.loadResList(tmp_sAnuPath02 + ".txt"), false, true);
		balancePlayer = new AnuPlayer(balanceData, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
		
		// Nine result boxes. drawEnd places numbers and stars at these positions in both modes.
		balanceInfo = new int[BALANCE_CNT][4];
		for(int i = 0;i < BALANCE_CNT;i++) {
			balanceInfo[i] = balancePlayer.getCollision(i);
		}
		
		final String tmp_sAnuPathOver = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME + "/mode02Over";
		System.out.println(tmp_sAnuPathOver);
		ArcadeModeOverData = new AnuData(tmp_sAnuPathOver + ".anu", GameTools.loadResList(tmp_sAnuPathOver + ".txt"), false, true);
		ArcadeModeOverPlayer = new AnuPlayer(ArcadeModeOverData, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
		
		// The arcade result panel takes its touch boxes from its own animation, so onTouchEnd02
		// tests these and not balanceInfo.
		tmp_BalanceCollisionXY = new int[BALANCE02_CNT][4];
		for(int i = 0;i < BALANCE02_CNT;i++) {
			tmp_BalanceCollisionXY[i] = ArcadeModeOverPlayer.getCollision(i);
		}
		
		// Each star's drop offset starts at star one's y. Drawn at y minus that offset, each star
		// first appears at the top, and logic then lowers the offset to 0 in GAME_END.
		oneStar_Y = balanceInfo[2][1];
		twoStar_Y = oneStar_Y;
		threeStar_Y = oneStar_Y;
		
		// Play begins in GAME_PLAN so the opening column drop runs before any touch reaches the
		// board.
		GAME_CURRENTSTATE = GAME_PLAN;
		
		// Sounds and tracks are created again on every init. The restart paths tear music down
		// first when music is on.
		m_nSoundBtn = SoundTools.createSound("Sound/button.wav");

		m_sMusicBtn = "Sound/time.mp3";
		MusicTools.createMusic(m_sMusicBtn);
		
		m_sMusicOK = "Sound/clickOK.mp3";
		MusicTools.createMusic(m_sMusicOK);
		
		m_sMusicNo = "Sound/clickNo.mp3";
		MusicTools.createMusic(m_sMusicNo);
		
		m_MusicGame = "Sound/game.mp3";
		MusicTools.createMusic(m_MusicGame);
		// The game track starts here only when music is enabled. Otherwise the music toggle on a
		// pause panel starts it later.
		if(isMusicOpen){
			MusicTools.playMusic(m_MusicGame, true);
		}
		
		// Streak counters are per game.
		hitMax = 0;
		hit = 0;
		
		final String tmp_sAnuPathWhiteDot = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINGAME + "/baibiao";
		WhiteDotData = new AnuData(tmp_sAnuPathWhiteDot + ".anu", GameTools.loadResList(tmp_sAnuPathWhiteDot + ".txt"), false, true);
		WhiteDotPlayer = new AnuPlayer(WhiteDotData, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
		WhiteDotPlayer.setAnimation(0, 1);
	}

	@Override
	public void loadRes() {

	}
	

	@Override
	public void releaseRes() {
		// Drops the references made in initAll and destroys its animation players, then asks the
		// VM for a collection.
		m_sMusicBtn = null;
		m_sMusicOK = null;
		m_sMusicNo = null;
		m_MusicGame = null;
		
		for (int i = 0; i < bean.length; i++) {
			bean[i] = null;
		}
		img_gameBack = null;
		
		// 只有当前模式的界面被创建
		if (ClassicModeUIPlayer != null) {
			ClassicModeUIPlayer.destroyAll();
		}
		ClassicModeUIPlayer = null;
		
		if (ArcadeModeUIPlayer != null) {
			ArcadeModeUIPlayer.destroyAll();
		}
		ArcadeModeUIPlayer = null;
		
		// The pause, result, arcade pause, arcade result and white dot players are built on every
		// initAll whatever the mode, so they are destroyed without a null check.
		stopPlayer.destroyAll();
		stopPlayer = null;
		
		balancePlayer.destroyAll();
		balancePlayer = null;
		
		ArcadeModePlayer.destroyAll();
		ArcadeModePlayer = null;
		
		ArcadeModeOverPlayer.destroyAll();
		ArcadeModeOverPlayer = null;
		
		WhiteDotPlayer.destroyAll();
		WhiteDotPlayer = null;
		
		img_time = null;
		img_hit = null;
		img_levelNum = null;
		
		img_star = null;
		for (int i = 0; i < img_music.length; i++) {
			img_music[i] = null;
		}
		
		for (int i = 0; i < img_reward.length; i++) {
			img_reward[i] = null;
		}
		img_background = null;
		img_blueDots = null;
		img_blackDots = null;
		System.gc();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

		// GAME_PLAN and GAME_REWARD fall to default, so touches are ignored during the opening
		// drop and the reward frames.
		switch (GAME_CURRENTSTATE) {
		case GAME_PROCEED:
			onTouchProceed(event);
			break;
		case GAME_STOP:
			switch (GAME_MODE) {
			case GAME_ArcadeMode:
				onTouchEventStop02(event);
				break;
			case GAME_ClassicMode:	
				onTouchEventStop(event);
				break;
			default:
				break;
			}
			break;
		case GAME_END:
			switch (GAME_MODE) {
			case GAME_ArcadeMode:
				onTouchEnd02(event);
				break;
			case GAME_ClassicMode:	
				onTouchEnd(event);
				break;
			default:
				break;
			}
			
			break;
		default:
			break;
		}
	}

	/*
	 * GAME_PROCEED：游戏中
	 */
	private void onTouchProceed(MotionEvent event) {
		// Handles the pause button first, then the board. On ACTION_UP a tap on an empty
		// cell with a match removes beans, and any other tap breaks the streak. Other actions on
		// an empty cell store the touch point and the four linked bean positions, so paint can
		// draw guide lines.
		switch (GAME_MODE) {
		case GAME_ArcadeMode:
			onTouchEventArcadeMode(event);
			break;
		case GAME_ClassicMode:	
			onTouchEventClassicMode(event);
			break;
		default:
			break;
		}
		
		// The pause check above does not return, so the same event is still tested against the
		// board here.
		int tmp_nAction = event.getAction();
		int tmp_nX = (int) event.getX();
		int tmp_nY = (int) event.getY();
		//碰地图区域
		if (tmp_nX >= m_nStartX && tmp_nX <= m_nStartX + m_nCellW * m_gld.m_anHeadInfo[GameLevelData.HI_W] - 5 && tmp_nY >= m_nStartY
				&& tmp_nY <= DeviceConfig.HEIGHT - DeviceConfig.HEIGHT % m_nCellH) {
			// Integer division maps a pixel to a cell index. With m_nStartX 53 and a 53 px cell, x
			// = 170 gives (170-53)/53 = 2.
			int tmp_nCellX = (tmp_nX - m_nStartX) / m_nCellW;
			int tmp_nCellY = (tmp_nY - m_nStartY) / m_nCellH;
			//判断触屏事件
			if (MotionEvent.ACTION_UP == tmp_nAction) {
				isDrawLineMove = false;
				// Only cells whose status initCellInfo or resetCellInfo left above 0 have a pair
				// to remove.
				if (m_aGb[tmp_nCellX][tmp_nCellY].m_anBeanInfo[GameBean.BEAN_STATUS] > 0) {
					if(isMusicOpen) {
						MusicTools.playMusic(m_sMusicOK, false);
					}
					// A successful tap costs one move in both modes, but only classic mode ends on
					// the move budget, in logic.
					moveMax--;
					clickXY[0] = m_nCellW * tmp_nCellX + m_nStartX;
					clickXY[1] = m_nCellH * tmp_nCellY + m_nStartY;

					// Removes the matched beans, queues their animations and re-evaluates the
					// lanes the removal opened, which can add or remove entries in
					// m_htAvailableCell.
					clickCell(tmp_nCellX, tmp_nCellY);
					
					isHit = true;
					hit++;
					if(hit > hitMax){
						hitMax = hit;
					}
				}else {
					if(isMusicOpen) {
						MusicTools.playMusic(m_sMusicNo, false);
					}
					// A miss in arcade mode takes 3 px off the time bar, the same as one timer
					// step in updataTime.
					if(GAME_MODE == GAME_ArcadeMode){
						timeWidth = timeWidth-3;
					}
					isHit = false;
					hit = 0;
					
					System.out.println("--------------------NO!--------------------");
				}
				
				// When no cell with a pair is left, the game ends at once, whatever moves remain.
				if (m_htAvailableCell.size() < 1) {
					if(m_gl.m_levelInfo[GameLevel.LEVEL_STARCNT] >= 356 && m_gl.m_levelInfo[GameLevel.LEVEL_STARCNT] == 360){
						GAME_CURRENTSTATE = GAME_REWARD;
					}else{
						GAME_CURRENTSTATE = GAME_END;
					}
					// Restarts the 20-frame digit roll in logic. The frame rate is raised for the
					// roll, and logic drops it to 10 when the roll ends.
					numA = 0;
					numB = 1;//命中次数
					ScreenManager.setFPS(20);
				} else {
					System.out.println("m_htAvailableCell.size() = " + m_htAvailableCell.size());
					Set<String> set = m_htAvailableCell.keySet();
					for (String s : set) {
					}
				}
				// The white dot replays at the release point on every release inside the board,
				// hit or miss.
				isClick = true;
				WhiteDotPlayer.setAnimation(0, 1);
				clickX = tmp_nX;
				clickY = tmp_nY;
			} else {
				GameBean tmp_gb = m_aGb[tmp_nCellX][tmp_nCellY];
				// Pressing or moving over a bean draws no guide lines.
				if (tmp_gb.m_anBeanInfo[GameBean.BEAN_COLOR_HV] > 0) {
					isDrawLineMove = false;
				} else {
					int beanStatus = tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS];
					clickX = tmp_nX;
					clickY = tmp_nY;
					isDrawLineMove = true;
					int beanX = tmp_gb.m_anBeanInfo[GameBean.BEAN_X];
					int beanY = tmp_gb.m_anBeanInfo[GameBean.BEAN_Y];
					// Every bean has four links from initLevelInfo, pointing at the nearest bean
					// in that direction or at the edge cell of its row or column when none was
					// found. That way paint always has an end point for each line.
					m_an2 = new int[4][2];
					for (int i = 0; i < tmp_gb.m_aGbDir4.length; i++) {
						m_an2[i][0] = tmp_gb.m_aGbDir4[i].m_anBeanInfo[GameBean.BEAN_X];
						m_an2[i][1] = tmp_gb.m_aGbDir4[i].m_anBeanInfo[GameBean.BEAN_Y];
					}
				}
			}
		}
	}
	
	private void onTouchEventStop(MotionEvent event) {
		int tmp_nX = (int)event.getX();  
		int tmp_nY = (int)event.getY(); 
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// On release the first box in index order that contains the point wins. Presses, moves
			// and releases outside every box do nothing.
			for (int i = 0; i < STOP_CNT; i++) {
				int[] tmp_nCollision = stopInfo[i];
				if (CollisionTools.inArea(tmp_nX, tmp_nY, tmp_nCollision[0], tmp_nCollision[1], tmp_nCollision[2], tmp_nCollision[3])) {
					if(isMusicOpen) {
						SoundTools.playSound(m_nSoundBtn, 0);
					}
					onStop(i);
					return;
				}
			}
			return;
		}
		
	}
	
	private void onTouchEventStop02(MotionEvent event) {
		
		int tmp_nX = (int)event.getX();  
		int tmp_nY = (int)event.getY(); 
		if(event.getAction() == MotionEvent.ACTION_UP) {
			
			for (int i = 0; i < STOP02_CNT; i++) {
				int[] tmp_nCollision = tmp_ArcadeModeCollisionXY[i];
				if (CollisionTools.inArea(tmp_nX, tmp_nY, tmp_nCollision[0], tmp_nCollision[1], tmp_nCollision[2], tmp_nCollision[3])) {
					if(isMusicOpen) {
						SoundTools.playSound(m_nSoundBtn, 0);
					}
					onStop02(i);
					return;
				}
			}
		}	
	}
	
	private int[][] tmp_ArcadeModeCollisionXY;
	private final int STOP02_01 = 0;
	private final int STOP02_02 = 1;
	private final int STOP02_03 = 2;
	private final int STOP02_04 = 3;
	private final int STOP02_05 = 4;
	private final int STOP02_CNT = 5;
	/**
	 * Arcade pause actions: 0 only logs, 1 restarts with a new random board, 2 resumes, 3 leaves
	 * for the main menu, 4 toggles music.
	 */
	private void onStop02(int stopId) {
		switch (stopId) {
		case STOP02_01:
			System.out.println("绘制当前关卡等级");
			break;
		case STOP02_02:
			System.out.println("重新开始游戏按钮");
			// Music is torn down before initAll, which creates the tracks again and restarts the
			// game track when music is on.
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			initAll();
			break;
		case STOP02_03:
			System.out.println("继续游戏按钮");
			// Resuming keeps gameTime and timeWidth, so the bar carries on where it stopped.
			GAME_CURRENTSTATE =	GAME_PROCEED;
			break;
		case STOP02_04:
			System.out.println("返回主菜单");
			isShowGameLevel = false;
			if(isMusicOpen){
				// In arcade mode the game track is only paused here, while the classic STOP_05
				// tears down all music.
				MusicTools.pauseMusic(m_MusicGame);
			}
			ScreenManager.setCurrentScreen(new GameMainMenuScreen());
			break;
		case STOP02_05:
			// Turning music off pauses every track, and turning it on restarts only the game
			// track. paint picks the icon from the same flag.
			if(isMusicOpen){
				isMusicOpen = false;
				MusicTools.pauseAllMusic();
			}else{
				isMusicOpen = true;
				MusicTools.playMusic(m_MusicGame, true);
			}
			break;
		default:
			break;
		}
	}
	
	private final int STOP_01 = 0;
	private final int STOP_02 = 1;
	private final int STOP_03 = 2;
	private final int STOP_04 = 3;
	private final int STOP_05 = 4;
	private final int STOP_06 = 5;
	private final int STOP_CNT = 6;
	/**
	 * Classic pause actions: 0 only logs, 1 returns to level select for this map size, 2 restarts
	 * the same level, 3 resumes, 4 opens the main menu, 5 toggles music.
	 */
	private void onStop(int stopId) {
		switch (stopId) {
		case STOP_01:
			System.out.println("当前关卡等级");
			break;
		case STOP_02:
			
			System.out.println("返回选择关卡按钮");
			// Exactly one flag ends up set, matching the current map size.
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12){
				isMap12 = true;
				isMap16 = false;
				isMap20 = false;
			}
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16){
				isMap16 = true;
				isMap12 = false;
				isMap20 = false;
			}
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20){
				isMap20 = true;
				isMap12 = false;
				isMap16 = false;
			}
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			ScreenManager.setCurrentScreen(new GameMainMenuScreen());
			
			// initGameLevel is static and runs after the menu screen has been set as current.
			GameMainMenuScreen.initGameLevel();
			break;
		case STOP_03:
			System.out.println("重新开始游戏按钮");
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			initAll();
			break;
		case STOP_04:
			System.out.println("继续游戏按钮");
			GAME_CURRENTSTATE =	GAME_PROCEED;
			break;
		case STOP_05:
			System.out.println("返回主菜单");
			isShowGameLevel = false;
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			ScreenManager.setCurrentScreen(new GameMainMenuScreen());
			break;
		case STOP_06:
			
			System.out.println("音乐设置");
			if(isMusicOpen){
				isMusicOpen = false;
				MusicTools.pauseAllMusic();
				
			}else{
				isMusicOpen = true;
				MusicTools.playMusic(m_MusicGame, true);
			}
			break;
		default:
			break;
		}
	}
	
	private void onTouchEnd(MotionEvent event) {
		
		int tmp_nX = (int)event.getX();  
		int tmp_nY = (int)event.getY(); 
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// Same first-match rule as the pause panel, applied to the nine classic result boxes.
			for (int i = 0; i < BALANCE_CNT; i++) {
				int[] tmp_nCollision = balanceInfo[i];
				if (CollisionTools.inArea(tmp_nX, tmp_nY, tmp_nCollision[0], tmp_nCollision[1], tmp_nCollision[2], tmp_nCollision[3])) {
					if(isMusicOpen) {
						SoundTools.playSound(m_nSoundBtn, 0);
					}
					onBalance(i);
					return;
				}
			}
		}
	}
	
	private void onTouchEnd02(MotionEvent event) {
		
		int tmp_nX = (int)event.getX();  
		int tmp_nY = (int)event.getY(); 
		if(event.getAction() == MotionEvent.ACTION_UP) {
			
			// Arcade result boxes come from mode02Over rather than from balanceInfo.
			for (int i = 0; i < BALANCE02_CNT; i++) {
				int[] tmp_nCollision = tmp_BalanceCollisionXY[i];
				
				if (CollisionTools.inArea(tmp_nX, tmp_nY, tmp_nCollision[0], tmp_nCollision[1], tmp_nCollision[2], tmp_nCollision[3])) {
					if(isMusicOpen) {
						SoundTools.playSound(m_nSoundBtn, 0);
					}
					onBalance02(i);
					return;
				}
			}
		}	
	}
	
	private void onBalance02(int balanceId) {

		// Boxes 0 to 5 do nothing. Only 6, 7 and 8 act, and 6 and 8 lead to the same
		// reinitialisation.
		switch (balanceId) {
		case BALANCE02_01:
			break;
		case BALANCE02_02:
			break;
		case BALANCE02_03:
			
			break;
		case BALANCE02_04:
			
			break;
		case BALANCE02_05:
			
			break;
		case BALANCE02_06:
			
			break;
		case BALANCE02_07:
			System.out.println("重新开始游戏碰撞");
			// 与继续下一关相同，重新初始化
		case BALANCE02_09:
			System.out.println("继续下一关游戏");
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			// initAll picks a new random board, so both restart and next give a fresh arcade
			// round.
			initAll();
			break;
		case BALANCE02_08:
			System.out.println("返回主菜单游戏碰撞");
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			ScreenManager.setCurrentScreen(new GameMainMenuScreen());
			break;	
		default:
			break;
		}
		// Reached after any box hit, so the next result screen computes its percentage anew.
		perNum = 0;
	}
	
	
	private int[][] tmp_BalanceCollisionXY;
	private final int BALANCE02_01 = 0;
	private final int BALANCE02_02 = 1;
	private final int BALANCE02_03 = 2;
	private final int BALANCE02_04 = 3;
	private final int BALANCE02_05 = 4;
	private final int BALANCE02_06 = 5;
	private final int BALANCE02_07 = 6;
	private final int BALANCE02_08 = 7;
	private final int BALANCE02_09 = 8;
	private final int BALANCE02_CNT = 9;
	
	private final int BALANCE_01 = 0;
	private final int BALANCE_02 = 1;
	private final int BALANCE_03 = 2;
	private final int BALANCE_04 = 3;
	private final int BALANCE_05 = 4;
	private final int BALANCE_06 = 5;
	private final int BALANCE_07 = 6;
	private final int BALANCE_08 = 7;
	private final int BALANCE_09 = 8;
	private final int BALANCE_CNT = 9;
	
	/*
	 * 过关界面
	 */
	private void onBalance(int balanceId) {
		
		// Boxes 0 to 5 do nothing. 6 goes to level select with the next level opened, 7 replays
		// the level, and 8 plays the next level.
		switch (balanceId) {
		case BALANCE_01:
			break;
		case BALANCE_02:
			break;
		case BALANCE_03:
			
			break;
		case BALANCE_04:
			
			break;
		case BALANCE_05:
			
			break;
		case BALANCE_06:
			
			break;
		case BALANCE_07:
			System.out.println("选择关卡等级界面碰撞");
			// For the current map size, level 39 is the last one. Below it, the stored index moves
			// on by one and that level is marked open, e.g. index 5 on a 12 map becomes 6 and
			// m_mLevel2Effect[size][6][GAME_LEVELISOPEN] is set to 1.
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12){
				if(m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] == 39){
					isMap12 = true;
					isMap16 = false;
					isMap20 = false;
				}else{
					m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]++;
					//已开启的关卡
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELISOPEN] = 1;
					isMap12 = true;
					isMap16 = false;
					isMap20 = false;
				}
			}
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16){
				if(m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] == 39){
					isMap16 = true;
					isMap12 = false;
					isMap20 = false;
				}else{
					m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]++;
					//已开启的关卡
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELISOPEN] = 1;
					isMap16 = true;
					isMap12 = false;
					isMap20 = false;
				}
			}
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20){
				if(m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] == 39){
					isMap20 = true;
					isMap12 = false;
					isMap16 = false;
				}else{
					m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]++;
					//已开启的关卡
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELISOPEN] = 1;
					isMap20 = true;
					isMap12 = false;
					isMap16 = false;
				}
			}
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			// Saved before the screen changes, so the opened level is kept.
			GameSave.saveGameInfo(GameSave.SAVE_LEVEL);//保存通关等级数据
			GameSave.setSave();//设置已保存通关等级数据
			ScreenManager.setCurrentScreen(new GameMainMenuScreen());
			GameMainMenuScreen.initGameLevel();
			break;
		case BALANCE_08:
			System.out.println("重新开始游戏碰撞");
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			initAll();
			break;
		case BALANCE_09:
			// GAME_CLICK runs 1..15 within a page and pageNum counts pages up to 3. From
			// GAME_CLICK 15 the next press adds one to pageNum and sets GAME_CLICK to 1. These two
			// numbers form the level label in paint, and they move even when the last-level check
			// below then returns to the menu.
			if(GameLevel.GAME_CLICK < 15){
				GameLevel.GAME_CLICK++;
			}else{
				if(GameMainMenuScreen.pageNum < 3){
					GameMainMenuScreen.pageNum++;
				}
				GameLevel.GAME_CLICK = 1;
			}
			
			System.out.println("继续下一关游戏碰撞");
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12){
				// At the last level there is no next one, so music stops and the main menu opens
				// without a save.
				if(m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] == 39){
					if(isMusicOpen){
						MusicTools.destroyAllMusic();
					}
					ScreenManager.setCurrentScreen(new GameMainMenuScreen());
					return;
				}else{
					m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]++;
					//已开启的关卡
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELISOPEN] = 1;

				}
			}
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16){
				if(m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] == 39){
					if(isMusicOpen){
						MusicTools.destroyAllMusic();
					}
					ScreenManager.setCurrentScreen(new GameMainMenuScreen());
					return;
				}else{
					m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]++;
					//已开启的关卡
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELISOPEN] = 1;
				}
			}
			if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20){
				if(m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] == 39){
					if(isMusicOpen){
						MusicTools.destroyAllMusic();
					}
					ScreenManager.setCurrentScreen(new GameMainMenuScreen());
					return;
				}else{
					m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]++;
					//已开启的关卡
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELISOPEN] = 1;
				}
			}
			// After saving, initAll loads the level index that was just advanced.
			GameSave.saveGameInfo(GameSave.SAVE_LEVEL);//保存通关等级数据
			GameSave.setSave();//设置已保存通关等级数据
			if(isMusicOpen){
				MusicTools.destroyAllMusic();
			}
			initAll();
			break;
			
		default:
			break;
		}
		
		perNum = 0;
	}
	
	
	private void onTouchEventClassicMode(MotionEvent event) {
		
		int tmp_nX = (int)event.getX();  
		int tmp_nY = (int)event.getY(); 
		if(event.getAction() == MotionEvent.ACTION_UP) {
			
			// Only box 2, the pause button, is hit-tested. Boxes 0 and 1 only place the move and
			// hit numbers.
			int[] tmp_onCollision = ClassicModeUIInfo[2];
			if (CollisionTools.inArea(tmp_nX, tmp_nY, tmp_onCollision[0], tmp_onCollision[1], tmp_onCollision[2], tmp_onCollision[3])) {
				if(isMusicOpen) {
					SoundTools.playSound(m_nSoundBtn, 0);
				}
				onClassicMode(2);
			}
		}
	}
	
	private void onTouchEventArcadeMode(MotionEvent event) {
		
		int tmp_nX = (int)event.getX();  
		int tmp_nY = (int)event.getY(); 
		if(event.getAction() == MotionEvent.ACTION_UP) {
			
			int[] tmp_onCollision = ArcadeModeUIInfo[2];
			if (CollisionTools.inArea(tmp_nX, tmp_nY, tmp_onCollision[0], tmp_onCollision[1], tmp_onCollision[2], tmp_onCollision[3])) {
				if(isMusicOpen) {
					SoundTools.playSound(m_nSoundBtn, 0);
				}
				onArcadeMode(2);
			}
		}	
	}
	
	private void onClassicMode(int classicID) {
		
		// Only id 2 changes state. Ids 0 and 1 only log.
		switch (classicID) {
		case 0:
			System.out.println("红色豆豆碰撞");
			break;
		case 1:
			System.out.println("桃心碰撞");
			break;
		case 2:
			System.out.println("暂停碰撞");
			GAME_CURRENTSTATE = GAME_STOP;
			break;
		default:
			break;
		}
	}
	
	private void onArcadeMode(int arcadeID) {
		
		// Only id 2 changes state. Ids 0 and 1 only log.
		switch (arcadeID) {
		case 0:
			System.out.println("时间条碰撞");
			break;
		case 1:
			System.out.println("数字碰撞");
			break;
		case 2:
			System.out.println("暂停碰撞");
			GAME_CURRENTSTATE = GAME_STOP;
			break;
		default:
			break;
		}
	}
	

	@Override
	public void onKey(KeyEvent event) {
		// A first back press, not an auto-repeat, switches to GAME_STOP from any state, and the
		// pause panel's buttons then decide where to go.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
			// 暂停
			GAME_CURRENTSTATE = GAME_STOP;
		}
	}

	@Override
	public void logic() {
		// One frame of game logic per call, chosen by state. paint draws the same state
		// afterwards.
		switch (GAME_CURRENTSTATE) {
		case GAME_PLAN:
			logicByLine();
			break;
		case GAME_PROCEED:
			
			//隐藏导航栏
			Message msg2 = new Message();
			// The hide request is resent every play frame, so a show sent from a pause is undone
			// once play resumes.
			msg2.what = 1;
			MainActivity.sendMessage(msg2);
			switch (GAME_MODE) {
			case GAME_ArcadeMode:
				// The timer runs only after logicByLine has finished the opening drop and set
				// isTime.
				if(isTime){
					updataTime();
					if(timeWidth <= 0){
						if(isMusicOpen){
							// Plays the warning once, without looping, as the bar runs out.
							MusicTools.playMusic(m_sMusicBtn, false);
						}
						// The time bar has run out.
						GAME_CURRENTSTATE = GAME_END;
					}
				}
				break;
			case GAME_ClassicMode:	
				
				break;
			default:
				break;
			}
			
			// Every animation is updated first. The size is read before any removal, so this pass
			// covers each animation that existed at the start of the frame.
			int bean_num = vector.size();
			for (int i = 0; i < bean_num; i++) {
				vector.get(i).updata();
			}
			// Runs from the back, so removing an entry does not shift the ones still to be
			// checked. Animations reporting SPR_OVER are dropped.
			for (int i = bean_num - 1; i > -1; i--) {
				if (vector.get(i).getSPR_TYPE() == GameBeanAnimation.SPR_OVER) {
					vector.remove(i);//删除
					// Classic mode ends only when the last removal animation is gone and the move
					// budget is spent. With moveMax at 0 and one animation left, the game ends on
					// the frame it reports SPR_OVER.
					if(vector.size() == 0 && GAME_MODE == GAME_ClassicMode){
						
						if(moveMax <= 0){
							if(m_gl.m_levelInfo[GameLevel.LEVEL_STARCNT] >= 356 && m_gl.m_levelInfo[GameLevel.LEVEL_STARCNT] == 360){
								GAME_CURRENTSTATE = GAME_REWARD;
							}else{
								GAME_CURRENTSTATE = GAME_END;//游戏结束
							}
						}
						
					}
				}
			}
			// The white dot keeps updating until its animation stops. Then isClick turns off and
			// paint stops drawing it.
			if(isClick){
				if(WhiteDotPlayer.isPlaying())WhiteDotPlayer.update();
				else isClick = false;
			}
			break;
		case GAME_STOP:
			//显示导航栏
			Message msg1 = new Message();
			// A what value of 2 shows the navigation bar while paused.
			msg1.what = 2;
			MainActivity.sendMessage(msg1);
			switch (GAME_MODE) {
			case GAME_ArcadeMode:
				
				break;
			case GAME_ClassicMode:	
				
				break;
			default:
				break;
			}
			break;
		case GAME_END:
			
			//显示导航栏
			Message msg = new Message();
			msg.what = 2;
			MainActivity.sendMessage(msg);
			//系数变化
			if(numA < 20){
				numA++;
				if(hitMax > 9){
					numB = MathTools.getRandom(10, 99);
				}else{
					numB = MathTools.getRandom(1, 9);
				}
				if(perNum > 9){
					numC = MathTools.getRandom(10, 99);
				}else{
					numC = MathTools.getRandom(1, 9);
				}
				
			}else{
				numB = hitMax;
				// numC is the share of beans removed, 100 minus the share left, e.g. 8 of 100 left
				// shows 92.
				numC = 100-perNum;
				ScreenManager.setFPS(10);
			}
			
			// Star rating from the beans left, with integer thresholds. With starNumMax 30:
			// 30*5/100 = 1, 30*20/100 = 6, 30*40/100 = 12, so 0 to 1 left gives 3 stars, 2 to 6
			// gives 2, 7 to 12 gives 1, and more gives 0. The four ranges do not overlap, so one
			// rating is written and saved on each frame spent in GAME_END.
			if(starNum <= starNumMax*5/100){//极优
				// perNum is the percent still on the board, e.g. 8 left of 100 gives 8.
				perNum = starNum*100/starNumMax;
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELSTARNUM] = 3;
				}
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELSTARNUM] = 3;
				}
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELSTARNUM] = 3;
				}
				GameSave.saveGameInfo(GameSave.SAVE_LEVEL);//保存通关等级数据
				GameSave.setSave();//设置已保存通关等级数据
			}
			if(starNum > starNumMax*5/100 && starNum <= starNumMax*20/100){//大佬
				perNum = starNum*100/starNumMax;
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELSTARNUM] = 2;
				}
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELSTARNUM] = 2;
				}
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELSTARNUM] = 2;
				}
				GameSave.saveGameInfo(GameSave.SAVE_LEVEL);//保存通关等级数据
				GameSave.setSave();//设置已保存通关等级数据
			}
			
			if(starNum > starNumMax*20/100 && starNum <= starNumMax*40/100){//贵族
				perNum = starNum*100/starNumMax;
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELSTARNUM] = 1;
				}
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELSTARNUM] = 1;
				}
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELSTARNUM] = 1;
				}
				GameSave.saveGameInfo(GameSave.SAVE_LEVEL);//保存通关等级数据
				GameSave.setSave();//设置已保存通关等级数据
			}
			if(starNum > starNumMax*40/100){//学者
				perNum = starNum*100/starNumMax;
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELSTARNUM] = 0;
				}
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELSTARNUM] = 0;
				}
				if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20){
					m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELSTARNUM] = 0;
				}
				GameSave.saveGameInfo(GameSave.SAVE_LEVEL);//保存通关等级数据
				GameSave.setSave();//设置已保存通关等级数据
			}
			
			switch (GAME_MODE) {
			case GAME_ArcadeMode:
				
				break;
			case GAME_ClassicMode:	
				
				break;
			default:
				break;
			}
			
			// Each offset shrinks by a fixed step while above 0, then snaps to 0, so the star
			// falls from the top onto its box. With star one at y 300 the offset runs 300, 270, …
			// 0 over 10 frames. Stars two and three start from the same value with steps 25 and
			// 20, so they land later.
			if(balanceInfo[2][1]-oneStar_Y < balanceInfo[2][1]){
				oneStar_Y = oneStar_Y-30;
			}else{
				oneStar_Y = 0;
			}
			if(balanceInfo[3][1]-twoStar_Y < balanceInfo[3][1]){//应为起始点-y加的移动距离大于目标点，所以结束动画  
				twoStar_Y = twoStar_Y-25;
			}else{
				twoStar_Y = 0;
			}
			if(balanceInfo[4][1]-threeStar_Y < balanceInfo[4][1]){//应为起始点-y加的移动距离大于目标点，所以结束动画  
				threeStar_Y = threeStar_Y-20;
			}else{
				threeStar_Y = 0;
			}
			break;
		case GAME_REWARD:
			// Shows the reward frames for 30 logic frames, then returns to the main menu.
			if(rewardTime < 30){
				rewardTime++;
			}else{
				if(isMusicOpen){
					MusicTools.destroyAllMusic();
				}
				ScreenManager.setCurrentScreen(new GameMainMenuScreen());
			}
			
			break;
		default:
			break;
		}
	}
	
	
	public static void logicRandomData(int numA, int numB, int numMax,int num) {
		if (numA < numMax) {
			if (num > 9) {
				MathTools.getRandom(10, 99);
			} else {
				MathTools.getRandom(1, 9);
			}
		} else {
			ScreenManager.setFPS(10);
		}
	}
	
	/**
	 * Every 7th call removes 3 px of bar, since gameTime counts 0 to 6 and the call that finds 6
	 * shrinks the bar and resets the counter. A 210 px bar lasts 70 steps, or 490 calls.
	 */
	private void updataTime() {
		if (gameTime >= 6) {
			timeWidth = timeWidth-3;
			
			// From 15 px down, each step calls playMusic on the warning track with looping on.
			if(timeWidth <= 15){
				if(isMusicOpen){
					MusicTools.playMusic(m_sMusicBtn,true);
				}
			}
			
			gameTime = 0;
		} else {
			gameTime++;
		}
	}
	
	
	/**
	 * Plays the opening drop in mirrored column pairs from the centre outward. Each column's slump
	 * offset falls toward 0 at growing speed, rises up to one and a half cells as the speed
	 * shrinks, is clamped to one cell, then falls again. item holds the phase of each column, and
	 * when the outermost pair is reached play begins.
	 */
	private void logicByLine() {
		int tmp_nW = m_gld.m_anHeadInfo[GameLevelData.HI_W];
		int tmp_nH = m_gld.m_anHeadInfo[GameLevelData.HI_H];
		// Centre pair first. A width of 12 gives columns 5 and 6, then 4 and 7, and so on out to 0
		// and 11.
		int j_L = (tmp_nW >> 1) - 1;
		int j_R = tmp_nW >> 1;
		if (j_L > 0 && j_R < tmp_nW - 1) {
			// The body runs H times per call without using i, so several steps happen per frame.
			// j_L and j_R restart at the centre on each call and pass through pairs that are
			// already in phase 2.
			for (int i = tmp_nH - 1; i >= 0; i--) {
				// Phase 0 accelerates. With shift starting at 0 and HEIGHT 480 the offset goes
				// 480, 480, 479, 477, 474 … When both columns reach 0 or below they are clamped to
				// 0 and move to phase 1.
				if (item[j_L] == 0 && item[j_R] == 0) {
					if (slump[j_L] > 0 && slump[j_R] > 0) {
						slump[j_L] -= shift;
						slump[j_R] -= shift;
						shift++;
					} else if(slump[j_L] <= 0 && slump[j_R] <= 0){
						slump[j_L] = 0;
						slump[j_R] = 0;
						item[j_L]++;
						item[j_R]++;
					}
				}
				// Phase 1 adds the shrinking shift while both offsets are under one and a half
				// cells. Once that fails and both are at least one cell, both are set to one cell
				// and the pair moves to phase 2.
				if (item[j_L] == 1 && item[j_R] == 1) {
					if (slump[j_L] < (m_nCellH + (m_nCellH >> 1)) && slump[j_R] < (m_nCellH + (m_nCellH >> 1))) {
						slump[j_L] += shift;
						slump[j_R] += shift;
						shift--;
					} else if(slump[j_L] >= m_nCellH && slump[j_R] >= m_nCellH){
						slump[j_L] = m_nCellH;
						slump[j_R] = m_nCellH;
						item[j_L]++;
						item[j_R]++;
					}
				}
				// Phase 2 lowers the offset again but hands over to the next pair outward after a
				// single step. Later calls keep lowering it as they pass through.
				if (item[j_L] == 2 && item[j_R] == 2) {
					if (slump[j_L] > 0 && slump[j_R] > 0) {
						slump[j_L] -= shift;
						slump[j_R] -= shift;
						shift++;
					} else if(slump[j_L] <= 0 && slump[j_R] <= 0){
						slump[j_L] = 0;
						slump[j_R] = 0;
					}
					if (j_L > 0) {
						j_L--;
						j_R++;
					} else {
						// Reached when column 0 is in phase 2. The arcade timer starts, shift is
						// cleared for the next game, and play begins.
						if (GAME_MODE == GAME_ArcadeMode) {
							updataTime = System.currentTimeMillis();
							isTime = true;
						}
						shift = 0;
						GAME_CURRENTSTATE = GAME_PROCEED;
					}
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		
		// Tiles the scaled background over the screen with one extra row and column to cover the
		// remainder, e.g. 800 px wide with 106 px tiles draws 7 + 1 = 8 columns.
		int map_infoW = resizedBitmap.getWidth();
		int map_infoH = resizedBitmap.getHeight();
		int map_nW = DeviceConfig.WIDTH/map_infoW;
		int map_nH = DeviceConfig.HEIGHT/map_infoH;
		for(int i = 0;i < map_nH+1;i++) {  
			for(int j = 0;j < map_nW+1;j++) {    
				g.drawImage(resizedBitmap, j*map_infoW + 0, i*map_infoH + 0, 4097);
			}
		}
		
		// The board is drawn during the drop as well as in play. slump provides the drop.
		switch (GAME_CURRENTSTATE) {
		case GAME_PLAN:
			drawProceed(g);
			break;
		case GAME_PROCEED:
			drawProceed(g);
			if(isClick){
				WhiteDotPlayer.paint(g,clickX,clickY);
			}
			if(isDrawLineMove){
				int tmp_nCellX = (clickX - m_nStartX) / m_nCellW;
				int tmp_nCellY = (clickY - m_nStartY) / m_nCellH;
				// The tile is two cells wide, so a quarter tile is half a cell. The dots start
				// half a cell right of and below the bean corner and are spaced one cell (half a
				// tile) apart, e.g. with a 106 px tile they start 26 px in and step 53 px.
				int restX = m_aGb[tmp_nCellX][tmp_nCellY].m_anBeanInfo[GameBean.BEAN_X] + (resizedBitmap.getWidth() >> 2);
				int restY = m_aGb[tmp_nCellX][tmp_nCellY].m_anBeanInfo[GameBean.BEAN_Y]+ (resizedBitmap.getHeight() >> 2);
				// At most 100 dots per direction.
				int tmp_nLen = 100;
				int create = m_aGb[tmp_nCellX][tmp_nCellY].m_anBeanInfo[GameBean.BEAN_STATUS];
				
				//由右—>左
				boolean isShowBlue = false;
				// A direction's dots are blue when the cell status is one of the listed codes and
				// black otherwise. The codes are the ones initCellInfo and resetCellInfo assign,
				// and each of the four lines has its own list.
				switch(create){
				case 3:
					isShowBlue = true;
				break;
				case 4:
					isShowBlue = true;
				break;
				case 5:
					isShowBlue = true;
				break;
				case 6:
					isShowBlue = true;
				break;
				case 8:
					isShowBlue = true;
				break;
				case 10:
					isShowBlue = true;
				break;
				case 11:
					isShowBlue = true;
				break;
				case 12:
					isShowBlue = true;
				break;
				
				default:
				break;
				}
				
				for (int i = 0; i < tmp_nLen; i++) {
					// Draws leftward while the touch x minus i dot steps is still right of the
					// left link's x. The first failure ends the line.
					if (clickX - ((resizedBitmap.getWidth() >> 1) * i) > m_an2[2][0]) {
						g.drawImage(isShowBlue?img_blueDots:img_blackDots, restX - ((resizedBitmap.getWidth() >> 1) * i) , restY, 65552);
					} else {
						break;
					}
				}
				
				//由左—>右
				isShowBlue = false;
				switch(create){
				case 3:
					isShowBlue = true;
				break;
				case 4:
					isShowBlue = true;
				break;
				case 5:
					isShowBlue = true;
				break;
				case 7:
					isShowBlue = true;
				break;
				case 9:
					isShowBlue = true;
				break;
				case 10:
					isShowBlue = true;
				break;
				case 11:
					isShowBlue = true;
				break;
				case 13:
					isShowBlue = true;
				break;
				
				default:
				break;
				}
				
				for (int i = 0; i < tmp_nLen; i++) {
					// Draws rightward until the step reaches the right link's x.
					if (clickX + ((resizedBitmap.getWidth() >> 1) * i) < m_an2[3][0]) {
						g.drawImage(isShowBlue?img_blueDots:img_blackDots, (resizedBitmap.getWidth() >> 1)*i + restX, restY, 65552);
					} else {
						break;
					}
				}
				
				//由下—>上
				isShowBlue = false;
				switch(create){
				case 3:
					isShowBlue = true;
				break;
				case 4:
					isShowBlue = true;
				break;
				case 5:
					isShowBlue = true;
				break;
				case 6:
					isShowBlue = true;
				break;
				case 7:
					isShowBlue = true;
				break;
				case 10:
					isShowBlue = true;
				break;
				case 12:
					isShowBlue = true;
				break;
				case 13:
					isShowBlue = true;
				break;
				
				default:
				break;
				}
				for (int i = 0; i < tmp_nLen; i++) {
					// Draws upward until the step reaches the up link's y. The step uses the tile
					// width, which equals its height.
					if (clickY - ((resizedBitmap.getWidth() >> 1) * i) > m_an2[0][1]) {
						g.drawImage(isShowBlue?img_blueDots:img_blackDots, restX, restY - ((resizedBitmap.getWidth() >> 1) * i) , 65552);
					} else {
						break;
					}
				}
				
				//由上—>下
				isShowBlue = false;
				switch(create){
				case 3:
					isShowBlue = true;
				break;
				case 4:
					isShowBlue = true;
				break;
				case 5:
					isShowBlue = true;
				break;
				case 8:
					isShowBlue = true;
				break;
				case 9:
					isShowBlue = true;
				break;
				case 11:
					isShowBlue = true;
				break;
				case 12:
					isShowBlue = true;
				break;
				case 13:
					isShowBlue = true;
				break;
				
				default:
				break;
				}
				for (int i = 0; i < tmp_nLen; i++) {
					// Draws downward until the step reaches the down link's y.
					if (clickY + ((resizedBitmap.getHeight() >> 1) * i) < m_an2[1][1]) {
						g.drawImage(isShowBlue?img_blueDots:img_blackDots, restX, (resizedBitmap.getHeight() >> 1)*i + restY, 65552);
					} else {
						break;
					}
				}
			}
			break;
		case GAME_END:
			drawEnd(g);
			
			break;
		case GAME_REWARD:
			break;
		default:
			break;
		}
		
		// A second pass for overlays. GAME_STOP draws no board in the first pass, so the pause
		// panel sits over the background only.
		switch (GAME_CURRENTSTATE) {
		case GAME_PLAN:
			
			break;
		case GAME_PROCEED:
			
			
			break;
		case GAME_STOP:
			
			switch (GAME_MODE) {
			case GAME_ArcadeMode:
				ArcadeModePlayer.paint(g, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
				// The label has three parts spaced by img_levelNum width/11: a number at the box,
				// a middle mark one step right, and a second number two steps right. Arcade mode
				// fixes both numbers at 1, while classic mode shows pageNum and GAME_CLICK.
				GameTools.drawNum(g, img_levelNum, false, 1, 11, balanceInfo[1][0], balanceInfo[1][1], 4097);
				GameTools.drawNum(g, img_levelNum, true, 11, 11, balanceInfo[1][0]+img_levelNum.getWidth()/11, balanceInfo[1][1], 4097);
				GameTools.drawNum(g, img_levelNum, false, 1, 11, balanceInfo[1][0]+(img_levelNum.getWidth()/11<<1), balanceInfo[1][1], 4097);
				// Icon 0 means music on and icon 1 means off. onStop02 box 4 flips the flag.
				if(isMusicOpen){
					g.drawImage(img_music[0], tmp_ArcadeModeCollisionXY[4][0], tmp_ArcadeModeCollisionXY[4][1], 4097);
				}else{
					g.drawImage(img_music[1], tmp_ArcadeModeCollisionXY[4][0], tmp_ArcadeModeCollisionXY[4][1], 4097);
				}
				break;
			case GAME_ClassicMode:
				stopPlayer.paint(g, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
				GameTools.drawNum(g, img_levelNum, false, GameMainMenuScreen.pageNum, 11, balanceInfo[1][0], balanceInfo[1][1], 4097);
				GameTools.drawNum(g, img_levelNum, true, 11, 11, balanceInfo[1][0]+img_levelNum.getWidth()/11, balanceInfo[1][1], 4097);
				GameTools.drawNum(g, img_levelNum, false, GameLevel.GAME_CLICK, 11, balanceInfo[1][0]+(img_levelNum.getWidth()/11<<1), balanceInfo[1][1], 4097);
				if(isMusicOpen){
					g.drawImage(img_music[0], stopInfo[5][0], stopInfo[5][1], 4097);
				}else{
					g.drawImage(img_music[1], stopInfo[5][0], stopInfo[5][1], 4097);
				}
				break;
			default:
				break;
			}
			
			break;
		case GAME_END:
			
			break;
		case GAME_REWARD:
			break;
		default:
			break;
		}
		// The reward state covers the screen with the menu background tiled along one row. It
		// shows reward images 1, 2 and 3 for rewardTime 0 to 9, 10 to 19 and 20 to 29.
		if(GAME_CURRENTSTATE == GAME_REWARD){
			
			int gameMenuBackWidth = img_background.getWidth();
			int gameMenuBack = DeviceConfig.WIDTH / gameMenuBackWidth;
			
			for (int i = 0; i < (gameMenuBack+1); i++) {
				g.drawImage(img_background, i * gameMenuBackWidth + 0, 0, 4097);
				
			}
			if(rewardTime < 10){
				g.drawImage(img_reward[0], DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF, 17);
			}else if(rewardTime >= 10 && rewardTime < 20){
				g.drawImage(img_reward[1], DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF, 17);
			}else if(rewardTime >= 20 && rewardTime < 30){
				g.drawImage(img_reward[2], DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF, 17);
			}
			
		}
	}
	
	private void drawProceed(Graphics g) {
		int tmp_nW = m_gld.m_anHeadInfo[GameLevelData.HI_W];
		int tmp_nH = m_gld.m_anHeadInfo[GameLevelData.HI_H];
		// Walks rows, then columns. Color 0 is an empty cell and is skipped.
		for (int i = 0; i < tmp_nH; i++) {
			for (int j = 0; j < tmp_nW; j++) {
				int tmp_nColor = m_aGb[j][i].m_anBeanInfo[GameBean.BEAN_COLOR_HV];

				if (tmp_nColor >= 1) {
					// 画糖果
					for(int n = 0;n < bean.length; n++){		
						// Each column is drawn raised by its slump offset, which gives the opening
						// drop.
						g.drawImage(resizedStarBitmap[tmp_nColor - 1],  m_nStartX + m_nCellW * j,  m_nStartY + m_nCellH * i - slump[j],4097);
					}
				}
			}
		}
		
		if(GAME_MODE == GAME_ArcadeMode){
			
			ArcadeModeUIPlayer.paint(g, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
			// The clip width is timeWidth, so only the remaining part of the time bar image shows.
			g.setClip(ArcadeModeUIInfo[0][0], ArcadeModeUIInfo[0][1], timeWidth, timeHeight);
			g.drawImage(img_time, ArcadeModeUIInfo[0][0], ArcadeModeUIInfo[0][1], 0);
			GameTools.drawNum(g, img_hit, false, hit, 11, ArcadeModeUIInfo[1][0], ArcadeModeUIInfo[1][1], 4097);
			
		}else if(GAME_MODE == GAME_ClassicMode){//挑战模式
			ClassicModeUIPlayer.paint(g, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
			GameTools.drawNum(g, img_hit, false, moveMax, 11, ClassicModeUIInfo[0][0], ClassicModeUIInfo[0][1], 4097);
			GameTools.drawNum(g, img_hit, false, hit, 11, ClassicModeUIInfo[1][0], ClassicModeUIInfo[1][1], 4097);
			
		}
		

		// Removal animations are drawn last, over the board, with the same scaled bean images.
		int bean_num = vector.size();
		for (int m = 0; m < bean_num; m++) {
			vector.get(m).paint(g, resizedStarBitmap);
		}
	}
	
	private void drawEnd(Graphics g) {
		// The panel image depends on the mode. All numbers and stars below use balanceInfo
		// positions in both modes.
		switch(GAME_MODE){
		case GAME_ArcadeMode:
			ArcadeModeOverPlayer.paint(g, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
			break;
		case GAME_ClassicMode:
			balancePlayer.paint(g, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
			break;
			
		}
		// numC, the removed percentage, is centred in box 0 by adding half the box width and
		// height.
		GameTools.drawNum(g, img_hit, false, numC, 11, balanceInfo[0][0]+(balanceInfo[0][2]>>1), balanceInfo[0][1]+(balanceInfo[0][3]>>1), 65552);
		// During the roll this is a random number. After the roll it is hitMax.
		GameTools.drawNum(g, img_hit, false, numB, 11, balanceInfo[5][0], balanceInfo[5][1], 4097);
		GameTools.drawNum(g, img_levelNum, false, GameMainMenuScreen.pageNum, 11, balanceInfo[1][0], balanceInfo[1][1], 4097);
		GameTools.drawNum(g, img_levelNum, true, 11, 11, balanceInfo[1][0]+img_levelNum.getWidth()/11, balanceInfo[1][1], 4097);
		
		if(GAME_MODE == GAME_ClassicMode){
			GameTools.drawNum(g, img_levelNum, false, GameLevel.GAME_CLICK, 11, balanceInfo[1][0]+(img_levelNum.getWidth()/11<<1), balanceInfo[1][1], 4097);
		}
		
		if(GAME_MODE == GAME_ArcadeMode){
			GameTools.drawNum(g, img_levelNum, false, 0, 11, balanceInfo[1][0]+(img_levelNum.getWidth()/11<<1), balanceInfo[1][1], 4097);
		}
		//12*12地图
		if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12){
			//贵族
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELSTARNUM] == 1){
				// The rating written by logic for the current level decides the stars: 1, 2 or 3
				// stars at boxes 2 to 4, each lifted by its falling offset. A rating of 0 draws
				// none, and the same pattern repeats for each map size.
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
			}
			//大佬
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELSTARNUM] == 2){
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[3][0], balanceInfo[3][1]-twoStar_Y, 4097);
			}
			//极优
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][GameLevel.GAME_LEVELSTARNUM] == 3){
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[3][0], balanceInfo[3][1]-twoStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[4][0], balanceInfo[4][1]-threeStar_Y, 4097);
			}
		}
		//16*16地图
		if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16){
			//贵族
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELSTARNUM] == 1){
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
			}
			//大佬
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELSTARNUM] == 2){
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[3][0], balanceInfo[3][1]-twoStar_Y, 4097);
			}
			//极优
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][GameLevel.GAME_LEVELSTARNUM] == 3){
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[3][0], balanceInfo[3][1]-twoStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[4][0], balanceInfo[4][1]-threeStar_Y, 4097);
			}
		}
		
		//20*20地图
		if(m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20){
			//贵族
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELSTARNUM] == 1){
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
			}
			//大佬
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELSTARNUM] == 2){
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[3][0], balanceInfo[3][1]-twoStar_Y, 4097);
			}
			//极优
			if(m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][GameLevel.GAME_LEVELSTARNUM] == 3){
				g.drawImage(img_star, balanceInfo[2][0], balanceInfo[2][1]-oneStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[3][0], balanceInfo[3][1]-twoStar_Y, 4097);
				g.drawImage(img_star, balanceInfo[4][0], balanceInfo[4][1]-threeStar_Y, 4097);
			}
		}
		
		
	}
	
	/**
	 * Builds the board from the level data and computes the layout. It then links each cell to its
	 * neighbours and fills the table of cells that have a pair.
	 */
	private void initLevelInfo() {
		int tmp_nW = m_gld.m_anHeadInfo[GameLevelData.HI_W];
		int tmp_nH = m_gld.m_anHeadInfo[GameLevelData.HI_H];
		vector = new Vector<GameBeanAnimation>();
		m_aGb = new GameBean[tmp_nW][tmp_nH];
		switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
		case GameLevel.MAP_SIZE12:
			// Cells are square. A 12 map leaves one cell row above the board and the 16 and 20
			// maps leave two, plus half the gap between cell and bean height. HEIGHT 480 on a 16
			// map with 36 px beans gives cell 40 and m_nStartY 80 + 2 = 82.
			m_nCellW = DeviceConfig.HEIGHT / 9;
			m_nCellH = m_nCellW;
			System.out.println("resizedStarBitmap[0] = "+resizedStarBitmap[0]);
			m_nStartY = m_nCellH + ((m_nCellH-resizedStarBitmap[0].getHeight()) >> 1) ;
			break;
		case GameLevel.MAP_SIZE16:
			m_nCellW = DeviceConfig.HEIGHT / 12;
			m_nCellH = m_nCellW;
			m_nStartY = (m_nCellH << 1) + ((m_nCellH-resizedStarBitmap[0].getHeight()) >> 1);
			break;
		case GameLevel.MAP_SIZE20:
			m_nCellW = DeviceConfig.HEIGHT / 16;
			m_nCellH = m_nCellW;
			m_nStartY = (m_nCellH << 1) + ((m_nCellH-resizedStarBitmap[0].getHeight()) >> 1);
			break;
		default:
			break;
		}
		int tmp_nOffSetX = m_nCellW;
		//可容纳的列数为偶数时不偏移
		if ((DeviceConfig.WIDTH - DeviceConfig.WIDTH % m_nCellW) / m_nCellW % 2 == 0) {
			tmp_nOffSetX = 0;
		}
		// An odd count of whole columns shifts the board left by half a cell. For WIDTH 800 and a
		// 53 px cell: 800 % 53 = 5, 795/53 = 15 is odd, so m_nStartX = (800-53-5-12*53)>>1 = 53,
		// plus half the gap between cell and bean width.
		m_nStartX = ((DeviceConfig.WIDTH - tmp_nOffSetX - DeviceConfig.WIDTH % m_nCellW - tmp_nW * m_nCellW) >> 1) 
				+ ((m_nCellW-resizedStarBitmap[0].getWidth()) >> 1);
		
		for (int i = 0; i < tmp_nH; i++) {
			for (int j = 0; j < tmp_nW; j++) {
				m_aGb[j][i] = new GameBean();
				GameBean tmp_gb = m_aGb[j][i];
				// BEAN_COLOR_HV holds the level color, 0 for empty. BEAN_X and BEAN_Y are the
				// fixed pixel corner of the cell.
				tmp_gb.m_anBeanInfo[GameBean.BEAN_COLOR_HV] = m_gld.m_aByt2LevelData[j][i];
				tmp_gb.m_anBeanInfo[GameBean.BEAN_CELL_X] = j;
				tmp_gb.m_anBeanInfo[GameBean.BEAN_CELL_Y] = i;
				tmp_gb.m_anBeanInfo[GameBean.BEAN_X] = m_nStartX + m_nCellW * j;
				tmp_gb.m_anBeanInfo[GameBean.BEAN_Y] = m_nStartY + m_nCellH * i;
			}
		}
		// Default links point at the edge cells of the same column (0 up, 1 down) and row (2 left,
		// 3 right), so on the first row the up link is the cell itself. initCellInfo replaces a
		// link with the nearest bean where one exists.
		for (int i = 0; i < tmp_nH; i++) {
			for (int j = 0; j < tmp_nW; j++) {
				GameBean tmp_gb = m_aGb[j][i];
				tmp_gb.m_aGbDir4[0] = m_aGb[j][0];
				tmp_gb.m_aGbDir4[1] = m_aGb[j][tmp_nH - 1];
				tmp_gb.m_aGbDir4[2] = m_aGb[0][i];
				tmp_gb.m_aGbDir4[3] = m_aGb[tmp_nW - 1][i];
			}
		}
		// Only empty cells are evaluated. A cell is kept under its x|y key only while it has a
		// pair.
		m_htAvailableCell = new Hashtable<String, GameBean>();
		for (int i = 0; i < tmp_nH; i++) {
			for (int j = 0; j < tmp_nW; j++) {
				if (m_gld.m_aByt2LevelData[j][i] < 1) {
					initCell(m_aGb[j][i]);
				}
			}
		}
		if (m_htAvailableCell.size() < 1) {
			System.out.println("----------Over----------");
		} else {
			Set<String> set = m_htAvailableCell.keySet();
			for (String s : set) {
			}
		}
		// Every column starts one screen height up, in phase 0.
		slump = new int[tmp_nW];
		for (int i = 0; i < tmp_nW; i++) {
			slump[i] = DeviceConfig.HEIGHT;
		}
		item = new int[tmp_nW];
	}

	public Hashtable<String, GameBean> m_htAvailableCell;

	/**
	 * Same as initCell(GameBean) for the cell at grid index x, y.
	 */
	private void initCell(int x, int y) {
		GameBean tmp_gb = m_aGb[x][y];
		initCell(tmp_gb);
	}

	/**
	 * Re-scans the cell's four directions and keeps m_htAvailableCell in step, holding the key
	 * exactly while the status is above 0. processCell also calls it on cells just emptied, so
	 * they can join the table.
	 */
	private void initCell(GameBean gb) {
		initCellInfo(gb);
		String tmp_s = gb.m_anBeanInfo[GameBean.BEAN_CELL_X] + "|" + gb.m_anBeanInfo[GameBean.BEAN_CELL_Y];
		if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] > 0) {
			m_htAvailableCell.put(tmp_s, gb);
		} else {
			if (m_htAvailableCell.containsKey(tmp_s)) {
				m_htAvailableCell.remove(tmp_s);
			}
		}
	}
	
	/*
	 * 给出方向信息，对应信息的颜色
	 */
	private void initCellInfo(GameBean gb) {
		// Scans outward from the cell in each direction for the nearest bean with a color, which
		// becomes the link and gives that direction's value. A direction with no bean keeps its
		// earlier link and counts as 0, which never matches.
		gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 0;// 重置
		int tmp_nW = m_gld.m_anHeadInfo[GameLevelData.HI_W];
		int tmp_nH = m_gld.m_anHeadInfo[GameLevelData.HI_H];
		int tmp_nX = gb.m_anBeanInfo[GameBean.BEAN_CELL_X];
		int tmp_nY = gb.m_anBeanInfo[GameBean.BEAN_CELL_Y];
		int tmp_nUp = 0;
		int tmp_nDown = 0;
		int tmp_nLeft = 0;
		int tmp_nRight = 0;
		int tmp_nColor = 0;
		if (tmp_nX > 0) {
			for (int i = tmp_nX - 1; i > -1; i--) {
				tmp_nColor = m_aGb[i][tmp_nY].m_anBeanInfo[GameBean.BEAN_COLOR_HV];
				if (tmp_nColor > 0) {
					gb.m_aGbDir4[2] = m_aGb[i][tmp_nY];
					tmp_nLeft = tmp_nColor;
					break;
				}
			}
		}
		// This holds for every cell inside the board. The loop itself stops at the edge.
		if (tmp_nX < tmp_nW) {
			for (int i = tmp_nX + 1; i < tmp_nW; i++) {
				tmp_nColor = m_aGb[i][tmp_nY].m_anBeanInfo[GameBean.BEAN_COLOR_HV];
				if (tmp_nColor > 0) {
					gb.m_aGbDir4[3] = m_aGb[i][tmp_nY];
					tmp_nRight = tmp_nColor;
					break;
				}
			}
		}
		if (tmp_nY > 0) {
			for (int i = tmp_nY - 1; i > -1; i--) {
				tmp_nColor = m_aGb[tmp_nX][i].m_anBeanInfo[GameBean.BEAN_COLOR_HV];
				if (tmp_nColor > 0) {
					gb.m_aGbDir4[0] = m_aGb[tmp_nX][i];
					tmp_nUp = tmp_nColor;
					break;
				}
			}
		}
		if (tmp_nY < tmp_nH) {
			for (int i = tmp_nY + 1; i < tmp_nH; i++) {
				tmp_nColor = m_aGb[tmp_nX][i].m_anBeanInfo[GameBean.BEAN_COLOR_HV];
				if (tmp_nColor > 0) {
					gb.m_aGbDir4[1] = m_aGb[tmp_nX][i];
					tmp_nDown = tmp_nColor;
					break;
				}
			}
		}
		// Status codes: 1 left-right pair, 2 up-down, 3 both. 6, 7, 8 and 9 are up-left, up-right,
		// down-left and down-right pairs. 10 is up-left-right, 11 down-left-right, 12 up-down-left
		// and 13 up-down-right. 4 is up-left plus down-right and 5 is up-right plus down-left.
		if (tmp_nLeft == tmp_nRight && tmp_nLeft > 0) {
			gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 1;
		}
		if (tmp_nUp == tmp_nDown && tmp_nUp > 0) {
			if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 3;
				return;
			} else {
				gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 2;
			}
		}
		// Example: with left 2, right 2, up 2 and down 5, the left-right test sets 1, up-down
		// fails, and up-left turns 1 into 10 and returns.
		if (tmp_nUp == tmp_nLeft && tmp_nUp > 0) {
			if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 10;
				return;
			} else {
				if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 2) {
					gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 12;
					return;
				} else {
					gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 6;
				}
			}
		}
		if (tmp_nUp == tmp_nRight && tmp_nUp > 0) {
			if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 10;
				return;
			} else {
				if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 2) {
					gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 13;
					return;
				} else {
					gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 7;
				}
			}
		}
		if (tmp_nDown == tmp_nLeft && tmp_nDown > 0) {
			if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 11;
				return;
			} else {
				if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 2) {
					gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 12;
					return;
				} else {
					if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 7) {
						gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 5;
					} else {
						gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 8;
					}
				}
			}
		}
		// Example: with up 3, left 3, down 4 and right 4, up-left sets 6 and down-right turns it
		// into 4, so all four beans go as two pairs.
		if (tmp_nDown == tmp_nRight && tmp_nDown > 0) {
			if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 11;
			} else {
				if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 2) {
					gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 13;
				} else {
					if (gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 6) {
						gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 4;
					} else {
						gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 9;
					}
				}
			}
		}
	}
	
	
	
	/**
	 * Removes the tapped cell from the table and lets processCell clear the matched beans. It then
	 * re-evaluates every cell in the lanes the removal opened. processCell returns a 4×3 array:
	 * rows 2 and 3 hold the left and right end cells of up to three horizontal lanes, rows 0 and 1
	 * the top and bottom end cells of up to three vertical lanes, and null leaves a lane alone.
	 */
	private void clickCell(int x, int y) {
		GameBean tmp_gb = m_aGb[x][y];
		m_htAvailableCell.remove(x + "|" + y);
		GameBean tmp_aGb2[][] = processCell(tmp_gb);
		int tmp_nStartX;
		int tmp_nEndX;
		int tmp_nX;
		int tmp_nStartY;
		int tmp_nEndY;
		int tmp_nY;
		GameBean tmp_gbCell;
		for (int i = 0; i < 3; i++) {
			// Re-links the cells strictly between two beans. An end that is an empty edge cell is
			// included, e.g. beans at x 2 and x 9 cover 3 to 8, while an empty edge cell at x 0 as
			// the left end moves the start to 0.
			if (tmp_aGb2[2][i] != null && tmp_aGb2[3][i] != null) {
				tmp_nStartX = tmp_aGb2[2][i].m_anBeanInfo[GameBean.BEAN_CELL_X] + 1;
				if (tmp_aGb2[2][i].m_anBeanInfo[GameBean.BEAN_COLOR_HV] == 0) {
					tmp_nStartX--;
				}
				tmp_nEndX = tmp_aGb2[3][i].m_anBeanInfo[GameBean.BEAN_CELL_X];
				if (tmp_aGb2[3][i].m_anBeanInfo[GameBean.BEAN_COLOR_HV] == 0) {
					tmp_nEndX++;
				}
				tmp_nY = tmp_aGb2[2][i].m_anBeanInfo[GameBean.BEAN_CELL_Y];
				for (int j = tmp_nStartX; j < tmp_nEndX; j++) {
					tmp_gbCell = m_aGb[j][tmp_nY];
					tmp_gbCell.m_aGbDir4[2] = tmp_aGb2[2][i];
					tmp_gbCell.m_aGbDir4[3] = tmp_aGb2[3][i];
					// resetCell uses the links just written instead of scanning again.
					resetCell(j, tmp_nY);
				}
			}
		}
		for (int i = 0; i < 3; i++) {
			// Vertical lanes follow the same rule, with the top and bottom ends.
			if (tmp_aGb2[0][i] != null && tmp_aGb2[1][i] != null) {
				tmp_nX = tmp_aGb2[0][i].m_anBeanInfo[GameBean.BEAN_CELL_X];
				tmp_nStartY = tmp_aGb2[0][i].m_anBeanInfo[GameBean.BEAN_CELL_Y] + 1;
				if (tmp_aGb2[0][i].m_anBeanInfo[GameBean.BEAN_COLOR_HV] == 0) {
					tmp_nStartY--;
				}
				tmp_nEndY = tmp_aGb2[1][i].m_anBeanInfo[GameBean.BEAN_CELL_Y];
				if (tmp_aGb2[1][i].m_anBeanInfo[GameBean.BEAN_COLOR_HV] == 0) {
					tmp_nEndY++;
				}
				for (int j = tmp_nStartY; j < tmp_nEndY; j++) {
					tmp_gbCell = m_aGb[tmp_nX][j];
					tmp_gbCell.m_aGbDir4[0] = tmp_aGb2[0][i];
					tmp_gbCell.m_aGbDir4[1] = tmp_aGb2[1][i];
					resetCell(tmp_nX, j);
				}
			}
		}
	}

	/**
	 * Same table upkeep as initCell, but the status comes from the stored links.
	 */
	private void resetCell(int x, int y) {
		GameBean tmp_gbCell = m_aGb[x][y];
		resetCellInfo(x, y);
		String tmp_s = x + "|" + y;
		if (tmp_gbCell.m_anBeanInfo[GameBean.BEAN_STATUS] > 0) {
			m_htAvailableCell.put(tmp_s, tmp_gbCell);
		} else {
			if (m_htAvailableCell.containsKey(tmp_s)) {
				m_htAvailableCell.remove(tmp_s);
			}
		}
	}

	/*
	 * 给出方向信息，对应信息的颜色
	 */
	private void resetCellInfo(int x, int y) {
		GameBean tmp_gb = m_aGb[x][y];
		// Reads the colors of the four linked cells, so clickCell must set the links first. The
		// status codes and the order of tests match initCellInfo, and the two must change
		// together.
		tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 0;// 重置
		int tmp_nUp = tmp_gb.m_aGbDir4[0].m_anBeanInfo[GameBean.BEAN_COLOR_HV];
		int tmp_nDown = tmp_gb.m_aGbDir4[1].m_anBeanInfo[GameBean.BEAN_COLOR_HV];
		int tmp_nLeft = tmp_gb.m_aGbDir4[2].m_anBeanInfo[GameBean.BEAN_COLOR_HV];
		int tmp_nRight = tmp_gb.m_aGbDir4[3].m_anBeanInfo[GameBean.BEAN_COLOR_HV];
		if (tmp_nLeft == tmp_nRight && tmp_nLeft > 0) {
			tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 1;
		}
		if (tmp_nUp == tmp_nDown && tmp_nUp > 0) {
			if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 3;
				return;
			} else {
				tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 2;
			}
		}
		if (tmp_nUp == tmp_nLeft && tmp_nUp > 0) {
			if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 10;
				return;
			} else {
				if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 2) {
					tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 12;
					return;
				} else {
					tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 6;
				}
			}
		}
		if (tmp_nUp == tmp_nRight && tmp_nUp > 0) {
			if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 10;
				return;
			} else {
				if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 2) {
					tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 13;
					return;
				} else {
					tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 7;
				}
			}
		}
		if (tmp_nDown == tmp_nLeft && tmp_nDown > 0) {
			if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 11;
				return;
			} else {
				if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 2) {
					tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 12;
					return;
				} else {
					if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 7) {
						tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 5;
					} else {
						tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 8;
					}
				}
			}
		}
		if (tmp_nDown == tmp_nRight && tmp_nDown > 0) {
			if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 1) {
				tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 11;
			} else {
				if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 2) {
					tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 13;
				} else {
					if (tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] == 6) {
						tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 4;
					} else {
						tmp_gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 9;
					}
				}
			}
		}
	}
	
	/**
	 * 开启点击的动画效果
	 */
	private GameBean[][] processCell(GameBean gb) {
		// Carries out a removal for the tapped cell's status. It queues an animation for each
		// matched bean, lowers starNum by the number removed, records their positions, clears
		// their color, rescans them with initCell, and fills the lane-end array for clickCell.
		// Lane index 0 is the row or column of the up or left bean, 1 that of the tapped cell, and
		// 2 that of the down or right bean.
		int tmp_nStatus = gb.m_anBeanInfo[GameBean.BEAN_STATUS];
		GameBean tmp_aGbDir[] = gb.m_aGbDir4;
		GameBean tmp_aGb2[][] = new GameBean[4][3];
		switch (tmp_nStatus) {
		case 0:// 啥也不是
			
			break;
		case 1:// 左右
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[2], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[3], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y]));
			
			// Marks every queued animation with type 1, including ones still running from earlier
			// taps.
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=2;
			
			//左
			ballDirection[2][0] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[2][1] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y];
			//右
			ballDirection[3][0] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[3][1] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[2]);
			initCell(tmp_aGbDir[3]);
			// A left-right pair opens the columns of the two removed beans and the tapped row,
			// from the left bean's left link to the right bean's right link. The tapped column is
			// unchanged.
			tmp_aGb2[0][0] = tmp_aGbDir[2].m_aGbDir4[0];
			tmp_aGb2[0][2] = tmp_aGbDir[3].m_aGbDir4[0];
			tmp_aGb2[1][0] = tmp_aGbDir[2].m_aGbDir4[1];
			tmp_aGb2[1][2] = tmp_aGbDir[3].m_aGbDir4[1];
			tmp_aGb2[2][1] = tmp_aGbDir[2].m_aGbDir4[2];
			tmp_aGb2[3][1] = tmp_aGbDir[3].m_aGbDir4[3];
			break;
		case 2:// 上下
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[0], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[1], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=2;
			
			//上
			ballDirection[0][0] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[0][1] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y];
			//下
			ballDirection[1][0] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[1][1] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[0]);
			initCell(tmp_aGbDir[1]);
			// An up-down pair opens the tapped column, from the up bean's up link to the down
			// bean's down link, plus the rows of both removed beans.
			tmp_aGb2[0][1] = tmp_aGbDir[0].m_aGbDir4[0];
			tmp_aGb2[1][1] = tmp_aGbDir[1].m_aGbDir4[1];
			tmp_aGb2[2][0] = tmp_aGbDir[0].m_aGbDir4[2];
			tmp_aGb2[2][2] = tmp_aGbDir[1].m_aGbDir4[2];
			tmp_aGb2[3][0] = tmp_aGbDir[0].m_aGbDir4[3];
			tmp_aGb2[3][2] = tmp_aGbDir[1].m_aGbDir4[3];
			break;
		case 3:// 十字
		case 4:
		case 5:
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[0], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[1], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[2], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[3], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=4;
			
			//上
			ballDirection[0][0] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[0][1] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y];
			//下
			ballDirection[1][0] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[1][1] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y];
			//左
			ballDirection[2][0] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[2][1] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y];
			//右
			ballDirection[3][0] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[3][1] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y];
			
			tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[0]);
			initCell(tmp_aGbDir[1]);
			initCell(tmp_aGbDir[2]);
			initCell(tmp_aGbDir[3]);
			// With all four removed, three lanes open in each direction.
			tmp_aGb2[0][0] = tmp_aGbDir[2].m_aGbDir4[0];
			tmp_aGb2[0][1] = tmp_aGbDir[0].m_aGbDir4[0];
			tmp_aGb2[0][2] = tmp_aGbDir[3].m_aGbDir4[0];
			tmp_aGb2[1][0] = tmp_aGbDir[2].m_aGbDir4[1];
			tmp_aGb2[1][1] = tmp_aGbDir[1].m_aGbDir4[1];
			tmp_aGb2[1][2] = tmp_aGbDir[3].m_aGbDir4[1];
			tmp_aGb2[2][0] = tmp_aGbDir[0].m_aGbDir4[2];
			tmp_aGb2[2][1] = tmp_aGbDir[2].m_aGbDir4[2];
			tmp_aGb2[2][2] = tmp_aGbDir[1].m_aGbDir4[2];
			tmp_aGb2[3][0] = tmp_aGbDir[0].m_aGbDir4[3];
			tmp_aGb2[3][1] = tmp_aGbDir[3].m_aGbDir4[3];
			tmp_aGb2[3][2] = tmp_aGbDir[1].m_aGbDir4[3];
			break;
		case 6:// 上左
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[0], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[2], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=2;
			
			//上
			ballDirection[0][0] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[0][1] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y];
			//左
			ballDirection[2][0] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[2][1] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[0]);
			initCell(tmp_aGbDir[2]);
			tmp_aGb2[0][0] = tmp_aGbDir[2].m_aGbDir4[0];
			tmp_aGb2[0][1] = tmp_aGbDir[0].m_aGbDir4[0];
			tmp_aGb2[1][0] = tmp_aGbDir[2].m_aGbDir4[1];
			// The down and right beans stay, so the tapped column ends at the tapped cell's own
			// down link and the tapped row at its own right link.
			tmp_aGb2[1][1] = gb.m_aGbDir4[1];
			tmp_aGb2[2][0] = tmp_aGbDir[0].m_aGbDir4[2];
			tmp_aGb2[2][1] = tmp_aGbDir[2].m_aGbDir4[2];
			tmp_aGb2[3][0] = tmp_aGbDir[0].m_aGbDir4[3];
			tmp_aGb2[3][1] = gb.m_aGbDir4[3];
			break;
		case 7:// 上右
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[0], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[3], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=2;
			
			//上
			ballDirection[0][0] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[0][1] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y];
			//右
			ballDirection[3][0] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[3][1] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[0]);
			initCell(tmp_aGbDir[3]);
			tmp_aGb2[0][1] = tmp_aGbDir[0].m_aGbDir4[0];
			tmp_aGb2[0][2] = tmp_aGbDir[3].m_aGbDir4[0];
			// The down and left beans stay, so the tapped cell's own down and left links bound its
			// column and row.
			tmp_aGb2[1][1] = gb.m_aGbDir4[1];
			tmp_aGb2[1][2] = tmp_aGbDir[3].m_aGbDir4[1];
			tmp_aGb2[2][0] = tmp_aGbDir[0].m_aGbDir4[2];
			tmp_aGb2[2][1] = gb.m_aGbDir4[2];
			tmp_aGb2[3][0] = tmp_aGbDir[0].m_aGbDir4[3];
			tmp_aGb2[3][1] = tmp_aGbDir[3].m_aGbDir4[3];
			break;
		case 8:// 下左
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[1], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[2], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=2;
			
			//下
			ballDirection[1][0] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[1][1] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y];
			//左
			ballDirection[2][0] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[2][1] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[1]);
			initCell(tmp_aGbDir[2]);
			tmp_aGb2[0][0] = tmp_aGbDir[2].m_aGbDir4[0];
			// The up and right beans stay, so the tapped cell's own up and right links bound its
			// column and row.
			tmp_aGb2[0][1] = gb.m_aGbDir4[0];
			tmp_aGb2[1][0] = tmp_aGbDir[2].m_aGbDir4[1];
			tmp_aGb2[1][1] = tmp_aGbDir[1].m_aGbDir4[1];
			tmp_aGb2[2][1] = tmp_aGbDir[2].m_aGbDir4[2];
			tmp_aGb2[2][2] = tmp_aGbDir[1].m_aGbDir4[2];
			tmp_aGb2[3][1] = gb.m_aGbDir4[3];
			tmp_aGb2[3][2] = tmp_aGbDir[1].m_aGbDir4[3];
			break;
		case 9:// 下右
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[1], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[3], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=2;
			
			//下
			ballDirection[1][0] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[1][1] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y];
			//右
			ballDirection[3][0] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[3][1] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[1]);
			initCell(tmp_aGbDir[3]);
			// The up and left beans stay, so the tapped cell's own up and left links bound its
			// column and row.
			tmp_aGb2[0][1] = gb.m_aGbDir4[0];
			tmp_aGb2[0][2] = tmp_aGbDir[3].m_aGbDir4[0];
			tmp_aGb2[1][1] = tmp_aGbDir[1].m_aGbDir4[1];
			tmp_aGb2[1][2] = tmp_aGbDir[3].m_aGbDir4[1];
			tmp_aGb2[2][1] = gb.m_aGbDir4[2];
			tmp_aGb2[2][2] = tmp_aGbDir[1].m_aGbDir4[2];
			tmp_aGb2[3][1] = tmp_aGbDir[3].m_aGbDir4[3];
			tmp_aGb2[3][2] = tmp_aGbDir[1].m_aGbDir4[3];
			break;
		case 10:// 上左右
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[0], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[2], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[3], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=3;
			
			//上
			ballDirection[0][0] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[0][1] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y];
			//左
			ballDirection[2][0] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[2][1] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y];
			//右
			ballDirection[3][0] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[3][1] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[0]);
			initCell(tmp_aGbDir[2]);
			initCell(tmp_aGbDir[3]);
			tmp_aGb2[0][0] = tmp_aGbDir[2].m_aGbDir4[0];
			tmp_aGb2[0][1] = tmp_aGbDir[0].m_aGbDir4[0];
			tmp_aGb2[0][2] = tmp_aGbDir[3].m_aGbDir4[0];
			tmp_aGb2[1][0] = tmp_aGbDir[2].m_aGbDir4[1];
			// The down bean stays, so the tapped column ends at the tapped cell's own down link.
			tmp_aGb2[1][1] = gb.m_aGbDir4[1];
			tmp_aGb2[1][2] = tmp_aGbDir[3].m_aGbDir4[1];
			tmp_aGb2[2][0] = tmp_aGbDir[0].m_aGbDir4[2];
			tmp_aGb2[2][1] = tmp_aGbDir[2].m_aGbDir4[2];
			tmp_aGb2[3][0] = tmp_aGbDir[0].m_aGbDir4[3];
			tmp_aGb2[3][1] = tmp_aGbDir[3].m_aGbDir4[3];
			break;
		case 11:// 下左右
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[1], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[2], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[3], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=3;
			
			//下
			ballDirection[1][0] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[1][1] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y];
			//左
			ballDirection[2][0] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[2][1] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y];
			//右
			ballDirection[3][0] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[3][1] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y];
			
			tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[1]);
			initCell(tmp_aGbDir[2]);
			initCell(tmp_aGbDir[3]);
			tmp_aGb2[0][0] = tmp_aGbDir[2].m_aGbDir4[0];
			// The up bean stays, so the tapped column starts at the tapped cell's own up link.
			tmp_aGb2[0][1] = gb.m_aGbDir4[0];
			tmp_aGb2[0][2] = tmp_aGbDir[3].m_aGbDir4[0];
			tmp_aGb2[1][0] = tmp_aGbDir[2].m_aGbDir4[1];
			tmp_aGb2[1][1] = tmp_aGbDir[1].m_aGbDir4[1];
			tmp_aGb2[1][2] = tmp_aGbDir[3].m_aGbDir4[1];
			tmp_aGb2[2][1] = tmp_aGbDir[2].m_aGbDir4[2];
			tmp_aGb2[2][2] = tmp_aGbDir[1].m_aGbDir4[2];
			tmp_aGb2[3][1] = tmp_aGbDir[3].m_aGbDir4[3];
			tmp_aGb2[3][2] = tmp_aGbDir[1].m_aGbDir4[3];
			break;
		case 12:// 上下左
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[0], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[1], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[2], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=3;
			
			//上
			ballDirection[0][0] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[0][1] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y];
			//下
			ballDirection[1][0] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[1][1] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y];
			//左
			ballDirection[2][0] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[2][1] = tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[2].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[0]);
			initCell(tmp_aGbDir[1]);
			initCell(tmp_aGbDir[2]);
			tmp_aGb2[0][0] = tmp_aGbDir[2].m_aGbDir4[0];
			tmp_aGb2[0][1] = tmp_aGbDir[0].m_aGbDir4[0];
			tmp_aGb2[1][0] = tmp_aGbDir[2].m_aGbDir4[1];
			tmp_aGb2[1][1] = tmp_aGbDir[1].m_aGbDir4[1];
			tmp_aGb2[2][0] = tmp_aGbDir[0].m_aGbDir4[2];
			tmp_aGb2[2][1] = tmp_aGbDir[2].m_aGbDir4[2];
			tmp_aGb2[2][2] = tmp_aGbDir[1].m_aGbDir4[2];
			tmp_aGb2[3][0] = tmp_aGbDir[0].m_aGbDir4[3];
			// The right bean stays, so the tapped row ends at the tapped cell's own right link.
			tmp_aGb2[3][1] = gb.m_aGbDir4[3];
			tmp_aGb2[3][2] = tmp_aGbDir[1].m_aGbDir4[3];
			break;
		case 13:// 上下右
			
			vector.add(new GameBeanAnimation(tmp_aGbDir[0], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[1], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y]));
			vector.add(new GameBeanAnimation(tmp_aGbDir[3], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X], tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y]));
			
			bean_size = vector.size();
			for (int i = 0; i < bean_size; i++) {
				vector.get(i).setSPR_TYPE(1);
			}
			
			starNum -=3;
			
			//上
			ballDirection[0][0] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[0][1] = tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_Y];
			//下
			ballDirection[1][0] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[1][1] = tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_Y];
			//右
			ballDirection[3][0] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_X];
			ballDirection[3][1] = tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_Y];
			tmp_aGbDir[0].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[1].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			tmp_aGbDir[3].m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
			initCell(tmp_aGbDir[0]);
			initCell(tmp_aGbDir[1]);
			initCell(tmp_aGbDir[3]);
			tmp_aGb2[0][1] = tmp_aGbDir[0].m_aGbDir4[0];
			tmp_aGb2[0][2] = tmp_aGbDir[3].m_aGbDir4[0];
			tmp_aGb2[1][1] = tmp_aGbDir[1].m_aGbDir4[1];
			tmp_aGb2[1][2] = tmp_aGbDir[3].m_aGbDir4[1];
			tmp_aGb2[2][0] = tmp_aGbDir[0].m_aGbDir4[2];
			// The left bean stays, so the tapped row starts at the tapped cell's own left link.
			tmp_aGb2[2][1] = gb.m_aGbDir4[2];
			tmp_aGb2[2][2] = tmp_aGbDir[1].m_aGbDir4[2];
			tmp_aGb2[3][0] = tmp_aGbDir[0].m_aGbDir4[3];
			tmp_aGb2[3][1] = tmp_aGbDir[3].m_aGbDir4[3];
			tmp_aGb2[3][2] = tmp_aGbDir[1].m_aGbDir4[3];
			break;
		default:
			break;
		}
		// The status is cleared, but the tapped cell lies in the lanes clickCell re-evaluates
		// next, so it can rejoin the table if the removal gave it a new pair.
		gb.m_anBeanInfo[GameBean.BEAN_STATUS] = 0;
		return tmp_aGb2;
	}
	
	
	
	@Override
	public void hideNotify() {
		super.hideNotify();
		// Pauses the game and warning tracks whatever isMusicOpen says. showNotify resumes only
		// the game track, and only when music is on.
		MusicTools.pauseMusic(m_MusicGame);
		MusicTools.pauseMusic(m_sMusicBtn);
	}

	@Override
	public void showNotify() {
		super.showNotify();
		if(isMusicOpen){
			MusicTools.playMusic(m_MusicGame, true);
		}
	}

}
