/*
 * Decodes drawable resources into OpenGL ES textures and keeps the returned texture names in int
 * arrays, one per screen or popup, plus arrays for sprite frames and number digits. Callers draw
 * by indexing an array with the matching constant, and each group of constants only has meaning
 * inside its own array, so the same small numbers recur from group to group. Sprite sheets go
 * through createTextureSprite, which cuts a grid of frames out of one bitmap and uploads each
 * frame as a separate texture. Apart from loadLevelTransitionPopupScreenTextures, which also fills
 * the star and baby sprite arrays, each load method writes only its own array, so they can be
 * called in any order. destroyAllTextures hands the arrays it lists to glDeleteTextures, which,
 * like any GLES20 call, needs a current GL context on the calling thread.
 */
package com.peldedex.marblesdynamic.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.peldedex.marblesdynamic.OpenGLUtils;
import com.peldedex.marblesdynamic.R;

/**
 * Holds texture names, not bitmaps: every slot is an int that OpenGLUtils.LoadTexture returned and
 * that destroyAllTextures later hands to glDeleteTextures. Slots that no load method fills keep
 * Java's default 0.
 */
public class TextureSource {

	private static final String TAG = "TextureSource";
	
	//Start Screen
	public static final int PLAY_BUTTON = 0;
	/**
	 * Slot 1 of startScreenTextures holds the background image; REFERES_BUTTON resolves to the
	 * same slot 1, so reading either constant gives the background texture.
	 */
	public static final int START_SCREEN_BG = 1;
	public static final int REFERES_BUTTON = 1;
	public static final int SETTING_BUTTON = 2;
	public static final int MORE_GAMES_BUTTON = 3;
	public static final int INSTRUCTION = 4;
	
	/**
	 * Five slots, indexed 0 to 4 by PLAY_BUTTON through INSTRUCTION; loadStartScreenTextures
	 * writes slots 0, 1, 2, 3 and 4.
	 */
	public int[] startScreenTextures = new int[5];
	
	//Setting pop up screen
	public static final int SETTING_POPUP_SCREEN_BG = 0;
	public static final int TRANSPARENT_BG = 1;
	public static final int SOUND_ON_BUTTON = 2;
	public static final int SOUND_OFF_BUTTON = 3;
	public static final int CREDIT_BUTTON = 4;
	
	/**
	 * Five slots, indexed 0 to 4 by the setting popup constants above, all written by
	 * loadSettingPopupScreenTextures.
	 */
	public int[] settingPopupScreenTextures = new int[5];
	
	//level selection screen
	public static final int LEVEL_SELECTION_SCREEN_BG = 0;
	/**
	 * Slots 1 to 4 of the level selection array go to the thumbnail images below, so the back
	 * button takes slot 5 and the level numbers start at 6.
	 */
	public static final int BACK_BUTTON = 5;
	/**
	 * Each level number constant equals its level plus 5, for example LEVEL_NUM_1 is 6 and
	 * LEVEL_NUM_20 is 25, so a level n texture is at index n + 5.
	 */
	public static final int LEVEL_NUM_1 = 6;
	public static final int LEVEL_NUM_2 = 7;
	public static final int LEVEL_NUM_3 = 8;
	public static final int LEVEL_NUM_4 = 9;
	public static final int LEVEL_NUM_5 = 10;
	public static final int LEVEL_NUM_6 = 11;
	public static final int LEVEL_NUM_7 = 12;
	public static final int LEVEL_NUM_8 = 13;
	public static final int LEVEL_NUM_9 = 14;
	public static final int LEVEL_NUM_10 = 15;
	public static final int LEVEL_NUM_11 = 16;
	public static final int LEVEL_NUM_12 = 17;
	public static final int LEVEL_NUM_13 = 18;
	public static final int LEVEL_NUM_14 = 19;
	public static final int LEVEL_NUM_15 = 20;
	public static final int LEVEL_NUM_16 = 21;
	public static final int LEVEL_NUM_17 = 22;
	public static final int LEVEL_NUM_18 = 23;
	public static final int LEVEL_NUM_19 = 24;
	public static final int LEVEL_NUM_20 = 25;
	public static final int LEVEL_NUM_21 = 26;
	public static final int LEVEL_NUM_22 = 27;
	public static final int LEVEL_NUM_23 = 28;
	public static final int LEVEL_NUM_24 = 29;
	public static final int LEVEL_NUM_25 = 30;
	public static final int LEVEL_NUM_26 = 31;
	public static final int LEVEL_NUM_27 = 32;
	public static final int LEVEL_NUM_28 = 33;
	public static final int LEVEL_NUM_29 = 34;
	public static final int LEVEL_NUM_30 = 35;
	public static final int LEVEL_NUM_31 = 36;
	public static final int LEVEL_NUM_32 = 37;
	public static final int LEVEL_NUM_33 = 38;
	public static final int LEVEL_NUM_34 = 39;
	public static final int LEVEL_NUM_35 = 40;
	public static final int LEVEL_NUM_36 = 41;
	public static final int LEVEL_NUM_37 = 42;
	public static final int LEVEL_NUM_38 = 43;
	public static final int LEVEL_NUM_39 = 44;
	public static final int LEVEL_NUM_40 = 45;
	public static final int LEVEL_NUM_41 = 46;
	public static final int LEVEL_NUM_42 = 47;
	public static final int LEVEL_NUM_43 = 48;
	public static final int LEVEL_NUM_44 = 49;
	public static final int LEVEL_NUM_45 = 50;
	public static final int LEVEL_NUM_46 = 51;
	public static final int LEVEL_NUM_47 = 52;
	public static final int LEVEL_NUM_48 = 53;	
	
