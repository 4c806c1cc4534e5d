package com.peldedex.marblesdynamic.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.data.TextureSource;
import com.peldedex.marblesdynamic.screen.PlayScreen;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.jbox2d.common.MathUtils;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.World;

/**
 * Draws an arrow as two textured quads, a shaft at position and a head at arrowHeadPos, both
 * rotated by angleDegree. No Box2D body is created here; b2Body must be assigned before update or
 * throwing is called.
 */
public class Arrow {

    private static final String TAG = "Arrow";
    public PointF position;
    private float arrowLength;
    private float angleDegree;
    private GL2GameSurfaceRenderer renderer;
    private FloatBuffer vertexBuffer;
    private FloatBuffer arrowHeadVertexBuffer;
    private ShortBuffer drawListBuffer;
    private boolean isTouched = false;
    private World box2Dworld;
    public float alpha = 1f;
    private PointF arrowHeadPos;
    public Body b2Body;
    private int counter = 70;
    private boolean isSoundOn = false;

    public Arrow(GL2GameSurfaceRenderer renderer, PointF position, float length) {
        Log.d(TAG, "Arrow created");
        this.renderer = renderer;
        this.position = new PointF(position.x, position.y);
        this.arrowLength = length;
        // angleDegree is still 0 here, so the head starts arrowLength along +x from position, e.g.
        // (100, 50) with length 80 puts it at (180, 50).
        calculateAngleAndLengthPosition();
        // The shaft is 32 px wide and built from the constructor length; setLengthAndAngle rebuilds
        // it after a length change.
        vertexBuffer = OpenGLUtils.createVertexBuffer(-16f, -arrowLength/2, 16f, arrowLength);
        arrowHeadVertexBuffer = OpenGLUtils.createVertexBuffer(-32f, -10f, 32f, 54f);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
    }

    public void throwing(float v1, float v2) {
        this.b2Body.setLinearVelocity(new Vec2(v1, v2));
    }

    public void update() {
        Vec2 pos = b2Body.getPosition();
        // Box2D works in metres and the screen in pixels at 30 px per metre, so a body at (2, 3)
        // is drawn at (60, 90).
        position.x = pos.x * PlayScreen.WORLD_SCALE;
        position.y = pos.y * PlayScreen.WORLD_SCALE;
    }

    public void draw(GL2GameSurfaceRenderer renderer) {

        //set alpha value
        GLES20.glUniform1f(renderer.iAlpha, alpha);

        // pass the vertex buffer data
        vertexBuffer.position(0);
        // Vertices are interleaved as x, y, z, u, v: 5 floats, so the stride is 20 bytes. Position
        // must be reset to 0 because the texcoord setup below leaves it at 3.
        GLES20.glVertexAttribPointer(
                renderer.iPosition,     // position attribute index
                3,    // number of elements per vertex - position only here
                GLES20.GL_FLOAT,    // data type
                false,                  // normalized?
                20,     // stride
                vertexBuffer
        );
        // Skipping the three position floats makes the texcoords start at the fourth float of each
        // vertex.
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
        // translateM then rotateM post-multiplies, so vertices are rotated about the quad origin
        // first and then moved to the negated position. Swapping the two calls would swing the
        // quad around the world origin.
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0.0f, 0.0f, 1.0f);
        // combine the projection and view matrix
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        // apply the projection and view transformation
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        // bind the texture for this sprite
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.ARROW_BODY]);
        // set the shader to use texture unit 0 to render the texture
        GLES20.glUniform1i(renderer.iTexLoc, 0);

        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,    // mode: currently GL_POINTS, GL_LINES, GL_LINE_STRIP, GL_TRIANGLES, GL_TRIANGLE_FAN, GL_TRIANGLE_STRIP
                6,                // count: number of elements to render
                GLES20.GL_UNSIGNED_SHORT,   // type
                drawListBuffer      // element array buffer offset
        );

        //set alpha value
        GLES20.glUniform1f(renderer.iAlpha, alpha);

        // The attribute pointers still refer to the shaft buffer, so both must be set again before
        // the head is drawn.
        arrowHeadVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(
                renderer.iPosition,     // position attribute index
                3,    // number of elements per vertex - position only here
                GLES20.GL_FLOAT,    // data type
                false,                  // normalized?
                20,     // stride
                arrowHeadVertexBuffer
        );
        arrowHeadVertexBuffer.position(3);
        GLES20.glVertexAttribPointer(
                renderer.iTexCoords,        // texture coordinate attribute index
                2,    // number of elements per vertex - U, V
                GLES20.GL_FLOAT,        // data type
                false,                      // normalized?
                20,         // stride
                arrowHeadVertexBuffer
        );

        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // arrowHeadPos changes only in calculateAngleAndLengthPosition, so update and setAngle do
        // not move the head until setLengthAndAngle runs.
        Matrix.translateM(renderer.m_fIdentity, 0, -arrowHeadPos.x, -arrowHeadPos.y, 1);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0.0f, 0.0f, 1.0f);
        // combine the projection and view matrix
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        // apply the projection and view transformation
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        // bind the texture for this sprite
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.ARROW_HEAD]);
        // set the shader to use texture unit 0 to render the texture
        GLES20.glUniform1i(renderer.iTexLoc, 0);

        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,    // mode: currently GL_POINTS, GL_LINES, GL_LINE_STRIP, GL_TRIANGLES, GL_TRIANGLE_FAN, GL_TRIANGLE_STRIP
                6,                // count: number of elements to render
                GLES20.GL_UNSIGNED_SHORT,   // type
                drawListBuffer      // element array buffer offset
        );
    }

    public float getLength() {
        return arrowLength;
    }

    /**
     * This only stores the value; call setLengthAndAngle to rebuild the geometry.
     */
    public void setLength(float length) {
        this.arrowLength = length;
    }

    public float getAngle() {
        return angleDegree;
    }

    /**
     * This only stores the value; the head position is refreshed by setLengthAndAngle.
     */
    public void setAngle(float angle) {
        this.angleDegree = angle;
    }

    public void setLengthAndAngle() {
        // The rebuilt shaft is 32 px wide, from -16 to 16.
        vertexBuffer = OpenGLUtils.createVertexBuffer(-16f, -arrowLength/2, 16f, arrowLength);
        calculateAngleAndLengthPosition();
    }

    private void calculateAngleAndLengthPosition() {
        // DEG2RAD is pi/180. 90 degrees gives 1.5708 rad, which puts the head at (x, y +
        // length).
        float r = angleDegree * MathUtils.DEG2RAD;//in radians
        arrowHeadPos = new PointF(position.x + (float)Math.cos(r) * arrowLength, position.y + (float)Math.sin(r) * arrowLength);
    }

    public boolean getIsTouched() {
        return isTouched;
    }

    public void onTouchEvent(PointF touchPos) {
        // The hit area is a 64 x 64 px square centred on position. Its edges are exclusive, so a
        // touch exactly 32 px away does not count.
        if ((touchPos.x > position.x - 32f && touchPos.x < position.x + 32f) &&
            (touchPos.y > position.y - 32f && touchPos.y < position.y + 32f)) {
            isTouched = true;
            Log.d(TAG, "touched");
        }
    }

    /**
     * Nulling b2Body makes a second call do nothing.
     */
    public void destroyB2Body(World world) {
        if (b2Body != null) {
            world.destroyBody(b2Body);
            b2Body = null;
        }
    }

    /**
     * This does not remove b2Body from the world; call destroyB2Body for that.
     */
    public void destroy() {
        this.vertexBuffer = null;
        this.drawListBuffer = null;
    }
}
