/*
 * Checks the start screen's buttons and the screens they open, the settings popup with its sound
 * switch and credits, the scrolling credits, and the quit popup raised by the back key. Taps are
 * in game coordinates: play is at (270, 450), instructions at (120, 650), settings at (270, 650)
 * and more games at (420, 650).
 */
package com.peldedex.marblesdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.component.screen.CreditDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void playOpensTheLevelSelectionAndItsBackButtonReturns() {
		GameDriver game = new GameDriver();
		game.tap(270, 450);
		assertNull(game.renderer.startScreen);
		assertNotNull(game.renderer.levelSelectionScreen);

		// (70, 885) is the selection's back button.
		game.tap(70, 885);
		assertNull(game.renderer.levelSelectionScreen);
		assertNotNull(game.renderer.startScreen);
	}

	@Test
	public void instructionsOpenAndBackReturnsToTheStartScreen() {
		GameDriver game = new GameDriver();
		game.tap(120, 650);
		assertNull(game.renderer.startScreen);
		assertNotNull(game.renderer.instructionScreen);

		// (100, 770) is the instructions screen's back button.
		game.tap(100, 770);
		assertNull(game.renderer.instructionScreen);
		assertNotNull(game.renderer.startScreen);
	}

	@Test
	public void moreGamesOpensTheStore() {
		GameDriver game = new GameDriver();
		game.tap(420, 650);

		// The tap starts an ACTION_VIEW intent with a market scheme, while the start screen stays.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market", intent.getData().getScheme());
		assertNotNull(game.renderer.startScreen);
	}

	@Test
	public void tapsBesideTheButtonsDoNothing() {
		GameDriver game = new GameDriver();
		// The points sit in a corner, left of play and below it; none opens anything.
		game.tap(30, 30);
		game.tap(195, 450);
		game.tap(270, 560);

		assertNotNull(game.renderer.startScreen);
		assertNull(game.renderer.settingPopupScreen);
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void soundButtonSwitchesSoundAndTheSettingComesBackOnTheNextStart() {
		GameDriver game = new GameDriver();
		game.tap(270, 650);
		assertNotNull(game.renderer.settingPopupScreen);

		// (170, 480) in the settings panel switches sound; the panel stays open.
		game.tap(170, 480);
		assertFalse(game.renderer.dataSource.getIsSoundOn());
		assertNotNull(game.renderer.settingPopupScreen);

		// Each new GameDriver reads the saved setting, so the off value survives a restart, and
		// switching it back on is seen by a third start.
		GameDriver restarted = new GameDriver();
		assertFalse(restarted.renderer.dataSource.getIsSoundOn());
		restarted.tap(270, 650);
		restarted.tap(170, 480);
		assertTrue(restarted.renderer.dataSource.getIsSoundOn());
		assertTrue(new GameDriver().renderer.dataSource.getIsSoundOn());
	}

	@Test
	public void settingsPanelClosesOnATapOutsideItOnly() {
		GameDriver game = new GameDriver();
		game.tap(270, 650);
		// (270, 620) is inside the panel but on no button, so nothing changes; (270, 850) lies
		// outside and closes it, after which play works again.
		game.tap(270, 620);
		assertNotNull(game.renderer.settingPopupScreen);
		assertTrue(game.renderer.dataSource.getIsSoundOn());

		game.tap(270, 850);
		assertNull(game.renderer.settingPopupScreen);
		assertNotNull(game.renderer.startScreen);
		game.tap(270, 450);
		assertNotNull(game.renderer.levelSelectionScreen);
	}

	@Test
	public void creditsDriftUpWrapScrollWithADragAndGoBack() {
		GameDriver game = new GameDriver();
		game.tap(270, 650);
		// (370, 480) opens the credits, closing both the panel and the start screen.
		game.tap(370, 480);
		assertNull(game.renderer.settingPopupScreen);
		assertNull(game.renderer.startScreen);
		assertNotNull(game.renderer.creditScreen);

		CreditDetails credits = GameDriver.field(game.renderer.creditScreen, "creditDetails");
		float start = credits.position.y;
		game.frames(10);
		// The credits drift up one unit per frame.
		assertEquals(start - 10, credits.position.y, 0.01f);

		// While a finger holds, a 100-unit upward move shifts the credits by the same amount,
		// within 0.5.
		game.touch(MotionEvent.ACTION_DOWN, 270, 500);
		game.touch(MotionEvent.ACTION_MOVE, 270, 400);
		game.frames(5);
		assertEquals(start - 110, credits.position.y, 0.5f);
		game.touch(MotionEvent.ACTION_UP, 270, 400);

		int frames = 0;
		// Frames are run until the credits wrap to the bottom, 960, with a cap of 1000 frames so
		// the loop ends even if they never wrap.
		while (credits.position.y < 900 && frames < 1000) {
			game.frames(1);
			frames++;
		}
		assertEquals(960f, credits.position.y, 0.01f);
		// At one unit per frame, start - 110 + height is the distance from where the drag left
		// them down to minus their height, so the wrap comes within one frame of that.
		assertTrue(frames <= start - 110 + credits.height + 1);

		game.tap(70, 880);
		assertNull(game.renderer.creditScreen);
		assertNotNull(game.renderer.startScreen);
	}

	@Test
	public void backKeyAsksBeforeQuittingAndNoLetsTheScreenGoOn() {
		GameDriver game = new GameDriver();
		// The back key opens the quit popup over the start screen; while it shows, a tap on play
		// does not leave the start screen.
		game.pressBack();
		assertNotNull(game.renderer.quitPopupScreen);

		game.tap(270, 450);
		assertNotNull(game.renderer.startScreen);

		// (427, 570) closes the popup without finishing the activity, and play then works; (106,
		// 570) finishes it.
		game.tap(427, 570);
		assertNull(game.renderer.quitPopupScreen);
		assertFalse(game.activity.isFinishing());
		game.tap(270, 450);
		assertNotNull(game.renderer.levelSelectionScreen);

		game.pressBack();
		game.tap(106, 570);
		assertTrue(game.activity.isFinishing());
	}
}
