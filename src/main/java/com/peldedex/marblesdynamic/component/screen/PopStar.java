package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * An earned star popping in over a popup star: it grows from nothing to 1.5 times its 90x90 cell,
 * settles back to 1, and then moves past frame 0, which tells its owner that the pop is over.
 */
public class PopStar {

	public PointF position;
	public int currentFrameIndex = 0;
	private boolean isOn;
	private float scale = 0f;
	private boolean isGrowing = true;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public PopStar(GL2GameSurfaceRenderer renderer, PointF position, boolean isOn) {
		this.position = new PointF(position.x, position.y);
		this.isOn = isOn;
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
		resize();
	}

	public void update() {
		if (isGrowing) {
			scale += 0.15f;
			isGrowing = scale < 1.5f;
		} else if (scale > 1f) {
			scale -= 0.1f;
		} else {
			scale = 1f;
			currentFrameIndex++;
		}
		resize();
	}

	// The quad stays centred on the 90x90 cell while it scales.
	private void resize() {
		float half = 45f * scale;
		vertexBuffer = OpenGLUtils.createVertexBuffer(45f - half, 45f - half, 45f + half, 45f + half);
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, position, renderer.textureSource.starSpriteTexture[isOn ? 0 : 1]);
	}

	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
