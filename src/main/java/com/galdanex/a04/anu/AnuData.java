/*
 * Reads one binary animation file into integer pools and loads the bitmaps its clips draw from. An
 * animation entry names a range of frames, a frame points to a list of clips, and each image clip
 * names an image and a rectangle in it. Images are loaded either all at construction or, in
 * dynamic mode, only those that a requested animation or frame uses. In split mode each clip
 * rectangle is cut into its own bitmap. A static reference count, shared by all instances, decides
 * whether destroyAll drops the data.
 */
package com.galdanex.a04.anu;

import android.graphics.Bitmap;

import com.galdanex.a04.tools.DeviceTools;
import com.galdanex.a04.tools.GraphicsTools;

import java.io.DataInputStream;
import java.util.Vector;

/**
 ** 一个动画文件数据读取
 */
public class AnuData {
	public static final int IMAGE_FLAG_NONE = 0;
	public static final int IMAGE_FLAG_HFLIP = 2;
	public static final int IMAGE_FLAG_VFLIP = 4;
	public static final int ELLIPSE_FLAG_NONE = 1;
	public static final int ELLIPSE_FLAG_FILLED = 3;
	public static final int LINE_FLAG = 5;
	public static final int RECTANGLE_FLAG_NONE = 7;
	public static final int RECTANGLE_FLAG_FILLED = 9;
	public static final int ROUNDEDRECTANGLE_FLAG_NONE = 11;
	public static final int ROUNDEDRECTANGLE_FLAG_FILLED = 13;
	public static final int POSITIONERRECTANGLE_FLAG = 15;

	// anu文件名
	public String m_sAnuName;

	// 动画文件数据
	public int[][] m_an2ClipImg;
	public int[][] m_an2ClipEllipse;
	public int[][] m_an2ClipLine;
	public int[][] m_an2ClipRect;
	public int[][] m_an2ClipRoundRect;
	public int[][] m_an2ClipCollision;
	/**
	 * Per animation {first frame, last frame}, both inclusive indexes into m_an2FramePool.
	 */
	public int[][] m_anAnimationPool;
	/**
	 * Per frame, [0] selects a clip list in m_an3FrameClipPool; [1] to [3] are read from the file
	 * but not used in this class.
	 */
	public int[][] m_an2FramePool;
	/**
	 * Clip lists per frame; each clip's [0] is an index into m_an2ClipImg, which is how the
	 * on-demand loaders find the images a frame needs.
	 */
	public int[][][] m_an3FrameClipPool;
	private String[] m_asImgList;

	// 是否按需动态读取系列资源,默认一次性全部读取
	private boolean m_bDynamicImg = false;

	// 系列资源文件
	public Bitmap[] m_aImgSource;

	// 是否按CLIP切图
	public boolean m_bSplitImg = false;

	// 按CLIP切图后的缓冲
	public Bitmap[] m_aImgClipImgBuf;

	// Clip图片缓冲使用
	public int m_nClipImgBufCnt;
	/**
	 * Clip indexes recorded by loadResAnimation or loadResFrame for the next loadResPart; an empty
	 * vector means every image and clip counts as used.
	 */
	private Vector m_vUsedClipIndex = new Vector();

	// 记录当前系列资源被引用数
	private static int m_nMirrorCnt;

	public AnuData(String sAnuFile, String[] asImgList, boolean bDynamicImg) {
		initAnu(sAnuFile, asImgList, bDynamicImg, false);
	}

	public AnuData(String sAnuFile, String[] asImgList, boolean bDynamicImg,
			boolean bSplitImg) {
		initAnu(sAnuFile, asImgList, bDynamicImg, bSplitImg);
	}

