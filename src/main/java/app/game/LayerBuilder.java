/*
 * Builds and plays a tree of tweens in which each group runs its children either one after another
 * or all at once. A chain of calls on the root edits the tree through the root's current field,
 * which points at the innermost open group: opening adds a new group there and descends into it,
 * end climbs back through parent, and push and pushPause append to it. On the first getTarget call
 * each group lays out its children, shifting sequence children's delays so they follow one another
 * and summing or maxing their times into its own duration. start then starts the whole tree and
 * records the root in its tracker list, and onTrigger fans each time step out to the children in
 * forward or reverse order. The long tail of one-line methods are extra names that forward to
 * these few operations.
 */
package app.game;

import java.util.ArrayList;

/**
 * A tween tree: groups that play their children one after another (sequence) or together
 * (parallel). create() gives a sequence; the chain opens groups, pushes tweens and pauses into
 * the innermost open group and closes groups again. Once added to an UpdatableList (directly,
 * through a bind name, or through GameLoadTask's submit names) it is started and advanced every
 * frame until its last child has finished.
 */
public class LayerBuilder extends Tween {
    /**
     * Children in play order; for a sequence, getTarget adds each child's start offset to its
     * delay, so list order is timing order.
     */
    public final ArrayList<Tween> children = new ArrayList<>();
    /**
     * Only the root's value is followed by the chain: the innermost open group that open, push and
     * pushPause add into, equal to this when no group is open.
     */
    public LayerBuilder current;
    /**
     * Enclosing group, set by open and by push when a tree is nested; end climbs this link, and
     * start uses null here to tell a root tree from a nested one.
     */
    public LayerBuilder parent;
    /**
     * True makes getTarget take the longest child time as duration instead of the sum, and leaves
     * child delays unshifted.
     */
    public boolean parallel;
    /**
     * Guards layout so it runs once, since a second pass would add the sequence offsets to child
     * delays again; it is cleared only by reset, which also empties children.
     */
    public boolean built;
    /** Where a tree records itself when started: the list of the script whose step it holds. */
    public ArrayList<LayerBuilder> tracker;

    /**
     * Runs reset so a fresh tree starts empty with current pointing at itself, which open and end
     * depend on.
     */
    public LayerBuilder() {
        this.reset();
    }

    public static LayerBuilder create() {
        return new LayerBuilder();
    }

    /**
     * Returns the tree to an empty, unbuilt root; tracker is not touched here, so a reused tree
     * keeps recording into the list it had.
     */
    @Override
    public void reset() {
        super.reset();
        this.children.clear();
        this.current = this;
        this.parent = null;
        this.parallel = false;
        this.built = false;
    }

    public final LayerBuilder beginSequence() {
        return this.open(false);
    }

    public final LayerBuilder beginParallel() {
        return this.open(true);
    }

    /**
     * Creates the group under the innermost open group, then descends into it. It returns the root
     * rather than the new group so the chain keeps editing through current. Example:
     * beginParallel().push(a).push(b).end().push(c) leaves root children [parallel{a, b}, c].
     */
    private LayerBuilder open(boolean parallel) {
        LayerBuilder group = new LayerBuilder();
        group.parent = this.current;
        group.parallel = parallel;
        this.current.children.add(group);
        this.current = group;
        return this;
    }

    /** Closes the innermost open group; with no group open there is nothing to close. */
    public final LayerBuilder end() {
        // Each call climbs exactly one level; the root has no parent to climb to.
        if (this.current != this) {
            this.current = this.current.parent;
        }
        return this;
    }

    /** Adds a tween or a whole tree (with its groups closed) to the innermost open group. */
    public final LayerBuilder push(Tween tween) {
        // A nested tree gets the innermost group as parent, which makes start treat it as
        // non-root, so it does not record itself in a tracker on its own.
        if (tween instanceof LayerBuilder) {
            ((LayerBuilder) tween).parent = this.current;
            // The first tracker found on a pushed tree is adopted when this tree has none, so the
            // combined tree records itself in that list when it starts; later pushes do not
            // replace it.
            if (this.tracker == null) {
                this.tracker = ((LayerBuilder) tween).tracker;
            }
        }
        this.current.children.add(tween);
        return this;
    }

