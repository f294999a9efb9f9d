package app.game;

/**
 * Effect models by sprite id (EntityRenderer): createEffect gives a copy of the id's model, or null
 * when the id has none. The table's rows are not in the tree, so it starts empty.
 */
public final class EffectModelCache {
    private static final EffectModelCache INSTANCE = new EffectModelCache();
    /** Sends every entity through the effect-model path; a debug switch, off. */
    public static boolean forceEffects;
    public final ShortObjectMap models = new ShortObjectMap();

    public static EffectModelCache getInstance() {
        return INSTANCE;
    }

    public Actor createEffect(short id) {
        Actor model = (Actor) this.models.get(id);
        return model == null ? null : model.copy();
    }
}