	/**
	 * These four thumbnail constants fill the gap between the background at 0 and the back button
	 * at 5 in the same array.
	 */
	public static final int LEVEL_THUMB_BG = 1;
	public static final int LEVEL_THUMB_LOCK = 2;
	public static final int LEVEL_THUMB_ON_STAR = 3;
	public static final int LEVEL_THUMB_OFF_STAR = 4;
	
	
	/**
	 * Sized 54 because the highest index, LEVEL_NUM_48, is 48 + 5 = 53, and an array needs length
	 * 53 + 1 to hold it.
	 */
	public int[] levelSelectionScreenTexture = new int[54];
	
	//play screen
	public static final int PLAY_SCREEN_BG = 0;
	/**
	 * Play screen slots run from 0 to 27 across the board, block and ball groups below, matching
	 * the 28 entries of playScreenTextures.
	 */
	public static final int STRICKER_GREEN = 1;
	public static final int STRICKER_RED = 2;
	public static final int ARROW_BODY = 3;
	public static final int ARROW_HEAD = 4;
	public static final int PRE_DOT = 5;
	public static final int PAUSE_BUTTON = 6;
	public static final int TXT_STRICKER = 7;
	public static final int HAND_DOWN = 8;
	public static final int HAND_UP = 9;
	public static final int BOARD_SQUARE = 10;
	public static final int BOARD_SQUARE_TILT = 11;
	
	/**
	 * The nine block images take consecutive slots 12 to 20, right after BOARD_SQUARE_TILT at 11.
	 */
	public static final int BLOCK_FULL = 12;
	public static final int BLOCK_RIGHT_TOP = 13;
	public static final int BLOCK_LEFT_TOP = 14;
	public static final int BLOCK_RIGHT_BOTTOM = 15;
	public static final int BLOCK_LEFT_BOTTOM = 16;
	public static final int BLOCK_TOP = 17;
	public static final int BLOCK_BOTTOM = 18;
	public static final int BLOCK_LEFT = 19;
	public static final int BLOCK_RIGHT = 20;
	
	/**
	 * The seven ball colours take slots 21 to 27; BALL_BLACK at 27 is the last valid index of the
	 * 28-slot array.
	 */
	public static final int BALL_WHITE = 21;
	public static final int BALL_YELLOW = 22;
	public static final int BALL_SKYBLUE = 23;
	public static final int BALL_PINK = 24;
	public static final int BALL_BLUE = 25;
	public static final int BALL_ORANGE = 26;
	public static final int BALL_BLACK = 27;
	
	
	/**
	 * Filled by loadPlayScreenTextures; PRE_DOT (5) and BOARD_SQUARE_TILT (11) are not written
	 * there, so those slots hold 0.
	 */
	public int[] playScreenTextures = new int[28];
	
