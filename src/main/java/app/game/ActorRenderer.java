/*
 * Draws one game unit in a 2D sprite batch or a 3D renderer, choosing an animation frame from its
 * facing, its movement state and the time since its last move or command. Each tick, update
 * refreshes the owner and copies its timing flags into animTime, swinging and animating, which the
 * draw methods then read. drawAnimated, drawActiveItem and drawBobbing pick a frame and hand it to
 * drawSprite on the 2D path (when the renderer is null) or to drawEntity on the 3D path, and these
 * call the subclass hooks drawBody and drawFrame. Lazily created effect models, the scratch
 * quaternions and the two static scratch vectors are reused on every call, so the drawing methods
 * overwrite one another's intermediate values.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.math.Matrix4;

/**
 * Subclasses supply drawBody for the sprite batch and drawFrame for the 3D renderer. All the frame
 * selection and effect placement here is final.
 */
public abstract class ActorRenderer {

    /**
     * The unit being drawn. Its info.state gives the default facing, and its renderer gives the
     * move and command timestamps used for every animation timing.
     */
    public final ActiveEntry owner;
    /**
     * Working draw position. The draw methods add to its y (hop height, shake, board weight,
     * oscillation) rather than setting it.
     */
    public Vector3 position = new Vector3();
    public Vector3 renderOffset = new Vector3();

    /**
     * Rebuilt as position plus renderOffset before each body draw, and used as the origin for
     * every attached 3D model.
     */
    public Vector3 baseTransform = new Vector3();
    /**
     * Holds the lift written by drawBobbing in y, which drawGlow reads for the glow's scale and
     * offset. It is zeroed when no hop or swing is running.
     */
    public Vector3 velocity = new Vector3();

    /**
     * Set in drawEntity to position plus Screen.sharedState, and passed to the spark and star
     * computeTransform calls.
     */
    public Vector3 shadowOffset = new Vector3();
    /** Set by MapScreen's player culling: culled hides the sprite, nameCulled its name as well. */
    public boolean culled;
    public boolean nameCulled;
    public boolean locked;
    /**
     * Holds the transform computed by the spark or star model. It stays null until one of those
     * effects has been drawn.
     */
    public Matrix4 heldMatrix = null;
    public boolean visible = true;
    /**
     * Time since the owner renderer's lastMoveTime, measured against FrameClock.frameTime. The
     * hop, swing and dust timings compare it with fixed thresholds.
     */
    public long animTime;
    /**
     * Copies of the owner renderer's fastMode and boosted flags. drawBobbing runs the swing while
     * swinging is set and the short hop while animating is set.
     */
    public boolean swinging = false;
    public boolean animating = false;
    /**
     * -1 means no override. Any other value replaces owner.info.state in getFacing.
     */
    public byte facingOverride = -1;

    public CameraBase heldItem = null;
    /**
     * Walk phase 0 to 3, set by drawAnimated. computeFrame only changes the frame in phases 1 and
     * 3, so phases 0 and 2 share the standing frame.
     */
    public int animPhase = 0;

    /**
     * Read through currentFrame. drawSprite adds its value both to the effect texture's frame
     * index and to position.y.
     */
    public final FrameCycler shakeRandom = new FrameCycler(2, 300);
    /**
     * Its currentFrame feeds the oscillation in drawEntity, computed as abs(25 - value) * 0.001 -
     * 0.1.
     */
    public final FrameCycler bobRandom = new FrameCycler(50, 25);
    /**
     * Created on demand by drawBobbing, drawn by drawSprite, and dropped once isTimedOut reports
     * true.
     */
    public BarWidget shadowSprite;
    /**
     * While this is false, drawSprite and drawEntity return before drawing the body. Some active
     * items switch it off and on.
     */
    public boolean drawEnabled = true;
    public boolean canAnimate = true;
    /**
     * Running sum of FrameClock.lastTime for the walk cycle. drawAnimated wraps it back to 0.
     */
    public long frameTime;
    /**
     * This and the effect models below are created by the draw method that first needs them, then
     * reused.
     */
    public Actor shibukiBase;
    public Actor shibukiRing;
    public Actor handModel;
    public Actor effectModel;
    public Actor dustModel;
    public Actor cloudModel;
    public Actor splashEffect;
    public Actor itemModel;
    public ModelActor sparkModel;
    public ModelActor starModel;
    /**
     * Set during the rising part of a 3D swing, so that only one splash layer is added per swing.
     */
    public boolean splashing = false;
    public Actor overlayModel = null;
    public byte lastFacing;
    /**
     * Shared by every instance. Each draw method overwrites them, so a value held in one is only
     * good until the next call that writes it.
     */
    public static final Vector3 scratchVecA = new Vector3();
    public static final Vector3 scratchVecB = new Vector3();
    /**
     * Sum of network deltaTime over the frames on which drawEntity got past its visibility checks.
     * Every model's advance receives it.
     */
    public float elapsed = 0.0f;
    /**
     * Used as the shibuki ring's scale. It grows while a move is fresh and shrinks afterwards, and
     * the ring is drawn only while x is positive.
     */
    public Vector3 wobble = new Vector3();
    /**
     * Scratch rotations, reset with idt before each use.
     */
    public Quaternion rotation = new Quaternion();
    public Quaternion effectRotation = new Quaternion();
    /**
     * The item handled on the previous drawActiveItem call, used to notice a change of item.
     * Unknown items clear it.
     */
    public Direction lastActiveItem = null;

    public ActorRenderer(ActiveEntry owner) {
        this.owner = owner;
    }

    /**
     * Facing 3 shares the frames of facing 2, and the flip flag chosen elsewhere tells them apart.
     * A hidden, animatable, unlocked owner that is neither movable nor invulnerable uses three
     * frames per facing from 9: facing 2 gives 15, then 16 in phase 1 and 17 in phase 3.
     */
    public final int computeFrame() {
        int frame = getFacing();
        if (frame == 3) { frame--; }
        if (owner.isHidden() && canAnimate && !owner.isLocked() && !owner.isMovable() && !owner.isInvulnerable()) {
            frame = frame * 3 + 9;
            switch (animPhase) {
                case 1:
                    frame++;
                    break;
                case 3:
                    frame += 2;
                    break;
            }
            return frame;
        }
        // When the owner is neither movable nor invulnerable, facing 1 gives 1 in phases 0 and 2,
        // 5 in phase 1 and 6 in phase 3.
        if (!owner.isMovable() && !owner.isInvulnerable()) {
            switch (animPhase) {
                case 1:
                    frame = 3 + frame * 2;
                    break;
                case 3:
                    frame = 4 + frame * 2;
                    break;
            }
            return frame;
        }
        // When the owner is movable or invulnerable, phase 1 adds 3 and phase 3 adds 6, so facing
        // 2 yields 2, 5 or 8.
        switch (animPhase) {
            case 1:
                frame += 3;
                return frame;
            case 3:
                frame += 6;
                return frame;
        }
        return frame;
    }

