package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The level number shown on the level transition popup, a 120x120 quad starting at position.
 */
public class PopupLevelNum {

	public PointF position;
	private int textureId;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public PopupLevelNum(GL2GameSurfaceRenderer renderer, PointF position, int textureId) {
		this.position = new PointF(position.x, position.y);
		this.textureId = textureId;
		vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 120f, 120f);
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
