package com.peldedex.marblesdynamic;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.KeyEvent;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts GameActivity under Robolectric and plays it as a player would: the renderer gets its
 * surface and frames from here (the GL thread never runs), touches go through the activity in
 * game coordinates (540x960).
 */
class GameDriver {

	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final GL2GameSurfaceRenderer renderer;
	private final View view;
	private long downTime;

	GameDriver() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		renderer = activity.renderer;
		view = activity.findViewById(R.id.gameScreen);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
		frames(1);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(null);
		}
	}

	void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				x * view.getWidth() / 540f, y * view.getHeight() / 960f, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A press and release at one point, then a frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A press, steps moves in a straight line and a release, then a frame. */
	void drag(float fromX, float fromY, float toX, float toY, int steps) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		frames(1);
	}

	/**
	 * Lets real time pass (PlayScreen times taps with System.currentTimeMillis), so the next tap
	 * on the stricker is not taken with the last one as a double tap.
	 */
	void pause() {
		try {
			Thread.sleep(350);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * One shot as a player makes it: slide the stricker from its start (271, 751) to x, tap it
	 * twice to aim, pull back from just below it to 150 under it and release, then let the shot
	 * run.
	 */
	void shoot(float x) {
		pause();
		if (x != 271f) {
			drag(271f, 751f, x, 751f, 8);
			pause();
		}
		tap(x, 751f);
		tap(x, 751f);
		drag(x, 861f, x, 901f, 12);
		frames(90);
	}

	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** From the start screen: play, then the thumb of the given level on the first page. */
	void openLevel(int levelIndex) {
		tap(270, 450);
		tap(85 + 120 * (levelIndex % 4), 275 + 150 * (levelIndex / 4));
	}

	ShadowSoundPool sounds() {
		return shadowOf((SoundPool) field(renderer.soundManager, "soundPool"));
	}

	/** Reads a private field, for state the game keeps to itself. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object target, String name) {
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(target);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