    public ActiveEntry getOwner() {return owner;}

    /**
     * 3D body hook that drawEntity calls with the chosen frame and the flip flag.
     */
    public abstract boolean drawFrame(Camera3D camera3D, Renderer renderer, PlaceholderHandler placeholderHandler, int frame, boolean flip);

    public int getTotalFrames() {throw new RuntimeException();}

    public int getIdleFrames() {throw new RuntimeException();}

    public final byte getFacing() {
        if (facingOverride != -1) { return facingOverride; }
        return owner.info.state;
    }

    public void onAnimationChanged(boolean isSquareState, boolean hasOccupant) {throw new RuntimeException();}

    public boolean isReady() {return false;}

    public final void syncAnimationState() {
        // The three values are copied before processQueuedEvent runs, so this frame draws with the
        // renderer state as it was before the queued event is handled.
        this.animTime = FrameClock.frameTime - this.owner.renderer.lastMoveTime;
        this.swinging = this.owner.renderer.fastMode;
        this.animating = this.owner.renderer.boosted;
        this.owner.renderer.processQueuedEvent();
    }

    /** The unit's frame (Screen.updateChildren): its place on the way between tiles, then its queued moves. */
    public final void update() {
        // refresh runs first, so the times and flags that syncAnimationState copies are the ones
        // refresh leaves.
        this.owner.refresh(false);
        syncAnimationState();
    }

    public final boolean drawAnimated(FlippedBatch flippedBatch, Renderer renderer, PlaceholderHandler placeholderHandler) {
        int totalDuration;
        int frame;
        // A hidden, unlocked owner steps every 140 units of time and any other owner every 160.
        // Each of the four phases lasts one step.
        if (this.owner.isHidden() && !this.owner.isLocked()) {
            totalDuration = 140;
        } else {
            totalDuration = 160;
        }
        // Once the owner has been still for more than two steps (320 at step 160), the cycle
        // resets and the caller gets false, so it can draw the unit another way.
        if (this.animTime > totalDuration * 2) {
            this.frameTime = 0;
            this.animPhase = 0;
            return false;
        }
        // frameTime wraps to 0 once it passes four steps. With step 160, a frameTime of 500 gives
        // phase 500 / 160 % 4 = 3, and exactly 640 gives phase 0 through the modulo.
        this.frameTime += FrameClock.lastTime;
        if (this.frameTime > totalDuration * 4) {
            this.frameTime = 0;
        }
        this.animPhase = (int) (this.frameTime / totalDuration) % 4;
        frame = computeFrame();
        // A non-null renderer selects the 3D path. Otherwise the sprite batch is used, and
        // drawSprite returns at once if that batch is null too.
        if (renderer != null) {
            this.owner.getPriority();
            drawEntity(renderer, placeholderHandler, frame, false);
        } else {
            drawSprite(flippedBatch, this.owner.getPriority(), frame, false);
        }
        return true;
    }

