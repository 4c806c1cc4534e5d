/*
 * Holds one block's position and shape code as read from level data; the BLOCK_* constants give
 * the nine shape codes, 0 to 8, stored in blockShape.
 */
package com.peldedex.marblesdynamic.data;

public class BlockData {
	public static final int BLOCK_FULL = 0;
	public static final int BLOCK_RIGHT_TOP = 1;
	public static final int BLOCK_LEFT_TOP = 2;
	public static final int BLOCK_RIGHT_BOTTOM = 3;
	public static final int BLOCK_LEFT_BOTTOM = 4;
	public static final int BLOCK_BOTTOM = 5;
	public static final int BLOCK_TOP = 6;
	public static final int BLOCK_LEFT = 7;
	public static final int BLOCK_RIGHT = 8;
	
	public int blockShape;
	public float x = 0, y = 0;
	
	public BlockData(float posX, float posY, int blockShape)
	{
		x = posX;
		y = posY;
		this.blockShape = blockShape;
	}
}
