/*
 * Draws the tile-map screen each frame. The camera follows the primary player with shake and
 * queued effect offsets. Map borders are cached in a frame buffer and tiled around the view, and
 * darkness follows the game clock. Nearby players are culled by distance, and the map and its
 * neighbours are drawn in three layers under weather, a dark-map vision mask and a blinking
 * placement preview. Zoom, camera and mapBatch are shared across these steps: initialize must
 * create mapBatch before setViewport sets its projection, and every zoom change rebuilds the
 * camera through setViewport.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

/**
 * Holds the camera, batch and border cache that render reuses from frame to frame, with the zoom
 * and weather methods that feed them.
 */
public final class MapScreen extends Screen {

    /**
     * Static scratch vectors shared by all instances. render first uses them as the view corners
     * and then overwrites them with player positions during culling, and collectSprites overwrites
     * cameraPosA again, so a value only holds until the next use.
     */
    public static Vector3 cameraPosA = new Vector3();
    public static Vector3 cameraPosB = new Vector3();

    /**
     * The map for which the entry sound and HUD refresh last ran. It is compared by reference each
     * frame, so they fire once per map change.
     */
    public TileMap previousBuilding = null;
    //adjustable size of visible tiles
    public float zoom = 4f;

    /**
     * Set by the zoom methods so getRatio returns the manual zoom instead of a size-based one.
     * onPause clears it, so the next viewport falls back to the computed ratio.
     */
    public boolean zoomRequested = false;

    /**
     * The current overlay and the one fading out after a non-immediate change. render draws both
     * every frame, the fading one first.
     */
    public OverlayBase weatherEffect = null, fadingWeatherEffect = null;

    public OrthoCamera camera;
    /**
     * World rectangle seen by the camera plus a 16-unit margin on each side. It is rebuilt every
     * rendered frame, passed to the map draws and returned by getOverlay.
     */
    public BoundingBox viewController = new BoundingBox();
    public FlippedBatch mapBatch;
    public AssetHolder mapCache = new AssetHolder();
    /**
     * Set by setViewport. Their parity drives the half-pixel camera shift in render.
     */
    public int screenWidth = 1, screenHeight = 1;

    //players collected and sorted by distance to decide which of them are hidden
    public ObjectList visibleEntities = new ObjectList();

    /**
     * transitioning mirrors whether the screen transition is still running, and is false whenever
     * there is no world or no drawable map. frameSkipped is reset at the start of each render.
     */
    public boolean transitioning, frameSkipped;
    public boolean weatherEnabled = true;

    public MapScreen() {
        children = null;
        initialize();
    }

    /**
     * The size rule has two branches. On mobile or headless, a zoomFloor above 2 wins; otherwise
     * width+10 is checked: below 1152 gives 3, 1152–1919 gives 4, and higher widths give 5, 6 or
     * 8. On desktop, a zoomFloor above 3 wins, and otherwise width−10 must exceed 1920 to leave 4.
     * For example, a desktop width of 2570 gives r = 2560, which is not below 2560 but is below
     * 3840, so the result is 6.
     */
    @Override
    public final float getRatio() {
        if (zoomRequested) {
            return zoom;
        }
        float r;
        if (Game2.isMobileOrHeadless()) {
            if ((r = KeyBindings.zoomFloor) > 2)
                return r;
            // The mobile branch adds 10 and desktop subtracts 10, so a width of 1910 yields 5 on
            // mobile, while 1930 on desktop gives r = 1920, which is not above 1920, and stays at
            // 4.
            if ((r = GameContext2.network.getWidth() + 10) < 1152)
                return 3f;
            if (r >= 1920)
                if (r < 2560)//1080p
                    return 5f;
                else if (r < 3840)//2k
                    return 6f;
                else//4k
                    return 8f;
            return 4f;
        } else {
            if ((r = KeyBindings.zoomFloor) > 3)
                return r;
            if ((r = GameContext2.network.getWidth() - 10) > 1920)
                if (r < 2560)//1080p
                    return 5f;
                else if (r < 3840)//2k
                    return 6f;
                else//4k
                    return 8f;
            return 4f;
        }
    }

    @Override
    public final void onPause() {
        zoomRequested = false;
    }

    /**
     * Builds a fresh camera on every call and gives it the reciprocal of zoom, so zoom 4 becomes
     * 0.25. render's bounds assume screenWidth / zoom world units are visible, e.g. 1920 / 4 =
     * 480, which is 30 tiles of 16.
     */
    @Override
    public final void setViewport(int width, int height) {
        zoom = getRatio();

        camera = new OrthoCamera();

        screenWidth = width;
        screenHeight = height;
        camera.setSize(width, height, true);
        camera.zoom2 = 1f / zoom;
        camera.updateMatrices(true);

        // mapBatch must already exist; initialize creates it before the first call.
        mapBatch.setProjectionMatrix(camera.combined);
    }

