/*
 * Shows level thumbnails in pages of 16, laid out in a 4 by 4 grid. The pages sit 540 units apart
 * inside a holder whose x follows a horizontal drag. On release, changePage uses the drag distance
 * to decide whether to step one page, and a tween slides the holder to that page's resting x. If
 * no page step happened, the release is passed to the unlocked thumbs of the current page and to
 * the back button. update advances the tween and polls those components, setting
 * selectedLevelIndex or isBackButtonPressed and disabling input.
 */
package com.peldedex.marblesdynamic.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.component.screen.Background;
import com.peldedex.marblesdynamic.component.screen.Button;
import com.peldedex.marblesdynamic.component.screen.LevelThumb;
import com.peldedex.marblesdynamic.data.LevelData;
import com.peldedex.marblesdynamic.data.TextureSource;
import com.peldedex.marblesdynamic.utils.Tween;

import java.util.ArrayList;

public class LevelSelectionScreen {
	private static final String TAG = "LevelSelectionScreen";
	
	/**
	 * Also fixes four columns per row, since the layout divides this value by 4.
	 */
	public static final int PER_PAGE_THUMB_COUNT = 16;	
	/**
	 * Resting position of the holder on page 0; page n rests at x 35 - 540n.
	 */
	public static final PointF PAGE_POS = new PointF(35,225);
	/**
	 * -1 until a thumb is chosen; update stops searching once it is set.
	 */
	public int selectedLevelIndex = -1;
	
	private int pageIndex = 0;
	/**
	 * Counted in the constructor, one for each started group of 16 levels.
	 */
	private int pageCount = 0;
	public boolean enabled = false;
	private Background bg;
	private GL2GameSurfaceRenderer renderer;
	private Button backButton;
	/**
	 * Static, so every instance shares it; the constructor resets it to PAGE_POS. Thumbs are
	 * hit-tested and culled relative to it.
	 */
	public static PointF thumbHolderPos = new PointF();
	
	private ArrayList<LevelThumb> levelThumbs = new ArrayList<LevelThumb>();
	private int numIndex = 0;
	public boolean isBackButtonPressed = false;
	/**
	 * Non-null only while the holder slides to a page.
	 */
	private Tween thumbHolderTween;
    
    // The 'active pointer' is the one currently moving our object.
    private static final int INVALID_POINTER_ID = -1;
    private int mActivePointerId = INVALID_POINTER_ID;
    
    private float lastTouchX;
    
	public LevelSelectionScreen(GL2GameSurfaceRenderer renderer, ArrayList<LevelData> levelDatas)
	{
		this.renderer = renderer;
		thumbHolderPos.x = PAGE_POS.x;
		thumbHolderPos.y = PAGE_POS.y;

		bg = new Background(renderer, 0, new PointF(0,0), renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_SELECTION_SCREEN_BG]);
		backButton = new Button(renderer, 2, new PointF(20,835), renderer.textureSource.levelSelectionScreenTexture[TextureSource.BACK_BUTTON]);
		
