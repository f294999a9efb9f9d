package app.game;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The 3D world screen of the DS maps (the map kinds 2 and 3, an AbstractMapView: BoardLayout,
 * FieldMap), made when the world names such a map (ZoneRecord). Its main camera (mainView) follows
 * the player, looking down on it (the pitch and turn that RotationUpdater tweens, speed and
 * savedSpeed), unless a tween moves the view (playerTransform, which the listener clears when it
 * ends). Each frame it draws, through one model batch lit by the environment: the terrain of each
 * loaded cell of the player's map (the model its layout holds, with the textures of the map's
 * area), the actors of the map's sprite layers (children) and the units on the map, each placed
 * at its tile (0.25 world units a tile) and drawn by its renderer (ActorRenderer.drawEntity), which
 * also places its name. cameraPos and tempVector are scratch vectors for distance tests around the
 * player (NearbyTreePruner).
 */
public class WorldView extends Screen {
    public static final Logger2 LOG = LoggerFactory.getLogger(WorldView.class);
    /** World units a map tile (ScriptMessage, NearbyTreePruner). */
    public static final float TILE = 0.25F;

    public Camera3D mainView;
    public ItemHandler transformListener;
    public LayerBuilder playerTransform;
    public final Vector3 cameraPos = new Vector3();
    public final Vector3 tempVector = new Vector3();
    public final PlaceholderHandler environment = new PlaceholderHandler();
    public Renderer modelBatch;
    /** The terrain actor of each cell layout drawn so far (null: the layout holds no model). */
    public final HashMap<MapSource, Actor> terrain = new HashMap<>();
    /** The model and texture set of each terrain actor (the palette editor's material). */
    public static final HashMap<Actor, MapData2> MODELS = new HashMap<>();
    /** The map whose sprite layers children holds. */
    public AbstractMapView layersOf;
    /** The camera's distance from the player, in world units (the zoom). */
    public float distance = 4.0F;

    public WorldView() {
        this.mainView = new Camera3D();
        this.mainView.near = 0.1F;
        this.mainView.far = 200.0F;
        // Forced choice: the tree gives the overworld pitch only as RotationUpdater's default (-45 - 11).
        this.mainView.speed = -56.0F;
        this.transformListener = new DismissListener(this);
        this.environment.set(new ColorAttribute(ColorAttribute.AMBIENT_TYPE, 1.0F, 1.0F, 1.0F, 1.0F));
        this.modelBatch = new Renderer(new DataSourceProvider(new ItemInfo()), new DistanceSorter());
        this.setViewport(GameContext2.network.getWidth(), GameContext2.network.getHeight());
    }

    @Override
    public void setViewport(int width, int height) {
        this.mainView.zoom = width;
        this.mainView.pan = height;
        this.mainView.updateProjection(true);
    }

    @Override
    public CameraBase createView() {
        return this.mainView;
    }

    /** The DS map the player stands on, or null while it stands on none. */
    public static AbstractMapView currentMap() {
        UnitRegistry units = Game2.unitRegistry;
        MapEntity map = units == null ? null : units.getPrimaryBuffer();
        return map instanceof AbstractMapView ? (AbstractMapView) map : null;
    }

    @Override
    public void render() {
        UnitRegistry units = Game2.unitRegistry;
        AbstractMapView map = currentMap();
        if (units == null || units.primary == null || map == null) {
            return;
        }
        if (this.layersOf != map) {
            this.showLayersOf(map);
        }
        if (this.playerTransform == null) {
            this.follow(units.primary);
        }
        float delta = GameContext2.network.deltaTime;
        this.loadCellsAround(map, units.primary.info);
        this.modelBatch.begin(this.mainView);
        this.drawTerrain(map);
        for (Object layer : this.children) {
            SpriteLayer sprites = (SpriteLayer) layer;
            sprites.update(delta);
            EntryIterator3 it = sprites.sprites.iterator();
            while (it.hasNext()) {
                this.modelBatch.render((Actor) it.next(), this.environment);
            }
        }
        for (ActiveEntry unit : (Iterable<ActiveEntry>) units) {
            EntityInfo at = unit.info;
            if (at.typeId == map.layer && at.groupId == map.idLow && at.variant == map.idHigh) {
                this.drawUnit(unit);
            }
        }
        // The registry holds the player apart from the others.
        this.drawUnit(units.primary);
        this.modelBatch.end();
    }

