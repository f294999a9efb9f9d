/*
 * Plays a scripted cutscene. loadTrack builds actors from two archives and a sprite texture set.
 * Each render call first runs one case of a switch on stepIndex, which may show dialogue, spawn or
 * move actors, or start a tween and wait for it. It then updates the camera and draws the actors,
 * the scene and the floating sprite. Steps with no case, such as 1, 3 and 12, do nothing inside
 * render, so the script only moves past them when something outside render advances the counter,
 * for example through incrementStep.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;

public final class DemoScreen extends StageScene {
    /**
     * Scratch vector that render overwrites on every frame while it projects the window anchor to
     * the screen.
     */
    public final Vector3 tmpPosition = new Vector3();
    /**
     * applyCamera uses this as the camera position rather than as a direction, and steps 21 and 29
     * tween it.
     */
    public final Vector3 upVector = new Vector3(0.0F, 1.0F, 0.0F);
    /**
     * render resets this and cameraTarget to fixed values on every frame before drawScene, so
     * these starting values are replaced on the first frame.
     */
    public final Vector3 cameraPosition = new Vector3(0.0F, 0.1F, 3.0F);
    public final Vector3 cameraTarget = new Vector3(0.0F, 1.2F, 4.0F);
    /**
     * World anchor for mainSprite. Raised by 0.125 on y, it is also the point an open window is
     * clamped toward.
     */
    public final Vector3 modelOffset = new Vector3(0.0F, 0.1F, 1.1F);
    /**
     * Passed to mainSprite.setEndpoints together with the camera's up vector.
     */
    public final Vector3 focusPoint = new Vector3(0.0F, 1.2F, 2.1F);
    // Current step of the scripted sequence driven by render().
    public int stepIndex = 0;
    public Actor introActor;
    public Actor pulseActor;
    public Actor fadeActor;
    public Actor growActor;
    public Actor bubbleActor;
    public Actor dropActor;
    public Actor releaseActor;
    public Actor slideActor;
    public Actor followActor;
    /**
     * splitActorA, splitActorB and finalActor form a relay: each one copies the previous actor's
     * transform and then replaces it in the actor list.
     */
    public Actor splitActorA;
    public Actor splitActorB;
    public Actor finalActor;
    public Actor leftActor;
    public Actor rightActor;
    /**
     * Created lazily in step 10 as copies of growActor. A null spawnActorA marks the first frame
     * of that step.
     */
    public Actor spawnActorA;
    public Actor spawnActorB;
    /**
     * Quad textured from sprites2. Steps 22 and 30 switch its texture between entries 11 and 0.
     */
    public RectActor mainSprite;
    /**
     * Sprite set loaded from resource id 120. render reads entries 0 and 11, so the set needs at
     * least twelve entries.
     */
    public PixmapTexture[] sprites2;
    /**
     * Holds the tween most recently started. Steps 19, 22, 27, 30 and 46 poll isFinished on it, so
     * each depends on the step just before it having created the tween.
     */
    public LayerBuilder pendingTween;
    /**
     * Six rows, each one slot longer than BodySlot.ALL, handed to drawScene on every frame.
     */
    public RectActor[][] sprites = new RectActor[6][BodySlot.ALL.length + 1];

    public DemoScreen() {
        super(30, false);
    }

    /**
     * Static hook that lets code holding only a reference to the scene advance the script by one
     * step.
     */
    public static void incrementStep(DemoScreen demo) {
        demo.stepIndex++;
    }

    @Override
    public final void initScene() {
        // Runs the base setup first, then overrides the clip planes, the field of view and the
        // motion values.
        super.initScene();
        this.camera.near = 0.1F;
        this.camera.far = 200.0F;
        this.camera.fov = 20.0F;
        this.camera.savedSpeed = 0.0F;
        this.camera.speed = -40.0F;
        this.camera.heightOffset = 8.0F;
    }

    @Override
    public final void loadTrack() {
        // pendingState1 supplies every actor except bubbleActor, which comes from pendingState2.
        DsRom rom = Game2.cartridges.world;
        ModelLoader2 modelLoader1 = new ModelLoader2();
        PendingState2 pendingState1 = modelLoader1.load(rom, rom.textTable.getFile("/arc/demo_tengan_gra.narc"));
        PendingState2 pendingState2 = new ModelLoader2().load(rom, rom.textTable.getFile("/data/demo_climax.narc"));
        // A fresh builder is created before each actor is built.
        SpriteBuilder builder = SpriteBuilder.create();
        // Only this actor and introActor join the actor list at load time. The others are added by
        // later steps.
        Actor actor = builder.buildStatic(pendingState1, 46, -1);
        this.actors.add(actor);
        builder = SpriteBuilder.create();
        this.introActor = builder.build(pendingState1, 24, true, true, false, 22, 23);
        this.actors.add(this.introActor);
        builder = SpriteBuilder.create();
        this.pulseActor = builder.buildStatic(pendingState1, 53, 51, 52);
        builder = SpriteBuilder.create();
        this.fadeActor = builder.buildStatic(pendingState1, 55, 54, 56);
        builder = SpriteBuilder.create();
        this.growActor = builder.buildStatic(pendingState1, 84, 82);
        builder = SpriteBuilder.create();
        this.bubbleActor = builder.build(pendingState2, 7, false, false, true, 8, 9, 10, 11);
        // For each polygon node that exists, the node is attached to the scene root, a bubble node
        // is re-parented under it and it is nudged forward on z. Missing polygon nodes are
        // skipped.
        SceneNode parent = this.bubbleActor.findNode("polygon1_tama_naka", true);
        if (parent != null) {
            this.bubbleActor.sceneRoot.attach(parent, true);
            SceneNode bubbleOut = this.bubbleActor.findNode("bubble_out", true);
            bubbleOut.attachTo(parent);
            parent.translation.addXyz(0.0F, 0.0F, 0.02F);
        }

        parent = this.bubbleActor.findNode("polygon2_tama_edge", true);
        if (parent != null) {
            this.bubbleActor.sceneRoot.attach(parent, true);
            SceneNode bubbleIn = this.bubbleActor.findNode("bubble_in", true);
            bubbleIn.attachTo(parent);
            parent.translation.addXyz(0.0F, 0.0F, 0.05F);
            parent.scale.set(1.05F, 1.05F, 1.05F);
        }

        parent = this.bubbleActor.findNode("polygon3_tama_edge", true);
        if (parent != null) {
            this.bubbleActor.sceneRoot.attach(parent, true);
            SceneNode bubbleIn = this.bubbleActor.findNode("bubble_in", true);
            bubbleIn.attachTo(parent);
            // Moves this third node 10000 units in x and y, far away from the other two.
            parent.translation.addXyz(10000.0F, 10000.0F, 0.15F);
        }

        builder = SpriteBuilder.create();
        this.dropActor = builder.buildStatic(pendingState1, 41, 40);
        builder = SpriteBuilder.create();
        this.releaseActor = builder.buildStatic(pendingState1, 42, -1);
        builder = SpriteBuilder.create();
        this.slideActor = builder.buildStatic(pendingState1, 26, 25, 27);
        builder = SpriteBuilder.create();
        this.followActor = builder.buildStatic(pendingState1, 29, 28, 30);
        builder = SpriteBuilder.create();
        this.splitActorA = builder.buildStatic(pendingState1, 32, 31, 33);
        builder = SpriteBuilder.create();
        this.splitActorB = builder.buildStatic(pendingState1, 35, 34, 36);
        builder = SpriteBuilder.create();
        this.finalActor = builder.buildStatic(pendingState1, 38, 37, 39);
        builder = SpriteBuilder.create();
        this.leftActor = builder.buildStatic(pendingState1, 66, 67);
        builder = SpriteBuilder.create();
        this.rightActor = builder.buildStatic(pendingState1, 68, 69);
        // Look up the sprite set, or null when it is not registered.
        ResourceStore store = Game2.cartridges.rom;
        short spriteSetId = 120;
        PixmapTexture[] spriteSet;
        if (!store.resourceIds.contains(spriteSetId)) {
            spriteSet = null;
        } else {
            spriteSet = (PixmapTexture[]) store.resources.get(store.resourceIds.get(spriteSetId));
        }
        this.sprites2 = spriteSet;
        // Builds a 32 by 32 quad over the whole first texture of the set, then shrinks it
        // uniformly by 0.011.
        this.mainSprite = RectActor.ofSize(32, 32, new TextureRegion(spriteSet[0].getTexture()));
        this.mainSprite.setFilled(true);
        this.mainSprite.setUniformScale(0.011F);
    }

    @Override
    public final void restart() {
    }

    @Override
    public final void applyCamera() {
        // During steps 4 and 5 the camera x offset jitters: it is 0.01 when the clock in
        // milliseconds is divisible by 5 (for example 1000) and 0 otherwise (for example 1001).
        // Outside those steps the offset keeps its last value.
        if (this.stepIndex >= 4 && this.stepIndex < 6) {
            this.camera.offset.x = System.currentTimeMillis() % 5L == 0L ? 0.01F : 0.0F;
        }

        // Places the body one unit below upVector. With upVector at (0, 1, 0), the body sits at
        // the origin and the camera is placed at (0, 1, 0).
        this.camera.bodyPosition.set(this.upVector).sub(0.0F, 1.0F, 0.0F);
        this.camera.placeAtCurrent(this.upVector.x, this.upVector.y, this.upVector.z);
    }

    @Override
    public final void render() {
        BaseInput window;
        // When a window is open, projects the anchor through the scene camera and then through the
        // UI viewport, and clamps the window to that point truncated to whole pixels.
        if ((window = Game2.windowManager.current()) != null) {
            BaseCamera baseCamera = Game2.gameClient.uiViewport;
            this.tmpPosition.set(this.modelOffset).add(0.0F, 0.125F, 0.0F);
            this.camera.projectToScreen(this.tmpPosition);
            Vector3 point = this.tmpPosition;
            baseCamera.camera.project(point, baseCamera.viewportX, baseCamera.viewportY, baseCamera.viewportWidth, baseCamera.viewportHeight);
            UiManager windowManager = Game2.windowManager;
            point = this.tmpPosition;
            int targetWidth = (int) point.x;
            int targetHeight = (int) point.y;
            windowManager.clampToScreen(window, targetWidth, targetHeight);
        }

        int step;
        // Steps without a case fall to default and do nothing on that frame.
        switch (step = this.stepIndex) {
            case 0:
                // showDialogue advances the counter itself, so step 0 runs once and the script
                // then waits on step 1.
                this.showDialogue(14);
                break;
            case 2:
                this.showDialogue(16);
                break;
            case 4:
                // The counter is advanced first so this setup runs on exactly one frame. Step 5
                // then waits with the camera jitter active.
                this.stepIndex = step + 1;
                // Two bubble copies each play once. Only the second copy gets a completion
                // callback, and that callback receives both copies.
                Actor bubbleCopyA = this.bubbleActor.copy();
                Actor bubbleCopyB = this.bubbleActor.copy();
                bubbleCopyA.transform.translate(-0.75F, 0.15F, -0.75F);
                bubbleCopyB.transform.translate(0.75F, 0.15F, -0.75F);
                bubbleCopyA.play(0, false, null);
                bubbleCopyB.play(0, false, new DualNodeRemover(this, bubbleCopyA, bubbleCopyB));
                this.actors.add(bubbleCopyA);
                this.actors.add(bubbleCopyB);
                this.leftActor.transform.translate(-0.75F, 0.15F, -0.75F);
                this.rightActor.transform.translate(0.75F, 0.15F, -0.75F);
                // Starts leftActor and rightActor with transform entry 0 at 0.05, and step 7 grows
                // it from there.
                this.leftActor.transform.val[0] = 0.05F;
                this.rightActor.transform.val[0] = 0.05F;
                break;
            case 6:
                this.actors.add(this.leftActor);
                this.actors.add(this.rightActor);
                this.stepIndex++;
                this.leftActor.play(0, true, null);
                this.rightActor.play(0, true, null);
                break;
            case 7:
                // Entry 0 gains 0.05 per frame, capped at 1. Starting from 0.05 it reaches 1 after
                // 19 frames. Because the test runs before the increment, the step advances on the
                // 20th frame.
                if (MathUtil3.isEqual(this.leftActor.transform.val[0], 1.0F)) {
                    this.stepIndex++;
                }

                this.leftActor.transform.val[0] = Math.min(1.0F, this.leftActor.transform.val[0] + 0.05F);
                this.rightActor.transform.val[0] = Math.min(1.0F, this.rightActor.transform.val[0] + 0.05F);
                break;
            case 8:
                // Installs a ColorPulse timeline. Step 9 waits until the timeline is null or has
                // timed out.
                Game2.gameClient.timeline = new ColorPulse();
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 9:
                Emitter2 basicTween = Game2.gameClient.timeline;
                if (basicTween != null && !basicTween.isTimedOut()) {
                    break;
                }

                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 10:
                if (this.spawnActorA == null) {
                    this.spawnActorA = this.growActor.copy();
                    this.spawnActorB = this.growActor.copy();
                    this.actors.add(this.spawnActorA);
                    this.actors.add(this.spawnActorB);
                    this.spawnActorA.transform.translate(-0.75F, 0.25F, -0.75F);
                    this.spawnActorB.transform.translate(0.75F, 0.25F, -0.75F);
                    // If scaling leaves entry 0 at 0.01, growing it by 0.0075 per frame up to 0.6
                    // takes about 79 frames.
                    this.spawnActorA.transform.scl(0.01F);
                    this.spawnActorB.transform.scl(0.01F);
                    this.spawnActorA.play(0, true, null);
                    this.spawnActorB.play(0, true, null);
                }

                // Entries 0, 5 and 10 of both copies grow together. Only copy A is tested, because
                // B gets the same increments.
                if (this.spawnActorA.transform.val[0] < 0.6F) {
                    float[] values = this.spawnActorA.transform.val;
                    values[0] += 0.0075F;
                    values[5] += 0.0075F;
                    values[10] += 0.0075F;
                    values = this.spawnActorB.transform.val;
                    values[0] += 0.0075F;
                    values[5] += 0.0075F;
                    values[10] += 0.0075F;
                } else {
                    step = this.stepIndex;
                    this.stepIndex = step + 1;
                }
                break;
            case 11:
                this.showDialogue(18);
                break;
            case 13:
                this.showDialogue(19);
                break;
            case 15:
                // spawnActorA stays non-null after removal, so the creation block in step 10 would
                // not run again.
                this.actors.removeValue(this.spawnActorA, true);
                this.actors.removeValue(this.spawnActorB, true);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 16:
            // Steps 16 and 17 each pass straight through in one frame.
            case 17:
                this.stepIndex = step + 1;
                break;
            case 18:
                this.stepIndex = step + 1;
                // Tweens the camera toward -25 over 1.0 and keeps the handle so step 19 can poll
                // it.
                this.pendingTween = LayerBuilder.create().beginGroup().push(ActionFactory.tween(this.camera, 6, 1.0F).target(-25.0F)).end().start(Game2.gameClient.updatables);
                break;
            case 19:
                if (this.pendingTween.isFinished()) {
                    this.showDialogue(20);
                }
                break;
            case 21:
                // Tweens upVector toward 1.0. When it finishes, step 22 switches mainSprite to
                // entry 11 and shows dialogue.
                this.pendingTween = LayerBuilder.create().beginGroup().push(ActionFactory.tween(this.upVector, 3, 1.0F).target(1.0F)).end().start(Game2.gameClient.updatables);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 22:
                if (this.pendingTween.isFinished()) {
                    this.mainSprite.setTexture(this.sprites2[11].getTexture());
                    this.showDialogue(21);
                }
                break;
            case 24:
                this.showDialogue(22);
                break;
            case 26:
                // Fades the screen colour to an opaque grey of 0.55.
                this.pendingTween = LayerBuilder.create().beginGroup().push(ActionFactory.tween(Fader.screen, 0, 1.0F).target(0.55F, 0.55F, 0.55F, 1.0F)).end().start(Game2.gameClient.updatables);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 27:
                if (this.pendingTween.isFinished()) {
                    this.showDialogue(23);
                }
                break;
            case 29:
                // Tweens upVector toward -0.75. Step 30 then restores texture 0 and starts
                // dropActor, which plays once.
                this.pendingTween = LayerBuilder.create().beginGroup().push(ActionFactory.tween(this.upVector, 3, 1.0F).target(-0.75F)).end().start(Game2.gameClient.updatables);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 30:
                if (this.pendingTween.isFinished()) {
                    this.mainSprite.setTexture(this.sprites2[0].getTexture());
                    this.actors.add(this.dropActor);
                    this.dropActor.play(0, false, new ReleaseAction(this));
                    step = this.stepIndex;
                    this.stepIndex = step + 1;
                }
                break;
            case 32:
                this.actors.add(this.slideActor);
                this.slideActor.play(0, false, new ButtonHandler(this));
                // The translation is set after play, so slideActor starts at y = -1.2.
                this.slideActor.transform.setTranslation(0.0F, -1.2F, 0.0F);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 33: {
                float[] values = this.slideActor.transform.val;
                // Entry 13 starts at -1.2 and rises 0.005 per frame until it passes -0.8, about 80
                // frames. After that the step stops moving but does not advance; step 34 needs an
                // outside advance.
                if (values[13] > -0.8F) {
                    break;
                }

                values[13] += 0.005F;
                break;
            }
            case 34:
                this.actors.add(this.fadeActor);
                this.fadeActor.play(0, false, null);
                this.introActor.play(0, false, new ButtonHandler(this));
                this.actors.removeValue(this.slideActor, true);
                // followActor takes over slideActor's transform, so it continues from the exact
                // spot where slideActor stopped.
                this.followActor.transform.set(this.slideActor.transform.val);
                this.actors.add(this.followActor);
                this.followActor.play(0, true, null);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 35: {
                float[] values = this.followActor.transform.val;
                // Rises 0.005 per frame until entry 13 reaches 0, about 160 frames from -0.8, and
                // then waits without advancing.
                if (values[13] >= 0.0F) {
                    break;
                }

                values[13] += 0.005F;
                break;
            }
            case 36:
                this.showDialogue(24);
                break;
            case 38:
                this.splitActorA.transform.set(this.followActor.transform.val);
                this.splitActorA.play(0, false, new ButtonHandler(this));
                this.actors.add(this.splitActorA);
                this.actors.removeValue(this.followActor, true);
                Actor pulseCopyA = this.pulseActor.copy();
                Actor pulseCopyB = this.pulseActor.copy();
                this.actors.add(pulseCopyA);
                this.actors.add(pulseCopyB);
                // The two pulse copies sit 0.25 units either side of the pulse actor's original
                // position.
                pulseCopyA.transform.translate(-0.25F, 0.0F, 0.0F);
                pulseCopyB.transform.translate(0.25F, 0.0F, 0.0F);
                pulseCopyA.play(0, false, null);
                pulseCopyB.play(0, false, null);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 40:
                this.splitActorB.transform.set(this.splitActorA.transform.val);
                this.splitActorB.play(0, true, null);
                this.actors.add(this.splitActorB);
                this.actors.removeValue(this.splitActorA, true);
                this.showDialogue(25);
                break;
            case 42:
                // Unlike showDialogue, this message gets no speaker name and no completion
                // callback, and this case advances the counter itself.
                String messageString = Strings2.format((byte) 3, TextCategory.STORYLINE, 234, 26, Strings2.emptyArgs);
                Game2.windowManager.dispatch(new UiRequest(messageString, UiRequestType.CLIENT_ONLY, -2, null));
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 43:
                this.finalActor.transform.set(this.splitActorB.transform.val);
                this.finalActor.play(0, false, new ButtonHandler(this));
                this.actors.add(this.finalActor);
                this.actors.removeValue(this.splitActorB, true);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 45:
                BaseInput openWindow = Game2.windowManager.current();
                if (openWindow != null) {
                    openWindow.close();
                }

                // Fades the screen to opaque black with a 0.1 tween, and the group also carries a
                // 1.0 delay. Step 46 ends the scene once the fade is done.
                this.pendingTween = LayerBuilder.create().beginGroup().push(ActionFactory.tween(Fader.screen, 0, 0.1F).target(0.0F, 0.0F, 0.0F, 1.0F)).delay(1.0F).end().start(Game2.gameClient.updatables);
                step = this.stepIndex;
                this.stepIndex = step + 1;
                break;
            case 46:
                if (this.pendingTween.isFinished()) {
                    this.finished = true;
                }
                break;
            default:
                break;
        }

        // Runs after the step logic, so the camera reflects any changes made on this frame.
        this.applyCamera();
        // Clears both the colour and depth buffers to opaque white before anything is drawn.
        GameContext2.renderer.clearColor(1.0F, 1.0F, 1.0F, 1.0F);
        GameContext2.renderer.clear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        this.renderer.begin(this.camera);
        EntryIterator3 iterator = this.actors.iterator();
        while (iterator.hasNext()) {
            this.renderer.render((Actor) iterator.next(), this.scene);
        }
        this.cameraPosition.set(0.0F, 0.5F, 3.0F);
        this.cameraTarget.set(0.0F, 1.5F, 4.0F);
        ActiveEntry hero = Game2.unitRegistry.primary;
        // The flags default to 1. They become -26 when the hero is movable or invulnerable, which
        // takes priority over -17 for a locked hero.
        byte pageFlags = 1;
        if (hero.isMovable() || hero.isInvulnerable()) {
            pageFlags = -26;
        } else if (hero.isLocked()) {
            pageFlags = -17;
        }

        // Stamps both textures that mainSprite switches between with the current frame time.
        this.sprites2[0].lastUsed = this.sprites2[11].lastUsed = FrameClock.frameTime;
        Game2.renderer.drawScene(this.renderer, this.scene, Game2.unitRegistry.primary, this.sprites, pageFlags, this.cameraPosition, this.cameraTarget, this.camera.up, false, false);
        // mainSprite is drawn last, after the scene, inside the same renderer begin/end pair.
        this.mainSprite.setPosition(this.modelOffset);
        this.mainSprite.setEndpoints(this.focusPoint, this.camera.up);
        this.renderer.render(this.mainSprite, this.scene);
        this.renderer.end();
    }

    /**
     * Formats storyline message messageIdx from group 234, using the primary unit's name as
     * speaker, or an empty name when there is none. It dispatches the message with a
     * ResourceReleaser callback and advances the counter, so the calling even step runs once and
     * the following odd step waits.
     */
    public final void showDialogue(int messageIdx) {
        String speakerName = "";
        NamedEntity unit = Game2.unitRegistry.primary;
        if (unit != null) {
            speakerName = unit.name;
        }

        String messageString = Strings2.format((byte) 3, TextCategory.STORYLINE, 234, messageIdx, speakerName);
        Game2.windowManager.dispatch(new UiRequest(messageString, UiRequestType.CLIENT_ONLY, -2, new ResourceReleaser(this)));
        this.stepIndex++;
    }
}