    // Dispatches on the ordinal of the active item; unknown items clear the last one and draw nothing.
    public final boolean drawActiveItem(FlippedBatch flippedBatch, Renderer renderer, Camera3D camera3D, PlaceholderHandler placeholderHandler, Direction item) {
        // Each case either draws itself and returns early, or sets frame and breaks to the common
        // draw after the switch, which records the item. Frame timings count from the owner
        // renderer's lastCommandTime.
        if (item == null) {return false;}
        // Stays 0 for cases that don't set a frame.
        int frame = 0;
        short priority = this.owner.getPriority();
        switch (item.ordinal()) {
            // A new item of these kinds turns drawing off, while repeating the same item leaves
            // drawEnabled as it was.
            case 85:
            case 180:
                if (item != lastActiveItem) {
                    drawEnabled = false;
                }
                break;
            // Turns drawing back on. A moving NpcActor also gets a facing from its state: 0
            // becomes 8, 1 becomes 7, 2 becomes 9 and 3 becomes 10, and other states leave it
            // unchanged.
            case 86:
                drawEnabled = true;
                if (owner instanceof NpcActor && ((NpcActor) owner).movement.moving) {
                    switch (owner.info.state) {
                        case 0:
                            ((NpcActor) owner).setFacing((byte) 8);
                            break;
                        case 1:
                            ((NpcActor) owner).setFacing((byte) 7);
                            break;
                        case 2:
                            ((NpcActor) owner).setFacing((byte) 9);
                            break;
                        case 3:
                            ((NpcActor) owner).setFacing((byte) 10);
                            break;
                    }
                }
                break;
            case 92:
            case 93: {
                // One step per 120 since the command, capped at 3, so 250 after the command gives
                // frame 2. Passing true turns the flip flag off on both draw paths.
                int step = (int) ((FrameClock.frameTime - getOwner().renderer.lastCommandTime) / 120L);
                frame = Math.min(3, step);
                if (renderer != null) {
                    drawEntity(renderer, placeholderHandler, frame, true);
                } else {
                    drawSprite(flippedBatch, priority, frame, true);
                }
                lastActiveItem = item;
                return true;
            }
            case 98: {
                // Base frame by facing, with 2 and 3 sharing 39. A facing outside 0 to 3 leaves
                // frame at 0.
                switch (getFacing()) {
                    case 0:
                        frame = 47;
                        break;
                    case 1:
                        frame = 43;
                        break;
                    case 2:
                    case 3:
                        frame = 39;
                        break;
                }
                // Adds one frame per 100, up to 3: facing 1 at 250 after the command gives 43 + 2
                // = 45. The dust model is drawn only in 3D and only after animTime passes 300.
                int step = (int) ((FrameClock.frameTime - getOwner().renderer.lastCommandTime) / 100L);
                frame = Math.min(3, step) + frame;
                if (renderer != null && animTime > 300L) {
                    if (dustModel == null) {
                        dustModel = Assets.getInstance().dustFactory.create();
                        dustModel.play(0, true, null);
                    }
                    rotation.idt();
                    rotation.setFromAxisDeg(Vector3.Y, 0.0f);
                    dustModel.transform.set(baseTransform, rotation, scratchVecA.set(1, 1, 1));
                    // The dust sits a quarter unit along the owner's state direction on x and z, a
                    // little below the base and pushed 0.1 further on z.
                    Vector3 v = Orientations.directionVector(owner.info.state).scaleXyz(0.25f, 0.0f, 0.25f);
                    dustModel.transform.translate(v.x, -0.15f, v.z + 0.1f);
                    dustModel.advance(elapsed, null);
                    renderer.draw(dustModel, placeholderHandler);
                }
                break;
            }
            case 99: {
                switch (getFacing()) {
                    case 0:
                        frame = 47;
                        break;
                    case 1:
                        frame = 43;
                        break;
                    case 2:
                    case 3:
                        frame = 39;
                        break;
                }
                int dustStep = 0;
                // Within each 750 cycle of animTime, the spans 0 to 99 and 201 to 299 use base + 2
                // and drop the dust by 0.025, and the rest use base + 3. For example, animTime
                // 1000 gives 250 (the + 2 case), while 850 gives 100 (the + 3 case).
                if ((animTime % 750L) < 100 || ((animTime % 750L) > 200 && (animTime % 750L) < 300)) {
                    frame += 2;
                    dustStep = 1;
                } else {
                    frame += 3;
                }
                if (renderer != null) {
                    if (dustModel == null) {
                        dustModel = Assets.getInstance().dustFactory.create();
                        dustModel.play(0, true, null);
                    }
                    rotation.idt();
                    rotation.setFromAxisDeg(Vector3.Y, 0.0f);
                    dustModel.transform.set(baseTransform, rotation, scratchVecA.set(1, 1, 1));
                    Vector3 vec3 = Orientations.directionVector(owner.info.state).scaleXyz(0.25f, 0.0f, 0.25f);
                    dustModel.transform.translate(vec3.x, -0.15f - dustStep * 0.025f, vec3.z + 0.1f);
                    dustModel.advance(elapsed, null);
                    renderer.draw(dustModel, placeholderHandler);
                }
                break;
            }
            case 101: {
                // Steps of 140. For the first five steps of a still, unlocked owner it draws frame
                // 36, then 37, then 38 from step 2, with flip off, and returns without reaching
                // the common draw.
                int step = (int) ((FrameClock.frameTime - getOwner().renderer.lastCommandTime) / 140L);
                if (step < 5 && !owner.isMovable() && !owner.isLocked()) {
                    int beamFrame = Math.min(step + 36, 38);
                    if (renderer != null) {
                        drawEntity(renderer, placeholderHandler, beamFrame, true);
                    } else {
                        drawSprite(flippedBatch, priority, beamFrame, true);
                    }
                    return true;
                }
                break;
            }
            case 181:
                drawEnabled = true;
                break;
            case 299: {
                int step = (int) ((FrameClock.frameTime - getOwner().renderer.lastCommandTime) / 140L);
                // Steps 8 to 14 map to frames 36, 37 and then 38. For example, step 9 gives
                // min(37, 38) = 37.
                if (step >= 8 && step < 15 && !owner.isMovable() && !owner.isLocked()) {
                    frame = Math.min(step + 36 - 8, 38);
                }
                // The spark is created only while absent and within 500 of the command, with a
                // ReferenceCleaner for this renderer as its callback. It is drawn through
                // Game2.gameClient.entityBatch, not the renderer passed in, and drawEnabled is
                // forced on for the body draw.
                if (renderer != null && owner.isFlying()) {
                    long sinceCommand = FrameClock.frameTime - getOwner().renderer.lastCommandTime;
                    if (sparkModel == null && sinceCommand < 500L) {
                        drawEnabled = false;
                        sparkModel = new ModelActor(Assets.getInstance().sparkFactory);
                        sparkModel.play(0, false, new ReferenceCleaner(this));
                    }
                    if (sparkModel != null) {
                        rotation.idt();
                        sparkModel.transform.set(baseTransform, rotation, scratchVecA.set(1, 1, 1));
                        sparkModel.transform.translate(-0.05f, -0.25f, 0.1f);
                        heldMatrix = sparkModel.computeTransform(position, shadowOffset, camera3D);
                        sparkModel.scale = 1.0f;
                        sparkModel.advance(elapsed, null);
                        Game2.gameClient.entityBatch.draw(sparkModel, placeholderHandler);
                        drawEnabled = true;
                        drawEntity(Game2.gameClient.entityBatch, placeholderHandler, frame, false);
                        return true;
                    }
                }
                break;
            }
            case 300: {
                int step = (int) ((FrameClock.frameTime - getOwner().renderer.lastCommandTime) / 140L);
                if (step < 5 && !owner.isMovable() && !owner.isLocked()) {
                    frame = Math.min(step + 36, 38);
                }
                if (renderer != null && owner.isFlying()) {
                    // Only within 100 of the command and while starModel is absent: any existing
                    // screen overlay is disposed and replaced by a new one before the star starts,
                    // with a BattleResetAction for this renderer as its callback.
                    if (starModel == null && FrameClock.frameTime - getOwner().renderer.lastCommandTime < 100L) {
                        Game2.gameClient.overlayPending = true;
                        ScreenOverlay overlay = new ScreenOverlay();
                        if (Game2.gameClient.overlay != null) {
                            Game2.gameClient.overlay.dispose();
                            Game2.gameClient.overlay = null;
                        }
                        Game2.gameClient.overlay = overlay;
                        starModel = new ModelActor(Assets.getInstance().starFactory);
                        starModel.play(0, false, new BattleResetAction(this));
                    }
                    if (starModel != null) {
                        rotation.idt();
                        starModel.transform.set(baseTransform, rotation, scratchVecA.set(1, 1, 1));
                        starModel.transform.translate(-0.05f, -0.25f, 0.1f);
                        heldMatrix = starModel.computeTransform(position, shadowOffset, camera3D);
                        // The star is drawn at 1.25 scale, against 1.0 for the spark.
                        starModel.scale = 1.25f;
                        starModel.advance(elapsed, null);
                        Game2.gameClient.entityBatch.draw(starModel, placeholderHandler);
                        drawEntity(Game2.gameClient.entityBatch, placeholderHandler, frame, false);
                        return true;
                    }
                }
                break;
            }
            case 301:
            case 302:
            case 303:
            case 304: {
                // The item's facing picks the model turn and the body frame. Facing 1 turns 180
                // degrees with frame 1, 3 turns 90 with frame 2, 2 turns -90 with frame 2, and any
                // other value leaves the model unturned with the frame equal to the facing.
                int handIndex = item.facing;
                if (itemModel == null) {
                    itemModel = Assets.getInstance().itemFactory.create();
                }
                // rotation.idt() both resets the scratch quaternion and passes it in as the
                // identity rotation.
                itemModel.transform.set(baseTransform, rotation.idt(), scratchVecA.set(1, 1, 1));
                if (handIndex == 1) {
                    itemModel.transform.rotate(Vector3.Y, 180);
                    itemModel.transform.translate(0.0f, -0.22f, 0.0f);
                    frame = handIndex;
                } else if (handIndex == 3) {
                    itemModel.transform.rotate(Vector3.Y, 90);
                    itemModel.transform.translate(-0.1f, -0.2f, 0.15f);
                    frame = handIndex - 1;
                } else {
                    if (handIndex == 2) {
                        itemModel.transform.rotate(Vector3.Y, -90);
                        itemModel.transform.translate(0.1f, -0.2f, 0.15f);
                    } else {
                        itemModel.transform.translate(0.0f, -0.22f, 0.225f);
                    }
                    frame = handIndex;
                }
                // The item model is drawn only in 3D. The body is still drawn by the common code
                // after the switch.
                if (renderer != null) { renderer.draw(itemModel, placeholderHandler); }
                break;
            }
            case 305: {
                int step;
                // Steps of 150 since the command, held at 0 for priorities 203 and 2030. Steps
                // below 8 become the frame: 450 gives 3, while 1300 gives step 8, so the frame
                // stays 0.
                short currentPriority = getOwner().getPriority();
                if (currentPriority != 203 && currentPriority != 2030) {
                    step = (int) ((FrameClock.frameTime - getOwner().renderer.lastCommandTime) / 150L);
                } else {
                    step = 0;
                }
                if (step < 8) {
                    frame = step;
                }
                break;
            }
            case 306:
            case 307:
            case 308:
            case 309: {
                // The current action is cleared before the guards below, so it is cleared even
                // when no effect plays.
                getOwner().renderer.currentAction = null;
                UnitRegistry loader = Game2.unitRegistry;
                if (loader == null) {break;}
                Definition definition = loader.primary;
                if (definition == null) {break;}
                // Skips units other than the registry's primary one while KeyBindings.enabled is
                // set.
                if (owner.id != definition.id && KeyBindings.enabled) {break;}
                ParticleSystem particleSystem = Game2.gameClient.battleScreen.getFooter();
                if (particleSystem == null) {break;}
                // The index counts from custom_firework1: that item gives 1 and so the effect name
                // custom/firework_01.
                int fireworkIndex = item.code - Direction.custom_firework1.code + 1;
                // Both default boxes are placed at the position, offset by 0.25 on z.
                Defaults.smallBox.set(position).add(0, 0, 0.25f);
                Defaults.largeBox.set(position).add(0, 0, 0.25f);
                ParticleEffectExt particleEffect = particleSystem.createEffect("custom/firework_0" + fireworkIndex);
                particleEffect.start();
                particleSystem.pool.add(particleEffect);
                int soundIndex = RandomUtil.nextIntInRange(0, 2);
                short[] release = new short[]{1475, 1682, 1683, 1746, 1816};
                float effectVolume = Game2.soundPlayer.computeVolume(owner);
                // Sounds play only when the computed volume is above zero. One comes from release
                // at an index drawn by nextIntInRange(3, 4), delayed 500 or 50 depending on a
                // separate roll, and one at soundIndex after 800. Fireworks 1 and 3 add a
                // half-volume sound after 1200, and every firework adds a quarter-volume sound
                // after 1000.
                if (effectVolume > 0) {
                    int delayRoll = RandomUtil.nextIntInRange(3, 4);
                    short firstSound = release[RandomUtil.nextIntInRange(3, 4)];
                    Game2.soundPlayer.playEffectDelayed((byte) 2, firstSound, true, 0, effectVolume, delayRoll == 4 ? 500 : 50);
                    Game2.soundPlayer.playEffectDelayed((byte) 2, release[soundIndex], true, 0, effectVolume, 800);
                    if (fireworkIndex == 1 || fireworkIndex == 3) {
                        Game2.soundPlayer.playEffectDelayed((byte) 2, (short) 1475, true, 0, effectVolume * 0.5f, 1200);
                    }
                    Game2.soundPlayer.playEffectDelayed((byte) 2, (short) 1825, true, 0, effectVolume * 0.25f, 1000);
                }
                break;
            }
            case 310:
                // The body frame comes from the walk cycle. The cloud restarts only within 100 of
                // the command and otherwise keeps advancing with elapsed.
                frame = computeFrame();
                if (renderer != null) {
                    if (cloudModel == null) {
                        cloudModel = Assets.getInstance().cloudFactory.create();
                    }
                    if (FrameClock.frameTime - getOwner().renderer.lastCommandTime < 100L) {
                        cloudModel.play(0, false, null);
                    }
                    rotation.idt();
                    rotation.setFromAxisDeg(Vector3.Y, 0.0f);
                    cloudModel.transform.set(baseTransform, rotation, scratchVecA.set(1, 1, 1));
                    Vector3 v = Orientations.directionVector(owner.info.state).scaleXyz(0.25f, 0.0f, 0.25f);
                    cloudModel.transform.translate(v.x, -0.15f, v.z + 0.1f);
                    cloudModel.advance(elapsed, null);
                    renderer.draw(cloudModel, placeholderHandler);
                }
                break;
            default:
                // Unknown items return false, so the caller can fall back to another draw method.
                lastActiveItem = null;
                return false;
        }
        // Common path for cases that break: the item is remembered and the chosen frame is drawn
        // with flip on.
        lastActiveItem = item;
        if (renderer != null) {
            drawEntity(renderer, placeholderHandler, frame, false);
        } else {
            drawSprite(flippedBatch, priority, frame, false);
        }
        return true;
    }

