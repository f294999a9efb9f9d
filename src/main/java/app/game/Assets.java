package app.game;

/**
 * The field's model archives and the models made from them. archives are NARC directories
 * (ModelLoader2) that the field loader sets; cache keeps one master actor per model id of the map's
 * model archive (SpriteBuilder.modelArchive), copied for each use. Each factory makes one of the
 * effect models the actor renderers draw.
 */
public final class Assets {
    public static final Logger2 LOG = LoggerFactory.getLogger(Assets.class);
    private static final Assets INSTANCE = new Assets();
    // Four slots: the highest index a caller reads is 3.
    public final PendingState2[] archives = new PendingState2[4];
    public final ShortObjectMap cache = new ShortObjectMap();
    public final EffectModelFactory dustFactory = new EffectModelFactory();
    public final EffectModelFactory sparkFactory = new EffectModelFactory();
    public final EffectModelFactory starFactory = new EffectModelFactory();
    public final EffectModelFactory itemFactory = new EffectModelFactory();
    public final EffectModelFactory cloudFactory = new EffectModelFactory();
    public final EffectModelFactory splashFactory = new EffectModelFactory();
    public final EffectModelFactory handFactory = new EffectModelFactory();
    public final EffectModelFactory shibukiFactory = new EffectModelFactory();
    public final EffectModelFactory ringFactory = new EffectModelFactory();
    public final EffectModelFactory spareFactory = new EffectModelFactory();

    /** Meshes and textures of the cached masters, kept for as long as the masters are. */
    public final ObjectList resources = new ObjectList();

    public static Assets getInstance() {
        return INSTANCE;
    }

    public static Assets get() {
        return INSTANCE;
    }

    public static Assets instance() {
        return INSTANCE;
    }

    /** The master of the clock's slot model (ClockScreen), which copies it for each slot. */
    public Actor spare() {
        return this.spareFactory.master();
    }

    /** A new splash model (ShibukiRenderer), which plays its "shibuki" animation. */
    public Actor newLoader() {
        return this.shibukiFactory.create();
    }

    /** A new splash model (FloatingEffect), the one SplashSpinLayer spins the same way. */
    public Actor newModel() {
        return this.splashFactory.create();
    }

    /** A copy of the model with this id in the map's model archive, its master built once. */
    public Actor loadProp(int id) {
        Actor master = (Actor) this.cache.get((short) id);
        if (master == null) {
            master = SpriteBuilder.getInstance().load(id);
            register(master.meshes);
            register(master.bones);
            this.cache.put((short) id, master);
        }
        return master.copy();
    }

    public void register(ObjectList owned) {
        this.resources.addAll(owned);
    }

    /**
     * A new preview quad (MinimapRenderer), drawn with the diffuse texture its caller sets. Its size
     * is a choice: one unit wide about x and one long along y from the origin, so the caller's scale
     * gives its width and length.
     */
    public Actor newActor() {
        return new Actor(new RectModelBuilder().createRect(-0.5F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.5F, 1.0F, 0.0F, -0.5F, 1.0F, 0.0F,
                1.0F, 1.0F, new NamedMaterialList(new ContextKey(ContextKey.DIFFUSE_TEXTURE)), 17));
    }
}
