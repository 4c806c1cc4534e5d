/*
 * Draws a textured quad at a fixed pixel position through the shared GL2GameSurfaceRenderer
 * shader, and keeps a small frame counter. doubleTap arms a single run from frame 0 to frame 2,
 * and update advances it by one frame per call. draw uploads alpha, the vertex attributes, the
 * model-view-projection matrix and the texture, then issues the indexed draw.
 */
package com.peldedex.marblesdynamic.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Hand {

	private static final String TAG = "Hand";
	private GL2GameSurfaceRenderer renderer;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;
	public PointF position;
	private int imgID;

	private float alpha = 1.0f;
	private float angleDegree = 0;
	
	private int startFrameIndex;
	private int endFrameIndex;
	private int currentFrameIndex;
	private boolean isAnimationLoop = false;
	private PointF drawPosition;

	public Hand (GL2GameSurfaceRenderer renderer, PointF position) {
		Log.d (TAG, "Hand created");
		
		this.renderer = renderer;
		// The position is copied, so later changes to the caller's PointF do not move the hand.
		this.position = new PointF (position.x, position.y);
		this.drawPosition = new PointF (position.x, position.y);
		
		// The quad corners are passed to OpenGLUtils as (0,0) and (512,256); draw reads the buffer
		// with a 20-byte stride.
		this.vertexBuffer = OpenGLUtils.createVertexBuffer (0, 0, 512, 256);
		this.drawListBuffer = OpenGLUtils.createDrawListBuffer ();
	}

	private int getImgID () {
		return this.imgID;
	}

	public void setImg (int imgID) {
		this.imgID = imgID;
	}

	public void doubleTap () {
		Log.d (TAG, " doubleTap called");
		this.startFrameIndex = 0;
		this.endFrameIndex = 2;
		this.currentFrameIndex = 0;
		this.isAnimationLoop = false;
	}

	public void update () {
		// Steps one frame per call until endFrameIndex is reached. After doubleTap the index goes
		// 0, 1, 2 and then holds at 2, because isAnimationLoop is false.
		if (this.currentFrameIndex < this.endFrameIndex) {
			this.currentFrameIndex++;
		} else {
			if (this.isAnimationLoop) {
				this.currentFrameIndex = this.startFrameIndex;
			}
		}
	}

	public void draw (GL2GameSurfaceRenderer renderer) {

		GLES20.glUniform1f (renderer.iAlpha, alpha);

		// vertices
		this.vertexBuffer.position (0);
		// A stride of 20 bytes is five floats per vertex: three position floats, then two texture
		// coordinates, reached by moving the buffer to index 3.
		GLES20.glVertexAttribPointer (renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);

		// texture
		this.vertexBuffer.position (3);
		GLES20.glVertexAttribPointer (renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);

		// rotation
		Matrix.setIdentityM (renderer.m_fIdentity, 0);
		// Builds the model matrix in the renderer's shared scratch arrays, so it must be rebuilt
		// for every object drawn. The final matrix is projection times view times model.
		Matrix.translateM (renderer.m_fIdentity, 0, -this.position.x, -this.position.y, 1.0f);
		Matrix.rotateM (renderer.m_fIdentity, 0, this.angleDegree, 0, 0, 1);
		Matrix.multiplyMM (renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM (renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv (renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

		GLES20.glBindTexture (GLES20.GL_TEXTURE_2D, this.imgID);
		// The sampler reads texture unit 0, where imgID was bound on the line above.
		GLES20.glUniform1i (renderer.iTexLoc, 0);

		// Draw the hand
		GLES20.glDrawElements (GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, this.drawListBuffer);
	}

	public void destroy () {
		// draw must not be called after this, because it dereferences both buffers.
		this.vertexBuffer = null;
		this.drawListBuffer = null;
	}
}