	private void initAnu(String sAnuFile, String[] asImgList,
			boolean bDynamicImg, boolean bSplitImg) {
		m_sAnuName = sAnuFile;
		m_asImgList = asImgList;
		m_bDynamicImg = bDynamicImg;
		m_bSplitImg = bSplitImg;

		m_aImgSource = new Bitmap[asImgList.length];

		// A read failure is only printed, and construction continues with whatever pools loadAnu
		// filled before it stopped.
		try {
			// 读取数据文件
			loadAnu(sAnuFile);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		// 读取系列资源
		if (!m_bDynamicImg)
			loadResAll();
	}

	public int getImgCnt() {
		return m_asImgList.length;
	}

	public String[] getImgList() {
		return m_asImgList;
	}

	public int getAnimationCnt() {
		return m_anAnimationPool == null ? 0 : m_anAnimationPool.length;
	}

	/**
	 ** 预处理方法
	 */

	/**
	 * 读取全部系列资源
	 */
	private void loadResAll() {
		try {
			// In split mode the source images are not kept in m_aImgSource; only the cut clip
			// bitmaps remain, one slot per clip.
			if (m_bSplitImg)
				m_aImgClipImgBuf = new Bitmap[m_an2ClipImg.length];

			for (int i = 0; i < m_asImgList.length; i++) {
				// 读取系列资源
				Bitmap imgSource = GraphicsTools.createImage(m_asImgList[i]);

				if (!m_bSplitImg)
					// 不需要切图,将图片加入图片缓存中
					m_aImgSource[i] = imgSource;
				else
					createClipImgBuf(imgSource, i);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 读取一个动画的全部资源
	 * @param nAnimationIndex 动画索引
	 */
	public void loadResAnimation(int nAnimationIndex) {
		// 获得此动画所有的clip图片索引
		for (int nFrame = m_anAnimationPool[nAnimationIndex][0]; nFrame <= m_anAnimationPool[nAnimationIndex][1]; nFrame++) {
			// Walks every frame from the animation's first to its last, recording the clip index
			// of each clip in each frame; a clip shared by several frames is added more than once,
			// which the lookups tolerate.
			int nFrameID = m_an2FramePool[nFrame][0];

			for (int i = 0; i < m_an3FrameClipPool[nFrameID].length; i++) {
				Integer tmp_nInteger = new Integer(
						m_an3FrameClipPool[nFrameID][i][0]);
				m_vUsedClipIndex.addElement(tmp_nInteger);
			}
		}

		loadResPart();
	}

	/**
	 * 读取一个动画的某一帧资源
	 * @param nAnimationIndex 动画索引
	 * @param nFrameIndex 动画中帧索引
	 */
	public void loadResFrame(int nAnimationIndex, int nFrameIndex) {
		// 获得此帧所有的clip图片索引
		int nFrameID = m_anAnimationPool[nAnimationIndex][0] + nFrameIndex;
		// The frame index is relative to the animation: for an animation {5, 9}, nFrameIndex 2
		// reads frame pool entry 7, whose [0] picks the clip list.
		nFrameID = m_an2FramePool[nFrameID][0];

		for (int i = 0; i < m_an3FrameClipPool[nFrameID].length; i++) {
			Integer tmp_nInteger = new Integer(
					m_an3FrameClipPool[nFrameID][i][0]);
			m_vUsedClipIndex.addElement(tmp_nInteger);
		}

		loadResPart();
	}

	/**
	 * 按需读取部分资源
	 */
	private void loadResPart() {
		// 按照需要来读取相关的clip
		if (m_bDynamicImg) {
			try {
				// A fresh buffer replaces the previous one, so bitmaps from an earlier load are
				// dropped, and its slots are counted from 0 again.
				if (m_bSplitImg) {
					m_aImgClipImgBuf = new Bitmap[m_an2ClipImg.length];
					m_nClipImgBufCnt = 0;
				}

				for (int i = 0; i < m_asImgList.length; i++) {
					Bitmap imgSource = null;

					// An image that no recorded clip refers to is not loaded; outside split mode
					// its slot is set to null, replacing any bitmap an earlier load left there.
					boolean bNeedLoadCurrImg = isImgUsed(i);
					if (bNeedLoadCurrImg)
						imgSource = GraphicsTools.createImage(m_asImgList[i]);

					if (!m_bSplitImg)
						// 不需要切图,将图片加入图片缓存中
						m_aImgSource[i] = imgSource;
					else
						createClipImgBuf(imgSource, i);
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}

			// The next request starts from an empty record; this clearing happens only in dynamic
			// mode.
			m_vUsedClipIndex.removeAllElements();
		}
	}

	/**
	 ** 释放方法
	 */

	/**
	 * 释放动画系列数据的方法
	 */
	public void destroyAll() {
		// 析构此动画数据之前要根据原本的引用的动画来决定是否进行销毁
		if (changeMirrorCnt(-1) <= 0) {
			m_an2ClipImg = null;
			m_an2ClipEllipse = null;
			m_an2ClipLine = null;
			m_an2ClipRect = null;
			m_an2ClipRoundRect = null;
			m_an2ClipCollision = null;
			m_anAnimationPool = null;
			m_an2FramePool = null;
			m_an3FrameClipPool = null;
			m_sAnuName = null;
			m_asImgList = null;
			m_aImgSource = null;
			m_vUsedClipIndex = null;

			m_aImgClipImgBuf = null;
		}
	}

	/**
	 ** 辅助方法
	 */

	/**
	 * 改变引用计数
	 * @param n 引用数量
	 * @return int 当前引用数量
	 */
	synchronized public int changeMirrorCnt(int n) {
		// m_nMirrorCnt is static, so one count is shared by every AnuData instance. Nothing in
		// this class raises it, so unless callers add to it, the first destroyAll takes it from 0
		// to -1 and clears that instance's data.
		m_nMirrorCnt += n;
		return m_nMirrorCnt;
	}

	private boolean isImgUsed(int nImgIndex) {
		// Returns true when nothing is recorded, so a load with no recorded clips takes every
		// image; otherwise true only if some recorded clip's image number equals nImgIndex.
		boolean bUsed = true;

		if (m_vUsedClipIndex.size() != 0) {
			for (int i = 0; i < m_vUsedClipIndex.size(); i++) {
				Integer tmp_n = (Integer) m_vUsedClipIndex.elementAt(i);

				if (m_an2ClipImg[tmp_n.intValue()][0] == nImgIndex)
					return bUsed;
			}

			bUsed = false;
		}

		return bUsed;
	}

	private boolean isClipUsed(int nClipIndex) {
		// Same rule as isImgUsed, but compares the recorded clip indexes directly with nClipIndex.
		boolean bUsed = true;

		if (m_vUsedClipIndex.size() != 0) {
			for (int i = 0; i < m_vUsedClipIndex.size(); i++) {
				Integer tmp_nInteger = (Integer) m_vUsedClipIndex.elementAt(i);

				if (tmp_nInteger.intValue() == nClipIndex)
					return bUsed;
			}

			bUsed = false;
		}

		return bUsed;
	}

	/**
	 * 分割图片
	 * @param imgSource 源图片
	 * @param nImgIndex 源图片索引
	 */
	private void createClipImgBuf(Bitmap imgSource, int nImgIndex) {
		// Each clip of this image takes the next slot number even when nothing is cut, so a
		// skipped clip leaves a null slot. Since loadAnu stores clips grouped by ascending image
		// number, image 0 with 2 clips and image 1 with 3 give slots 0, 1, then 2, 3, 4, each
		// equal to the clip's index when the counter starts at 0.
		for (int i = 0; i < m_an2ClipImg.length; i++) {
			if (m_an2ClipImg[i][0] == nImgIndex) {
				int x = m_an2ClipImg[i][1];
				int y = m_an2ClipImg[i][2];
				int w = m_an2ClipImg[i][3];
				int h = m_an2ClipImg[i][4];

				// 裁图
				if (imgSource != null && isClipUsed(i))
					m_aImgClipImgBuf[m_nClipImgBufCnt] = GraphicsTools
							.createImage(imgSource, x, y, w, h, 0);

				// 记录建图索引
				m_an2ClipImg[i][5] = m_nClipImgBufCnt;

				// The counter is reset only where a fresh buffer is made.
				m_nClipImgBufCnt++;
			}
		}
	}
	
	private void loadAnu(String sAnuPath) throws Exception {
// Fields are read in a fixed order with DataInputStream's big-endian reads, so any mismatch shifts
// every later read. Counts are signed: the byte counts for animations and images go up to 127, the
// short counts up to 32767.
DataInputStream dis = DeviceTools.getStream(sAnuPath);
try {
//1.去掉文件头
dis.readShort();
//2.动画名字
dis.readUTF();
//3.动画总数
int nAniCnt=dis.readByte();
m_anAnimationPool = new int[nAniCnt][];
//4.获取动画池
for (int i = 0; i < nAniCnt; i++){
	m_anAnimationPool[i] = new int[2];
	 m_anAnimationPool[i][0]= dis.readShort();
	 m_anAnimationPool[i][1]= dis.readShort();
}

//5.获取帧总数nFramePoolCnt
int nFramePoolCnt= dis.readShort();
//6.获取帧池
m_an2FramePool = new int[nFramePoolCnt][];
for (int i = 0; i < nFramePoolCnt; i++){
	m_an2FramePool[i] = new int[4];
	m_an2FramePool[i][0] = dis.readShort();
	m_an2FramePool[i][1] = dis.readByte();
	m_an2FramePool[i][2] = dis.readShort();
	m_an2FramePool[i][3] = dis.readShort();
}
//7.nImgFlag
dis.readShort();
//8.nSplitCnt
int nSplitCnt= dis.readShort();
//9.struncChunkInfo
//ClipInfo类似一个二维数组，结构int[nSplitCnt][nClipCnt][elementID]
m_an3FrameClipPool = new int[nSplitCnt][][];
int elementNum =4;
for (int i = 0; i <nSplitCnt; i++){
	int nClipCnt= dis.readShort();
	m_an3FrameClipPool[i] = new int[nClipCnt][];
	 for (int j=0;j<nClipCnt;j++)
	    {
		 m_an3FrameClipPool[i][j] = new int[elementNum];
		 m_an3FrameClipPool[i][j][0] = dis.readShort();
		 m_an3FrameClipPool[i][j][1] = dis.readShort();
		 m_an3FrameClipPool[i][j][2] = dis.readShort();
		 m_an3FrameClipPool[i][j][3] = dis.readByte();
	}
}
//10.ClipImgSize
dis.readShort();//10

//11.Clip图片总数nImgCnt
int nImgCnt = dis.readByte();
//12.每一个图,包含的Clip的个数
//用Vector,长度无法确定
Vector lsImgClip=new Vector();
int nClipInCurrImg= 0, element=6;//6个元素以动画为例:[0]图号,[1]x,[2]y,[3]w,[4]h,[5]NClipImgBufCnt
// Clip records go into a Vector because their total is known only after each image's count has
// been read; each record's image number is the loop index i, not a value from the file.
for (int i=0; i<nImgCnt; i++){//图片数量
	nClipInCurrImg= dis.readShort();//这个图的clip个数
	for (int j = 0; j < nClipInCurrImg; j++){
		//i这是图号
		int[] anClipImg=new int[element];
		anClipImg[0] = i;
		anClipImg[1] = dis.readShort();//x
		anClipImg[2] = dis.readShort();//y
		anClipImg[3] = dis.readShort();//w
		anClipImg[4] = dis.readShort();//h
		//[5]NClipImgBufCnt在切图时计算
		lsImgClip.addElement(anClipImg);
	}
	
}
m_an2ClipImg =new int[lsImgClip.size()][];
for (int j = 0; j < m_an2ClipImg.length; j++) {
	m_an2ClipImg[j] = (int[]) lsImgClip.elementAt(j);
}

//13.ClipEllipse
int nEllipseCnt= dis.readShort(); //nEllipseCnt
// The remaining shape tables follow one pattern: a short count, then fixed-size records of shorts;
// ellipses, lines, rectangles and rounded rectangles end each record with an int.
element=5;
m_an2ClipEllipse =new int[nEllipseCnt][];
for (int h=0;h<nEllipseCnt; h++){
	m_an2ClipEllipse[h] = new int[element];
	m_an2ClipEllipse[h][0] = dis.readShort();
	m_an2ClipEllipse[h][1] = dis.readShort();
	m_an2ClipEllipse[h][2] = dis.readShort();
	m_an2ClipEllipse[h][3] = dis.readShort();
	m_an2ClipEllipse[h][4] = dis.readInt();
}

//14.ClipLine

int nLineCnt= dis.readShort(); //nLineCnt
element=3;//含有的元素个数
m_an2ClipLine =new int [nLineCnt][];
for (int l=0;l<nLineCnt; l++){
	m_an2ClipLine[l] = new int[element];
	m_an2ClipLine[l][0] = dis.readShort();
	m_an2ClipLine[l][1] = dis.readShort();
	m_an2ClipLine[l][2] = dis.readInt();
}

//15.ClipRect
int nRectCnt= dis.readShort(); //nRectCnt
element=3;//含有的元素个数
m_an2ClipRect =new int [nRectCnt][];
for (int r=0;r<nRectCnt; r++){
	m_an2ClipRect[r] = new int[element];
	m_an2ClipRect[r][0] = dis.readShort();
	m_an2ClipRect[r][1] = dis.readShort();
	m_an2ClipRect[r][2] = dis.readInt();
}
//16.ClipRoundRect
int nRoundRectCnt= dis.readShort(); //nRoundRectCnt
element=5;//含有的元素个数
m_an2ClipRoundRect =new int [nRoundRectCnt][];
for (int u=0;u<nRoundRectCnt; u++){
	m_an2ClipRoundRect[u] = new int[element];
	m_an2ClipRoundRect[u][0] = dis.readShort();
	m_an2ClipRoundRect[u][1] = dis.readShort();
	m_an2ClipRoundRect[u][2] = dis.readShort();
	m_an2ClipRoundRect[u][3] = dis.readShort();
	m_an2ClipRoundRect[u][4] = dis.readInt();
}

//17.ClipCollision
int nCollisionCnt= dis.readShort(); //nCollisionCnt
element=2;//含有的元素个数
m_an2ClipCollision =new int [nCollisionCnt][];
for (int u=0;u<nCollisionCnt; u++){
	m_an2ClipCollision[u] = new int[element];
	m_an2ClipCollision[u][0] = dis.readShort();
	m_an2ClipCollision[u][1] = dis.readShort();
	
}
} finally {
	// Closing in finally releases the stream even when a read throws, and the exception still
	// propagates to initAnu.
	dis.close();
}

	}
}