    /** Puts the camera's look point on the unit, at the camera's distance, pitch and turn. */
    public final void follow(ActiveEntry unit) {
        Vector3 at = toWorld(unit.renderer.renderPos, this.cameraPos);
        this.mainView.heightOffset = this.distance;
        this.mainView.placeAt(at.x, at.y, at.z, 0.0F, 0.0F, 0.0F);
    }

    /** A position in tiles (x, y, height) as a world point: 0.25 units a tile, y up. */
    public static Vector3 toWorld(Vector3 tiles, Vector3 out) {
        return out.set(tiles.x * TILE, tiles.z, tiles.y * TILE);
    }

    /** One unit: its renderer's state for this frame, as the 2D map screen keeps it, then its 3D drawing. */
    public final void drawUnit(ActiveEntry unit) {
        ActorRenderer behavior = unit.getBehavior();
        Renderer2 events = unit.renderer;
        behavior.animTime = FrameClock.frameTime - events.lastMoveTime;
        behavior.swinging = events.fastMode;
        behavior.animating = events.boosted;
        toWorld(events.renderPos, behavior.position);
        // The camera whose up the unit's sprites turn to (AvatarRenderer2).
        behavior.heldItem = this.mainView;
        events.processQueuedEvent();
        behavior.drawEntity(this.modelBatch, this.environment, behavior.computeFrame(), false);
    }

