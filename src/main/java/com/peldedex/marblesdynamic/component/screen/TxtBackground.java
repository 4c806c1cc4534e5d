package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;

/**
 * A text image starting at position. Type 0 is a 496x128 headline (wow, oops), type 1 a 320x64
 * title (completed, failed, paused) and type 5 the 140x40 stricker label.
 */
public class TxtBackground extends Background {

	public TxtBackground(GL2GameSurfaceRenderer renderer, int type, PointF position, int textureId) {
		super(position, textureId, type == 0 ? 496f : type == 5 ? 140f : 320f, type == 0 ? 128f : type == 5 ? 40f : 64f);
	}
}
