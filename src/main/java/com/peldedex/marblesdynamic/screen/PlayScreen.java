/*
 * Runs one level of a marble-flicking game on a JBox2D world with zero gravity. loadLevel builds
 * the stricker, board, blocks and balls; update steps the physics once per frame and applies the
 * game rules; draw paints every layer; onTouchEvent turns touches into flags that update reads on
 * the next frame. Touch handling and update share state only through fields such as mode,
 * mouseMove, horizontalMove, moveList, toShowPrePath and isTakingVelocity. The constructor must
 * run first, then loadLevel, before update is called. update does nothing unless status is
 * running, and reset or destroy release the physics bodies and sprites.
 */
package com.peldedex.marblesdynamic.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.peldedex.marblesdynamic.GL2GameSurfaceRenderer;
import com.peldedex.marblesdynamic.component.play.Arrow;
import com.peldedex.marblesdynamic.component.play.B2BodyCustomContactListener;
import com.peldedex.marblesdynamic.component.play.Ball;
import com.peldedex.marblesdynamic.component.play.Block;
import com.peldedex.marblesdynamic.component.play.Board;
import com.peldedex.marblesdynamic.component.play.Hand;
import com.peldedex.marblesdynamic.component.play.Stricker;
import com.peldedex.marblesdynamic.component.play.Wall;
import com.peldedex.marblesdynamic.component.screen.Background;
import com.peldedex.marblesdynamic.component.screen.Button;
import com.peldedex.marblesdynamic.component.screen.TxtBackground;
import com.peldedex.marblesdynamic.data.LevelData;
import com.peldedex.marblesdynamic.data.TextureSource;
import com.peldedex.marblesdynamic.utils.DecoratedNumberView;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class PlayScreen {

    private static final String TAG = "PlayScreen";
    /**
     * MODE_SLIDING drags the stricker sideways along its start line (red image); MODE_THROWING
     * turns the drag into an aim and a launch force (green image).
     */
    private static final int MODE_SLIDING = 0;
    private static final int MODE_THROWING = 1;
    public static final float GRAVITY = 1.0f;
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    /**
     * Solver iteration counts and the fixed step passed to World.step, so every update advances
     * the simulation by 1/60 s whatever the real frame time.
     */
    public  static final int POS_ITERATION = 4;
    public static final int VEL_ITERATION = 6;
    public static final float TIME_STEP = 1.0f/60;

    public static final int STATUS_NOTHING = 4;
    public static final int WORLD_SCALE = 30;

    private GL2GameSurfaceRenderer renderer;
    private Background bg;
    private Arrow arrow;
    private Stricker stricker;
    private Board board;
    private Button pauseButton;
    public boolean enabled = false;
    public int status = STATUS_RUNNING;
    private TxtBackground txtStricker;
    /**
     * Last touch point seen in ACTION_MOVE; in throwing mode, the vector from this point to the
     * stricker gives the aim.
     */
    private PointF mouseMove = new PointF();
    private PointF force = new PointF();
    /**
     * Set by the touch handler and read by update, so the arrow is only created, changed and
     * destroyed inside update; toRemovePrePath asks for destruction the same way.
     */
    private boolean toShowPrePath = false;
    /**
     * Pull distance, capped at 150, and aim direction in degrees, both recomputed each frame in
     * throwing mode.
     */
    private float dis = 0;
    private float angle = 0;
    private World box2Dworld;
    private ArrayList <Block> blockList = new ArrayList <Block>();
    private ArrayList <Ball> ballList = new ArrayList <Ball>();
    /**
     * Frames since the stricker hit a ball; the stricker starts fading once this passes 2.
     */
    private int counter = 0;
    private int ballToBallHitCounter = 0;
    private boolean ballHittedWithBall = false;
    public int successStar = 0;
    /**
     * Becomes true after more than 10 move samples in throwing mode; the next ACTION_UP then
     * releases the shot.
     */
    private boolean secondTap = false;
    private int mode = MODE_SLIDING;
    /**
     * Timestamps of alternating stricker touches (count 0 stores t1, count 1 stores t2), compared
     * against each other to detect a double tap.
     */
    private long t1 = 0;
    private long t2 = 0;
    private int count = 0;
    /**
     * Records whether the last double tap switched into throwing, so the next double tap switches
     * back.
     */
    private boolean modeChange = false;
    private boolean isStrickerHitsBall;
    /**
     * Set on release and consumed exactly once by update, which then applies the computed force.
     */
    private boolean isTakingVelocity;
    public int totalStrickers;
    private LevelData levelData;
    private DecoratedNumberView totalBallsView;
    /**
     * Target x for sliding, only taken from moves strictly between x 100 and 440.
     */
    private PointF horizontalMove = new PointF();
    /**
     * x samples of the current drag, cleared on ACTION_UP; its size gates sliding (more than 5)
     * and aiming (more than 10).
     */
    private ArrayList <Float> moveList = new ArrayList <Float>();

    /**
     * True while the stricker waits at its start line and accepts touches; cleared when a shot is
     * released and set again whenever a new stricker spawns.
     */
    private boolean isBallInPosition = true;
    private Wall wall;
    private int strickerShootedCount = 0;
    private int strickerPoppedCount = 0;
    /**
     * Tutorial hand; stays null unless the constructor's first-level check passes, and every use
     * checks for null.
     */
    private Hand handAnim;
    /**
     * Tutorial phase: 0 for the horizontal sweep, 1 for the vertical sweep.
     */
    private int handCounter = 0;
    private boolean move = false;
    private int moveCounter = 0;
    private int counterForAnim = 0;
    private boolean toRemovePrePath;


    /**
     * Creates the world before Wall, which registers its bodies in it. playScreenObjectCount is
     * incremented first, so the hand only appears when this is the first PlayScreen built, level 0
     * is current and toShowAnim is set.
     */
    public PlayScreen(GL2GameSurfaceRenderer renderer) {
        this.renderer = renderer;
        createBox2DWorld();
        this.renderer.playScreenObjectCount++;
        bg = new Background(renderer, 0, new PointF(0, 0), renderer.textureSource.playScreenTextures[TextureSource.PLAY_SCREEN_BG]);
        txtStricker = new TxtBackground(renderer, 5, new PointF(30, 30), renderer.textureSource.playScreenTextures[TextureSource.TXT_STRICKER]);
        wall = new Wall(renderer, new PointF(0, 0),box2Dworld);
        pauseButton = new Button(renderer, 0, new PointF(435,30), renderer.textureSource.playScreenTextures[TextureSource.PAUSE_BUTTON]);

        if(this.renderer.levelIndex==0 && this.renderer.playScreenObjectCount==1 && this.renderer.toShowAnim ){
            handAnim = new Hand(renderer,new PointF(271, 735));
            handAnim.setImg(renderer.textureSource.playScreenTextures[TextureSource.HAND_UP]);
        }
        enabled = true;
    }



    /**
     * With a zero gravity vector, bodies move only from applied velocities and contacts; the
     * custom listener receives every contact in this world.
     */
    private void createBox2DWorld() {
        Vec2 gravity = new Vec2(0.0f, 0.0f);
        box2Dworld = new World(gravity, true);
        B2BodyCustomContactListener b2BodyCustomContactListener = new B2BodyCustomContactListener();
        box2Dworld.setContactListener(b2BodyCustomContactListener);
    }

    /**
     * Spawns the stricker at (271, 751), the same point every respawn uses, and resets the shot
     * count from the level. Each block and ball entry gets one object with its own body in the
     * shared world. update dereferences stricker, levelData and totalBallsView, so this must run
     * before it.
     */
    public void loadLevel(LevelData levelData) {
        this.levelData = levelData;
        status = STATUS_RUNNING;
        stricker = new Stricker(renderer, box2Dworld,new PointF(271, 751));
        stricker.setImg(renderer.textureSource.playScreenTextures[TextureSource.STRICKER_RED]);
        totalStrickers = this.levelData.strickerCount;
        board = new Board(renderer, new PointF(59, 125), this.levelData.boardData);
        totalBallsView = new DecoratedNumberView(renderer, 180,47,totalStrickers, renderer.textureSource.decoratedNumberTextures, 64,64,30,40, 1, 3);
        for (int i = 0; i < this.levelData.blocks.size(); i++) {
            Block block = new Block(renderer,box2Dworld,this.levelData.blocks.get(i));
            blockList.add(block);
        }
        for (int i = 0; i < this.levelData.balls.size(); i++) {
            Ball ball = new Ball(renderer,box2Dworld,this.levelData.balls.get(i));
            ballList.add(ball);
        }
        Log.d(TAG,"levelData.balls.size  "+levelData.balls.size());
        enabled = true;
    }


    public int getStatus() {
        return this.status;
    }

    public void resume() {
        status = STATUS_RUNNING;
        enabled = true;
    }


    /**
     * Pausing also disables touch input, so only resume turns the screen back on.
     */
    public void pause() {
        status = STATUS_PAUSE;
        enabled = false;
    }

    /**
     * Unlike pause, success leaves touch input enabled.
     */
    public void success() {
        status = STATUS_SUCCESS;
        enabled = true;
    }


    /**
     * The whole frame runs only while status is running, so after pause, success or failure the
     * world and sprites freeze until the status changes back.
     */
    public void update() {
        if (status == STATUS_RUNNING) {

            // Forces are cleared right after the step so anything applied this frame does not
            // carry into the next one.
            box2Dworld.step(TIME_STEP, VEL_ITERATION, POS_ITERATION);
            box2Dworld.clearForces();
            wall.createPhysics();
            // Tutorial state machine, moving 5 units per frame. Phase 0 sweeps the hand right past
            // x 430 and back below x 50, which counts one pass. On the next pass it parks at x 240
            // and flips between HAND_DOWN and HAND_UP at counts 20, 30, 40 and 50. Phase 1 then moves
            // it down past y 900 and back above y 740 twice before returning to phase 0.
            switch (handCounter){
                case 0:
                  if(handAnim!=null){
                      if(!move){
                          // Each frame of a phase sets the stricker image that matches the mode it
                          // shows: red as in sliding in phase 0, green as in throwing in phase 1.
                          stricker.setImg(renderer.textureSource.playScreenTextures[TextureSource.STRICKER_RED]);
                          handAnim.position.x+=5;
                          if(handAnim.position.x>430){
                              move = true;
                          }
                          // From the second rightward pass on, x is pinned at 240 and
                          // counterForAnim counts frames there; at 50 the hand switches to the
                          // vertical phase.
                          if(moveCounter>=1)
                          {
                              Log.d(TAG,"handAnim.position.x ");
                              if(handAnim.position.x>240){
                                  handAnim.position.x=240;
                                  counterForAnim++;
                                  if(counterForAnim==20){
                                      handAnim.setImg(renderer.textureSource.playScreenTextures[TextureSource.HAND_DOWN]);
                                  }
                                  if(counterForAnim==30){
                                      handAnim.setImg(renderer.textureSource.playScreenTextures[TextureSource.HAND_UP]);
                                  }
                                  if(counterForAnim==40){
                                      handAnim.setImg(renderer.textureSource.playScreenTextures[TextureSource.HAND_DOWN]);
                                  }
                                  if(counterForAnim==50){
                                      handAnim.setImg(renderer.textureSource.playScreenTextures[TextureSource.HAND_UP]);
                                      handCounter = 1;
                                      moveCounter = 0;
                                      counterForAnim=0;
                                  }
                              }

                          }
                      }else{
                          handAnim.position.x-=5;
                          if(handAnim.position.x<50){
                              moveCounter++;
                              Log.d(TAG,"moveCounter "+moveCounter);
                              move = false;
                          }
                      }
                  }
                    break;
                case 1:
                    if(handAnim!=null){
                        if(!move){
                            stricker.setImg(renderer.textureSource.playScreenTextures[TextureSource.STRICKER_GREEN]);
                            handAnim.position.y+=5;
                            if(handAnim.position.y>900){
                                move = true;
                            }
                        }else{
                            handAnim.position.y-=5;
                            if(handAnim.position.y<740){
                                moveCounter++;
                                move = false;
                                // moveCounter reaches 2 on the second return above y 740, which
                                // ends phase 1 and restarts the horizontal sweep.
                                if(moveCounter>=2)
                                {
                                    Log.d(TAG,"handAnim.position.x ");
                                    if(handAnim.position.y<740){
                                        handCounter = 0;
                                        moveCounter = 0;
                                    }
                                }
                            }
                        }
                    }

                    break;
            }
            // The arrow is built lazily at the stricker's position the first time aiming shows,
            // then refreshed every frame with the current dis and angle.
            if (toShowPrePath) {
                if (arrow == null) {
                    if (stricker != null) {
                        Log.d(TAG,"Arrow created");
                        arrow = new Arrow(renderer, new PointF(stricker.position.x, stricker.position.y), dis);
                    }
                }
                arrow.setLength(dis);
                arrow.setAngle(angle);
                arrow.setLengthAndAngle();
            }
            if(toRemovePrePath && arrow!=null){
                Log.d(TAG,"Arrow destroyed");
                arrow.destroy();
                arrow=null;
                toRemovePrePath = false;
            }

            stricker.update();
            // dragging
            if (mode == MODE_SLIDING) {
                // Sliding waits for more than 5 move samples, so a tap or the first jitter of a
                // drag does not jump the stricker to horizontalMove.
                if (stricker.getIsTouched()) {
                    if(moveList.size()>5){
                        stricker.moveHorizontal(new PointF(horizontalMove.x, stricker.position.y));
                        stricker.setPosition(new PointF(horizontalMove.x, stricker.position.y));
                    }
                }
            }
            // throwing
            if (mode == MODE_THROWING) {

                // The aim points from the touch towards the stricker, opposite the drag. Example:
                // stricker at (271, 751) and touch at (271, 851) give xVel 0, yVel -100, dis 100,
                // angle -90 and force about (0, -33.3).
                float xVel = stricker.position.x - mouseMove.x;
                float yVel = stricker.position.y - mouseMove.y;

                dis = (float) Math.sqrt(xVel * xVel + yVel * yVel);

                // Capping the distance caps the force magnitude at 150 / 3 = 50.
                if(dis>150){
                    dis = 150;
                }
                // Turning the angle into degrees and back through cos and sin only recovers the
                // direction, so force is the capped pull vector divided by 3.
                angle = (float) Math.atan2(yVel, xVel) * 180 / (float)Math.PI;
                force.x = (float)(dis*Math.cos(angle*Math.PI/180))/3;
                force.y = (float)(dis*Math.sin(angle*Math.PI/180))/3;
                if(isTakingVelocity){
                    isTakingVelocity = false;
                    stricker.throwing(force.x,force.y);
                }
                // More than two wall hits without touching a ball use up the shot: on the third
                // hit wallHitCount is 3, the stricker is removed, one shot is charged and a red
                // stricker respawns with all sliding-mode state restored.
                if((stricker.wallHitCount>2) && !isStrickerHitsBall){

                    if (stricker != null) {
                        stricker.destroy();
                        stricker.destroyB2Body(box2Dworld);
                        stricker = null;
                        // Shots are only taken while some remain, so totalStrickers never drops
                        // below zero here.
                        if(totalStrickers>0){
                            totalStrickers--;
                            totalBallsView.setValue(totalStrickers);
                            strickerShootedCount++;
                        }
                    }

                    if (stricker == null) {
                        stricker = new Stricker(renderer, box2Dworld,new PointF(271, 751));
                        stricker.setImg(renderer.textureSource.playScreenTextures[TextureSource.STRICKER_RED]);
                        mode = MODE_SLIDING;
                        secondTap = false;
                        dis = 0;
                        toShowPrePath = false;
                        isTakingVelocity = false;
                        isBallInPosition = true;
                        modeChange = false;
                        counter = 0;
                        stricker.wallHitCount=0;

                    }
                }
            }

            for (int i = 0; i < ballList.size(); i++) {
                Ball ball = ballList.get(i);
                ball.update();
                // A hit from the stricker starts the fade countdown below and marks the wall as
                // hit.
                if(ball.isBallHittedWithStricker){
                    isStrickerHitsBall = true;
                    wall.isHittedWall = true;
                }
                if(ball.isBallHittedWithBall){
                    ballHittedWithBall = true;
                }
                // A ball touching a block fails the level at once, though the rest of the loop
                // still runs this frame.
                if(ball.isBallHittedWithBlock){
                    status = STATUS_FAILED;
                }

                // A ball is cleared once its position leaves x 32 to 508 or y 32 to 928; its body
                // and sprite are released.
                if ((ball.position.x < 32) || (ball.position.x > 508) || (ball.position.y < 32) || (ball.position.y > 928)) {
                    ball.destroyB2Body(box2Dworld);
                    ball.destroy();
                    ballList.remove(i);
                    // Stars go to the first threshold the remaining shots meet, counted before
                    // this clear charges a shot. Example: thresholds {2, 4, 6} with 3 shots left
                    // give 3 > 2, then 3 <= 4, so 2 stars. If none match, successStar keeps its
                    // old value.
                    for (int j = 0; j < 3; j++) {
                        if(totalStrickers<=levelData.successStars[j]){
                            successStar = j+1;
                            break;
                        }
                    }
                    // Clearing the last ball wins the level; the stricker is removed first, so the
                    // block below charges no shot.
                    if(ballList.size()<=0){
                        if (stricker != null) {
                            stricker.destroyB2Body(box2Dworld);
                            stricker.destroy();
                            stricker = null;
                        }
                        status = STATUS_SUCCESS;
                    }
                    // Any other clear consumes the current stricker and charges one shot; a fresh
                    // stricker then spawns and the shared static hit state on Ball is reset.
                    if (stricker != null) {
                        stricker.destroy();
                        stricker.destroyB2Body(box2Dworld);
                        stricker = null;
                        if(totalStrickers>0){
                            totalStrickers--;
                            totalBallsView.setValue(totalStrickers);
                            strickerShootedCount++;
                        }
                    }
                    Log.d(TAG," strickerShootedCount  "+strickerShootedCount);

                    if (stricker == null) {
                        stricker = new Stricker(renderer, box2Dworld,new PointF(271, 751));
                        stricker.setImg(renderer.textureSource.playScreenTextures[TextureSource.STRICKER_RED]);
                        mode = MODE_SLIDING;
                        secondTap = false;
                        dis = 0;
                        toShowPrePath = false;
                        isTakingVelocity = false;
                        isBallInPosition = true;
                        modeChange = false;
                        ball.status = Ball.IN;
                        Ball.hitCount = 0;
                        isStrickerHitsBall = false;
                        counter = 0;
                        stricker.wallHitCount=0;
                        wall.isHittedWall = false;
                    }
                }
            }
            // Running out of shots fails the level and removes the stricker.
            if(totalStrickers<=0){
                status = STATUS_FAILED;
                if (stricker != null) {
                    stricker.destroyB2Body(box2Dworld);
                    stricker.destroy();
                    stricker = null;
                }
            }

            // From the third frame after the hit the stricker's velocity is zeroed and its alpha
            // drops 0.001 per frame; at zero the fade state and Ball.hitIntensity are reset.
            if(isStrickerHitsBall){
                counter++;
                if(counter>2){
                    stricker.throwing(0, 0);
                    stricker.alpha-=0.001;
                }
                if(stricker.alpha<=0){
                    stricker.alpha=0;
                    Ball.hitIntensity = 0;
                    counter = 0;
                    isStrickerHitsBall = false;
                }
            }
            // The flag stays set once raised, so the counter reaches 2 on the next frame and the
            // level fails; ball-to-ball contact therefore always ends in failure.
            if(ballHittedWithBall){
                ballToBallHitCounter++;
                if(ballToBallHitCounter>1){
                    ballToBallHitCounter = 0;
                    status = STATUS_FAILED;
                    ballHittedWithBall = false;
                }
            }

            // The static hit count is shared by all balls; more than one hit fails the level.
            if(Ball.hitCount>1){
                Ball.hitCount = 0;
                status = STATUS_FAILED;
            }

            //pause button


            if(pauseButton.getIsTouched()){
                pause();
                pauseButton.update();
            }

        }
    }

    /**
     * Later draws cover earlier ones; the alpha uniform is set to 1 on texture unit 0 before any
     * layer is drawn.
     */
    public void draw(GL2GameSurfaceRenderer renderer) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1f(renderer.iAlpha, 1.0f);
        if (bg != null) {
            bg.draw(renderer);
        }
        if (board != null) {
            board.draw(renderer);
        }

        if (arrow != null) {
            arrow.draw(renderer);
        }

        if (stricker != null) {
            stricker.draw(renderer);
        }
        for (int i = 0; i < blockList.size(); i++) {
            Block block = blockList.get(i);
            block.draw(renderer);

        }
        for (int i = 0; i < ballList.size(); i++) {
            Ball ball = ballList.get(i);
            ball.draw(renderer);
        }
        pauseButton.draw(renderer);
        txtStricker.draw(renderer);
        if (totalBallsView != null) {
            totalBallsView.draw(renderer);
        }
        if(handAnim!=null){
            handAnim.draw(renderer);
        }

    }

    /**
     * Clears all per-attempt state and releases the stricker, arrow, balls, blocks, board and shot
     * counter view, but keeps the world and wall. It rebuilds nothing, so loadLevel must run again
     * before the next update, which uses the stricker and totalBallsView.
     */
    public void reset() {
        mode = MODE_SLIDING;
        isBallInPosition = true;
        secondTap = false;
        modeChange = false;
        ballHittedWithBall = false;
        ballToBallHitCounter = 0;
        for(int i = 0;i<ballList.size();i++){
            ballList.get(i).status = Ball.IN;
        }
        counter = 0;

        successStar = 0;
        toShowPrePath = false;
        toRemovePrePath = false;
        isTakingVelocity = false;
        wall.isHittedWall = false;
        Ball.hitCount = 0;
        isStrickerHitsBall = false;
        dis = 0;
        angle = 0;

        totalStrickers=levelData.strickerCount;


        mouseMove = new PointF();
        status = STATUS_RUNNING;
        totalBallsView.destroy();
        totalBallsView = null;

        wall.isHittedWall = false;
        if (arrow != null) {
            arrow.destroy();
            arrow = null;
        }
        strickerShootedCount = 0;
        if (stricker != null) {
            stricker.destroy();
            stricker.destroyB2Body(box2Dworld);
            stricker = null;
        }

        // Each ball and block has its body removed from the world before its sprite is destroyed,
        // always taking index 0 until the list is empty.
        while (ballList.size() > 0) {
            ballList.get(0).destroyB2Body(box2Dworld);
            ballList.get(0).destroy();
            ballList.remove(0);
        }
        while (blockList.size() > 0) {
            blockList.get(0).destroyB2Body(box2Dworld);
            blockList.get(0).destroy();
            blockList.remove(0);
        }
        board.destroy();

        enabled = true;
    }

    /**
     * Touches are ignored while disabled and are scaled to game coordinates before any use.
     */
    public void onTouchEvent(MotionEvent event) {
        if (enabled) {
            PointF touchDown = renderer.getScaledTouchLocation(event.getX(), event.getY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Touches below y 300 dismiss the tutorial hand for good and restore the red
                    // stricker.
                    if(touchDown.y>300){
                        if(handAnim!=null){
                            stricker.setImg(renderer.textureSource.playScreenTextures[TextureSource.STRICKER_RED]);
                            handAnim.destroy();
                            handAnim = null;
                        }
                    }

                    // Touches reach the stricker only while it waits at its start line, not after
                    // a shot is released.
                    if (isBallInPosition) {
                        if (stricker != null) {
                            stricker.onTouchEvent(touchDown);
                            horizontalMove.x  = stricker.position.x;

                            if (stricker.getIsTouched()) {
                                // two touches within 300 ms toggle between sliding and throwing
                                if (count == 0) {
                                    t1 = System.currentTimeMillis();
                                }
                                if (count == 1) {
                                    t2 = System.currentTimeMillis();
                                }

                                count++;
                                if (count > 1) {
                                    count = 0;
                                }
                                // Example: touches at 1000 ms and 1200 ms set t1 = 1000 and t2 =
                                // 1200, a 200 ms gap, so the mode toggles. A third touch at 2000
                                // ms sets t1 = 2000 against t2 = 1200, an 800 ms gap, so nothing
                                // toggles.
                                if (Math.abs(t2 - t1) < 300) {
                                    if (!modeChange) {

                                        stricker.setImg(renderer.textureSource.playScreenTextures[TextureSource.STRICKER_GREEN]);
                                        mode = MODE_THROWING;
                                        modeChange = true;


                                    } else {
                                        stricker.setImg(renderer.textureSource.playScreenTextures[TextureSource.STRICKER_RED]);
                                        toRemovePrePath = true;
                                        toShowPrePath = false;
                                        mode = MODE_SLIDING;
                                        modeChange = false;
                                        secondTap = false;
                                    }
                                }
                            }
                        }
                    }
                    break;
                // The pause button only sees releases. Releasing after an aiming drag fires the
                // shot: update applies the force on its next frame, the arrow is removed and the
                // stricker stops taking touches until it respawns.
                case MotionEvent.ACTION_UP:
                    pauseButton.onTouchEvent(touchDown);
                    if (mode == MODE_THROWING) {
                        if(secondTap){
                            isTakingVelocity = true;
                            toRemovePrePath = true;
                            toShowPrePath = false;
                            if(isBallInPosition){
                                isBallInPosition = false;
                            }
                            secondTap = false;
                        }
                    }
                    if (stricker != null) {
                        if (stricker.isTouched) {
                            stricker.isTouched = false;
                        }
                    }
                    // Emptying the samples restarts the more-than-5 and more-than-10 thresholds
                    // for the next drag.
                    while(moveList.size()>0){
                        moveList.remove(0);
                    }


                    break;
                // Every move adds a sample while the stricker waits; in throwing mode more than 10
                // samples show the arrow and arm the release.
                case MotionEvent.ACTION_MOVE:

                    if (isBallInPosition) {

                        if (stricker != null) {
                            if(touchDown.x > 100 && touchDown.x < 440 ){
                                if( stricker.isTouched){
                                    horizontalMove = new PointF();
                                    horizontalMove.x = touchDown.x;
                                }
                            }
                            moveList.add(touchDown.x);
                            if(mode == MODE_THROWING){
                                if(moveList.size()>10){
                                    toShowPrePath = true;
                                }
                                if(moveList.size()>10){
                                    secondTap = true;
                                }
                            }

                            // The latest point is kept in every mode, but only throwing mode reads
                            // it.
                            mouseMove.x = touchDown.x;
                            mouseMove.y = touchDown.y;

                        }
                    }
                    break;
            }
        }
    }

    /**
     * Expects loadLevel to have run and reset not since, because totalBallsView and board are used
     * without null checks; unlike reset, it also removes the wall's body.
     */
    public void destroy() {

        totalBallsView.destroy();
        totalBallsView = null;
        txtStricker.destroy();
        pauseButton.destroy();
        if (bg != null) {
            bg.destroy();
            bg = null;
        }
        if(handAnim!=null){
            handAnim.destroy();

        }
        if (wall != null) {
            wall.destroyB2Body();
            wall = null;
        }

        if (stricker != null) {
            stricker.destroy();
            stricker.destroyB2Body(box2Dworld);
            stricker = null;
        }
        if (arrow != null) {
            arrow.destroy();
            arrow = null;
        }

        while (ballList.size() > 0) {
            ballList.get(0).destroyB2Body(box2Dworld);
            ballList.get(0).destroy();
            ballList.remove(0);
        }
        while (blockList.size() > 0) {
            blockList.get(0).destroyB2Body(box2Dworld);
            blockList.get(0).destroy();
            blockList.remove(0);
        }
        board.destroy();


    }
}
