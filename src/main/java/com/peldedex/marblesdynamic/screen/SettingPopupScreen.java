/*
 * Two sound buttons sit at the same spot, and only the one matching the saved sound setting is
 * drawn and hit-tested, so toggling the setting swaps the visible button. Touches set button flags
 * or an outside flag. The next update turns these into the one-frame isCreditButtonPressed and
 * isClosed flags, which the renderer reads right after.
 */
package com.peldedex.marblesdynamic.screen;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.component.screen.Background;
import com.peldedex.marblesdynamic.component.screen.Button;
import com.peldedex.marblesdynamic.data.TextureSource;

/**
 * Settings panel over the start screen: the sound button switches sound on and off and shows the
 * current state, the credits button asks for the credits, and a tap outside the panel closes it.
 */
public class SettingPopupScreen {

	private static final String TAG = "SettingPopupScreen";
	/**
	 * Game-space rectangle of the 400x400 panel from (70,280), the same size as the type 1
	 * Background; RectF.contains treats its right and bottom edges as outside.
	 */
	public static final RectF PANEL = new RectF(70, 280, 470, 680);
	private GL2GameSurfaceRenderer renderer;
	public boolean isCreditButtonPressed = false;
	public boolean isClosed = false;
	/**
	 * Cleared after credits or close, so taps made while the renderer tears the popup down are
	 * ignored.
	 */
	public boolean enabled = false;
	private boolean isOutsideTouched = false;

	private Background cover;
	private Background panel;
	private Button soundOnButton;
	private Button soundOffButton;
	private Button creditButton;

	public SettingPopupScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;
		int[] textures = renderer.textureSource.settingPopupScreenTextures;

		cover = new Background(renderer, 0, new PointF(0,0), textures[TextureSource.TRANSPARENT_BG]);
		panel = new Background(renderer, 1, new PointF(PANEL.left,PANEL.top), textures[TextureSource.SETTING_POPUP_SCREEN_BG]);
		soundOnButton = new Button(renderer, 2, new PointF(120,430), textures[TextureSource.SOUND_ON_BUTTON]);
		soundOffButton = new Button(renderer, 2, new PointF(120,430), textures[TextureSource.SOUND_OFF_BUTTON]);
		creditButton = new Button(renderer, 2, new PointF(320,430), textures[TextureSource.CREDIT_BUTTON]);
		enabled = true;
	}

	// The button showing the current sound state is the one that takes touches.
	private Button getSoundButton()
	{
		return renderer.dataSource.getIsSoundOn() ? soundOnButton : soundOffButton;
	}

	public void update()
	{
		// Reset every frame, so each press is reported to the renderer only once.
		isCreditButtonPressed = false;
		isClosed = false;

		Button soundButton = getSoundButton();
		if(soundButton.getIsTouched())
		{
			// The touch must be cleared before the setting flips, because afterwards
			// getSoundButton returns the other button and this one would stay touched.
			soundButton.update();
			renderer.dataSource.setIsSoundOn(!renderer.dataSource.getIsSoundOn());
		}
		// Credits is checked before an outside tap, so it wins when both happen in the same frame.
		if(creditButton.getIsTouched())
		{
			isCreditButtonPressed = true;
			enabled = false;
			creditButton.update();
		}
		else if(isOutsideTouched)
		{
			isClosed = true;
			enabled = false;
			isOutsideTouched = false;
		}
	}

	public void draw(GL2GameSurfaceRenderer renderer)
	{
		// Unit 0 and full alpha are set on every draw, because other screens may leave u_alpha at
		// a different value.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);

		// Drawn bottom up: the full-screen cover first, then the panel, then the buttons over it.
		cover.draw(renderer);
		panel.draw(renderer);
		getSoundButton().draw(renderer);
		creditButton.draw(renderer);
	}

	public void onTouchEvent(MotionEvent event)
	{
		if(enabled && event.getAction() == MotionEvent.ACTION_UP)
		{
			PointF pos = renderer.getScaledTouchLocation(event.getX(), event.getY());
			// A release outside the panel only closes it and never reaches the buttons.
			if(!PANEL.contains(pos.x, pos.y))
			{
				isOutsideTouched = true;
				return;
			}
			getSoundButton().onTouchEvent(pos);
			creditButton.onTouchEvent(pos);
		}
	}

	public void destroy()
	{
		// Both sound buttons are destroyed, not only the one on show.
		cover.destroy();
		panel.destroy();
		soundOnButton.destroy();
		soundOffButton.destroy();
		creditButton.destroy();
	}
}
