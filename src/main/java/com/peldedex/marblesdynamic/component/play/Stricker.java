/*
 * Ties a circular Box2D body to a textured sprite. The constructor creates a dynamic body from a
 * pixel position, throwing and moveHorizontal drive that body, and update copies its position and
 * angle back into pixels each frame. Collision flags stored in the body's B2BodyUserData are
 * consumed in update, which plays a hit sound scaled by impact intensity, counts the hit and
 * exposes a one-frame flag. draw renders a 64-pixel quad with that position and rotation, and
 * onTouchEvent marks the piece as touched when a touch lands near it.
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
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class Stricker {

	private static final String TAG = "Stricker";

	private GL2GameSurfaceRenderer renderer;
	private World box2Dworld;

	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public Body b2Body;
	public boolean isTouched = false;
	public PointF position;
	private int img;
	public float alpha = 1.0f;
	private float forceX;
	private float forceY;

	private int counter = 70;

	private boolean isSoundOn = false;
	/**
	 * Counts both wall hits and block hits, since update increments it for either.
	 */
	public int wallHitCount = 0;

	/**
	 * These public hit flags are true only for the update in which the hit was consumed.
	 */
	public boolean isStrickerHittedWithWall = false;
	public boolean isBallHittedWithStricker = false;
	public boolean isStrickerHittedWithBlock = false;
	private float angleDegree;
	public int tapCount = 0;
	private long t1 = 0;
	private long t2 = 0;
	public int count = 0;
	private boolean modeChange = false;

	public static final int MODE_SLIDING = 0;
	public static final int MODE_THROWING = 1;
	public int mode = MODE_SLIDING;

	public Stricker (GL2GameSurfaceRenderer renderer, World world, PointF position) {
		Log.d(TAG, "Stricker created");

		this.renderer = renderer;
		this.box2Dworld = world;

		this.position = new PointF (position.x, position.y);
		this.alpha = 1.0f;

		// The sprite is a 64x64-pixel quad centred on the body, larger than the 20-pixel collision
		// radius set below.
		vertexBuffer = OpenGLUtils.createVertexBuffer (-32, -32, 32, 32);
		this.drawListBuffer = OpenGLUtils.createDrawListBuffer ();

		// Box2D Body (30 pixels per meter)
		BodyDef bd = new BodyDef ();
		bd.position.set (position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
		bd.type = BodyType.DYNAMIC;
		// Bullet mode turns on continuous collision, so a fast body does not pass through thin
		// edges between steps.
		bd.bullet = true;
		b2Body = box2Dworld.createBody (bd);

		CircleShape circleShape = new CircleShape ();
		// The 20-pixel radius is converted to metres by WORLD_SCALE.
		circleShape.m_radius = 20f / PlayScreen.WORLD_SCALE;
		FixtureDef fixtureDef = new FixtureDef ();

		fixtureDef.shape = circleShape;
		fixtureDef.density = 10;
		fixtureDef.restitution = 0.5f;
		fixtureDef.friction = 30;

		b2Body.createFixture (fixtureDef);

		// The user data tags this body as the striker and carries the hit flags and intensities
		// that update reads.
		B2BodyUserData strickerData = new B2BodyUserData (B2BodyUserData.BODY_TYPE_STRICKER);
		b2Body.setUserData (strickerData);
	}

	private int getImg(){
		return this.img;
	}

	public void setImg(int img){
		this.img = img;
	}

	public PointF getPosition () {
		return position;
	}

	public void setPosition (PointF position) {
		// Replaces only the cached pixel position; the Box2D body stays where it is, and the next
		// update overwrites this value.
		this.position = new PointF (position.x, position.y);
	}

	public boolean getIsHittedWithWall () {
		// Reads the flag from the body's user data, not from the field of the same name on this
		// class.
		B2BodyUserData strickerData = (B2BodyUserData)(b2Body.getUserData ());
		return strickerData.isStrickerHittedWithWall;
	}

	public boolean getIsHittedBlock () {
		B2BodyUserData strickerData = (B2BodyUserData)(b2Body.getUserData ());
		return strickerData.isStrickerHittedWithBlock;
	}

	public void throwing (float forceX, float forceY) {

		this.forceX = forceX;
		this.forceY = forceY;
		Vec2 force = new Vec2 (forceX, forceY);
		// Sets the velocity directly instead of applying a force, so the values are in metres per
		// second and any current motion is replaced.
		b2Body.setLinearVelocity (force);
	}

	public void moveHorizontal (PointF touch) {

		// Teleports the body. x follows the touch, converted from pixels to metres; y stays as it
		// is; the current angle is turned back from degrees to radians.
		Vec2 position = new Vec2 (touch.x / PlayScreen.WORLD_SCALE, b2Body.getPosition ().y);
		b2Body.setTransform (position, angleDegree * (float) Math.PI / 180 );
	}

	public void update () {
		// The public flags hold only for the frame that saw the hit, so they are cleared first.
		this.isStrickerHittedWithWall = false;
		this.isStrickerHittedWithBlock = false;

		Vec2 position = b2Body.getPosition ();
		this.position.x = position.x * PlayScreen.WORLD_SCALE;
		this.position.y = position.y * PlayScreen.WORLD_SCALE;

		// Box2D angles are in radians, but draw needs degrees; for example, an angle of π/2
		// becomes 90.
		angleDegree = (float)(180 * b2Body.getAngle ()/ Math.PI );

		B2BodyUserData strickerData = (B2BodyUserData)(b2Body.getUserData ());
		// Wall hits are checked first. If both flags are set in the same step, the block flag
		// stays set in the user data and is handled on the next update.
		if (getIsHittedWithWall ()) {
			// Impact intensity divided by 6000 becomes the sound volume; for example, an intensity
			// of 3000 plays at 0.5.
			float strickerHitWallIntensity = strickerData.hitStrickerToWallIntensity / 6000f;
			if (renderer.dataSource.getIsSoundOn ()) {
				renderer.soundManager.playSound (renderer.soundManager.blockSoundID, false, strickerHitWallIntensity);
			}
			isStrickerHittedWithWall = true;
			// Clearing the user-data flag stops the same hit from playing again on the next frame.
			strickerData.isStrickerHittedWithWall = false;
			wallHitCount ++;
		} else if (getIsHittedBlock () ) {
			float strickerHitBlockIntensity = strickerData.hitStrickerToBlockIntensity / 6000f;
			if (renderer.dataSource.getIsSoundOn ()) {
				renderer.soundManager.playSound (renderer.soundManager.blockSoundID, false, strickerHitBlockIntensity);
			}
			strickerData.isStrickerHittedWithBlock = false;
			isStrickerHittedWithBlock = true;
			this.wallHitCount ++;
		}

	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		GLES20.glUniform1f (renderer.iAlpha, alpha);

		// vertices
		vertexBuffer.position (0);
		GLES20.glVertexAttribPointer (renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);

		// texture
		vertexBuffer.position (3);
		GLES20.glVertexAttribPointer (renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);

		// rotation
		Matrix.setIdentityM (renderer.m_fIdentity, 0);
		// Translates by the negated pixel position and rotates by angleDegree about z. The result
		// is then multiplied by view and projection into the renderer's shared matrix.
		Matrix.translateM (renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);
		Matrix.rotateM (renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);
		Matrix.multiplyMM (renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM (renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv (renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

		GLES20.glBindTexture (GLES20.GL_TEXTURE_2D, this.img);
		GLES20.glUniform1i (renderer.iTexLoc, 0);

		// Draw the face
		GLES20.glDrawElements (GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}

	public boolean getIsTouched () {
		return this.isTouched;
	}

	public void onTouchEvent(PointF touchedPos) {

		// The hit test is a 200x200-pixel box around position with strict bounds. With position
		// (100,100), a touch at (199,150) counts but one at (200,150) does not. isTouched is never
		// cleared here.
		if (touchedPos.x > this.position.x -100 && touchedPos.x < this.position.x + 100 &&
				touchedPos.y > this.position.y - 100 && touchedPos.y < this.position.y + 100 ) {
			isTouched = true;
			Log.d (TAG, "touched");
		}
	}

	public void destroyB2Body (World world) {
		// The null check lets this run more than once. After it, update and the other methods that
		// use b2Body must not run.
		if (b2Body != null) {
			world.destroyBody (b2Body);
			b2Body = null;
		}
	}

	public void destroy () {
		// Releases only the draw buffers; the physics body is freed separately by destroyB2Body.
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
