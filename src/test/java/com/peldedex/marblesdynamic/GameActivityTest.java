/*
 * Drives GameActivity through GameDriver, checking the first screen and data after startup, and
 * that a pause, resume and new GL surface keep the screen already showing.
 */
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
		// Seventeen levels are loaded, and the last one, at index 16, holds three balls.
		assertEquals(17, game.renderer.dataSource.levels.size());
		assertEquals(3, game.renderer.dataSource.levels.get(16).balls.size());
	}

	@Test
	public void aNewSurfaceAfterAPauseKeepsTheScreenThatShows() {
		GameDriver game = new GameDriver();
		game.tap(270, 450);
		game.controller.pause();
		game.controller.resume();
		// Repeats the surface callbacks a recreated GL surface would bring, here at 320x470,
		// before drawing again.
		game.renderer.onSurfaceCreated(null, null);
		game.renderer.onSurfaceChanged(null, 320, 470);
		game.frames(3);

		assertNull(game.renderer.startScreen);
		assertNotNull(game.renderer.levelSelectionScreen);
	}
}
