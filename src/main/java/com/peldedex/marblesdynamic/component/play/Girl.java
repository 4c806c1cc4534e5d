/*
 * Represents the girl character: a quad built from corners at ±128 whose texture frame advances
 * once per update call, plus a dynamic Box2D circle that addPhysics adds separately. The face
 * setters choose a frame range and whether it loops, update steps the current frame through that
 * range, and draw binds babySpriteTextures at that frame. The hair setters keep a second frame
 * range in the same way, but draw binds only the face frame. The public hit flags are cleared at
 * the start of each update, and nothing in this class copies the body's position into position.
 */
package com.peldedex.marblesdynamic.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.screen.PlayScreen;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class Girl{
	
	private ShortBuffer drawListBuffer;
    
    private FloatBuffer faceVertexBuffer;
    private FloatBuffer hairVertexBuffer;
    
    private GL2GameSurfaceRenderer renderer;
    
	/**
	 * Starts at STATUS_SMILE (0), so the happy() call in the constructor passes its guard.
	 */
	private int faceStatus = 0; 
	/**
	 * Starts at STATUS_HAIR_STANDING (1), so a first hairStanding() call changes nothing and the
	 * hair indices stay at their default of 0.
	 */
	public int hairStatus = 1;
	/**
	 * Indices into renderer.textureSource.babySpriteTextures. update can move the current index up
	 * to the end index, so every end index must be valid in that array.
	 */
	private int faceStartFrameIndex, faceCurrentFrameIndex, faceEndFrameIndex;
	private int hairStartFrameIndex, hairCurrentFrameIndex, hairEndFrameIndex;
 
    //movement 
    private float alpha = 1.0f;
    
    private float angleDegree = 0;
    /**
     * Null until addPhysics runs.
     */
    public Body b2Body;
    
    public boolean isPhysicsAdded = false;
    
	private static final int STATUS_SMILE = 0;
	private static final int STATUS_SHOCK = 1;
	private static final int STATUS_INJURED = 2;
	private static final int STATUS_JUMPING = 3;
	private static final int STATUS_FALLING = 4; 

	private static final int STATUS_HAIR_UP = 0;
	private static final int STATUS_HAIR_STANDING = 1;
	private static final int STATUS_HAIR_DOWN = 2;
    
    private static final String TAG = "Girl";
    
    /**
     * update resets these flags each call except isBallHittedWithCoin, which it leaves as it is.
     */
    public boolean isBallHittedWithForkedBall = false;
    public boolean isBallHittedWithCrow = false;
    public boolean isBallHittedWithPlane = false;
    public boolean isBallHittedWithCoin = false;
    public boolean isBallHittedWithPlatform = false;
    
    public PointF position;
    private PointF drawPosition;
    
	private boolean isFaceAnimationLoop = false;
	private boolean isHairAnimationLoop = false;

    
    public Girl(GL2GameSurfaceRenderer renderer, PointF initialPosition)
    {
        Log.d(TAG, "Girl created");
        this.renderer = renderer;
        
        //initialise position and other variables
        position = new PointF(initialPosition.x, initialPosition.y);
        drawPosition = new PointF(initialPosition.x, initialPosition.y);
        
        //initialise vertex byte buffer for shape coordinates    
       
        faceVertexBuffer = OpenGLUtils.createVertexBuffer(-128f, -128f, 128f, 128f);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
                
		// Starts the looping animation over frames 10 to 29.
		this.happy();
    }
    
    /**
     * Creates the body at the current pixel position scaled to world units. A second call creates
     * another body and drops the reference to the first.
     */
    public void addPhysics(World world)
    {            
        BodyDef bodyDef = new BodyDef();
        
        bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        bodyDef.type = BodyType.DYNAMIC;
        // With sleeping disabled the body is always simulated, and bullet turns on continuous
        // collision for it.
        bodyDef.allowSleep = false;
        bodyDef.bullet = true;
        
        b2Body = world.createBody(bodyDef);
        
        CircleShape dynamicCircle = new CircleShape();
        //Defining Ball Physics
        dynamicCircle.m_radius = 28f / PlayScreen.WORLD_SCALE;
        
        FixtureDef fixtureDef = new FixtureDef();
        
        fixtureDef.shape = dynamicCircle;
        // Mass comes from density 6 over a circle of 28 pixels' radius; restitution 0 means the
        // body does not bounce.
        fixtureDef.density = 6f;
        fixtureDef.restitution = 0.0f;
        b2Body.createFixture(fixtureDef);
        
        // Girl's body takes the ball tag, so the contact listener treats it as a ball.
        B2BodyUserData bodyUserData = new B2BodyUserData(B2BodyUserData.BODY_TYPE_BALL);
        b2Body.setUserData(bodyUserData);
        
        isPhysicsAdded = true;
    }
    
    /**
     * Loops over frames 0 to 5. The status guard keeps repeated calls from restarting the
     * animation.
     */
    public void hairUp() {
		if(hairStatus != STATUS_HAIR_UP) {
			hairStatus = STATUS_HAIR_UP;
			hairStartFrameIndex = 0;
			hairEndFrameIndex = 5;
			hairCurrentFrameIndex = 0;
			isHairAnimationLoop = true;			
		}
	}

	/**
	 * Loops over frames 6 to 9.
	 */
	public void hairDown() {
		if(hairStatus != STATUS_HAIR_DOWN) {
			hairStatus = STATUS_HAIR_DOWN;
			hairStartFrameIndex = 6;
			hairEndFrameIndex = 9;
			hairCurrentFrameIndex = 6;
			isHairAnimationLoop = true;			
		}
	}

	/**
	 * Holds on frame 6 without looping.
	 */
	public void hairStanding() {
		if(hairStatus != STATUS_HAIR_STANDING) {
			hairStatus = STATUS_HAIR_STANDING;
			hairStartFrameIndex = 6;
			hairEndFrameIndex = 6;
			hairCurrentFrameIndex = 6;
			isHairAnimationLoop = false;			
		}
	}
	
	private void smile() {
		faceStatus = STATUS_SMILE;
		faceStartFrameIndex = 0;
		faceEndFrameIndex = 0;
		faceCurrentFrameIndex = 0;
		isFaceAnimationLoop = false;
	}
	
	/**
	 * The guard keeps repeated calls from restarting the animation. Frames run from 10 to 29 and
	 * wrap, 20 frames per cycle.
	 */
	public void happy() {
		if(faceStatus != STATUS_JUMPING) {
			faceStatus = STATUS_JUMPING;
			faceStartFrameIndex = 10;
			faceEndFrameIndex = 29;
			faceCurrentFrameIndex = 10;
			isFaceAnimationLoop = true;
		}
	}

	/**
	 * Loops over frames 0 to 9.
	 */
	public void crying() {
		if(faceStatus != STATUS_FALLING) {
			faceStatus = STATUS_FALLING;
			faceStartFrameIndex = 0;
			faceEndFrameIndex = 9;
			faceCurrentFrameIndex = 0;
			isFaceAnimationLoop = true;
		}
	}
	
	/**
	 * Plays frames 10 to 14 once and then holds on 14, because the loop flag is false.
	 */
	public void injured() {
		if(faceStatus != STATUS_INJURED) {
			faceStatus = STATUS_INJURED;
			faceStartFrameIndex = 10;
			faceEndFrameIndex = 14;
			faceCurrentFrameIndex = 10;
			isFaceAnimationLoop = false;
		}
	}

    public void update()
    {
    	isBallHittedWithForkedBall = false;
    	isBallHittedWithCrow = false;
    	isBallHittedWithPlane = false;
    	isBallHittedWithPlatform = false;
    	
    	Log.d(TAG, "faceCurrentFrameIndex  " + faceCurrentFrameIndex);
    	
		// Advances one frame per call. With happy() the sequence is 10, 11, …, 29, then back to
		// 10; without looping the index stays on the end frame.
		if (faceCurrentFrameIndex < faceEndFrameIndex) {					
			faceCurrentFrameIndex++;
		} else {
			if (isFaceAnimationLoop){
				faceCurrentFrameIndex = faceStartFrameIndex;
			}
		}
    	
		if (hairCurrentFrameIndex < hairEndFrameIndex) {					
			hairCurrentFrameIndex++;
		} else {
			if (isHairAnimationLoop){
				hairCurrentFrameIndex = hairStartFrameIndex;
			}
		}
    	    	
    }
    
    /**
     * Stores the caller's PointF itself rather than a copy, so later changes to that object show
     * up here.
     */
    public void setDrawPosition(PointF drawPoint)
    {
    	drawPosition = drawPoint;    	
    }
    
    public void draw(GL2GameSurfaceRenderer renderer)
    {
    	//set alpha value
		GLES20.glUniform1f(renderer.iAlpha, alpha);

		//position
        faceVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, faceVertexBuffer);
 
        //texCoords
        faceVertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, faceVertexBuffer);

        Matrix.setIdentityM(renderer.m_fIdentity, 0);       
        Matrix.translateM(renderer.m_fIdentity, 0, -1 * position.x, -1 * position.y, 1);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1f);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);        

        // The current face frame picks the texture, so the animation moves only as fast as update
        // is called.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.babySpriteTextures[faceCurrentFrameIndex]);
        
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    
    }

	/**
	 * Drops the buffer references; draw must not run after this call.
	 */
	public void destroy(){
    	faceVertexBuffer = null;    
    	hairVertexBuffer = null;
    	
        drawListBuffer = null;
    }
}
