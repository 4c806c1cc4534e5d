/*
 * Holds the single count parsed from a level's stricker tag.
 */
package com.peldedex.marblesdynamic.data;

public class StrickerData {
	public int numStricker;
	public StrickerData(int numStricker)
	{
		this.numStricker = numStricker;
	}
}