    /**
     * Needs a world, a primary player, a visible map screen and a TileMap buffer. Without a world
     * or without these, it only clears transitioning.
     */
    @Override
    public final void render() {
        UnitRegistry world;
        if ((world = Game2.unitRegistry) == null) {
            transitioning = false;
            return;
        }
        frameSkipped = false;
        MapEntity currentMap = world.getPrimaryBuffer();
        NamedEntity player;
        if ((player = Game2.unitRegistry.primary) != null && Game2.screenState.mapVisible && currentMap instanceof TileMap) {
            TileMap map = (TileMap) currentMap;
            // Labelled block: any failure while building the border cache breaks out here and
            // ordinary map drawing goes on. A cache for the same map that is not animated is
            // reused without redrawing, so a static border is rendered once.
            borders:
            {
                if (KeyBindings.drawBorders) {
                    AssetHolder cache = mapCache;
                    FrameBufferTexture existing;
                    if ((existing = cache.frameBuffer) != null && cache.map == map) {
                        if (!cache.animated) {
                            break borders;
                        }
                    } else {
                        // A frame buffer means a full cache to dispose. If only a batch is
                        // present, it was left by a build that stopped before making its frame
                        // buffer, and only that batch is disposed.
                        if (existing != null) {
                            cache.dispose();
                        } else if (cache.batch != null) {
                            cache.batch.dispose();
                        }
                        cache.map = map;
                        cache.batch = new FlippedBatch();
                        OrthoCamera borderCamera = new OrthoCamera();
                        MapData data;
                        // Border sizes come from string map properties. A missing one counts as
                        // "0", so the size check below stops the build; a non-numeric value makes
                        // parseInt throw NumberFormatException.
                        if ((data = map.mapData) != null) {
                            PropertySet properties = data.properties;
                            Object width = "0";
                            Object widthValue;
                            if ((widthValue = properties.values.get("border_width")) != null) {
                                width = widthValue;
                            }
                            map.borderWidth = Integer.parseInt((String) width);
                            PropertySet heightProperties = map.mapData.properties;
                            Object height = "0";
                            Object heightValue;
                            if ((heightValue = heightProperties.values.get("border_height")) != null) {
                                height = heightValue;
                            }
                            int borderHeight;
                            map.borderHeight = borderHeight = Integer.parseInt((String) height);
                            if (map.borderWidth < 1 || borderHeight < 1) {
                                break borders;
                            }
                            // border_bottom and border_top are comma-separated tile id lists.
                            // Layer 0 (bottom) is drawn under layer 1 (top) in the redraw loop.
                            String[] layers = new String[2];
                            PropertySet bottomProperties = map.mapData.properties;
                            Object bottom = "";
                            Object bottomValue;
                            if ((bottomValue = bottomProperties.values.get("border_bottom")) != null) {
                                bottom = bottomValue;
                            }
                            layers[0] = (String) bottom;
                            PropertySet topProperties = map.mapData.properties;
                            Object top = "";
                            Object topValue;
                            if ((topValue = topProperties.values.get("border_top")) != null) {
                                top = topValue;
                            }
                            layers[1] = (String) top;
                            map.borderTiles = new MapTile[2][];
                            int maxTileWidth = 0;
                            int maxTileHeight = 0;
                            for (int layer = 0; layer < 2; layer++) {
                                String[] ids;
                                int count = (ids = layers[layer].split(",")).length;
                                int size = map.borderHeight;
                                // Each layer must list exactly borderWidth times borderHeight ids.
                                // Otherwise the sizes are zeroed, and the later draw, which requires
                                // both to be at least 1, is skipped.
                                if (count != map.borderWidth * size) {
                                    map.borderWidth = 0;
                                    map.borderHeight = 0;
                                    break borders;
                                }
                                map.borderTiles[layer] = new MapTile[ids.length];
                                for (int i = 0; i < ids.length; i++) {
                                    int tileId = Integer.parseInt(ids[i]);
                                    MapTile[] row = map.borderTiles[layer];
                                    TilesetList tilesets;
                                    // Searches tilesets from last to first, so a later tileset
                                    // wins when several hold the same id. An id found in none
                                    // leaves null and abandons the build.
                                    int tilesetIndex = (tilesets = map.mapData.tilesets).entries.size - 1;
                                    MapTile tile;
                                    // search the tilesets from last to first for the tile id
                                    while (true) {
                                        if (tilesetIndex < 0) {
                                            tile = null;
                                            break;
                                        }
                                        if ((tile = ((Tileset) tilesets.entries.get(tilesetIndex)).tiles.get(tileId)) != null) {
                                            break;
                                        }
                                        tilesetIndex--;
                                    }
                                    row[i] = tile;
                                    MapTile found;
                                    if ((found = map.borderTiles[layer][i]) == null) {
                                        break borders;
                                    }
                                    // Tracks the largest region size so the border camera spans
                                    // borderWidth × borderHeight of the biggest tile. With all
                                    // 16-pixel tiles, a 4×2 border gives a 64×32 camera that
                                    // matches the 64×32 buffer.
                                    if (found.getRegion().regionWidth > maxTileWidth) {
                                        maxTileWidth = map.borderTiles[layer][i].getRegion().regionWidth;
                                    }
                                    if (map.borderTiles[layer][i].getRegion().regionHeight > maxTileHeight) {
                                        maxTileHeight = map.borderTiles[layer][i].getRegion().regionHeight;
                                    }
                                }
                            }
                            borderCamera.setSize(map.borderWidth * maxTileWidth, map.borderHeight * maxTileHeight, false);
                            cache.batch.setProjectionMatrix(borderCamera.combined);
                            // The buffer is 16 pixels per border cell. Nearest filtering keeps
                            // texels sharp when the strip is scaled, and Repeat wrap lets the
                            // strip draw below request a source larger than the buffer and get it
                            // tiled.
                            FrameBufferTexture buffer = new FrameBufferTexture(Format.RGBA8888, map.borderWidth * 16, map.borderHeight * 16, false);
                            FrameBufferBase base = buffer;
                            cache.frameBuffer = buffer;
                            Texture texture = cache.texture = (Texture) base.getColorTexture();
                            TextureFilter filter = TextureFilter.Nearest;
                            texture.setFilter(filter, filter);
                            Texture wrapped = cache.texture;
                            TextureWrap wrap = TextureWrap.Repeat;
                            wrapped.setWrap(wrap, wrap);
                            // Property-built borders are marked static, so later frames for this
                            // map break out at the reuse check.
                            cache.animated = false;
                        } else {
                            // Without map data, the border is taken from the map's own top-left
                            // borderWidth × borderHeight tiles. Any such tile whose type has a
                            // positive variant count in either layer marks the cache animated,
                            // which makes it redraw every frame.
                            borderCamera.setSize(map.borderWidth * 16, map.borderHeight * 16, false);
                            cache.batch.setProjectionMatrix(borderCamera.combined);
                            FrameBufferTexture buffer = new FrameBufferTexture(Format.RGBA8888, map.borderWidth * 16, map.borderHeight * 16, false);
                            FrameBufferBase base = buffer;
                            cache.frameBuffer = buffer;
                            Texture texture = cache.texture = (Texture) base.getColorTexture();
                            TextureFilter filter = TextureFilter.Nearest;
                            texture.setFilter(filter, filter);
                            Texture wrapped = cache.texture;
                            TextureWrap wrap = TextureWrap.Repeat;
                            wrapped.setWrap(wrap, wrap);
                            boolean animated = false;
                            for (short y = 0; y < map.borderHeight; y++) {
                                for (short x = 0; x < map.borderWidth; x++) {
                                    for (short layer = 0; layer < 2; layer++) {
                                        int[] ids;
                                        boolean hasTile;
                                        if ((ids = map.tiles[x][y].tileType.variantCounts) != null && ids[layer] > 0) {
                                            hasTile = true;
                                        } else {
                                            hasTile = false;
                                        }
                                        animated |= hasTile;
                                    }
                                }
                            }
                            cache.animated = animated;
                        }
                    }
                    // redraw the border tiles into the frame buffer
                    FrameBufferBase target = cache.frameBuffer;
                    GameContext2.renderer.bindFramebuffer(target.handle);
                    GlApi glState = GameContext2.renderer;
                    AbstractTexture size = target.texture;
                    glState.viewport(0, 0, size.width, size.height);
                    GameContext2.renderer.clearColor(0.0F, 0.0F, 0.0F, 0.0F);
                    GameContext2.renderer.clear(GL20.GL_COLOR_BUFFER_BIT);
                    cache.batch.begin();
                    for (short y = 0; y < map.borderHeight; y++) {
                        for (short x = 0; x < map.borderWidth; x++) {
                            for (short layer = 0; layer < 2; layer++) {
                                MapTile[][] borderTiles;
                                TextureRegion region;
                                // For example, with borderWidth 3 the cell at x=1, y=2 reads id
                                // index 2×3+1 = 7.
                                if ((borderTiles = map.borderTiles) != null) {
                                    // Ids are stored row-major with a row stride of borderWidth.
                                    region = borderTiles[layer][y * map.borderWidth + x].getRegion();
                                } else {
                                    region = map.tiles[x][y].tileType.getFrame(layer);
                                }
                                if (region != null) {
                                    cache.batch.draw(region, x * 16, y * 16, region.regionWidth, region.regionHeight);
                                }
                            }
                        }
                    }
                    cache.batch.end();
                    cache.frameBuffer.end();
                }
            }
            // Everything from here to the end call goes through this single batch with the map
            // camera's projection.
            mapBatch.begin();
            // transitioning holds the inverse of isTransitionDone. On every frame where the
            // transition reports done, endTransition and the background resume are both called.
            if (!(transitioning = !Game2.screenState.isTransitionDone())) {
                Game2.screenState.endTransition();
                Game2.soundPlayer.resumeBackground();
            }
            Vector3 playerPosition = player.getEvents().renderPos;
            // renderPos is in tiles, so it is scaled by 16 into pixels, then half the sprite size
            // centres the camera on the sprite, and the player's map offset is added. For example,
            // renderPos (10, 5) with a 16×32 sprite gives (168, 112) before the offset.
            camera.position.set(playerPosition).scl(16.0F);
            camera.position.x += (float) (player.renderer.getWidth() / 2);
            camera.position.y += (float) (player.renderer.getHeight() / 2);
            EntityInfo location = player.info;
            MapEntity playerMap = Game2.unitRegistry.getBufferAt(location.typeId, location.groupId, location.variant);
            camera.position.x += (float) playerMap.getOffsetX();
            camera.position.y += (float) playerMap.getOffsetY();
            Vector3 rounded = camera.position;
            // Truncated to whole pixels. The shake and effect offsets added afterwards are ints,
            // so the position stays on whole pixels until the odd-size shift.
            rounded.x = (int) rounded.x;
            rounded.y = (int) rounded.y;
            ScreenShake shake = ScreenShake.INSTANCE;
            shake.update();
            Vector3 shaken = camera.position;
            float shakenX = shaken.x;
            int step;
            int offsetX;
            // The sign alternates with step parity, subtracting the offset on even steps and
            // adding it on odd ones, so the view swings back and forth.
            if ((step = shake.step) % 2 == 0) {
                offsetX = shake.offsetX;
            } else {
                offsetX = -shake.offsetX;
            }
            shaken.x = shakenX - offsetX;
            float shakenY = shaken.y;
            int offsetY;
            if (step % 2 == 0) {
                offsetY = shake.offsetY;
            } else {
                offsetY = -shake.offsetY;
            }
            shaken.y = shakenY - offsetY;
            CameraEffects effects = CameraEffects.INSTANCE;
            long now = FrameClock.frameTime;
            // A queued effect starts only when the pause has passed, the running effect's duration
            // is over and more than 100 FrameClock units have passed since lastUpdate. The queue
            // is polled under its own monitor, and at most one effect starts per frame.
            if (effects.pausedUntil <= now && now - effects.lastStart > effects.duration && now - effects.lastUpdate > 100) {
                synchronized (effects.queue) {
                    CameraEffect next;
                    if ((next = effects.queue.poll()) != null) {
                        effects.start(next);
                    }
                }
            }
            camera.position.x += (float) effects.getOffsetX();
            camera.position.y += (float) effects.getOffsetY();
            OrthoCamera viewCamera = camera;
            Vector3 position = viewCamera.position;
            float positionX = position.x;
            float currentZoom;
            // shift by half a pixel when the screen size is odd
            position.x = (screenWidth & 1) / (currentZoom = zoom) * 0.5F + positionX;
            float positionY = position.y;
            // For example, an odd height of 1081 at zoom 4 adds 1 / 4 × 0.5 = 0.125 world units,
            // which is half a screen pixel.
            position.y = (screenHeight & 1) / currentZoom * 0.5F + positionY;
            viewCamera.updateMatrices(true);
            mapBatch.setProjectionMatrix(camera.combined);
            float minZoom;
            // Each corner is half the screen in world units plus 16 from the centre. At 1920×1080
            // and zoom 4 that is 240+16 = 256 across and 135+16 = 151 down.
            cameraPosA.set(camera.position).sub(screenWidth / (minZoom = zoom) / 2.0F + 16.0F, screenHeight / minZoom / 2.0F + 16.0F, 0.0F);
            float maxZoom;
            cameraPosB.set(camera.position).add(screenWidth / (maxZoom = zoom) / 2.0F + 16.0F, screenHeight / maxZoom / 2.0F + 16.0F, 0.0F);
            this.viewController.set(cameraPosA, cameraPosB);
            // Called every frame with the map's weather. It switches immediately while
            // transitioning, so no fade overlaps the screen change.
            setWeather(map.owner, transitioning);
            // During a cutscene previousBuilding is not updated, so the entry sound and HUD
            // refresh wait until the cutscene ends. With a visible owner, typeId 0 and 1 each play
            // a fixed sound and other ids play none; otherwise the map's layer and width are the
            // sound arguments.
            if (map != previousBuilding && Game2.activeCutscene == null) {
                if (player.owner != null && !player.owner.isHidden()) {
                    byte region;
                    if ((region = player.info.typeId) != 0) {
                        if (region == 1) {
                            Game2.soundPlayer.playSound((byte) 1, (short) 365);
                        }
                    } else {
                        Game2.soundPlayer.playSound((byte) 0, (short) 305);
                    }
                } else {
                    Game2.soundPlayer.playSound(map.layer, map.getWidth());
                }
                previousBuilding = map;
                HudManager.instance.refreshLayout();
            }
            Lighting lighting = Game2.lighting;
            RouteType environment = map.moveMode;
            GameClock clock;
            int time;
            // time is hour×100 + minute×1.65, so 20:30 gives 2049 and minute 59 maps to 97.
            // Outdoors the test reduces to time < 700 or time > 2000. From 2001 to 2254 darkness
            // ramps up as time−2000 (2049 gives 49); from 446 to 699 it ramps down as
            // 255−(time−445) (600 gives 100); the rest of the night is 255. Daytime, indoors and
            // underwater all get 0.
            if (environment != RouteType.INSIDE && environment != RouteType.UNDERWATER
                    && (((time = (clock = GameClock.INSTANCE).getHour() * 100 + (int) (clock.getMinute() * 1.65)) <= 1400 || time > 2000)
                    && (time < 700 || time > 2000))) {
                if (time > 2000 && time < 2255) {
                    lighting.setDarkness(time - 2000);
                } else if (time > 445 && time < 700) {
                    lighting.setDarkness(255 - (time - 445));
                } else {
                    lighting.setDarkness(255);
                }
            } else {
                lighting.setDarkness(0);
            }
            // Tiles the cached border texture over the view plus one border width on each side.
            // The start is snapped to multiples of the border size so the pattern stays fixed to
            // the world as the camera moves. For example, with a 64-pixel border and minX 1000,
            // startX = 1000 − 40 − 64 = 896. Vertically the start drops by half a border height
            // (borderHeight × 8).
            if (KeyBindings.drawBorders) {
                FlippedBatch batch = mapBatch;
                AssetHolder cache = this.mapCache;
                if (map.borderWidth >= 1 && map.borderHeight >= 1) {
                    batch.setShader(Lighting.shader);
                    BoundingBox view = getOverlay();
                    Vector3 viewSize = view.dimensions;
                    int viewX = (int) viewSize.x;
                    int borderPixelWidth;
                    int width = (borderPixelWidth = map.borderWidth * 16) * 2 + viewX;
                    int viewY = (int) viewSize.y;
                    int borderHeight;
                    int borderPixelHeight;
                    int height = (borderPixelHeight = (borderHeight = map.borderHeight) * 16) * 2 + viewY;
                    Vector3 viewMin = view.min;
                    float minX = viewMin.x;
                    float tileWidth;
                    float startX = minX - minX % (tileWidth = borderPixelWidth) - tileWidth;
                    float minY = viewMin.y;
                    batch.drawStrip(cache.texture, startX, minY - minY % borderPixelHeight - borderHeight * 8, 0, 0, width, height);
                }
            }
            UnitRegistry cullingWorld;
            NamedEntity localPlayer;
            if ((cullingWorld = Game2.unitRegistry) != null && (localPlayer = cullingWorld.primary) != null) {
                int maxVisible;
                // A limit below 1 turns culling off. On the first such frame after culling was on,
                // every player is un-culled and the list is cleared.
                if ((maxVisible = KeyBindings.getMaxVisiblePlayers()) < 1) {
                    if (PlayerCulling.active) {
                        for (ActiveEntry entity : (Iterable<ActiveEntry>) Game2.unitRegistry) {
                            if (entity instanceof NamedEntity) {
                                entity.getBehavior().setCulled(false, false);
                            }
                        }
                        visibleEntities.clear();
                    }
                    PlayerCulling.active = false;
                } else {
                    PlayerCulling.active = true;
                    EntityInfo localLocation = localPlayer.info;
                    MapEntity localMap = Game2.unitRegistry.getBufferAt(localLocation.typeId, localLocation.groupId, localLocation.variant);
                    cameraPosA.set(localPlayer.getEvents().renderPos);
                    if (localMap != null) {
                        // Positions are compared in tiles, so map offsets are divided by 16 with
                        // integer division before being added.
                        cameraPosA.x += (float) (localMap.getOffsetX() / 16);
                        cameraPosA.y += (float) (localMap.getOffsetY() / 16);
                    }
                    for (ActiveEntry entity : (Iterable<ActiveEntry>) Game2.unitRegistry) {
                        if (entity instanceof NamedEntity) {
                            NamedEntity other = (NamedEntity) entity;
                            EntityInfo otherLocation = other.info;
                            MapEntity otherMap = Game2.unitRegistry.getBufferAt(otherLocation.typeId, otherLocation.groupId, otherLocation.variant);
                            cameraPosB.set(other.getEvents().renderPos);
                            if (otherMap != null) {
                                cameraPosB.x += (float) (otherMap.getOffsetX() / 16);
                                cameraPosB.y += (float) (otherMap.getOffsetY() / 16);
                            }
                            other.distance = cameraPosA.dst(cameraPosB);
                            visibleEntities.add(other);
                        }
                    }
                    visibleEntities.sort(NamedEntity.DISTANCE_ORDER);
                    // The key packs offsetX in the low 16 bits and offsetY above them, so (5, 3)
                    // gives 5 + 3×65536 = 196613. Walking nearest first, the first non-hidden
                    // player on each tile claims it.
                    IntHashSet occupiedTiles = new IntHashSet();
                    IntHashSet shownOwners = new IntHashSet();
                    int count = visibleEntities.size;
                    for (int i = 0; i < count; i++) {
                        NamedEntity other;
                        EntityInfo otherLocation;
                        int tileKey;
                        if (!(other = (NamedEntity) visibleEntities.get(i)).hidden
                                && !occupiedTiles.contains(tileKey = (otherLocation = other.info).offsetX | otherLocation.offsetY << 16)) {
                            occupiedTiles.add(tileKey);
                            shownOwners.add(other.id);
                        }
                    }
                    int shownCount = 0;
                    // A non-hidden player that did not claim its tile is hidden along with its
                    // name. Every other player counts toward maxVisible, and those past the limit
                    // are hidden but keep their name. For example, with a limit of 2 and four
                    // players on distinct tiles, the nearest two stay shown.
                    for (int i = 0; i < count; i++) {
                        // Walks the list from nearest to farthest.
                        NamedEntity other = (NamedEntity) visibleEntities.get(i);
                        boolean hidden = false;
                        boolean keepName = true;
                        if (!other.hidden && !shownOwners.contains(other.id)) {
                            hidden = true;
                            keepName = false;
                        } else if (++shownCount > maxVisible) {
                            hidden = true;
                        }
                        other.renderer.setCulled(hidden, keepName);
                    }
                    visibleEntities.clear();
                }
            }
            // The layer loop is outermost, so layer 0 of every map is drawn before any layer 1.
            // Within each layer, neighbours with connection ordinal 2 go under the current map and
            // those with 1, 3 or 4 go over it; other connections are never drawn.
            for (int layer = 0; layer < 3; layer++) {
                for (GlyphRecord connection : map.neighbors) {
                    TileMap neighbour;
                    if ((neighbour = (TileMap) Game2.unitRegistry.getBufferAt(connection.xOffset, connection.yOffset, connection.xAdvance)) != null
                            && connection.region.ordinal() == 2) {
                        neighbour.draw(mapBatch, camera, this.viewController, layer);
                    }
                }
                map.draw(mapBatch, camera, this.viewController, layer);
                for (GlyphRecord connection : map.neighbors) {
                    TileMap neighbour;
                    int side;
                    if ((neighbour = (TileMap) Game2.unitRegistry.getBufferAt(connection.xOffset, connection.yOffset, connection.xAdvance)) != null
                            && ((side = connection.region.ordinal()) == 1 || side == 3 || side == 4)) {
                        neighbour.draw(mapBatch, camera, this.viewController, layer);
                    }
                }
            }
            if (Game2.unitRegistry != null) {
                OverlayBase fading;
                // The fading overlay is drawn first so the incoming one lies on top. Each overlay
                // runs init once, on its first draw.
                if ((fading = fadingWeatherEffect) != null) {
                    FlippedBatch batch = mapBatch;
                    if (!fading.initialized) {
                        fading.init();
                        fading.initialized = true;
                    }
                    fading.draw(batch);
                }
                OverlayBase current;
                if ((current = weatherEffect) != null) {
                    FlippedBatch batch = mapBatch;
                    if (!current.initialized) {
                        current.init();
                        current.initialized = true;
                    }
                    current.draw(batch);
                }
                MapEntity shownMap;
                if ((shownMap = Game2.unitRegistry.getPrimaryBuffer()) != null) {
                    RouteType shownEnvironment = shownMap.moveMode;
                    if (Game2.unitRegistry.primary != null) {
                        updateFlash(shownMap);
                        // Regular, unblocked maps (or screen mode 7) skip the mask. Any other map
                        // gets a vision circle and black fill around it.
                        if (shownMap.tier == Tier.REGULAR && !shownMap.blocked || Game2.screenState.mode == 7) {
                            if (shownEnvironment == RouteType.INSIDE || shownEnvironment == RouteType.UNDERWATER) {
                                Game2.lighting.setDarkness(0);
                            }
                        } else {
                            // dark map: a vision circle around the player with black around it
                            int circleSize = (int) (Math.round(fadeTimer * 10.0F) / 10.0F * 24 + 49);
                            BoundingBox view = this.viewController;
                            Vector3 viewSize = view.dimensions;
                            float viewWidth = viewSize.x;
                            float viewHeight = viewSize.y;
                            Vector3 viewMin = view.min;
                            int left = (int) viewMin.x;
                            int top = (int) viewMin.y;
                            int half = circleSize / 2;
                            int circleX = left + (int) (viewWidth / 2.0F) - half;
                            int circleY = top + (int) (viewHeight / 2.0F) - half - 10;
                            mapBatch.draw(IconAtlas.get().visionMasks[0], circleX, circleY, circleSize, circleSize);
                            mapBatch.draw(IconAtlas.get().blackPixel, left, top, viewWidth, circleY + 2 + -top);
                            int viewHeightInt = (int) viewHeight;
                            mapBatch.draw(IconAtlas.get().blackPixel, left, circleY + circleSize - 2, viewWidth, viewHeightInt + 4);
                            mapBatch.draw(IconAtlas.get().blackPixel, left, top, circleX + 2 + -left, viewHeightInt);
                            mapBatch.draw(IconAtlas.get().blackPixel, circleX + circleSize - 2, top, (int) viewWidth / 2 + 4, viewHeightInt);
                        }
                    }
                }
            }
            // The preview is anchored at the primary player's tile in pixels plus the camera
            // effect offsets. Every draw below blinks: nanoTime / 300,000,000 is odd during
            // alternate 0.3-second periods.
            if (Game2.unitRegistry != null && PlacementPreview.mode > 0) {
                CameraEffects previewEffects = CameraEffects.INSTANCE;
                int previewOffsetX = previewEffects.getOffsetX();
                int previewX = Game2.unitRegistry.primary.info.offsetX * 16 + previewOffsetX;
                int previewOffsetY = previewEffects.getOffsetY();
                int previewY = Game2.unitRegistry.primary.info.offsetY * 16 + previewOffsetY;
                byte mode;
                if ((mode = PlacementPreview.mode) == 1) {
                    Item item;
                    if ((item = ItemRegistry.INSTANCE.get(PlacementPreview.itemId)).type != 4 && !item.usesSprite) {
                        MapEntity targetMap;
                        if ((targetMap = Game2.unitRegistry.getPrimaryBuffer()) instanceof TileMap) {
                            TileMap target = (TileMap) targetMap;
                            placement:
                            for (int row = 0; ; row++) {
                                int rowCount;
                                switch (item.shape) {
                                    case 0:
                                    case 1:
                                        rowCount = 1;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 9:
                                        rowCount = 2;
                                        break;
                                    case 7:
                                        rowCount = 4;
                                        break;
                                    case 8:
                                        rowCount = 3;
                                        break;
                                    default:
                                        rowCount = 0;
                                        break;
                                }
                                if (row >= rowCount) {
                                    break;
                                }
                                for (int column = 0; column < item.getWidth(); column++) {
                                    AtlasBuilder2 atlas = target.tileData;
                                    // Part indices are offset by 512. The first missing part ends
                                    // the whole preview, not only its row.
                                    int index = item.tileIds[item.getWidth() * row + column] + 512;
                                    CellSprites tile;
                                    if ((tile = atlas.parts[index]) == null) {
                                        break placement;
                                    }
                                    if (System.nanoTime() / 300000000L % 2L == 1L) {
                                        mapBatch.drawTile(tile.getFrame(1), column * 16 + previewX, row * 16 + previewY);
                                    }
                                }
                            }
                        }
                    } else {
                        short spriteId = item.getSpriteId();
                        PixmapTexture frame = SpriteCache.instance.getSpriteOrDefault(spriteId, false);
                        // requested before the frame size is read
                        frame.getTexture();
                        int width = frame.getWidth();
                        int height = frame.getHeight();
                        // Sprite ids 200–299 use a fixed size of 24×24, except 211, which uses
                        // 24×36, instead of the frame's own size.
                        if (spriteId >= 200 && spriteId < 300) {
                            if (spriteId == 211) {
                                width = 24;
                                height = 36;
                            } else {
                                width = 24;
                                height = 24;
                            }
                        }
                        // A wider sprite is centred on the tile, so width 24 shifts left by 4. A
                        // taller one is shifted by its full extra height, so 36 shifts by 20,
                        // keeping one edge on the tile while the excess extends past the other.
                        if (width > 16) {
                            previewX -= (width - 16) / 2;
                        }
                        if (height > 16) {
                            previewY -= height - 16;
                        }
                        if (System.nanoTime() / 300000000L % 2L == 1L) {
                            mapBatch.draw(frame.getTexture(), previewX, previewY, width, height);
                        }
                    }
                } else if (mode == 2 && System.nanoTime() / 300000000L % 2L == 1L) {
                    // Mode 2 shows only the blinking cursor icon at the anchor tile.
                    mapBatch.drawTile(IconAtlas.get().placementCursor, previewX, previewY);
                }
            }
            mapBatch.end();
        } else {
            transitioning = false;
        }
    }