    /** Adds a pause of the given seconds to the innermost open group. */
    public final LayerBuilder pushPause(float seconds) {
        // The pause is an empty group: with no children its laid-out duration is zero and its
        // delay is the only time it carries.
        LayerBuilder pause = new LayerBuilder();
        pause.delay = seconds;
        this.current.children.add(pause);
        return this;
    }

    public final LayerBuilder start(UpdatableList manager) {
        // The cast succeeds only when addTo hands back a LayerBuilder; the chain continues on that
        // result.
        return (LayerBuilder) this.addTo(manager);
    }

    /** Lays out the children: in a sequence each starts when the one before has ended. */
    @Override
    public Object getTarget() {
        // Layout is lazy and runs once per reset; later calls just return this.
        if (!this.built) {
            this.built = true;
            this.duration = 0.0F;
            for (Tween child : this.children) {
                // Nested groups are laid out first, so a child group's duration is set before its
                // time is read below.
                child.getTarget();
                if (this.parallel) {
                    // Parallel: every child counts from the group's start, so times 1.0 and 2.5
                    // give duration 2.5.
                    this.duration = Math.max(this.duration, child.getTime());
                } else {
                    // Sequence: each child is pushed back by the total of the children before it.
                    // The time is read before the delay is shifted, so the shift never feeds into
                    // the running sum. Example: times 1.0, 0.5, 2.0 get offsets 0, 1.0, 1.5 and
                    // duration 3.5.
                    float offset = this.duration;
                    this.duration += child.getTime();
                    child.delay += offset;
                }
            }
        }
        return this;
    }

    @Override
    public void start() {
        // super.start runs first, then the root records itself, then the children start in list
        // order.
        super.start();
        // Only a root tree (no parent) with a tracker records itself, and the contains check keeps
        // a restarted tree from being listed twice.
        if (this.tracker != null && this.parent == null && !this.tracker.contains(this)) {
            this.tracker.add(this);
        }
        // Children are started here too, so one start call reaches every nested group and tween.
        for (Tween child : this.children) {
            child.start();
        }
    }

    @Override
    public void onTrigger(boolean iteration, int step, int lastStep, float delta) {
        // With iteration false and step rising, every child is updated in list order with the
        // delta raised by one.
        if (!iteration && step > lastStep) {
            for (Tween child : this.children) {
                child.update(delta + 1.0F);
            }
        } else if (!iteration && step < lastStep) {
            for (int i = this.children.size() - 1; i >= 0; --i) {
                this.children.get(i).update(delta - 1.0F);
            }
        } else if (step > lastStep) {
            this.onRepeat();
            for (Tween child : this.children) {
                child.update(delta);
            }
        } else if (step < lastStep) {
            this.onUpdate();
            for (int i = this.children.size() - 1; i >= 0; --i) {
                this.children.get(i).update(delta);
            }
        } else if (delta >= 0.0F) {
            for (Tween child : this.children) {
                child.update(delta);
            }
        } else {
            // Going backward the first child is updated last, so where children set the same value
            // the earliest child's value is the one left.
            for (int i = this.children.size() - 1; i >= 0; --i) {
                this.children.get(i).update(delta);
            }
        }
    }

    /** Puts every child back to its start values. */
    @Override
    public void onRepeat() {
        // Walks children last to first, matching the backward update order.
        for (int i = this.children.size() - 1; i >= 0; --i) {
            Tween child = this.children.get(i);
            // The position is set to minus the child's delay, so delay 1.5 gives position -1.5;
            // the offset that layout added to the delay decides how far back each child is set.
            child.position = -child.delay;
            child.state = -1;
            child.reversing = false;
            // For a nested group this recurses, rewinding its whole subtree.
            child.onRepeat();
        }
    }

    /** Puts every child at its end values. */
    @Override
    public void onUpdate() {
        // this.duration is the total set by getTarget, so the seek target is the laid-out length
        // only once layout has run.
        for (Tween child : this.children) {
            child.seek(this.duration);
        }
    }

    @Override
    public void dispose() {
        // Nested groups dispose their own children in turn, and clearing afterwards drops every
        // reference the tree held.
        for (Tween child : this.children) {
            child.dispose();
        }
        this.children.clear();
    }

