/*
 * Base class for the animation scripts. A script keeps its owner unit under many alias field
 * names, its target or targets, the shared scene state, a map of sound cues, and the particle
 * effects it has started. Subclasses override build, second and third. start builds slot one and
 * sets every tree then in trees to repeat; detach pauses those trees and empties the particle
 * list. Private helpers wrap one tween or callback into a LayerBuilder whose tracker is the trees
 * list. The public ops use them to build one kind of step each, and the long run of one-line
 * methods at the end forwards to those ops according to argument shape.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import java.util.ArrayList;

/**
 * Base of the animation scripts (moves, hits, status changes, ambient battle scenes). A script is
 * made for its owner unit, given its target or targets, and built through one of three slots:
 * build() (also called as next()), second() and third(); start() builds slot one and loops it. A
 * slot puts a tween tree made of the step operations below into one of the tree holder fields,
 * binds it to GameLoadTask's manager and submits it. Each step operation is called by many names:
 * those are the one-line delegates at the end.
 */
public abstract class Effect {
    /** A tree shared by every script that builds into it; each build overwrites it. */
    public static LayerBuilder sequence;
    /** The source a few scripts hand their sound cues: none. */
    public static Context4 sprites;

    /** The unit the script is made for, under every name the scripts read it by. */
    public Context4 owner;
    /**
     * The constructor gives every one of these aliases the owner it receives, so reading D,
     * soundTarget or unit in a script yields the same unit as owner. Assigning one alias later
     * changes only that field; the others keep the original owner.
     */
    public Context4 D, ResourceEntry, actor, anchor, atlas, audio, blend, blendMode, burstTexture,
            captionStyle, casing, channel, context, decayCurve, defaultCurve, defaultEmitter,
            defaultSoundMode, defaultTarget, defaultTexture, direction, easing, effectOwner, emitter, entry,
            ewram, glowMode, interpolation, layerTarget, loadedImage, mirrored, mixer, noiseBase,
            noiseTexture, origin, particleRegion, particleSource, resource, resourceEntry, resources,
            sampleBank, scale, settings, sheet, snd, soundBank, soundContext, soundOwner, soundSettings,
            soundSource, soundTarget, source, sparkRegion, spawnTarget, spriteAtlas, spriteLayer, spriteSet,
            spriteSheet, spriteStyle, spriteTarget, stepMode, stepTarget, texture, textureSheet, tileAction,
            tileSource, trackTarget, unit, waveTable, waveform;
    /**
     * Stays null until setTarget, one of its aliases or focusUnit writes it. None of the step ops
     * in this class read it, so only subclass build code makes use of it.
     */
    public Context4 target;
    /**
     * Created lazily by setTargets, so it stays null for a script that is only ever given a single
     * target.
     */
    public ObjectList<Context4> targets;
    /** The scene the trees animate. */
    public final GameLoadTask host = GameLoadTask.sceneState, director = this.host, state = this.host,
            effectState = this.host, subject = this.host;
    /**
     * Captured from GameLoadTask.manager when the script is made. laterStep and envelopeOp read
     * GameLoadTask.manager directly when their step runs, so they follow the static field even if
     * it is reassigned after construction.
     */
    public final UpdatableList palette = GameLoadTask.manager;
    /** The tree holders a slot builds into. */
    public LayerBuilder EG, IntRegion, actions, activeLayer, animation, background, builder, chain,
            currentLayer, effect, effectChain, effectLayer, effectNode, effectRoot, effects, graph, group,
            intRegion, layer, layerBuilder, layerChain, layerTree, layers, layout, model, output, pattern,
            pipeline, plan, region, root, rootLayer, scenario, scene, sceneLayer, script, spawnLayer, stage,
            stageLayer, timeline, tree;
    /**
     * Set only by the ActiveEntry constructor; for a script made for a battle unit it stays null.
     */
    public ActiveEntry entity;
    /**
     * Starts at -1 instead of Java's default 0; nothing in this class reads or writes it
     * afterwards.
     */
    public byte variant = -1;
    /**
     * Left at the default 0; nothing in this class sets or reads it.
     */
    public byte ownerId;
    /**
     * False by default and never touched by this class; subclasses decide what it means.
     */
    public boolean sceneMode;
    /**
     * start sets it just before build runs, so a build override can already see that it is being
     * looped. Nothing here ever clears it.
     */
    public boolean looping;
    /**
     * Created per instance from the Effect class rather than from the subclass, so every script
     * logs under Effect.
     */
    public final Logger2 log = LoggerFactory.getLogger(Effect.class);
    /** Sound cues by index, played by DelayAction. */
    public final IntShortHashMap sounds = new IntShortHashMap();
    /**
     * The next free key in sounds. cueOp takes it and then increments it, so keys run 0, 1, 2
     * across every cue this script ever builds, repeated builds included.
     */
    public int cueCount;
    /** The trees started from this script's steps. */
    public final ArrayList<LayerBuilder> trees = new ArrayList<>();
    /**
     * Holds each effect passed to addEffect or one of its aliases, always after start has been
     * called on it; detach empties the list.
     */
    public final ObjectList<ParticleEffectExt> particles = new ObjectList<>();

    /**
     * All final fields, host through particles, are already set by their initializers before this
     * body runs. The chained assignment then gives owner and every alias the same reference. A
     * null owner leaves them all null, which makes isFriendly false.
     */
    public Effect(Context4 owner) {
        // Chained assignment runs right to left, so waveform is set first and owner last, but
        // every field ends up holding the same owner.
        this.owner = this.D = this.ResourceEntry = this.actor = this.anchor = this.atlas = this.audio =
            this.blend = this.blendMode = this.burstTexture = this.captionStyle = this.casing =
            this.channel = this.context = this.decayCurve = this.defaultCurve = this.defaultEmitter =
            this.defaultSoundMode = this.defaultTarget = this.defaultTexture = this.direction = this.easing =
            this.effectOwner = this.emitter = this.entry = this.ewram = this.glowMode = this.interpolation =
            this.layerTarget = this.loadedImage = this.mirrored = this.mixer = this.noiseBase =
            this.noiseTexture = this.origin = this.particleRegion = this.particleSource = this.resource =
            this.resourceEntry = this.resources = this.sampleBank = this.scale = this.settings = this.sheet =
            this.snd = this.soundBank = this.soundContext = this.soundOwner = this.soundSettings =
            this.soundSource = this.soundTarget = this.source = this.sparkRegion = this.spawnTarget =
            this.spriteAtlas = this.spriteLayer = this.spriteSet = this.spriteSheet = this.spriteStyle =
            this.spriteTarget = this.stepMode = this.stepTarget = this.texture = this.textureSheet =
            this.tileAction = this.tileSource = this.trackTarget = this.unit = this.waveTable =
            this.waveform = owner;
    }

    /** For the scripts made for a world entity rather than a battle unit. */
    public Effect(ActiveEntry entity) {
        // Delegating with a null unit still runs the field initializers and the alias chain, which
        // leaves every unit alias null. The cast is needed because a bare null would fit this
        // constructor and the Context4 one equally, and the call would not compile.
        this((Context4) null);
        // Stored only after the delegated constructor returns, so nothing in that constructor can
        // see the entity.
        this.entity = entity;
    }

    /**
     * Slot one. The base version builds nothing and returns this, so a script that does not
     * override it has an empty trees list and isDone is true at once.
     */
    public Effect build() {
        return this;
    }

    /**
     * Slot two. The base version is a no-op that returns this, so chained calls still work on
     * scripts that lack a second slot.
     */
    public Effect second() {
        return this;
    }

    /**
     * Slot three. Like second, the base version does nothing and returns this for chaining.
     */
    public Effect third() {
        return this;
    }

    /**
     * Final and forwards to build, so overriding build is enough for both next and open to follow
     * it.
     */
    public final Effect next() {
        return this.build();
    }

    /**
     * Same as next. This zero-argument open does not clash with open(int, float) further down,
     * which builds a fade step instead.
     */
    public final Effect open() {
        return this.build();
    }

    /** Builds slot one and lets its trees repeat until the script is dropped. */
    public final Effect start() {
        // Set before build, so the override already sees the loop flag while it builds.
        this.looping = true;
        // The value build returns is dropped, so start always returns this script even when an
        // override returns another object.
        this.build();
        // Only trees already in the list when build returns are changed; a tree added to trees
        // later keeps its own repeat count.
        for (LayerBuilder tree : this.trees) {
            // The negative count is what start writes for endless play; such trees are stopped
            // through detach pausing them.
            tree.repeatCount = -1;
        }
        return this;
    }

    /** Stops the script: its trees end where they are and its particle effects are dropped. */
    public void detach() {
        // Trees are paused but left in the list, so isDone and isRunning still inspect them after
        // detach.
        for (LayerBuilder tree : this.trees) {
            tree.paused = true;
        }
        // Clearing only drops this script's references; no further call is made on the effects
        // here.
        this.particles.clear();
    }

    /**
     * The base answer is the flag itself: false when asked without force, true when forced. The
     * method is not final, so a subclass can answer otherwise.
     */
    public boolean isLockedOut(boolean force) {
        return force;
    }

