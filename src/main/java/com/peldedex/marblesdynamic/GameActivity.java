/*
 * Builds the GL2GameSurfaceRenderer once per activity and attaches it to a GLES 2 GLSurfaceView.
 * Every touch and the back key are passed on to the renderer, and the view's render thread follows
 * the activity's pause and resume.
 */
package com.peldedex.marblesdynamic;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The launcher activity: its GLSurfaceView runs the game's renderer, hands it every touch and
 * turns the back key into the quit popup.
 */
public class GameActivity extends Activity {

	private GLSurfaceView gameScreen;
	GL2GameSurfaceRenderer renderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		renderer = new GL2GameSurfaceRenderer(this);
		gameScreen = (GLSurfaceView) findViewById(R.id.gameScreen);
		// The client version must be set before setRenderer, because the renderer's shaders need
		// an OpenGL ES 2.0 context.
		gameScreen.setEGLContextClientVersion(2);
		gameScreen.setRenderer(renderer);
		gameScreen.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				renderer.onTouchEvent(event);
				// Returning true consumes the event, so the view keeps getting the rest of the
				// gesture, including the ACTION_UP the screens act on.
				return true;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here; only the quit popup's yes button finishes the activity.
			renderer.showQuitPopup();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the view stops its render thread and may drop the GL context, which is why
		// onSurfaceCreated reloads the program and textures.
		gameScreen.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameScreen.onResume();
	}
}
