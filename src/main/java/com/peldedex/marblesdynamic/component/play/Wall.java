/*
 * Builds the static Box2D boundary of the play area: four edge fixtures joined end to end form a
 * closed rectangle, placed at a position given in pixels. createPhysics rebuilds the body, so a
 * changed isHittedWall takes effect and turns the edges into sensors. update converts the body's
 * position back into pixels.
 */
package com.peldedex.marblesdynamic.component.play;

import android.graphics.PointF;
import android.util.Log;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.screen.PlayScreen;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class Wall {

	private static final String TAG = "Wall";
	private World box2Dworld;

	public PointF position = new PointF ();
	private Body b2Body;
	private boolean isTouched = false;

	public boolean isHittedWall = false;

	public Wall (GL2GameSurfaceRenderer renderer, PointF position, World world) {
		Log.d(TAG, "Wall created");

		this.position = new PointF (position.x, position.y);
		this.box2Dworld = world;

		// The body exists as soon as the wall is constructed.
		this.createBox2DBody ();
	}

	public void createPhysics () {
		// Destroying first keeps the old body from staying in the world beside the new one.
		destroyB2Body ();
		createBox2DBody ();
	}

	public void createBox2DBody () {
		BodyDef bd = new BodyDef ();
		bd.position.set (position.x / PlayScreen.WORLD_SCALE, position.y / PlayScreen.WORLD_SCALE);
		bd.type = BodyType.STATIC;
		b2Body = box2Dworld.createBody (bd);

		FixtureDef fixtureDef = new FixtureDef ();
		// closed outline of the board, one edge fixture per segment
		float[][] wallPoints = new float[][]  {
				{21.35f, 21.35f},
				{520.3f, 20.35f},
				{520.3f, 942.3f},
				{21.35f, 941.3f},
				{21.35f, 21.35f}};

		// Each pair of neighbouring points forms one edge, so five points with the first one
		// repeated give four edges that close the rectangle. The points are local to the body, so
		// position shifts them all.
		int i = 0;
		while (i < wallPoints.length - 1) {

			PolygonShape shape = new PolygonShape ();
			shape.setAsEdge (
					new Vec2 (wallPoints[i][0] / PlayScreen.WORLD_SCALE, wallPoints[i][1] / PlayScreen.WORLD_SCALE),
					new Vec2 (wallPoints[i + 1][0] / PlayScreen.WORLD_SCALE, wallPoints[i + 1][1] / PlayScreen.WORLD_SCALE)
					);

			// When isHittedWall is true, the edges become sensors that report contacts without
			// pushing bodies back.
			fixtureDef.isSensor = this.isHittedWall;
			fixtureDef.shape = shape;
			// Box2D takes the larger restitution of the two touching fixtures, so a body with 0.5
			// still rebounds off this wall.
			fixtureDef.restitution = 0;
			b2Body.createFixture (fixtureDef);
			i ++;
		}

		B2BodyUserData wallData = new B2BodyUserData (B2BodyUserData.BODY_TYPE_WALL);
		b2Body.setUserData (wallData);

	}

	public void update () {
		// Keeps the pixel position in step with the body by multiplying the metres back by
		// WORLD_SCALE.
		Vec2 position = b2Body.getPosition ();
		this.position.x = position.x * PlayScreen.WORLD_SCALE;
		this.position.y = position.y * PlayScreen.WORLD_SCALE;
	}

	public void destroyB2Body () {
		// The null check lets this run twice without touching the world again.
		if (b2Body != null) {
			box2Dworld.destroyBody (b2Body);
			b2Body = null;
		}
	}

}