    /** Loads the layouts of the player's cell and the cells around it (a map loads a cell when a tile of it is asked for). */
    public final void loadCellsAround(AbstractMapView map, EntityInfo at) {
        if (map.tileWidth < 1 || map.tileHeight < 1) {
            return;
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                map.createTile(at.offsetX + dx * map.tileWidth, at.offsetY + dy * map.tileHeight, 0);
            }
        }
    }

    /** The terrain of every cell of the map loaded so far: the model of the cell's layout, at the cell's first tile. */
    public final void drawTerrain(AbstractMapView map) {
        if (map.tileCache == null) {
            return;
        }
        for (MapSource[] row : map.tileCache) {
            for (MapSource cell : row) {
                if (cell == null) {
                    continue;
                }
                if (!this.terrain.containsKey(cell)) {
                    this.terrain.put(cell, buildTerrain(map, cell));
                }
                Actor actor = this.terrain.get(cell);
                if (actor != null) {
                    this.modelBatch.render(actor, this.environment);
                }
            }
        }
    }

    /**
     * The model of a cell's layout (EncryptedRecord.readBuffer) drawn with the textures of the
     * map's area (the cartridge's map textures, MapManager); null when the layout holds none.
     */
    public static Actor buildTerrain(AbstractMapView map, MapSource cell) {
        NdsModelFile file;
        try {
            file = NdsModelFile.parse(cell.getLayout().readBuffer());
        } catch (RuntimeException e) {
            LOG.warn("no terrain model in cell layout " + cell.getLayout().getRecordType() + ": " + e);
            return null;
        }
        if (file.models == null || file.models.length == 0) {
            return null;
        }
        MapData2 model = file.models[0];
        // Forced choice: the tree names no reader of the area's texture set; its second value is taken for it.
        DisposableBinder textures = (DisposableBinder) map.session.getPalette().createFrame(textureSet(map));
        textures.render(model);
        Actor actor = SpriteBuilder.getInstance().buildActor(model, textures.renderer, textures.model, null, false, false, false);
        actor.transform.setToTranslation(cell.getColumnCount() * TILE, 0.0F, cell.getRowCount() * TILE);
        MODELS.put(actor, model);
        // The ground is on show in the world's scene: the palette editor recolours it.
        SceneEntry.entries.add(new SceneEntry(actor));
        return actor;
    }

    /** Takes a terrain actor out of the scene and frees it, with the map textures it is drawn with (createFrame makes them again). */
    static void forget(Actor actor) {
        MODELS.remove(actor);
        for (int i = 0; i < SceneEntry.entries.size; i++) {
            if (((SceneEntry) SceneEntry.entries.get(i)).actor == actor) {
                SceneEntry.entries.removeIndex(i);
                break;
            }
        }
        actor.dispose();
        actor.textureOwner.dispose();
    }

    /** The area's texture set (its second value) of the map's terrain. */
    public static int textureSet(AbstractMapView map) {
        PacketHeader area = map.currentTile == null ? null : map.currentTile.model;
        return area == null ? 0 : area.secondShort;
    }

    /** The terrain of the player's cell, built again (the palette editor's view keeps the texture set they are made from). */
    public final Actor terrainUnderPlayer() {
        AbstractMapView map = currentMap();
        if (map == null || map.tileCache == null) {
            return null;
        }
        for (Actor actor : this.terrain.values()) {
            if (actor != null) {
                forget(actor);
            }
        }
        this.terrain.clear();
        // The map's textures are made again, so that, while the editor view is open, they keep what the editor reads (TileTextureCache).
        map.session.getPalette().refresh();
        this.loadCellsAround(map, Game2.unitRegistry.primary.info);
        EntityInfo at = Game2.unitRegistry.primary.info;
        for (MapSource[] row : map.tileCache) {
            for (MapSource cell : row) {
                if (cell != null && at.offsetX >= cell.getColumnCount() && at.offsetY >= cell.getRowCount()
                        && at.offsetX < cell.getColumnCount() + map.tileWidth && at.offsetY < cell.getRowCount() + map.tileHeight) {
                    Actor actor = buildTerrain(map, cell);
                    this.terrain.put(cell, actor);
                    return actor;
                }
            }
        }
        return null;
    }

    /** The sprite layers the map's own scenes add (BlockLayout, for the world maps its table names). */
    public final void showLayersOf(AbstractMapView map) {
        for (Object layer : this.children) {
            ((SpriteLayer) layer).dispose();
        }
        this.children.clear();
        this.layersOf = map;
        if (map instanceof BoardLayout) {
            this.children.add(new BlockLayout((BoardLayout) map));
        }
    }

    /**
     * A move of the view (ScriptMessage: key 1 looks at goal, the player's tile in world units):
     * the camera's look point goes there in half a second, as EntityPositionTask moves it.
     */
    @Override
    public boolean handleKey(byte key, Vector3 goal, int option, boolean isTouch, boolean isMovement, boolean confirmKey) {
        if (key != 1) {
            return false;
        }
        LayerBuilder tween = LayerBuilder.create().build()
                .add(ActionFactory.tween(this.mainView, 4, 0.5F).target(goal.x, goal.y, goal.z))
                .end();
        tween.listener = this.transformListener;
        this.playerTransform = (LayerBuilder) tween.addTo(Game2.gameClient.updatables);
        return true;
    }

    @Override
    public void zoomIn() {
        this.setZoom(this.distance - 0.5F);
    }

    @Override
    public void zoomOut() {
        this.setZoom(this.distance + 0.5F);
    }

    @Override
    public void zoomBy(double d) {
        this.setZoom(this.distance + (float) d);
    }

    @Override
    public void setZoom(float scale) {
        this.distance = Math.max(1.0F, Math.min(20.0F, scale));
    }

    @Override
    public float getRatio() {
        return this.distance;
    }

    @Override
    public void applyAmbientTint(ColorAttribute event) {
        this.environment.set(event);
    }

    @Override
    public String getDebugInfo() {
        NamedEntity player = Game2.unitRegistry == null ? null : Game2.unitRegistry.primary;
        return player == null ? "" : "\nWorld " + player.info.typeId + "." + player.info.groupId + "." + player.info.variant
                + " at " + player.info.offsetX + "," + player.info.offsetY;
    }

    @Override
    public void setWeatherEnabled(boolean isEnabled) {
    }

    @Override
    public void onPause() {
    }

    /** The unit when the pick ray passes through its box: a tile wide and deep, two tiles high, from its feet. */
    @Override
    public void collectSprites(ActiveEntry unit, RayPair ray, ArrayList hits) {
        if (unit == null) {
            return;
        }
        this.tempVector.set(unit.getBehavior().position).add(0.0F, TILE, 0.0F);
        if (Intersections.rayHitsBox(ray, this.tempVector, this.cameraPos.set(TILE, 2 * TILE, TILE))) {
            hits.add(unit);
        }
    }

    @Override
    public void dispose() {
        for (Object layer : this.children) {
            ((SpriteLayer) layer).dispose();
        }
        this.children.clear();
        for (Actor actor : this.terrain.values()) {
            if (actor != null) {
                forget(actor);
            }
        }
        this.terrain.clear();
        this.modelBatch.dispose();
    }
}
