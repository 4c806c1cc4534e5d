/*
 * Collects what was parsed for one level plus its saved progress; a level starts locked with zero
 * stars until saved preferences unlock it.
 */
package com.peldedex.marblesdynamic.data;

import java.util.ArrayList;

public class LevelData {
	public boolean isLocked = true;
	public int boardShape;
	public ArrayList<BlockData> blocks = new ArrayList<BlockData>();
	public ArrayList<BallData> balls = new ArrayList<BallData>();
	public StrickerData strickerData;
	public BoardData boardData;
	public int[] successStars = new int[3];
	public int starCount = 0;
	public int strickerCount = 0;
	
	public LevelData()
	{
		
	}
}
