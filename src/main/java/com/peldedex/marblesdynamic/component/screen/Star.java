/*
 * Draws a star icon in its on or off texture; all instances share one quad, one index buffer and
 * two textures. objectCount works as a reference count. The first constructor builds the shared
 * data, each destroy decrements the count and the last one frees the data, and clear frees
 * everything at once. Each instance keeps only its position, scale and on/off choice, which draw
 * folds into the matrix.
 */
package com.peldedex.marblesdynamic.component.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Star {

	private static final String TAG = "Star";

	/**
	 * Index 0 holds the star_on texture and index 1 holds star_off.
	 */
	private static int textureIDs[];

	private static FloatBuffer vertexBuffer;
	private static ShortBuffer drawListBuffer;

	/**
	 * The number of live instances, which decides when the shared data is created and when it is
	 * freed.
	 */
	private static int objectCount = 0;
	public static float GRAVITY = 4f;

	private float alpha = 1f;
	public PointF position;
	public PointF scale = new PointF (0, 0);

	private boolean	isOn = false;

	public PointF velocity = new PointF(0,0);

	public Star(GL2GameSurfaceRenderer renderer, boolean isOn) {
		objectCount++;

		position = new PointF ();
		this.isOn = isOn;
		
		// shared buffers and textures are created by the first instance
		if (objectCount == 1) {
			// Each vertex has five floats: x, y, z, u, v. The quad spans (-64,-64) to (0,0), so
			// its corner, not its centre, sits at position, and u runs from 1 to 0 along x.
			float vertices[] = {
					-64f, 0f, 0.0f, 1f, 0f,
					-64f, -64f, 0.0f, 1f, 1f,
					0, -64f, 0.0f, 0f, 1f,
					0f, 0f, 0.0f, 0f, 0f
			};
			// GLES20 client-side arrays need direct buffers in native byte order, at four bytes
			// per float here and two per short below.
			vertexBuffer = ByteBuffer.allocateDirect (vertices.length * 4).order (ByteOrder.nativeOrder ()).asFloatBuffer ();
			vertexBuffer.put (vertices).position (0);

			// Two triangles, 0-1-2 and 0-2-3, cover the quad.
			short bufferData[] = { 0, 1, 2, 0, 2, 3 };
			drawListBuffer = ByteBuffer.allocateDirect (bufferData.length * 2).order (ByteOrder.nativeOrder ()).asShortBuffer ();
			drawListBuffer.put (bufferData).position (0);

			textureIDs = new int[2];
			loadStaticTexture (renderer);
		}
	}

	/**
	 * Does nothing while no Star exists, since textureIDs is only allocated by the first instance.
	 */
	public static void loadStaticTexture (GL2GameSurfaceRenderer renderer) {
		if (objectCount > 0) {
			Bitmap staritem = 
					BitmapFactory.decodeResource(renderer.context.getResources(),
							R.drawable.star_on);
			// Each decoded bitmap goes to OpenGLUtils.LoadTexture, and the returned texture name
			// is stored in the shared array.
			textureIDs[0] = OpenGLUtils.LoadTexture (staritem, true);
			
			staritem = 
					BitmapFactory.decodeResource(renderer.context.getResources(),
							R.drawable.star_off);
			textureIDs[1] = OpenGLUtils.LoadTexture (staritem, true);
		}

	}

	public static void clear () {
		if (objectCount != 0) {
			// Resetting the count to 0 makes later destroy calls return early, and the next
			// constructor rebuilds the shared data.
			objectCount = 0;
			destroyStaticProps ();
		}
	}

	private static void destroyStaticProps(){
		// Both texture names are deleted in one call.
		GLES20.glDeleteTextures (2, textureIDs, 0);
		vertexBuffer = null;
		drawListBuffer = null;
		textureIDs = null;
	}

	public void draw (GL2GameSurfaceRenderer renderer) {

		GLES20.glUniform1f (renderer.iAlpha, this.alpha);

		// vertices
		vertexBuffer.position (0);
		GLES20.glVertexAttribPointer (renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);

		// texture
		vertexBuffer.position (3);
		GLES20.glVertexAttribPointer (renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);

		// rotation
		Matrix.setIdentityM (renderer.m_fIdentity, 0);
		Matrix.translateM (renderer.m_fIdentity, 0, -this.position.x, -this.position.y, 1.0f);
		Matrix.multiplyMM (renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		// Scale is applied after the view matrix, and a z scale of 0 flattens depth. With the
		// default scale of (0,0) the quad collapses to nothing, so callers must set scale before a
		// star shows.
		Matrix.scaleM (renderer.m_fVPMatrix, 0, this.scale.x, this.scale.y, 0);
		Matrix.multiplyMM (renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv (renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
		
		// isOn is fixed at construction and selects index 0 or 1 of the shared textures.
		if(this.isOn) { 
			GLES20.glBindTexture (GLES20.GL_TEXTURE_2D, textureIDs[0]);
		} else {
			GLES20.glBindTexture (GLES20.GL_TEXTURE_2D, textureIDs[1]);
		}
		GLES20.glUniform1i (renderer.iTexLoc, 0);

		// Draw the face
		GLES20.glDrawElements (GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}

	/**
	 * The last instance to be destroyed frees the shared buffers and textures. Stars that clear
	 * already let go of are no longer counted.
	 */
	public void destroy () {
		if (objectCount == 0) {
			return;
		}
		objectCount--;

		// Only the instance that brings the count to zero frees the shared data.
		if (objectCount == 0) {
			destroyStaticProps();
		}
	}

}