    /**
     * Sets zoomRequested first so setViewport's getRatio returns the raised zoom. There is no
     * upper bound.
     */
    @Override
    public final void zoomIn() {
        zoomRequested = true;
        zoom += 1.0F;
        setViewport(GameContext2.network.getWidth(), GameContext2.network.getHeight());
    }

    @Override
    public final void zoomOut() {
        zoomRequested = true;
        if ((zoom -= 1.0F) < 1.0F) {
            zoom = 1.0F;
        }
        setViewport(GameContext2.network.getWidth(), GameContext2.network.getHeight());
    }

    @Override
    public final void zoomBy(double amount) {
        zoomRequested = true;
        if ((zoom = (float) (zoom - amount)) < 1.0F) {
            zoom = 1.0F;
        }
        setViewport(GameContext2.network.getWidth(), GameContext2.network.getHeight());
    }

    @Override
    public final void setZoom(float value) {
        zoom = value;
        if (value < 1.0F) {
            zoom = 1.0F;
        }
        setViewport(GameContext2.network.getWidth(), GameContext2.network.getHeight());
    }

    @Override
    public final String getDebugInfo() {
        return TextUtil.builder("\nMap Render Calls: ").append(mapBatch.renderCalls).toString();
    }

    /**
     * Lighting is shared through Game2. It is disposed and nulled here so the next initialize
     * creates a new one.
     */
    @Override
    public final void dispose() {
        Lighting lighting;
        if ((lighting = Game2.lighting) != null) {
            lighting.dispose();
            Game2.lighting = null;
        }
        mapBatch.dispose();
        mapCache.dispose();
    }

