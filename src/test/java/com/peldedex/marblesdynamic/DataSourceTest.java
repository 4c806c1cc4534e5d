/*
 * Checks DataSource, built on the Robolectric application context, in two ways: that it reads each
 * level's data into the expected fields, and that progress saved through one instance is read back
 * by a fresh instance. A reloaded value that differs from the lower of two saves shows that a
 * worse save does not replace a better one.
 */
package com.peldedex.marblesdynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.peldedex.marblesdynamic.data.BallData;
import com.peldedex.marblesdynamic.data.BlockData;
import com.peldedex.marblesdynamic.data.DataSource;
import com.peldedex.marblesdynamic.data.LevelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readsEachLevelsAttributesByPosition() {
		DataSource data = new DataSource(context);
		LevelData first = data.levels.get(0);
		// Level 0 has three strickers, star thresholds 1, 2 and 3, board shape 0 and its first
		// ball at (271, 400); it starts unlocked while level 1 starts locked.
		assertEquals(3, first.strickerCount);
		assertArrayEquals(new int[] {1, 2, 3}, first.successStars);
		assertEquals(0, first.boardData.boardShape);
		BallData ball = first.balls.get(0);
		assertEquals(271f, ball.x, 0f);
		assertEquals(400f, ball.y, 0f);
		assertFalse(first.isLocked);

		LevelData second = data.levels.get(1);
		BlockData block = second.blocks.get(0);
		assertEquals(60f, block.x, 0f);
		assertEquals(BallData.BALL_YELLOW, second.balls.get(0).ballColour);
		assertTrue(second.isLocked);
	}

	@Test
	public void savedProgressOnlyGetsBetterAndComesBack() {
		DataSource data = new DataSource(context);
		// Two stars are saved before one, so the reloaded count of 2 shows a lower count never
		// lowers a saved one; the same holds for the open index, where 3 then 1 leaves levels up
		// to 3 unlocked and 4 locked.
		data.saveLevelStar(0, 2);
		data.saveLevelStar(0, 1);
		data.saveLastOpenLevelIndex(3);
		data.saveLastOpenLevelIndex(1);
		data.setIsSoundOn(false);

		// A second DataSource on the same context sees the first one's saves.
		DataSource reloaded = new DataSource(context);
		assertEquals(2, reloaded.levels.get(0).starCount);
		assertFalse(reloaded.levels.get(3).isLocked);
		assertTrue(reloaded.levels.get(4).isLocked);
		assertFalse(reloaded.getIsSoundOn());
	}
}
