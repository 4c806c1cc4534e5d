/*
 * Shows a background with a back button. A release while enabled is passed to the button, and the
 * next update sets isBackButtonPressed for that frame and disables input.
 */
package com.peldedex.marblesdynamic.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.component.screen.Background;
import com.peldedex.marblesdynamic.component.screen.Button;
import com.peldedex.marblesdynamic.data.TextureSource;

public class InstructionScreen {

	private static final String TAG = "HelpScreen";
	private GL2GameSurfaceRenderer renderer;
	public boolean isPlayButtonPressed = false;
	public boolean isBackButtonPressed = false;	
	public boolean enabled = false;
	
	private Background bg;
	private Button backButton;
	
	public InstructionScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;		
		enabled = true;

		backButton = new Button(renderer, 2, new PointF(50,720), renderer.textureSource.instructionScreenTextures[TextureSource.INSTRUCTION_BACK_BUTTON]);
		bg = new Background(renderer, 0, new PointF(0,0), renderer.textureSource.instructionScreenTextures[TextureSource.INSTRUCTION_SCREEN_BG]);
	}
	
	public void update()
	{
		// Reset each frame so the flag lasts only one update.
		isBackButtonPressed = false;
		
		if(backButton.getIsTouched())
		{
			isBackButtonPressed = true;
			// Blocks further taps; nothing in this class sets it back to true.
			enabled = false;
			backButton.update();			
		}	
	}
	
	public void draw(GL2GameSurfaceRenderer renderer)
	{
	    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);  
        GLES20.glUniform1f(renderer.iAlpha, 1.0f); 
		
		bg.draw(renderer);
		backButton.draw(renderer);
	}
	
	public void onTouchEvent(MotionEvent event)
	{
		final int action = event.getAction();
        // The raw action is compared without masking, so only ACTION_UP, the last finger lifting,
        // reaches the button; other fingers lifting are ignored.
        switch (action) {
        	case MotionEvent.ACTION_UP: {
        		if(enabled)
    			{
	               	PointF pos = renderer.getScaledTouchLocation(event.getX(), event.getY());
        			backButton.onTouchEvent(pos);
    			}
        		
        		break;
        	}
        }	
	}

	public void destroy() {
		bg.destroy();
		backButton.destroy();
	}
}
