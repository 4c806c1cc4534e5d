package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A text image starting at position. Type 0 is a 496x128 headline (wow, oops), type 1 a 320x64
 * title (completed, failed, paused) and type 5 the 140x40 stricker label.
 */
public class TxtBackground {

	public PointF position;
	private int textureId;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public TxtBackground(GL2GameSurfaceRenderer renderer, int type, PointF position, int textureId) {
		this.position = new PointF(position.x, position.y);
		this.textureId = textureId;
		switch (type) {
			case 0:
				vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 496f, 128f);
				break;
			case 5:
				vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 140f, 40f);
				break;
			default:
				vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 320f, 64f);
				break;
		}
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, position, textureId);
	}

	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