    @Override
    public final CameraBase createView() {
        return camera;
    }

    @Override
    public final BoundingBox getOverlay() {
        return viewController;
    }

    @Override
    public final void collectSprites(ActiveEntry entity, RayPair ray, ArrayList hits) {
        if (entity == null) {
            return;
        }
        EntityInfo location = entity.info;
        if (Game2.unitRegistry.getBufferAt(location.typeId, location.groupId, location.variant) == null) {
            return;
        }
        cameraPosA.set(entity.getBehavior().position);
        cameraPosA.x += 8.0F;
        Vector3 bounds = new Vector3(16.0F, 32.0F, 100.0F);
        if (Intersections.rayHitsBox(ray, cameraPosA, bounds)) {
            hits.add(entity);
        }
    }

    @Override
    public final void applyAmbientTint(ColorAttribute target) {
        MapEntity map;
        if ((map = Game2.unitRegistry.getPrimaryBuffer()) == null) {
            return;
        }
        RouteType environment;
        if ((environment = map.moveMode) != RouteType.INSIDE && environment != RouteType.UNDERWATER) {
            GameClock clock;
            int time;
            if ((time = (clock = GameClock.INSTANCE).getHour() * 100 + (int) (clock.getMinute() * 1.65)) > 1400 && time <= 2000) {
                target.color.set(1.0F, 1.0F, 1.0F, 1.0F);
            } else if (time >= 700 && time <= 2000) {
                target.color.set(1.0F, 1.0F, 1.0F, 0.75F);
            } else if (time > 2000 && time < 2255) {
                float progress = (2255 - time) / 255.0F;
                Color color = target.color;
                float redGreen = progress * 0.71F + 0.29F;
                color.set(redGreen, redGreen, progress * 0.5F + 0.5F, progress * 0.25F + 0.75F);
            } else if (time > 445 && time < 700) {
                float progress = (time - 445) / 255.0F;
                Color color = target.color;
                float redGreen = progress * 0.71F + 0.29F;
                float blueAlpha = progress * 0.5F + 0.5F;
                color.set(redGreen, redGreen, blueAlpha, blueAlpha);
            } else {
                target.color.set(0.29F, 0.29F, 0.5F, 0.5F);
            }
            return;
        }
        target.color.set(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final void setWeatherEnabled(boolean weatherEnabled) {
        this.weatherEnabled = weatherEnabled;
        if (!weatherEnabled) {
            setWeather(MapWeather.IN_HOUSE_WEATHER, true);
        }
    }

    /**
     * The batch must exist before setViewport sets its projection. Lighting is created only if no
     * instance is already shared.
     */
    public final void initialize() {
        mapBatch = new FlippedBatch();
        setViewport(GameContext2.network.getWidth(), GameContext2.network.getHeight());
        if (Game2.lighting == null) {
            Game2.lighting = new Lighting();
        }
    }

    /**
     * Cheap to call every frame because nothing happens while the current overlay's stage already
     * equals the type. alwaysShow overrides the disabled setting and status 8, but not
     * weatherEnabled. Only one fading overlay is kept, and a new fade replaces any earlier one.
     */
    public final void setWeather(MapWeather type, boolean immediate) {
        if (!WeatherSettings.alwaysShow && (WeatherSettings.disabled || Game2.hasStatus(8)) || !weatherEnabled) {
            type = MapWeather.IN_HOUSE_WEATHER;
        }
        OverlayBase current;
        if ((current = weatherEffect) == null || current.stage != type) {
            if (current != null) {
                if (immediate) {
                    fadingWeatherEffect = null;
                } else {
                    fadingWeatherEffect = current;
                    current.fadingOut = true;
                }
            }
            // Types not listed leave no overlay. When the primary map is underwater, a
            // WeatherEffect replaces whatever was chosen, even for those types.
            switch (type.ordinal()) {
                case 3:
                case 5:
                case 13:
                case 15:
                    weatherEffect = new AnimatedSpriteLayer(type, immediate);
                    break;
                case 6:
                    weatherEffect = new SnowOverlay(type, immediate);
                    break;
                case 7:
                    weatherEffect = new ScrollBackground(type, immediate);
                    break;
                case 8:
                    weatherEffect = new FadeOverlay2(type, immediate);
                    break;
                case 11:
                    weatherEffect = new FadeEffect(type, immediate);
                    break;
                case 17:
                    weatherEffect = new FadeOverlay(type, immediate);
                    break;
                default:
                    weatherEffect = null;
                    break;
            }
            MapEntity map;
            if ((map = Game2.unitRegistry.getPrimaryBuffer()) != null && map.moveMode == RouteType.UNDERWATER) {
                weatherEffect = new WeatherEffect(type, immediate);
            }
        }
    }

}
