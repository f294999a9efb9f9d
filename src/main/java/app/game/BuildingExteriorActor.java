/*
 * Builds a fixed building exterior from numbered models and releases its textures on dispose. The
 * constructor gets an asset reader and model map for scene NDS_BUILDING_EXTERIOR 18, places
 * fourteen models on a grid, then empties the map and updates hitbox 1. placeModel loads a model's
 * region and either copies a cached actor or builds one with a new TileTextureCache. It then
 * shifts the actor by its grid position plus a fixed offset and adds it to sprites.
 */
package app.game;

public final class BuildingExteriorActor extends SpriteLayer implements Releasable {
    public static final Logger2 LOG = LoggerFactory.getLogger(BuildingExteriorActor.class);

    public Tex0File environment;
    public DataFileReader assets;
    public ObjectList disposables;
    public ObjectHashMap modelCache;
    public final Vector3 offsetVec;
    public final Vector3 scaleVec;

    public BuildingExteriorActor(BoardLayout boardLayout) {
        super(boardLayout);

        this.offsetVec = new Vector3();
        // This fixed offset is added to each grid position, so a model placed at (2, 6) ends up at
        // (6, 0, 9).
        this.scaleVec = new Vector3(4.0F, 0.0F, 3.0F);
        // Collects every TileTextureCache that placeModel creates so dispose can release them.
        this.disposables = new ObjectList(false, 16);

        StateHolder2 state = Game2.cartridges.world.getPalette().createWidget(SceneKind.NDS_BUILDING_EXTERIOR, 18);

        this.assets = state.owner;
        this.modelCache = state.queue;
        this.environment = Game2.cartridges.world.getTexture(SceneKind.NDS_BUILDING_EXTERIOR, 18);

        // Ids 75, 216 and 213 repeat. Once an id is in modelCache, its later placements copy that
        // actor instead of building a new one.
        this.placeModel(75, 0.0F, 0.0F);
        this.placeModel(75, 4.0F, 0.0F);
        this.placeModel(75, 0.0F, 2.0F);
        this.placeModel(75, 4.0F, 2.0F);
        this.placeModel(75, 0.0F, 4.0F);
        this.placeModel(75, 4.0F, 4.0F);
        this.placeModel(187, 2.0F, 6.0F);
        this.placeModel(183, 0.0F, 8.0F);
        this.placeModel(182, 4.0F, 8.0F);
        this.placeModel(216, 8.0F, 2.0F);
        this.placeModel(216, 8.0F, 4.0F);
        this.placeModel(214, 8.0F, 8.0F);
        this.placeModel(213, 2.0F, 10.0F);
        this.placeModel(213, 6.0F, 10.0F);

        // modelCache is this same map, so clearing it drops the cached actors; the placed actors
        // stay in sprites.
        state.queue.clear();

        boardLayout.getCollisionLayer().getHitboxAt((short) 1).update();
    }

    @Override
    public final void dispose() {
        super.dispose();

        // Runs after the superclass dispose. The list is then emptied so a repeat call has nothing
        // left to release.
        EntryIterator3 itr = this.disposables.iterator();

        while (itr.hasNext()) {
            ((TileTextureCache) itr.next()).dispose();
        }

        this.disposables.clear();
    }

    // Places a building model at the given grid offset, reusing a cached instance when one exists.
    public final void placeModel(int modelId, float x, float z) {
        RegionData region = (RegionData) this.assets.indexByKey.get((short) modelId);

        // An id missing from the asset index is logged and skipped, leaving no sprite at that
        // spot.
        if (region == null) {
            LOG.info("Unable to load model: " + modelId);
            return;
        }

        region.load();

        NdsModelFile model = region.index;
        Actor actor;

        if (this.modelCache.containsKey(modelId)) {
            actor = new Actor((Actor) this.modelCache.get(modelId));

            actor.mapIndex = modelId;
        } else {
            TileTextureCache texture = new TileTextureCache();

            this.disposables.add(texture);
            texture.layout(model.models[0], this.environment);

            actor = null;

            // With KeyBindings.enabled, a ready actor is first looked up in the third renderer
            // archive. Region entries are applied to it only when there are any.
            if (KeyBindings.enabled) {
                if ((actor = Game2.assetArchives.renderers[2].findEntryByKind(
                        SceneKind.NDS_BUILDING_EXTERIOR,
                        18,
                        region.flags,
                        texture
                )) != null) {
                    if (region.entries.size > 0) {
                        SpriteBuilder.getInstance().applyEntries(actor, this.environment, texture, region.entries);
                    }
                }
            }

            // Falls back to SpriteBuilder when the lookup is off or found nothing, preparing the
            // first model before building from it.
            if (actor == null) {
                SpriteBuilder.getInstance().prepare(model.models[0], this.environment);

                actor = SpriteBuilder.getInstance().buildActor(
                        model.models[0],
                        texture,
                        this.environment,
                        region.entries,
                        false,
                        false,
                        false
                );
            }

            this.modelCache.put(modelId, actor);

            actor.mapIndex = modelId;
        }

        // offsetVec is scratch space reused by each call; for example, (4, 8) becomes (8, 0, 11).
        this.offsetVec.set(x, 0.0F, z);
        this.offsetVec.add(this.scaleVec);

        actor.transform
                .translate(this.offsetVec.x, this.offsetVec.y, this.offsetVec.z);
        actor.bounds.min.add(this.offsetVec);
        actor.bounds.max.add(this.offsetVec);
        actor.bounds
                .set(actor.bounds.min, actor.bounds.max);

        this.sprites.add(actor);
        actor.play(1, false, null);
    }
}
