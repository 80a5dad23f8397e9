/*
 * Runs the main menu screen and the pages reached from it: the button menu, the help and about
 * panels, the skin chooser, the map-size chooser and a three-page level chooser. loadRes must run
 * before logic, paint or any touch, because it fills m_gl, the touch boxes, the players and the
 * bitmaps that every other method reads. menu_level selects between the button menu (0) and the
 * help or about panel (1). Within level 0, the flags isShowMapSize, isShowGameLevel and isSkil
 * pick one overlay, and paint and touch test them in the same order, so the page on screen is the
 * page that receives input. Touch boxes come from AnuPlayer.getCollision as four-int arrays, which
 * the code reads as x, y, width and height. The choices reach MainGameScreen through static fields
 * and m_gl.m_levelInfo, and pauseMusic tells hideNotify and showNotify which track to pause or
 * resume.
 */
package com.galdanex.a04.screen;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galdanex.a04.MainActivity;
import com.galdanex.a04.anu.AnuData;
import com.galdanex.a04.anu.AnuPlayer;
import com.galdanex.a04.game.GameConst;
import com.galdanex.a04.game.GameLevel;
import com.galdanex.a04.game.GameTools;
import com.galdanex.a04.tools.CollisionTools;
import com.galdanex.a04.tools.DeviceConfig;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.GraphicsTools;
import com.galdanex.a04.tools.MusicTools;
import com.galdanex.a04.tools.SoundTools;

public class GameMainMenuScreen extends StandardScreen {

    /**
     * X positions of the upper strip of save tiles. logic moves each one 7 pixels right per tick
     * and wraps it. loadRes sizes the array to WIDTH / tile width + 2, so the row spans the screen
     * with one spare tile at each end.
     */
    private int[] saveX;
    /**
     * X positions of the second strip of the same tile, which moves 7 pixels left per tick.
     * drawLevelSelect draws each tile half a tile width left of its value and 6 pixels above
     * saveY1.
     */
    private int[] saveX1;
    /**
     * Pressed state of the three map-size pictures, indexed like MAP_SIZE12 to MAP_SIZE20. A
     * pressed picture is drawn level instead of wobbling. initMapSize recreates the array with
     * every entry false.
     */
    private boolean[] isMapSzie;
    /**
     * Y of the last press that landed in menu box zero. On release, PutUpY minus this value is the
     * drag distance applied to the teacher picture.
     */
    private int PressDownY;
    private int PutUpY;
    /**
     * Top-left corner of img_gameTeacher. loadRes seeds it from the origin of menu box zero. Only
     * the Y value changes afterwards, by dragging, within the clamp applied in onTouchMenu0.
     */
    private int MenuTeacherX;
    private int MenuTeacherY;
    private int NumericalSent;
    /**
     * The seven boxes of the skin chooser, filled by initSkil: boxes 0 to 5 are the six skins and
     * box 6 is the back button, matching the cases of onSkil.
     */
    private int[][] skillTouchXY;
    /**
     * The twenty boxes of the level page, indexed by the LEVEL_ constants. The fifteen slot boxes
     * are shared by all three pages: drawGameLevel adds the page offset when drawing, while touch
     * tests use the boxes unshifted.
     */
    public static int[][] gameLevelTouchXY;
    /**
     * The eight main-menu boxes, indexed by the MENU_ISCOLLISION constants. As onGameMenu reads
     * them: 0 is the drag panel, 1 classic, 2 arcade, 3 skin, 4 music, 5 help, 6 about and 7 exit.
     */
    private int[][] m_an2TouchXY;
    /**
     * The five boxes of the map-size page: the three size pictures, the back button, and the
     * anchor where drawMapSize draws the star count.
     */
    private int[][] mapSizeTouchXY;
    private int saveY = 0;
    private int saveY1 = 0;
    /**
     * The two faces of the music button: index 0 is drawn while music is on, index 1 while it is
     * off.
     */
    private Bitmap img_Music[];
    /**
     * Highlight flags for the buttons. onGameMenu01 sets them on touch down, and paintMenu0 draws
     * a highlighted button 5 pixels lower. Every setter here leaves at most one of them true.
     */
    private boolean isArcadeModeButton = false;
    private boolean isClassicModeButton = false;
    private boolean isSkillButton = false;
    private boolean isHelpButton = false;
    private boolean isAboutButton = false;
    private boolean isExitButton = false;
    /**
     * Step in pixels that a page slide moves per tick. logicSilde raises and lowers it by 30
     * during a slide and sets it back to 20 when the slide snaps into place.
     */
    private int speed = 20;
    // 关卡（初始关卡）
    public static final int LEVEL_LEFTBUTTON = 0; // 左边
    /**
     * Indices into gameLevelTouchXY. Boxes 0 to 4 are controls: the two arrows, back, and the
     * anchors for the two counters. Boxes 5 to 19 are the fifteen level slots of whichever page is
     * showing.
     */
    public static final int LEVEL_RIGHTBUTTON = 1; // 右边
    public static final int LEVEL_BACK = 2; // 返回
    public static final int LEVEL_NUM = 3; // 关卡数字
    public static final int LEVEL_STARNUM = 4; // 星星数量
    /**
     * The slot constants are consecutive, so a slot's position on its page is the constant minus
     * LEVEL_LEVEL01. LEVEL_LEVEL04 is slot 3; on page two, onGameLevel turns it into level index
     * 18.
     */
    public static final int LEVEL_LEVEL01 = 5; // 关卡一
    public static final int LEVEL_LEVEL02 = 6; // 关卡二
    public static final int LEVEL_LEVEL03 = 7; // 关卡三
    public static final int LEVEL_LEVEL04 = 8; // 关卡四
    public static final int LEVEL_LEVEL05 = 9; // 关卡五
    public static final int LEVEL_LEVEL06 = 10; // 关卡六
    public static final int LEVEL_LEVEL07 = 11; // 关卡七
    public static final int LEVEL_LEVEL08 = 12; // 关卡八
    public static final int LEVEL_LEVEL09 = 13; // 关卡九
    public static final int LEVEL_LEVEL10 = 14; // 关卡十
    public static final int LEVEL_LEVEL11 = 15; // 关卡十一
    public static final int LEVEL_LEVEL12 = 16; // 关卡十二
    public static final int LEVEL_LEVEL13 = 17; // 关卡十三
    public static final int LEVEL_LEVEL14 = 18; // 关卡十四
    public static final int LEVEL_LEVEL15 = 19; // 关卡十五
    /**
     * Number of boxes the level page reads and the touch loop scans.
     */
    public static final int LEVEL_CNT = 20;
    // 地图大小界面
    public static final int MAP_SIZE12 = 0;
    /**
     * Indices into mapSizeTouchXY. MAP_STAENUM is only the anchor where the star count is drawn,
     * so a release on that box reaches onMapSize and matches no case.
     */
    public static final int MAP_SIZE16 = 1;
    public static final int MAP_SIZE20 = 2;
    public static final int MAP_BACK = 3;
    public static final int MAP_STAENUM = 4;
    public static final int MAP_CNT = 5;
    /**
     * Case labels of onMapSize. They equal the first three box indices, so onTouchMapSize can pass
     * a box index straight in.
     */
    public static final int MAP_TYPE_SIZE12 = 0;
    public static final int MAP_TYPE_SIZE16 = 1;
    public static final int MAP_TYPE_SIZE20 = 2;
    public static final int MAP_TYPE_CNT = 3;
    // 游戏的进入模式
    private final int GAME_HELP = 0; // 帮助
    /**
     * GAME_HELP and GAME_ABOUT are the values gameState holds while menu_level is 1. They choose
     * which panel paintMenu1 draws and which back box onTouchMenu1 tests.
     */
    private final int GAME_ABOUT = 1; // 关于
    /**
     * Values of GAME_MODE. They are set when the classic or arcade button is released and read in
     * onMapSize: arcade starts play at once, while classic goes on to the level chooser.
     */
    public static final int GAME_ArcadeMode = 0;// 街机模式
    public static final int GAME_ClassicMode = 1;// 经典模式
    public static final int GAME_CNT = 2;

    /**
     * Mode chosen on the main menu. It is static, so MainGameScreen and later instances of this
     * screen see the same value.
     */
    public static int GAME_MODE;

    /**
     * Music switch, static so it keeps its value across screen instances. The button click, each
     * track switch and showNotify all check it first. hideNotify does not check it and pauses
     * either way.
     */
    public static boolean isMusicOpen = true; // 音乐开关
    public static boolean isThreeSkillOpen = true;
    public static boolean isFourSkillOpen = true;
    public static boolean isFiveSkillOpen = true;
    /**
     * Page of the level chooser, 1 to 3. It changes together with the isShow flags in onGameLevel
     * and is reset to 1 by initonGameLevel.
     */
    public static int pageNum = 1;

    // 动画点的位置，判定是否在按钮内
    private final int MENU_ISCOLLISION00 = 0;
    /**
     * Box indices of the main menu. Box 0 is the drag window for the teacher picture, and
     * onGameMenu maps boxes 1 to 7 to their actions.
     */
    private final int MENU_ISCOLLISION01 = 1;
    private final int MENU_ISCOLLISION02 = 2;
    private final int MENU_ISCOLLISION03 = 3;
    private final int MENU_ISCOLLISION04 = 4;
    private final int MENU_ISCOLLISION05 = 5;
    private final int MENU_ISCOLLISION06 = 6;
    private final int MENU_ISCOLLISION07 = 7;
    /**
     * Number of main-menu boxes that both touch loops in onTouchMenu0 scan. It must agree with the
     * count read in initTouchXY.
     */
    private final int MENU_CNT = 8;
    // 皮肤按钮的选择
    public static final int TYPE_SKILL00 = 0;
    /**
     * Skin ids. They are also the box indices of the skin page and the values stored in
     * skilOpenType. TYPE_CNT, one past the last skin, doubles as the back box in onSkil.
     */
    public static final int TYPE_SKILL01 = 1;
    public static final int TYPE_SKILL02 = 2;
    public static final int TYPE_SKILL03 = 3;
    public static final int TYPE_SKILL04 = 4;
    public static final int TYPE_SKILL05 = 5;
    public static final int TYPE_CNT = 6;
    // 皮肤界面按钮下标
    private final int STAR_SKIL00 = 0;
    /**
     * Box indices of the skin page. STAR_CNT is the number of boxes initSkil reads, six skins plus
     * back.
     */
    private final int STAR_SKIL01 = 1;
    private final int STAR_SKIL02 = 2;
    private final int STAR_SKIL03 = 3;
    private final int STAR_SKIL04 = 4;
    private final int STAR_SKIL05 = 5;
    private final int STAR_SKIL06 = 6;
    private final int STAR_CNT = 7;

    private boolean isGameTeacherMover = false;// 教师移动
    /**
     * Set by a tap on the right arrow; the pages then move left toward the next page. logicSilde
     * clears it when the slide snaps into place.
     */
    private boolean isLevelLeftButton;// 关卡选择左边按钮
    /**
     * Set by a tap on the left arrow; the pages then move right toward the previous page. While
     * either flag is set, onTouchGameLevel ignores every tap.
     */
    private boolean isLevelRightButton;// 关卡选择右边按钮
    /**
     * True while skin 0, the default skin, is in use. Only onSkil's case 0 sets it true, and when
     * it is true, loadRes forces skilOpenType back to 0.
     */
    public static boolean isAcquiesceIn = true;// 皮肤、默认皮肤
    /**
     * Id of the chosen skin, 0 to 5. It is static, so the choice outlives the chooser page and
     * this screen.
     */
    public static int skilOpenType;// 皮肤、开启类型

