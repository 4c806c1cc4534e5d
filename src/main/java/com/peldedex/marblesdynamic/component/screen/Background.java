package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A textured quad starting at position. Type 0 covers the full 540x960 screen, type 1 is the
 * 400x400 settings panel. The other still images of the screens are quads of their own sizes.
 */
public class Background {

	public static final int TYPE_PANEL = 1;

	public PointF position;
	private int textureId;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public Background(GL2GameSurfaceRenderer renderer, int type, PointF position, int textureId) {
		this(position, textureId, type == TYPE_PANEL ? 400f : 540f, type == TYPE_PANEL ? 400f : 960f);
	}

	protected Background(PointF position, int textureId, float width, float height) {
		this.position = new PointF(position.x, position.y);
		this.textureId = textureId;
		vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, width, height);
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
