/*
 * Loads the levels from the gameData.xml asset into levels, then applies saved progress and the
 * sound setting from private shared preferences. The constructor does both. loadData opens the
 * asset, and parseXML builds LevelData objects tag by tag. parseXML ends by calling
 * loadSavedPrefs, which unlocks levels and restores their stars. The save methods change the
 * in-memory LevelData and write the matching key with a synchronous commit, so memory and
 * preferences stay in step.
 */
package com.peldedex.marblesdynamic.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.util.Log;

import com.peldedex.marblesdynamic.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DataSource {
	private static final String TAG = "DataSource";
	
	/**
	 * Filled in file order, so a list index equals the level number used in the "level"+index
	 * preference keys.
	 */
	public ArrayList<LevelData> levels = new ArrayList<LevelData>();
	
	private Context context;
	/**
	 * Highest unlocked level index; levels 0 through this index are unlocked on load.
	 */
	private int lastOpenLevelIndex = 0;
	private boolean isSoundOn = true;
	
	public boolean getIsSoundOn() {
		return isSoundOn;
	}
	
	public void setIsSoundOn(boolean isOn)
	{
		isSoundOn = isOn;
		
		// Written at once, so the setting survives a restart.
		saveSoundStatus();
	}
	
	public DataSource(Context context)
	{
		this.context = context;
		
		loadData();
	}
	
	/**
	 * Unlocks every level from 0 up to the saved lastOpenLevelIndex and restores its stars. This
	 * must run after parsing because it indexes into levels. A saved index past the last level
	 * throws. The sound flag is restored too.
	 */
	private void loadSavedPrefs()
	{
		SharedPreferences sharedPref = context.getSharedPreferences(
		        context.getString(R.string.savedPref), Context.MODE_PRIVATE);
		
		lastOpenLevelIndex = sharedPref.getInt("lastOpenLevelIndex", 0);
		isSoundOn = sharedPref.getBoolean("isSoundOn", true);
		
		for(int i = 0; i <= lastOpenLevelIndex; ++i)
		{
			LevelData levelData = levels.get(i);
			
			levelData.starCount = sharedPref.getInt("level"+i, 0);
			levelData.isLocked = false;
		}
	}
	
	private SharedPreferences.Editor getPrefEditor()
	{
		SharedPreferences sharedPref = context.getSharedPreferences(
		        context.getString(R.string.savedPref), Context.MODE_PRIVATE);
		return sharedPref.edit();
	}
	
	/**
	 * Keeps only the best result: a lower or equal star count leaves memory and preferences
	 * unchanged. For example, with 2 stored, stars 1 does nothing and stars 3 writes 3.
	 */
	public void saveLevelStar(int index, int stars)
	{
		LevelData levelData = levels.get(index);
		if(levelData.starCount < stars)
		{
			levelData.starCount = stars;
			SharedPreferences.Editor editor = getPrefEditor();
			editor.putInt("level"+index, stars);
			editor.commit();			
		}
	}
	
	/**
	 * Only moves forward: an index not above the current one is ignored, so replaying an earlier
	 * level cannot lower it. The index must lie within levels.
	 */
	public void saveLastOpenLevelIndex(int index)
	{
		if(lastOpenLevelIndex < index)
		{
			lastOpenLevelIndex = index;
			levels.get(lastOpenLevelIndex).isLocked = false;
			
			SharedPreferences.Editor editor = getPrefEditor();
			editor.putInt("lastOpenLevelIndex", lastOpenLevelIndex);
			editor.commit();
		}
	}
	
	public void saveSoundStatus()
	{
		SharedPreferences.Editor editor = getPrefEditor();
		editor.putBoolean("isSoundOn", isSoundOn);
		editor.commit();
	}
	
	// Smaller of the two ratios of the 800x480 reference size to the given size
	private float calcMinScale(PointF scale)
	{
		return 800.0f / scale.x < 480.0f / scale.y ? 800.0f / scale.x : 480.0f / scale.y;
	}
	
	private void loadData()
	{		
		try (InputStream inputStream = context.getAssets().open("gameData.xml"))
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();	
			
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(inputStream, null);
			
			// loadSavedPrefs runs only at the end of parseXML, so if parsing throws, preferences
			// are not applied and every parsed level stays locked.
			parseXML(parser);	
		} 
		catch (XmlPullParserException e) 
		{
			// Errors are only logged; levels keeps whatever was parsed before the failure.
			e.printStackTrace();
			Log.d("Test XML", "error");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			Log.d("Test XML", "error");
		}	
	}
	
	private void parseXML(XmlPullParser parser) throws XmlPullParserException,IOException
	{
		Log.d(TAG, "parseXML");
		// Holds the most recent level tag; ball, stricker, block and board tags attach to it, so
		// each must come after a level tag.
		LevelData levelData = null;
		int eventType = parser.getEventType();
		
		while (eventType != XmlPullParser.END_DOCUMENT)
        {          
			switch (eventType)
	         {
	             case XmlPullParser.START_DOCUMENT:
	                 break;
	                 
	             case XmlPullParser.START_TAG:
	                 String name = parser.getName();
	               
	                 if(name.equals("level"))
	                 {
	                	 levelData = new LevelData();
	                	 
	                 	 // Attributes are read by position, not by name: index 0 is the stricker
	                 	 // count and index 1 is the list of star thresholds.
	                 	 levelData.strickerCount = Integer.parseInt(parser.getAttributeValue(0));
	                 	 
	                 	 // The comma-separated list fills successStars, which has room for three
	                 	 // values, so the list must have at most three; for example, "5,3,1" gives
	                 	 // {5,3,1}.
	                 	 String[] thresholds = parser.getAttributeValue(1).split(",");
	                 	 for(int i = 0; i < thresholds.length; ++i)
	                 	 {
	                 		levelData.successStars[i] = Integer.parseInt(thresholds[i]);
	                 	 }
	                 	 
	                	 levels.add(levelData);	                                	
	                 }
	                 else if(name.equals("ball"))
	                 {
	                	 BallData balldata = new BallData(Float.parseFloat(parser.getAttributeValue(0)), 
	                			 						 Float.parseFloat(parser.getAttributeValue(1)),
	                			 						 Integer.parseInt(parser.getAttributeValue(2)));
	                	 
	                 	 levelData.balls.add(balldata);                 	 
	                 }
	                 else if(name.equals("stricker"))
	                 {
	                 	 levelData.strickerData = new StrickerData(Integer.parseInt(parser.getAttributeValue(0)));
	                 }
	                 else if(name.equals("block"))
	                 {
	                	 BlockData blockdata = new BlockData(Float.parseFloat(parser.getAttributeValue(0)), 
	                			 							 Float.parseFloat(parser.getAttributeValue(1)),
	                			 							 Integer.parseInt(parser.getAttributeValue(2)));
	                	 
	                 	 levelData.blocks.add(blockdata);                 	 
	                 }
	                 else if(name.equals("board"))
	                 {  
	                 	 levelData.boardData = new BoardData(Integer.parseInt(parser.getAttributeValue(0)));                 	 
	                 }
	
	                 break; 	                 
	         }
			
			eventType = parser.next();
        }
		
		// Runs after the whole document so that every level exists before saved progress indexes
		// into levels.
		loadSavedPrefs();
	}
}