	//Credit screen+ quit popup
	public static final int CREDIT_SCREEN_BG = 0;
	public static final int CREDIT_BACK_BUTTON = 1;
	/**
	 * QUIT_POPUP_SCREEN_BG indexes quitPopupScreenTextures, not creditScreenTextures, so sharing
	 * the value 2 with CREDIT_NAME_1 does not make them collide.
	 */
	public static final int QUIT_POPUP_SCREEN_BG = 2;
	public static final int CREDIT_NAME_1 = 2;
	public static final int CREDIT_NAME_2 = 3;
	
	/**
	 * Four slots: background 0, back button 1 and the two credit name images at 2 and 3.
	 */
	public int[] creditScreenTextures = new int[4];
	
	
	//Instruction screen
	public static final int INSTRUCTION_SCREEN_BG = 0;
	public static final int INSTRUCTION_BACK_BUTTON = 1;
	public static final int INSTRUCTION_PLAY_BUTTON = 2;
	
	/**
	 * Three slots, 0 to 2, all written by loadInstructionScreenTextures.
	 */
	public int[] instructionScreenTextures = new int[3];
	
	
	//level transition popup screen
	public static final int LEVEL_TRANSITION_POPUP_SCREEN_BG = 0;
	/**
	 * YES_BUTTON is used as an index into quitPopupScreenTextures, where 0 is free, while in
	 * levelTransitionPopupScreenTextures slot 0 belongs to the background.
	 */
	public static final int YES_BUTTON = 0;
	public static final int NO_BUTTON = 1;
	public static final int NEXT_BUTTON = 2;
	public static final int LEVEL_BUTTON = 3;
	public static final int HOME_BUTTON = 4;
	public static final int LEVEL_TRANSITION_SCREEN_PLAY_BUTTON = 5;
	public static final int TXT_LEVEL_COMPLETED = 6;
	public static final int TXT_LEVEL_FAILED = 7;
	public static final int TXT_PAUSED = 8;
	public static final int TXT_WOW = 9;
	public static final int TXT_OPPS = 10;
	
	/**
	 * Eleven slots: the background at 0 and the buttons and text images at 1 to 10, ending with
	 * TXT_OPPS at 10.
	 */
	public int[] levelTransitionPopupScreenTextures = new int[11];
	/**
	 * Indexed with constants borrowed from other groups: YES_BUTTON 0, NO_BUTTON 1 and
	 * QUIT_POPUP_SCREEN_BG 2, which together cover all three slots.
	 */
	public int[] quitPopupScreenTextures = new int[3];
	/**
	 * One texture per frame; the lengths of these frame arrays have to be at least the frameNum
	 * passed to createTextureSprite, or the loop there runs past the end.
	 */
	public int[] starSpriteTexture = new int[4];
	/**
	 * Thirty frames match the 3 rows by 10 columns sheet cut in
	 * loadLevelTransitionPopupScreenTextures.
	 */
	public int[] babySpriteTextures = new int[30];
	
	
	/**
	 * Ten frames cut from a one-row, ten-column number sheet in loadCommonTextures, so frame i
	 * sits at column i.
	 */
	public int[] decoratedNumberTextures = new int[10];
	public int[] handSpriteTextures = new int[3];
	public int[] ballHairSpriteTextures = new int[10];
	
	/**
	 * Used only to reach getResources() for decoding drawables.
	 */
	private Context context;
	
	public TextureSource(Context context){
		this.context = context;
	}
	
