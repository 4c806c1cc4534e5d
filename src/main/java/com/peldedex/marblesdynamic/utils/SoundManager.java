package com.peldedex.marblesdynamic.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.peldedex.marblesdynamic.R;

/**
 * Loads the game's sounds into one SoundPool. playSound takes the ids below and returns the
 * stream id that stopSound takes.
 */
public class SoundManager {

	public int marbleHitSoundID;
	public int blockSoundID;
	public int clappingSoundID;
	private SoundPool soundPool;

	public SoundManager(Context context) {
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(attributes).build();
		marbleHitSoundID = soundPool.load(context, R.raw.marble_hit_sound, 1);
		blockSoundID = soundPool.load(context, R.raw.block_hit_sound, 1);
		clappingSoundID = soundPool.load(context, R.raw.clapping_sound, 1);
	}

	/**
	 * rate is the playback speed, which SoundPool keeps within 0.5 to 2.
	 */
	public int playSound(int soundID, boolean isLoop, float rate) {
		return soundPool.play(soundID, 1f, 1f, 1, isLoop ? -1 : 0, rate);
	}

	public void stopSound(int streamID) {
		soundPool.stop(streamID);
	}
}