    /**
     * The first branch is a hop lasting 300 while animating, the second a swing lasting 700 while
     * swinging. With a null batch (3D) it only raises position and velocity and returns false,
     * leaving the body to another draw. In 2D it moves y the other way in pixels, draws the sprite
     * and returns true.
     */
    public final boolean drawBobbing(FlippedBatch flippedBatch) {
        int facing = getFacing();
        short priority = this.owner.getPriority();
        if (facing == 3) { facing--; }
        if (this.animating && this.animTime < 300) {
            if (this.shadowSprite == null) { this.shadowSprite = (BarWidget) new BarWidget((int) this.position.x, (int) this.position.y, 0).buildBars(); }
            // Ten steps of 30. The height rises one unit per step up to step 5, then falls as 12 -
            // step, so step 8 (animTime 240) gives 4: 0.08 in 3D or 4 pixels in 2D.
            int frameIndex = (int) (this.animTime / 30);
            if (flippedBatch == null) {
                if (frameIndex <= 5) {
                    this.position.y += frameIndex * 0.02f;
                    this.velocity.y = frameIndex * 0.02f;
                } else {
                    this.position.y += (12 - frameIndex) * 0.02f;
                    this.velocity.y = (12 - frameIndex) * 0.02f;
                }
                return false;
            }
            if (frameIndex <= 5) {
                this.position.y -= frameIndex;
                this.velocity.y = frameIndex;
            } else {
                this.position.y -= (12 - frameIndex);
                this.velocity.y = (12 - frameIndex);
            }
            drawSprite(flippedBatch, priority, facing, false);
            return true;
        }
        // During a swing, a StyledView whose parentView subtype is 0 returns true but draws
        // nothing.
        if (this.swinging && this.animTime < 700) {
            if (this.owner instanceof StyledView
                    && ((StyledView) this.owner).parentView.subtype == 0) { return true; }
            // Steps of 15. The height is step * 0.0125 up to step 23, then (44 - step) * 0.0125,
            // so animTime 600 gives step 40 and 4 * 0.0125 = 0.05.
            int frameIndex = (int) (this.animTime / 15);
            if (flippedBatch == null) {
                if (this.splashEffect == null) { this.splashEffect = Assets.getInstance().splashFactory.create(); }
                float scale = 0.0125f;
                if (frameIndex < 20) {
                    this.splashing = true;
                    this.position.y += frameIndex * scale;
                    this.velocity.y = frameIndex * scale;
                } else if (frameIndex < 24) {
                    this.position.y += frameIndex * scale;
                    this.velocity.y = frameIndex * scale;
                } else {
                    this.position.y += (44 - frameIndex) * scale;
                    this.velocity.y = (44 - frameIndex) * scale;
                }
                // After 600, if the rising phase set splashing, one SplashSpinLayer is added to
                // the resolved board piece and the flag is cleared so it isn't added again.
                if (this.animTime > 600 && this.splashing) {
                    BoardPiece boardPiece = this.owner.info.resolve();
                    boardPiece.addEffect(new SplashSpinLayer(boardPiece, this.splashEffect));
                    this.splashing = false;
                }
                return false;
            }
            if (this.shadowSprite == null) { this.shadowSprite = (BarWidget) new BarWidget((int) this.position.x, (int) this.position.y).buildBars(); }
            if (frameIndex < 20) {
                // 2D swing frames are facing * 2 + 3 while rising, facing * 2 + 4 from step 24,
                // and the plain facing in between. For facing 1 that gives 5, then 1, then 6.
                facing = facing * 2 + 3;
                this.position.y -= frameIndex;
                this.velocity.y = frameIndex;
            } else if (frameIndex < 24) {
                this.position.y -= frameIndex;
                this.velocity.y = frameIndex;
            } else {
                facing = facing * 2 + 4;
                this.position.y -= (44 - frameIndex);
                this.velocity.y = (44 - frameIndex);
            }
            drawSprite(flippedBatch, priority, facing, false);
            return true;
        }
        // With no hop or swing, velocity is zeroed so that drawGlow uses its full 0.75 scale.
        this.velocity.setZero();
        return false;
    }

