/*
 * Wraps a board shape code, one of the two BOARD_* constants.
 */
package com.peldedex.marblesdynamic.data;

public class BoardData {
	public static final int BOARD_SQUARE = 0; 
	public static final int BOARD_SQUARE_TILT = 1;
	
	public int boardShape;
	
	public BoardData(int boardShape)
	{
		this.boardShape = boardShape;
	}
}