	/**
	 * Cuts frames out of a sprite sheet laid out row by row and uploads each as its own texture
	 * into frameTextures[0..frameNum-1]. Frames are read left to right, then wrapped to the next
	 * row after colCount columns. Each frame is copied unscaled into the top-left corner of an
	 * endFrameSize bitmap, so endFrameSize has to be at least originalFrameSize or the frame is
	 * clipped; any extra area stays transparent.
	 */
	private void createTextureSprite(int resID, int rowCount, int colCount, int frameNum, int[] frameTextures, Point endFrameSize, Point originalFrameSize){
		// The whole sheet is decoded once and every frame is read from it, which is why it is only
		// recycled after the loop.
		Bitmap spriteMapBitmap = BitmapFactory.decodeResource(context.getResources(), resID);
		// A single ARGB_8888 bitmap is reused for every frame; the alpha channel lets the padding
		// around a frame stay transparent.
		Bitmap currentFrameBitmap = Bitmap.createBitmap(endFrameSize.x, endFrameSize.y, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(currentFrameBitmap);
		
		for (int i = 0; i < frameNum; i++) {
			// Drawing with a null Paint blends over what is already there, so without this clear
			// the previous frame would show through wherever the new frame is transparent.
			currentFrameBitmap.eraseColor(android.graphics.Color.TRANSPARENT);
			
			// Row-major frame order. For the baby sheet with colCount 10, frame 23 gives row 2,
			// col 3.
			int row = i / colCount;
			int col = i % colCount;
			
			// Continuing frame 23 of the baby sheet with 210 by 215 frames: sourceX = 3 * 210 =
			// 630 and sourceY = 2 * 215 = 430.
			int sourceX = col * originalFrameSize.x;
			int sourceY = row * originalFrameSize.y;
			
			// For that frame the source rectangle is (630, 430) to (840, 645), one cell of the
			// grid.
			Rect src = new Rect(sourceX, sourceY, sourceX + originalFrameSize.x, sourceY + originalFrameSize.y);
			// The destination has the source size, so the frame is copied 1:1. With a 256 by 256
			// end size and a 210 by 215 frame, a 46 pixel strip on the right and a 41 pixel strip
			// at the bottom stay transparent.
			Rect dest = new Rect(0, 0, originalFrameSize.x, originalFrameSize.y);
			
			canvas.drawBitmap(spriteMapBitmap, src, dest, null);
			
			// Uploads the current contents of the shared bitmap. The sprite loads pass false here
			// while the whole-image loads pass true; that flag's effect is defined in
			// OpenGLUtils.LoadTexture.
			frameTextures[i] = OpenGLUtils.LoadTexture(currentFrameBitmap, false);
		}
		
		// Recycling is only done after the loop, because every iteration draws into this same
		// bitmap before uploading it.
		currentFrameBitmap.recycle();
		
		spriteMapBitmap.recycle();
	}
	
	/**
	 * Number sheet: 10 frames of 22 by 40 in one row, each placed in a 32 by 64 bitmap. Digit
	 * frame 7, for example, is read from x 154 to 176 and y 0 to 40, leaving 10 pixels transparent
	 * on the right and 24 at the bottom.
	 */
	public void loadCommonTextures(){
		//decorated number textures
		createTextureSprite(R.drawable.num_sprite, 1, 10, 10, decoratedNumberTextures, new Point(32, 64), new Point(22, 40));
	}
	
	/**
	 * Each line decodes one drawable and stores the texture name LoadTexture returns. Calling the
	 * method again uploads new textures and overwrites the stored names.
	 */
	public void loadStartScreenTextures(){
		startScreenTextures[PLAY_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.play_button), true); 
		
		// Written into slot 1, which REFERES_BUTTON also names.
		startScreenTextures[START_SCREEN_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.start_screen_bg), true);
		
