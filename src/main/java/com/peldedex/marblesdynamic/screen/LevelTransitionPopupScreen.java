/*
 * Shows one popup for a level in three variants: a win screen with earned stars and clapping, a
 * loss screen with a crying girl, and a pause screen, each built from background, text,
 * level-number and button components. The constructor builds only what its type needs, and update,
 * draw, onTouchEvent and destroy switch on the same type. onTouchEvent hands scaled release points
 * to the buttons; update then polls them, raises one public click flag and clears enabled so later
 * touches are dropped. The owner reads those flags after update and calls destroy to release
 * components and stop the clapping sound.
 */
package com.peldedex.marblesdynamic.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.component.play.Girl;
import com.peldedex.marblesdynamic.component.screen.Background;
import com.peldedex.marblesdynamic.component.screen.Button;
import com.peldedex.marblesdynamic.component.screen.PopStar;
import com.peldedex.marblesdynamic.component.screen.PopupLevelNum;
import com.peldedex.marblesdynamic.component.screen.PopupStar;
import com.peldedex.marblesdynamic.component.screen.Star;
import com.peldedex.marblesdynamic.component.screen.TxtBackground;
import com.peldedex.marblesdynamic.data.TextureSource;

import java.util.ArrayList;

/**
 * Holds one popup for its whole life; type is set only in the constructor, so the set of
 * components each method touches never changes.
 */
public class LevelTransitionPopupScreen {

    private static final String TAG = "LevelTransitionPopupScreen";
    private GL2GameSurfaceRenderer renderer;
    public static final int TYPE_SUCCEEDED = 1;
    public static final int TYPE_FAILED = 2;
    public static final int TYPE_PAUSED = 3;

    private PointF position = new PointF(144, 105);
    private int type;
    /**
     * Public click results set by update for the button it accepted; update clears them at its
     * start, so each one stays true only until the next update call.
     */
    public boolean isLevelButtonClicked = false;
    public boolean isRefreshButtonClicked = false;
    public boolean isNextButtonClicked = false;
    public boolean isPlayButtonClicked = false;
    public boolean isHelpButtonClicked = false;
    public boolean isHomeButtonClicked = false;
    /**
     * True from the end of construction until update accepts a click; onTouchEvent drops every
     * event while it is false.
     */
    public boolean enabled = false;
    private Background background;
    private TxtBackground wowTxt;
    private TxtBackground txtCompleted;
    private TxtBackground txtFailed;
    private TxtBackground oppsTxt;
    private TxtBackground txtPaused;
    /**
     * Star placeholders for the win variant only; slot i sits at x = 120 + 90 * i and is lit by
     * update when the matching pop animation finishes.
     */
    private PopupStar[] popupStars = new PopupStar[3];
    private PopupLevelNum popupLevelNum;
    private Button levelButton;
    private Button refreshButton;
    private Button nextButton;
    private Button playButton;
    private Button homeButton;
    private Girl girl;
    private int womenCryingID;
    /**
     * Set only in the win branch of the constructor; destroy uses it to decide whether to stop the
     * clapping sound.
     */
    private boolean isSucceeded = false;