    private int gameState; // 保存当前游戏的进入模式，主要是进入帮助模式还是关于模式
    /**
     * Shared level state, taken from GameLevel.m_level in loadRes. m_levelInfo holds the selection
     * and the counters under LEVEL_ keys. m_mLevel2Effect is indexed by map size, level 0 to 39
     * and field, and a value of 1 in the open field means the level can be played.
     */
    public static GameLevel m_gl;
    /**
     * True while the skin chooser is shown. initSkil sets it and releasedSkil clears it.
     */
    private boolean isSkil;
    private Bitmap img_arcadeMode; // 街机模式按钮
    private Bitmap img_classicMode;// 经典模式按钮
    private Bitmap img_Help;// 帮助按钮
    private Bitmap img_save;
    private Bitmap img_Skill;// 皮肤按钮
    private Bitmap img_Exit;// 退出按钮
    private Bitmap img_gameTeacher;
    private Bitmap img_levelBack;// 背景
    private Bitmap img_About;// 关于按钮
    /**
     * Star pictures: index 0 is drawn in all three star places of an open level, and index 1 is
     * drawn over as many places as stars were earned.
     */
    public static Bitmap img_Star[];// 星星
    /**
     * Jar pictures: index 0 is drawn for a locked level, and index 1 for an open level, together
     * with its number and star row.
     */
    public static Bitmap img_jar[];// 瓶子背景
    public static Bitmap img_levelSelectButton;// 选择关卡,滑动点
    public static Bitmap img_levelNum;// 关卡数字
    /**
     * Digit strip that the counters of the map-size and level pages are drawn from. The code
     * treats it as 11 equal cells, so one cell is the width / 11.
     */
    private Bitmap img_startNum;// 星星上面的数字
    private Bitmap[][] img_skil;
    /**
     * Background tile counts: levelMapCol holds HEIGHT / tile height and levelMapRow holds WIDTH /
     * tile width. drawLevelSelect draws one extra of each to cover the part that does not divide
     * evenly.
     */
    private int levelMapCol;
    private int levelMapRow;
    private int mapWidth;
    private int mapHeight;
    /**
     * Index into m_anAngle. drawMapSize advances it once per call and wraps it back to 0 after the
     * last of the 16 entries.
     */
    int mapSpinId;
    private Bitmap img_mapSize[];

    /**
     * Player and data for the main-menu animation. The eight touch boxes in m_an2TouchXY are read
     * from this player.
     */
    private AnuData gameMenuData; // 整个游戏菜单界面的
    private AnuPlayer gameMenuPlayer;

    private AnuData mapSizeData;// 地图大小
    private AnuPlayer mapSizePlayer;

    /**
     * Level-chooser animation, static because the static initGameLevel builds it. Animation 1 is
     * the page background and animation 0 the fixed top frame.
     */
    public static AnuData gameLevelData;// 关卡选择
    public static AnuPlayer gameLevelPlayer;

    private AnuData skilData;// 皮肤
    private AnuPlayer skilPlayer;

    private AnuData helpData; // 当前帮助加载
    private AnuPlayer helpPlayer;
    private int[][] helpTouchXY;

    private AnuData aboutData;
    private AnuPlayer aboutPlay;
    private int[][] aboutTouchXY;

    /**
     * Track paths, static so that the static initGameLevel can switch tracks. loadRes sets them
     * and releaseRes nulls them.
     */
    private static String m_MusicMenu;
    private static String m_MusicLevel;
    /**
     * Which track the visibility hooks handle. 0 means the menu track; any other value
     * (initMapSize sets 1, initGameLevel sets 3) means the level track.
     */
    private static int pauseMusic;

    /**
     * Handle that SoundTools.createSound returns for the button click. Every tap that lands on a
     * box plays it when music is on.
     */
    private int m_nSoundBtn;
    /**
     * 0 for the main menu and its overlays, 1 for the help or about panel. onGameMenu raises it
     * and the panels' back boxes lower it.
     */
    private int menu_level;
    /**
     * Current page of the level chooser. Every setter here leaves exactly one of the three true.
     * logicSilde reads them as the page the running slide is heading to.
     */
    public static boolean isShowOne;// 多MAP显示状态(只显示第一屏)
    public static boolean isShowTwo;// 多MAP显示状态(只显示第二屏)
    public static boolean isShowThree;// 多MAP显示状态(只显示第三屏)
    /**
     * True while the level chooser is shown. releaseRes decides whether to free the page by
     * testing gameLevelPlayer instead, because a level start clears this flag but leaves the
     * player loaded.
     */
    public static boolean isShowGameLevel;// 关卡按钮显示状态
    /**
     * Sixteen rotation angles in degrees for the map-size wobble: 0 up to 4, back down through 0
     * to -4, then up to -1. Taking one angle per paint swings each picture four degrees each way
     * and repeats every 16 paints.
     */
    private static final int[] m_anAngle = new int[]{0, 1, 2, 3, 4, 3, 2, 1, 0, -1, -2, -3, -4, -3, -2, -1};
    /**
     * True while the map-size chooser owns the screen. It has priority over every other level-0
     * overlay in both paint and touch.
     */
    private boolean isShowMapSize;
    /**
     * Horizontal shift of pages one, two and three. Each page's jars are drawn at its offset plus
     * the slot box x. The offsets are static because the static initonGameLevel sets them.
     */
    private static int levelOffsetX1;
    private static int levelOffsetX2;
    private static int levelOffsetX3;
    /**
     * Slots per page. Level index i appears on page i / 15 + 1 at slot i % 15; for example, index
     * 32 is on page three at slot 2.
     */
    private final int levelNumMax = 15;// 每屏关卡数

    /**
     * Loads the skin chooser and its seven touch boxes. The skin in use stays until one is
     * tapped.
     */
    private void initSkil() {
        // Each page is an anu animation plus a .txt resource list in the main-menu folder, and
        // both files share the same path stem.
        String sPath = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU + "/box";
        skilData = new AnuData(sPath + ".anu", GameTools.loadResList(sPath
                + ".txt"), false, true);
        skilPlayer = new AnuPlayer(skilData, DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);

        // The boxes are read once, with the player centred on the screen, and kept for hit tests.
        // A new player means reading them again.
        skillTouchXY = new int[STAR_CNT][4];
        for (int i = 0; i < STAR_CNT; i++) {
            skillTouchXY[i] = skilPlayer.getCollision(i);
        }

        // Raising the flag gives both paint and touch to the skin page, ahead of the main menu.
        isSkil = true;
    }

    /**
     * Closes the skin page. Clearing isSkil returns paint and touch to the main menu, and then the
     * player's resources are freed. skilOpenType keeps the last choice.
     */
    private void releasedSkil() {
        isSkil = false;
        skilPlayer.destroyAll();
        // Nulled so that the next initSkil builds a fresh player and reads fresh boxes.
        skilPlayer = null;
    }

    /**
     * Paints the chooser in its current frame. onSkil sets that frame to the chosen skin id plus
     * one.
     */
    private void drawSkil(Graphics g) {
        skilPlayer.paint(g, DeviceConfig.WIDTH_HALF, DeviceConfig.HEIGHT_HALF);
    }

