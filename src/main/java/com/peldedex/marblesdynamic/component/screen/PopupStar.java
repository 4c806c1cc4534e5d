package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * One of the three stars on the success popup, 90x90 from position: cell 0 of the star sprite when
 * lit, cell 1 when not.
 */
public class PopupStar {

	public PointF position;
	public boolean isOn;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public PopupStar(GL2GameSurfaceRenderer renderer, PointF position, boolean isOn) {
		this.position = new PointF(position.x, position.y);
		this.isOn = isOn;
		vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 90f, 90f);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, position, renderer.textureSource.starSpriteTexture[isOn ? 0 : 1]);
	}

	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