    /** Done once every tree started from its steps has finished (at once when there is none). */
    public final boolean isDone() {
        // Any tree not yet finished makes the script not done, whether or not it has started. An
        // empty list counts as done.
        for (LayerBuilder tree : this.trees) {
            if (!tree.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike isDone, a tree counts here only once it has started. With tree A started but
     * unfinished and tree B not yet started, isRunning is true and isDone is false. With only B
     * present, both are false.
     */
    public final boolean isRunning() {
        for (LayerBuilder tree : this.trees) {
            if (tree.started && !tree.isFinished()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Another name for isDone, with the same answer for an empty or unstarted list.
     */
    public final boolean isReady() {
        return this.isDone();
    }

    /**
     * Also just isDone; a script with no trees reads as inactive at once.
     */
    public final boolean isInactive() {
        return this.isDone();
    }

    /**
     * A script with no owner, as the ActiveEntry constructor leaves it, is never friendly, so
     * isEnemy, isHostile and isEnemySide are all true for it.
     */
    public final boolean isFriendly() {
        return this.owner != null && this.owner.isPlayerSide();
    }

    /**
     * The exact negation of isFriendly, so a null owner reads as an enemy; isHostile and
     * isEnemySide below give the same answer.
     */
    public final boolean isEnemy() {
        return !this.isFriendly();
    }

    public final boolean isHostile() {
        return !this.isFriendly();
    }

    public final boolean isEnemySide() {
        return !this.isFriendly();
    }

    /**
     * Returns this so target setting can chain into a slot, as in setTarget(unit).build(). Passing
     * null just clears the field.
     */
    public final Effect setTarget(Context4 target) {
        this.target = target;
        return this;
    }

    /**
     * Each of the aliases down to select forwards to setTarget and returns this, so they all share
     * its behaviour.
     */
    public final Effect forTarget(Context4 target) {
        return this.setTarget(target);
    }

    public final Effect aimAt(Context4 target) {
        return this.setTarget(target);
    }

    public final Effect withTarget(Context4 target) {
        return this.setTarget(target);
    }

    public final Effect createFor(Context4 target) {
        return this.setTarget(target);
    }

    public final Effect buildFor(Context4 target) {
        return this.setTarget(target);
    }

    public final Effect create(Context4 target) {
        return this.setTarget(target);
    }

    /**
     * Overloaded with target(int) further down, which builds a resource step instead; only a
     * Context4 argument selects this one.
     */
    public final Effect target(Context4 target) {
        return this.setTarget(target);
    }

    /**
     * Only sets the target and returns this; no effect is attached or started.
     */
    public final Effect attach(Context4 target) {
        return this.setTarget(target);
    }

    public final Effect select(Context4 target) {
        return this.setTarget(target);
    }

    /** Builds the script of a stat change of the target; StatusIconEffect also applies the change. */
    public Effect applyStatus(Region stat, byte delta) {
        return this.build();
    }

    public final Effect setTargets(Context4[] units) {
        // Created on first use; every later call appends to the same list.
        if (this.targets == null) {
            this.targets = new ObjectList<>();
        }
        // Appends without clearing, so setTargets with two units and then with three leaves five
        // entries. A null array throws NullPointerException from the loop.
        for (Context4 unit : units) {
            this.targets.add(unit);
        }
        return this;
    }

    /**
     * Appends like setTargets; none of these three names replaces targets already given.
     */
    public final Effect setUnits(Context4[] units) {
        return this.setTargets(units);
    }

    /**
     * Same append behaviour again; addTargets and setTargets differ only in name.
     */
    public final Effect addTargets(Context4[] units) {
        return this.setTargets(units);
    }

    /** Makes the unit the target of the steps that follow. */
    public final void focusUnit(Context4 unit) {
        // Writes the same field as setTarget but returns nothing, so it cannot start a chain.
        this.target = unit;
    }

    public final void register(LayerBuilder tree) {
        // Forwards to the static GameLoadTask.register; nothing is added to this script's trees
        // list here.
        GameLoadTask.register(tree);
    }

    /** Starts a particle effect in the scene. */
    public final void addEffect(ParticleEffectExt effect) {
        // start is called before the effect is listed, so the list only ever holds effects that
        // have been started.
        effect.start();
        this.particles.add(effect);
    }

    /**
     * attachEffect, add and playEffect are all plain forwards to addEffect.
     */
    public final void attachEffect(ParticleEffectExt effect) {
        this.addEffect(effect);
    }

    public final void add(ParticleEffectExt effect) {
        this.addEffect(effect);
    }

    public final void playEffect(ParticleEffectExt effect) {
        this.addEffect(effect);
    }

    /**
     * The effect comes from the battle screen's footer by name and is created when this method is
     * called. As a result particlesOp creates its effect while the script is being built, not when
     * its step is reached.
     */
    public final ParticleEffectExt loadParticles(String name) {
        return Game2.gameClient.battleScreen.getFooter().createEffect(name);
    }

    /** A step that plays the sound at once. */
    public static LayerBuilder createSound(short sound, boolean playerSide) {
        // Static, and no tracker is set here, unlike wrapStep, so this step is not tied to any
        // script's trees. The sound plays when the step is reached, with playerSide passed through
        // and a scale of 1.0F.
        return LayerBuilder.create().push(ActionFactory.of((index, tween) -> Game2.soundPlayer.playEffectScaled((byte) 2, sound, playerSide, 1.0F)));
    }

    private LayerBuilder wrapStep(Tween tween) {
        // Each step holds exactly one tween.
        LayerBuilder step = LayerBuilder.create().push(tween);
        // Pointing the tracker at trees ties the step to this script's isDone, isRunning, start
        // and detach.
        step.tracker = this.trees;
        return step;
    }

    private LayerBuilder callStep(ItemHandler handler) {
        // The handler runs once, when the tree reaches this step.
        return this.wrapStep(ActionFactory.of(handler));
    }

    /** A step that, when reached, has the handler run the given milliseconds later. */
    private LayerBuilder laterStep(float ms, ItemHandler handler) {
        // The outer step finishes at once. Only a separate action, which is not pushed into this
        // step's tree, waits, so the steps after it do not wait for the handler.
        return this.callStep((index, tween) -> {
            ActionFactory later = ActionFactory.of(handler);
            // Converts milliseconds to seconds: 250 ms gives a delay of 0.25.
            later.delay = ms / 1000.0F;
            // Reads GameLoadTask.manager at the moment the step runs rather than the palette
            // captured at construction.
            later.addTo(GameLoadTask.manager);
        });
    }

    private LayerBuilder alphaStep(int layer, int rgb, Color color, float from, float to, float seconds) {
        return this.callStep((index, tween) -> {
            // A given Color takes precedence; rgb is converted only when color is null. Either way
            // the values are copied into the layer's existing Color through set, so the caller's
            // Color object is not kept.
            this.host.layerColor[layer].set(color == null ? Config.toGdxColor(rgb) : color);
            // The start alpha goes into both the colour and layerAlpha before the tween runs, so
            // the fade always begins at from, whatever the layer showed before. Both indexes are
            // checked only when the step runs, so a bad layer fails then, not when the step is
            // built.
            this.host.layerColor[layer].a = from;
            this.host.layerAlpha[layer] = from;
        }).push(ActionFactory.create(this.host, GameLoadTask.ALPHA + layer, seconds).target(to));
    }

    // The step operations, one for each argument shape the scripts use.

    /** Sound cue: plays the cue startMs after the step is reached. */
    public final LayerBuilder cueOp(byte kind, short cue, int channel, int layer, float startMs, float level, Object source) {
        // Post-increment: a script's first cue gets key 0 and leaves cueCount at 1, its second
        // gets key 1.
        int index = this.cueCount++;
        // Only the cue id is kept; kind, channel, layer, level and source are not used by this
        // step.
        this.sounds.put(index, cue);
        // DelayAction receives the key, not the cue, along with the start time still in
        // milliseconds; its last argument is 0.
        return this.callStep(new DelayAction(this, index, startMs, 0.0F));
    }

    /** Shows frame of graphic gfx (a and b place it, level is its strength). */
    public final LayerBuilder frameOp(int gfx, int frame, int a, int b, float level) {
        // The four values go into one float array keyed by gfx, so a later frame for the same gfx
        // replaces this one. For example, frameOp(4, 2, 16, -8, 0.5f) stores {2.0, 16.0, -8.0,
        // 0.5} under key 4 when the step is reached. Integers above 16,777,216 lose precision as
        // floats.
        return this.callStep((index, tween) -> this.host.frames.put(gfx, new float[] {frame, a, b, level}));
    }

    /** As frameOp, delayMs after the step is reached. */
    public final LayerBuilder frameLaterOp(int gfx, int frame, int a, int b, float level, float delayMs) {
        // Writes the same array as frameOp, but delayMs later through laterStep. For example,
        // frameLaterOp(4, 2, 16, -8, 0.5f, 300) writes it 0.3 s after the step, and the tree moves
        // on at once.
        return this.laterStep(delayMs, (index, tween) -> this.host.frames.put(gfx, new float[] {frame, a, b, level}));
    }

    /** Sets the state of a layer (on/off, mode). */
    public final LayerBuilder stateOp(int layer, int value) {
        // The value is written when the step is reached, so an index outside layerState fails
        // then, not when the step is built.
        return this.callStep((index, tween) -> this.host.layerState[layer] = value);
    }

    /**
     * Shakes a layer: after delay, count swings of period seconds, each out to (dx, dy) and back
     * (mode 1) or out to (dx, dy), over to (-dx, -dy) and back (mode 2).
     */
    public final LayerBuilder oscillateOp(int layer, int mode, int count, float delay, float period, float dx, float dy) {
        // Built by hand rather than through wrapStep because it needs a pause and many tweens in
        // one tree.
        LayerBuilder step = LayerBuilder.create();
        // Tracked the same way as wrapStep's steps, so the shake counts toward isDone and loops
        // under start.
        step.tracker = this.trees;
        // The pause comes first and is in seconds, like the tweens that follow; a delay of 0 still
        // adds an empty pause.
        step.pushPause(delay);
        // A count of 0 leaves only the pause. Each pass adds two tweens in mode 1 and three in any
        // other mode.
        for (int i = 0; i < count; ++i) {
            // Only the value 1 selects the two-part swing; any other mode, not just 2, takes the
            // three-part one.
            if (mode == 1) {
                // Each half takes period / 2, so one swing lasts period. With count 3, period 0.2
                // and delay 0.1 the whole step lasts 0.1 + 3 × 0.2 = 0.7 s.
                step.push(ActionFactory.create(this.host, GameLoadTask.OFFSET + layer, period / 2.0F).target(dx, dy));
                // Returns to (0, 0), not to whatever offset the layer had before, so a layer that
                // started displaced ends centred.
                step.push(ActionFactory.create(this.host, GameLoadTask.OFFSET + layer, period / 2.0F).target(0.0F, 0.0F));
            } else {
                // A quarter of the period out, half across, a quarter back: 0.25 + 0.5 + 0.25 of
                // period. A swing lasts period as in mode 1 but sweeps from dx all the way to -dx.
                step.push(ActionFactory.create(this.host, GameLoadTask.OFFSET + layer, period / 4.0F).target(dx, dy));
                step.push(ActionFactory.create(this.host, GameLoadTask.OFFSET + layer, period / 2.0F).target(-dx, -dy));
                step.push(ActionFactory.create(this.host, GameLoadTask.OFFSET + layer, period / 4.0F).target(0.0F, 0.0F));
            }
        }
        // Returned as a tree of its own; nothing here registers or starts it.
        return step;
    }

    /** Loads graphics set id into the scene. */
    public final LayerBuilder resourceOp(int id) {
        // TextureRebuilder receives this script and the id and runs when the step is reached.
        return this.callStep(new TextureRebuilder(this, id));
    }

    /** Fades the screen to mode (0 or 1) over seconds. */
    public final LayerBuilder fadeOp(int mode, float seconds) {
        // A single tween on the host's FADE value that reaches mode after the given seconds;
        // fadeOp(1, 0.5f) reaches 1 in half a second.
        return this.wrapStep(ActionFactory.create(this.host, GameLoadTask.FADE, seconds).target(mode));
    }

    /** Fades the screen back out over seconds. */
    public final LayerBuilder fadeOutOp(float seconds) {
        // Equivalent to fadeOp(0, seconds), so every one-float alias below fades to 0.
        return this.wrapStep(ActionFactory.create(this.host, GameLoadTask.FADE, seconds).target(0.0F));
    }

    /** Sets one of the scene's switches. */
    public final LayerBuilder flagOp(int mode, boolean enabled) {
        // FlagSetter2 receives this script, the switch number and the new value, and runs when the
        // step is reached.
        return this.callStep(new FlagSetter2(this, mode, enabled));
    }

    /** Ramps a layer in a packed colour from alpha from to to, by rate per frame (60 a second). */
    public final LayerBuilder rampOp(int layer, int rgb, float from, float to, float rate) {
        // Duration in seconds is |to − from| / rate / 60. From 0 to 1 at rate 0.05 per frame takes
        // 20 frames, which is 1/3 s. A rate of 0 makes the change instant instead of dividing by
        // zero.
        return this.alphaStep(layer, rgb, null, from, to, rate == 0.0F ? 0.0F : Math.abs(to - from) / rate / 60.0F);
    }

    /** Tints a layer in color from alpha from to to over seconds. */
    public final LayerBuilder tintOp(int layer, float seconds, float from, float to, Color color) {
        // rgb is passed as 0 and ignored, because alphaStep uses color whenever color is non-null.
        return this.alphaStep(layer, 0, color, from, to, seconds);
    }

    /** Moves the level of sound channel to mode (0 or 1) over durMs, startMs after the step. */
    public final LayerBuilder envelopeOp(int channel, int mode, float startMs, float durMs) {
        // The step itself finishes at once. envelopeOp(2, 1, 500, 250) starts channel 2's move to
        // 1 half a second later, and the move takes a quarter second.
        return this.callStep((index, tween) -> {
            ActionFactory level = ActionFactory.create(this.host, GameLoadTask.LEVEL + channel, durMs / 1000.0F).target(mode);
            // The start delay belongs to the level action itself, not to the tree, so steps after
            // this one do not wait for it.
            level.delay = startMs / 1000.0F;
            level.addTo(GameLoadTask.manager);
        });
    }

    /** Moves or scales the camera. */
    public final LayerBuilder cameraOp(int mode, int mx, int my, float speed) {
        // CameraMove receives this script, the mode, both amounts and the speed, and runs when the
        // step is reached.
        return this.callStep(new CameraMove(this, mode, mx, my, speed));
    }

    /** Starts the named particle effect. */
    public final LayerBuilder particlesOp(String name) {
        // loadParticles runs now, at build time, so the effect exists before its step plays; the
        // listener acts on it when the step is reached.
        return this.callStep(new ParticleEffectListener(this, this.loadParticles(name)));
    }

    /** Mirrors the scene (or not) ms after the step. */
    public final LayerBuilder flipOp(boolean flipped, float ms) {
        // Goes through laterStep, so ms is in milliseconds: flipOp(true, 500) mirrors the scene
        // half a second after the step.
        return this.laterStep(ms, (index, tween) -> this.host.flipped = flipped);
    }

    // The names the scripts call the step operations by.
    public final LayerBuilder a0Off(int a) { return resourceOp(a); }
    /**
     * Every method from here to the end forwards its arguments in order to the op named in its
     * body, so the argument roles are those of that op. actionNode(12) builds a step that loads
     * graphics set 12.
     */
    public final LayerBuilder actionNode(int a) { return resourceOp(a); }
    /**
     * The seven-argument forms all go to cueOp. Java does not narrow int literals in a method
     * call, so callers must cast the first two arguments to byte and short.
     */
    public final LayerBuilder addAnimation(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * Goes to flagOp: affineKeyframe(3, true) sets switch 3 through FlagSetter2 when the step is
     * reached.
     */
    public final LayerBuilder affineKeyframe(int a, boolean b) { return flagOp(a, b); }
    /**
     * Goes to fadeOp with a as the target: alpha(1, 0.25f) fades to 1 over a quarter second.
     */
    public final LayerBuilder alpha(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder alphaFade(int a, float b) { return fadeOp(a, b); }
    /**
     * Same name as the two-argument alphaFade above but a different op: five arguments select
     * rampOp, where the last value is a per-frame rate, not seconds.
     */
    public final LayerBuilder alphaFade(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * Goes to fadeOutOp: the single float is seconds, and the fade always goes back to 0.
     */
    public final LayerBuilder alphaLayer(float a) { return fadeOutOp(a); }
    public final LayerBuilder alphaRamp(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder alphaStage(int a, float b) { return fadeOp(a, b); }
    /**
     * This public five-argument form does not clash with the private alphaStep helper, which takes
     * a Color and six arguments.
     */
    public final LayerBuilder alphaStep(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder ambient(float a) { return fadeOutOp(a); }
    /**
     * ambient reaches three ops by argument count: one float fades out, an int and a float fade to
     * a, and seven arguments shake a layer.
     */
    public final LayerBuilder ambient(int a, float b) { return fadeOp(a, b); }
    /**
     * ambient(1, 2, 4, 0f, 0.4f, 3f, 0f) shakes layer 1 four times sideways by 3, with three-part
     * swings of 0.4 s each, 1.6 s in all.
     */
    public final LayerBuilder ambient(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder anchor(int a) { return resourceOp(a); }
    public final LayerBuilder anchorAt(int a) { return resourceOp(a); }
    /**
     * Six arguments ending in a float go to frameLaterOp, so f is a delay in milliseconds while e
     * stays the level.
     */
    public final LayerBuilder angledFrameNode(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * angryEyes(2, 1) writes 1 into layerState[2] when the step is reached.
     */
    public final LayerBuilder angryEyes(int a, int b) { return stateOp(a, b); }
    /**
     * The five-argument frame form: e is the level stored with the frame, not a time.
     */
    public final LayerBuilder animNode(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder animate(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * animate has four overloads. A seven-argument call reaches cueOp only when its last argument
     * is not a float: boxing a float to Object is tried only after no overload fits without it, so
     * such a call picks oscillateOp even with byte and short casts.
     */
    public final LayerBuilder animate(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * animate(1, 0, 0, 0, 1f) takes this five-argument frame form; adding a sixth float moves the
     * call to frameLaterOp.
     */
    public final LayerBuilder animate(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder animate(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder animateStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder animatedFrames(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder animatedSprite(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * Shares its name with the animation tree holder field; Java keeps fields and methods apart,
     * so this.animation still names the field.
     */
    public final LayerBuilder animation(int a) { return resourceOp(a); }
    /**
     * envelopeOp: c and d are both milliseconds, the start delay and then the duration.
     */
    public final LayerBuilder animation(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder animationAction(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder animationFrame(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder animationStep(int a) { return resourceOp(a); }
    public final LayerBuilder animationStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * Goes to fadeOp: applyDelay(0, 2f) fades to 0 over two seconds.
     */
    public final LayerBuilder applyDelay(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder asset(int a) { return resourceOp(a); }
    public final LayerBuilder assetFor(int a) { return resourceOp(a); }
    /**
     * cueOp: only b, the cue, is stored, under the next key; the start time e travels to
     * DelayAction.
     */
    public final LayerBuilder assetStep(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder assetStep(int a) { return resourceOp(a); }
    public final LayerBuilder assetStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * Shares its name with the atlas unit alias; calling it builds a resource step and leaves the
     * field alone.
     */
    public final LayerBuilder atlas(int a) { return resourceOp(a); }
    /**
     * audioEffect(3, 1) writes 1 into layerState[3]; no sound level is involved.
     */
    public final LayerBuilder audioEffect(int a, int b) { return stateOp(a, b); }
    /**
     * The five-argument form ramps layer a in colour b by rate e per frame.
     */
    public final LayerBuilder audioEffect(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder auraHalo(float a) { return fadeOutOp(a); }
    public final LayerBuilder auraOverlay(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * Shares its name with the background tree holder field; this overload loads graphics set a.
     */
    public final LayerBuilder background(int a) { return resourceOp(a); }
    /**
     * background(1, true) sets switch 1 through FlagSetter2.
     */
    public final LayerBuilder background(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder backgroundStep(int a) { return resourceOp(a); }
    public final LayerBuilder band(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder bandSprite(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * envelopeOp: bar(0, 1, 0f, 200f) moves channel 0's level to 1 over 0.2 s, starting at once.
     */
    public final LayerBuilder bar(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder baseTrack(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder beam(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder beam(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder beginEffect(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder beginPhase(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder beginScene(int a, float b) { return fadeOp(a, b); }
    /**
     * fadeOp: beginStep(1, 0.5f) fades to 1 over half a second.
     */
    public final LayerBuilder beginStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder bitPattern(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * blank(0, 1f) fades to 0 over one second; a target of 1 would fade the other way.
     */
    public final LayerBuilder blank(int a, float b) { return fadeOp(a, b); }
    /**
     * blend(int, int) writes a layer state; blend with four arguments moves a sound level, and
     * seven arguments shake a layer.
     */
    public final LayerBuilder blend(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder blend(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder blend(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder blendLayer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder blendSource(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * blendSpec(1, 10, -5, 2f) hands mode 1, the amounts 10 and -5 and speed 2 to a CameraMove.
     */
    public final LayerBuilder blendSpec(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder blendStep(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder blink(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder blinkNode(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * frameLaterOp: block(4, 0, 0, 0, 1f, 120f) writes frame 0 of gfx 4 at full level, 0.12 s
     * after the step.
     */
    public final LayerBuilder block(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder bloom(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * bloom(float) fades to 0; the seven-argument form below stores a cue and the five-argument
     * form sets a frame.
     */
    public final LayerBuilder bloom(float a) { return fadeOutOp(a); }
    public final LayerBuilder bloom(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder blur(float a) { return fadeOutOp(a); }
    public final LayerBuilder blur(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder blur(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder blurLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder blurPass(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder blurStep(float a) { return fadeOutOp(a); }
    /**
     * Goes to cameraOp; bobStep(2, 0, 4, 1f) passes mode 2 with amounts 0 and 4.
     */
    public final LayerBuilder bobStep(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder bolt(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder border(int a) { return resourceOp(a); }
    public final LayerBuilder bounce(int a, boolean b) { return flagOp(a, b); }
    /**
     * bounce with six arguments writes a frame after the millisecond delay f; bounce(int, boolean)
     * above sets a switch.
     */
    public final LayerBuilder bounce(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder bounds(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder brighten(float a) { return fadeOutOp(a); }
    public final LayerBuilder buffer(int a) { return resourceOp(a); }
    public final LayerBuilder burst(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * burst has five overloads. This four-argument one ends in a float and reaches cameraOp; five
     * arguments reach frameOp and six reach frameLaterOp.
     */
    public final LayerBuilder burst(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    /**
     * burst(1, 1, 2, 0f, 0.3f, 0f, 5f) swings layer 1 twice, each time down to 5 and back, 0.6 s
     * in all.
     */
    public final LayerBuilder burst(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder burst(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder burst(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder burstStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder byLayer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder bypass(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder cameraAction(int a, float b) { return fadeOp(a, b); }
    /**
     * envelopeOp, not cameraOp: cameraMove(0, 1, 0, 300) moves sound channel 0's level to 1 over
     * 0.3 s.
     */
    public final LayerBuilder cameraMove(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder cameraTween(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder caption(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * cellAt(5, 2) writes layerState[5] = 2.
     */
    public final LayerBuilder cellAt(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder cellMode(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder chanceShake(float a) { return fadeOutOp(a); }
    /**
     * Shares its name with the channel unit alias. channel has four overloads, resource, flag,
     * state and frame, chosen by count and type.
     */
    public final LayerBuilder channel(int a) { return resourceOp(a); }
    public final LayerBuilder channel(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder channel(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder channel(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder channelGain(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder channelGroup(int a) { return resourceOp(a); }
    public final LayerBuilder channelKey(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder channelLayer(int a, int b) { return stateOp(a, b); }
    /**
     * chorus(0, 2, 1, 0f, 1f, 2f, 2f) makes one three-part swing of layer 0 lasting a second.
     */
    public final LayerBuilder chorus(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder clip(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder clip(int a) { return resourceOp(a); }
    public final LayerBuilder clip(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder clip(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * close(0.5f) fades to 0 over half a second; closeStage, closeStep and closingTween below do
     * the same.
     */
    public final LayerBuilder close(float a) { return fadeOutOp(a); }
    public final LayerBuilder closeStage(float a) { return fadeOutOp(a); }
    public final LayerBuilder closeStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder closingTween(float a) { return fadeOutOp(a); }
    public final LayerBuilder cloud(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder cloud(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder colorEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * colorFade(2, 0.5f, 0f, 0.8f, Color.RED) sets layer 2 to red at alpha 0, then tweens its
     * alpha to 0.8 over half a second.
     */
    public final LayerBuilder colorFade(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    /**
     * With two ints colorFade only writes layerState; the colour forms take five arguments.
     */
    public final LayerBuilder colorFade(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder colorFadeStep(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder colorGrade(int a) { return resourceOp(a); }
    public final LayerBuilder colorLayer(int a, boolean b) { return flagOp(a, b); }
    /**
     * colorLayer(int, float) is a screen fade to a; colorLayer(int, boolean) above sets a switch.
     */
    public final LayerBuilder colorLayer(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder colorLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder colorMap(int a) { return resourceOp(a); }
    public final LayerBuilder colorMap(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder colorModEnable(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder colorPulse(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder colorRamp(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder colorShift(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder colorShift(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder colorShift(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder colorStep(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder colorStop(int a, boolean b) { return flagOp(a, b); }
    /**
     * oscillateOp despite the name: colorTint shakes the offset of layer a and does not change its
     * colour.
     */
    public final LayerBuilder colorTint(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder colorTrack(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder colorize(int a, int b) { return stateOp(a, b); }
    /**
     * colorize(int, int, float, float) moves sound channel a's level; colorize(int, int) above
     * writes layer state.
     */
    public final LayerBuilder colorize(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder colorize(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder comb(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder comet(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder condition(int a) { return resourceOp(a); }
    /**
     * constant(7) builds a step that loads graphics set 7 when reached.
     */
    public final LayerBuilder constant(int a) { return resourceOp(a); }
    public final LayerBuilder convolve(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder coreEmitter(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder corner(int a, boolean b) { return flagOp(a, b); }
    /**
     * createAlpha(1f) fades to 0 over one second.
     */
    public final LayerBuilder createAlpha(float a) { return fadeOutOp(a); }
    public final LayerBuilder createAnimation(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder createBackdrop(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder createBand(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createBorder(int a) { return resourceOp(a); }
    public final LayerBuilder createBurst(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createBurst(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createColorFade(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder createComb(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * createDelay(1f) tweens the fade value to 0 over one second; when the screen is already at 0,
     * the step only takes up time.
     */
    public final LayerBuilder createDelay(float a) { return fadeOutOp(a); }
    public final LayerBuilder createEmitter(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createExpander(float a) { return fadeOutOp(a); }
    public final LayerBuilder createFade(float a) { return fadeOutOp(a); }
    public final LayerBuilder createFade(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder createFilter(int a) { return resourceOp(a); }
    public final LayerBuilder createFlash(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder createFrame(int a) { return resourceOp(a); }
    public final LayerBuilder createGradient(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    /**
     * createGradient with ints for a and b and floats after them goes to rampOp; the Color form
     * above goes to tintOp.
     */
    public final LayerBuilder createGradient(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder createMask(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createNoise(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * createNoise has three overloads: four arguments with two floats reach envelopeOp, with three
     * ints cameraOp, and seven reach oscillateOp.
     */
    public final LayerBuilder createNoise(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder createNoise(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * createOrbit(6, 1, 0, 0, 1f, 250f) writes frame 1 of gfx 6 a quarter second after the step.
     */
    public final LayerBuilder createOrbit(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder createPattern(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder createPulse(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createPulse(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder createPulse(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder createRect(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder createRegion(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * createRipple(0, 1, 3, 0f, 0.2f, 0f, 2f) bobs layer 0 down by 2 and back three times, 0.6 s
     * in all.
     */
    public final LayerBuilder createRipple(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createScale(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder createSegment(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createSegment(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder createShade(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder createShaper(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createSlice(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder createSmear(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createSpray(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder createSprite(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createSprite(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder createSpriteLayer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createSway(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * createSweep(1, 0.3f) is a plain screen fade to 1; the four-argument form below is an
     * envelope.
     */
    public final LayerBuilder createSweep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder createSweep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder createTexture(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder createTint(float a) { return fadeOutOp(a); }
    public final LayerBuilder createTint(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder createTint(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder createTone(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createTone(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder createTrail(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createWave(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder createWave(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder createWipe(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder cross(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder crossfade(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * cue with a String builds a particle step and creates the named effect at call time; cue with
     * an int loads a graphics set instead.
     */
    public final LayerBuilder cue(String a) { return particlesOp(a); }
    public final LayerBuilder cue(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * cue(3) loads graphics set 3, unlike the seven-argument cue above, which stores a sound cue.
     */
    public final LayerBuilder cue(int a) { return resourceOp(a); }
    public final LayerBuilder cueById(int a) { return resourceOp(a); }
    public final LayerBuilder cueByName(String a) { return particlesOp(a); }
    public final LayerBuilder cueStep(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder cueStep(int a) { return resourceOp(a); }
    public final LayerBuilder cueTrack(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder curl(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * curveStep(1, 0, 100f, 400f) lowers channel 1 to 0 over 0.4 s, starting 0.1 s after the step.
     */
    public final LayerBuilder curveStep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder cutout(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder decay(float a) { return fadeOutOp(a); }
    public final LayerBuilder delay(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder delay(float a) { return fadeOutOp(a); }
    /**
     * delay has seven overloads and none of them only waits: delay(5) loads graphics set 5,
     * delay(5f) fades to 0 over five seconds, and delay(1, 2) writes layer state 2.
     */
    public final LayerBuilder delay(int a) { return resourceOp(a); }
    public final LayerBuilder delay(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder delay(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder delay(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder delay(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * delayAction(0.5f) fades to 0 over half a second, like delayBy, delayLayer and delayTween
     * below.
     */
    public final LayerBuilder delayAction(float a) { return fadeOutOp(a); }
    public final LayerBuilder delayBy(float a) { return fadeOutOp(a); }
    public final LayerBuilder delayCommand(int a) { return resourceOp(a); }
    public final LayerBuilder delayLayer(float a) { return fadeOutOp(a); }
    /**
     * frameLaterOp: the last float, f, is the delay in milliseconds.
     */
    public final LayerBuilder delayLine(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder delayNode(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder delayStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder delayStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder delayTween(float a) { return fadeOutOp(a); }
    public final LayerBuilder dim(float a) { return fadeOutOp(a); }
    /**
     * drift reaches three ops by argument count: four arguments reach envelopeOp, five rampOp and
     * seven oscillateOp.
     */
    public final LayerBuilder drift(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder drift(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder drift(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder driftEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder durationOf(int a) { return resourceOp(a); }
    /**
     * edgeLayer(1, 0) writes layerState[1] = 0.
     */
    public final LayerBuilder edgeLayer(int a, int b) { return stateOp(a, b); }
    /**
     * Shares its name with the effect tree holder field; this seven-argument form stores a sound
     * cue.
     */
    public final LayerBuilder effect(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder effect(int a) { return resourceOp(a); }
    public final LayerBuilder effectAction(int a) { return resourceOp(a); }
    public final LayerBuilder effectAsset(int a) { return resourceOp(a); }
    /**
     * effectAttach(2, 3, 8, 8, 1f) stores frame 3 of gfx 2 at position 8, 8 with level 1.
     */
    public final LayerBuilder effectAttach(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder effectBurst(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder effectById(int a) { return resourceOp(a); }
    public final LayerBuilder effectDuration(int a) { return resourceOp(a); }
    public final LayerBuilder effectFrame(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder effectFrameAt(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder effectGroup(int a) { return resourceOp(a); }
    public final LayerBuilder effectNode(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder effectNode(int a) { return resourceOp(a); }
    public final LayerBuilder effectParamStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder effectPart(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder effectSequence(int a) { return resourceOp(a); }
    public final LayerBuilder effectStart(int a) { return resourceOp(a); }
    public final LayerBuilder effectStep(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder effectStep(int a) { return resourceOp(a); }
    public final LayerBuilder effectStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder effectTrack(int a) { return resourceOp(a); }
    public final LayerBuilder effectTrack(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * ember(3, 0, 0, 0, 0.5f, 60f) writes a half-level frame 60 ms after the step.
     */
    public final LayerBuilder ember(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder emit(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder emit(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder emitStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder emitter(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder emitter(int a) { return resourceOp(a); }
    public final LayerBuilder emitter(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * Shares its name with the emitter unit alias; this five-argument form with floats ramps a
     * layer's alpha.
     */
    public final LayerBuilder emitter(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder emitter(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder emitter(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder emitterLayer(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * endEffect, endLayer, endPhase, endScene and endStep all fade to 0 over the given seconds.
     */
    public final LayerBuilder endEffect(float a) { return fadeOutOp(a); }
    public final LayerBuilder endLayer(float a) { return fadeOutOp(a); }
    public final LayerBuilder endPhase(float a) { return fadeOutOp(a); }
    public final LayerBuilder endScene(float a) { return fadeOutOp(a); }
    public final LayerBuilder endStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder enterLayer(int a, float b) { return fadeOp(a, b); }
    /**
     * Goes to flipOp, so b is in milliseconds: envelope(true, 500) mirrors the scene half a second
     * after the step.
     */
    public final LayerBuilder envelope(boolean a, float b) { return flipOp(a, b); }
    public final LayerBuilder envelope(int a) { return resourceOp(a); }
    /**
     * The four-argument envelope forwards to envelopeOp; channel a moves to b after c ms, over d
     * ms.
     */
    public final LayerBuilder envelope(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder eventById(int a) { return resourceOp(a); }
    /**
     * eventByName and eventNamed create the named particle effect when called and start it when
     * the step is reached.
     */
    public final LayerBuilder eventByName(String a) { return particlesOp(a); }
    public final LayerBuilder eventFor(int a) { return resourceOp(a); }
    public final LayerBuilder eventNamed(String a) { return particlesOp(a); }
    public final LayerBuilder exitLayers(float a) { return fadeOutOp(a); }
    /**
     * fade has eight overloads, and the argument types decide the op. fade(2, 1) is stateOp while
     * fade(2, 1f) is fadeOp. fade(1, 2, 3, 4, 0.5f) picks frameOp because int parameters are more
     * specific than float, while fade(1, 2, 3f, 4f, 0.5f) picks rampOp.
     */
    public final LayerBuilder fade(float a) { return fadeOutOp(a); }
    public final LayerBuilder fade(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder fade(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fade(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder fade(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder fade(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder fade(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder fade(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * fadeAction(0, 0, 1f, 0f, 0.02f) ramps layer 0 from alpha 1 to 0 in 50 frames, about 0.83 s.
     */
    public final LayerBuilder fadeAction(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder fadeAll(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeEffect(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeEffect(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder fadeEffect(int a, int b) { return stateOp(a, b); }
    /**
     * fadeIn(1, 0.3f) reaches 1 over 0.3 s; the target is whatever a is.
     */
    public final LayerBuilder fadeIn(int a, float b) { return fadeOp(a, b); }
    /**
     * The one-float form goes to fadeOutOp with target 0; the int-and-float form below lets the
     * caller pick the target.
     */
    public final LayerBuilder fadeInStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeInStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fadeLayer(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeLayer(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fadeLayer(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder fadeLayer(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder fadeLayer(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * fadeModColor(0.25f) fades to 0 over a quarter second.
     */
    public final LayerBuilder fadeModColor(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeNode(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fadeNode(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder fadeOut(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeOut(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder fadeOutAll(float a) { return fadeOutOp(a); }
    /**
     * With an int, fadeOutAll loads graphics set a; only the float form above fades.
     */
    public final LayerBuilder fadeOutAll(int a) { return resourceOp(a); }
    public final LayerBuilder fadeOutStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeOutTrack(float a) { return fadeOutOp(a); }
    /**
     * fadeScreen(1, 1f) takes one second to reach 1.
     */
    public final LayerBuilder fadeScreen(int a, float b) { return fadeOp(a, b); }
    /**
     * fadeSound(0, 0, 0f, 500f) takes channel 0 to level 0 over half a second, starting at once.
     */
    public final LayerBuilder fadeSound(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder fadeSource(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fadeStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fadeStep(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder fadeStep(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * fadeTo(1, b, 0f, 0.5f, 0.01f) ramps layer 1 from 0 to 0.5 in 50 frames, about 0.83 s.
     */
    public final LayerBuilder fadeTo(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder fadeTrack(float a) { return fadeOutOp(a); }
    public final LayerBuilder fadeTrack(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fadeTrack(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder fadeTween(int a, float b) { return fadeOp(a, b); }
    /**
     * fill(int) loads a graphics set, fill(int, float) fades, and fill(int, int) writes layer
     * state.
     */
    public final LayerBuilder fill(int a) { return resourceOp(a); }
    public final LayerBuilder fill(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fill(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder filter(int a) { return resourceOp(a); }
    /**
     * filter(2, 1, 0f, 100f) takes channel 2 to level 1 over 0.1 s.
     */
    public final LayerBuilder filter(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder filter(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder filterEffect(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder filterFor(int a) { return resourceOp(a); }
    public final LayerBuilder filterStage(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder filterStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder findSource(int a) { return resourceOp(a); }
    public final LayerBuilder finish(float a) { return fadeOutOp(a); }
    public final LayerBuilder finishStep(float a) { return fadeOutOp(a); }
    /**
     * fire(1, 0.2f) fades to 1 over 0.2 s.
     */
    public final LayerBuilder fire(int a, float b) { return fadeOp(a, b); }
    /**
     * The named effect is created when fireEvent is called, not when its step is reached.
     */
    public final LayerBuilder fireEvent(String a) { return particlesOp(a); }
    /**
     * flag(3, true) goes through FlagSetter2, whereas flag(3, 1) writes layerState[3] = 1.
     */
    public final LayerBuilder flag(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder flag(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder flagCondition(int a) { return resourceOp(a); }
    public final LayerBuilder flagStep(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder flagStep(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder flagTrack(int a, int b) { return stateOp(a, b); }
    /**
     * flash has eight overloads, told apart by argument count and by the types of the first four
     * arguments.
     */
    public final LayerBuilder flash(float a) { return fadeOutOp(a); }
    public final LayerBuilder flash(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder flash(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder flash(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder flash(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * flash(0, 8, 8, 1f) reaches cameraOp; the same call with a fifth float argument builds a
     * frame step instead.
     */
    public final LayerBuilder flash(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder flash(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder flash(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder flashNode(float a) { return fadeOutOp(a); }
    public final LayerBuilder flashRamp(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder flashStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder flashStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder flashStep(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder flashStep(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder flashTrack(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder flashTween(float a) { return fadeOutOp(a); }
    /**
     * flicker(9) loads graphics set 9 when reached.
     */
    public final LayerBuilder flicker(int a) { return resourceOp(a); }
    public final LayerBuilder flipAt(int a) { return resourceOp(a); }
    public final LayerBuilder focusLayer(int a) { return resourceOp(a); }
    /**
     * fog(float) fades to 0, fog(int, float) fades to a, the five-argument form ramps, and
     * fogLayer takes a Color.
     */
    public final LayerBuilder fog(float a) { return fadeOutOp(a); }
    public final LayerBuilder fog(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder fog(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder fogLayer(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    /**
     * frame(int) loads a graphics set; frame(int, int) writes a layer state.
     */
    public final LayerBuilder frame(int a) { return resourceOp(a); }
    public final LayerBuilder frame(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder frame(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder frameEffect(int a) { return resourceOp(a); }
    public final LayerBuilder frameEffect(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * frameLayer reaches three ops by argument count: four arguments an envelope, five a frame,
     * six a delayed frame.
     */
    public final LayerBuilder frameLayer(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder frameLayer(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder frameLayer(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder frameNode(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder frameSheet(int a) { return resourceOp(a); }
    public final LayerBuilder frameSource(int a) { return resourceOp(a); }
    /**
     * frameStep with byte and short first stores a sound cue; the int forms below set frames.
     */
    public final LayerBuilder frameStep(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder frameStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder frameStep(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder frameStrip(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder frameTween(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder frames(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder frames(int a) { return resourceOp(a); }
    public final LayerBuilder frames(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder framesOf(int a) { return resourceOp(a); }
    /**
     * gain(float) fades to 0; gain(int, float) fades to a.
     */
    public final LayerBuilder gain(float a) { return fadeOutOp(a); }
    public final LayerBuilder gain(int a, float b) { return fadeOp(a, b); }
    /**
     * gate(int, float, float, float, Color) tints layer a; gate with two ints and two floats moves
     * a sound level.
     */
    public final LayerBuilder gate(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder gate(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * Returns a step, not a condition: it builds a particle step for the named effect.
     */
    public final LayerBuilder getSpawnCondition(String a) { return particlesOp(a); }
    public final LayerBuilder glide(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    /**
     * glow has eleven overloads, covering every op except cameraOp, frameLaterOp, flipOp and
     * particlesOp; argument count and types decide which op is used.
     */
    public final LayerBuilder glow(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder glow(float a) { return fadeOutOp(a); }
    public final LayerBuilder glow(int a) { return resourceOp(a); }
    public final LayerBuilder glow(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder glow(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder glow(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder glow(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder glow(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder glow(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder glow(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder glow(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder glowEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder glowLayer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder glowLayer(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder glowLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder glowOverlay(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * grade(1, false) clears switch 1 through FlagSetter2.
     */
    public final LayerBuilder grade(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder gradient(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder gradient(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder gradient(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder gradient(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder gradient(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder gradientLayer(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    /**
     * grid(0, 1, 250f, 250f) takes channel 0 to 1 over 0.25 s after a 0.25 s wait.
     */
    public final LayerBuilder grid(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder group(int a) { return resourceOp(a); }
    public final LayerBuilder groupFor(int a) { return resourceOp(a); }
    /**
     * Builds a resource step and returns it; no check for an existing resource is made.
     */
    public final LayerBuilder hasResource(int a) { return resourceOp(a); }
    public final LayerBuilder haze(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder haze(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * flipOp: heat(false, 0) unmirrors the scene right after the step.
     */
    public final LayerBuilder heat(boolean a, float b) { return flipOp(a, b); }
    public final LayerBuilder hideStep(int a, int b) { return stateOp(a, b); }
    /**
     * hold(float) fades to 0; hold(int) loads a graphics set; hold(int, float) fades to a; the
     * four-argument form moves a sound level.
     */
    public final LayerBuilder hold(float a) { return fadeOutOp(a); }
    public final LayerBuilder hold(int a) { return resourceOp(a); }
    public final LayerBuilder hold(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder hold(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder holdStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder icon(int a) { return resourceOp(a); }
    /**
     * iconAnimation stores a cue under the next key in sounds.
     */
    public final LayerBuilder iconAnimation(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder iconFilter(int a) { return resourceOp(a); }
    public final LayerBuilder iconFor(int a) { return resourceOp(a); }
    public final LayerBuilder iconFrame(int a) { return resourceOp(a); }
    public final LayerBuilder iconKey(int a) { return resourceOp(a); }
    /**
     * idle(0, 1f) fades to 0 over one second.
     */
    public final LayerBuilder idle(int a, float b) { return fadeOp(a, b); }
    /**
     * Builds a resource step for set a; no test is made.
     */
    public final LayerBuilder ifTile(int a) { return resourceOp(a); }
    public final LayerBuilder ignite(int a) { return resourceOp(a); }
    public final LayerBuilder image(int a) { return resourceOp(a); }
    public final LayerBuilder imageSource(int a) { return resourceOp(a); }
    public final LayerBuilder inputOf(int a) { return resourceOp(a); }
    public final LayerBuilder introStep(int a, float b) { return fadeOp(a, b); }
    /**
     * invert(2, true) sets switch 2.
     */
    public final LayerBuilder invert(int a, boolean b) { return flagOp(a, b); }
    /**
     * jitter(int, int) writes layer state; jitter, jitterLayer and jitterStep with seven arguments
     * shake a layer.
     */
    public final LayerBuilder jitter(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder jitter(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder jitterLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder jitterStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * keyFrame(1, 0, 0, 0, 1f) shows frame 0 of gfx 1 at level 1.
     */
    public final LayerBuilder keyFrame(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * keyedAction creates the named particle effect when it is called.
     */
    public final LayerBuilder keyedAction(String a) { return particlesOp(a); }
    public final LayerBuilder keyframe(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder keyframe(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder keyframe(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * label creates a particle effect of that name; it does not set any text.
     */
    public final LayerBuilder label(String a) { return particlesOp(a); }
    /**
     * Shares its name with the layer tree holder field; layer has three overloads: cue, resource
     * and state.
     */
    public final LayerBuilder layer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder layer(int a) { return resourceOp(a); }
    public final LayerBuilder layer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerDrift(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder layerEffect(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerFade(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder layerFlag(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder layerFlag(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerFlagAction(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerGroup(int a) { return resourceOp(a); }
    public final LayerBuilder layerMode(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerMove(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder layerNode(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerRef(int a) { return resourceOp(a); }
    /**
     * layerShake(1, 1, 5, 0f, 0.1f, 2f, 0f) makes five two-part swings of 0.1 s, half a second in
     * all.
     */
    public final LayerBuilder layerShake(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder layerState(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerStateStep(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerStep(int a) { return resourceOp(a); }
    public final LayerBuilder layerStep(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder layerStep(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder layerSwitch(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerToggle(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder layerToggle(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerTween(int a, int b) { return stateOp(a, b); }
    /**
     * layerTween(1, 0, 0f, 1f, 0.05f) ramps layer 1 in 20 frames. With ints in the third and
     * fourth places the call goes to the frameOp form below, since int parameters are more
     * specific.
     */
    public final LayerBuilder layerTween(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder layerTween(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder layerUpdate(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder layerVisibleStep(int a, boolean b) { return flagOp(a, b); }
    /**
     * layerWait(1f) fades to 0 over a second rather than only waiting.
     */
    public final LayerBuilder layerWait(float a) { return fadeOutOp(a); }
    /**
     * Shares its name with the layout tree holder field; this method is a screen fade to a.
     */
    public final LayerBuilder layout(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder lightBeam(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder lightColor(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder lightMask(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder lightSource(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * limit(0.1f) fades to 0 in a tenth of a second.
     */
    public final LayerBuilder limit(float a) { return fadeOutOp(a); }
    public final LayerBuilder line(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder link(int a) { return resourceOp(a); }
    public final LayerBuilder loadAnimation(int a) { return resourceOp(a); }
    public final LayerBuilder loadAsset(int a) { return resourceOp(a); }
    /**
     * loadEffect with a String creates a particle effect at call time; loadEffect with an int
     * loads a graphics set.
     */
    public final LayerBuilder loadEffect(String a) { return particlesOp(a); }
    public final LayerBuilder loadEffect(int a) { return resourceOp(a); }
    public final LayerBuilder loadEffectAction(int a) { return resourceOp(a); }
    public final LayerBuilder loadEffects(int a) { return resourceOp(a); }
    public final LayerBuilder loadFrames(int a) { return resourceOp(a); }
    public final LayerBuilder loadGraphic(int a) { return resourceOp(a); }
    public final LayerBuilder loadImage(int a) { return resourceOp(a); }
    public final LayerBuilder loadLayout(int a) { return resourceOp(a); }
    public final LayerBuilder loadMask(int a) { return resourceOp(a); }
    public final LayerBuilder loadScene(int a) { return resourceOp(a); }
    public final LayerBuilder loadSource(int a) { return resourceOp(a); }
    public final LayerBuilder loadSprite(int a) { return resourceOp(a); }
    public final LayerBuilder loadStep(int a) { return resourceOp(a); }
    public final LayerBuilder loadTexture(int a) { return resourceOp(a); }
    /**
     * lockInput(1, true) sets scene switch 1; the switch number alone decides what it affects.
     */
    public final LayerBuilder lockInput(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder lockLayer(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder longFlash(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * lookup(String) builds a particle step and lookup(int) builds a resource step; neither
     * returns a looked-up value.
     */
    public final LayerBuilder lookup(String a) { return particlesOp(a); }
    public final LayerBuilder lookup(int a) { return resourceOp(a); }
    public final LayerBuilder lookupTiles(int a) { return resourceOp(a); }
    public final LayerBuilder loopEffect(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * makeBase(4) loads graphics set 4 when reached.
     */
    public final LayerBuilder makeBase(int a) { return resourceOp(a); }
    public final LayerBuilder makeBlend(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder makeDelay(int a) { return resourceOp(a); }
    public final LayerBuilder makeFade(float a) { return fadeOutOp(a); }
    public final LayerBuilder makeFade(int a, float b) { return fadeOp(a, b); }
    /**
     * makeFade with a Color tints layer a; makeFade(int, float) fades the screen to a.
     */
    public final LayerBuilder makeFade(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder makeFinal(float a) { return fadeOutOp(a); }
    public final LayerBuilder makeFlash(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder makeGlow(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder makeLayer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder makeMask(int a) { return resourceOp(a); }
    public final LayerBuilder makeRamp(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder makeScale(float a) { return fadeOutOp(a); }
    public final LayerBuilder makeSlice(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder makeSparkle(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder makeSpawn(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder makeSpin(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder makeSpot(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder makeSprite(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * makeSprite with six arguments writes a frame after f milliseconds; the byte-and-short form
     * stores a cue.
     */
    public final LayerBuilder makeSprite(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder makeSweep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder makeTile(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder makeTint(float a) { return fadeOutOp(a); }
    public final LayerBuilder makeTint(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder makeTrack(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder mark(int a) { return resourceOp(a); }
    public final LayerBuilder marker(int a) { return resourceOp(a); }
    public final LayerBuilder marker(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder marker(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder marker(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * mask(int) loads a graphics set, mask(int, boolean) sets a switch, and mask with seven
     * arguments shakes a layer.
     */
    public final LayerBuilder mask(int a) { return resourceOp(a); }
    public final LayerBuilder mask(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder mask(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder maskFor(int a) { return resourceOp(a); }
    public final LayerBuilder maskLayer(int a) { return resourceOp(a); }
    public final LayerBuilder maskLayer(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder maskOf(int a) { return resourceOp(a); }
    public final LayerBuilder maskTexture(int a) { return resourceOp(a); }
    public final LayerBuilder mesh(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder mirror(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder mirror(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder mirrorLayer(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder mist(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * mixSource(5, 2, 0, 0, 1f, 400f) writes frame 2 of gfx 5 after 0.4 s.
     */
    public final LayerBuilder mixSource(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * mixVispFadeIn(1, true) sets switch 1 through FlagSetter2.
     */
    public final LayerBuilder mixVispFadeIn(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder mixer(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder modeStage(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder modeStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder modulate(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder modulate(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder modulation(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * monsterIcon(0.5f) fades to 0 over half a second.
     */
    public final LayerBuilder monsterIcon(float a) { return fadeOutOp(a); }
    public final LayerBuilder motion(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder motion(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder motionLayer(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder motionLoop(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder motionNode(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder motionStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder motionTrack(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * move reaches three ops by argument count: four arguments with two floats an envelope, with
     * three ints a camera move, seven a shake.
     */
    public final LayerBuilder move(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder move(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder move(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder moveAsset(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder moveBy(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    /**
     * moveCamera(1, 0, -20, 4f) passes mode 1, amounts 0 and -20, and speed 4 to a CameraMove.
     */
    public final LayerBuilder moveCamera(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder moveEffect(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder moveEffect(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder moveLayer(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder moveLayer(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder moveLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder moveNode(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder moveNode(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * moveSide(1, 0.4f) fades to 1 over 0.4 s.
     */
    public final LayerBuilder moveSide(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder moveSprite(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder moveStep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder moveStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder moveTo(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder moveTrack(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder moveUnit(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder moveView(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * movingFrame, movingSpriteEffect and movingStrip all write a frame f milliseconds after the
     * step.
     */
    public final LayerBuilder movingFrame(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder movingSpriteEffect(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder movingStrip(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder nameFor(String a) { return particlesOp(a); }
    public final LayerBuilder named(String a) { return particlesOp(a); }
    public final LayerBuilder namedEffect(String a) { return particlesOp(a); }
    /**
     * namedSoundCallback builds a particle step for the name; no sound callback is involved.
     */
    public final LayerBuilder namedSoundCallback(String a) { return particlesOp(a); }
    public final LayerBuilder namedStep(String a) { return particlesOp(a); }
    public final LayerBuilder nebulaLayer(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * noise has five overloads: fade out, resource, envelope, ramp and shake.
     */
    public final LayerBuilder noise(float a) { return fadeOutOp(a); }
    public final LayerBuilder noise(int a) { return resourceOp(a); }
    public final LayerBuilder noise(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder noise(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder noise(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder noiseSource(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder nova(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * offset with two floats last moves a sound level; with three ints and a float it moves the
     * camera.
     */
    public final LayerBuilder offset(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder offset(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder offsetFor(int a) { return resourceOp(a); }
    public final LayerBuilder offsetLayer(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder offsetStep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder offsetStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder offsetTween(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * Not a callback: it builds an envelope step like the other four-argument forms.
     */
    public final LayerBuilder onViewAttached(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder opacityLayer(int a, float b) { return fadeOp(a, b); }
    /**
     * open(int, float) fades to a; the zero-argument open above runs build.
     */
    public final LayerBuilder open(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder openStage(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder openStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder openingTween(int a, float b) { return fadeOp(a, b); }
    /**
     * orbit with seven arguments shakes a layer, with five it sets a frame, and with six it sets
     * the frame after f ms.
     */
    public final LayerBuilder orbit(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder orbit(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder orbit(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder orbitStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder oscillate(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder oscillateAction(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder oscillation(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder oscillationTrack(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * oscillator with byte and short first stores a sound cue, not a shake.
     */
    public final LayerBuilder oscillator(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder outroStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder overlay(int a) { return resourceOp(a); }
    public final LayerBuilder overlay(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder overlay(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder overlay(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder overlay(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder overlayFade(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder overlayTween(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * Shares its name with the palette field; palette(2) loads graphics set 2.
     */
    public final LayerBuilder palette(int a) { return resourceOp(a); }
    /**
     * pan has four overloads: state, envelope, ramp and shake.
     */
    public final LayerBuilder pan(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder pan(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder pan(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder pan(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder panEffect(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder panStep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder panel(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder panel(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder panel(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder partLayer(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder partStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder partVisibleStep(int a, boolean b) { return flagOp(a, b); }
    /**
     * particle stores a cue when its first two arguments are byte and short, and sets a frame when
     * given five arguments.
     */
    public final LayerBuilder particle(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particle(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder particleBurst(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleEffect(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder particleEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleEffect(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder particleFrame(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder particleGroup(int a) { return resourceOp(a); }
    public final LayerBuilder particleLayer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleLayer(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder particleLine(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleNode(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleNode(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder particleSpray(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder particleStream(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particleTrack(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * None of the six particles overloads reach particlesOp; named effects go through cue, named,
     * loadEffect and the other String forms.
     */
    public final LayerBuilder particles(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particles(int a) { return resourceOp(a); }
    public final LayerBuilder particles(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder particles(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder particles(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder particles(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * Shares its name with the pattern tree holder field; this method loads graphics set a.
     */
    public final LayerBuilder pattern(int a) { return resourceOp(a); }
    /**
     * pause(30f) fades to 0 over 30 seconds, pause(30) loads graphics set 30, and pause(1, 0.5f)
     * fades to 1.
     */
    public final LayerBuilder pause(float a) { return fadeOutOp(a); }
    public final LayerBuilder pause(int a) { return resourceOp(a); }
    public final LayerBuilder pause(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder pauseLayer(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder pauseNode(float a) { return fadeOutOp(a); }
    public final LayerBuilder pauseStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder pauseStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder phase(int a, float b) { return fadeOp(a, b); }
    /**
     * place(0, 1, 0f, 100f) moves channel 0 to 1 over 0.1 s.
     */
    public final LayerBuilder place(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder placeEffect(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder placeGraphic(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder placement(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder playAnimation(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder playCue(int a) { return resourceOp(a); }
    public final LayerBuilder playEffect(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder playSequence(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * playSound(String) builds a particle step and playSound(int) loads a graphics set; only the
     * seven-argument form with byte and short stores a sound cue.
     */
    public final LayerBuilder playSound(String a) { return particlesOp(a); }
    public final LayerBuilder playSound(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder playSound(int a) { return resourceOp(a); }
    public final LayerBuilder playSound(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * pointSprite(0, 4, 4, 1f) reaches cameraOp.
     */
    public final LayerBuilder pointSprite(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder poseStep(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder poseStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder position(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder preload(int a) { return resourceOp(a); }
    public final LayerBuilder preloadStep(int a) { return resourceOp(a); }
    public final LayerBuilder prepare(int a) { return resourceOp(a); }
    public final LayerBuilder projectile(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * pulse has twelve overloads, covering every op except tintOp, particlesOp and flipOp.
     */
    public final LayerBuilder pulse(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder pulse(float a) { return fadeOutOp(a); }
    public final LayerBuilder pulse(int a) { return resourceOp(a); }
    public final LayerBuilder pulse(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder pulse(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder pulse(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder pulse(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder pulse(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder pulse(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder pulse(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder pulse(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder pulse(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder pulseCurve(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder pulseLayer(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder pulseStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder pulseStep(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder pulseTrack(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder pulseWave(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * radial(1, b, 0f, 1f, 0.1f) ramps layer 1 up in 10 frames, about 0.17 s.
     */
    public final LayerBuilder radial(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * ramp has eight overloads. ramp(1, 0, 0f, 1f, 0.1f) ramps over 10 frames, while ramp(1, 0,
     * 0f, 1f) with one float fewer moves a sound level.
     */
    public final LayerBuilder ramp(int a) { return resourceOp(a); }
    public final LayerBuilder ramp(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder ramp(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder ramp(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder ramp(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder ramp(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder ramp(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder ramp(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder rampNode(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder rampStep(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * rampedVoice writes a frame after f milliseconds; no sound is played by it.
     */
    public final LayerBuilder rampedVoice(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder rangeStep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder rangeTween(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder rays(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder rect(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder rectLayer(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder rectSprite(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder rectsNode(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder region(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * Removes no units: it builds a sound-level envelope step.
     */
    public final LayerBuilder removeUnits(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * repeat(2, 3) writes layerState[2] = 3 and does not repeat anything.
     */
    public final LayerBuilder repeat(int a, int b) { return stateOp(a, b); }
    /**
     * resize(0, 1, 0f, 50f) takes channel 0 to 1 in 50 ms.
     */
    public final LayerBuilder resize(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * resource, resourceRef and resourceStep(int) each load graphics set a.
     */
    public final LayerBuilder resource(int a) { return resourceOp(a); }
    public final LayerBuilder resourcePart(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder resourceRef(int a) { return resourceOp(a); }
    public final LayerBuilder resourceStep(int a) { return resourceOp(a); }
    public final LayerBuilder resourceStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * rest(1f) fades to 0 over a second.
     */
    public final LayerBuilder rest(float a) { return fadeOutOp(a); }
    public final LayerBuilder reverbEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * ring has five overloads: tint, state, envelope, ramp and frame.
     */
    public final LayerBuilder ring(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder ring(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder ring(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder ring(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder ring(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder ringLayer(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder ripple(int a) { return resourceOp(a); }
    public final LayerBuilder ripple(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder ripple(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder ripple(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder ripple(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder rippleLayer(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * rotate(int, boolean) sets a switch, rotate with five arguments ramps, and rotate with six
     * writes a delayed frame.
     */
    public final LayerBuilder rotate(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder rotate(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder rotate(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder rotatingSprite(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder route(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder rowPattern(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * runEvent creates the named particle effect when called.
     */
    public final LayerBuilder runEvent(String a) { return particlesOp(a); }
    /**
     * sample with a byte and short first stores a cue; with five arguments it sets a frame.
     */
    public final LayerBuilder sample(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sample(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder sampleStep(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sampler(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * Shares its name with the scale unit alias; scale has five overloads: fade out, fade,
     * envelope, ramp and camera.
     */
    public final LayerBuilder scale(float a) { return fadeOutOp(a); }
    public final LayerBuilder scale(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder scale(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder scale(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder scale(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder scaleBetween(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scaleDown(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scaleEffect(float a) { return fadeOutOp(a); }
    public final LayerBuilder scaleLayer(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder scaleLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scaleNode(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder scalePulse(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scaleStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder scaleStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scaleTrack(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder scaleTrack(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * scaleUp and scaleDown both go to oscillateOp; the sign of the offsets, not the name, sets
     * the direction.
     */
    public final LayerBuilder scaleUp(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scanline(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scanline(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder scanlines(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scatter(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder scatter(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder scatter(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * scheduleAction stores a sound cue under the next free key.
     */
    public final LayerBuilder scheduleAction(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder screenFade(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder screenLayer(int a, boolean b) { return flagOp(a, b); }
    /**
     * scriptAction creates the named particle effect at call time.
     */
    public final LayerBuilder scriptAction(String a) { return particlesOp(a); }
    /**
     * scroll with two floats last is an envelope, with three ints a camera move, and with seven
     * arguments a shake.
     */
    public final LayerBuilder scroll(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder scroll(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder scroll(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scrollEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder scrollLayer(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder scrollLayer(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder scrollStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * selectCamera(1) loads graphics set 1; camera moves go through the four-argument cameraOp
     * forms.
     */
    public final LayerBuilder selectCamera(int a) { return resourceOp(a); }
    public final LayerBuilder selectSet(int a) { return resourceOp(a); }
    public final LayerBuilder selectTarget(int a) { return resourceOp(a); }
    /**
     * Shares its name with the static sequence field; this method passes its four arguments to a
     * CameraMove.
     */
    public final LayerBuilder sequence(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    /**
     * setBlendMode(1, 2) writes layerState[1] = 2.
     */
    public final LayerBuilder setBlendMode(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setChannel(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setEntry(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder setEntryAt(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * setFlag(1, true) goes through FlagSetter2; setFlag(1, 1) below writes layer state instead.
     */
    public final LayerBuilder setFlag(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder setFlag(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setLayer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setLayerEnabled(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder setLayerFlag(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setLayerMode(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder setLayerMode(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setLayerState(int a, int b) { return stateOp(a, b); }
    /**
     * setLayerVisible(int, boolean) sets a switch; with two ints it writes layer state.
     */
    public final LayerBuilder setLayerVisible(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder setLayerVisible(int a, int b) { return stateOp(a, b); }
    /**
     * setLevel(1, 0.5f) fades the screen value to 1 over half a second; channel levels move only
     * through envelopeOp.
     */
    public final LayerBuilder setLevel(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder setMarker(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder setMode(int a, int b) { return stateOp(a, b); }
    /**
     * setOffset(0, 1, 0f, 0f) sets channel 0's level to 1 at once.
     */
    public final LayerBuilder setOffset(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder setPanelVisible(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder setPartVisible(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder setPose(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setState(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setStyle(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder setVisible(int a, boolean b) { return flagOp(a, b); }
    /**
     * settle(0.3f) fades to 0 over 0.3 s.
     */
    public final LayerBuilder settle(float a) { return fadeOutOp(a); }
    public final LayerBuilder setup(int a, boolean b) { return flagOp(a, b); }
    /**
     * shade has six overloads: resource, flag, fade, shake, frame and delayed frame.
     */
    public final LayerBuilder shade(int a) { return resourceOp(a); }
    public final LayerBuilder shade(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder shade(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder shade(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shade(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder shade(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder shaded(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shadow(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder shadow(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder shadow(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shadow(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder shadowCast(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * shake(0.5f) fades out. shake(1, 2, 6, 0f, 0.1f, 4f, 0f) swings layer 1 six times with
     * three-part swings of 0.1 s each, 0.6 s in all.
     */
    public final LayerBuilder shake(float a) { return fadeOutOp(a); }
    public final LayerBuilder shake(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder shake(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder shake(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder shake(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeCamera(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeEffect(float a) { return fadeOutOp(a); }
    public final LayerBuilder shakeEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeNode(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeNode(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder shakeOffset(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeScale(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeStep(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder shakeStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder shakeTrack(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shakeTween(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shape(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shapeLayer(int a) { return resourceOp(a); }
    public final LayerBuilder shapeOf(int a) { return resourceOp(a); }
    /**
     * shapeRadial(2, 1, 0, 0, 1f) shows frame 1 of gfx 2.
     */
    public final LayerBuilder shapeRadial(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder sharpen(int a) { return resourceOp(a); }
    /**
     * Shares its name with the sheet unit alias; sheet(int) loads a graphics set and the
     * seven-argument form shakes a layer.
     */
    public final LayerBuilder sheet(int a) { return resourceOp(a); }
    public final LayerBuilder sheet(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shift(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder shift(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder shift(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder shiftStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shiftedFrame(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * shimmer(float) fades to 0, shimmer(int, boolean) sets a switch, and shimmer(int, float)
     * fades to a.
     */
    public final LayerBuilder shimmer(float a) { return fadeOutOp(a); }
    public final LayerBuilder shimmer(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder shimmer(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder shimmer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shimmerSpread(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder shine(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder showAsset(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * showBackdrop(3) loads graphics set 3.
     */
    public final LayerBuilder showBackdrop(int a) { return resourceOp(a); }
    public final LayerBuilder showEntity(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder showFrame(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder showFrame(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * showGraphic stores a cue; graphics are shown through the frame forms such as showFrame
     * below.
     */
    public final LayerBuilder showGraphic(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder showLayer(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder showPart(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder showPart(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder showPartAt(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder showScenePart(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder showSprite(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder showSprite(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder showSpriteAt(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder showSpriteFor(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder showUnit(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder sideEffect(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder sine(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * sineParticles(0, b, 1f, 0f, 0.05f) ramps layer 0 from alpha 1 to 0 over 20 frames.
     */
    public final LayerBuilder sineParticles(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder sineWave(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder sineWave(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder sinkMode(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder sizeStep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder slice(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * sliceScaled writes a frame after f milliseconds; e is the level.
     */
    public final LayerBuilder sliceScaled(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * slide reaches three ops by argument count: envelope, ramp, or a frame written after f ms.
     */
    public final LayerBuilder slide(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder slide(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder slide(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder slideAction(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder slideLayer(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder slideTween(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder smear(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder smoke(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder smoke(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder smooth(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder solid(int a, float b) { return fadeOp(a, b); }
    /**
     * sound with a byte and short first stores a cue; sound(int) loads a graphics set; the
     * five-int form sets a frame.
     */
    public final LayerBuilder sound(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sound(int a) { return resourceOp(a); }
    public final LayerBuilder sound(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder soundAction(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * soundCallback(4) loads graphics set 4.
     */
    public final LayerBuilder soundCallback(int a) { return resourceOp(a); }
    public final LayerBuilder soundCue(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder soundEvent(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder soundNode(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder soundStep(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder soundTween(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * Shares its name with the source unit alias; this method stores a cue.
     */
    public final LayerBuilder source(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sourceFor(int a) { return resourceOp(a); }
    public final LayerBuilder sourceModifier(int a) { return resourceOp(a); }
    public final LayerBuilder sourceOf(int a) { return resourceOp(a); }
    public final LayerBuilder sourceStep(int a) { return resourceOp(a); }
    public final LayerBuilder spacer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder span(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * spark has four overloads: cue, flag, envelope and frame.
     */
    public final LayerBuilder spark(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spark(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder spark(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder spark(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder sparkEffect(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sparkLayer(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder sparkle(int a, float b) { return fadeOp(a, b); }
    /**
     * sparkle(1, b, 0f, 1f, 0.1f) ramps layer 1 in 10 frames.
     */
    public final LayerBuilder sparkle(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder sparkle(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sparkle(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * spawn stores a cue when given byte and short first, and sets a frame when given five
     * arguments.
     */
    public final LayerBuilder spawn(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spawn(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spawnAt(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder spawnEffect(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spawnEntry(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spawnParticle(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spawnParticleBurst(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spawnParticles(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spawnParticles(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * spawnPoints(2) loads graphics set 2.
     */
    public final LayerBuilder spawnPoints(int a) { return resourceOp(a); }
    public final LayerBuilder spawnSprite(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spawnStep(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    /**
     * spin(1, true) sets switch 1; spin with six arguments writes a delayed frame.
     */
    public final LayerBuilder spin(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder spin(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder spinNode(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder spinningSprite(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder splashLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spotlight(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spray(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder sprayEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sprayLayer(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * spread has three overloads: fade, shake and frame.
     */
    public final LayerBuilder spread(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder spread(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spread(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * sprite has four overloads: cue, resource, shake and frame.
     */
    public final LayerBuilder sprite(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sprite(int a) { return resourceOp(a); }
    public final LayerBuilder sprite(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sprite(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spriteAnim(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spriteAt(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spriteById(int a) { return resourceOp(a); }
    /**
     * spriteByName creates the named particle effect at call time.
     */
    public final LayerBuilder spriteByName(String a) { return particlesOp(a); }
    public final LayerBuilder spriteDelayed(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder spriteEffect(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spriteEffect(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spriteEmitter(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spriteFade(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder spriteFor(String a) { return particlesOp(a); }
    public final LayerBuilder spriteFrame(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spriteFrames(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spriteLayer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spriteLayer(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder spriteLoop(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spriteMotion(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder spriteNode(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spriteNode(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spriteOf(int a) { return resourceOp(a); }
    public final LayerBuilder spriteRange(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder spriteResource(int a) { return resourceOp(a); }
    /**
     * Shares its name with the spriteSheet unit alias; the method builds a resource step.
     */
    public final LayerBuilder spriteSheet(int a) { return resourceOp(a); }
    public final LayerBuilder spriteState(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder spriteStep(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spriteStep(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * Shares its name with the spriteTarget unit alias; it loads graphics set a.
     */
    public final LayerBuilder spriteTarget(int a) { return resourceOp(a); }
    public final LayerBuilder spriteTrack(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder spriteTrack(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder spriteTrack(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder spriteTween(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sprites(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * stars(1, 0, 0, 0, 1f, 100f) writes frame 0 of gfx 1 after 0.1 s.
     */
    public final LayerBuilder stars(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * startFocused(0, 0, 0, 1f) passes mode 0 with zero amounts to a CameraMove.
     */
    public final LayerBuilder startFocused(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder startLayer(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder startLayer(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder startLayerAt(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder startStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder stateNode(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder stateStep(int a, int b) { return stateOp(a, b); }
    /**
     * Builds a particle step for the name; this class shows no text for it.
     */
    public final LayerBuilder statusLabel(String a) { return particlesOp(a); }
    /**
     * step(int, float) fades, step(int, int) writes layer state, and step with five arguments sets
     * a frame.
     */
    public final LayerBuilder step(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder step(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder step(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder stepAt(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * stepDelayed(1, 2, 0, 0, 1f, 50f) writes frame 2 of gfx 1 after 50 ms.
     */
    public final LayerBuilder stepDelayed(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder streak(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder streak(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder streak(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder strip(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder stripe(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder stripe(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder stripe(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * frameLaterOp, like the other six-argument stripe form above it.
     */
    public final LayerBuilder stripeUnused(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder stroke(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * subtree(5) loads graphics set 5; no tree is nested.
     */
    public final LayerBuilder subtree(int a) { return resourceOp(a); }
    public final LayerBuilder swapLayer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder sway(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder sway(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder swayStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * sweep has four overloads: fade, envelope, shake and delayed frame.
     */
    public final LayerBuilder sweep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder sweep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder sweep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder sweep(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder swirl(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder swirl(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder switchChannel(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder switchPhase(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder switchStep(int a, int b) { return stateOp(a, b); }
    /**
     * tag(3) loads graphics set 3.
     */
    public final LayerBuilder tag(int a) { return resourceOp(a); }
    public final LayerBuilder tail(float a) { return fadeOutOp(a); }
    public final LayerBuilder tail(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder tap(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder taper(int a) { return resourceOp(a); }
    /**
     * Unlike target(Context4) above, an int argument builds a resource step and leaves the target
     * field unchanged.
     */
    public final LayerBuilder target(int a) { return resourceOp(a); }
    public final LayerBuilder targetStep(int a) { return resourceOp(a); }
    /**
     * text(1, 2) writes layerState[1] = 2; no text is drawn by it.
     */
    public final LayerBuilder text(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder textRow(int a, int b) { return stateOp(a, b); }
    /**
     * Shares its name with the texture unit alias; texture stores a cue or loads a graphics set,
     * depending on the arguments.
     */
    public final LayerBuilder texture(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder texture(int a) { return resourceOp(a); }
    public final LayerBuilder textureEffect(int a) { return resourceOp(a); }
    public final LayerBuilder textureFor(int a) { return resourceOp(a); }
    public final LayerBuilder textureLayer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder textureLayer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder textureNode(int a) { return resourceOp(a); }
    public final LayerBuilder textureSource(int a) { return resourceOp(a); }
    public final LayerBuilder textureTween(int a) { return resourceOp(a); }
    /**
     * tickStep(1) loads graphics set 1.
     */
    public final LayerBuilder tickStep(int a) { return resourceOp(a); }
    public final LayerBuilder tile(int a) { return resourceOp(a); }
    public final LayerBuilder tile(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder tile(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder tileIndex(int a) { return resourceOp(a); }
    public final LayerBuilder tileLayer(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder tileLayer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder tileRef(int a) { return resourceOp(a); }
    public final LayerBuilder tileTween(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder tiles(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * tilt(0, 1) writes layerState[0] = 1.
     */
    public final LayerBuilder tilt(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder timeLayer(int a) { return resourceOp(a); }
    /**
     * timed(1, 0, 0, 2f) passes its values to a CameraMove.
     */
    public final LayerBuilder timed(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder timedEffect(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder timedEffect(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder timedEffect(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder timedStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder timedTween(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * Shares its name with the timeline tree holder field; timeline(int) loads a set and the
     * four-argument form is an envelope.
     */
    public final LayerBuilder timeline(int a) { return resourceOp(a); }
    public final LayerBuilder timeline(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder timer(int a) { return resourceOp(a); }
    public final LayerBuilder timer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder timing(int a) { return resourceOp(a); }
    public final LayerBuilder timing(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder timing(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder timingNode(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder timingStep(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * tint has six overloads, and only the one that takes a Color reaches tintOp.
     */
    public final LayerBuilder tint(float a) { return fadeOutOp(a); }
    public final LayerBuilder tint(int a) { return resourceOp(a); }
    public final LayerBuilder tint(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder tint(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder tint(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder tint(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder tintAction(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder tintAt(int a) { return resourceOp(a); }
    public final LayerBuilder tintEffect(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder tintFade(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder tintLayer(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder tintLayer(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder tintLayer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder tintLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder tintModifier(int a) { return resourceOp(a); }
    public final LayerBuilder tintNode(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder tintPulse(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * tintScreen(0, b, 0f, 0.6f, 0.01f) ramps layer 0 to alpha 0.6 in 60 frames, one second.
     */
    public final LayerBuilder tintScreen(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder tintStep(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder tintStep(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * toggle(int, boolean) sets a switch; toggle(int, int) writes layer state.
     */
    public final LayerBuilder toggle(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder toggle(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder toggleAction(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder toggleLayer(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder toggleLayer(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder toggleModifier(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder toggleNode(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder toggleOverlay(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder toggleStep(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder toggleStep(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder toggleTween(int a, int b) { return stateOp(a, b); }
    /**
     * tone with a byte and short first stores a cue; tone(int, int) writes layer state.
     */
    public final LayerBuilder tone(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder tone(int a, int b) { return stateOp(a, b); }
    /**
     * track has three overloads: cue, resource and state.
     */
    public final LayerBuilder track(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder track(int a) { return resourceOp(a); }
    public final LayerBuilder track(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder trackFrame(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * trail has four overloads: fade out, resource, state and shake.
     */
    public final LayerBuilder trail(float a) { return fadeOutOp(a); }
    public final LayerBuilder trail(int a) { return resourceOp(a); }
    public final LayerBuilder trail(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder trail(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder trailLayer(int a) { return resourceOp(a); }
    public final LayerBuilder transform(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder translate(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * tremolo(0.2f) fades to 0 over 0.2 s; no sound level changes.
     */
    public final LayerBuilder tremolo(float a) { return fadeOutOp(a); }
    /**
     * trigger has three overloads: a String builds a particle step, an int loads a set, and an int
     * with a boolean sets a switch.
     */
    public final LayerBuilder trigger(String a) { return particlesOp(a); }
    public final LayerBuilder trigger(int a) { return resourceOp(a); }
    public final LayerBuilder trigger(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder triggerAt(int a) { return resourceOp(a); }
    public final LayerBuilder triggerStep(int a, int b) { return stateOp(a, b); }
    /**
     * tween has four overloads: cue, tint, state and ramp.
     */
    public final LayerBuilder tween(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder tween(int a, float b, float c, float d, Color e) { return tintOp(a, b, c, d, e); }
    public final LayerBuilder tween(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder tween(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder tweenAlpha(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder twinkle(int a, int b) { return stateOp(a, b); }
    /**
     * updatePanel(0, 1, 0f, 100f) takes channel 0 to 1 over 0.1 s.
     */
    public final LayerBuilder updatePanel(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder useShader(int a) { return resourceOp(a); }
    public final LayerBuilder useTexture(int a) { return resourceOp(a); }
    public final LayerBuilder vibrateEffect(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder viewport(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    /**
     * vignette has four overloads: fade out, state, camera and shake.
     */
    public final LayerBuilder vignette(float a) { return fadeOutOp(a); }
    public final LayerBuilder vignette(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder vignette(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder vignette(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * visibility(int, boolean) sets a switch and visibility(int, int) writes layer state; the
     * other visible and visibility names below follow the same split.
     */
    public final LayerBuilder visibility(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder visibility(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder visibilityAction(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder visibilityNode(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder visibilityStep(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder visibilityStep(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder visible(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder visibleStep(int a, boolean b) { return flagOp(a, b); }
    public final LayerBuilder visibleStep(int a, int b) { return stateOp(a, b); }
    /**
     * voice with a byte and short first stores a cue; voice with five arguments sets a frame.
     */
    public final LayerBuilder voice(byte a, short b, int c, int d, float e, float f, Object g) { return cueOp(a, b, c, d, e, f, g); }
    public final LayerBuilder voice(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    /**
     * volume(1f) fades the screen value to 0 over one second; it does not touch sound levels,
     * which envelopeOp moves.
     */
    public final LayerBuilder volume(float a) { return fadeOutOp(a); }
    /**
     * volumeEnvelope(1, 0.5f) is a screen fade to 1, not a channel envelope.
     */
    public final LayerBuilder volumeEnvelope(int a, float b) { return fadeOp(a, b); }
    /**
     * volumeRamp(0, b, 1f, 0f, 0.05f) ramps layer 0's alpha from 1 to 0 in 20 frames.
     */
    public final LayerBuilder volumeRamp(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    /**
     * wait(1, 0.5f) selects this method, because Object.wait(long, int) cannot take a float; it
     * fades to 1 over half a second.
     */
    public final LayerBuilder wait(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder waitAction(int a) { return resourceOp(a); }
    public final LayerBuilder waitEffect(float a) { return fadeOutOp(a); }
    public final LayerBuilder waitFor(int a, int b) { return stateOp(a, b); }
    /**
     * waitFrames(10) loads graphics set 10; no frames are counted.
     */
    public final LayerBuilder waitFrames(int a) { return resourceOp(a); }
    public final LayerBuilder waitNode(float a) { return fadeOutOp(a); }
    public final LayerBuilder waitNode(int a) { return resourceOp(a); }
    public final LayerBuilder waitStep(float a) { return fadeOutOp(a); }
    public final LayerBuilder waitStep(int a) { return resourceOp(a); }
    public final LayerBuilder waitStep(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder waitTrack(int a, int b) { return stateOp(a, b); }
    /**
     * wash(2, 1) writes layerState[2] = 1.
     */
    public final LayerBuilder wash(int a, int b) { return stateOp(a, b); }
    /**
     * wave has eight overloads: fade, state, envelope, ramp, camera, shake, frame and delayed
     * frame.
     */
    public final LayerBuilder wave(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder wave(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder wave(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder wave(int a, int b, float c, float d, float e) { return rampOp(a, b, c, d, e); }
    public final LayerBuilder wave(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder wave(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder wave(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder wave(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    public final LayerBuilder waveStep(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * Shares its name with the waveform unit alias; this method moves a sound level.
     */
    public final LayerBuilder waveform(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder waves(int a, int b, float c, float d) { return envelopeOp(a, b, c, d); }
    public final LayerBuilder waves(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * wind(0, 2f) fades to 0 over two seconds.
     */
    public final LayerBuilder wind(int a, float b) { return fadeOp(a, b); }
    /**
     * wipe(int, int) writes layer state; with five arguments it sets a frame, with six it sets one
     * after f ms.
     */
    public final LayerBuilder wipe(int a, int b) { return stateOp(a, b); }
    public final LayerBuilder wipe(int a, int b, int c, int d, float e) { return frameOp(a, b, c, d, e); }
    public final LayerBuilder wipe(int a, int b, int c, int d, float e, float f) { return frameLaterOp(a, b, c, d, e, f); }
    /**
     * wobble has four overloads: fade, camera, shake and, in wobbleLayer, shake again.
     */
    public final LayerBuilder wobble(int a, float b) { return fadeOp(a, b); }
    public final LayerBuilder wobble(int a, int b, int c, float d) { return cameraOp(a, b, c, d); }
    public final LayerBuilder wobble(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    public final LayerBuilder wobbleLayer(int a, int b, int c, float d, float e, float f, float g) { return oscillateOp(a, b, c, d, e, f, g); }
    /**
     * zoom(1, 0.5f) fades to 1 over half a second; it does not touch the camera, which only
     * cameraOp moves.
     */
    public final LayerBuilder zoom(int a, float b) { return fadeOp(a, b); }
}
