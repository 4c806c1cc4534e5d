/*
 * Touches are recorded only on ACTION_UP, after mapping to game space. On the next frame, update
 * turns the first touched button, in the order play, instructions, settings, more games, into a
 * flag that the renderer reads straight away. Every button's touch is then cleared, whether it won
 * or not.
 */
package com.peldedex.marblesdynamic.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.component.screen.Background;
import com.peldedex.marblesdynamic.component.screen.Button;
import com.peldedex.marblesdynamic.data.TextureSource;

/**
 * Title screen with play, instructions, settings and more games buttons. Each press is reported
 * through a one-frame flag for the renderer to act on.
 */
public class StartScreen {

	private static final String TAG = "StartScreen";
	private GL2GameSurfaceRenderer renderer;
	public boolean isPlayButtonPressed = false;
	public boolean isInstructionButtonPressed = false;
	public boolean isSettingButtonPressed = false;
	public boolean isMoreGamesButtonPressed = false;
	/**
	 * Set true at the end of the constructor; play and instructions clear it.
	 */
	public boolean enabled = false;

	private Background bg;
	private Button playButton;
	private Button instructionButton;
	private Button settingButton;
	private Button moreGamesButton;

	public StartScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;
		int[] textures = renderer.textureSource.startScreenTextures;

		bg = new Background(renderer, 0, new PointF(0,0), textures[TextureSource.START_SCREEN_BG]);
		// Play spans x 220..320, centred on 270, the middle of the 540-wide screen. The row below
		// starts at x 70, 220 and 370, leaving 50 px gaps and 70 px margins.
		playButton = new Button(renderer, 2, new PointF(220,400), textures[TextureSource.PLAY_BUTTON]);
		instructionButton = new Button(renderer, 2, new PointF(70,600), textures[TextureSource.INSTRUCTION]);
		settingButton = new Button(renderer, 2, new PointF(220,600), textures[TextureSource.SETTING_BUTTON]);
		moreGamesButton = new Button(renderer, 2, new PointF(370,600), textures[TextureSource.MORE_GAMES_BUTTON]);
		enabled = true;
	}

	/**
	 * Play and instructions leave this screen, so they also stop its touches. Settings and more
	 * games keep it, and the first touched button of a frame wins.
	 */
	public void update()
	{
		// Without this reset, isSettingButtonPressed would still be true when the settings popup
		// closes and update runs again, and the popup would open at once a second time.
		isPlayButtonPressed = false;
		isInstructionButtonPressed = false;
		isSettingButtonPressed = false;
		isMoreGamesButtonPressed = false;

		if(playButton.getIsTouched())
		{
			isPlayButtonPressed = true;
			enabled = false;
		}
		else if(instructionButton.getIsTouched())
		{
			isInstructionButtonPressed = true;
			enabled = false;
		}
		else if(settingButton.getIsTouched())
		{
			// enabled stays true. While the popup shows, the renderer routes touches to the popup
			// and skips this update, so these buttons get nothing.
			isSettingButtonPressed = true;
		}
		else if(moreGamesButton.getIsTouched())
		{
			// The screen stays; the renderer only starts the store search intent.
			isMoreGamesButtonPressed = true;
		}
		// All touches are cleared after the choice, so a second button hit in the same frame is
		// dropped rather than fired on the next one.
		playButton.update();
		instructionButton.update();
		settingButton.update();
		moreGamesButton.update();
	}

	public void draw(GL2GameSurfaceRenderer renderer)
	{
		// Unit 0 and full alpha are set here, since the screen drawn before may have left u_alpha
		// lower.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);

		bg.draw(renderer);
		playButton.draw(renderer);
		instructionButton.draw(renderer);
		settingButton.draw(renderer);
		moreGamesButton.draw(renderer);
	}

	public void onTouchEvent(MotionEvent event)
	{
		// Buttons react to the release of the last finger only.
		if(enabled && event.getAction() == MotionEvent.ACTION_UP)
		{
			// On a 1080x1920 view, a release at (540,900) maps to (270,450), which falls inside
			// the play button's 220..320 by 400..500.
			PointF pos = renderer.getScaledTouchLocation(event.getX(), event.getY());
			// Every button is tested; the buttons don't overlap, so one point marks at most one of
			// them.
			playButton.onTouchEvent(pos);
			instructionButton.onTouchEvent(pos);
			settingButton.onTouchEvent(pos);
			moreGamesButton.onTouchEvent(pos);
		}
	}

	public void destroy()
	{
		// Only the buffers are dropped; the textures stay with TextureSource for the next
		// StartScreen.
		bg.destroy();
		playButton.destroy();
		instructionButton.destroy();
		settingButton.destroy();
		moreGamesButton.destroy();
	}
}
