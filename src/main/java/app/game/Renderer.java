package app.game;

/**
 * Draws 3D renderables for one camera. Between begin (update) and end, each source added hands
 * over its renderables (Context2), which get the environment and a shader from the provider; end
 * (or flush) sorts them with the sorter and draws them, switching shaders only when the shader
 * changes.
 */
public class Renderer implements Releasable {
    public CameraBase camera;
    public final RenderContext context;
    public final boolean ownContext;
    public final Pluggable shaderProvider;
    public final PacketListener sorter;
    public final ObjectList renderables = new ObjectList();
    /** Renderables handed out during a pass; all are freed at the next flush. */
    public final ObjectList obtained = new ObjectList();
    public final ObjectPool2 renderablesPool = new ObjectPool2() {
        @Override
        public Object newObject() {
            return new Context2();
        }

        @Override
        public Object obtain() {
            Context2 renderable = (Context2) super.obtain();
            renderable.environment = null;
            renderable.material = null;
            renderable.bones = null;
            renderable.shader = null;
            Renderer.this.obtained.add(renderable);
            return renderable;
        }
    };

    public Renderer(RenderContext context, Pluggable shaderProvider, PacketListener sorter) {
        this.ownContext = context == null;
        this.context = context == null ? new RenderContext() : context;
        this.shaderProvider = shaderProvider;
        this.sorter = sorter;
    }

    public Renderer(Pluggable shaderProvider, PacketListener sorter) {
        this(null, shaderProvider, sorter);
    }

    /** Starts a pass for camera. */
    public void update(CameraBase camera) {
        if (this.camera != null) {
            throw new GameRuntimeException("Call end() first.");
        }
        this.camera = camera;
        if (this.ownContext) {
            this.context.begin();
        }
    }

    public final void begin(CameraBase camera) {
        update(camera);
    }

    /** Sorts and draws what was added since the last flush, then recycles the renderables. */
    public void flush() {
        this.sorter.handle(this.camera, this.renderables);
        DisposableResource current = null;
        for (int i = 0; i < this.renderables.size; i++) {
            Context2 renderable = (Context2) this.renderables.get(i);
            if (current != renderable.shader) {
                if (current != null) {
                    current.end();
                }
                current = renderable.shader;
                current.begin(this.camera, this.context);
            }
            current.render(renderable);
        }
        if (current != null) {
            current.end();
        }
        this.renderablesPool.freeAll(this.obtained);
        this.obtained.clear();
        this.renderables.clear();
    }

    /** Draws what is left and ends the pass. */
    public void end() {
        flush();
        if (this.ownContext) {
            this.context.end();
        }
        this.camera = null;
    }

    /** Adds the renderables of source lit by environment (may be null). */
    public void addEntity(RenderableSource source, PlaceholderHandler environment) {
        collect(source, environment);
    }

    /** Adds the renderables of source without an environment. */
    public void submit(RenderableSource source) {
        collect(source, null);
    }

    private void collect(RenderableSource source, PlaceholderHandler environment) {
        int offset = this.renderables.size;
        source.getRenderables(this.renderables, this.renderablesPool);
        for (int i = offset; i < this.renderables.size; i++) {
            Context2 renderable = (Context2) this.renderables.get(i);
            renderable.environment = environment;
            renderable.shader = this.shaderProvider.getShader(renderable);
        }
    }

    public final void render(RenderableSource source) {
        submit(source);
    }

    public final void render(RenderableSource source, PlaceholderHandler environment) {
        addEntity(source, environment);
    }

    public final void submit(RenderableSource source, PlaceholderHandler environment) {
        addEntity(source, environment);
    }

    public final void draw(RenderableSource source, PlaceholderHandler environment) {
        addEntity(source, environment);
    }

    public final void add(RenderableSource source, PlaceholderHandler environment) {
        addEntity(source, environment);
    }

    @Override
    public void dispose() {
        this.shaderProvider.dispose();
    }
}
