/*
 * Shows scrolling credits over a background, with a back button. While no finger is down, update
 * moves the credits up one unit per frame and wraps them from above the top back to y 960. While a
 * finger is down, onTouchEvent drags them by the finger's vertical movement, with the same wrap. A
 * release is passed to the back button, and the next update turns its touched state into
 * isBackButtonPressed and disables further touch input.
 */
package com.peldedex.marblesdynamic.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.component.screen.Background;
import com.peldedex.marblesdynamic.component.screen.Button;
import com.peldedex.marblesdynamic.component.screen.CreditDetails;
import com.peldedex.marblesdynamic.data.TextureSource;

public class CreditScreen {
	private Background background;

	private static final String TAG = "CreditScreen";
	private GL2GameSurfaceRenderer renderer;
	public boolean isBackButtonPressed = false;
	public boolean enabled = true;
	
	private Button backButton;
	
    // The 'active pointer' is the one currently moving our object.
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Id of the finger being tracked, or INVALID_POINTER_ID when none is; update reads it to pause
     * the automatic scroll.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    
    /**
     * Last scaled y of the tracked finger, used to compute each drag step.
     */
    private float lastTouchY;
    
    private CreditDetails creditDetails;
    
	public CreditScreen(GL2GameSurfaceRenderer renderer)
	{
		this.renderer = renderer;
		
		background = new Background(renderer, 0, new PointF(0,0), renderer.textureSource.creditScreenTextures[TextureSource.CREDIT_SCREEN_BG]);
		backButton = new Button(renderer, 2, new PointF(20,830), renderer.textureSource.creditScreenTextures[TextureSource.CREDIT_BACK_BUTTON]);
		creditDetails = new CreditDetails(renderer, new PointF(14,150));
	}
	
	public void update()
	{
		// Cleared every frame, so the flag is true only for the one update in which the press is
		// seen.
		isBackButtonPressed = false;
		
		if(backButton.getIsTouched())
		{
			isBackButtonPressed = true;
			backButton.update();
			// Stops touch handling; nothing in this class sets it back to true.
			enabled = false;		
		}
		
		if(mActivePointerId == INVALID_POINTER_ID)
		{
			// Example: with height 300, once y drops below -300 the credits jump to 960 and scroll
			// in again from there.
			creditDetails.position.y -= 1;
			
			if(creditDetails.position.y < -creditDetails.height)
			{
				creditDetails.position.y = 960.0f;
			}
		}
	}
	
	public void draw(GL2GameSurfaceRenderer renderer)
	{
	    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);  
        GLES20.glUniform1f(renderer.iAlpha, 1.0f); 
        
		background.draw(renderer);
		creditDetails.draw(renderer);
		backButton.draw(renderer);
	}
	
	public void onTouchEvent(MotionEvent event)
	{
		if(enabled)
		{
			PointF pos;
			final int action = event.getAction();
	        // Masking drops the pointer index bits so that multi-touch events match these cases.
	        switch (action & MotionEvent.ACTION_MASK) {
	        	case MotionEvent.ACTION_DOWN: {
	        		pos = renderer.getScaledTouchLocation(event.getX(), event.getY());
		 			lastTouchY = pos.y;
		 			// Only the first finger down is tracked.
		 			mActivePointerId = event.getPointerId(0);
		 			break;
	        	}
	        	
	        	case MotionEvent.ACTION_UP: {
	        		if(mActivePointerId != INVALID_POINTER_ID){
	        			final int pointerIndex = event.findPointerIndex(mActivePointerId);
	        			pos = renderer.getScaledTouchLocation(event.getX(pointerIndex), event.getY(pointerIndex));
	        			
	        			backButton.onTouchEvent(pos);
	        			
	        			// We are not tracking any pointers anymore
	                    mActivePointerId = INVALID_POINTER_ID;
	        		}
	        		
	        		break;
	        	}
	        	
	        	case MotionEvent.ACTION_CANCEL: {
	        		// Tracking ends, so update resumes the automatic scroll.
	        		mActivePointerId = INVALID_POINTER_ID;
	        		break;
	        	}
	        	
	        	case MotionEvent.ACTION_MOVE: {
	        		if(mActivePointerId != INVALID_POINTER_ID){
	        			final int pointerIndex = event.findPointerIndex(mActivePointerId);
	        			pos = renderer.getScaledTouchLocation(event.getX(pointerIndex), event.getY(pointerIndex));
	
	        			// Vertical delta. A finger going from y 300 to 290 moves
	        			// the credits up by 10.
	        			float dy = pos.y - lastTouchY;
	        			
	        			// Wrap the scrolling credits around the screen edges
	        			if(creditDetails.position.y + dy > 960.0f)
	        			{
	        				// Example: y 955 with dy 10 gives 965, which is past 960, so the
	        				// credits jump to -height instead of moving.
	        				creditDetails.position.y = -creditDetails.height;
	        			}
	        			else if(creditDetails.position.y + dy < -creditDetails.height)
	        			{
	        				creditDetails.position.y = 960.0f;
	        			}
	        			else
	        			{
	        				creditDetails.position.y += dy;
	        			}
	        			
	        			lastTouchY = pos.y;	
	        		}
	        		break;
	        	}
	        	
	        	case MotionEvent.ACTION_POINTER_UP: {
	        		// Index of the finger that lifted, taken from the action bits.
	        		final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		            final int pointerId = event.getPointerId(pointerIndex);
		            if (pointerId == mActivePointerId) {
		                // This was our active pointer going up. Choose a new
		                // active pointer and adjust accordingly.
		                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
		                // Another finger is still down here, so index 0 or 1 finds it; lastTouchY
		                // moves to that finger so the drag does not jump.
		                pos = renderer.getScaledTouchLocation(event.getX(newPointerIndex), event.getY(newPointerIndex));
		                
            			lastTouchY = pos.y;
		                mActivePointerId = event.getPointerId(newPointerIndex);
		            }
		            break;
	        	}
	        }
		}
	}

	public void destroy() {
		background.destroy();
		backButton.destroy();
		creditDetails.destroy();
	}
}
