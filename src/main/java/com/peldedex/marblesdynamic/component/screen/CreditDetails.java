package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The scrolling credits: two 512x200 name images, one under the other, starting at position.
 * height is the whole block's height, which CreditScreen uses to wrap it.
 */
public class CreditDetails {

	public PointF position;
	public float height = 420f;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public CreditDetails(GL2GameSurfaceRenderer renderer, PointF position) {
		this.position = new PointF(position.x, position.y);
		vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 512f, 200f);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		int[] textures = renderer.textureSource.creditScreenTextures;
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, position, textures[TextureSource.CREDIT_NAME_1]);
		OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, new PointF(position.x, position.y + 220f), textures[TextureSource.CREDIT_NAME_2]);
	}

	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