    /**
     * levelIndex must be 0 to 49, the length of levelTextureID, or the lookup throws
     * ArrayIndexOutOfBoundsException. star is kept for update. type should be one of the three
     * TYPE_ constants, because any other value builds no level number, texts or buttons while
     * enabled is still set.
     */
    public LevelTransitionPopupScreen(GL2GameSurfaceRenderer renderer,int type,int levelIndex,int star){
        this.renderer = renderer;
        this.type = type;
        this.star = star;
        background = new Background(renderer,0,new PointF(0,0),renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_TRANSITION_POPUP_SCREEN_BG]);
        // Entry i is LEVEL_NUM_(i + 1) for i from 0 to 47, and the last two entries reuse
        // LEVEL_NUM_6.
        int[] levelTextureID = new int[]{
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_1],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_2],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_3],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_4],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_5],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_7],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_8],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_9],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_10],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_11],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_12],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_13],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_14],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_15],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_16],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_17],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_18],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_19],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_20],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_21],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_22],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_23],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_24],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_25],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_26],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_27],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_28],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_29],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_30],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_31],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_32],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_33],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_34],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_35],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_36],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_37],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_38],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_39],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_40],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_41],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_42],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_43],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_44],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_45],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_46],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_47],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_48],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6]};
        switch (type) {
            case TYPE_SUCCEEDED:
                if (renderer.dataSource.getIsSoundOn()) {
                    // The sound starts only when dataSource reports sound on; its handle goes into
                    // clappingSoundID so destroy can pass it to stopSound.
                    clappingSoundID = renderer.soundManager.playSound(renderer.soundManager.clappingSoundID, true, 1.0f);                }
                isSucceeded = true;
                for (int i = 0; i < 3; i++) {
                    // Three placeholders at x = 120, 210 and 300, y = 228; update spawns pop
                    // animations at the same points, which lets it map a finished animation back
                    // to its slot.
                    popupStars[i] = new PopupStar(renderer, new PointF(120 + i * 90, 228), false);
                }
                girl = new Girl(renderer, new PointF(300, 600));

                // levelIndex is zero-based, so index 0 picks the LEVEL_NUM_1 texture.
                popupLevelNum = new PopupLevelNum(renderer, new PointF(210, 340), levelTextureID[levelIndex]);
                txtCompleted = new TxtBackground(renderer, 1, new PointF(100, 400), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                wowTxt = new TxtBackground(renderer, 0, new PointF(22, 143), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.TXT_WOW]);
                refreshButton = new Button(renderer, 2, new PointF(90, 687), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.NO_BUTTON]);
                nextButton = new Button(renderer, 2, new PointF(392, 500), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.NEXT_BUTTON]);
                homeButton = new Button(renderer, 2, new PointF(50, 500), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.HOME_BUTTON]);
                levelButton = new Button(renderer, 2, new PointF(352, 687), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_BUTTON]);


                break;
            case TYPE_FAILED:
                popupLevelNum = new PopupLevelNum(renderer, new PointF(210, 260), levelTextureID[levelIndex]);
                girl = new Girl(renderer, new PointF(297, 550));
                // Only the loss variant switches the girl to crying; the win variant leaves her as
                // constructed.
                girl.crying();
                txtFailed = new TxtBackground(renderer, 1, new PointF(143, 340), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.TXT_LEVEL_FAILED]);
                oppsTxt = new TxtBackground(renderer, 0, new PointF(22, 120), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.TXT_OPPS]);
                refreshButton = new Button(renderer, 2, new PointF(226, 674), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.NO_BUTTON]);
                levelButton = new Button(renderer,  2, new PointF(390, 542), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_BUTTON]);
                homeButton = new Button(renderer, 2, new PointF(54, 542), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.HOME_BUTTON]);
                break;
            case TYPE_PAUSED:
                popupLevelNum = new PopupLevelNum(renderer, new PointF(210, 290), levelTextureID[levelIndex]);
                txtPaused = new TxtBackground(renderer, 1, new PointF(112, 165), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.TXT_PAUSED]);
                playButton = new Button(renderer, 2, new PointF(221, 404), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_TRANSITION_SCREEN_PLAY_BUTTON]);
                levelButton = new Button(renderer, 2, new PointF(221, 687), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_BUTTON]);
                homeButton = new Button(renderer, 2, new PointF(60, 538), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.HOME_BUTTON]);
                refreshButton = new Button(renderer, 2, new PointF(385, 538), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.NO_BUTTON]);
                break;
        }
        // Set last and for every type, so onTouchEvent accepts touches only once construction has
        // finished.
        enabled = true;
    }

    public int getType() {
        return type;
    }

    public void update(){
        // Flags are reset before the buttons are polled, so a caller must read them after the
        // update that set them and before the next one.
        isLevelButtonClicked = false;
        isRefreshButtonClicked = false;
        isNextButtonClicked = false;
        isPlayButtonClicked = false;
        isHomeButtonClicked = false;

        counter++;
        switch (type){
            case TYPE_SUCCEEDED:
                // earned stars pop in one after another at frames 20, 40 and 60
                starCreateCounter++;
                for(int i = 0; i < 3; i++){
                    // Only slots with index below star get a pop animation: star 2 gives
                    // animations at frames 20 and 40, star 3 or more gives all three, and star 0
                    // or less gives none. The == comparisons make each one appear once.
                    if(i < star){
                        if (i == 0 && starCreateCounter == 20){
                            PopStar popStar = new PopStar(renderer,new PointF(120,228),true);
                            popStarList.add(popStar);
                        }
                        if (i == 1 && starCreateCounter == 40){
                            PopStar popStar = new PopStar(renderer,new PointF(210,228),true);
                            popStarList.add(popStar);
                        }
                        if (i == 2 && starCreateCounter == 60){
                            PopStar popStar = new PopStar(renderer,new PointF(300,228),true);
                            popStarList.add(popStar);
                        }

                    }
                }
                girl.update();
                // A PopStar is destroyed and dropped once its currentFrameIndex moves past 0,
                // leaving the placeholder under it lit. Removing at i shifts the next star into
                // slot i, so that star is not updated until the next frame.
                for (int i = 0; i < popStarList.size(); i++) {
                    PopStar star = popStarList.get(i);
                    star.update();
                    if (star.currentFrameIndex>0) {
                        // The slot comes from the animation's x: (210 - 120) / 90 = 1 and (300 -
                        // 120) / 90 = 2; Math.round turns the float quotient into an index.
                        popupStars[Math.round((star.position.x - 120) / 90)].isOn = true;
                        popStarList.get(i).destroy();
                        popStarList.remove(i);
                    }
                }

                // Buttons are polled in a fixed order and the first one touched wins: its flag is
                // raised, enabled is cleared, its own update runs, and break leaves the whole
                // switch, so later buttons are not checked this frame.
                if(refreshButton.getIsTouched()){
                    isRefreshButtonClicked = true;
                    enabled =false;
                    refreshButton.update();
                    break;
                }
                if(nextButton.getIsTouched()){
                    isNextButtonClicked = true;
                    enabled =false;
                    nextButton.update();
                    break;
                }

                if(levelButton.getIsTouched()){
                    isLevelButtonClicked = true;
                    enabled =false;
                    levelButton.update();
                    break;
                }

                if(homeButton.getIsTouched()){
                    isHomeButtonClicked = true;
                    enabled = false;
                    homeButton.update();
                }
                break;
            // No star animation here; only the girl animates before the buttons are polled in the
            // order refresh, home, level.
            case TYPE_FAILED:
                girl.update();
                if(refreshButton.getIsTouched()){
                    isRefreshButtonClicked = true;
                    enabled =false;
                    refreshButton.update();
                    break;
                }
                if(homeButton.getIsTouched()){
                    isHomeButtonClicked = true;
                    enabled =false;
                    homeButton.update();
                    break;
                }
                if(levelButton.getIsTouched()){
                    isLevelButtonClicked = true;
                    enabled =false;
                    levelButton.update();
                    break;
                }
                break;
            // The pause variant has no girl, so only the buttons are polled, level first and play
            // last.
            case TYPE_PAUSED:
                if(levelButton.getIsTouched()){
                    isLevelButtonClicked = true;
                    enabled =false;
                    levelButton.update();
                    break;
                }
                if(refreshButton.getIsTouched()){
                    isRefreshButtonClicked = true;
                    enabled =false;
                    refreshButton.update();
                    break;
                }
                if(homeButton.getIsTouched()){
                    isHomeButtonClicked = true;
                    enabled =false;
                    homeButton.update();
                    break;
                }
                if(playButton.getIsTouched()){
                    isPlayButtonClicked = true;
                    enabled =false;
                    playButton.update();
                    break;
                }
                break;
        }
    }

    private int counter = 0;
    private ArrayList<PopupStar> starList = new ArrayList<>();
    /**
     * Active pop animations, added by update in the win variant and removed either when each
     * finishes or in destroy.
     */
    private ArrayList<PopStar> popStarList = new ArrayList<>();
    /**
     * Earned star count from the constructor; it is compared with slot indexes 0 to 2, so values
     * above 3 act like 3.
     */
    private int star;
    /**
     * Star animation counter shared by update and createFlashingStar; update compares it with the
     * exact values 20, 40 and 60.
     */
    private int starCreateCounter = 0;
    /**
     * Handle returned by playSound in the constructor and passed to stopSound in destroy.
     */
    private int clappingSoundID;

    /**
     * Spawns pop animations above the popup at y = -100 on every call once the shared counter
     * passes a threshold. With star = 3, calls 11 to 20 add one animation each at x = 150, calls
     * 21 to 30 add two, and call 31 adds three and resets the counter to 0. With star below 3 the
     * reset is never reached, so the counter keeps rising.
     */
    private void createFlashingStar() {
        starCreateCounter++;
        for(int i = 0; i < 3; i++) {
            if(i < star){
                if(i == 0 && starCreateCounter > 10){
                    PopStar popStar = new PopStar(renderer,new PointF(150,-100),true);
                    popStarList.add(popStar);
                }
                if(i == 1 && starCreateCounter > 20){
                    PopStar popStar = new PopStar(renderer,new PointF(220,-100),true);
                    popStarList.add(popStar);
                }
                if(i == 2 && starCreateCounter > 30){
                    PopStar popStar = new PopStar(renderer,new PointF(290,-100),true);
                    popStarList.add(popStar);
                    starCreateCounter = 0;
                }
            }
        }
    }

    /**
     * Builds five Star objects on a circle of radius 15 around (180, 200), each scaled to 0.02 and
     * moving outward from the centre.
     */
    private void createFallingStar() {
        for (int i = 0; i < 5; i++) {
            Star star = new Star(renderer, true);
            // angle is drawn from [90, 180) degrees and multiplied by i below, so star 0 always
            // sits at angle 0 and the others spread over less than 4 * 180 = 720 degrees.
            double angle = Math.random()*90 + 90;
            float x = (float) (i*angle*Math.PI/180);
            // Worked case: i = 0 gives x = 0, so px = 15, py = 0 and the star starts at (195,
            // 200).
            float px = (float)(15 *Math.cos(x));
            float py = (float)(15 *Math.sin(x));
            star.position.x = 180 + px;
            star.position.y = 200 + py;
            // Velocity keeps the offset's direction from the centre but scales x by 1/7 and y by
            // 1/6, so the i = 0 star gets velocity (15/7 ≈ 2.14, 0).
            star.velocity.x = px/7;
            star.velocity.y = py/6;
            star.scale.x = 0.02f;
            star.scale.y = 0.02f;
        }
    }


    /**
     * Draws the shared background and level number first, then the variant's components in a fixed
     * order; for a win the placeholders are drawn before the active pop animations and the girl
     * last.
     */
    public void draw(GL2GameSurfaceRenderer renderer){
        // Texture unit 0 is selected and the alpha uniform is set to 1 before any component draws,
        // so an alpha left by an earlier draw call does not carry into the popup.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1f(renderer.iAlpha, 1f);
        background.draw(renderer);
        popupLevelNum.draw(renderer);
        switch (type){
            case TYPE_SUCCEEDED:
                for(int i = 0; i < 3; i++){
                    popupStars[i].draw(renderer);
                }
                for (int i = 0; i < popStarList.size(); i++) {
                    popStarList.get(i).draw(renderer);
                }
                wowTxt.draw(renderer);
                txtCompleted.draw(renderer);
                levelButton.draw(renderer);
                homeButton.draw(renderer);
                refreshButton.draw(renderer);
                nextButton.draw(renderer);
                girl.draw(renderer);

                break;
            case TYPE_FAILED:
                txtFailed.draw(renderer);
                oppsTxt.draw(renderer);
                refreshButton.draw(renderer);
                levelButton.draw(renderer);
                homeButton.draw(renderer);
                girl.draw(renderer);
                break;
            case TYPE_PAUSED:
                txtPaused.draw(renderer);
                levelButton.draw(renderer);
                homeButton.draw(renderer);
                refreshButton.draw(renderer);
                playButton.draw(renderer);
                break;
        }
    }

    /**
     * Ignored once enabled is cleared, so after update has accepted one click no further touches
     * reach the buttons.
     */
    public void onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return;
        }
        // Only ACTION_UP is matched; down, move and secondary-pointer events fall through, so a
        // button registers on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Raw screen coordinates are converted by the renderer into the space the
                // component positions use.
                PointF point = renderer.getScaledTouchLocation(event.getX(), event.getY());
                switch (type){
                    case TYPE_SUCCEEDED:
                        // Each button gets the same point and decides for itself whether it was
                        // hit; nothing acts on the result until update next calls getIsTouched.
                        levelButton.onTouchEvent(point);
                        homeButton.onTouchEvent(point);
                        refreshButton.onTouchEvent(point);
                        nextButton.onTouchEvent(point);
                        break;
                    case TYPE_FAILED:
                        refreshButton.onTouchEvent(point);
                        levelButton.onTouchEvent(point);
                        homeButton.onTouchEvent(point);
                        break;
                    case TYPE_PAUSED:
                        levelButton.onTouchEvent(point);
                        homeButton.onTouchEvent(point);
                        refreshButton.onTouchEvent(point);
                        playButton.onTouchEvent(point);
                        break;
                }
                break;
        }
    }

    /**
     * Releases the background, level number and the variant's texts, buttons and stars, switching
     * on type just as the constructor did.
     */
    public void destroy(){
        // Stops the clapping sound only for the win variant, the only one whose constructor can
        // start it.
        if (isSucceeded) {
            renderer.soundManager.stopSound(clappingSoundID);
        }
        background.destroy();
        popupLevelNum.destroy();
        switch (type){
            case TYPE_SUCCEEDED:
                // Placeholders are destroyed and their slots nulled; pop animations still in
                // flight are then destroyed from the front until the list is empty.
                for(int i = 0; i < 3; i++){
                    popupStars[i].destroy();
                    popupStars[i] = null;
                }
                while(popStarList.size()>0){
                    popStarList.get(0 ).destroy();
                    popStarList.remove(0);
                }
                wowTxt.destroy();
                txtCompleted.destroy();
                levelButton.destroy();
                homeButton.destroy();
                refreshButton.destroy();
                nextButton.destroy();

                break;
            case TYPE_FAILED:
                txtFailed.destroy();
                oppsTxt.destroy();
                refreshButton.destroy();
                levelButton.destroy();
                homeButton.destroy();
                break;
            case TYPE_PAUSED:
                txtPaused.destroy();
                playButton.destroy();
                levelButton.destroy();
                homeButton.destroy();
                refreshButton.destroy();
                break;
        }

    }

    public void reloadTexture(GL2GameSurfaceRenderer renderer) {
    }
}