    /**
     * Returns at once when drawing is off, the batch is null, or the last drawEntity cull marked
     * the unit not visible.
     */
    public final void drawSprite(FlippedBatch flippedBatch, int spriteId, int frame, boolean flip) {
        if (!this.drawEnabled || flippedBatch == null || !this.visible) {return;}
        // Some sprite ids force flip to true, which turns the flip flag to drawBody off. Id 1094
        // also pins the frame to 0.
        if (Game2.cartridges.world != null && (spriteId == 97 || spriteId == 109)) { flip = true; }
        switch (spriteId) {
            case 92:
                flip = true;
                break;
            case 1140:
            case 1199:
                flip = true;
                break;
            case 1094:
                frame = 0;
                flip = true;
                break;
        }
        BoardPiece boardPiece = this.owner.info.resolve();
        // A movable or invulnerable unit gets an extra texture from skill entry 159. Its frame is
        // 0, 2 or 4 by facing plus the shake value, which also lifts position.y. Facing 3 without
        // flip draws it with the first boolean flag set.
        if (this.owner.isMovable() || this.owner.isInvulnerable()) {
            int base = 0;
            switch (getFacing()) {
                case 0:
                    base = 0;
                    break;
                case 1:
                    base = 2;
                    break;
                case 2:
                case 3:
                    base = 4;
                    break;
            }
            int shake = this.shakeRandom.currentFrame();
            base += shake;
            this.position.y += (float) shake;
            Texture fx = SkillRegistry.instance.findEntry((byte) 0, 159, false).getFrame(base).getTexture();
            if (getFacing() != 3 || flip) {
                flippedBatch.drawSprite(fx, this.position.x - 8.0f, this.position.y - 8.0f, fx.getWidth(), fx.getHeight(), fx.getWidth(), fx.getHeight(), false, false);
            } else {
                flippedBatch.drawSprite(fx, this.position.x - 8.0f, this.position.y - 8.0f, fx.getWidth(), fx.getHeight(), fx.getWidth(), fx.getHeight(), true, false);
            }
        }
        Direction direction = this.owner.renderer.currentAction;
        boolean specialAction = false;
        // While a spin action is current, the frame is replaced by frameTime / 35 % 4, with 3
        // folded to 2 and the flip flag turned on. frameTime 105 gives 3, so frame 2 flipped,
        // while 140 gives frame 0.
        if (direction != null && direction.code >= Direction.spin_down.code && direction.code <= Direction.spin_right.code && (frame = (int) (FrameClock.frameTime / 35 % 4L)) == 3) {
            frame--;
            specialAction = true;
        }
        // The flip flag goes on for facing 3 and for the folded spin frame, unless flip forces it
        // off. drawBody receives it as backwards.
        boolean runAnimation = getFacing() == 3 || specialAction;
        if (flip) { runAnimation = false; }
        // baseTransform is refreshed after the shake has moved position.
        this.baseTransform.set(this.position).add(this.renderOffset);
        drawBody(flippedBatch, frame, runAnimation);
        if (boardPiece != null) {
            // The overlay position is the board layer origin plus the owner's tile offsets, at 16
            // pixels each.
            boardPiece.getRules().drawOverlay(boardPiece, this.owner, flippedBatch, boardPiece.getLayer().getX() + this.owner.info.offsetX * 16, boardPiece.getLayer().getY() + this.owner.info.offsetY * 16, (int) this.position.x, (int) this.position.y);
        }
        // The shadow sprite is updated each frame until it times out, then dropped so drawBobbing
        // can create a new one.
        if (this.shadowSprite != null) {
            this.shadowSprite.update(flippedBatch);
            if (this.shadowSprite.isTimedOut()) { this.shadowSprite = null; }
        }
    }

