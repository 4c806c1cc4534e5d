package com.peldedex.marblesdynamic.utils;

/**
 * Moves a set of values from their start to their end over duration updates, easing out with the
 * given power: the values cover most of the way early and settle on the end exactly at the last
 * update.
 */
public class Tween {

	public float[] positions;
	public boolean isMotionFinished = false;
	private float[] from;
	private float[] to;
	private int duration;
	private int power;
	private int frame = 0;

	public Tween(float[] from, float[] to, int duration, int power) {
		this.from = from.clone();
		this.to = to.clone();
		this.positions = from.clone();
		this.duration = duration;
		this.power = power;
	}

	public void update() {
		if (isMotionFinished) {
			return;
		}
		frame++;
		float progress = 1f - (float) Math.pow(1f - (float) frame / duration, power);
		for (int i = 0; i < positions.length; i++) {
			positions[i] = from[i] + (to[i] - from[i]) * progress;
		}
		isMotionFinished = frame >= duration;
	}
}
