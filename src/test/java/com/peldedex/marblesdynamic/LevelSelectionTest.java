/*
 * Checks level selection: only unlocked thumbs open a level, horizontal drags turn pages, and
 * winning the last level returns to the selection.
 */
package com.peldedex.marblesdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.peldedex.marblesdynamic.data.LevelData;
import com.peldedex.marblesdynamic.screen.LevelSelectionScreen;
import com.peldedex.marblesdynamic.screen.PlayScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionTest {

	@Test
	public void onlyUnlockedThumbsTakeTaps() {
		GameDriver game = new GameDriver();
		game.tap(270, 450);
		// One thumb per level.
		assertEquals(17, GameDriver.<List<?>>field(game.renderer.levelSelectionScreen, "levelThumbs").size());

		// By GameDriver.openLevel's grid, (205, 275) is level 1, still locked at the start, so the
		// tap changes nothing; (85, 275) is level 0 and opens it.
		game.tap(205, 275);
		assertNotNull(game.renderer.levelSelectionScreen);
		assertNull(game.renderer.playScreen);

		game.tap(85, 275);
		assertNull(game.renderer.levelSelectionScreen);
		assertEquals(0, game.renderer.levelIndex);
	}

	@Test
	public void aDragOfMoreThan100TurnsThePageAndTheLastLevelLeadsBackToTheSelection() {
		GameDriver game = new GameDriver();
		List<LevelData> levels = game.renderer.dataSource.levels;
		LevelData last = levels.get(16);
		// Level 16 gets level 0's first ball and no blocks, then is unlocked, so the single
		// straight shot that wins level 0 also wins it.
		last.balls.clear();
		last.balls.add(levels.get(0).balls.get(0));
		last.blocks.clear();
		game.renderer.dataSource.saveLastOpenLevelIndex(16);
		game.tap(270, 450);

		// An 80-unit drag leaves the holder at 35, while a 150-unit drag moves it one 540-wide
		// page left; a further drag keeps it there, so there is no third page.
		game.drag(400, 500, 320, 500, 4);
		game.frames(100);
		assertEquals(35f, LevelSelectionScreen.thumbHolderPos.x, 0.01f);

		game.drag(400, 500, 250, 500, 4);
		game.frames(100);
		assertEquals(35f - 540f, LevelSelectionScreen.thumbHolderPos.x, 0.01f);
		game.drag(250, 500, 100, 500, 4);
		game.frames(100);
		assertEquals(35f - 540f, LevelSelectionScreen.thumbHolderPos.x, 0.01f);

		// The first thumb on the second page opens level 16, so the first page holds levels 0 to
		// 15.
		game.tap(85, 275);
		assertEquals(16, game.renderer.levelIndex);
		game.shoot(271);
		assertEquals(PlayScreen.STATUS_SUCCESS, game.renderer.playScreen.status);
		// After the last level, the button that goes on to the next level returns to the selection
		// instead.
		game.tap(442, 550);
		assertNull(game.renderer.playScreen);
		assertNotNull(game.renderer.levelSelectionScreen);
	}
}
