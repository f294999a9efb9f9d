package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.IntMap;

/**
 * Plays the animation scripts' tween trees. Every tree a script builds is bound to the one shared
 * manager (each static UpdatableList field below names it) and submitted (each static submit name
 * below starts it there if the bind has not); update() advances them all once a frame. An instance
 * is the battle scene the trees animate (sceneState, reached from a script as host, director,
 * state...): per layer its state, alpha, colour and offset, the screen fade, the sound channel
 * levels, the graphic frames shown, and the camera, backdrop and overlay the step callbacks set.
 */
public class GameLoadTask {
    public static final UpdatableList manager = new UpdatableList();
    public static final UpdatableList DEFAULT = manager, DEFAULT_ENTRY = manager, DEFAULT_GROUP = manager,
            DEFAULT_LAYER = manager, DEFAULT_MODE = manager, DEFAULT_OPTIONS = manager,
            DEFAULT_PARAMS = manager, DEFAULT_PASS = manager, DEFAULT_POLICY = manager,
            DEFAULT_PRESET = manager, DEFAULT_PROFILE = manager, DEFAULT_SOURCE = manager,
            DEFAULT_TARGET = manager, DEFAULT_VIEW = manager, DEPTH_TEST = manager, LISTENER = manager,
            MASTER = manager, ON_FINISH = manager, ORIGIN = manager, OUTPUT = manager, RENDER_MODE = manager,
            ROOT = manager, STAGE = manager, TARGET = manager, activeEffects = manager, anchor = manager,
            callback = manager, channel = manager, clock = manager, completeListener = manager,
            config = manager, context = manager, current = manager, defaultBlend = manager,
            defaultFlags = manager, defaultLayer = manager, defaultLoader = manager, defaultLayout = manager,
            defaultManager = manager, defaultMode = manager, defaultOptions = manager,
            defaultOutput = manager, defaultPath = manager, defaultProfile = manager,
            defaultRenderMode = manager, defaultRenderer = manager, defaultSettings = manager,
            defaultSkin = manager, defaultSlot = manager, defaultSource = manager, defaultState = manager,
            defaultStyle = manager, defaultTarget = manager, defaultTransition = manager,
            defaultTween = manager, defaultZoom = manager, director = manager, effectLayer = manager,
            effectRoot = manager, initialLayer = manager, input = manager, instance = manager,
            layerRoot = manager, listener = manager, mainLayer = manager, mainStage = manager,
            mode = manager, output = manager, outputTarget = manager, palette = manager, pending = manager,
            pool = manager, presentHandler = manager, priority = manager, queue = manager,
            registry = manager, renderContext = manager, renderSettings = manager, renderTarget = manager,
            renderer = manager, root = manager, rootLayer = manager, rootNode = manager, rootScene = manager,
            rootTarget = manager, runner = manager, scene = manager, sceneContext = manager,
            sceneLayer = manager, sceneRegistry = manager, sceneRoot = manager, scenes = manager,
            scheduler = manager, scope = manager, settings = manager, shared = manager, stage = manager,
            target = manager, timeline = manager, transition = manager, tweenManager = manager,
            viewport = manager;
    public static final GameLoadTask sceneState = new GameLoadTask();

    /** Forced choice: the world cartridge's archive of battle backdrops (the tree names no path). */
    public static final String BACKDROPS = "/a/0/2/2";

    /** Tween types of the scene values for ActionFactory: alpha and offset per layer, fade, levels. */
    public static final int ALPHA = 0, OFFSET = 32, FADE = 64, LEVEL = 65;
    public static final int LAYERS = 32;

    static {
        ActionFactory.registry.put(GameLoadTask.class, new ArrayAccessor() {
            @Override
            public int readFloats(Object target, int type, float[] values) {
                GameLoadTask scene = (GameLoadTask) target;
                if (type < OFFSET) {
                    values[0] = scene.layerAlpha[type];
                    return 1;
                } else if (type < FADE) {
                    values[0] = scene.layerX[type - OFFSET];
                    values[1] = scene.layerY[type - OFFSET];
                    return 2;
                }
                values[0] = type == FADE ? scene.fade : scene.channelLevel[type - LEVEL];
                return 1;
            }

            @Override
            public void writeFloats(Object target, int type, float[] values) {
                GameLoadTask scene = (GameLoadTask) target;
                if (type < OFFSET) {
                    scene.layerAlpha[type] = values[0];
                    scene.layerColor[type].a = values[0];
                } else if (type < FADE) {
                    scene.layerX[type - OFFSET] = values[0];
                    scene.layerY[type - OFFSET] = values[1];
                } else if (type == FADE) {
                    scene.fade = values[0];
                } else {
                    scene.channelLevel[type - LEVEL] = values[0];
                }
            }
        });
    }

