package com.peldedex.marblesdynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.component.screen.Star;
import com.peldedex.marblesdynamic.data.DataSource;
import com.peldedex.marblesdynamic.data.TextureSource;
import com.peldedex.marblesdynamic.screen.CreditScreen;
import com.peldedex.marblesdynamic.screen.InstructionScreen;
import com.peldedex.marblesdynamic.screen.LevelSelectionScreen;
import com.peldedex.marblesdynamic.screen.LevelTransitionPopupScreen;
import com.peldedex.marblesdynamic.screen.PlayScreen;
import com.peldedex.marblesdynamic.screen.QuitPopupScreen;
import com.peldedex.marblesdynamic.screen.SettingPopupScreen;
import com.peldedex.marblesdynamic.screen.StartScreen;
import com.peldedex.marblesdynamic.utils.SoundManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Owns the GL program, the textures, the saved data and the sounds, and runs the screens: one
 * main screen at a time, with the settings, level transition and quit popups over it. Each frame
 * updates the screen on top and then draws from the bottom up. Touches go to the screen on top.
 * The game space is 540x960 with (0,0) at the top left and y growing down.
 */
public class GL2GameSurfaceRenderer implements GLSurfaceView.Renderer {

	private static final String TAG = "GL2GameSurfaceRenderer";
	public static final float GAME_WIDTH = 540f;
	public static final float GAME_HEIGHT = 960f;
	private static final String MORE_GAMES_URI = "market://search?q=marbles&c=apps";

	private static final String VERTEX_SHADER =
			"uniform mat4 u_VPMatrix;\n" +
			"attribute vec4 a_position;\n" +
			"attribute vec2 a_texCoords;\n" +
			"varying vec2 v_texCoords;\n" +
			"void main() {\n" +
			"  gl_Position = u_VPMatrix * a_position;\n" +
			"  v_texCoords = a_texCoords;\n" +
			"}\n";
	// Bitmaps are uploaded with premultiplied alpha, so the whole colour is scaled by u_alpha.
	private static final String FRAGMENT_SHADER =
			"precision mediump float;\n" +
			"uniform sampler2D u_texId;\n" +
			"uniform float u_alpha;\n" +
			"varying vec2 v_texCoords;\n" +
			"void main() {\n" +
			"  gl_FragColor = texture2D(u_texId, v_texCoords) * u_alpha;\n" +
			"}\n";

	public Context context;
	public TextureSource textureSource;
	public DataSource dataSource;
	public SoundManager soundManager;

	public int iProgId;
	public int iPosition;
	public int iTexCoords;
	public int iVPMatrix;
	public int iTexLoc;
	public int iAlpha;

	public float[] m_fProjMatrix = new float[16];
	public float[] m_fViewMatrix = new float[16];
	public float[] m_fVPMatrix = new float[16];
	public float[] m_fIdentity = new float[16];

	public int levelIndex = 0;
	public int playScreenObjectCount = 0;
	/**
	 * PlayScreen shows the tutorial hand on the first PlayScreen of level 1 while this is set.
	 */
	public boolean toShowAnim = true;

	private float screenWidth = GAME_WIDTH;
	private float screenHeight = GAME_HEIGHT;
	private boolean isTextureLoaded = false;

	StartScreen startScreen;
	SettingPopupScreen settingPopupScreen;
	InstructionScreen instructionScreen;
	CreditScreen creditScreen;
	LevelSelectionScreen levelSelectionScreen;
	PlayScreen playScreen;
	LevelTransitionPopupScreen levelTransitionPopupScreen;
	QuitPopupScreen quitPopupScreen;

	public GL2GameSurfaceRenderer(Context context) {
		this.context = context;
		textureSource = new TextureSource(context);
		dataSource = new DataSource(context);
		soundManager = new SoundManager(context);

		// The eye looks down +z, so world x runs right to left: the game's x, negated by every
		// draw, shows left to right, and world y from -960 at the bottom to 0 at the top.
		Matrix.setLookAtM(m_fViewMatrix, 0, 0f, 0f, -3f, 0f, 0f, 0f, 0f, 1f, 0f);
		Matrix.orthoM(m_fProjMatrix, 0, 0f, GAME_WIDTH, -GAME_HEIGHT, 0f, 1f, 10f);
	}

