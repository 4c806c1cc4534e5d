/*
 * Shows a yes/no quit confirmation over its own background. Releases are passed to both buttons in
 * onTouchEvent; update then turns the buttons' touched state into the public isYesButtonPressed
 * and isNoButtonPressed flags and turns off further input after either press.
 */
package com.peldedex.marblesdynamic.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.component.screen.Background;
import com.peldedex.marblesdynamic.component.screen.Button;
import com.peldedex.marblesdynamic.data.TextureSource;

public class QuitPopupScreen {

    public boolean isYesButtonPressed = false;
    public boolean isNoButtonPressed = false;
    public boolean enabled = false;
    private GL2GameSurfaceRenderer renderer;
    private Background bg;
    private Button yesButton;
    private Button noButton;
    private static final String TAG = "QuitPopupScreen";


    public QuitPopupScreen(GL2GameSurfaceRenderer renderer) {
        this.renderer = renderer;

        bg = new Background(renderer, 0, new PointF(0,0), renderer.textureSource.quitPopupScreenTextures[TextureSource.QUIT_POPUP_SCREEN_BG]);
        yesButton = new Button(renderer, 2, new PointF(56,520), renderer.textureSource.quitPopupScreenTextures[TextureSource.YES_BUTTON]);
        noButton = new Button(renderer, 2, new PointF(377,520), renderer.textureSource.quitPopupScreenTextures[TextureSource.NO_BUTTON]);
        enabled = true;
    }



    /**
     * Both flags are cleared at the start of every call, so they show only the buttons' touched
     * state as of this call.
     */
    public void update() {


        isYesButtonPressed = false;
        isNoButtonPressed = false;

        if(yesButton.getIsTouched()){
            isYesButtonPressed = true;
            enabled = false;
            yesButton.update();
        }
        if(noButton.getIsTouched()){
            isNoButtonPressed = true;
            enabled = false;
            noButton.update();
        }
    }

    public void draw(GL2GameSurfaceRenderer renderer) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1f(renderer.iAlpha, 1.0f);
        bg.draw(renderer);
        yesButton.draw(renderer);
        noButton.draw(renderer);
    }

    /**
     * A press counts only on release, and nothing reaches the buttons once a press has disabled
     * the screen.
     */
    public void onTouchEvent(MotionEvent event) {
        if (enabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    PointF touchDown = renderer.getScaledTouchLocation(event.getX(),event.getY());
                    yesButton.onTouchEvent(touchDown);
                    noButton.onTouchEvent(touchDown);
                    break;
            }
        }
    }

    /**
     * Releases the sprites built in the constructor; the screen cannot be drawn afterwards.
     */
    public void destroy() {
        bg.destroy();
        yesButton.destroy();
        noButton.destroy();


    }

}
