package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;

/**
 * A square button starting at position: type 0 is the 64 px pause button, type 2 the 100 px
 * buttons of the menus and popups. onTouchEvent marks it touched when the point falls inside its
 * quad; update consumes the touch.
 */
public class Button extends Background {

	private float size;
	private boolean isTouched = false;

	public Button(GL2GameSurfaceRenderer renderer, int type, PointF position, int textureId) {
		this(position, textureId, type == 0 ? 64f : 100f);
	}

	private Button(PointF position, int textureId, float size) {
		super(position, textureId, size, size);
		this.size = size;
	}

	public boolean getIsTouched() {
		return isTouched;
	}

	public void onTouchEvent(PointF touchPos) {
		if (touchPos.x > position.x && touchPos.x < position.x + size
				&& touchPos.y > position.y && touchPos.y < position.y + size) {
			isTouched = true;
		}
	}

	public void update() {
		isTouched = false;
	}
}