    /**
     * Opens the level chooser for the map size just picked. It is static and uses only static
     * state, so m_gl, the track paths and MainGameScreen's map flags must already be set; loadRes
     * and onMapSize set them.
     */
    public static void initGameLevel() {
        // Any non-zero value makes hideNotify and showNotify handle the level track.
        pauseMusic = 3;

        // Sends message 1 to the activity; loadRes and initMapSize send message 2.
        Message message = new Message();
        message.what = 1;
        MainActivity.sendMessage(message);
        // Tracks are switched only when music is on, so a muted game stays silent through the page
        // change.
        if (isMusicOpen) {
            MusicTools.pauseMusic(m_MusicMenu);
            MusicTools.playMusic(m_MusicLevel, true);
        }

        String sPath = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                + "/SelectLevel";
        gameLevelData = new AnuData(sPath + ".anu", GameTools.loadResList(sPath
                + ".txt"), false, true);
        gameLevelPlayer = new AnuPlayer(gameLevelData, DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);
        // initonGameLevel reads its touch boxes from gameLevelPlayer, so it must run after the
        // player is built.
        initonGameLevel();
        isShowGameLevel = true;

        // The three flags are tested in order and the last true one wins. onMapSize sets exactly
        // one of them before calling here, so LEVEL_MAPSIZE ends up as the size that was just
        // chosen.
        if (MainGameScreen.isMap12) {
            m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] = GameLevel.MAP_SIZE12;
        }
        if (MainGameScreen.isMap16) {
            m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] = GameLevel.MAP_SIZE16;
        }
        if (MainGameScreen.isMap20) {
            m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] = GameLevel.MAP_SIZE20;
        }
        // The level page runs at 10 frames per second, half the rate initMapSize sets for the
        // wobbling map-size page.
        ScreenManager.setFPS(10);
    }

    /**
     * Reads the twenty boxes and loads the level page's bitmaps into static fields, then resets
     * paging to page one. gameLevelPlayer must already exist.
     */
    public static void initonGameLevel() {
        GameMainMenuScreen.gameLevelTouchXY = new int[LEVEL_CNT][4];
        for (int i = 0; i < LEVEL_CNT; i++) {
            gameLevelTouchXY[i] = gameLevelPlayer.getCollision(i);
        }

        // New arrays are made on each call, so bitmaps from an earlier visit are replaced rather
        // than reused.
        GameMainMenuScreen.img_jar = new Bitmap[2];
        GameMainMenuScreen.img_Star = new Bitmap[2];
        // If one load fails, the remaining loads are skipped and the exception is only printed.
        try {
            GameMainMenuScreen.img_jar[0] = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                            + "/greenJar" + ".png");
            GameMainMenuScreen.img_jar[1] = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                            + "/blueJar" + ".png");
            GameMainMenuScreen.img_levelNum = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                            + "/levelNum" + ".png");
            GameMainMenuScreen.img_Star[0] = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                            + "/starTwo" + ".png");
            GameMainMenuScreen.img_Star[1] = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_PUBLIC
                            + "/starOne" + ".png");
            GameMainMenuScreen.img_levelSelectButton = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                            + "/sildeButton" + ".png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pages open on page one, whichever page was shown before.
        GameMainMenuScreen.isShowOne = true;
        GameMainMenuScreen.isShowTwo = false;
        GameMainMenuScreen.isShowThree = false;
        GameMainMenuScreen.pageNum = 1;
        GameMainMenuScreen.levelOffsetX1 = 0;
        // Page two starts one page width D to the right, where D is the level-one box x plus
        // WIDTH; page three starts at the level-one x plus 2 * WIDTH. Example: with WIDTH 480 and
        // level-one x 40, the offsets are 0, 520 and 1000.
        GameMainMenuScreen.levelOffsetX2 = GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                + DeviceConfig.WIDTH;
        GameMainMenuScreen.levelOffsetX3 = GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                + DeviceConfig.WIDTH * 2;
    }

    /**
     * Closes the level chooser: clears its flag, frees the player and drops the jar, number and
     * star bitmaps. The page flags go back to page one. pageNum and the offsets stay as they are
     * until initonGameLevel resets them.
     */
    private void releasedGameLevel() {
        isShowGameLevel = false;
        // Called from LEVEL_BACK and from releaseRes. releaseRes tests gameLevelPlayer first,
        // because this method dereferences it.
        gameLevelPlayer.destroyAll();
        gameLevelPlayer = null;
        for (int i = 0; i < img_jar.length; i++) {
            img_jar[i] = null;
        }
        img_levelNum = null;
        for (int i = 0; i < 2; i++) {
            img_Star[i] = null;
        }
        isShowOne = true;
        isShowTwo = false;
        isShowThree = false;
    }

    /**
     * Paints the level chooser in layers: the three page backgrounds at their offsets, forty jars
     * spread over the pages, the fixed top frame, the two counters, and the page arrows. Each
     * layer covers the ones before it.
     */
    private void drawGameLevel(Graphics g) {
        // Animation 1 is the page background. It is painted once per page at that page's offset,
        // so all three backgrounds move together during a slide.
        gameLevelPlayer.setAnimation(1, 0);
        gameLevelPlayer.paint(g, levelOffsetX1 + DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);

        gameLevelPlayer.setAnimation(1, 0);
        gameLevelPlayer.paint(g, levelOffsetX2 + DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);

        gameLevelPlayer.setAnimation(1, 0);
        gameLevelPlayer.paint(g, levelOffsetX3 + DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);

        int anMember[] = null;

        // The three size cases run the same drawing. The data row is m_levelInfo[LEVEL_MAPSIZE] in
        // every case; the switch only limits drawing to the three known sizes.
        switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
            case GameLevel.MAP_SIZE12:
                // Forty level indices over three pages: 0-14 on page one, 15-29 on page two and
                // 30-39 on page three. Page three's last five slots therefore get no jar.
                for (int i = 0; i < 40; i++) {

                    if (i >= 0 && i < 15) {
                        // Level i on page one uses box i + LEVEL_LEVEL01, so level 0 uses box 5
                        // and level 14 uses box 19.
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01];
                        // An open level (value 1) gets the open jar, its number and a star row.
                        // Any other value gets only the closed jar.
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {
                            g.drawImage(img_jar[1], levelOffsetX1
                                            + anMember[0],
                                    anMember[1], 4097);
                            // The number shown is i + 1. It is centred on the jar by adding half
                            // the jar's width and height to the box origin, shifted by the page
                            // offset.
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX1 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            // Three empty stars go along a row, each half a star width to the
                            // right of the last, 10 pixels above the box's bottom edge. The earned
                            // stars are drawn over them in the same places.
                            for (int j = 0; j < 3; j++) {

                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX1
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);

                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                // Earned stars are counted from the left: a count of 1 fills only
                                // place 0, and a count of 2 fills places 0 and 1. Example: with 2
                                // stars, passes j = 0 and j = 1 each draw a filled star, at offset
                                // 0 and at half a star width.
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX1
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX1
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                // With 3 stars every place is filled, so this test needs no check
                                // on j.
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX1
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }
                        } else {
                            // Locked level: only the closed jar, with no number and no stars.
                            g.drawImage(img_jar[0], levelOffsetX1
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    } else if (i >= 15 && i < 30) {
                        // Page two reuses the same slot boxes: level i goes to box i +
                        // LEVEL_LEVEL01 - 15. For example, level 18, shown as 19, uses box 8 at
                        // levelOffsetX2.
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01
                                - levelNumMax];
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {
                            // Open jar on page two, shifted by levelOffsetX2 so that it slides
                            // with the page-two background.
                            g.drawImage(img_jar[1], levelOffsetX2
                                            + anMember[0],
                                    anMember[1], 4097);
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX2 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            for (int j = 0; j < 3; j++) {
                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX2
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);
                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX2
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX2
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX2
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }

                        } else {
                            g.drawImage(img_jar[0], levelOffsetX2
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    } else if (i >= 30 && i < 40) {
                        // Page three maps level i to box i + LEVEL_LEVEL01 - 30. For example,
                        // level 32, shown as 33, uses box 7 (LEVEL_LEVEL03), drawn at
                        // levelOffsetX3.
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01
                                - levelNumMax * 2];

                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {
                            // Open jar on page three, shifted by levelOffsetX3. The number and
                            // stars below use the same offset.
                            g.drawImage(img_jar[1], levelOffsetX3
                                            + anMember[0],
                                    anMember[1], 4097);
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX3 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            for (int j = 0; j < 3; j++) {
                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX3
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);
                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX3
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX3
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX3
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }
                        } else {
                            g.drawImage(img_jar[0], levelOffsetX3
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    }

                }
                break;

            // Same drawing as the size-12 case, with the same slot arithmetic and star rules,
            // reading the same m_levelInfo[LEVEL_MAPSIZE] row.
            case GameLevel.MAP_SIZE16:
                for (int i = 0; i < 40; i++) {
                    if (i >= 0 && i < 15) {
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01];
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {

                            g.drawImage(img_jar[1], levelOffsetX1
                                            + anMember[0],
                                    anMember[1], 4097);
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX1 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            for (int j = 0; j < 3; j++) {
                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX1
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);
                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX1
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX1
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX1
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }

                        } else {
                            g.drawImage(img_jar[0], levelOffsetX1
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    } else if (i >= 15 && i < 30) {
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01
                                - levelNumMax];
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {
                            g.drawImage(img_jar[1], levelOffsetX2
                                            + anMember[0],
                                    anMember[1], 4097);
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX2 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            for (int j = 0; j < 3; j++) {
                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX2
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);
                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX2
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX2
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX2
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }

                        } else {
                            g.drawImage(img_jar[0], levelOffsetX2
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    } else if (i >= 30 && i < 40) {
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01
                                - levelNumMax * 2];
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {
                            g.drawImage(img_jar[1], levelOffsetX3
                                            + anMember[0],
                                    anMember[1], 4097);
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX3 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            for (int j = 0; j < 3; j++) {
                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX3
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);
                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX3
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX3
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX3
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }

                        } else {
                            g.drawImage(img_jar[0], levelOffsetX3
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    }

                }
                break;

            // Same drawing again for size 20; this case and the two before it produce identical
            // output for the same data.
            case GameLevel.MAP_SIZE20:

                for (int i = 0; i < 40; i++) {
                    if (i >= 0 && i < 15) {
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01];
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {
                            g.drawImage(img_jar[1], levelOffsetX1
                                            + anMember[0],
                                    anMember[1], 4097);
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX1 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            for (int j = 0; j < 3; j++) {
                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX1
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);
                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX1
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX1
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX1
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }

                        } else {
                            g.drawImage(img_jar[0], levelOffsetX1
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    } else if (i >= 15 && i < 30) {
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01
                                - levelNumMax];
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {
                            g.drawImage(img_jar[1], levelOffsetX2
                                            + anMember[0],
                                    anMember[1], 4097);
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX2 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            for (int j = 0; j < 3; j++) {
                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX2
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);
                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX2
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX2
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX2
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }

                        } else {
                            g.drawImage(img_jar[0], levelOffsetX2
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    } else if (i >= 30 && i < 40) {
                        anMember = gameLevelTouchXY[i + LEVEL_LEVEL01
                                - levelNumMax * 2];

                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELISOPEN] == 1) {
                            g.drawImage(img_jar[1], levelOffsetX3
                                            + anMember[0],
                                    anMember[1], 4097);
                            GameTools.drawNum(g, img_levelNum, false, i + 1,
                                    10, levelOffsetX3 + anMember[0]
                                            + (img_jar[1].getWidth() >> 1),
                                    anMember[1]
                                            + (img_jar[1].getHeight() >> 1),
                                    16 | 1 << 16);
                            for (int j = 0; j < 3; j++) {
                                g.drawImage(
                                        img_Star[0],
                                        levelOffsetX3
                                                + anMember[0]
                                                + (img_Star[0].getWidth() >> 1)
                                                * j,
                                        anMember[1]
                                                + (anMember[3] - 10),
                                        1048577);
                                int starNum = m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM];
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 1) {
                                    if (j < 1) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX3
                                                        + anMember[0],
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 2) {
                                    if (j < 2) {
                                        g.drawImage(
                                                img_Star[1],
                                                levelOffsetX3
                                                        + anMember[0]
                                                        + (img_Star[1].getWidth() >> 1)
                                                        * j,
                                                anMember[1]
                                                        + (anMember[3] - 10),
                                                1048577);
                                    }
                                }
                                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][i][GameLevel.GAME_LEVELSTARNUM] == 3) {
                                    g.drawImage(
                                            img_Star[1],
                                            levelOffsetX3
                                                    + anMember[0]
                                                    + (img_Star[1].getWidth() >> 1)
                                                    * j,
                                            anMember[1]
                                                    + (anMember[3] - 10),
                                            1048577);
                                }
                            }

                        } else {
                            g.drawImage(img_jar[0], levelOffsetX3
                                            + anMember[0],
                                    anMember[1], 4097);

                        }
                    }

                }
                break;
        }

        // Animation 0 is the fixed top frame. It is painted after the jars so it covers them, and
        // it is painted at the centre so it does not slide.
        gameLevelPlayer.setAnimation(0, 0);
        gameLevelPlayer.paint(g, DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);

        // 地图12（获得星星）
        if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE12) {
            // Counter at the LEVEL_NUM box: the map's level count, then a cell drawn with
            // drawNum's flag set two cell widths to the right, then 40 three cell widths to the
            // right. With a 220-pixel strip a cell is 20 pixels, so the three parts sit at +0, +40
            // and +60.
            GameTools.drawNum(g, img_startNum, false,
                    m_gl.m_levelInfo[GameLevel.LEVEL_MAP12LEVELNUM],
                    11, gameLevelTouchXY[LEVEL_NUM][0],
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);
            GameTools.drawNum(g, img_startNum, true,
                    11,
                    11,
                    gameLevelTouchXY[LEVEL_NUM][0]
                            + (img_startNum.getWidth() / 11 * 2),
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);
            GameTools.drawNum(g, img_startNum, false, 40,
                    11,
                    gameLevelTouchXY[LEVEL_NUM][0]
                            + (img_startNum.getWidth() / 11 * 3),
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);

            // 地图12（关数）
            GameTools.drawNum(g, img_startNum, false,
                    m_gl.m_levelInfo[GameLevel.LEVEL_STARNUM12], 11,
                    gameLevelTouchXY[LEVEL_STARNUM][0],
                    gameLevelTouchXY[LEVEL_STARNUM][1], 4097);
        }

        // 地图16（获得星星）
        if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE16) {
            // Same counter layout as for map 12, fed from the map-16 entries of m_levelInfo.
            GameTools.drawNum(g, img_startNum, false,
                    m_gl.m_levelInfo[GameLevel.LEVEL_MAP16LEVELNUM],
                    11, gameLevelTouchXY[LEVEL_NUM][0],
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);
            GameTools.drawNum(g, img_startNum, true,
                    11,
                    11,
                    gameLevelTouchXY[LEVEL_NUM][0]
                            + (img_startNum.getWidth() / 11 * 2),
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);
            GameTools.drawNum(g, img_startNum, false, 40,
                    11,
                    gameLevelTouchXY[LEVEL_NUM][0]
                            + (img_startNum.getWidth() / 11 * 3),
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);

            // 地图16（关数）
            GameTools.drawNum(g, img_startNum, false,
                    m_gl.m_levelInfo[GameLevel.LEVEL_STARNUM16],
                    11, gameLevelTouchXY[LEVEL_STARNUM][0],
                    gameLevelTouchXY[LEVEL_STARNUM][1], 4097);
        }

        // 地图20（获得星星）
        if (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] == GameLevel.MAP_SIZE20) {
            // Same counter layout again, fed from the map-20 entries.
            GameTools.drawNum(g, img_startNum, false,
                    m_gl.m_levelInfo[GameLevel.LEVEL_MAP20LEVELNUM],
                    11, gameLevelTouchXY[LEVEL_NUM][0],
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);
            GameTools.drawNum(g, img_startNum, true,
                    11,
                    11,
                    gameLevelTouchXY[LEVEL_NUM][0]
                            + (img_startNum.getWidth() / 11 * 2),
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);
            GameTools.drawNum(g, img_startNum, false, 40,
                    11,
                    gameLevelTouchXY[LEVEL_NUM][0]
                            + (img_startNum.getWidth() / 11 * 3),
                    gameLevelTouchXY[LEVEL_NUM][1], 4097);

            // 地图20（关数）
            GameTools.drawNum(g, img_startNum, false,
                    m_gl.m_levelInfo[GameLevel.LEVEL_STARNUM20],
                    11, gameLevelTouchXY[LEVEL_STARNUM][0],
                    gameLevelTouchXY[LEVEL_STARNUM][1], 4097);
        }

        // 翻页按钮
        // 一
        if (isShowOne == true) {
            // Page one shows only the right arrow, drawn through drawRegion and placed by the box
            // origin plus half the bitmap size. Page two shows both arrows and page three only the
            // left one. Both arrow boxes accept taps on every page.
            GraphicsTools.drawRegion(g,
                    img_levelSelectButton,
                    gameLevelTouchXY[LEVEL_RIGHTBUTTON][0]
                            + (img_levelSelectButton.getWidth() >> 1),
                    gameLevelTouchXY[LEVEL_RIGHTBUTTON][1]
                            + (img_levelSelectButton.getHeight() >> 1), true,
                    3.0f, 1.0f);

        }
        // 二
        if (isShowTwo == true) {
            // The left arrow is drawn plainly at its box origin, as on page three.
            g.drawImage(img_levelSelectButton, gameLevelTouchXY[LEVEL_LEFTBUTTON][0],
                    gameLevelTouchXY[LEVEL_LEFTBUTTON][1],
                    4097);
            GraphicsTools.drawRegion(g,
                    img_levelSelectButton,
                    gameLevelTouchXY[LEVEL_RIGHTBUTTON][0]
                            + (img_levelSelectButton.getWidth() >> 1),
                    gameLevelTouchXY[LEVEL_RIGHTBUTTON][1]
                            + (img_levelSelectButton.getHeight() >> 1), true,
                    3.0f, 1.0f);
        }
        // 三
        if (isShowThree == true) {
            g.drawImage(img_levelSelectButton, gameLevelTouchXY[LEVEL_LEFTBUTTON][0],
                    gameLevelTouchXY[LEVEL_LEFTBUTTON][1],
                    4097);
        }
    }

    /**
     * Moves a running page slide by one tick. The right arrow sets isLevelLeftButton and the left
     * arrow sets isLevelRightButton, and onGameLevel has already moved the isShow flags to the
     * target page. With D = WIDTH + level-one x, the speed rises by 30 per tick over the first
     * half of the distance and falls by 30 over the second half. Once the next step would reach
     * the target, all three offsets snap to fixed values and the flag and the speed reset.
     */
    private void logicSilde() {
        // 关卡选择左边
        if (isLevelLeftButton) {
            // 二
            if (isShowTwo) {
                // The slide to page two ends when levelOffsetX1 reaches -D. Example with D = 600:
                // speeds 50, 80, 110 and 140 bring X1 to -380. Past -300 the speed drops to 110,
                // giving -490. Then -490 is not above -600 + 110, so the layout snaps.
                if (levelOffsetX1 > -(DeviceConfig.WIDTH + GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0])
                        + speed) {
                    if (levelOffsetX1 > -((DeviceConfig.WIDTH + GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]) >> 1)) {
                        // The speed changes only at widths 480, 800 and 854. At any other width it
                        // stays at 20 and the slide moves at a constant rate until it snaps.
                        switch (DeviceConfig.WIDTH) {
                            case 480:
                                speed += 30;
                                break;
                            case 800:
                                speed += 30;
                                break;
                            case 854:
                                speed += 30;
                                break;
                        }
                    } else {
                        switch (DeviceConfig.WIDTH) {
                            case 480:
                                speed -= 30;
                                break;
                            case 800:
                                speed -= 30;
                                break;
                            case 854:
                                speed -= 30;
                                break;
                        }
                    }
                    // All three offsets move by the same step, so the pages keep their spacing
                    // while they slide.
                    levelOffsetX1 -= speed;
                    levelOffsetX2 -= speed;
                    levelOffsetX3 -= speed;
                } else {
                    // Snaps to the page-two layout: page two at 0, page three at D and page one at
                    // -D. The rightward slide back to page two ends in the same layout.
                    levelOffsetX2 = 0;
                    levelOffsetX3 = GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                            + DeviceConfig.WIDTH;
                    levelOffsetX1 = -(GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0] + DeviceConfig.WIDTH);
                    isLevelLeftButton = false;
                    speed = 20;
                }
            }
            // 三
            if (isShowThree) {
                // The slide to page three follows levelOffsetX2 toward -D. A right-arrow tap on
                // page three finds X2 already at -D, so the first tick snaps and nothing moves.
                if (levelOffsetX2 > -(DeviceConfig.WIDTH + GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0])
                        + speed) {
                    if (levelOffsetX2 > -((DeviceConfig.WIDTH + GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]) >> 1)) {
                        switch (DeviceConfig.WIDTH) {
                            case 480:
                                speed += 30;
                                break;
                            case 800:
                                speed += 30;
                                break;
                            case 854:
                                speed += 30;
                                break;
                        }
                    } else {
                        switch (DeviceConfig.WIDTH) {
                            case 480:
                                speed -= 30;
                                break;
                            case 800:
                                speed -= 30;
                                break;
                            case 854:
                                speed -= 30;
                                break;
                        }
                    }
                    levelOffsetX1 -= speed;
                    levelOffsetX2 -= speed;
                    levelOffsetX3 -= speed;
                } else {
                    // Page-three layout: page three at 0, page two at -D and page one at
                    // -(level-one x + 2 * WIDTH).
                    levelOffsetX3 = 0;
                    levelOffsetX2 = -(GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0] + DeviceConfig.WIDTH);
                    levelOffsetX1 = -(GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0] + (DeviceConfig.WIDTH << 1));
                    isLevelLeftButton = false;
                    speed = 20;
                }
            }
        }

        // 关卡选择右边
        if (isLevelRightButton) {
            // 二
            if (isShowTwo) {
                // The slide back to page two follows levelOffsetX3 toward D. It mirrors the
                // leftward case with the signs reversed and uses the same speed rules.
                if (levelOffsetX3 < GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                        + DeviceConfig.WIDTH - speed) {
                    // Addition binds tighter than the shift, so this compares against (level-one x
                    // + WIDTH) >> 1, which is D / 2, the halfway point.
                    if (levelOffsetX3 < (GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                            + DeviceConfig.WIDTH >> 1)) {
                        switch (DeviceConfig.WIDTH) {
                            case 480:
                                speed += 30;
                                break;
                            case 800:
                                speed += 30;
                                break;
                            case 854:
                                speed += 30;
                                break;
                        }

                    } else {
                        switch (DeviceConfig.WIDTH) {
                            case 480:
                                speed -= 30;
                                break;
                            case 800:
                                speed -= 30;
                                break;
                            case 854:
                                speed -= 30;
                                break;
                        }
                    }
                    levelOffsetX1 += speed;
                    levelOffsetX2 += speed;
                    levelOffsetX3 += speed;
                } else {
                    // Page-two layout, identical to the layout the leftward slide into page two
                    // ends with.
                    levelOffsetX2 = 0;
                    levelOffsetX1 = -(GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0] + DeviceConfig.WIDTH);
                    levelOffsetX3 = GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                            + DeviceConfig.WIDTH;
                    isLevelRightButton = false;
                    speed = 20;
                }
            }
            // 一
            if (isShowOne) {
                // The slide to page one follows levelOffsetX2 toward D. A left-arrow tap on page
                // one finds X2 already at D, so it snaps on the first tick.
                if (levelOffsetX2 < GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                        + DeviceConfig.WIDTH - speed) {
                    if (levelOffsetX2 < (GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                            + DeviceConfig.WIDTH >> 1)) {
                        switch (DeviceConfig.WIDTH) {
                            case 480:
                                speed += 30;
                                break;
                            case 800:
                                speed += 30;
                                break;
                            case 854:
                                speed += 30;
                                break;

                        }
                    } else {
                        switch (DeviceConfig.WIDTH) {
                            case 480:
                                speed -= 30;
                                break;
                            case 800:
                                speed -= 30;
                                break;
                            case 854:
                                speed -= 30;
                                break;
                        }
                    }
                    levelOffsetX1 += speed;
                    levelOffsetX2 += speed;
                    levelOffsetX3 += speed;
                } else {
                    // Page-one layout, the same values that initonGameLevel starts with.
                    levelOffsetX1 = 0;
                    levelOffsetX2 = GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                            + DeviceConfig.WIDTH;
                    levelOffsetX3 = GameMainMenuScreen.gameLevelTouchXY[LEVEL_LEVEL01][0]
                            + (DeviceConfig.WIDTH << 1);
                    isLevelRightButton = false;
                    speed = 20;
                }
            }
        }
    }

    /**
     * Builds everything the main menu needs and starts the menu track. The order matters: the
     * level data is initialised before the save is read, the menu player must exist before
     * initTouchXY reads its boxes, and the teacher picture is placed from those boxes last.
     */
    @Override
    public void loadRes() {
        // 0 makes the visibility hooks handle the menu track while the main menu is up.
        pauseMusic = 0;

        Message message = new Message();
        message.what = 2;
        MainActivity.sendMessage(message);

        // m_gl is the shared GameLevel instance. initAll runs before the save is read, so the
        // saved level data is applied on top of what initAll sets.
        m_gl = GameLevel.m_level;
        m_gl.initAll();
        if (GameSave.hasSave()) {
            GameSave.loadGameInfo(GameSave.SAVE_LEVEL);
        }

        String sPath = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                + "/ZHUCAIDAN";
        gameMenuData = new AnuData(sPath + ".anu", GameTools.loadResList(sPath
                + ".txt"), false, true);
        gameMenuPlayer = new AnuPlayer(gameMenuData, DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);

        // Puts the menu animation on its first frame before the first paint.
        gameMenuPlayer.setFrame(0);
        System.out.println("gameMenuPlayer = " + gameMenuPlayer);

        // All the menu bitmaps are loaded in one try block. If one load fails, every load after it
        // in the block is skipped, and the exception is only printed.
        img_Music = new Bitmap[2];
        int i;
        try {
            img_arcadeMode = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES
                            + GameConst.FOLDER_MAINMENU
                            + "/arcadeModeImaage"
                            + ".png");
            img_classicMode = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/classicModeImage"
                    + ".png");
            img_Skill = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/skillImage"
                    + ".png");
            img_Help = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/helpImage"
                    + ".png");
            img_About = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/aboutImage"
                    + ".png");
            img_Exit = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/exitImage"
                    + ".png");
            img_save = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/save"
                    + ".png");
            img_levelBack = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/levelBack"
                    + ".png");

            img_Music[0] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/music"
                    + ".png");
            img_Music[1] = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/music1"
                    + ".png");
            img_startNum = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINGAME
                    + "/hitNum"
                    + ".png");
            img_gameTeacher = GraphicsTools.createImage(DeviceConfig.DEVICE_RES
                    + GameConst.FOLDER_MAINMENU
                    + "/gameTeacherImage"
                    + ".png");
            // Six skin sets of eight images each. A file name joins the set number and the image
            // index, so set 2, image 5 loads condyType25.png.
            img_skil = new Bitmap[6][4 * 2];

            for (i = 0; i < 4 * 2; i++) {
                img_skil[0][i] = GraphicsTools
                        .createImage(DeviceConfig.DEVICE_RES
                                + GameConst.FOLDER_CANDY
                                + "/condyType0" + i + ".png");
                img_skil[1][i] = GraphicsTools
                        .createImage(DeviceConfig.DEVICE_RES
                                + GameConst.FOLDER_CANDY
                                + "/condyType1" + i + ".png");
                img_skil[2][i] = GraphicsTools
                        .createImage(DeviceConfig.DEVICE_RES
                                + GameConst.FOLDER_CANDY
                                + "/condyType2" + i + ".png");
                img_skil[3][i] = GraphicsTools
                        .createImage(DeviceConfig.DEVICE_RES
                                + GameConst.FOLDER_CANDY
                                + "/condyType3" + i + ".png");
                img_skil[4][i] = GraphicsTools
                        .createImage(DeviceConfig.DEVICE_RES
                                + GameConst.FOLDER_CANDY
                                + "/condyType4" + i + ".png");
                img_skil[5][i] = GraphicsTools
                        .createImage(DeviceConfig.DEVICE_RES
                                + GameConst.FOLDER_CANDY
                                + "/condyType5" + i + ".png");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tile counts for the background. Example: HEIGHT 480 with a 64-pixel tile gives 7, and
        // drawLevelSelect's extra row makes 8 rows, 512 pixels, which covers the screen.
        levelMapCol = DeviceConfig.HEIGHT / img_levelBack.getHeight();
        levelMapRow = DeviceConfig.WIDTH / img_levelBack.getWidth();

        mapWidth = img_levelBack.getWidth();
        mapHeight = img_levelBack.getHeight();

        // The about and help panels each have a single box, their back button, read with the
        // player centred.
        String sPath01 = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                + "/guanyu";
        aboutData = new AnuData(sPath01 + ".anu", GameTools.loadResList(sPath01
                + ".txt"), false, true);
        aboutPlay = new AnuPlayer(aboutData, DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);
        aboutTouchXY = new int[1][4];
        aboutTouchXY[0] = aboutPlay.getCollision(0);

        String sPath1 = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                + "/gameMenuHelp";
        helpData = new AnuData(sPath1 + ".anu", GameTools.loadResList(sPath1
                + ".txt"), false, true);
        helpPlayer = new AnuPlayer(helpData, DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);
        helpTouchXY = new int[1][4];
        helpTouchXY[0] = helpPlayer.getCollision(0);

        // Must run after the menu player is created. MenuTeacherX and MenuTeacherY are read from
        // these boxes at the end of loadRes.
        initTouchXY();

        // Both tracks are created here, but only the menu track starts, and only when music is on.
        // The level track waits for initMapSize or initGameLevel.
        m_nSoundBtn = SoundTools.createSound("Sound/button.wav");
        m_MusicMenu = "Sound/GameMenu.mp3";
        MusicTools.createMusic(m_MusicMenu);
        if (isMusicOpen) {
            MusicTools.playMusic(m_MusicMenu, true);
        }

        m_MusicLevel = "Sound/gameLevel.mp3";
        MusicTools.createMusic(m_MusicLevel);

        // While the default-skin flag is set, the skin id is forced to 0 on each load. A different
        // choice survives because both fields are static.
        if (isAcquiesceIn) {
            skilOpenType = 0;
        }

        // Enough tiles to span the screen plus two. Example: WIDTH 480 with a 100-pixel tile gives
        // 6 tiles, at x 0, 100, 200, 300, 400 and 500.
        saveX = new int[DeviceConfig.WIDTH / img_save.getWidth() + 2];
        saveX1 = new int[DeviceConfig.WIDTH / img_save.getWidth() + 2];

        for (i = 0; i < saveX.length; i++) {
            saveX[i] = img_save.getWidth() * i;
        }
        // saveX1 starts at the same positions. The loop bound uses saveX.length, which equals
        // saveX1's length because both are sized by the same expression.
        for (i = 0; i < saveX.length; i++) {
            saveX1[i] = img_save.getWidth() * i;
        }

        // The teacher picture starts at the top-left of box zero. That Y is the largest value the
        // clamp in onTouchMenu0 allows.
        MenuTeacherX = m_an2TouchXY[0][0];
        MenuTeacherY = m_an2TouchXY[0][1];

    }

    /**
     * Reads the eight main-menu boxes. leng must match MENU_CNT, because the touch loops index up
     * to that count.
     */
    private void initTouchXY() {
        final int leng = 8;
        m_an2TouchXY = new int[leng][4];
        for (int i = 0; i < leng; i++) {
            m_an2TouchXY[i] = gameMenuPlayer.getCollision(i);
        }
    }

    /**
     * Reads the five map-size boxes, MAP_CNT in number, from the player that initMapSize has just
     * built.
     */
    private void initMapSizeTouchXY() {
        final int leng = 5;
        mapSizeTouchXY = new int[leng][4];
        for (int i = 0; i < leng; i++) {
            mapSizeTouchXY[i] = mapSizePlayer.getCollision(i);
        }
    }

    /**
     * Opens the map-size chooser. It switches to the level track, loads the page, reads the boxes
     * and clears the pressed flags. The classic and arcade buttons call it, and so does LEVEL_BACK
     * on the level page.
     */
    private void initMapSize() {
        // Non-zero from here on, so the visibility hooks handle the level track.
        pauseMusic = 1;
        Message message = new Message();
        // Sends message 2 to the activity, the same message loadRes sends.
        message.what = 2;
        MainActivity.sendMessage(message);
        if (isMusicOpen) {
            MusicTools.pauseMusic(m_MusicMenu);
            MusicTools.playMusic(m_MusicLevel, true);
        }

        String sPath = DeviceConfig.DEVICE_RES + GameConst.FOLDER_MAINMENU
                + "/mapSize";
        mapSizeData = new AnuData(sPath + ".anu", GameTools.loadResList(sPath
                + ".txt"), false, true);
        mapSizePlayer = new AnuPlayer(mapSizeData, DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);
        try {
            // Pictures for 12, 16 and 20, in the order of MAP_SIZE12 to MAP_SIZE20. That order
            // matches isMapSzie and the first three boxes.
            img_mapSize = new Bitmap[3];
            img_mapSize[0] = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES
                            + GameConst.FOLDER_MAINMENU + "/map12" + ".png");
            img_mapSize[1] = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES
                            + GameConst.FOLDER_MAINMENU + "/map16" + ".png");
            img_mapSize[2] = GraphicsTools
                    .createImage(DeviceConfig.DEVICE_RES
                            + GameConst.FOLDER_MAINMENU + "/map20" + ".png");

        } catch (Exception e) {
            e.printStackTrace();
        }
        initMapSizeTouchXY();
        isShowMapSize = true;
        // A new array, so no picture starts out pressed.
        isMapSzie = new boolean[3];
        // Twice the level page's frame rate, giving the wobble one step per frame.
        ScreenManager.setFPS(20);
        numA = 0;
    }

    int numA;
    int numB;
    int numC;
    int numD;

    /**
     * Per-tick update: moves the two background tile strips, then runs the page logic for the
     * current menu_level.
     */
    @Override
    public void logic() {

        for (int i = 0; i < saveX.length; i++) {
            // Left-moving strip: once a tile is more than 7 pixels past the left edge, it jumps to
            // WIDTH + 14 (WIDTH + 10 at 854). Example at WIDTH 800: a tile at -5 moves to -12, and
            // on the next tick jumps to 814.
            if (saveX1[i] < -7) {
                // Like the other per-width switches in this class, a width other than 480, 800 or
                // 854 matches no case, so the tiles do not move.
                switch (DeviceConfig.WIDTH) {
                    case 480:
                        saveX1[i] = DeviceConfig.WIDTH + 14;
                        break;
                    case 800:
                        saveX1[i] = DeviceConfig.WIDTH + 14;
                        break;
                    case 854:
                        saveX1[i] = DeviceConfig.WIDTH + 10;
                        break;
                }
            } else {
                switch (DeviceConfig.WIDTH) {
                    case 480:
                        saveX1[i] -= 7;
                        break;
                    case 800:
                        saveX1[i] -= 7;
                        break;
                    case 854:
                        saveX1[i] -= 7;
                        break;
                }
            }

            // Right-moving strip: a tile past the right edge restarts at minus its width plus 14
            // at width 480, or plus 7 at 800 and 854. Otherwise it moves 7 pixels right.
            if (saveX[i] > DeviceConfig.WIDTH) {
                switch (DeviceConfig.WIDTH) {
                    case 480:
                        saveX[i] = -img_save.getWidth() + (14);
                        break;
                    case 800:
                        saveX[i] = -img_save.getWidth() + (7);
                        break;
                    case 854:
                        saveX[i] = -img_save.getWidth() + (7);
                        break;
                }
            } else {
                switch (DeviceConfig.WIDTH) {
                    case 480:
                        saveX[i] += 7;
                        break;
                    case 800:
                        saveX[i] += 7;
                        break;
                    case 854:
                        saveX[i] += 7;
                        break;
                }
            }
        }

        // Level 0 runs the slide logic. For level 1, logicMenu1 has only an empty help case, so
        // nothing changes per tick.
        switch (menu_level) {
            case 0:
                logicMenu0();
                break;
            case 1:
                logicMenu1();
                break;
        }

    }

    /**
     * Only the level page animates in level 0. The slide runs only while that page is shown.
     */
    private void logicMenu0() {
        if (isShowGameLevel) {
            logicSilde();
        }
    }

    private void logicMenu1() {
        switch (gameState) {
            case GAME_HELP:
                break;
        }
    }

    /**
     * Keys are ignored; the screen is driven only by touch.
     */
    @Override
    public void onKey(KeyEvent eve) {

    }

    /**
     * Routes a touch with the same precedence paintMenu0 uses: map size, then level page, then
     * skins, then the main menu. Level 1 goes to the back button of the help or about panel.
     */
    @Override
    public void onTouchEvent(MotionEvent event) {
        switch (menu_level) {
            case 0:
                if (isShowMapSize) {
                    onTouchMapSize(event);
                } else if (isShowGameLevel) {
                    onTouchGameLevel(event);
                } else if (isSkil) {
                    onTouvhSkill(event);
                } else {
                    onTouchMenu0(event);
                }
                break;
            case 1:
                onTouchMenu1(event);
                break;
        }
    }

    /**
     * A press marks each size picture under the finger as pressed, which stops its wobble. A
     * release over any of the five boxes plays the click, clears every pressed flag and acts on
     * the first box hit. A release outside all boxes leaves the pressed flags as they were.
     */
    private void onTouchMapSize(MotionEvent event) {
        int tmp_nX = (int) event.getX();
        int tmp_nY = (int) event.getY();
        int[] tmp_anCollision;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 5; i++) {
                if (CollisionTools.inArea(tmp_nX, tmp_nY,
                        mapSizeTouchXY[0][0],
                        mapSizeTouchXY[0][1],
                        mapSizeTouchXY[0][2],
                        mapSizeTouchXY[0][3])) {
                    isMapSzie[0] = true;
                }
                if (CollisionTools.inArea(tmp_nX, tmp_nY,
                        mapSizeTouchXY[1][0],
                        mapSizeTouchXY[1][1],
                        mapSizeTouchXY[1][2],
                        mapSizeTouchXY[1][3])) {
                    isMapSzie[1] = true;
                }
                if (CollisionTools.inArea(tmp_nX, tmp_nY,
                        mapSizeTouchXY[2][0],
                        mapSizeTouchXY[2][1],
                        mapSizeTouchXY[2][2],
                        mapSizeTouchXY[2][3])) {
                    isMapSzie[2] = true;
                }

            }

        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < 5; i++) {
                // Box 4 is only a drawing anchor. A release there still plays the click and clears
                // the flags, but onMapSize has no case for it.
                tmp_anCollision = mapSizeTouchXY[i];
                if (CollisionTools.inArea(tmp_nX, tmp_nY,
                        tmp_anCollision[0],
                        tmp_anCollision[1],
                        tmp_anCollision[2],
                        tmp_anCollision[3])) {
                    if (isMusicOpen) {
                        SoundTools.playSound(m_nSoundBtn, 0);
                    }
                    for (int n = 0; n < isMapSzie.length; n++) {
                        isMapSzie[n] = false;
                    }
                    numA = 0;
                    onMapSize(i);
                    break;
                }
            }
        }
    }

    /**
     * Taps act on release and only while no slide is running, so a tap cannot change the page
     * flags during a slide. The first of the twenty boxes containing the point wins, so control
     * boxes 0 to 4 come before the slot boxes.
     */
    private void onTouchGameLevel(MotionEvent event) {
        int tmp_nX = (int) event.getX();
        int tmp_nY = (int) event.getY();
        int[] tmp_anCollision;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isLevelLeftButton && !isLevelRightButton) {
                for (int i = 0; i < LEVEL_CNT; i++) {
                    tmp_anCollision = gameLevelTouchXY[i];
                    if (CollisionTools.inArea(tmp_nX,
                            tmp_nY,
                            tmp_anCollision[0],
                            tmp_anCollision[1],
                            tmp_anCollision[2],
                            tmp_anCollision[3])) {
                        if (isMusicOpen) {
                            SoundTools.playSound(m_nSoundBtn, 0);
                        }
                        onGameLevel(i);
                        break;
                    }
                }

            }
        }
    }

    /**
     * A release over any of the seven skin boxes plays the click and passes the box index to
     * onSkil; box 6 closes the page.
     */
    private void onTouvhSkill(MotionEvent event) {
        int tmp_nX = (int) event.getX();
        int tmp_nY = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 换皮肤
            for (int i = 0; i < 7; i++) {
                int[] tmp_anCollision = skillTouchXY[i];
                if (CollisionTools.inArea(tmp_nX,
                        tmp_nY,
                        tmp_anCollision[0],
                        tmp_anCollision[1],
                        tmp_anCollision[2],
                        tmp_anCollision[3])) {
                    if (isMusicOpen) {
                        SoundTools.playSound(m_nSoundBtn, 0);
                    }
                    onSkil(i);
                    break;
                }
            }

        }

    }

    /**
     * A press highlights the button under the finger and a release acts on it. Box 0 is a drag
     * window rather than a button: its press stores the Y, and its release moves the teacher
     * picture by the distance travelled. Both loops stop at the first box hit.
     */
    private void onTouchMenu0(MotionEvent event) {
        int tmp_nx = (int) event.getX();
        int tmp_nY = (int) event.getY();
        int[] tmp_anCollision;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < MENU_CNT; i++) {
                tmp_anCollision = m_an2TouchXY[i];
                if (CollisionTools.inArea(tmp_nx,
                        tmp_nY,
                        tmp_anCollision[0],
                        tmp_anCollision[1],
                        tmp_anCollision[2],
                        tmp_anCollision[3])) {
                    if (i == 0) {
                        PressDownY = tmp_nY;
                    }
                    onGameMenu01(i);
                    break;
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < MENU_CNT; i++) {
                tmp_anCollision = m_an2TouchXY[i];
                if (CollisionTools.inArea(tmp_nx,
                        tmp_nY,
                        tmp_anCollision[0],
                        tmp_anCollision[1],
                        tmp_anCollision[2],
                        tmp_anCollision[3])) {
                    if (isMusicOpen) {
                        SoundTools.playSound(m_nSoundBtn, 0);
                    }
                    // The drag is applied only when the release lands in box 0. If the press
                    // landed elsewhere, PressDownY still holds the value from an earlier press in
                    // box 0.
                    if (i == 0) {
                        PutUpY = tmp_nY;
                        // Dragging down moves the picture down but never past the box top, so Y ≤
                        // box y. Dragging up moves it up but keeps its bottom at or below the box
                        // bottom, so Y ≥ box y + box height - image height. Example: a box at y
                        // 100, 200 tall, with a 500-pixel image allows Y from -200 to 100.
                        if (PutUpY - PressDownY > 0) {
                            MenuTeacherY += (PutUpY - PressDownY);
                            if (MenuTeacherY > m_an2TouchXY[MENU_ISCOLLISION00][1]) {
                                MenuTeacherY = m_an2TouchXY[MENU_ISCOLLISION00][1];
                            }
                        } else {
                            MenuTeacherY -= (PressDownY - PutUpY);
                            if (MenuTeacherY < -img_gameTeacher.getHeight() + m_an2TouchXY[MENU_ISCOLLISION00][1]
                                    + m_an2TouchXY[MENU_ISCOLLISION00][3]) {
                                MenuTeacherY = -img_gameTeacher.getHeight() + m_an2TouchXY[MENU_ISCOLLISION00][1]
                                        + m_an2TouchXY[MENU_ISCOLLISION00][3];
                            }
                        }

                    } else {
                        // The action runs first and then every highlight is cleared. A release
                        // outside all boxes leaves a highlight in place.
                        onGameMenu(i);
                        isClassicModeButton = false;
                        isArcadeModeButton = false;
                        isSkillButton = false;
                        isHelpButton = false;
                        isAboutButton = false;
                        isExitButton = false;
                    }
                    break;
                }
            }
        }

    }

    /**
     * Each panel has a single box, its back button, and a release on it returns menu_level to 0.
     * The panel players stay loaded for the next visit.
     */
    private void onTouchMenu1(MotionEvent event) {
        int tmp_nX = (int) event.getX();
        int tmp_nY = (int) event.getY();
        switch (gameState) {
            case GAME_HELP:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int[] tmp_anCollision = helpTouchXY[0];
                    if (CollisionTools.inArea(tmp_nX,
                            tmp_nY,
                            tmp_anCollision[0],
                            tmp_anCollision[1],
                            tmp_anCollision[2],
                            tmp_anCollision[3])) {
                        if (isMusicOpen) {
                            SoundTools.playSound(m_nSoundBtn, 0);
                        }
                        menu_level--;
                    }
                }
                break;
            case GAME_ABOUT:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 返回按钮
                    int[] tmp_anCollision = aboutTouchXY[0];
                    if (CollisionTools.inArea(tmp_nX,
                            tmp_nY,
                            tmp_anCollision[0],
                            tmp_anCollision[1],
                            tmp_anCollision[2],
                            tmp_anCollision[3])) {
                        if (isMusicOpen) {
                            SoundTools.playSound(m_nSoundBtn, 0);
                        }
                        menu_level--;
                    }
                }
                break;
        }
    }

    /**
     * Highlight on touch down: boxes 1, 2, 3, 5, 6 and 7 each light their own button and clear the
     * other five. Box 0 (the drag window) and box 4 (music) have no highlight.
     */
    private void onGameMenu01(int nMenuIndex) {
        switch (nMenuIndex) {
            case 1:
                isClassicModeButton = true;
                isArcadeModeButton = false;
                isSkillButton = false;
                isHelpButton = false;
                isAboutButton = false;
                isExitButton = false;
                break;
            case 2:
                isArcadeModeButton = true;
                isSkillButton = false;
                isHelpButton = false;
                isAboutButton = false;
                isExitButton = false;
                isClassicModeButton = false;
                break;
            case 3:
                isSkillButton = true;
                isHelpButton = false;
                isAboutButton = false;
                isExitButton = false;
                isClassicModeButton = false;
                isArcadeModeButton = false;
                break;
            case 5:
                isHelpButton = true;
                isAboutButton = false;
                isExitButton = false;
                isClassicModeButton = false;
                isArcadeModeButton = false;
                isSkillButton = false;
                break;
            case 6:
                isAboutButton = true;
                isExitButton = false;
                isClassicModeButton = false;
                isArcadeModeButton = false;
                isSkillButton = false;
                isHelpButton = false;
                break;
            case 7:
                isExitButton = true;
                isClassicModeButton = false;
                isArcadeModeButton = false;
                isSkillButton = false;
                isHelpButton = false;
                isAboutButton = false;
                break;
        }
    }

    /**
     * Release action for main-menu boxes 1 to 7. Box 0 never reaches here, because the drag code
     * handles it.
     */
    private void onGameMenu(int nMenuIndex) {
        switch (nMenuIndex) {
            case 1:// 经典模式
                // The mode is stored after the page opens. onMapSize reads it when a size is
                // picked, which always comes later.
                initMapSize();
                GAME_MODE = GAME_ClassicMode;
                break;
            case 2:// 街机模式
                initMapSize();
                GAME_MODE = GAME_ArcadeMode;
                break;
            case 3:// 皮肤
                initSkil();
                break;

            case 4:// 音乐
                // Muting pauses every track. Unmuting restarts only the menu track, which is the
                // track that belongs to the main menu.
                if (isMusicOpen) {
                    isMusicOpen = false;
                    MusicTools.pauseAllMusic();
                } else {
                    isMusicOpen = true;
                    MusicTools.playMusic(m_MusicMenu, true);
                }
                break;
            case 5:// 帮助
                // Raises the level to 1, and gameState picks which panel paintMenu1 draws and
                // which back box onTouchMenu1 tests.
                menu_level++;
                gameState = GAME_HELP;
                break;
            case 6:// 关于
                menu_level++;
                gameState = GAME_ABOUT;
                break;
            case 7:
                // Exit is left to the activity's dialog.
                MainActivity.exitShowDialog();
                break;
        }
    }

    /**
     * Acts on a level-page box. The arrows change the target page and start a slide, back returns
     * to the map-size page, and a slot works out the level index for the current page and map
     * size, then starts play only if that level is open.
     */
    private void onGameLevel(int gameLevelIndex) {
        // Page three holds levels 31 to 40 only: its slots 11 to 15 are empty.
        if (isShowThree && gameLevelIndex > LEVEL_LEVEL10) {
            return;
        }
        switch (gameLevelIndex) {
            // 关卡按钮右划
            case LEVEL_LEFTBUTTON:
                System.out.println("关卡选择左边");
                // The left arrow starts a rightward slide to the previous page: page two goes to
                // one and page three goes to two. On page one the flags stay unchanged and
                // logicSilde snaps at once.
                isLevelRightButton = true;
                if (isShowOne == true) {
                    pageNum = 1;
                    isShowThree = false;
                    isShowTwo = false;
                    isShowOne = true;
                } else if (isShowTwo == true) {
                    pageNum = 1;
                    isShowOne = true;
                    isShowThree = false;
                    isShowTwo = false;
                } else if (isShowThree == true) {
                    pageNum = 2;
                    isShowTwo = true;
                    isShowOne = false;
                    isShowThree = false;
                }
                break;
            // 关卡按钮左划
            case LEVEL_RIGHTBUTTON:
                // The right arrow starts a leftward slide to the next page: page one goes to two
                // and page two goes to three. On page three nothing changes, and the slide snaps
                // on its first tick.
                isLevelLeftButton = true;
                System.out.println("关卡选择右边");
                if (isShowOne == true) {
                    pageNum = 2;
                    isShowTwo = true;
                    isShowThree = false;
                    isShowOne = false;
                } else if (isShowTwo == true) {
                    pageNum = 3;
                    isShowThree = true;
                    isShowOne = false;
                    isShowTwo = false;
                } else if (isShowThree == true) {
                    pageNum = 3;
                    isShowOne = false;
                    isShowTwo = false;
                    isShowThree = true;
                }
                break;
            // 关卡按钮界面返回
            case LEVEL_BACK:
                // Back frees the level page and reopens the map-size page. The map-size page
                // reloads its player, its pictures and its boxes.
                releasedGameLevel();
                initMapSize();
                break;
            case LEVEL_LEVEL01:
                System.out.println("关卡1");
                // GAME_CLICK holds the slot number, 1 to 15, whichever page is shown. The level
                // index stored below adds 15 for each page.
                GameLevel.GAME_CLICK = 1;
                // For slot one the index is 0 on page one, 15 on page two and 30 on page three.
                // The 12, 16 and 20 cases each write their own LEVEL_GAMELEVEL entry and read
                // their own open entry.
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 0;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 15;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 30;
                        }
                        // The third index is the value stored in m_levelInfo at LEVEL_ISOPEN12,
                        // not the constant itself. When the entry is 1, the level track pauses and
                        // MainGameScreen replaces this screen. For a locked level, nothing changes
                        // except GAME_CLICK.
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            // Cleared once the switch is requested, so this screen no longer
                            // routes paint or touch to the level page. The player stays loaded
                            // until releaseRes.
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 0;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 15;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 30;
                        }
                        // Map-16 variant of the same open test, using the map-16 index and the
                        // value held at LEVEL_ISOPEN16.
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 0;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 15;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 30;
                        }
                        // Map-20 variant, using the map-20 index and the value held at
                        // LEVEL_ISOPEN20.
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }
                break;
            case LEVEL_LEVEL02:
                // Slot two: index 1, 16 or 31 depending on the page. The same pattern of +15 per
                // page runs through slot ten, where page three ends at index 39.
                GameLevel.GAME_CLICK = 2;
                System.out.println("关卡2");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 1;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 16;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 31;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 1;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 16;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 31;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 1;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 16;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 31;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL03:
                // Slot three: index 2, 17 or 32. The open test and the screen switch match slot
                // one's.
                GameLevel.GAME_CLICK = 3;
                System.out.println("关卡3");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 2;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 17;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 32;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 2;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 17;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 32;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 2;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 17;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 32;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL04:
                // Slot four: index 3, 18 or 33.
                GameLevel.GAME_CLICK = 4;
                System.out.println("关卡4");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 3;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 18;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 33;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 3;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 18;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 33;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 3;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 18;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 33;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL05:
                // Slot five: index 4, 19 or 34.
                GameLevel.GAME_CLICK = 5;
                System.out.println("关卡5");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 4;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 19;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 34;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 4;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 19;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 34;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 4;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 19;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 34;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL06:
                // Slot six: index 5, 20 or 35.
                GameLevel.GAME_CLICK = 6;
                System.out.println("关卡6");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 5;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 20;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 35;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 5;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 20;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 35;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 5;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 20;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 35;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL07:
                // Slot seven: index 6, 21 or 36.
                GameLevel.GAME_CLICK = 7;
                System.out.println("关卡7");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 6;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 21;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 36;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 6;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 21;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 36;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 6;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 21;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 36;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL08:
                // Slot eight: index 7, 22 or 37.
                GameLevel.GAME_CLICK = 8;
                System.out.println("关卡8");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 7;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 22;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 37;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 7;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 22;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 37;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 7;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 22;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 37;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL09:
                // Slot nine: index 8, 23 or 38.
                GameLevel.GAME_CLICK = 9;
                System.out.println("关卡9");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 8;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 23;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 38;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 8;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 23;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 38;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 8;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 23;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 38;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL10:
                // Slot ten: index 9, 24 or 39. This is the last slot that page three can reach,
                // because of the early return above.
                GameLevel.GAME_CLICK = 10;
                System.out.println("关卡10");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 9;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 24;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 39;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 9;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 24;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 39;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 9;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 24;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 39;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL11:
                // From slot eleven on, page three returns early, so only pages one and two set an
                // index here: 10 or 25.
                GameLevel.GAME_CLICK = 11;
                System.out.println("关卡11");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 10;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 25;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 10;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 25;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 10;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 25;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL12:
                // Slot twelve: index 11 or 26.
                GameLevel.GAME_CLICK = 12;
                System.out.println("关卡12");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 11;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 26;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 11;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 26;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 11;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 26;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL13:
                // Slot thirteen: index 12 or 27.
                GameLevel.GAME_CLICK = 13;
                System.out.println("关卡13");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 12;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 27;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 12;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 27;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 12;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 27;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL14:
                // Slot fourteen: index 13 or 28.
                GameLevel.GAME_CLICK = 14;
                System.out.println("关卡14");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 13;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 28;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 13;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 28;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 13;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 28;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
            case LEVEL_LEVEL15:
                // Slot fifteen: index 14 or 29 on the pages that reach this case.
                GameLevel.GAME_CLICK = 15;
                System.out.println("关卡15");
                switch (m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]) {
                    case GameLevel.MAP_SIZE12:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 14;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12] = 29;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL12]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE16:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 14;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 29;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16] = 39;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                    case GameLevel.MAP_SIZE20:
                        if (isShowOne) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 14;
                        }
                        if (isShowTwo) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 29;
                        }
                        if (isShowThree) {
                            m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20] = 39;
                        }
                        if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL20]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 1) {
                            if (isMusicOpen) {
                                MusicTools.pauseMusic(m_MusicLevel);
                            }
                            ScreenManager.setCurrentScreen(new MainGameScreen());
                            isShowGameLevel = false;
                        }
                        break;
                }

                break;
        }
    }

    /**
     * Handles a release on the map-size page. A size choice records the map size, opens that map's
     * first level if it is still locked, saves, and then either starts arcade play at once or
     * opens the level chooser for classic. Back restores the menu track and frees the page.
     */
    private void onMapSize(int mapSizeIndex) {
        switch (mapSizeIndex) {
            case MAP_TYPE_SIZE12:
                isShowMapSize = false;
                // The test reads entry [size][0][m_levelInfo[LEVEL_ISOPEN12]]. When that entry is
                // 0 it is set to 1 and the save is written straight away, so level one of the new
                // map stays open on later runs.
                m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] = GameLevel.MAP_SIZE12;
                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][0][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] == 0) {
                    m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][0][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN12]] = 1;
                    GameSave.saveGameInfo(GameSave.SAVE_LEVEL);
                    GameSave.setSave();
                }
                System.out.println("地图大小12");
                // Arcade goes straight to MainGameScreen with the level track paused. Classic sets
                // MainGameScreen's map flags first, because initGameLevel derives LEVEL_MAPSIZE
                // from them.
                if (GAME_MODE == GAME_ArcadeMode) {
                    if (isMusicOpen) {
                        MusicTools.pauseMusic(m_MusicLevel);
                    }
                    ScreenManager.setCurrentScreen(new MainGameScreen());
                } else if (GAME_MODE == GAME_ClassicMode) {
                    MainGameScreen.isMap20 = false;
                    MainGameScreen.isMap12 = true;
                    MainGameScreen.isMap16 = false;
                    initGameLevel();
                }
                break;
            case MAP_TYPE_SIZE16:
                isShowMapSize = false;
                m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] = GameLevel.MAP_SIZE16;
                // Level one of maps 16 and 20 is opened the same way.
                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][0][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] == 0) {
                    m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][0][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] = 1;
                    GameSave.saveGameInfo(GameSave.SAVE_LEVEL);
                    GameSave.setSave();
                }
                System.out.println("m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]] = "
                        + m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][m_gl.m_levelInfo[GameLevel.LEVEL_GAMELEVEL16]][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN16]]);
                System.out.println("地图大小16");
                if (GAME_MODE == GAME_ArcadeMode) {
                    if (isMusicOpen) {
                        MusicTools.pauseMusic(m_MusicLevel);
                    }
                    ScreenManager.setCurrentScreen(new MainGameScreen());
                } else if (GAME_MODE == GAME_ClassicMode) {
                    MainGameScreen.isMap20 = false;
                    MainGameScreen.isMap12 = false;
                    MainGameScreen.isMap16 = true;
                    initGameLevel();
                }
                break;
            case MAP_TYPE_SIZE20:
                isShowMapSize = false;
                // Size 20 follows the same steps as 12 and 16, with its own open entry and flags.
                m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE] = GameLevel.MAP_SIZE20;
                if (m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][0][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] == 0) {
                    m_gl.m_mLevel2Effect[m_gl.m_levelInfo[GameLevel.LEVEL_MAPSIZE]][0][m_gl.m_levelInfo[GameLevel.LEVEL_ISOPEN20]] = 1;
                    GameSave.saveGameInfo(GameSave.SAVE_LEVEL);
                    GameSave.setSave();
                }
                System.out.println("地图大小20");
                if (GAME_MODE == GAME_ArcadeMode) {
                    if (isMusicOpen) {
                        MusicTools.pauseMusic(m_MusicLevel);
                    }
                    ScreenManager.setCurrentScreen(new MainGameScreen());
                } else if (GAME_MODE == GAME_ClassicMode) {
                    MainGameScreen.isMap20 = true;
                    MainGameScreen.isMap12 = false;
                    MainGameScreen.isMap16 = false;
                    initGameLevel();
                }
                break;
            case MAP_BACK:
                // Back: pauseMusic 0 gives the menu track back to the visibility hooks. With music
                // on, the level track pauses and the menu track restarts.
                pauseMusic = 0;
                if (isMusicOpen) {
                    MusicTools.pauseMusic(m_MusicLevel);
                    MusicTools.playMusic(m_MusicMenu, true);
                }
                isShowMapSize = false;
                // isShowMapSize is cleared before the player is freed, so the next paint shows the
                // main menu.
                releaseMapSize();
                System.out.println("返回游戏菜单选择");
                break;
        }
    }

    /**
     * Applies a skin choice. Ids 0 to 5 store the skin in skilOpenType and show chooser frame id +
     * 1, so tapping skin 3 shows frame 4. isAcquiesceIn is true only for skin 0. Id 6 (TYPE_CNT)
     * is the back box; it closes the page and keeps the choice in the static fields.
     */
    private void onSkil(int skilID) {
        switch (skilID) {
            case TYPE_SKILL00:
                isAcquiesceIn = true;
                skilOpenType = TYPE_SKILL00;
                skilPlayer.setFrame(1);
                break;
            case TYPE_SKILL01:
                isAcquiesceIn = false;
                System.out.println("第一种皮肤");
                skilOpenType = TYPE_SKILL01;
                skilPlayer.setFrame(2);
                break;
            case TYPE_SKILL02:
                isAcquiesceIn = false;
                System.out.println("第二种皮肤");
                skilOpenType = TYPE_SKILL02;
                skilPlayer.setFrame(3);
                break;
            case TYPE_SKILL03:
                isAcquiesceIn = false;
                System.out.println("第三种皮肤");
                skilOpenType = TYPE_SKILL03;
                skilPlayer.setFrame(4);
                break;
            case TYPE_SKILL04:
                isAcquiesceIn = false;
                System.out.println("第四种皮肤");
                skilOpenType = TYPE_SKILL04;
                skilPlayer.setFrame(5);
                break;
            case TYPE_SKILL05:
                isAcquiesceIn = false;
                System.out.println("第五种皮肤");
                skilOpenType = TYPE_SKILL05;
                skilPlayer.setFrame(6);
                break;
            case TYPE_CNT:
                System.out.println("返回菜单界面");
                releasedSkil();
                break;
        }
    }

    /**
     * Draws the tiled background first, then the menu or panel on top of it.
     */
    @Override
    public void paint(Graphics g) {
        drawLevelSelect(g);
        switch (menu_level) {
            case 0:
                paintMenu0(g);
                break;
            case 1:
                paintMenu1(g);
                break;
        }
    }

    /**
     * Tiles the background and draws the two moving strips. The tile counts come from loadRes, and
     * the +1 in each loop covers the part of a tile that does not fit evenly.
     */
    private void drawLevelSelect(Graphics g) {
        int i;

        for (i = 0; i < levelMapCol + 1; i++) {
            for (int j = 0; j < levelMapRow + 1; j++) {
                g.drawImage(img_levelBack, mapWidth * j, mapHeight * i, 4097);
            }
        }

        // The upper strip is drawn at saveY, at the positions logic keeps. The second strip is
        // shifted half a tile left and drawn 6 pixels above saveY1.
        for (i = 0; i < saveX.length; i++) {
            g.drawImage(img_save, saveX[i], saveY, 4097);
        }

        for (i = 0; i < saveX1.length; i++) {
            g.drawImage(img_save, saveX1[i] - (img_save.getWidth() >> 1),
                    saveY1 - 6, 4097);
        }

    }

    /**
     * Draws one level-0 page: the first true of isShowMapSize, isShowGameLevel and isSkil wins;
     * otherwise the main menu and its buttons are drawn.
     */
    private void paintMenu0(Graphics g) {
        g.setColor(0xffffffff);
        if (isShowMapSize) {
            drawMapSize(g);
        } else if (isShowGameLevel) {
            drawGameLevel(g);
        } else if (isSkil) {
            drawSkil(g);
        } else {
            gameMenuPlayer.paint(g, DeviceConfig.WIDTH_HALF,
                    DeviceConfig.HEIGHT_HALF);
            // 街机模式
            if (isArcadeModeButton) {
                // Each button sits at its box origin and is drawn 5 pixels lower while
                // highlighted. The five buttons below follow the same rule.
                g.drawImage(img_arcadeMode,
                        m_an2TouchXY[MENU_ISCOLLISION02][0],
                        m_an2TouchXY[MENU_ISCOLLISION02][1] + 5, 4097);
            } else {
                g.drawImage(img_arcadeMode,
                        m_an2TouchXY[MENU_ISCOLLISION02][0],
                        m_an2TouchXY[MENU_ISCOLLISION02][1], 4097);
            }

            // 经典模式
            if (isClassicModeButton) {
                g.drawImage(img_classicMode,
                        m_an2TouchXY[MENU_ISCOLLISION01][0],
                        m_an2TouchXY[MENU_ISCOLLISION01][1] + 5, 4097);
            } else {
                g.drawImage(img_classicMode,
                        m_an2TouchXY[MENU_ISCOLLISION01][0],
                        m_an2TouchXY[MENU_ISCOLLISION01][1], 4097);
            }

            // 换皮肤
            if (isSkillButton) {
                g.drawImage(img_Skill,
                        m_an2TouchXY[MENU_ISCOLLISION03][0],
                        m_an2TouchXY[MENU_ISCOLLISION03][1] + 5, 4097);
            } else {
                g.drawImage(img_Skill,
                        m_an2TouchXY[MENU_ISCOLLISION03][0],
                        m_an2TouchXY[MENU_ISCOLLISION03][1], 4097);
            }

            // 帮助
            if (isHelpButton) {
                g.drawImage(img_Help,
                        m_an2TouchXY[MENU_ISCOLLISION05][0],
                        m_an2TouchXY[MENU_ISCOLLISION05][1] + 5, 4097);
            } else {
                g.drawImage(img_Help,
                        m_an2TouchXY[MENU_ISCOLLISION05][0],
                        m_an2TouchXY[MENU_ISCOLLISION05][1], 4097);
            }
            // 关于
            if (isAboutButton) {
                g.drawImage(img_About,
                        m_an2TouchXY[MENU_ISCOLLISION06][0],
                        m_an2TouchXY[MENU_ISCOLLISION06][1] + 5, 4097);
            } else {
                g.drawImage(img_About,
                        m_an2TouchXY[MENU_ISCOLLISION06][0],
                        m_an2TouchXY[MENU_ISCOLLISION06][1], 4097);
            }
            // 退出游戏
            if (isExitButton) {
                g.drawImage(img_Exit,
                        m_an2TouchXY[MENU_ISCOLLISION07][0],
                        m_an2TouchXY[MENU_ISCOLLISION07][1] + 5, 4097);
            } else {
                g.drawImage(img_Exit,
                        m_an2TouchXY[MENU_ISCOLLISION07][0],
                        m_an2TouchXY[MENU_ISCOLLISION07][1], 4097);
            }
            // The music button has no pressed look. Its face follows isMusicOpen instead.
            if (isMusicOpen) {
                g.drawImage(img_Music[0],
                        m_an2TouchXY[MENU_ISCOLLISION04][0],
                        m_an2TouchXY[MENU_ISCOLLISION04][1], 4097);
            } else {
                g.drawImage(img_Music[1],
                        m_an2TouchXY[MENU_ISCOLLISION04][0],
                        m_an2TouchXY[MENU_ISCOLLISION04][1], 4097);
            }

            // 上下滑动
            g.setClip(m_an2TouchXY[MENU_ISCOLLISION00][0],
                    m_an2TouchXY[MENU_ISCOLLISION00][1],
                    m_an2TouchXY[MENU_ISCOLLISION00][2],
                    m_an2TouchXY[MENU_ISCOLLISION00][3]);

            // The clip set just above confines the teacher picture to box 0, so dragging shows a
            // different part of the picture through that window. The picture is the last item
            // drawn on this page.
            g.drawImage(img_gameTeacher, MenuTeacherX, MenuTeacherY, 4097);

        }
    }

    /**
     * Draws the help or the about panel at the centre of the screen, chosen by gameState.
     */
    private void paintMenu1(Graphics g) {
        switch (gameState) {
            case GAME_HELP:
                helpPlayer.paint(g, DeviceConfig.WIDTH_HALF,
                        DeviceConfig.HEIGHT_HALF);
                break;
            case GAME_ABOUT:
                aboutPlay.paint(g, DeviceConfig.WIDTH_HALF,
                        DeviceConfig.HEIGHT_HALF);
                break;
        }
    }

    /**
     * Draws the map-size page. Each call takes the next angle from m_anAngle and advances
     * mapSpinId, wrapping after 16, so the unpressed pictures wobble together one step per paint.
     * A pressed picture is drawn at angle 0.
     */
    private void drawMapSize(Graphics g) {
        int tmp = m_anAngle[mapSpinId];

        mapSpinId++;
        if (mapSpinId > m_anAngle.length - 1) {
            mapSpinId = 0;
        }

        mapSizePlayer.paint(g, DeviceConfig.WIDTH_HALF,
                DeviceConfig.HEIGHT_HALF);
        // Shows LEVEL_STARCNT + 1 at box 4, drawn from the same 11-cell digit strip as the level
        // page's counters.
        GameTools
                .drawNum(g, img_startNum, false,
                        m_gl.m_levelInfo[GameLevel.LEVEL_STARCNT] + 1,
                        11,
                        mapSizeTouchXY[4][0],
                        mapSizeTouchXY[4][1],
                        4097);
        // 12
        if (isMapSzie[0]) {
            drawSpin(g, img_mapSize[0], 0,
                    mapSizeTouchXY[0][0],
                    mapSizeTouchXY[0][1]);
        } else {
            drawSpin(g, img_mapSize[0], tmp,
                    mapSizeTouchXY[0][0],
                    mapSizeTouchXY[0][1]);
        }
        // 16
        if (isMapSzie[1]) {
            drawSpin(g, img_mapSize[1], 0,
                    mapSizeTouchXY[1][0],
                    mapSizeTouchXY[1][1]);
        } else {
            drawSpin(g, img_mapSize[1], tmp,
                    mapSizeTouchXY[1][0],
                    mapSizeTouchXY[1][1]);
        }
        // 20
        if (isMapSzie[2]) {
            drawSpin(g, img_mapSize[2], 0,
                    mapSizeTouchXY[2][0],
                    mapSizeTouchXY[2][1]);
        } else {
            drawSpin(g, img_mapSize[2], tmp,
                    mapSizeTouchXY[2][0],
                    mapSizeTouchXY[2][1]);
        }
    }

    /**
     * Draws a bitmap rotated by angle degrees and then moved to (x, y). The pivot is half the
     * width across and a quarter of the height down; for example, a 100 by 80 picture turns about
     * (50, 20) in its own space before the move.
     */
    private void drawSpin(Graphics g, Bitmap bitmap, int angle, int x, int y) {
        int tmp_nImgW;
        int tmp_nImgH;
        int tmp_nImgWH;
        int tmp_nImgHH;
        Matrix tmp_oMatrix;

        tmp_nImgW = bitmap.getWidth();
        tmp_nImgH = bitmap.getHeight();
        tmp_nImgWH = tmp_nImgW >> 1;
        tmp_nImgHH = tmp_nImgH >> 2;
        tmp_oMatrix = new Matrix();
        tmp_oMatrix.reset();
        tmp_oMatrix.postRotate(angle, tmp_nImgWH, tmp_nImgHH);
        tmp_oMatrix.postTranslate(x, y);
        g.drawImage(bitmap, tmp_oMatrix);

    }

    /**
     * Frees the map-size player. The three pictures and the boxes stay referenced until the next
     * initMapSize replaces them.
     */
    private void releaseMapSize() {
        mapSizePlayer.destroyAll();
        mapSizePlayer = null;
    }

    /**
     * Drops the menu resources. It ends by tearing down the level pages as well, when they are
     * loaded.
     */
    @Override
    public void releaseRes() {
        m_MusicMenu = null;
        m_MusicLevel = null;

        img_arcadeMode = null;
        img_classicMode = null;
        img_Skill = null;
        img_Help = null;
        img_About = null;
        img_Exit = null;
        img_gameTeacher = null;
        img_levelBack = null;

        // Each player is destroyed and then nulled, so this expects a completed loadRes before it.
        gameMenuPlayer.destroyAll();
        gameMenuPlayer = null;
        for (int i = 0; i < 2; i++) {
            img_Music[i] = null;
        }

        aboutPlay.destroyAll();
        aboutPlay = null;

        helpPlayer.destroyAll();
        helpPlayer = null;

        img_save = null;
        img_startNum = null;
        // The level page can still be loaded here, as after a level starts. The null check makes
        // sure only a player that exists is freed.
        if (gameLevelPlayer != null) {
            releasedGameLevel();
        }
        // Asks the VM to collect the bitmaps dropped above.
        System.gc();

    }

    /**
     * On hide, pauses whichever track pauseMusic points to, whether or not music is on.
     */
    @Override
    public void hideNotify() {
        super.hideNotify();
        if (pauseMusic == 0) {
            MusicTools.pauseMusic(m_MusicMenu);
        } else {
            MusicTools.pauseMusic(m_MusicLevel);
        }
    }

    /**
     * On show, resumes the same track, but only with music on, so a muted game stays silent when
     * shown again.
     */
    @Override
    public void showNotify() {
        super.showNotify();
        if (!isMusicOpen) {
            return;
        }
        if (pauseMusic == 0) {
            MusicTools.playMusic(m_MusicMenu, true);
        } else {
            MusicTools.playMusic(m_MusicLevel, true);
        }
    }

}
