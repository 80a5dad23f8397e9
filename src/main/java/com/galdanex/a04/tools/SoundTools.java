package com.galdanex.a04.tools;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.galdanex.a04.screen.ScreenManager;

import java.io.IOException;

/**
 * 音效工具: short clips in one SoundPool.
 */
public class SoundTools {

	private static SoundPool m_oSoundPool;

	/**
	 * 读取音效
	 * @return the clip's id for playSound, 0 when the asset can't be read
	 */
	public static synchronized int createSound(String sPath) {
		if (m_oSoundPool == null) {
			m_oSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
		}
		try (AssetFileDescriptor tmp_afd = ScreenManager.getAssetManager().openFd(sPath)) {
			return m_oSoundPool.load(tmp_afd, 1);
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 播放音效
	 * @param nLoop 0 plays once, −1 loops
	 */
	public static synchronized void playSound(int nSoundId, int nLoop) {
		m_oSoundPool.play(nSoundId, 1f, 1f, 1, nLoop, 1f);
	}
}
