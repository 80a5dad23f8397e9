package com.galdanex.a04.tools;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.galdanex.a04.screen.ScreenManager;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 音乐工具: one MediaPlayer a track, kept by its asset path. The game loop and the activity both
 * call in, so every method is synchronized.
 */
public class MusicTools {

	private static final Hashtable<String, MediaPlayer> m_htMusic = new Hashtable<String, MediaPlayer>();

	/**
	 * 创建音乐; a track that already exists is kept as it is.
	 */
	public static synchronized void createMusic(String sPath) {
		if (m_htMusic.containsKey(sPath)) {
			return;
		}
		try {
			AssetFileDescriptor tmp_afd = ScreenManager.getAssetManager().openFd(sPath);
			MediaPlayer tmp_mp = new MediaPlayer();
			tmp_mp.setDataSource(tmp_afd.getFileDescriptor(), tmp_afd.getStartOffset(), tmp_afd.getLength());
			tmp_afd.close();
			tmp_mp.prepare();
			m_htMusic.put(sPath, tmp_mp);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放音乐 from where it stopped, looping or not; a track that is playing goes on with the new
	 * setting. A track not created (or destroyed) is not played.
	 */
	public static synchronized void playMusic(String sPath, boolean bLoop) {
		MediaPlayer tmp_mp = get(sPath);
		if (tmp_mp != null) {
			tmp_mp.setLooping(bLoop);
			if (!tmp_mp.isPlaying()) {
				tmp_mp.start();
			}
		}
	}

	public static synchronized void pauseMusic(String sPath) {
		MediaPlayer tmp_mp = get(sPath);
		if (tmp_mp != null && tmp_mp.isPlaying()) {
			tmp_mp.pause();
		}
	}

	public static synchronized void pauseAllMusic() {
		for (MediaPlayer tmp_mp : m_htMusic.values()) {
			if (tmp_mp.isPlaying()) {
				tmp_mp.pause();
			}
		}
	}

	/**
	 * 销毁全部音乐: releases every track; createMusic makes them anew.
	 */
	public static synchronized void destroyAllMusic() {
		for (MediaPlayer tmp_mp : m_htMusic.values()) {
			tmp_mp.release();
		}
		m_htMusic.clear();
	}

	private static MediaPlayer get(String sPath) {
		return sPath == null ? null : m_htMusic.get(sPath);
	}
}
