/*
 * Draws a board image as one textured quad, with no physics body and no per-frame update. The
 * constructor copies the given position and reads the shape code from BoardData. draw then builds
 * the same model, view and projection chain as the other play components and binds the texture
 * chosen by that code.
 */
package com.peldedex.marblesdynamic.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.data.BoardData;
import com.peldedex.marblesdynamic.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Board {
	
	private static final String TAG = "Board";
	/**
	 * Copied from boardPosition in the constructor, so later changes to the caller's PointF do not
	 * move the board.
	 */
	public PointF position;
	private BoardData boardData;
    
    private ShortBuffer drawListBuffer;
    
    private FloatBuffer vertexBuffer;
    
    private GL2GameSurfaceRenderer renderer;
   

	private int boardShape;
    //movement 
    private float angleDegree;
    
    private boolean isTouched = false;
    public float alpha = 1.0f;
    
    private boolean isSoundOn = false;

    
    /**
     * The vertex quad is built from 0,0 to 512,512 instead of around zero as in Block.
     */
    public Board(GL2GameSurfaceRenderer renderer, PointF boardPosition, BoardData boardData)
    {
        Log.d(TAG, "Board created");
        this.renderer = renderer;
        
        //initialise position and other variables
        position = new PointF(boardPosition.x, boardPosition.y);
        boardShape = boardData.boardShape;
        //initialise vertex byte buffer for shape coordinates

        vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 512f, 512f);
        
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
              
    }
    
    /**
     * Uses the same interleaved layout as Block: a 20-byte stride, with texture coordinates
     * starting at float 3.
     */
    public void draw(GL2GameSurfaceRenderer renderer)
    {
    	//set alpha value
		GLES20.glUniform1f(renderer.iAlpha, alpha);

		//position
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
 
        //texCoords
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        
        Matrix.setIdentityM(renderer.m_fIdentity, 0);       
        // angleDegree is never assigned in this class, so this rotation is always by 0 degrees.
        Matrix.translateM(renderer.m_fIdentity, 0, -1 * position.x, -1 * position.y, 1);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1f);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        
        // Only BOARD_SQUARE and BOARD_SQUARE_TILT bind a texture; any other value draws
        // with whatever texture was bound before.
        if(boardShape == BoardData.BOARD_SQUARE){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BOARD_SQUARE]);
        }
        if(boardShape == BoardData.BOARD_SQUARE_TILT){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BOARD_SQUARE_TILT]);
        }
        // Points the sampler at texture unit 0 before drawing the six indices of the quad.
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    
    }
    
    public boolean getIsTouched(){
    	return isTouched;
    }

    public void destroy(){
    	vertexBuffer = null;    			    	
        drawListBuffer = null;
    }
}