    public final int[] layerState = new int[LAYERS];
    public final float[] layerAlpha = new float[LAYERS];
    public final Color[] layerColor = new Color[LAYERS];
    public final float[] layerX = new float[LAYERS];
    public final float[] layerY = new float[LAYERS];
    public final float[] channelLevel = {1.0F, 1.0F, 1.0F, 1.0F};
    /** The frame shown of each graphic: graphic id to {frame, a, b, level}. */
    public final IntMap<float[]> frames = new IntMap<>();
    public float fade;
    public boolean flipped;

    public final Vec2 originNode = new Vec2();
    public final Vec2 scaleNode = new Vec2();
    public final Vec2 overlayRoot = new Vec2();
    public float multiplier;
    public Texture texture;
    /** The archive the backdrop textures are read from (TextureRebuilder). */
    public AtlasBuilder atlas;
    public Texture overlay;
    public final Color tint = new Color(Color.WHITE);
    public final Color color = new Color(Color.CLEAR);
    public boolean playing;
    public boolean looping;
    public boolean finished;
    public boolean primaryDisabled;
    public boolean secondaryDisabled;
    public boolean tertiaryEnabled;

    public GameLoadTask() {
        for (int i = 0; i < LAYERS; ++i) {
            this.layerColor[i] = new Color(Color.CLEAR);
        }
    }

    /** Reads the backdrops' archive of the world cartridge, which the scripts' backdrop steps load from. */
    public static void loadBackdrops(GameWorld world) {
        sceneState.atlas = new AtlasBuilder(new ModelLoader2().load(world, world.textTable.getFile(BACKDROPS)), null);
    }

    /** Starts the tree on the shared manager unless it is already there. */
    public static void register(LayerBuilder tree) {
        if (!manager.entries.contains(tree)) {
            tree.addTo(manager);
        }
    }

    public static void activate(LayerBuilder tree) { register(tree); }
    public static void add(LayerBuilder tree) { register(tree); }
    public static void addEffect(LayerBuilder tree) { register(tree); }
    public static void addLayer(LayerBuilder tree) { register(tree); }
    public static void addScene(LayerBuilder tree) { register(tree); }
    public static void applyChain(LayerBuilder tree) { register(tree); }
    public static void attach(LayerBuilder tree) { register(tree); }
    public static void attachLayer(LayerBuilder tree) { register(tree); }
    public static void bind(LayerBuilder tree) { register(tree); }
    public static void display(LayerBuilder tree) { register(tree); }
    public static void enqueue(LayerBuilder tree) { register(tree); }
    public static void install(LayerBuilder tree) { register(tree); }
    public static void play(LayerBuilder tree) { register(tree); }
    public static void registerChain(LayerBuilder tree) { register(tree); }
    public static void registerLayer(LayerBuilder tree) { register(tree); }
    public static void registerRegion(LayerBuilder tree) { register(tree); }
    public static void registerStage(LayerBuilder tree) { register(tree); }
    public static void schedule(LayerBuilder tree) { register(tree); }
    public static void setActiveLayer(LayerBuilder tree) { register(tree); }
    public static void setCurrentLayer(LayerBuilder tree) { register(tree); }
    public static void setEffect(LayerBuilder tree) { register(tree); }
    public static void setEffectChain(LayerBuilder tree) { register(tree); }
    public static void setEffects(LayerBuilder tree) { register(tree); }
    public static void setGraph(LayerBuilder tree) { register(tree); }
    public static void setLayer(LayerBuilder tree) { register(tree); }
    public static void setRegion(LayerBuilder tree) { register(tree); }
    public static void setRoot(LayerBuilder tree) { register(tree); }
    public static void setRootEffect(LayerBuilder tree) { register(tree); }
    public static void setRootLayer(LayerBuilder tree) { register(tree); }
    public static void setScene(LayerBuilder tree) { register(tree); }
    public static void setStage(LayerBuilder tree) { register(tree); }
    public static void show(LayerBuilder tree) { register(tree); }
    public static void start(LayerBuilder tree) { register(tree); }
    public static void submit(LayerBuilder tree) { register(tree); }
    public static void track(LayerBuilder tree) { register(tree); }

    /** Advances every tree by the seconds since the last frame. */
    public static void update(float delta) {
        manager.update(delta);
    }

    public void pause() {
        manager.paused = true;
    }

    public void resume() {
        manager.paused = false;
    }
}
