/*
 * Each tile is drawn at its holder-relative position plus the static
 * LevelSelectionScreen.thumbHolderPos, so moving the holder moves every tile without touching the
 * tiles. A tap inside the tile sets a touched flag that stays set until update clears it. The
 * background and number are always drawn; then either the lock or three stars follow.
 */
package com.peldedex.marblesdynamic.component.screen;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.data.LevelData;
import com.peldedex.marblesdynamic.data.TextureSource;
import com.peldedex.marblesdynamic.screen.LevelSelectionScreen;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * One level's 100x100 tile on the level selection grid. Its position is relative to
 * LevelSelectionScreen.thumbHolderPos, and so are the points onTouchEvent receives. A locked level
 * shows the lock, an open one its best stars.
 */
public class LevelThumb {

	private PointF position;
	private LevelData levelData;
	private int numTextureId;
	private boolean isTouched = false;
	private FloatBuffer bgVertexBuffer;
	private FloatBuffer numVertexBuffer;
	private FloatBuffer starVertexBuffer;
	private ShortBuffer drawListBuffer;

	public LevelThumb(GL2GameSurfaceRenderer renderer, PointF position, LevelData levelData, int numTextureId) {
		this.position = new PointF(position.x, position.y);
		this.levelData = levelData;
		this.numTextureId = numTextureId;
		bgVertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 100f, 100f);
		// The number and the lock share one 64x64 quad, inset 18 px from the sides and 8 px from
		// the top, which leaves the bottom strip of the tile free for the stars.
		numVertexBuffer = OpenGLUtils.createVertexBuffer(18f, 8f, 82f, 72f);
		starVertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, 28f, 28f);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public PointF getPosition() {
		return position;
	}

	public boolean getIsLocked() {
		return levelData.isLocked;
	}

	public boolean getIsTouched() {
		return isTouched;
	}

	/**
	 * Bounds are strict: with position (0,0), a point at x = 0 or x = 100 misses the tile.
	 */
	public void onTouchEvent(PointF thumbPos) {
		if (thumbPos.x > position.x && thumbPos.x < position.x + 100f
				&& thumbPos.y > position.y && thumbPos.y < position.y + 100f) {
			isTouched = true;
		}
	}

	public void update() {
		isTouched = false;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		int[] textures = renderer.textureSource.levelSelectionScreenTexture;
		// Built anew on each draw from the static holder position, so the tile follows any change
		// to thumbHolderPos.
		PointF drawPos = new PointF(LevelSelectionScreen.thumbHolderPos.x + position.x, LevelSelectionScreen.thumbHolderPos.y + position.y);

		OpenGLUtils.drawQuad(renderer, bgVertexBuffer, drawListBuffer, drawPos, textures[TextureSource.LEVEL_THUMB_BG]);
		OpenGLUtils.drawQuad(renderer, numVertexBuffer, drawListBuffer, drawPos, numTextureId);
		if (levelData.isLocked) {
			// The lock reuses the number's quad and covers it; a locked tile shows no stars.
			OpenGLUtils.drawQuad(renderer, numVertexBuffer, drawListBuffer, drawPos, textures[TextureSource.LEVEL_THUMB_LOCK]);
			return;
		}
		for (int i = 0; i < 3; i++) {
			// Stars start 8, 38 and 68 px in and 70 px down, each 28 px wide. For example,
			// starCount 2 lights the first two and draws the third off.
			PointF starPos = new PointF(drawPos.x + 8f + i * 30f, drawPos.y + 70f);
			OpenGLUtils.drawQuad(renderer, starVertexBuffer, drawListBuffer, starPos, textures[i < levelData.starCount ? TextureSource.LEVEL_THUMB_ON_STAR : TextureSource.LEVEL_THUMB_OFF_STAR]);
		}
	}

	/**
	 * Only the buffers are dropped; the textures stay with TextureSource.
	 */
	public void destroy() {
		bgVertexBuffer = null;
		numVertexBuffer = null;
		starVertexBuffer = null;
		drawListBuffer = null;
	}
}