		// Holds 50 entries, so levelDatas must have at most 50 levels to be indexed by level
		// number here.
		int[] levelNumTextures = {
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_1],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_2],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_3],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_4],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_5],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_7],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_8],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_9],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_10],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_11],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_12],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_13],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_14],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_15],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_16],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_17],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_18],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_19],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_20],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_21],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_22],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_23],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_24],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_25],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_26],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_27],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_28],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_29],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_30],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_31],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_32],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_33],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_34],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_35],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_36],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_37],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_38],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_39],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_41],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_42],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_43],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_44],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_45],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_46],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_47],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_48],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6],
						renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6]
					 };
		
		for(int i = 0; i < levelDatas.size(); ++i)
		{
			LevelData levelData = levelDatas.get(i);
			
			PointF pos = new PointF();						
			// Integer division picks the page and the row. Example: i 21 is on page 1 (x offset
			// 540), column 21 % 4 = 1 (120) and row 5 / 4 = 1, giving x 660 and y 150.
			pos.x = (float) (Math.floor(i/PER_PAGE_THUMB_COUNT) * 540.0 ) + (120 * (i%(PER_PAGE_THUMB_COUNT/4)));
			pos.y = (float) (Math.floor((i%PER_PAGE_THUMB_COUNT)/(PER_PAGE_THUMB_COUNT/4)) * 150);
			
			levelThumbs.add(new LevelThumb(renderer, pos, levelData, levelNumTextures[i]));
			// Counts a page at the first thumb of each page: 17 levels give 2 pages, and none give
			// 0.
			if((i%PER_PAGE_THUMB_COUNT) == 0)
			{				
				++pageCount;
			}
		}
		
		enabled  = true;
	}
	
	public void update()
	{
		isBackButtonPressed = false;
		if(backButton.getIsTouched())
		{
			isBackButtonPressed = true;
			enabled = false;
			backButton.update();			
		}
		
		// Only the holder x is animated; the tween is dropped when finished so a later changePage
		// can start a new one.
		if(thumbHolderTween != null)
		{
			thumbHolderTween.update();
			thumbHolderPos.x = thumbHolderTween.positions[0];
			if(thumbHolderTween.isMotionFinished)
			{
				thumbHolderTween = null;
			}
		}
		
		int nStart = pageIndex * PER_PAGE_THUMB_COUNT;
		// Last index on the current page, clamped to the last thumb. Example: page 1 with 20
		// thumbs gives indices 16 to 19.
		int nEnd = levelThumbs.size() > (pageIndex +1) * PER_PAGE_THUMB_COUNT ? (pageIndex +1) * PER_PAGE_THUMB_COUNT - 1 : levelThumbs.size() - 1;

		// Locked thumbs are skipped, and the first touched unlocked thumb wins.
		while(selectedLevelIndex == -1 && nStart <= nEnd)
		{
			LevelThumb levelThumb = levelThumbs.get(nStart);
			if(!levelThumb.getIsLocked())
			{
				if(levelThumb.getIsTouched())
				{
					selectedLevelIndex = nStart;
					levelThumb.update();
					// Input is shut off so that no second selection is taken.
					enabled = false;
					
					break;
				}
			}
			
			++nStart;
		}		
	}
	
	public int getSelectedLevelIndex()
	{
		return selectedLevelIndex;
	}
	
	public void draw(GL2GameSurfaceRenderer renderer)
	{
	    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);  
        GLES20.glUniform1f(renderer.iAlpha, 1.0f);   
        
		bg.draw(renderer);
		backButton.draw(renderer);
		
		for(int i = 0; i < levelThumbs.size(); ++i)
		{
			LevelThumb thumb = levelThumbs.get(i);
			float pos = (thumbHolderPos.x + thumb.getPosition().x);
			
			// Culls thumbs by holder-relative x. With the holder at 35, a thumb at x 540 sits at
			// 575 and is skipped; dragging brings the neighbouring pages into range.
			if(pos > -100.0f && pos < 540.0f)
			{
				thumb.draw(renderer);
			}
		}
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
		 			lastTouchX = pos.x;
		 			mActivePointerId = event.getPointerId(0);
		 			break;
	        	}
	        	
	        	case MotionEvent.ACTION_UP: {
	        		if(mActivePointerId != INVALID_POINTER_ID){
	        			
	        			// Every tracked release runs changePage, which also snaps the holder back;
	        			// the tap is passed on only when no page step was taken.
	        			if(!changePage())
	        			{
		        			final int pointerIndex = event.findPointerIndex(mActivePointerId);
		        			pos = renderer.getScaledTouchLocation(event.getX(pointerIndex), event.getY(pointerIndex));
		        			// Thumbs are positioned relative to the scrolling holder
		        			PointF thumbPos = new PointF(pos.x - thumbHolderPos.x, pos.y - thumbHolderPos.y);
		
		        			int nStart = pageIndex * PER_PAGE_THUMB_COUNT;
		        			int nEnd = levelThumbs.size() > (pageIndex +1) * PER_PAGE_THUMB_COUNT ? (pageIndex +1) * PER_PAGE_THUMB_COUNT - 1 : levelThumbs.size() - 1;
		        			
		        			for(int i = nStart; i <= nEnd; ++i)
							{						
								LevelThumb levelThumb = levelThumbs.get(i);
								if(!levelThumb.getIsLocked())
								{
									levelThumb.onTouchEvent(thumbPos);
								}
							}
		        			
		        			backButton.onTouchEvent(pos);
	        			}
	        
	        			// We are not tracking any pointers anymore
	                    mActivePointerId = INVALID_POINTER_ID;
	        		}
	        		
	        		break;
	        	}
	        	
	        	case MotionEvent.ACTION_CANCEL: {
	        		// A cancelled drag still snaps to a page, so the holder is not left between
	        		// pages.
	        		changePage();
	        		mActivePointerId = INVALID_POINTER_ID;
	        		break;
	        	}
	        	
	        	case MotionEvent.ACTION_MOVE: {
	        		if(mActivePointerId != INVALID_POINTER_ID){
	        			final int pointerIndex = event.findPointerIndex(mActivePointerId);
	        			pos = renderer.getScaledTouchLocation(event.getX(pointerIndex), event.getY(pointerIndex));

	        			float dx = pos.x - lastTouchX;
	        			// The holder follows the finger with no bounds; changePage settles it on
	        			// release.
	        			thumbHolderPos.x += dx;	        	
	        
	        			lastTouchX = pos.x;	        			
	        		}
	        		break;
	        	}
	        	
	        	case MotionEvent.ACTION_POINTER_UP: {
	        		final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		            final int pointerId = event.getPointerId(pointerIndex);
		            if (pointerId == mActivePointerId) {
		                // This was our active pointer going up. Choose a new
		                // active pointer and adjust accordingly.
		                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
		                // Another finger is still down, so index 0 or 1 finds it; lastTouchX moves
		                // to that finger so the drag continues without a jump.
		                pos = renderer.getScaledTouchLocation(event.getX(newPointerIndex), event.getY(newPointerIndex));
		                
            			lastTouchX = pos.x;
		                mActivePointerId = event.getPointerId(newPointerIndex);
		            }
		            break;
	        	}
	        }
		}
	}
	
	private boolean changePage()
	{
		boolean isChanged = false;
		// Offset of the holder from the current page's resting x. Over 100 means a drag to the
		// left. Example: page 0 with the holder at -80 gives 35 - (-80) = 115, so page 1 is shown
		// if it exists.
		if((PAGE_POS.x - pageIndex * 540 - thumbHolderPos.x) > 100.0f)
		{
			if(pageIndex < pageCount - 1)
			{
				++pageIndex;
			}
			// Reported as changed even on the last page, so an over-drag there still suppresses
			// the tap.
			isChanged = true;
		}
		else if((PAGE_POS.x - pageIndex * 540 - thumbHolderPos.x) < -100.0f)
		{
			// An offset below -100 means a drag to the right, toward the previous page.
			if(pageIndex > 0)
			{
				--pageIndex;
			}
			isChanged = true;
		}
		
		float[] fromPosX = {thumbHolderPos.x};
		// Resting x for the chosen page; for page 1 this is 35 - 540 = -505. A tween is made even
		// when the page is unchanged, which snaps the holder back.
		float[] toPosX = {PAGE_POS.x - pageIndex * 540};
		
		thumbHolderTween = new Tween(fromPosX, toPosX, 100, 6);
		
		return isChanged;		
	}
	
	public void destroy()
	{
		bg.destroy();
		backButton.destroy();
		
		// Destroys and removes thumbs from the front until the list is empty, so a second call
		// finds no thumbs.
		while(levelThumbs.size() > 0)
		{
			levelThumbs.get(0).destroy();
			levelThumbs.remove(0);
		}
	}
}