		startScreenTextures[SETTING_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.setting_button), true);
		
		startScreenTextures[MORE_GAMES_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.more_games_button), true);
		
		startScreenTextures[INSTRUCTION] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.instruction_button), true);
	}
	
	/**
	 * Fills all five setting popup slots, 0 to 4.
	 */
	public void loadSettingPopupScreenTextures(){
		settingPopupScreenTextures[SETTING_POPUP_SCREEN_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.setting_popup_screen_bg), true);
		
		// The transparent cover image sits in slot 1 of the setting popup array under
		// TRANSPARENT_BG.
		settingPopupScreenTextures[TRANSPARENT_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.transparent_cover), true);
		
		settingPopupScreenTextures[SOUND_ON_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.sound_on_button), true);
		
		settingPopupScreenTextures[SOUND_OFF_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.sound_off_button), true);
		
		settingPopupScreenTextures[CREDIT_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.credit_button), true);
	}
	
	/**
	 * Loads the board, strikers, arrow, blocks, balls and hand images into their fixed
	 * playScreenTextures slots; the order of the statements does not matter since each writes a
	 * different index.
	 */
	public void loadPlayScreenTextures(){
		//Game Play bg
		playScreenTextures[PLAY_SCREEN_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.play_screen_bg), true);
		
		playScreenTextures[STRICKER_GREEN] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.stricker_green), true);
		
		playScreenTextures[STRICKER_RED] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.stricker_red), true);
		
		playScreenTextures[ARROW_BODY] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow_body), true);
		
		playScreenTextures[ARROW_HEAD] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow_head), true);
		
		playScreenTextures[BOARD_SQUARE] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.board_square), true);
		
		playScreenTextures[PAUSE_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.pause_button), true);
		
		
		// Block images fill slots 12 to 20, one per named edge or corner constant.
		playScreenTextures[BLOCK_FULL] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_full), true);
		
		playScreenTextures[BLOCK_RIGHT_TOP] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_right_top), true);
		
		playScreenTextures[BLOCK_LEFT_TOP] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_left_top), true);
		
		playScreenTextures[BLOCK_RIGHT_BOTTOM] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_right_bottom), true);
		
		playScreenTextures[BLOCK_LEFT_BOTTOM] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_left_bottom), true);
		
		playScreenTextures[BLOCK_TOP] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_top), true);
		
		playScreenTextures[BLOCK_BOTTOM] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_bottom), true);
		
		playScreenTextures[BLOCK_LEFT] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_left), true);
		
		playScreenTextures[BLOCK_RIGHT] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.block_right), true);
		
		playScreenTextures[TXT_STRICKER] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.txt_stricker), true);
		
		
		// Ball colours fill slots 21 to 27, the last seven slots of the array.
		playScreenTextures[BALL_WHITE] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ball_white), true);
		
		playScreenTextures[BALL_YELLOW] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ball_yellow), true);
		
		playScreenTextures[BALL_SKYBLUE] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ball_skyblue), true);
		
		playScreenTextures[BALL_PINK] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ball_pink), true);
		
		playScreenTextures[BALL_BLUE] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ball_blue), true);
		
		playScreenTextures[BALL_ORANGE] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ball_orange), true);
		
		playScreenTextures[BALL_BLACK] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ball_black), true);
		
		
		// Slots 8 and 9 get the two hand images.
		playScreenTextures[HAND_DOWN] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.hand_down), true);
		
		playScreenTextures[HAND_UP] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.hand_up), true);
	}
	
	/**
	 * Fills all four credit slots, with the two name images at indexes 2 and 3.
	 */
	public void loadCreditScreenTextures(){
		//credit screen
		creditScreenTextures[CREDIT_SCREEN_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.credit_screen_bg), true);
		
		// The back_button drawable is decoded here, in loadLevelSelectionScreenTextures and in
		// loadInstructionScreenTextures, so each array holds its own texture for the same image
		// and each is deleted with its own array.
		creditScreenTextures[CREDIT_BACK_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.back_button), true);
		
		creditScreenTextures[CREDIT_NAME_1] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.credit_name_1), true);
		
		creditScreenTextures[CREDIT_NAME_2] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.credit_name_2), true);
	}
	
	/**
	 * Writes slot 0, the thumbnail slots 1 to 4, the back button at 5 and the 48 level numbers at
	 * 6 to 53, covering every index of the 54-slot array.
	 */
	public void loadLevelSelectionScreenTextures(){
		//level selection screen
		levelSelectionScreenTexture[LEVEL_SELECTION_SCREEN_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_selection_screen_bg), true);
		
		levelSelectionScreenTexture[BACK_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.back_button), true);
		
		// From here on each level_num_n drawable goes to index n + 5, ending with level_num_48 in
		// slot 53.
		levelSelectionScreenTexture[LEVEL_NUM_1] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_1), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_2] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_2), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_3] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_3), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_4] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_4), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_5] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_5), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_6] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_6), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_7] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_7), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_8] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_8), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_9] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_9), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_10] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_10), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_11] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_11), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_12] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_12), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_13] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_13), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_14] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_14), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_15] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_15), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_16] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_16), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_17] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_17), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_18] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_18), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_19] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_19), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_20] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_20), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_21] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_21), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_22] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_22), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_23] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_23), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_24] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_24), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_25] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_25), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_26] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_26), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_27] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_27), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_28] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_28), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_29] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_29), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_30] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_30), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_31] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_31), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_32] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_32), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_33] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_33), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_34] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_34), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_35] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_35), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_36] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_36), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_37] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_37), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_38] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_38), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_39] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_39), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_40] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_40), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_41] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_41), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_42] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_42), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_43] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_43), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_44] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_44), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_45] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_45), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_46] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_46), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_47] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_47), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_48] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_num_48), true);

		// The thumbnail images are written after the level numbers, into slots 1 to 4 below them.
		levelSelectionScreenTexture[LEVEL_THUMB_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_thumb_bg), true);
		
		levelSelectionScreenTexture[LEVEL_THUMB_LOCK] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_thumb_lock), true);
		
		levelSelectionScreenTexture[LEVEL_THUMB_ON_STAR] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_thumb_on_star), true);
		
		levelSelectionScreenTexture[LEVEL_THUMB_OFF_STAR] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_thumb_off_star), true);

	}
	
	/**
	 * Fills slots 0 to 10 of the transition popup array, then cuts the star and baby sprite sheets
	 * into their own frame arrays.
	 */
	public void loadLevelTransitionPopupScreenTextures(){

		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_POPUP_SCREEN_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_transition_popup_screen), true);
		
		// Slot 1, named NO_BUTTON, is loaded from the refresh_button drawable.
		levelTransitionPopupScreenTextures[NO_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.refresh_button), true);
		
		levelTransitionPopupScreenTextures[NEXT_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.next_button), true);
		
		levelTransitionPopupScreenTextures[LEVEL_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.level_button), true);
		
		levelTransitionPopupScreenTextures[HOME_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.home_button), true);
		
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_SCREEN_PLAY_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.play_button_2), true);
		
		levelTransitionPopupScreenTextures[TXT_LEVEL_COMPLETED] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.txt_level_completed), true);
		
		levelTransitionPopupScreenTextures[TXT_LEVEL_FAILED] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.txt_level_failed), true);
		
		levelTransitionPopupScreenTextures[TXT_PAUSED] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.txt_paused), true);
		
		levelTransitionPopupScreenTextures[TXT_WOW] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.wow_txt), true);
		
		levelTransitionPopupScreenTextures[TXT_OPPS] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.opps_txt), true);
		
		// Star sheet: one row of four 128 by 128 frames; end size and frame size match, so each
		// frame fills its bitmap with no padding.
		createTextureSprite(R.drawable.star_sprite, 1, 4, 4, starSpriteTexture, new Point(128, 128), new Point(128, 128));
		// Baby sheet: 30 frames in 10 columns, so three rows, each 210 by 215 frame placed in a
		// 256 by 256 bitmap.
		createTextureSprite(R.drawable.baby_sprite, 3, 10, 30, babySpriteTextures, new Point(256, 256), new Point(210, 215));
	}
	
	/**
	 * Fills all three quit popup slots, using constants from the credit and transition groups as
	 * indexes.
	 */
	public void loadQuitPopupScreenTextures(){
		
		quitPopupScreenTextures[QUIT_POPUP_SCREEN_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.quit_popup_screen_bg), true);
		
		quitPopupScreenTextures[YES_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.yes_button), true);
		
		quitPopupScreenTextures[NO_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_button), true);
	}
	
	/**
	 * Fills all three instruction slots, with play_button_2 shared with the transition popup as a
	 * separate texture.
	 */
	public void loadInstructionScreenTextures(){

		instructionScreenTextures[INSTRUCTION_SCREEN_BG] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.instruction_screen_bg), true);
		
		// The instruction screen gets its own texture from the back_button drawable.
		instructionScreenTextures[INSTRUCTION_BACK_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.back_button), true);
		
		instructionScreenTextures[INSTRUCTION_PLAY_BUTTON] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.play_button_2), true);
	}
	
	/**
	 * Deletes the textures held by the listed arrays in one call per array. glDeleteTextures
	 * ignores the name 0 and names that are not textures, so slots that were never loaded are
	 * harmless. The arrays are not reset afterward, so they still hold the deleted names until a
	 * load method overwrites them.
	 */
	public void destroyAllTextures(){
		int[] textures;
		
		textures = startScreenTextures;
		// Each call passes the full array length with offset 0, so every slot of the array is
		// handed over at once.
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = settingPopupScreenTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = levelSelectionScreenTexture;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = playScreenTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = creditScreenTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = levelTransitionPopupScreenTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = quitPopupScreenTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		// The star and baby frame arrays are deleted here because they are filled by
		// loadLevelTransitionPopupScreenTextures but kept apart from that screen's own array.
		textures = starSpriteTexture;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = instructionScreenTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = decoratedNumberTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		textures = babySpriteTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
		
		// ballHairSpriteTextures is passed like the other arrays; any slot that still holds 0 is
		// ignored by glDeleteTextures.
		textures = ballHairSpriteTextures;
		GLES20.glDeleteTextures(textures.length, textures, 0);
	}


}