    /** Chain form of laying out: the tree is laid out when it starts, so this only continues the chain. */
    public final LayerBuilder build() {
        // Takes no action because layout happens in getTarget, so calling this or any of its
        // aliases is optional.
        return this;
    }

    // The names the chains call the operations above by: open a sequence or a parallel group,
    // close a group, continue, add a step, bind to a manager, add a pause.
    public final LayerBuilder begin() { return this.beginSequence(); }
    /**
     * Each of these opens a sequence group exactly like beginSequence; the names differ and the
     * behaviour does not.
     */
    public final LayerBuilder beginBlock() { return this.beginSequence(); }
    public final LayerBuilder beginGroup() { return this.beginSequence(); }
    public final LayerBuilder beginLayer() { return this.beginSequence(); }
    public final LayerBuilder beginStep() { return this.beginSequence(); }
    public final LayerBuilder branch() { return this.beginSequence(); }
    public final LayerBuilder chain() { return this.beginSequence(); }
    /**
     * flatten adds a nested sequence level; it removes none.
     */
    public final LayerBuilder flatten() { return this.beginSequence(); }
    public final LayerBuilder group() { return this.beginSequence(); }
    public final LayerBuilder layer() { return this.beginSequence(); }
    public final LayerBuilder newLayer() { return this.beginSequence(); }
    /**
     * next opens a new group under the current one rather than moving past it.
     */
    public final LayerBuilder next() { return this.beginSequence(); }
    public final LayerBuilder nextStage() { return this.beginSequence(); }
    public final LayerBuilder open() { return this.beginSequence(); }
    public final LayerBuilder openGroup() { return this.beginSequence(); }
    public final LayerBuilder openStage() { return this.beginSequence(); }
    /**
     * push() with no argument opens a sequence while push(Tween) adds a step; Java picks the
     * method by argument count.
     */
    public final LayerBuilder push() { return this.beginSequence(); }
    public final LayerBuilder pushGroup() { return this.beginSequence(); }
    public final LayerBuilder sequence() { return this.beginSequence(); }
    public final LayerBuilder split() { return this.beginSequence(); }
    public final LayerBuilder startGroup() { return this.beginSequence(); }
    public final LayerBuilder startLayer() { return this.beginSequence(); }
    /**
     * then() opens a group, while then(Tween) further down adds a step to the current group.
     */
    public final LayerBuilder then() { return this.beginSequence(); }
    public final LayerBuilder up() { return this.beginSequence(); }
    public final LayerBuilder wrap() { return this.beginSequence(); }
    /**
     * fork and parallel are the only names here that open a parallel group.
     */
    public final LayerBuilder fork() { return this.beginParallel(); }
    public final LayerBuilder parallel() { return this.beginParallel(); }
    /**
     * Each of these closes one level exactly like end, so a chain needs one per opened group.
     */
    public final LayerBuilder close() { return this.end(); }
    public final LayerBuilder closeBranch() { return this.end(); }
    public final LayerBuilder closeGroup() { return this.end(); }
    public final LayerBuilder closeLoop() { return this.end(); }
    public final LayerBuilder commit() { return this.end(); }
    public final LayerBuilder complete() { return this.end(); }
    public final LayerBuilder done() { return this.end(); }
    public final LayerBuilder endBlock() { return this.end(); }
    public final LayerBuilder endGroup() { return this.end(); }
    public final LayerBuilder endLayer() { return this.end(); }
    public final LayerBuilder endStage() { return this.end(); }
    public final LayerBuilder endStep() { return this.end(); }
    public final LayerBuilder finish() { return this.end(); }
    /**
     * nextStep closes the current group rather than starting another.
     */
    public final LayerBuilder nextStep() { return this.end(); }
    public final LayerBuilder pop() { return this.end(); }
    public final LayerBuilder popGroup() { return this.end(); }
    public final LayerBuilder seal() { return this.end(); }
    /**
     * sync closes a group as well; it waits on nothing.
     */
    public final LayerBuilder sync() { return this.end(); }
    /**
     * Each of these only returns this, like build; none of them changes the tree, whatever its
     * name says.
     */
    public final LayerBuilder OffsetAlpha2D() { return this.build(); }
    public final LayerBuilder ScaleAlpha2D() { return this.build(); }
    public final LayerBuilder blend() { return this.build(); }
    public final LayerBuilder clampRange() { return this.build(); }
    public final LayerBuilder clip() { return this.build(); }
    public final LayerBuilder combine() { return this.build(); }
    public final LayerBuilder copy() { return this.build(); }
    public final LayerBuilder duplicate() { return this.build(); }
    public final LayerBuilder flip() { return this.build(); }
    public final LayerBuilder flush() { return this.build(); }
    public final LayerBuilder freeze() { return this.build(); }
    public final LayerBuilder getType() { return this.build(); }
    public final LayerBuilder hold() { return this.build(); }
    public final LayerBuilder init() { return this.build(); }
    public final LayerBuilder invert() { return this.build(); }
    public final LayerBuilder join() { return this.build(); }
    public final LayerBuilder loop() { return this.build(); }
    public final LayerBuilder loopStage() { return this.build(); }
    public final LayerBuilder mark() { return this.build(); }
    public final LayerBuilder merge() { return this.build(); }
    public final LayerBuilder mirror() { return this.build(); }
    public final LayerBuilder nest() { return this.build(); }
    public final LayerBuilder normalize() { return this.build(); }
    public final LayerBuilder opaque() { return this.build(); }
    public final LayerBuilder outer() { return this.build(); }
    public final LayerBuilder parent() { return this.build(); }
    /**
     * repeat() with no arguments does nothing, while repeat(int, float) further down sets
     * repetition.
     */
    public final LayerBuilder repeat() { return this.build(); }
    /**
     * reverse and reversed leave play direction unchanged.
     */
    public final LayerBuilder reverse() { return this.build(); }
    public final LayerBuilder reversed() { return this.build(); }
    public final LayerBuilder simplify() { return this.build(); }
    public final LayerBuilder snapshot() { return this.build(); }
    public final LayerBuilder soften() { return this.build(); }
    public final LayerBuilder step() { return this.build(); }
    public final LayerBuilder toChain() { return this.build(); }
    public final LayerBuilder trim() { return this.build(); }
    public final LayerBuilder withDefaults() { return this.build(); }
    public final LayerBuilder withSettings() { return this.build(); }
    /**
     * Each of these adds its argument to the innermost open group exactly like push, including
     * adopting the tracker of a pushed tree.
     */
    public final LayerBuilder add(Tween step) { return this.push(step); }
    public final LayerBuilder addAction(Tween step) { return this.push(step); }
    public final LayerBuilder addAll(Tween step) { return this.push(step); }
    public final LayerBuilder addAndWait(Tween step) { return this.push(step); }
    public final LayerBuilder addCondition(Tween step) { return this.push(step); }
    public final LayerBuilder addControl(Tween step) { return this.push(step); }
    /**
     * addDelay adds the given tween; it creates no pause, unlike delay(float).
     */
    public final LayerBuilder addDelay(Tween step) { return this.push(step); }
    public final LayerBuilder addEffect(Tween step) { return this.push(step); }
    public final LayerBuilder addEmitter(Tween step) { return this.push(step); }
    public final LayerBuilder addEvent(Tween step) { return this.push(step); }
    public final LayerBuilder addGroup(Tween step) { return this.push(step); }
    public final LayerBuilder addInstant(Tween step) { return this.push(step); }
    public final LayerBuilder addLayer(Tween step) { return this.push(step); }
    public final LayerBuilder addModifier(Tween step) { return this.push(step); }
    public final LayerBuilder addPreload(Tween step) { return this.push(step); }
    public final LayerBuilder addStep(Tween step) { return this.push(step); }
    public final LayerBuilder addTrack(Tween step) { return this.push(step); }
    public final LayerBuilder addTrigger(Tween step) { return this.push(step); }
    public final LayerBuilder also(Tween step) { return this.push(step); }
    public final LayerBuilder anchor(Tween step) { return this.push(step); }
    public final LayerBuilder append(Tween step) { return this.push(step); }
    public final LayerBuilder apply(Tween step) { return this.push(step); }
    public final LayerBuilder applyShade(Tween step) { return this.push(step); }
    public final LayerBuilder attach(Tween step) { return this.push(step); }
    public final LayerBuilder blendWith(Tween step) { return this.push(step); }
    /**
     * chain, combine, join and merge with a Tween add a step, while their no-argument forms open a
     * group or just return this.
     */
    public final LayerBuilder chain(Tween step) { return this.push(step); }
    public final LayerBuilder combine(Tween step) { return this.push(step); }
    public final LayerBuilder delayed(Tween step) { return this.push(step); }
    public final LayerBuilder fallback(Tween step) { return this.push(step); }
    public final LayerBuilder getTypeA(Tween step) { return this.push(step); }
    public final LayerBuilder group(Tween step) { return this.push(step); }
    public final LayerBuilder include(Tween step) { return this.push(step); }
    public final LayerBuilder join(Tween step) { return this.push(step); }
    public final LayerBuilder mapColors(Tween step) { return this.push(step); }
    public final LayerBuilder mask(Tween step) { return this.push(step); }
    public final LayerBuilder merge(Tween step) { return this.push(step); }
    public final LayerBuilder mixedSubSpriteA(Tween step) { return this.push(step); }
    public final LayerBuilder named(Tween step) { return this.push(step); }
    public final LayerBuilder preload(Tween step) { return this.push(step); }
    public final LayerBuilder pushAction(Tween step) { return this.push(step); }
    public final LayerBuilder pushCallback(Tween step) { return this.push(step); }
    public final LayerBuilder pushCue(Tween step) { return this.push(step); }
    public final LayerBuilder pushSequence(Tween step) { return this.push(step); }
    public final LayerBuilder require(Tween step) { return this.push(step); }
    public final LayerBuilder run(Tween step) { return this.push(step); }
    public final LayerBuilder setBase(Tween step) { return this.push(step); }
    public final LayerBuilder setBlend(Tween step) { return this.push(step); }
    public final LayerBuilder setMarker(Tween step) { return this.push(step); }
    public final LayerBuilder setPreset(Tween step) { return this.push(step); }
    public final LayerBuilder setResource(Tween step) { return this.push(step); }
    public final LayerBuilder setSource(Tween step) { return this.push(step); }
    public final LayerBuilder setSprite(Tween step) { return this.push(step); }
    public final LayerBuilder setTexture(Tween step) { return this.push(step); }
    public final LayerBuilder source(Tween step) { return this.push(step); }
    public final LayerBuilder startWith(Tween step) { return this.push(step); }
    public final LayerBuilder tag(Tween step) { return this.push(step); }
    public final LayerBuilder target(Tween step) { return this.push(step); }
    public final LayerBuilder texture(Tween step) { return this.push(step); }
    public final LayerBuilder then(Tween step) { return this.push(step); }
    public final LayerBuilder thenAction(Tween step) { return this.push(step); }
    public final LayerBuilder thenAll(Tween step) { return this.push(step); }
    public final LayerBuilder trigger(Tween step) { return this.push(step); }
    public final LayerBuilder use(Tween step) { return this.push(step); }
    public final LayerBuilder useAsset(Tween step) { return this.push(step); }
    public final LayerBuilder useSheet(Tween step) { return this.push(step); }
    public final LayerBuilder useSprite(Tween step) { return this.push(step); }
    public final LayerBuilder useTexture(Tween step) { return this.push(step); }
    public final LayerBuilder using(Tween step) { return this.push(step); }
    public final LayerBuilder when(Tween step) { return this.push(step); }
    public final LayerBuilder with(Tween step) { return this.push(step); }
    public final LayerBuilder withAsset(Tween step) { return this.push(step); }
    public final LayerBuilder withCondition(Tween step) { return this.push(step); }
    public final LayerBuilder withCue(Tween step) { return this.push(step); }
    /**
     * withDelay(Tween) adds a tween; withDuration(float) and the other float forms further down
     * add a pause.
     */
    public final LayerBuilder withDelay(Tween step) { return this.push(step); }
    public final LayerBuilder withEffect(Tween step) { return this.push(step); }
    public final LayerBuilder withFilter(Tween step) { return this.push(step); }
    public final LayerBuilder withFrame(Tween step) { return this.push(step); }
    public final LayerBuilder withInput(Tween step) { return this.push(step); }
    public final LayerBuilder withLayer(Tween step) { return this.push(step); }
    public final LayerBuilder withMask(Tween step) { return this.push(step); }
    public final LayerBuilder withModifier(Tween step) { return this.push(step); }
    public final LayerBuilder withName(Tween step) { return this.push(step); }
    public final LayerBuilder withOffset(Tween step) { return this.push(step); }
    public final LayerBuilder withParticles(Tween step) { return this.push(step); }
    public final LayerBuilder withPattern(Tween step) { return this.push(step); }
    public final LayerBuilder withResource(Tween step) { return this.push(step); }
    public final LayerBuilder withSheet(Tween step) { return this.push(step); }
    public final LayerBuilder withSource(Tween step) { return this.push(step); }
    public final LayerBuilder withSpawns(Tween step) { return this.push(step); }
    public final LayerBuilder withTag(Tween step) { return this.push(step); }
    public final LayerBuilder withTarget(Tween step) { return this.push(step); }
    public final LayerBuilder withTexture(Tween step) { return this.push(step); }
    public final LayerBuilder withTiles(Tween step) { return this.push(step); }
    public final LayerBuilder withTiming(Tween step) { return this.push(step); }
    public final LayerBuilder withTrigger(Tween step) { return this.push(step); }
    /**
     * Each of these starts the tree through start(manager); apply, attach, setBlend, setPreset and
     * setSource also have Tween forms that add a step instead.
     */
    public final LayerBuilder apply(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder applyStyle(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder applyTo(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder assignTarget(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder attach(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder attachTo(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder bind(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder bindTo(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder configure(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder register(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setBlend(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setCallback(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setChannel(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setClock(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setContext(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setCurve(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setDefault(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setDefaultMode(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setInput(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setLayer(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setListener(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setMode(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setOptions(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setOrigin(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setOutput(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setOwner(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setPalette(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setParent(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setPass(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setPreset(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setProfile(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setRenderMode(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setRenderer(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setRoot(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setSkin(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setSource(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setState(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setStyle(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setTarget(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setTransition(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setup(UpdatableList manager) { return this.start(manager); }
    /**
     * Each of these adds a pause like pushPause; the argument is a length of time whatever the
     * name says, so scale(2) adds a two-second pause.
     */
    public final LayerBuilder alpha(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder at(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder delay(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder duration(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder exposure(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder gain(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder hold(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder lock(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder opacity(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder pause(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder scale(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder scaleBy(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder scaleTime(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder scaled(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder setAlpha(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder setDuration(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder setGain(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder setOpacity(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder setScale(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder setSpeed(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder setWeight(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder setWorldAmount(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder spacing(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder speed(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder startAt(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder waitFor(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder weight(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder withAlpha(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder withDuration(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder withFade(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder withGain(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder withScale(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder withSpeed(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder withVolume(float seconds) { return this.pushPause(seconds); }
    public final LayerBuilder withWeight(float seconds) { return this.pushPause(seconds); }
    /**
     * Sets repetition on the whole tree through setRepeat instead of adding a step, and the cast
     * succeeds only when setRepeat returns a LayerBuilder.
     */
    public final LayerBuilder repeat(int count, float delay) { return (LayerBuilder) this.setRepeat(count, delay); }
    /**
     * These further names add a step like push.
     */
    public final LayerBuilder applyFilter(Tween step) { return this.push(step); }
    public final LayerBuilder withFrames(Tween step) { return this.push(step); }
    public final LayerBuilder withSprite(Tween step) { return this.push(step); }
    /**
     * bind(Tween) adds a step while bind(UpdatableList) starts the tree; the argument type decides
     * which runs.
     */
    public final LayerBuilder bind(Tween step) { return this.push(step); }
    /**
     * These further names start the tree like start(manager).
     */
    public final LayerBuilder setParams(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setTask(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setSlot(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setDepthTest(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setConfig(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setBlendMode(UpdatableList manager) { return this.start(manager); }
    /**
     * setOnComplete starts the tree; it registers no callback.
     */
    public final LayerBuilder setOnComplete(UpdatableList manager) { return this.start(manager); }
    public final LayerBuilder setLoader(UpdatableList manager) { return this.start(manager); }
    /**
     * withStrength adds a pause of the given seconds like the other float forms.
     */
    public final LayerBuilder withStrength(float seconds) { return this.pushPause(seconds); }
}
