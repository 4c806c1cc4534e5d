package com.peldedex.marblesdynamic.utils;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws a number with one digit texture per digit (index i of digitTextures shows i). Each digit
 * is a quadWidth x quadHeight quad; digits sit digitWidth apart from x, and y is the middle of the
 * digitHeight tall glyphs. At least minDigitCount digits are shown, zero padded, and a value wider
 * than maxDigitCount digits shows its lowest digits.
 */
public class DecoratedNumberView {

	private PointF position;
	private String shownDigits;
	private int[] digitTextures;
	private float digitWidth;
	private float digitHeight;
	private int minDigitCount;
	private int maxDigitCount;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public DecoratedNumberView(GL2GameSurfaceRenderer renderer, float x, float y, int value, int[] digitTextures,
			float quadWidth, float quadHeight, float digitWidth, float digitHeight, int minDigitCount, int maxDigitCount) {
		this.position = new PointF(x, y);
		this.digitTextures = digitTextures;
		this.digitWidth = digitWidth;
		this.digitHeight = digitHeight;
		this.minDigitCount = minDigitCount;
		this.maxDigitCount = maxDigitCount;
		setValue(value);
		vertexBuffer = OpenGLUtils.createVertexBuffer(0f, 0f, quadWidth, quadHeight);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public void setValue(int value) {
		StringBuilder digits = new StringBuilder(Integer.toString(value));
		while (digits.length() < minDigitCount) {
			digits.insert(0, '0');
		}
		shownDigits = digits.substring(Math.max(0, digits.length() - maxDigitCount));
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		for (int i = 0; i < shownDigits.length(); i++) {
			PointF digitPos = new PointF(position.x + i * digitWidth, position.y - digitHeight / 2);
			OpenGLUtils.drawQuad(renderer, vertexBuffer, drawListBuffer, digitPos, digitTextures[shownDigits.charAt(i) - '0']);
		}
	}

	public void destroy() {
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
