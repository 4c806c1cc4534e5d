package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A square button starting at position: type 0 is the 64 px pause button, type 2 the 100 px
 * buttons of the menus and popups. onTouchEvent marks it touched when the point falls inside its
 * quad; update consumes the touch.
 */
public class Button {

	public PointF position;
	private float size;
	private int textureId;
	private boolean isTouched = false;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public Button(GL2GameSurfaceRenderer renderer, int type, PointF position, int textureId) {
		this.position = new PointF(position.x, position.y);
		this.textureId = textureId;
		size = type == 0 ? 64f : 100f;
		vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, size, size);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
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

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, position, textureId);
	}

	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