    /**
     * 2D body hook. backwards is the flip flag chosen by drawSprite.
     */
    public abstract boolean drawBody(FlippedBatch flippedBatch, int frameNumber, boolean backwards);

    /**
     * Draws the hand model only when a board piece resolves, its rules allow attaching, the owner
     * is neither movable nor invulnerable, and the owner is not a flipped type 3.
     */
    public final void drawWeaponEffect(Camera3D camera3D, Renderer renderer, PlaceholderHandler placeholderHandler, boolean visible, boolean forceDraw) {
        BoardPiece boardPiece = this.owner.info.resolve();
        if (boardPiece == null) {return;}
        if (!boardPiece.getRules().allowsAttach()) {return;}
        if (this.owner.isMovable() || this.owner.isInvulnerable()) {return;}
        if (this.owner.info.flipped && this.owner.info.typeId == 3) {return;}
        // forceDraw only affects scale on the call that creates the hand, which triples the first
        // node's scale. Later calls keep the scale chosen then, but still get the forceDraw
        // translation at the end.
        if (this.handModel == null) {
            Actor hand = Assets.getInstance().handFactory.create();
            this.handModel = hand;
            if (forceDraw) {
                hand.nodes.get(0).scale.scl(3.0f);
                this.handModel.resetAnimation();
            }
        }
        this.rotation.idt();
        this.rotation.setFromAxisDeg(Vector3.Y, camera3D.speed);
        // Types other than 2 and 3 leave the hand's previous transform in place.
        switch (this.owner.info.typeId) {
            case 2:
                // projected and scratchVecA are the same vector. Its x and z are read into the
                // offset first, and only then is it reused as the unit scale, so this order must
                // stay.
                Vector3 projected = scratchVecA.set(this.baseTransform).sub(camera3D.position);
                Vector3 base = scratchVecB.set(this.baseTransform);
                // Unless the owner is flipped, the hand is shifted by the camera-to-base vector
                // scaled by 0.02 on x and 0.0075 on z.
                if (!this.owner.info.flipped) { base.add(projected.x * 0.02f, 0.0f, projected.z * 0.0075f); }
                this.handModel.transform.set(base, this.rotation, projected.set(1, 1, 1));
                this.handModel.transform.translate(0.0f, -0.22f, 0.075f);
                break;
            case 3:
                this.handModel.transform.set(this.baseTransform, this.rotation, scratchVecA.set(1, 1, 1));
                // Type 3 sits 0.04 forward when visible is true and 0.08 otherwise. It is then
                // lowered by 0.1 or 0.15 when alive, or by 0.2 when not.
                this.handModel.transform.translate(0, 0, visible ? 0.04f : 0.08f);
                if (this.owner.isAlive()) {
                    this.handModel.transform.translate(-0.005f, visible ? -0.1f : -0.15f, 0.02f);
                } else {
                    this.handModel.transform.translate(0.0f, -0.2f, 0.0f);
                }
                break;
        }
        if (forceDraw) { this.handModel.transform.translate(0.25f, -0.1f, -0.25f); }
        renderer.draw(this.handModel, placeholderHandler);
    }

