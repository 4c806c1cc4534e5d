/*
 * Per-body record attached to Box2D bodies: a fixed body type chosen at construction, plus hit
 * flags and impulse strengths that the contact listener writes and game objects read back and
 * reset.
 */
package com.peldedex.marblesdynamic.component.play;

public class B2BodyUserData {
    public static final int BODY_TYPE_STRICKER = 0;
    public static final int BODY_TYPE_WALL = 1;
    public static final int BODY_TYPE_BALL = 2;
    public static final int BODY_TYPE_BLOCK = 3;

    public boolean isStrickerHittedWithWall = false;
    public boolean isBallHittedWithStricker = false;
    public boolean isBallHittedWithWall = false;
    public boolean isBallHittedWithBall = false;
    public boolean isStrickerHittedWithBlock = false;
    public boolean isBallHittedWithBlock = false;
    public boolean ballHitCount = false;

    /**
     * Strongest normal impulse of the last matching contact; Ball divides these by 6000 to get a
     * sound pitch.
     */
    public float hitBallToStrickerIntensity = 0f;
    public float hitStrickerToBlockIntensity = 0f;
    public float hitBallToBallIntensity = 0f;
    public float hitStrickerToWallIntensity = 0f;

    private int bodyType;

    public B2BodyUserData(int bodyType) {
        this.bodyType = bodyType;
    }

    public int getBodyType() {
        return bodyType;
    }
}
