/*
 * Plays levels as a player would through GameDriver, checking wins and stars, misses and stricker
 * counts, each fail case, the success, failed and paused popups with their buttons, sounds and the
 * sound switch, and saved progress. The playing helper swaps a level built by the level helper in
 * for level 0, so each case gets its own layout.
 */
package com.peldedex.marblesdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.peldedex.marblesdynamic.component.play.Stricker;
import com.peldedex.marblesdynamic.component.screen.PopupStar;
import com.peldedex.marblesdynamic.component.screen.Star;
import com.peldedex.marblesdynamic.data.BallData;
import com.peldedex.marblesdynamic.data.BlockData;
import com.peldedex.marblesdynamic.data.BoardData;
import com.peldedex.marblesdynamic.data.LevelData;
import com.peldedex.marblesdynamic.screen.LevelTransitionPopupScreen;
import com.peldedex.marblesdynamic.screen.PlayScreen;
import com.peldedex.marblesdynamic.utils.SoundManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Needs a popup to be showing.
	 */
	private static int popupType(GameDriver game) {
		return game.renderer.levelTransitionPopupScreen.getType();
	}

	private static boolean[] litStars(GameDriver game) {
		// Reads the popup's private stars and reports whether each of the first three is lit.
		PopupStar[] stars = GameDriver.field(game.renderer.levelTransitionPopupScreen, "popupStars");
		return new boolean[] {stars[0].isOn, stars[1].isOn, stars[2].isOn};
	}

	/** Aims and shoots the stricker sideways from its start: it misses every ball. */
	private static void miss(GameDriver game) {
		// The pause keeps the first tap from pairing with an earlier one as a double tap; the pull
		// runs from 150 right of the stricker to level with it, and 150 frames let the shot end.
		game.pause();
		game.tap(271, 751);
		game.tap(271, 751);
		game.drag(421, 861, 421, 751, 12);
		game.frames(150);
	}

	/** A level of one board, with balls given as x, y pairs and one optional block. */
	private static LevelData level(int strickers, float[] block, float... balls) {
		LevelData level = new LevelData();
		level.strickerCount = strickers;
		level.successStars = new int[] {1, 2, 3};
		level.boardData = new BoardData(BoardData.BOARD_SQUARE);
		// Balls come in x, y pairs, so an odd count would throw when balls[i + 1] is read.
		for (int i = 0; i < balls.length; i += 2) {
			level.balls.add(new BallData(balls[i], balls[i + 1], BallData.BALL_WHITE));
		}
		if (block != null) {
			level.blocks.add(new BlockData(block[0], block[1], BlockData.BLOCK_FULL));
		}
		return level;
	}

	private static GameDriver playing(LevelData level) {
		GameDriver game = new GameDriver();
		// Level 0 is unlocked and replaced, so openLevel(0) opens this layout.
		level.isLocked = false;
		game.renderer.dataSource.levels.set(0, level);
		game.openLevel(0);
		return game;
	}

	@Test
	public void levelOneIsWonByOneStraightShot() {
		GameDriver game = new GameDriver();
		List<Integer> stopped = new ArrayList<>();
		// Records each stream id passed to stopSound and still stops it; it replaces the manager
		// before the level opens, so every stop in the level is seen.
		game.renderer.soundManager = new SoundManager(game.activity) {
			@Override
			public void stopSound(int streamID) {
				stopped.add(streamID);
				super.stopSound(streamID);
			}
		};
		game.openLevel(0);
		PlayScreen play = game.renderer.playScreen;
		assertNotNull(play);
		assertEquals(0, game.renderer.levelIndex);
		// The hand animation shows before the first move and is gone after the shot.
		assertNotNull(GameDriver.field(play, "handAnim"));

		game.shoot(271);

		assertNull(GameDriver.field(play, "handAnim"));
		assertEquals(PlayScreen.STATUS_SUCCESS, play.status);
		assertEquals(LevelTransitionPopupScreen.TYPE_SUCCEEDED, popupType(game));
		assertEquals(3, play.successStar);
		assertTrue(game.sounds().wasResourcePlayed(R.raw.marble_hit_sound));
		assertTrue(game.sounds().wasResourcePlayed(R.raw.clapping_sound));
		// Frames let the popup stars light up.
		game.frames(100);
		assertTrue(Arrays.equals(new boolean[] {true, true, true}, litStars(game)));

		// A new driver reads the saved progress: 3 stars on level 0, level 1 unlocked, level 2
		// still locked.
		GameDriver restarted = new GameDriver();
		assertEquals(3, restarted.renderer.dataSource.levels.get(0).starCount);
		assertFalse(restarted.renderer.dataSource.levels.get(1).isLocked);
		assertTrue(restarted.renderer.dataSource.levels.get(2).isLocked);

		// Leaving by the next button at (442, 550) stops exactly the clapping stream, and the same
		// PlayScreen goes on with level 1, running with 3 strickers.
		int clappingStream = GameDriver.field(game.renderer.levelTransitionPopupScreen, "clappingSoundID");
		game.tap(442, 550);
		assertNull(game.renderer.levelTransitionPopupScreen);
		assertEquals(List.of(clappingStream), stopped);
		assertSame(play, game.renderer.playScreen);
		assertEquals(1, game.renderer.levelIndex);
		assertEquals(PlayScreen.STATUS_RUNNING, play.status);
		assertEquals(3, play.totalStrickers);
	}

	@Test
	public void aMissCostsAStrickerAndAWorseReplayKeepsTheBestStars() {
		GameDriver game = new GameDriver();
		game.openLevel(0);
		game.shoot(271);
		// (140, 737) on the success popup replays level 0 in the same PlayScreen.
		game.tap(140, 737);
		PlayScreen play = game.renderer.playScreen;
		assertNull(game.renderer.levelTransitionPopupScreen);
		assertEquals(PlayScreen.STATUS_RUNNING, play.status);

		// Clearing the played list makes the sound checks cover only the miss, which plays the
		// block sound but no marble sound and costs one stricker.
		game.sounds().clearPlayed();
		miss(game);
		assertEquals(2, play.totalStrickers);
		assertTrue(game.sounds().wasResourcePlayed(R.raw.block_hit_sound));
		assertFalse(game.sounds().wasResourcePlayed(R.raw.marble_hit_sound));

		game.shoot(271);
		assertEquals(PlayScreen.STATUS_SUCCESS, play.status);
		// Winning after one miss gives 2 stars and lights two, while the saved count stays at the
		// earlier 3.
		assertEquals(2, play.successStar);
		game.frames(100);
		assertTrue(Arrays.equals(new boolean[] {true, true, false}, litStars(game)));
		assertEquals(3, game.renderer.dataSource.levels.get(0).starCount);
		assertEquals(3, new GameDriver().renderer.dataSource.levels.get(0).starCount);
	}

	@Test
	public void eachFailRuleEndsTheLevelWithTheFailedPopup() {
		// Each layout makes the straight shot from 271 fail: a block beyond the ball, a second
		// ball beyond the first, and two balls side by side 50 apart.
		LevelData[] failing = {
				level(3, new float[] {271, 250}, 271, 400),
				level(3, null, 271, 400, 271, 300),
				level(3, null, 246, 400, 296, 400),
		};
		for (LevelData level : failing) {
			GameDriver game = playing(level);
			game.shoot(271);
			assertEquals(PlayScreen.STATUS_FAILED, game.renderer.playScreen.status);
			assertEquals(LevelTransitionPopupScreen.TYPE_FAILED, popupType(game));
		}

		// With one stricker, a miss leaves none and fails the level.
		GameDriver game = playing(level(1, null, 271, 400));
		miss(game);
		assertEquals(0, game.renderer.playScreen.totalStrickers);
		assertEquals(LevelTransitionPopupScreen.TYPE_FAILED, popupType(game));
	}

	@Test
	public void failedPopupReplaysOrLeaves() {
		GameDriver game = playing(level(3, new float[] {271, 250}, 271, 400));
		PlayScreen play = game.renderer.playScreen;
		game.shoot(271);
		// (276, 724) replays in the same PlayScreen, putting back the one ball that was there.
		game.tap(276, 724);
		assertNull(game.renderer.levelTransitionPopupScreen);
		assertSame(play, game.renderer.playScreen);
		assertEquals(PlayScreen.STATUS_RUNNING, play.status);
		assertEquals(1, GameDriver.<List<?>>field(play, "ballList").size());

		game.shoot(271);
		// (440, 592) leads to the selection and (104, 592) to the start screen.
		game.tap(440, 592);
		assertNull(game.renderer.playScreen);
		assertNotNull(game.renderer.levelSelectionScreen);

		game.tap(85, 275);
		// On reopening level 0, no hand animation is shown.
		assertNull(GameDriver.field(game.renderer.playScreen, "handAnim"));
		game.shoot(271);
		game.tap(104, 592);
		assertNull(game.renderer.playScreen);
		assertNotNull(game.renderer.startScreen);
	}

	@Test
	public void pauseHoldsTheGameAndItsPopupResumesReplaysOrLeaves() {
		GameDriver game = new GameDriver();
		game.openLevel(0);
		PlayScreen play = game.renderer.playScreen;
		// Dragging the stricker to 211 removes the hand animation.
		game.drag(271, 751, 211, 751, 8);
		assertNull(GameDriver.field(play, "handAnim"));

		// (467, 62) pauses; (271, 454) resumes with the stricker where the drag left it.
		game.tap(467, 62);
		assertEquals(PlayScreen.STATUS_PAUSE, play.status);
		assertEquals(LevelTransitionPopupScreen.TYPE_PAUSED, popupType(game));
		game.frames(10);
		game.tap(271, 454);
		assertNull(game.renderer.levelTransitionPopupScreen);
		assertSame(play, game.renderer.playScreen);
		assertEquals(PlayScreen.STATUS_RUNNING, play.status);
		Stricker stricker = GameDriver.field(play, "stricker");
		assertEquals(211f, stricker.position.x, 0.01f);

		game.tap(467, 62);
		// (435, 588) replays, putting the stricker back at its start (271, 751).
		game.tap(435, 588);
		stricker = GameDriver.field(play, "stricker");
		assertEquals(new PointF(271, 751), stricker.position);
		assertEquals(PlayScreen.STATUS_RUNNING, play.status);

		game.tap(467, 62);
		// (271, 737) leads to the selection, and (110, 588) on a second pause leads to the start
		// screen.
		game.tap(271, 737);
		assertNotNull(game.renderer.levelSelectionScreen);
		game.tap(85, 275);
		game.tap(467, 62);
		game.tap(110, 588);
		assertNull(game.renderer.playScreen);
		assertNotNull(game.renderer.startScreen);
	}

	@Test
	public void noSoundPlaysWhenSoundIsOff() {
		GameDriver game = new GameDriver();
		// Sound is switched off in settings and the panel closed before a miss and a win, and
		// neither plays any of the three sounds.
		game.tap(270, 650);
		game.tap(170, 480);
		game.tap(270, 850);
		game.openLevel(0);
		miss(game);
		game.shoot(271);

		assertEquals(PlayScreen.STATUS_SUCCESS, game.renderer.playScreen.status);
		assertFalse(game.sounds().wasResourcePlayed(R.raw.block_hit_sound));
		assertFalse(game.sounds().wasResourcePlayed(R.raw.marble_hit_sound));
		assertFalse(game.sounds().wasResourcePlayed(R.raw.clapping_sound));
	}

	@Test
	public void aStarMadeAfterClearDrawsEvenWhenClearedStarsGoLater() {
		GameDriver game = new GameDriver();
		// There is no assertion: the test passes if a star made after Star.clear can be drawn and
		// destroyed, after an older star made before the clear has been destroyed, without
		// throwing.
		Star cleared = new Star(game.renderer, true);
		Star.clear();
		cleared.destroy();

		Star star = new Star(game.renderer, true);
		star.draw(game.renderer);
		star.destroy();
	}
}
