package app.game;

/**
 * The base of the choice screens (the second meaning of PlayerState): what SelectionKeyHandler
 * drives. state is 0 during the intro, 1 while choosing, 2 once a choice is shown, 3 once it is
 * confirmed and 4 when no key is taken any more; cursor is the choice under the cursor (-1 none),
 * introAnim the animation of a choice still under way and timer the time in the current state.
 * The actors on show are the ActorTracker's; each frame draws them through modelBatch, lit by
 * renderContext, before the screen's own render.
 */
public abstract class SelectionScreen {
    public static final Vector3 tmpVector = new Vector3();
    public static final Vector3 tmpPosition = new Vector3();

    public final byte mode;
    public int state;
    public int cursor = -1;
    public LayerBuilder introAnim;
    public Tween idleAnim;
    public float timer;
    public Camera3D camera;
    public PlaceholderHandler renderContext;
    public Renderer modelBatch;
    /** The choices, one actor each. */
    public Actor[] actors;
    /** The marker over the choices. */
    public RectActor sprite;

    public SelectionScreen(byte mode) {
        this.mode = mode;
    }

    public void create() {
        this.camera = new Camera3D();
        this.renderContext = new PlaceholderHandler();
        this.renderContext.set(new ColorAttribute(ColorAttribute.AMBIENT_TYPE, 1.0F, 1.0F, 1.0F, 1.0F));
        this.modelBatch = new Renderer(new DataSourceProvider(new ItemInfo()), new DistanceSorter());
    }

    /** One frame: the timer, the camera, the actors on show, then the screen's own drawing. */
    public void update(float delta) {
        this.timer += delta;
        if (this.introAnim != null && this.introAnim.isFinished()) {
            this.introAnim = null;
        }
        updateCamera();
        setFullWidth(false);
        this.modelBatch.begin(this.camera);
        final EntryIterator3 it = ActorTracker.iterator();
        while (it.hasNext()) {
            this.modelBatch.render((Actor) it.next(), this.renderContext);
        }
        this.modelBatch.end();
        setFullWidth(true);
        render();
    }

    public void updateCamera() {
        this.camera.updateProjection(true);
    }

    /** The screen's own drawing over the actors. */
    public void render() {
    }

    /** Draws source at once, in a pass of its own. */
    public final void draw(RenderableSource source, PlaceholderHandler environment) {
        this.modelBatch.begin(this.camera);
        this.modelBatch.render(source, environment);
        this.modelBatch.end();
    }

    /** Sets the viewport the actors are drawn into: the whole window unless a screen splits it. */
    public void setFullWidth(boolean value) {
        ViewportRenderer.drawScaled(0, 0, GameContext2.network.getWidth(), GameContext2.network.getHeight());
    }

    public void onResize(int width, int height) {
        this.camera.zoom = width;
        this.camera.pan = height;
        this.camera.updateProjection(true);
    }

    public void setState(int state) {
        this.state = state;
        this.timer = 0.0F;
    }

    public final void switchState(int state) { setState(state); }

    /**
     * Puts the cursor on choice index and returns the choice it was on (-1 none), or -2 when
     * there is no such choice and nothing moves.
     */
    public int selectSide(int index) {
        if (this.actors == null || index < 0 || index >= this.actors.length) {
            return -2;
        }
        final int previous = this.cursor;
        this.cursor = index;
        return previous;
    }

    /** Puts the cursor on the given choice. */
    public final void moveCursor(int index) { selectSide(index); }

    /** Shows the choice at index as chosen. */
    public final void beginTarget(int index) { buildEffect(index); }

    /** Confirms the choice shown. */
    public final void confirmTarget() { playIntro(); }

    public void buildEffect(int index) {
    }

    public void playIntro() {
    }

    public void dispose() {
        this.modelBatch.dispose();
    }
}
