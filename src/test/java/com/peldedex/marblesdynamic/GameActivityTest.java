package com.peldedex.marblesdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startsOnTheStartScreenWithEveryLevelLoaded() {
		GameDriver game = new GameDriver();
		game.frames(10);

		assertNotNull(game.renderer.startScreen);
		assertNull(game.renderer.levelSelectionScreen);
		assertEquals(17, game.renderer.dataSource.levels.size());
		assertEquals(3, game.renderer.dataSource.levels.get(16).balls.size());
	}
}
