/*
 * Models one 64-pixel level block: a static Box2D body whose collision outline depends on the
 * block's shape code, plus a textured quad drawn at the block's position. The constructor builds
 * the GL buffers and the body in one pass, then tags the body with block user data. update copies
 * the body's position back into position, scaling from world units to pixels by
 * PlayScreen.WORLD_SCALE, and both draw and onTouchEvent read that field. draw writes into
 * matrices owned by the renderer, so it needs a current GL context and the renderer's view and
 * projection matrices already set. destroyB2Body and destroy release the physics body and the
 * buffers separately.
 */
package com.peldedex.marblesdynamic.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.data.BlockData;
import com.peldedex.marblesdynamic.data.TextureSource;
import com.peldedex.marblesdynamic.screen.PlayScreen;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.MathUtils;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class Block {
	
	private static final String TAG = "Block";
	/**
	 * Block centre in pixels. The quad is built from corners at ±32, and onTouchEvent tests the
	 * same 64-pixel square around this point.
	 */
	public PointF position;
    
    /**
     * Index list for the quad; draw reads six indices from it, which make two triangles.
     */
    private ShortBuffer drawListBuffer;
    
    /**
     * Interleaved vertex data with five floats per vertex, three for position and then two for
     * texture coordinates, matching the 20-byte stride used in draw.
     */
    private FloatBuffer vertexBuffer;
    
    private GL2GameSurfaceRenderer renderer;
   

    //movement 
    private float angleDegree;
    
    /**
     * Set by onTouchEvent and never cleared in this class, so once true it stays true.
     */
    private boolean isTouched = false;
    /**
     * Public and sent to the shader's alpha uniform on every draw.
     */
    public float alpha = 1.0f;
    
    private boolean isSoundOn = false;
    
    /**
     * Stays null until the constructor's shape branch runs, and is null again after destroyB2Body;
     * both update and the constructor's last step dereference it.
     */
    public Body b2Body;
    

	/**
	 * One of the BlockData shape codes; it selects both the collision outline and the texture. It
	 * must match one of the constructor's branches, because b2Body is created only inside them.
	 */
	private int blockShape;
	private World box2Dworld;

    
    /**
     * Each edge-shape branch lists pixel offsets from the block centre and divides each one by
     * WORLD_SCALE, the same factor the body position is divided by, so outlines and position share
     * one unit.
     */
    public Block(GL2GameSurfaceRenderer renderer, World box2Dworld, BlockData blockData)
    {
        Log.d(TAG, "Block created");
        this.renderer = renderer;
        this.box2Dworld = box2Dworld;
        
        //initialise position and other variables
        position = new PointF(blockData.x, blockData.y);
        blockShape = blockData.blockShape;
        //initialise vertex byte buffer for shape coordinates

        vertexBuffer = OpenGLUtils.createVertexBuffer(-32f, -32f, 32f, 32f);
        
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
        
        //Box2d
        if(blockShape == BlockData.BLOCK_FULL){
        	
			// setAsBox takes half-extents, so this box is 2 by 2 world units, which is 2 ×
			// WORLD_SCALE pixels per side. angleDegree is still 0 at this point, so the box is not
			// rotated.
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;
        	bodyDef.bullet = true;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	PolygonShape boxShape = new PolygonShape();
        	boxShape.setAsBox(1f, 1f, new Vec2(0, 0), angleDegree * MathUtils.DEG2RAD);
        	FixtureDef fixtureDef = new FixtureDef();
        	fixtureDef.shape = boxShape;
        	b2Body.createFixture(fixtureDef);

        }else if(blockShape == BlockData.BLOCK_LEFT_BOTTOM){
        	
			// The points evaluate to (-28.65, -26.65), (-28.65, 28.35), (27.35, 28.35) and back to
			// the first. The repeated last point closes a right triangle whose square corner is at
			// (-28.65, 28.35).
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	FixtureDef fixtureDef = new FixtureDef();
        	int pointCount = 4;
			float[][] pts = { 
				{-22f - 6.65f, -22f - 4.65f}, 
				{-22f - 6.65f, 23f + 5.35f}, 
				{23f + 4.35f, 23f + 5.35f}, 
				{-22f - 6.65f, -22f - 4.65f} };
			// pointCount - 1 = 3 passes join pts[i] to pts[i+1], giving one edge fixture per
			// triangle side. The result is an outline made of edges, with no filled interior.
			for (int i = 0; i < pointCount - 1; i++) {
				// A fresh shape is made on each pass, while the single fixtureDef is reused with
				// its shape replaced before each createFixture.
				PolygonShape shape = new PolygonShape();
				Vec2 v1 = new Vec2(pts[i][0]/PlayScreen.WORLD_SCALE, pts[i][1]/PlayScreen.WORLD_SCALE);
				Vec2 v2 = new Vec2(pts[i + 1][0]/PlayScreen.WORLD_SCALE, pts[i + 1][1]/PlayScreen.WORLD_SCALE);
				shape.setAsEdge(v1, v2);

				fixtureDef.isSensor = false;
				fixtureDef.shape = shape;

				b2Body.createFixture(fixtureDef);
			}			

        }
        else if(blockShape == BlockData.BLOCK_LEFT_TOP){
        	
			// The points evaluate to (-27.65, -27.65), (-28.65, 25.35), (27.35, -28.65). The first
			// two differ by 1 in x, so the left side leans slightly instead of being vertical.
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	FixtureDef fixtureDef = new FixtureDef();
        	int pointCount = 4;
			float[][] pts = { 
				{-22f - 5.65f, -22f - 5.65f}, 
				{-22f - 6.65f, 21f + 4.35f}, 
				{23f + 4.35f, -22f - 6.65f}, 
				{-22f - 5.65f, -22f - 5.65f} };
			for (int i = 0; i < pointCount - 1; i++) {
				PolygonShape shape = new PolygonShape();
				Vec2 v1 = new Vec2(pts[i][0]/PlayScreen.WORLD_SCALE, pts[i][1]/PlayScreen.WORLD_SCALE);
				Vec2 v2 = new Vec2(pts[i + 1][0]/PlayScreen.WORLD_SCALE, pts[i + 1][1]/PlayScreen.WORLD_SCALE);
				shape.setAsEdge(v1, v2);

				fixtureDef.isSensor = false;
				fixtureDef.shape = shape;

				b2Body.createFixture(fixtureDef);
			}			

        }
        else if(blockShape == BlockData.BLOCK_RIGHT_BOTTOM){
        	
			// The points evaluate to (27.35, -26.65), (-26.65, 27.35), (27.35, 28.35). This gives
			// a vertical side at x = 27.35 and a diagonal from the first point to the second.
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	FixtureDef fixtureDef = new FixtureDef();
        	int pointCount = 4;
			float[][] pts = { 
				{23f + 4.35f, -22f - 4.65f}, 
				{-22f - 4.65f, 23f + 4.35f}, 
				{23f + 4.35f, 23f + 5.35f}, 
				{23f + 4.35f, -22f - 4.65f} };
			for (int i = 0; i < pointCount - 1; i++) {
				PolygonShape shape = new PolygonShape();
				Vec2 v1 = new Vec2(pts[i][0]/PlayScreen.WORLD_SCALE, pts[i][1]/PlayScreen.WORLD_SCALE);
				Vec2 v2 = new Vec2(pts[i + 1][0]/PlayScreen.WORLD_SCALE, pts[i + 1][1]/PlayScreen.WORLD_SCALE);
				shape.setAsEdge(v1, v2);

				fixtureDef.isSensor = false;
				fixtureDef.shape = shape;

				b2Body.createFixture(fixtureDef);
			}			

        }
        else if(blockShape == BlockData.BLOCK_RIGHT_TOP){
        	
			// The points evaluate to (-27.65, -28.65), (28.35, 27.35), (28.35, -28.65). This gives
			// a horizontal side at y = -28.65 and a vertical side at x = 28.35.
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	FixtureDef fixtureDef = new FixtureDef();
        	int pointCount = 4;
			float[][] pts = { 
				{-22f - 5.65f, -22f - 6.65f}, 
				{23f + 5.35f, 23f + 4.35f}, 
				{23f + 5.35f, -22f - 6.65f}, 
				{-22f - 5.65f, -22f - 6.65f} };
			for (int i = 0; i < pointCount - 1; i++) {
				PolygonShape shape = new PolygonShape();
				Vec2 v1 = new Vec2(pts[i][0]/PlayScreen.WORLD_SCALE, pts[i][1]/PlayScreen.WORLD_SCALE);
				Vec2 v2 = new Vec2(pts[i + 1][0]/PlayScreen.WORLD_SCALE, pts[i + 1][1]/PlayScreen.WORLD_SCALE);
				shape.setAsEdge(v1, v2);

				fixtureDef.isSensor = false;
				fixtureDef.shape = shape;

				b2Body.createFixture(fixtureDef);
			}			

        }
        else if(blockShape == BlockData.BLOCK_TOP){
        	
			// The points evaluate to (-28.65, -28.65), (0.35, 0.5), (27.35, -28.65). The base lies
			// along y = -28.65 and the apex sits near the block centre, so the wedge covers only
			// half the square's height.
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	FixtureDef fixtureDef = new FixtureDef();
        	int pointCount = 4;
			float[][] pts = { 
				{-22f - 6.65f, -22f - 6.65f}, 
				{0f + 0.35f, 0f + 0.5f}, 
				{23f + 4.35f, -22f - 6.65f}, 
				{-22f - 6.65f, -22f - 6.65f} };
			for (int i = 0; i < pointCount - 1; i++) {
				PolygonShape shape = new PolygonShape();
				Vec2 v1 = new Vec2(pts[i][0]/PlayScreen.WORLD_SCALE, pts[i][1]/PlayScreen.WORLD_SCALE);
				Vec2 v2 = new Vec2(pts[i + 1][0]/PlayScreen.WORLD_SCALE, pts[i + 1][1]/PlayScreen.WORLD_SCALE);
				shape.setAsEdge(v1, v2);

				fixtureDef.isSensor = false;
				fixtureDef.shape = shape;

				b2Body.createFixture(fixtureDef);
			}			

        }
        else if(blockShape == BlockData.BLOCK_BOTTOM){

			// The points evaluate to (0, 0), (-27.65, 26.35), (27.35, 26.35). The apex is at the
			// centre and the base lies along y = 26.35.
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	FixtureDef fixtureDef = new FixtureDef();
        	int pointCount = 4;
			float[][] pts = { 
				{0f + 0.00f, 0f + 0.00f}, 
				{-22f - 5.65f, 21f + 5.35f}, 
				{23f + 4.35f, 21f + 5.35f}, 
				{0f + 0.00f, 0f + 0.00f} };
			for (int i = 0; i < pointCount - 1; i++) {
				PolygonShape shape = new PolygonShape();
				Vec2 v1 = new Vec2(pts[i][0]/PlayScreen.WORLD_SCALE, pts[i][1]/PlayScreen.WORLD_SCALE);
				Vec2 v2 = new Vec2(pts[i + 1][0]/PlayScreen.WORLD_SCALE, pts[i + 1][1]/PlayScreen.WORLD_SCALE);
				shape.setAsEdge(v1, v2);

				fixtureDef.isSensor = false;
				fixtureDef.shape = shape;

				b2Body.createFixture(fixtureDef);
			}
        }
        else if(blockShape == BlockData.BLOCK_LEFT){
        	
			// The points evaluate to (-28.65, -26.65), (-28.65, 27.35), (0, 0). The base lies on
			// the left side at x = -28.65 and the apex is at the centre.
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	FixtureDef fixtureDef = new FixtureDef();
        	int pointCount = 4;
			float[][] pts = { 
				{-22f - 6.65f, -22f - 4.65f}, 
				{-22f - 6.65f, 23f + 4.35f}, 
				{0f + 0.00f, 0f + 0.00f}, 
				{-22f - 6.65f, -22f - 4.65f} };
			for (int i = 0; i < pointCount - 1; i++) {
				PolygonShape shape = new PolygonShape();
				Vec2 v1 = new Vec2(pts[i][0]/PlayScreen.WORLD_SCALE, pts[i][1]/PlayScreen.WORLD_SCALE);
				Vec2 v2 = new Vec2(pts[i + 1][0]/PlayScreen.WORLD_SCALE, pts[i + 1][1]/PlayScreen.WORLD_SCALE);
				shape.setAsEdge(v1, v2);

				fixtureDef.isSensor = false;
				fixtureDef.shape = shape;

				b2Body.createFixture(fixtureDef);
			}	         

        }
        else if(blockShape == BlockData.BLOCK_RIGHT){
        	
			// The points evaluate to (0, 0), (26.35, 27.35), (26.35, -26.65). The apex is at the
			// centre and the base lies on x = 26.35.
			BodyDef bodyDef = new BodyDef();

        	bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        	bodyDef.type = BodyType.STATIC;

        	b2Body = box2Dworld.createBody(bodyDef);
        	
        	FixtureDef fixtureDef = new FixtureDef();
        	int pointCount = 4;
			float[][] pts = { 
				{0f + 0.00f, 0f + 0.00f}, 
				{23f + 3.35f, 23f + 4.35f}, 
				{23f + 3.35f, -22f - 4.65f}, 
				{0f + 0.00f, 0f + 0.00f} };
			for (int i = 0; i < pointCount - 1; i++) {
				PolygonShape shape = new PolygonShape();
				Vec2 v1 = new Vec2(pts[i][0]/PlayScreen.WORLD_SCALE, pts[i][1]/PlayScreen.WORLD_SCALE);
				Vec2 v2 = new Vec2(pts[i + 1][0]/PlayScreen.WORLD_SCALE, pts[i + 1][1]/PlayScreen.WORLD_SCALE);
				shape.setAsEdge(v1, v2);

				fixtureDef.isSensor = false;
				fixtureDef.shape = shape;

				b2Body.createFixture(fixtureDef);
			}	
        }
        
		//set userdata
		B2BodyUserData bodyUserData = new B2BodyUserData(B2BodyUserData.BODY_TYPE_BLOCK);
		// The tag lets code that receives this body, for instance in contact callbacks, tell it
		// apart from bodies tagged BODY_TYPE_BALL.
		b2Body.setUserData(bodyUserData);
        
    }
    
    /**
     * Reverses the constructor's division by WORLD_SCALE, turning the body's world position back
     * into pixels. The body is static, so the result equals the constructor's position unless the
     * body is moved from outside this class.
     */
    public void update()
    {
    	Vec2 pos = b2Body.getPosition();
    	
    	position.x = pos.x * PlayScreen.WORLD_SCALE;
    	position.y = pos.y * PlayScreen.WORLD_SCALE;
    }
    
    /**
     * Sets the shared shader state for this block and issues one indexed draw. The vertex
     * pointers, matrix and texture must all be in place before glDrawElements.
     */
    public void draw(GL2GameSurfaceRenderer renderer)
    {
    	//set alpha value
		GLES20.glUniform1f(renderer.iAlpha, alpha);

		//position
        vertexBuffer.position(0);
        // A stride of 20 bytes is 5 floats per vertex; with the buffer at position 0, the position
        // attribute reads the first 3 of them.
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
 
        //texCoords
        vertexBuffer.position(3);
        // Moving the buffer to float index 3 makes the texture attribute start right after the
        // first vertex's three position floats.
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        
        // Builds the model matrix in the renderer's shared scratch array: a translation by the
        // negated position, then a rotation about z by angleDegree.
        Matrix.setIdentityM(renderer.m_fIdentity, 0);       
        Matrix.translateM(renderer.m_fIdentity, 0, -1 * position.x, -1 * position.y, 1);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1f);
        // The two multiplies give projection × view × model, which is uploaded as a single matrix.
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        
        // Each shape binds the texture of the same name; BLOCK_TOP and BLOCK_BOTTOM are numbered in
        // opposite order in the two classes.
        if(blockShape == BlockData.BLOCK_FULL){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_FULL]);
        }
        else if(blockShape == BlockData.BLOCK_RIGHT_TOP){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_RIGHT_TOP]);
        }
        else if(blockShape == BlockData.BLOCK_LEFT_TOP){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_LEFT_TOP]);
        }
        else if(blockShape == BlockData.BLOCK_RIGHT_BOTTOM){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_RIGHT_BOTTOM]);
        }
        else if(blockShape == BlockData.BLOCK_LEFT_BOTTOM){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_LEFT_BOTTOM]);
        }
        else if(blockShape == BlockData.BLOCK_TOP){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_TOP]);
        }
        else if(blockShape == BlockData.BLOCK_BOTTOM){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_BOTTOM]);
        }
        else if(blockShape == BlockData.BLOCK_LEFT){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_LEFT]);
        }
        else if(blockShape == BlockData.BLOCK_RIGHT){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BLOCK_RIGHT]);
        }
        // Points the texture sampler at unit 0.
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        
        // Six unsigned-short indices draw the quad as two triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    
    }
    
    public boolean getIsTouched(){
    	return isTouched;
    }
    
    /**
     * Hit test on the 64×64 square around position, using strict bounds, so a point exactly on an
     * edge misses. For example, with position (100, 100), the point (131.9, 70) hits and (132,
     * 100) does not. drawPoint must be in the same pixel space as position.
     */
    public void onTouchEvent(PointF drawPoint){
    	if(drawPoint.x > position.x - 32f && drawPoint.x < position.x + 32f && drawPoint.y > position.y - 32f && drawPoint.y < position.y + 32f){
    		isTouched = true;
    		Log.d(TAG,"touched");
    	}    
    }
    
	/**
	 * The null guard makes a second call do nothing. After this call update would dereference a
	 * null body, so callers must stop updating the block.
	 */
	public void destroyB2Body(World box2DWorld) {
		    if (b2Body != null) {
		    	box2DWorld.destroyBody(b2Body);
		        b2Body = null;
		    }
	}

    
    /**
     * Drops only the buffer references; the Box2D body is released separately by destroyB2Body.
     * draw must not run after this call.
     */
    public void destroy(){
    	vertexBuffer = null;    			    	
        drawListBuffer = null;
    }
}
