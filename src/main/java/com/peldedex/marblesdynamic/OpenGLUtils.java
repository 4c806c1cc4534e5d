package com.peldedex.marblesdynamic;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Texture upload and the quad buffers every component draws with.
 */
public class OpenGLUtils {

	/**
	 * Uploads the bitmap as a new 2D texture and returns its name. The bitmap is recycled when
	 * recycle is true; sprite frames pass false because their bitmap is drawn into again.
	 */
	public static int LoadTexture(Bitmap bitmap, boolean recycle) {
		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		if (recycle) {
			bitmap.recycle();
		}
		return textures[0];
	}

	/**
	 * A quad of 5 floats a vertex (x, y, z, u, v). Positions are negated because every draw
	 * translates by the negated position, so a component at p covers p + (left..right, top..bottom).
	 */
	public static FloatBuffer createVertexBuffer(float left, float top, float right, float bottom) {
		float vertices[] = {
				-right, -top, 0.0f, 1f, 0f,
				-right, -bottom, 0.0f, 1f, 1f,
				-left, -bottom, 0.0f, 0f, 1f,
				-left, -top, 0.0f, 0f, 0f
		};
		FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(vertices).position(0);
		return vertexBuffer;
	}

	/**
	 * Two triangles, 0-1-2 and 0-2-3, over the quad of createVertexBuffer.
	 */
	public static ShortBuffer createDrawListBuffer() {
		short drawOrder[] = { 0, 1, 2, 0, 2, 3 };
		ShortBuffer drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		drawListBuffer.put(drawOrder).position(0);
		return drawListBuffer;
	}

	/**
	 * Draws a quad of createVertexBuffer at position with the given texture, as Proj x View x
	 * Model. Alpha is left as the caller set it.
	 */
	public static void drawQuad(GL2GameSurfaceRenderer renderer, FloatBuffer vertexBuffer, ShortBuffer drawListBuffer, PointF position, int textureId) {
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);

		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glUniform1i(renderer.iTexLoc, 0);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}
}