    /**
     * Projects the unit for its screen overlays and culls it, then draws the ground effects, the
     * body through drawFrame, the optional overlay model and the board's per-frame effect. The
     * visible parameter only turns the flip flag off and is separate from this.visible.
     */
    public final void drawEntity(Renderer renderer, PlaceholderHandler placeholderHandler, int frame, boolean visible) {
        Camera3D screenPos = (Camera3D) Game2.gameClient.currentScreen.createView();
        this.baseTransform.set(this.position).add(this.renderOffset);
        // The label point is the base, shifted for alive units of priority 2010, then moved 0.125
        // up and 0.125 back on z. scratchVecA is then handed to showLabel, placeMarker and
        // positionWidget.
        Vector3 adjusted = scratchVecA.set(this.baseTransform);
        if (this.owner.isAlive() && this.owner.getPriority() == 2010) {
            adjusted.x += 0.25f;
            adjusted.z -= 0.35f;
        }
        adjusted.z -= 0.125f;
        adjusted.y += 0.125f;
        // When the UI viewport is active, the projection uses its rectangle with viewportX
        // negated. Otherwise the camera's own screen projection is used.
        if (ViewportState.isActive()) {
            BaseCamera rect = Game2.gameClient.uiViewport;
            screenPos.project(adjusted, -rect.viewportX, rect.viewportY, rect.viewportWidth, rect.viewportHeight);
        } else {
            screenPos.projectToScreen(adjusted);
        }
        // The primary unit is always visible. Otherwise a position more than 0.5 behind any of
        // planes 2 to 5 hides the unit: with normal (1, 0, 0), distance 2 and x = -3, the dot is
        // -3, which is below -2.5, so the unit is hidden.
        if (getOwner() != Game2.unitRegistry.primary) {
            // Cull against the side planes of the view frustum.
            Frustum screenRect = screenPos.frustum;
            Vector3 pos = this.position;
            boolean inside = true;
            for (int i = 2; i < 6; i++) {
                Plane plane = screenRect.planes[i];
                Vector3 normal = plane.normal;
                float dist = normal.x * pos.x + normal.y * pos.y + normal.z * pos.z;
                if (dist < -0.5f - plane.distance) {
                    inside = false;
                    break;
                }
            }
            this.visible = inside;
        } else {
            this.visible = true;
        }
        // Visible units refresh their label (structures), marker (alive units) and widget
        // (anything but StyledView). A unit that is not visible has any entry under its id removed
        // from the overlay chunk and widget maps.
        if (this.visible) {
            byte kind;
            if (this.owner.isStructure()) {
                kind = 0;
                if (this.owner instanceof NamedEntity) { kind = ((NamedEntity) this.owner).kind; }
                Game2.unitOverlays.showLabel(this.owner.id, kind, this.owner.getLabel(), scratchVecA, this.owner.mode);
            }
            if (this.owner.isAlive()) { Game2.unitOverlays.placeMarker(this.owner.id, scratchVecA, this.owner.mode); }
            if (!(this.owner instanceof StyledView)) { Game2.windowManager.positionWidget(this.owner.id, scratchVecA); }
        } else {
            ChunkStore chunkStore = Game2.unitOverlays;
            int eid = this.owner.id;
            ChunkEntry chunkEntry = (ChunkEntry) chunkStore.chunks.remove(eid);
            if (chunkEntry != null) { chunkStore.removeComponent(chunkEntry); }
            Widget worldEntry = chunkStore.widgets.remove(eid);
            if (worldEntry != null) { chunkStore.removeComponent(worldEntry); }
        }
        // The overlay bookkeeping above runs even when drawing is disabled. Only the drawing
        // itself stops here.
        if (!this.drawEnabled || renderer == null || !this.visible) {return;}
        // elapsed advances only on drawn frames, so the effect models pause while the unit is
        // culled or disabled.
        this.elapsed += GameContext2.network.deltaTime;
        this.shadowOffset.set(this.position).add(Screen.sharedState);
        BoardPiece boardPiece = this.owner.info.resolve();
        // Board weight sinks the unit. A weight of 0.4 lowers an alive unit by about 0.3 and any
        // other unit by the full 0.4.
        if (boardPiece != null) {
            if (this.owner.isAlive()) {
                this.position.y -= boardPiece.getRules().getWeight() / 1.33f;
            } else {
                this.position.y -= boardPiece.getRules().getWeight();
            }
        }
        if (this.owner.isMovable() || this.owner.isInvulnerable()) {
            // With currentFrame 10, the oscillation is 15 * 0.001 - 0.1 = -0.085, so position.y
            // rises by 0.085.
            float oscillation = (float) Math.abs(25 - this.bobRandom.currentFrame()) * 0.001f - 0.1f;
            // yOffset is scratchVecA and is later set to 0.8 as the base model's scale. The two
            // offsets are fresh zero vectors.
            Vector3 yOffset = scratchVecA;
            Vector3 shibukiOffset = new Vector3(yOffset).setZero();
            Vector3 ringOffset = new Vector3(yOffset).setZero();
            // The ring is shown only for a non-invulnerable unit on no piece or a non-special one,
            // and only while wobble.x is positive.
            boolean showShibukiRing = !this.owner.isInvulnerable() && (boardPiece == null || !boardPiece.isSpecial());
            // An invulnerable unit on a normal piece moves back 0.075 and uses depths -0.125 and
            // -0.226. A movable unit, or one on a special piece, uses -0.251 and -0.278.
            if (this.owner.isInvulnerable() && boardPiece != null && !boardPiece.isSpecial()) {
                this.position.z -= 0.075f;
                shibukiOffset.y -= 0.125f;
                ringOffset.y -= 0.226f;
            } else if (this.owner.isMovable() || (boardPiece != null && boardPiece.isSpecial())) {
                shibukiOffset.y -= 0.251f;
                ringOffset.y -= 0.278f;
            }
            this.position.y -= oscillation;
            if (this.shibukiBase == null) {
                this.shibukiBase = Assets.getInstance().shibukiFactory.create();
                this.shibukiRing = Assets.getInstance().ringFactory.create();
                this.shibukiRing.setText("shibuki01", true, null);
            }
            this.rotation.idt();
            this.effectRotation.idt();
            // Per state, the base faces the camera speed angle plus 180, -90, +90 or 0. The ring
            // is turned through the degrees converted to radians, and its offset moves 0.18 along
            // one axis.
            switch (this.owner.info.state) {
                case 1:
                    this.effectRotation.setFromAxisDeg(Vector3.Y, screenPos.speed + 180.0f);
                    this.rotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, screenPos.speed * 0.017453292f);
                    ringOffset.z += 0.18f;
                    break;
                case 2:
                    this.effectRotation.setFromAxisDeg(Vector3.Y, screenPos.speed - 90.0f);
                    this.rotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, (screenPos.speed + 90.0f) * 0.017453292f);
                    ringOffset.x += 0.18f;
                    break;
                case 3:
                    this.effectRotation.setFromAxisDeg(Vector3.Y, screenPos.speed + 90.0f);
                    this.rotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, (screenPos.speed - 90.0f) * 0.017453292f);
                    ringOffset.x -= 0.18f;
                    break;
                case 0:
                    this.effectRotation.setFromAxisDeg(Vector3.Y, screenPos.speed);
                    this.rotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, (screenPos.speed + 180.0f) * 0.017453292f);
                    ringOffset.z -= 0.18f;
                    break;
            }
            // For the first 250 of a move, wobble grows by twice the frame delta until x reaches
            // 0.8, restarting from zero whenever the facing changes. Afterwards it shrinks while x
            // is positive.
            if (this.animTime < 250) {
                if (this.wobble.x < 0.8f) {
                    this.wobble.add(GameContext2.network.deltaTime * 2);
                    if (this.lastFacing != getFacing()) {
                        this.wobble.setZero();
                        this.lastFacing = getFacing();
                    }
                } else if (this.wobble.x > 0) {
                    this.wobble.sub(GameContext2.network.deltaTime * 2);
                } else if (this.animTime < 250 && this.wobble.x > 0.8f && this.lastFacing != getFacing()) {
                    this.wobble.setZero();
                }
            } else if (this.wobble.x > 0) {
                this.wobble.sub(GameContext2.network.deltaTime * 2);
            }
            this.shibukiRing.transform.set(VectorUtil.copyVector(this.baseTransform, this.baseTransform).add(ringOffset.x, ringOffset.y, ringOffset.z), this.rotation, this.wobble);
            this.shibukiBase.transform.set(this.baseTransform, this.effectRotation, yOffset.set(0.8f, 0.8f, 0.8f));
            // Type 3 on a piece with nonzero opacity tilts both models about Z by that value and
            // bobs them with the opposite sign of the oscillation.
            if (this.owner.info.typeId == 3 && boardPiece != null && boardPiece.getOpacity() != 0.0f) {
                this.shibukiRing.transform.rotate(Vector3.Z, boardPiece.getOpacity());
                this.shibukiBase.transform.rotate(Vector3.Z, boardPiece.getOpacity());
                this.shibukiBase.transform.translate(0.0f, oscillation, 0.0f);
                this.shibukiRing.transform.translate(0.0f, oscillation, 0.0f);
            } else {
                this.shibukiBase.transform.translate(0.0f, -oscillation, 0.0f);
                this.shibukiRing.transform.translate(0.0f, -oscillation, 0.0f);
            }
            // ringOffset is scaled in place to 5 percent for a second small nudge, so an offset of
            // 0.18 moves the ring 0.009 more.
            Vector3 scaledRing = ringOffset.scl(0.05f);
            this.shibukiRing.transform.translate(scaledRing.x, scaledRing.y, scaledRing.z);
            this.shibukiBase.transform.translate(shibukiOffset.x, shibukiOffset.y, shibukiOffset.z);
            // Only the ring advances its animation here.
            this.shibukiRing.advance(this.elapsed, null);
            renderer.draw(this.shibukiBase, placeholderHandler);
            if (this.wobble.x > 0 && showShibukiRing) { renderer.draw(this.shibukiRing, placeholderHandler); }
        }
        Direction direction = this.owner.renderer.currentAction;
        boolean shibukiOffset = false;
        // Same spin cycle as in drawSprite. Here the local names shibukiOffset and ringOffset hold
        // the spin flag and the flip flag.
        if (direction != null && direction.code >= Direction.spin_down.code && direction.code <= Direction.spin_right.code && (frame = (int) (FrameClock.frameTime / 35 % 4L)) == 3) {
            frame--;
            shibukiOffset = true;
        }
        boolean ringOffset = getFacing() == 3 || shibukiOffset;
        if (visible) { ringOffset = false; }
        // baseTransform is rebuilt because the weight and oscillation shifts above changed
        // position.
        this.baseTransform.set(this.position).add(this.renderOffset);
        drawFrame(screenPos, renderer, placeholderHandler, frame, ringOffset);
        // An overlay model, when set, is placed 0.1 above the base and turned by the camera speed.
        if (this.overlayModel != null) {
            this.effectRotation.idt();
            this.effectRotation.setFromAxisDeg(Vector3.Y, screenPos.speed);
            this.effectRotation.setFromAxisDeg(Vector3.X, screenPos.speed);
            this.overlayModel.transform.set(new Vector3(this.baseTransform).sub(0, -0.1f, 0), this.effectRotation, scratchVecA.set(1, 1, 1));
            renderer.draw(this.overlayModel, placeholderHandler);
        }
        // The piece is resolved again after drawFrame, before its rules receive the per-frame
        // effect call at the base coordinates.
        boardPiece = this.owner.info.resolve();
        if (boardPiece != null) {
            boardPiece.getRules().onFxTick(boardPiece, this.owner, renderer, placeholderHandler, screenPos, this.baseTransform.x, this.baseTransform.y, this.baseTransform.z);
        }
    }

    /**
     * Draws the IconAtlas glow at the given alpha. It is skipped under the same board and state
     * conditions as drawWeaponEffect.
     */
    public final void drawGlow(int alpha, FlippedBatch flippedBatch) {
        BoardPiece boardPiece = this.owner.info.resolve();
        if (boardPiece == null) {return;}
        if (!boardPiece.getRules().allowsAttach()) {return;}
        if (this.owner.isMovable() || this.owner.isInvulnerable()) {return;}
        short subtype = this.owner.getPriority();
        float glowX = -0.5f;
        int glowY = 0;
        // Type 1 units of the listed priorities get no glow. Some type 0 and type 1 priorities
        // shift it by -2 on y.
        switch (this.owner.info.typeId) {
            case 0:
                switch (subtype) {
                    case 92:
                    case 96:
                        glowY = -2;
                        break;
                }
                break;
            case 1:
                switch (subtype) {
                    case 114:
                    case 140:
                    case 139:
                    case 94:
                    case 41:
                    case 207:
                        return;
                    case 59:
                        glowY = -2;
                        break;
                }
        }
        // The glow shrinks as the unit lifts: velocity.y of 4 gives (4 + 5) / 15 * 0.25 = 0.15, so
        // scale 0.6. No lift keeps 0.75.
        if (this.velocity.y <= 0.001) {
            IconAtlas.getInstance().source.setScale(0.75f);
        } else {
            float scaleProgress = (this.velocity.y + 5.0f) / 15.0f * 0.25f;
            IconAtlas.getInstance().source.setScale(0.75f - scaleProgress);
        }
        // alpha is on a 0 to 255 scale, so 128 gives about 0.5.
        IconAtlas.getInstance().source.setAlpha((float) alpha / 255);
        // The glow follows the lifted sprite, offset by -4.5 on x and -3 on y from the position
        // plus renderOffset and velocity.
        IconAtlas.getInstance().source.setX(this.position.x - 4.0f + this.renderOffset.x + this.velocity.x + glowX);
        IconAtlas.getInstance().source.setY(this.position.y - 3.0f + this.renderOffset.y + this.velocity.y + glowY);
        IconAtlas.getInstance().source.draw(flippedBatch);
    }

    /**
     * (true, true) hides only the sprite, (true, false) hides both the sprite and the name, and
     * hidden false shows both.
     */
    public final void setCulled(boolean hidden, boolean keepName) {
        this.culled = hidden;
        this.nameCulled = hidden && !keepName;
    }

    // The 2D sprite cell is taken as 32 by 32 pixels: MapScreen's 16 by 32 hit box sits 8 pixels into it.
    public int getWidth() {
        return 32;
    }

    /**
     * Fixed like the width, whatever the frame or facing.
     */
    public int getHeight() {
        return 32;
    }
}
