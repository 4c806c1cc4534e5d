package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;

/**
 * The level number shown on the level transition popup, a 120x120 quad starting at position.
 */
public class PopupLevelNum extends Background {

	public PopupLevelNum(GL2GameSurfaceRenderer renderer, PointF position, int textureId) {
		super(position, textureId, 120f, 120f);
	}
}
