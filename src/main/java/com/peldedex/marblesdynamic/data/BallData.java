/*
 * Holds one ball's position and colour code as read from level data; the BALL_* constants give the
 * colour codes 0 to 6.
 */
package com.peldedex.marblesdynamic.data;

public class BallData {
	public static final int BALL_WHITE = 0; 
	public static final int BALL_YELLOW = 1;
	public static final int BALL_SKYBLUE = 2;
	public static final int BALL_PINK = 3;
	public static final int BALL_BLUE = 4;
	public static final int BALL_ORANGE = 5;
	public static final int BALL_BLACK = 6;
	
	public int ballColour;
	public float x = 0, y = 0;
	
	public BallData(float posX, float posY, int ballColour)
	{
		x = posX;
		y = posY;
		this.ballColour = ballColour;
	}
}