	/**
	 * Runs for the first surface and for every new one after a pause, whose GL context has lost
	 * the program and textures: both are built again, and the start screen is shown the first time.
	 */
	@Override
	public synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0f, 0f, 0f, 1f);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		iProgId = createProgram();
		iPosition = GLES20.glGetAttribLocation(iProgId, "a_position");
		iTexCoords = GLES20.glGetAttribLocation(iProgId, "a_texCoords");
		iVPMatrix = GLES20.glGetUniformLocation(iProgId, "u_VPMatrix");
		iTexLoc = GLES20.glGetUniformLocation(iProgId, "u_texId");
		iAlpha = GLES20.glGetUniformLocation(iProgId, "u_alpha");
		GLES20.glUseProgram(iProgId);
		GLES20.glEnableVertexAttribArray(iPosition);
		GLES20.glEnableVertexAttribArray(iTexCoords);

		if (isTextureLoaded) {
			textureSource.destroyAllTextures();
		}
		textureSource.loadCommonTextures();
		textureSource.loadStartScreenTextures();
		textureSource.loadSettingPopupScreenTextures();
		textureSource.loadInstructionScreenTextures();
		textureSource.loadCreditScreenTextures();
		textureSource.loadLevelSelectionScreenTextures();
		textureSource.loadPlayScreenTextures();
		textureSource.loadLevelTransitionPopupScreenTextures();
		textureSource.loadQuitPopupScreenTextures();
		Star.loadStaticTexture(this);

		if (!isTextureLoaded) {
			isTextureLoaded = true;
			startScreen = new StartScreen(this);
		}
	}

	private int createProgram() {
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(program);
		return program;
	}

	private int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] compiled = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
		if (compiled[0] == 0) {
			Log.e(TAG, GLES20.glGetShaderInfoLog(shader));
		}
		return shader;
	}

	@Override
	public synchronized void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		screenWidth = width;
		screenHeight = height;
	}

	@Override
	public synchronized void onDrawFrame(GL10 gl) {
		update();

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		if (startScreen != null) {
			startScreen.draw(this);
			if (settingPopupScreen != null) {
				settingPopupScreen.draw(this);
			}
		} else if (instructionScreen != null) {
			instructionScreen.draw(this);
		} else if (creditScreen != null) {
			creditScreen.draw(this);
		} else if (levelSelectionScreen != null) {
			levelSelectionScreen.draw(this);
		} else if (playScreen != null) {
			playScreen.draw(this);
			if (levelTransitionPopupScreen != null) {
				levelTransitionPopupScreen.draw(this);
			}
		}
		if (quitPopupScreen != null) {
			quitPopupScreen.draw(this);
		}
	}

	/**
	 * Only the screen on top runs: while the quit popup shows, the screen below waits.
	 */
	private void update() {
		if (quitPopupScreen != null) {
			quitPopupScreen.update();
			if (quitPopupScreen.isYesButtonPressed) {
				((Activity) context).finish();
			} else if (quitPopupScreen.isNoButtonPressed) {
				quitPopupScreen.destroy();
				quitPopupScreen = null;
			}
		} else if (startScreen != null) {
			updateStartScreen();
		} else if (instructionScreen != null) {
			instructionScreen.update();
			if (instructionScreen.isBackButtonPressed) {
				instructionScreen.destroy();
				instructionScreen = null;
				startScreen = new StartScreen(this);
			}
		} else if (creditScreen != null) {
			creditScreen.update();
			if (creditScreen.isBackButtonPressed) {
				creditScreen.destroy();
				creditScreen = null;
				startScreen = new StartScreen(this);
			}
		} else if (levelSelectionScreen != null) {
			updateLevelSelectionScreen();
		} else if (playScreen != null) {
			updatePlayScreen();
		}
	}

	private void updateStartScreen() {
		if (settingPopupScreen != null) {
			settingPopupScreen.update();
			if (settingPopupScreen.isCreditButtonPressed) {
				settingPopupScreen.destroy();
				settingPopupScreen = null;
				startScreen.destroy();
				startScreen = null;
				creditScreen = new CreditScreen(this);
			} else if (settingPopupScreen.isClosed) {
				settingPopupScreen.destroy();
				settingPopupScreen = null;
			}
			return;
		}
		startScreen.update();
		if (startScreen.isPlayButtonPressed) {
			startScreen.destroy();
			startScreen = null;
			levelSelectionScreen = new LevelSelectionScreen(this, dataSource.levels);
		} else if (startScreen.isInstructionButtonPressed) {
			startScreen.destroy();
			startScreen = null;
			instructionScreen = new InstructionScreen(this);
		} else if (startScreen.isSettingButtonPressed) {
			settingPopupScreen = new SettingPopupScreen(this);
		} else if (startScreen.isMoreGamesButtonPressed) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URI)));
		}
	}

	private void updateLevelSelectionScreen() {
		levelSelectionScreen.update();
		if (levelSelectionScreen.isBackButtonPressed) {
			levelSelectionScreen.destroy();
			levelSelectionScreen = null;
			startScreen = new StartScreen(this);
		} else if (levelSelectionScreen.getSelectedLevelIndex() != -1) {
			levelIndex = levelSelectionScreen.getSelectedLevelIndex();
			levelSelectionScreen.destroy();
			levelSelectionScreen = null;
			playScreen = new PlayScreen(this);
			playScreen.loadLevel(dataSource.levels.get(levelIndex));
		}
	}

	/**
	 * A finished, failed or paused game raises its popup once; the play screen stands still under
	 * it because it only runs while its status is STATUS_RUNNING.
	 */
	private void updatePlayScreen() {
		if (levelTransitionPopupScreen != null) {
			updateLevelTransitionPopupScreen();
			return;
		}
		playScreen.update();
		switch (playScreen.getStatus()) {
			case PlayScreen.STATUS_SUCCESS:
				dataSource.saveLevelStar(levelIndex, playScreen.successStar);
				dataSource.saveLastOpenLevelIndex(Math.min(levelIndex + 1, dataSource.levels.size() - 1));
				levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_SUCCEEDED, levelIndex, playScreen.successStar);
				break;
			case PlayScreen.STATUS_FAILED:
				levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_FAILED, levelIndex, 0);
				break;
			case PlayScreen.STATUS_PAUSE:
				levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_PAUSED, levelIndex, 0);
				break;
		}
	}

	private void updateLevelTransitionPopupScreen() {
		LevelTransitionPopupScreen popup = levelTransitionPopupScreen;
		popup.update();
		if (!(popup.isRefreshButtonClicked || popup.isNextButtonClicked || popup.isLevelButtonClicked
				|| popup.isHomeButtonClicked || popup.isPlayButtonClicked)) {
			return;
		}
		popup.destroy();
		levelTransitionPopupScreen = null;

		if (popup.isPlayButtonClicked) {
			playScreen.resume();
		} else if (popup.isRefreshButtonClicked || (popup.isNextButtonClicked && levelIndex + 1 < dataSource.levels.size())) {
			if (popup.isNextButtonClicked) {
				levelIndex++;
			}
			playScreen.reset();
			playScreen.loadLevel(dataSource.levels.get(levelIndex));
		} else {
			playScreen.destroy();
			playScreen = null;
			if (popup.isHomeButtonClicked) {
				startScreen = new StartScreen(this);
			} else {
				levelSelectionScreen = new LevelSelectionScreen(this, dataSource.levels);
			}
		}
	}

	/**
	 * Called from the UI thread; touches change only the screens' own state, under the same lock
	 * as the frame.
	 */
	public synchronized void onTouchEvent(MotionEvent event) {
		if (quitPopupScreen != null) {
			quitPopupScreen.onTouchEvent(event);
		} else if (settingPopupScreen != null) {
			settingPopupScreen.onTouchEvent(event);
		} else if (startScreen != null) {
			startScreen.onTouchEvent(event);
		} else if (instructionScreen != null) {
			instructionScreen.onTouchEvent(event);
		} else if (creditScreen != null) {
			creditScreen.onTouchEvent(event);
		} else if (levelSelectionScreen != null) {
			levelSelectionScreen.onTouchEvent(event);
		} else if (levelTransitionPopupScreen != null) {
			levelTransitionPopupScreen.onTouchEvent(event);
		} else if (playScreen != null) {
			playScreen.onTouchEvent(event);
		}
	}

	/**
	 * The back key: the quit popup opens over whatever shows.
	 */
	public synchronized void showQuitPopup() {
		if (isTextureLoaded && quitPopupScreen == null) {
			quitPopupScreen = new QuitPopupScreen(this);
		}
	}

	/**
	 * Maps a point on the view to the 540x960 game space.
	 */
	public PointF getScaledTouchLocation(float x, float y) {
		return new PointF(x * GAME_WIDTH / screenWidth, y * GAME_HEIGHT / screenHeight);
	}
}
