/*
 * Represents one marble: it owns a dynamic Box2D circle body and a 64 by 64 pixel textured quad,
 * and turns collision flags into sounds and shot counters. The constructor creates the body in the
 * given world at the pixel position from BallData divided by PlayScreen.WORLD_SCALE. Each frame,
 * update copies the body position and angle back into pixels and degrees and consumes the flags
 * that B2BodyCustomContactListener left in the body's B2BodyUserData; draw then renders the quad
 * with that transform. Static counters are shared by all balls.
 */
package com.peldedex.marblesdynamic.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.data.BallData;
import com.peldedex.marblesdynamic.data.TextureSource;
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

public class Ball {
    public float alpha = 1f;
    private static final String TAG = "Ball";
    public PointF position;
    private float angleDegree;
    private GL2GameSurfaceRenderer renderer;
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    private boolean isTouched = false;
    public Body b2Body;
    public boolean isBallHittedWithStricker = false;
    public boolean isBallHittedWithWall = false;
    public boolean isBallHittedWithBall = false;
    /**
     * Static, so shared by every Ball; each construction resets it to 0, and update adds one the
     * first time a ball is hit by the stricker.
     */
    public static int objectCount;
    /**
     * Static count of balls that have moved from IN to TOUCH since the last Ball was constructed.
     */
    public static int hitCount;
    /**
     * update only moves this forward, from IN to OUT to TOUCH; nothing in this class sets it back
     * to IN.
     */
    public int status;
    public static final int IN = 0;
    public static final int OUT = 1;
    public static final int TOUCH = 2;
    public static int hitIntensity;
    public static int strickerHitCounter;
    public boolean isBallHittedWithBlock = false;
    private World box2Dworld;
    private int ballColour;
    private int counter = 70;
    private boolean isSoundOn = false;

    public Ball(GL2GameSurfaceRenderer renderer, World box2Dworld, BallData data) {
        Log.d(TAG, "Ball created");

        Log.d(TAG, "objectCount" + objectCount);

        // Resetting the static counters here means constructing any Ball zeroes the totals for all
        // existing balls.
        objectCount=0;
        hitCount=0;
        status = IN;
        this.renderer = renderer;
        this.box2Dworld = box2Dworld;
        position = new PointF(data.x, data.y);
        this.ballColour = data.ballColour;//色を設定する

        // The quad spans -32 to 32 px on both axes around the body centre, matching the 64 px
        // square used by onTouchEvent.
        vertexBuffer = OpenGLUtils.createVertexBuffer(-32f, -32f, 32f, 32f);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
        // create Ball's b2Body in Box2D world
        BodyDef bodyDef = new BodyDef();
        // Box2D works in world units, so pixels are divided by WORLD_SCALE here and multiplied
        // back in update.
        bodyDef.position.set(position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
        bodyDef.type = BodyType.DYNAMIC;
        // Bullet bodies get continuous collision against other dynamic bodies too, so a fast
        // marble does not pass through another marble between steps.
        bodyDef.bullet=true;

        b2Body = box2Dworld.createBody(bodyDef);

        CircleShape circleShape = new CircleShape();
        // The radius is in Box2D world units, not pixels.
        circleShape.m_radius = 0.6666667f;

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 20f;
        fixtureDef.restitution = 1.5f;
        fixtureDef.friction = 1f;//床との間の摩擦

        b2Body.createFixture(fixtureDef);

        // set UserData to be able to track the type of the body when we have collision
        B2BodyUserData b2BodyUserData = new B2BodyUserData(B2BodyUserData.BODY_TYPE_BALL);
        // The contact listener casts this back to read the body type and writes hit flags into it;
        // the getters below read the same object.
        b2Body.setUserData(b2BodyUserData);

    }

    /**
     * Reads the user data, not the field of the same name, which update recomputes each frame.
     */
    public boolean getBallHittedWithBall() {
        B2BodyUserData b2BodyUserData = (B2BodyUserData) b2Body.getUserData();
        return b2BodyUserData.isBallHittedWithBall;
    }

    /**
     * Returns the stricker-hit flag, which stays true until update consumes it.
     */
    public boolean getIsHittedBall() {
        B2BodyUserData b2BodyUserData = (B2BodyUserData) b2Body.getUserData();
        return b2BodyUserData.isBallHittedWithStricker;
    }
    public boolean getBallHittedWithBlock() {
        B2BodyUserData b2BodyUserData = (B2BodyUserData) b2Body.getUserData();
        return b2BodyUserData.isBallHittedWithBlock;
    }

    public void throwing(float v1, float v2) {
        this.b2Body.setLinearVelocity(new Vec2(v1, v2));
    }

    /**
     * The instance flags are cleared first, so each one is true only for the update in which the
     * matching contact was consumed.
     */
    public void update() {

        isBallHittedWithBall = false;
        isBallHittedWithWall = false;
        isBallHittedWithStricker = false;
      isBallHittedWithBlock = false;


        Vec2 pos = b2Body.getPosition();
        position.x = pos.x * PlayScreen.WORLD_SCALE;
        position.y = pos.y * PlayScreen.WORLD_SCALE;

        // Box2D angles are radians and draw expects degrees; for example 1.5708 rad gives 90.
        angleDegree = (float) (b2Body.getAngle() * 180 / Math.PI);

        B2BodyUserData b2BodyUserData = (B2BodyUserData) b2Body.getUserData();

        Log.d(TAG, "hitBallToWallIntensity    " + hitIntensity);
        // Only a ball still IN reacts to a stricker hit; later stricker hits on the same ball
        // leave the user-data flag set and play no sound here.
        if (status==IN && getIsHittedBall()) {

            Log.d(TAG, "hitBallToWallIntensity    " + hitIntensity);
            objectCount++;
            status = OUT;
            // Pitch scales with the impulse: an impulse of 3000 gives 0.5, and 6000 gives 1.0.
            float pitch = b2BodyUserData.hitBallToStrickerIntensity / 6000.0f;
            if (renderer.dataSource.getIsSoundOn()) {
                renderer.soundManager.playSound(renderer.soundManager.marbleHitSoundID, false, pitch);
            }
            // Clearing the flag after use means one contact plays one sound, even though the
            // listener may set it again in later steps.
            b2BodyUserData.isBallHittedWithStricker = false;
            isBallHittedWithStricker = true;

        }
        // Runs in the same call right after the IN to OUT change, so OUT lasts only inside this
        // update and hitCount rises once per ball.
        if(status==OUT) {
            status= TOUCH;
            hitCount++;
        }

        // The listener gives this flag only to fixture A's ball of a ball-to-ball pair, so one
        // contact plays one sound.
        if (getBallHittedWithBall()) {
            float pitch = b2BodyUserData.hitBallToBallIntensity / 6000.0f;
            if (renderer.dataSource.getIsSoundOn()) {
                renderer.soundManager.playSound(renderer.soundManager.marbleHitSoundID, false, pitch);
            }
            b2BodyUserData.isBallHittedWithBall = false;
            isBallHittedWithBall = true;
        }
        // Block hits play at a fixed pitch of 1.0, since the listener stores no block impulse for
        // balls.
        if (getBallHittedWithBlock()) {

            if (renderer.dataSource.getIsSoundOn()) {
                renderer.soundManager.playSound(renderer.soundManager.blockSoundID, false,1.0f);
            }
            b2BodyUserData.isBallHittedWithBlock = false;
            isBallHittedWithBlock = true;
        }

    }

    /**
     * Uses the position and angle set by the last update, so update must run before draw in each
     * frame.
     */
    public void draw(GL2GameSurfaceRenderer renderer) {
        //set alpha value
        GLES20.glUniform1f(renderer.iAlpha, alpha);

        // pass the vertex buffer data
        vertexBuffer.position(0);
        // A stride of 20 bytes is five floats per vertex: x, y, z, then u, v. The position(3) call
        // below starts the texture attribute at the fourth float.
        GLES20.glVertexAttribPointer(
                renderer.iPosition,     // position attribute index
                3,    // number of elements per vertex - position only here
                GLES20.GL_FLOAT,    // data type
                false,                  // normalized?
                20,     // stride
                vertexBuffer
        );
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(
                renderer.iTexCoords,        // texture coordinate attribute index
                2,    // number of elements per vertex - U, V
                GLES20.GL_FLOAT,        // data type
                false,                      // normalized?
                20,         // stride
                vertexBuffer
        );

        // creates a correctly rotated matrix
        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // The model matrix moves by the negated pixel position and then rotates about z; the
        // products below give projection times view times model.
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0.0f, 0.0f, 1.0f);
        // combine the projection and view matrix
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        // apply the projection and view transformation
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        // bind the texture for this sprite
        if (ballColour==BallData.BALL_WHITE) {
            // Each colour binds the texture of the same name. Any other value binds nothing,
            // leaving whichever texture was bound last.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BALL_WHITE]);
        }else if (ballColour==BallData.BALL_YELLOW) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BALL_YELLOW]);
        }else if (ballColour==BallData.BALL_BLUE) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BALL_BLUE]);
        }
        else if (ballColour==BallData.BALL_SKYBLUE) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BALL_SKYBLUE]);
        }
        else if (ballColour==BallData.BALL_PINK) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BALL_PINK]);
        }
        else if (ballColour==BallData.BALL_ORANGE) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BALL_ORANGE]);
        }
        else if (ballColour==BallData.BALL_BLACK) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.BALL_BLACK]);
        }
        // set the shader to use texture unit 0 to render the texture
        GLES20.glUniform1i(renderer.iTexLoc, 0);

        // Six indices drawn as GL_TRIANGLES render the quad as two triangles.
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,    // mode: currently GL_POINTS, GL_LINES, GL_LINE_STRIP, GL_TRIANGLES, GL_TRIANGLE_FAN, GL_TRIANGLE_STRIP
                6,                // count: number of elements to render
                GLES20.GL_UNSIGNED_SHORT,   // type
                drawListBuffer      // element array buffer offset
        );
    }


    public boolean getIsTouched() {
        return isTouched;
    }

    /**
     * The hit area is the open 64 px square around the centre, so a touch exactly on an edge does
     * not count. isTouched is only ever set to true here.
     */
    public void onTouchEvent(PointF touchPos) {
        if ((touchPos.x > position.x - 32f && touchPos.x < position.x + 32f) &&
                (touchPos.y > position.y - 32f && touchPos.y < position.y + 32f)) {
            isTouched = true;
            Log.d(TAG, "touched");
        }
    }

    /**
     * The null check makes a second call do nothing.
     */
    public void destroyB2Body(World world) {
        if (b2Body != null) {
            world.destroyBody(b2Body);
            b2Body = null;
        }
    }

    /**
     * Drops only the buffer references; the Box2D body has to be removed separately through
     * destroyB2Body.
     */
    public void destroy() {
        this.vertexBuffer = null;
        this.drawListBuffer = null;
    }
}
