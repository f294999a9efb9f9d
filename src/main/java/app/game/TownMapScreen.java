/*
 * Shows the region map for the player's current layer. It lets the player move a cursor over the
 * map, read place names and, when allowed, send a request built from a matching TownMapWarp row.
 * The constructor builds fixed widgets and then calls loadMap, which recomputes canWarp, swaps in
 * the map image and rebuilds the node, marker and icon lists before re-adding every child to
 * mapScene. update polls held arrow keys and calls moveCursor, which moves either the cell cursor
 * (cursorX/cursorY) or the pixel cursor (mapCursorX/mapCursorY when above 0) and then refreshes
 * labels through updateCursorLabels. layoutChildren turns those fields into screen positions with
 * the tileSize and origin from the last accepted load, and handleEvent maps A and B to actions.
 * The layer from getMapType picks the branch almost everywhere, with 2 as the fallback when no
 * primary buffer exists.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds cursor, selection and geometry state that the input, layout and map-loading methods all
 * read and write, so a change to one field's meaning affects all of them.
 */
public final class TownMapScreen extends AutoRegistered implements Focusable {
    public HudManager host;
    public final Runnable onClose;

    /**
     * Warp table filled once by initEntries, then filtered into icons by loadMap and searched on A
     * by handleEvent. Rows are matched on layer, flags as the map index, tileId and offsetY as the
     * cell x and y, and sprite as the client flag checked with isClientFlag.
     */
    public final ArrayList entries;
    /**
     * Rebuilt by loadMap: nodes holds selectable TownMapCursor widgets for types 2 and 3, markers
     * holds the type-0 place icons, and icons holds the warp widgets. All three are cleared and
     * refilled on each accepted load.
     */
    public ArrayList nodes;
    public ArrayList markers;
    public ArrayList icons;
    /**
     * Current node; change it only through selectNode, so that the previous node's animation is
     * resumed and the target marker follows.
     */
    public TownMapCursor selected;
    /**
     * Computed by loadMap; it gates both the warp icons and the request sent on A.
     */
    public boolean canWarp;

    /**
     * Pixel multiplier for the whole map: 4 on mobile or headless, 3 otherwise. innerScale is
     * floor(scale * 0.75), so 3 or 2, and sizes the player marker.
     */
    public int scale;
    public int innerScale;

    public final Panel mapScene;
    public final SizedButton cursor;
    public final SizedButton targetMarker;
    public SpriteLabel mapView;
    public final TextLabel2 nameLabel;
    public final TextLabel2 detailLabel;
    public final Icon playerMarker;
    public final SizedButton switchButton;

    /**
     * Shared 32 by 32 table filled once by the static block at class load; cells not set there
     * stay 0.
     */
    public static final int[][] tileFlags = new int[32][32];
    /**
     * Index of the shown map. For type 0 it indexes primaryMaps, secondaryMaps and tileSlots, and
     * the switch control cycles it through 0 to 3.
     */
    public int mapIndex = 0;
    /**
     * Cell cursor in map cells; layoutChildren multiplies it by tileSize and adds the origin.
     */
    public int cursorX = 0;
    public int cursorY = 0;
    /**
     * Pixel cursor in unscaled map pixels. Any value above 0 switches moveCursor and
     * layoutChildren to pixel mode, while -1 and 0 mean cell mode. selectNode sets it for nodes
     * whose target team is 2.
     */
    public int mapCursorX = -1;
    public int mapCursorY = -1;
    /**
     * Player marker position, read by layoutChildren as cells. loadMap resets it to scale * 16,
     * scale * 24 before searching for the player.
     */
    public int markerX = 0;
    public int markerY = 0;

    /**
     * Unscaled origin of the map grid; loadMap sets it per type and multiplies it by scale into
     * originX and originY.
     */
    public float offsetX = 0;
    public float offsetY = 0;
    /**
     * Unscaled cell size. loadMap sets it to 7 for type 3 and derives tileSize = baseTileSize *
     * scale, for example 8 * 3 = 24.
     */
    public int baseTileSize = 8;
    public int originX = 0;
    public int originY = 0;
    public int tileSize = 8;
    /**
     * Earliest System.currentTimeMillis value at which update may move the cursor again; accepted
     * moves and new node selections push it forward.
     */
    public long nextMoveTime;

    /**
     * Static accessors for the geometry computed by the last accepted loadMap call.
     */
    public static int getTileSize(TownMapScreen screen) {
        return screen.tileSize;
    }

    public static int getOriginX(TownMapScreen screen) {
        return screen.originX;
    }

    public static int getOriginY(TownMapScreen screen) {
        return screen.originY;
    }

    /**
     * Every field and widget is set before the closing loadMap call, because loadMap and the
     * layout it triggers read scale, innerScale, entries and all widgets. The RoomLoadTask is
     * stored as the onClose Runnable.
     */
    public TownMapScreen(HudManager host, RoomLoadTask onClose) {
        super(Game2.isMobileOrHeadless());
        this.markers = new ArrayList();
        this.icons = new ArrayList();
        this.nodes = new ArrayList();
        this.selected = null;
        this.canWarp = true;
        this.scale = 3;
        this.innerScale = 1;
        this.nextMoveTime = System.currentTimeMillis();
        this.entries = new ArrayList();
        this.scale = Game2.isMobileOrHeadless() ? 4 : 3;
        // Example: scale 4 gives floor(3.0) = 3, and scale 3 gives floor(2.25) = 2.
        this.innerScale = (int) Math.floor((double) this.scale * 0.75D);

        // The warp table must be filled before loadMap, which filters it into icons.
        this.initEntries();
        this.host = host;
        this.onClose = onClose;
        this.addTask(new CloseNoticeTask(host));
        this.setBackground(new ColorFader(this, new Frame((byte) -1, (byte) -1, (byte) -1, (byte) -1)));
        this.setName("town-map");
        this.addComponent(ItemRegistry.getInstance().getOrCreate((short) 5442).getName());
        this.mapScene = new Panel();
        this.playerMarker = new Icon(null);
        this.playerMarker.setVisible(false);
        this.playerMarker.setIconScale(innerScale);
        this.cursor = new SizedButton("", scale * 12, scale * 12);
        this.cursor.setName("townmap-cursor");
        this.cursor.setFocusable(false);

        // Cursor look and player marker offset depend on the layer. getMapType returns 2 when no
        // primary buffer exists, so this branch is also the fallback.
        if (this.getMapType() == 2) {
            this.cursor.getContent().setSprites(Game2.cartridges.world.objectsByIndex[7]);
            this.cursor.getContent().setSize(scale * 16, scale * 16);
            this.cursor.getContent().positionAt(0, scale * -16);
            this.playerMarker.setOffset(innerScale * -17, innerScale * -14);
        } else if (this.getMapType() == 3) {
            this.cursor.getContent().setSprites(Game2.cartridges.secondDsRom.cursorSprites);
            this.cursor.getContent().setScale(scale);
            this.cursor.getContent().positionAt(scale * -4, scale * -4);
            this.cursor.getContent().enableAnimation();
            this.playerMarker.setOffset(innerScale * -23, innerScale * -22);
        } else {
            this.cursor.getContent().setFrames(SpriteSheetLoader.getInstance().getLeftSprites());
            this.cursor.getContent().setSize(scale * 12, scale * 12);
            this.cursor.getContent().positionAt(scale * -2, scale * -2);
            this.cursor.getContent().enableAnimation();
            this.playerMarker.setOffset(innerScale * -21, innerScale * -20);
        }

        this.cursor.setAction(new ItemUseTask(this, host));
        // Six animation frames taken from objectsByIndex 14 down to 9, so frame 0 is index 14.
        PixmapTexture[] sprites = new PixmapTexture[6];

        for (int i = 0; i < 6; ++i) {
            sprites[i] = Game2.cartridges.world.objectsByIndex[14 - i];
        }

        // Starts hidden. selectNode moves it to the selected node's centre and, except on type 3,
        // shows it only while a node is selected.
        this.targetMarker = new SizedButton("", 0, 0);
        this.targetMarker.setName("townmap-cursor");
        this.targetMarker.setFocusable(false);
        this.targetMarker.getContent().setSprites(sprites);
        this.targetMarker.getContent().setSize(sprites[0].getHeight() * scale, sprites[0].getWidth() * scale);
        this.targetMarker.getContent().centerOffset();
        this.targetMarker.getContent().setFrameDelay(125);
        this.targetMarker.getContent().enableAnimation();
        this.targetMarker.setVisible(false);
        this.targetMarker.setAction(new DeferredUpdate(this));
        this.nameLabel = new TextLabel2("");
        this.detailLabel = new TextLabel2("");
        this.switchButton = new SizedButton("", scale * 16, scale * 16);
        this.switchButton.setName("switch-map");
        this.switchButton.setAction(new TurnTask(this));
        // mapScene is the only direct child added here; loadMap clears and refills it on each
        // accepted load.
        this.add(this.mapScene);
        int mapType = getMapType();
        // Opens the map that contains the player, as found by findMapIndex, using the current
        // layer.
        loadMap(findMapIndex(), (byte) mapType);

    }

    /**
     * Returns the first type-0 map index whose primary or secondary grid holds a cell equal to the
     * primary buffer's kind. Maps are scanned in order and cells column by column over 20 by 15.
     * Other layers, a null primaryRom, missing grids or no match all give 0. Grids are indexed
     * [y][x].
     */
    public static int findMapIndex() {
        byte type = getMapType();
        if (type == 0 && Game2.cartridges.primaryRom != null) {
            if (SpriteSheetLoader.getInstance().primaryMaps == null || SpriteSheetLoader.getInstance().secondaryMaps == null) {
                return 0;
            }
            for (int i = 0; i < SpriteSheetLoader.getInstance().primaryMaps.length; i++) {
                for (int x = 0; x < 20; x++) {
                    for (int y = 0; y < 15; y++) {
                        if (SpriteSheetLoader.getInstance().primaryMaps[i][y][x] == Game2.unitRegistry.getPrimaryBuffer().getKind()) {
                            return i;
                        } else if (SpriteSheetLoader.getInstance().secondaryMaps[i][y][x] == Game2.unitRegistry.getPrimaryBuffer().getKind()) {
                            return i;
                        }
                    }
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Refreshes labels or selection for the cursor, with the branch chosen by layer. Types 0 and 1
     * look up text by cell code. Types 2 and 3 pick a node and hand it to selectNode, which sets
     * the label.
     */
    public final void updateCursorLabels(int x, int y) {
        if (getMapType() == 0) {
            if (SpriteSheetLoader.getInstance().primaryMaps[mapIndex][y][x] == 0) {
                nameLabel.setText("");
            } else {
                // Cell codes are read as unsigned bytes and offset from 139912. Example: code 5
                // looks up 139917, and a byte of -2 reads as 254 and looks up 140166. Code 0
                // leaves the label empty.
                nameLabel.setText(Strings2.lookup(140000 - 88 + (0xFF & SpriteSheetLoader.getInstance().primaryMaps[mapIndex][y][x]), ""));
            }
            if (SpriteSheetLoader.getInstance().secondaryMaps[mapIndex][y][x] == 0) {
                detailLabel.setText("");
            } else {
                detailLabel.setText(Strings2.lookup(140000 - 88 + (0xFF & SpriteSheetLoader.getInstance().secondaryMaps[mapIndex][y][x]), ""));
            }
        } else if (getMapType() == 1) {
            // -1 marks an unnamed cell; other codes look up 141000 plus the unsigned code, so code
            // 3 gives 141003. Only nameLabel is set on type 1, so detailLabel keeps whatever text
            // it had.
            if (SpriteSheetLoader.getInstance().tileMap[y][x] == -1) {
                nameLabel.setText("");
            } else {
                nameLabel.setText(Strings2.lookup(141000 + (0xFF & SpriteSheetLoader.getInstance().tileMap[y][x]), ""));
            }
        } else if (getMapType() == 3) {
            // Type 3 compares each node's target maxHp and speed against the cursorX and cursorY
            // fields; x and y are not read in this branch.
            TownMapCursor node = null;

            // the last node lying on the cursor cell wins
            for (Object o : this.nodes) {
                if (!(o instanceof TownMapCursor)) {
                    continue;
                }

                TownMapCursor nodeCursor = (TownMapCursor) o;
                if (nodeCursor.target.maxHp == cursorX && nodeCursor.target.speed == cursorY) {
                    node = nodeCursor;
                }
            }
            // A newly found node is selected and the next move is held off for 150 ms, so a held
            // arrow key pauses on it.
            if (node != null && node != selected) {
                selectNode(node);
                nextMoveTime = System.currentTimeMillis() + 150;
            } else {
                selectNode(null);
            }
        } else {
            if (getMapType() != 2) return;

            // Type 2 works in pixels: the cursor widget's own position is measured against each
            // node's centre.
            int mX = this.cursor.x;
            int mY = this.cursor.y;
            // Start value larger than any distance on the map, so any nearer node replaces it.
            double closestDistance = 11110.0;
            TownMapCursor closestNode = null;

            Iterator iterator = this.nodes.iterator();

            TownMapCursor node;
            int nodeX;
            int nodeY;
            double distance;
            while (iterator.hasNext()) {
                Widget widget = (Widget) iterator.next();
                if (widget instanceof TownMapCursor) {
                    node = (TownMapCursor) widget;
                    nodeX = node.x + node.width / 2;
                    nodeY = node.y + node.height / 2;
                    long dx = nodeX - mX;
                    long dy = nodeY - mY;
                    // Deltas are longs, so the squares are computed in 64-bit arithmetic before
                    // Math.sqrt.
                    distance = Math.sqrt(dy * dy + dx * dx);
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closestNode = node;
                    }
                }
            }

            // A node is selected only within scale * 8 pixels: 24 at scale 3, 32 at scale 4.
            // Example: a centre 18 right and 24 below is 30 away, so it is selected at scale 4 but
            // cleared at scale 3. Within range of the already selected node, nothing changes.
            if (closestNode != null && !(closestDistance > (double) (scale * 8)) && closestNode != selected) {
                selectNode(closestNode);
                nextMoveTime = System.currentTimeMillis() + 150;
            } else if (closestDistance > (double) (scale * 8)) {
                selectNode(null);
            }
        }

    }


    /**
     * Fills the warp table with fixed rows; every row passes 0 or 1 as its first argument. Order
     * matters only where two rows could match the same lookup, since handleEvent takes the first
     * match.
     */
    public final void initEntries() {
        this.entries.add(new TownMapWarp((byte) 0, (byte) 0, 0, (short) 4, (short) 11, (short) 2192));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 1, 0, (short) 4, (short) 8, (short) 2193));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 2, 0, (short) 4, (short) 4, (short) 2194));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 3, 0, (short) 14, (short) 3, (short) 2195));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 4, 0, (short) 18, (short) 6, (short) 2196));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 5, 0, (short) 14, (short) 9, (short) 2197));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 6, 0, (short) 11, (short) 6, (short) 2198));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 7, 0, (short) 12, (short) 12, (short) 2199));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 8, 0, (short) 4, (short) 14, (short) 2200));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 9, 0, (short) 2, (short) 3, (short) 2201));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 10, 0, (short) 14, (short) 6, (short) 2202));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 11, 0, (short) 8, (short) 3, (short) 2210));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 12, 0, (short) 18, (short) 4, (short) 2228));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 13, 1, (short) 1, (short) 8, (short) 2203));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 14, 1, (short) 9, (short) 9, (short) 2204));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 15, 1, (short) 18, (short) 12, (short) 2205));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 16, 2, (short) 3, (short) 4, (short) 2206));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 17, 2, (short) 16, (short) 11, (short) 2207));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 18, 3, (short) 5, (short) 8, (short) 2208));
        this.entries.add(new TownMapWarp((byte) 0, (byte) 19, 3, (short) 17, (short) 5, (short) 2209));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 2, 0, (short) 1, (short) 9, (short) 2166));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 3, 0, (short) 8, (short) 10, (short) 2167));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 4, 0, (short) 8, (short) 6, (short) 2168));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 5, 0, (short) 0, (short) 5, (short) 2169));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 6, 0, (short) 12, (short) 0, (short) 2170));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 7, 0, (short) 18, (short) 3, (short) 2171));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 8, 0, (short) 24, (short) 5, (short) 2172));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 9, 0, (short) 21, (short) 7, (short) 2173));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 10, 0, (short) 27, (short) 9, (short) 2174));
        // These two rows share the arguments 4, 11 and the last value 2159 but set rotation to 0
        // and 1. loadMap shows a row with rotation 0 or above only when that rotation equals
        // Game2.unitRegistry.primary.level, so at most one of the two can show at a time.
        TownMapWarp entry = new TownMapWarp((byte) 1, (byte) 11, 0, (short) 4, (short) 11, (short) 2159);
        entry.rotation = 0;
        this.entries.add(entry);
        entry = new TownMapWarp((byte) 1, (byte) 12, 0, (short) 4, (short) 11, (short) 2159);
        entry.rotation = 1;
        this.entries.add(entry);
        this.entries.add(new TownMapWarp((byte) 1, (byte) 13, 0, (short) 4, (short) 9, (short) 2160));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 14, 0, (short) 2, (short) 14, (short) 2161));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 15, 0, (short) 5, (short) 3, (short) 2162));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 16, 0, (short) 3, (short) 0, (short) 2163));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 17, 0, (short) 4, (short) 6, (short) 2164));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 18, 0, (short) 17, (short) 10, (short) 2165));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 19, 0, (short) 27, (short) 8, (short) 2228));
        this.entries.add(new TownMapWarp((byte) 1, (byte) 20, 0, (short) 22, (short) 12, (short) 2216));
    }

    @Override
    public final void onFinish() {
        // Requests focus again so that key events keep reaching handleEvent.
        FocusManager.requestFocus(this);
    }

    @Override
    public final void onAttach(InputEvent2 event) {
        // Lays out first so the size is known before centring, then takes focus.
        super.onAttach(event);
        this.layoutChildren();
        setAlignment(Alignment2.CENTER);
        FocusManager.requestFocus(this);
    }

    /**
     * Layer of the primary buffer, used as the map type, or 2 when the registry or buffer is null.
     * It is re-read on every call, so branches follow the live layer rather than the type last
     * passed to loadMap.
     */
    public static byte getMapType() {
        return Game2.unitRegistry != null && Game2.unitRegistry.getPrimaryBuffer() != null ? Game2.unitRegistry.getPrimaryBuffer().layer : 2;
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        // Only key-down events whose type passes isSolidType are handled here; everything else
        // goes to the superclass.
        if (TypeFlags.isSolidType(event.type) && event.isDown()) {
            int keyCode = event.keyCode;
            if (KeyBindings.matches(keyCode, KeyBindings.keyA)) {
                // With a node selected, A posts that node to the loader to run, and nothing else
                // happens.
                if (this.selected != null) {
                    GameContext2.loader.postRunnable(this.selected);
                    return true;
                }
                // Cell (21, 13) on type 0 is the switch control, and maps cycle 0, 1, 2, 3, 0;
                // setting -1 before adding 1 makes the wrap. If the next index is not below
                // primaryMaps.length, loadMap keeps the current map on screen.
                if (cursorX == 21 && cursorY == 13 && getMapType() == 0) {
                    if (mapIndex == 3) {
                        mapIndex = -1;
                    }

                    loadMap(mapIndex + 1, getMapType());
                    return true;
                }
                int currentMap = mapIndex;
                int tx = cursorX;
                int ty = cursorY;
                TownMapWarp info = null;
                // The first row that matches the layer, map index and cursor cell and has an
                // unlocked client flag wins.
                for (Object o : entries) {
                    TownMapWarp entry = (TownMapWarp) o;
                    if (entry.layer == getMapType() && entry.flags == currentMap && entry.tileId == tx && entry.offsetY == ty && Game2.session.clientFlags.isClientFlag(entry.layer, entry.sprite)) {
                        info = entry;
                        break;
                    }
                }
                // A matching row is not enough: canWarp from loadMap must also hold. On success
                // the row's kind is sent and the notice is closed. A consumes the event either
                // way.
                if (info != null && canWarp) {
                    Game2.session.outbox.send(new ByteFieldWriter(info.kind));
                    this.host.toggleNotice(false, null);
                }
                return true;
            }
            if (KeyBindings.matches(keyCode, KeyBindings.keyB)) {
                this.host.toggleNotice(false, null);
                return true;
            }
            // The arrows move the cursor (update): their presses are the map's and walk no one.
            if (KeyBindings.matches(keyCode, KeyBindings.keyUp) || KeyBindings.matches(keyCode, KeyBindings.keyDown)
                    || KeyBindings.matches(keyCode, KeyBindings.keyLeft) || KeyBindings.matches(keyCode, KeyBindings.keyRight)) {
                return true;
            }
            // Key code 66 on type 0 does the same map cycling as A on the switch cell.
            if (keyCode == 66 && getMapType() == 0) {
                if (mapIndex == 3) {
                    mapIndex = -1;
                }

                loadMap(mapIndex + 1, getMapType());
                return true;
            }
        }
        return super.handleEvent(event);
    }

    /**
     * Moves the cursor one step in each given direction. The whole move is dropped if the result
     * leaves the layer's bounds; there is no clamping, and a dropped move does not change
     * nextMoveTime. The default bounds, used by type 0, are x 0 to 21 and y 0 to 14.
     */
    public final void moveCursor(int deltaX, int deltaY) {
        int minY = 0;
        int maxX = 21;
        int maxY = 14;
        if (getMapType() == 1) {
            minY = 0;
            maxX = 27;
            maxY = 14;
        } else if (getMapType() == 2) {
            minY = 0;
            // Type 2 bounds are tileSize multiples, for example 24 * 31 = 744 by 24 * 21 = 504
            // when tileSize is 24.
            maxX = this.tileSize * 31;
            maxY = this.tileSize * 21;
        } else if (getMapType() == 3) {
            // Type 3 keeps y at 6 or more.
            minY = 6;
            maxX = 28;
            maxY = 28;
        }
        // Pixel mode steps half a base cell per unit: with baseTileSize 8, moveCursor(1, 0) from
        // mapCursorX 100 gives 104.
        if (this.mapCursorX > 0) {
            int stepX = this.baseTileSize / 2 * deltaX;
            int stepY = this.baseTileSize / 2 * deltaY;
            int curX = this.mapCursorX;
            int curY = this.mapCursorY;
            int newX = curX + stepX;
            if (newX > maxX) {
                return;
            }
            int newY = curY + stepY;
            if (newY > maxY) {
                return;
            }
            if (newX < 0) {
                return;
            }
            if (newY < minY) {
                return;
            }
            this.mapCursorX = newX;
            this.mapCursorY = newY;
            this.updateCursorLabels(newX, newY);
        } else {
            int curX = this.cursorX;
            int curY = this.cursorY;
            // Cell mode steps one cell. Example: on type 0 at cursorX 21, a step right gives 22,
            // which exceeds 21, so the method returns with nothing changed.
            int newX = curX + deltaX;
            if (newX > maxX) {
                return;
            }
            int newY = curY + deltaY;
            if (newY > maxY) {
                return;
            }
            if (newX < 0) {
                return;
            }
            if (newY < minY) {
                return;
            }
            this.cursorX = newX;
            this.cursorY = newY;
            this.updateCursorLabels(newX, newY);
        }
        // Only an accepted move reaches here. The next move is allowed after 100 ms, or after 50
        // ms on type 2 because 100 / 2 = 50.
        this.invalidateLayout();
        this.nextMoveTime = System.currentTimeMillis() + 100 / (getMapType() == 2 ? 2 : 1);
    }

    @Override
    public final void update(InputEvent2 event) {
        if (this.isActive()) {
            if (System.currentTimeMillis() >= this.nextMoveTime) {
                KeyHandler3 keyBindings = Game2.keyHandler;
                if (keyBindings != null) {
                    if (keyBindings.isKeyPressed(KeyBindings.keyRight) || Platform.isPressed(KeyBindings.keyRight)) {
                        this.moveCursor(1, 0);
                    }
                    if (Game2.keyHandler.isKeyPressed(KeyBindings.keyLeft) || Platform.isPressed(KeyBindings.keyLeft)) {
                        this.moveCursor(-1, 0);
                    }
                    if (Game2.keyHandler.isKeyPressed(KeyBindings.keyUp) || Platform.isPressed(KeyBindings.keyUp)) {
                        this.moveCursor(0, -1);
                    }
                    if (Game2.keyHandler.isKeyPressed(KeyBindings.keyDown) || Platform.isPressed(KeyBindings.keyDown)) {
                        this.moveCursor(0, 1);
                    }
                }
            }
        }
        // The superclass update runs whether or not the screen is active.
        super.update(event);
    }

    @Override
    public final void layoutChildren() {
        int insetX;

        if (Game2.isMobileOrHeadless()) {
            // A choice: on mobile the map fills its container, as BrokerWindow does.
            if (this.parent != null) {
                this.setSize(this.parent.width, this.parent.height);
            }
        } else {
            // On desktop the window wraps the scaled map view plus insets and the title bar.
            setSize(this.mapView.width + this.getHorizontalInsets(), this.mapView.height + this.getVerticalInsets() + this.titleHeight);
        }

        if (this.mapCursorX > 0) {
            insetX = this.mapScene.getInnerX();
            // Pixel mode: unscaled pixels times scale, with no origin added.
            this.cursor.setLocation(insetX + this.mapCursorX * scale, this.mapScene.getInnerY() + this.mapCursorY * scale);
        } else {
            insetX = this.mapScene.getInnerX();
            // Cell mode example on type 0 at scale 3: tileSize 24 and originX 24, so cursorX 5
            // sits at inner x + 144.
            this.cursor.setLocation(insetX + this.cursorX * this.tileSize + this.originX, this.mapScene.getInnerY() + this.cursorY * this.tileSize + this.originY);
        }
        insetX = this.mapScene.getInnerX();
        // The player marker uses the same cell-to-pixel rule as the cell cursor.
        this.playerMarker.setLocation(insetX + this.markerX * this.tileSize + this.originX, this.mapScene.getInnerY() + this.markerY * this.tileSize + this.originY);
        if (getMapType() == 0) {
            this.nameLabel.setLocation(this.mapScene.getInnerX() + 22, this.mapScene.getInnerY() + 30);
            // The detail label goes 5 pixels below the name label's measured text height.
            this.detailLabel.setLocation(this.mapScene.getInnerX() + 22, this.mapScene.getInnerY() + 30 + this.nameLabel.measureTextHeight() + 5);
        } else if (getMapType() == 2) {
            this.nameLabel.setLocation(this.mapScene.getInnerX() + 22, this.mapScene.getInnerY() + scale * 8);
            this.detailLabel.setLocation(this.mapScene.getInnerX() + 22, this.mapScene.getInnerY() + 70);
        } else {
            this.nameLabel.setLocation(this.mapScene.getInnerX() + 22, this.mapScene.getInnerY() + scale * 4);
            this.detailLabel.setLocation(this.mapScene.getInnerX() + 22, this.mapScene.getInnerY() + 70);
        }
        // The switch button position scales with the map: 516, 348 at scale 3 and 688, 464 at
        // scale 4. It is a child of mapScene only on type 0.
        this.switchButton.setLocation(this.mapScene.getInnerX() + (int) ((float) scale * 172.0F), this.mapScene.getInnerY() + (int) ((float) scale * 116.0F));
        super.layoutChildren();
        if (Game2.isMobileOrHeadless()) {
            // After the superclass pass, mobile builds size mapScene to the map view and pin it
            // below the title bar.
            this.mapScene.setSize(this.mapView.width, this.mapView.height);
            // The margin is a choice: the title bar's height.
            this.mapScene.alignTo(Alignment2.TOP, 0, this.titleHeight);
        }

    }

    /**
     * Switches the selection. The previous node's animation is unpaused and redrawn, the new node
     * is paused only if both it and its target are active, and the target marker moves to the new
     * node's centre. Selecting the current node again does nothing.
     */
    public final void selectNode(TownMapCursor node) {
        if (node != this.selected) {
            TownMapCursor prev = this.selected;
            this.selected = node;
            if (prev != null) {
                prev.content.paused = false;
                prev.refreshFrame();
            }

            if (this.selected != null) {
                if (this.selected.active && this.selected.target.active) {
                    this.selected.content.paused = true;
                }

                this.selected.refreshFrame();
                this.targetMarker.setLocation(this.selected.x + this.selected.width / 2, this.selected.y + this.selected.height / 2);
                // Team 2 targets drive the pixel cursor and force an immediate layout, while team
                // 3 targets drive the cell cursor and only invalidate layout. Other team values
                // move neither cursor and leave the name label unchanged.
                if (this.selected.target.team == 2) {
                    this.mapCursorX = this.selected.target.maxHp;
                    this.mapCursorY = this.selected.target.speed;
                    this.layoutChildren();
                    this.nameLabel.setText(Game2.cartridges.world.getObjectDefinition(this.selected.target.level).getName());
                } else if (this.selected.target.team == 3) {
                    this.cursorX = this.selected.target.maxHp;
                    this.cursorY = this.selected.target.speed;
                    this.nameLabel.setText(this.selected.target.getLabel());
                    this.invalidateLayout();
                }
            } else {
                this.nameLabel.setText("");
            }

            // On type 3 the target marker's visibility is left as it was.
            if (getMapType() != 3) {
                this.targetMarker.setVisible(this.selected != null);
            }

        }
    }

    /**
     * Recomputes canWarp and then, if idx is in range, rebuilds the scene for layer type. The
     * canWarp part runs even when idx is rejected, and the region flags are checked against
     * getMapType(), not against type.
     */
    public final void loadMap(int idx, byte type) {
        // warping needs a party member with move 19 or item 1181, and the region's unlock flag
        boolean warpAllowed = false;
        GameState[] members = Game2.session.getChannel(BattleMode.PARTY).getSlots();
        for (int i = 0; i < members.length; i++) {
            GameState member = members[i];
            // Any one qualifying party member is enough; eggs are skipped and null slots are
            // empty.
            if (member != null && !member.model.isEgg() && member.model.hasMove((short) 19)) {
                warpAllowed = true;
            }
        }
        if (Game2.session.windows[1].hasEnough((byte) -1, (short) 1181, (short) 1)) {
            warpAllowed = true;
        }
        switch (getMapType()) {
            case 0:
                if (!Game2.session.clientFlags.isClientFlag((byte) 0, (short) 2082)) {
                    warpAllowed = false;
                }
                break;
            case 1:
                if (!Game2.session.clientFlags.isClientFlag((byte) 1, (short) 2156)) {
                    warpAllowed = false;
                }
                break;
            case 2:
                if (!Game2.session.clientFlags.isClientFlag((byte) 2, (short) 1525)) {
                    warpAllowed = false;
                }
                break;
            case 3:
                if (!Game2.session.clientFlags.isClientFlag((byte) 3, (short) 1363)) {
                    warpAllowed = false;
                }
                break;
            default:
                break;
        }
        this.canWarp = warpAllowed;

        // An out-of-range request leaves the current map on screen. For type 0, idx must also
        // index an existing primary map.
        if (idx >= 0 && (type != 0 || idx < SpriteSheetLoader.getInstance().primaryMaps.length)) {
            // offsetX and offsetY are reset first. Types 0 and 1 then use an unscaled origin of 8,
            // 16, type 3 uses 21, -39, and type 2 keeps 0, 0.
            this.offsetY = this.offsetX = 0.0F;
            if (type == 1 || type == 0) {
                this.offsetX = 8.0F;
                this.offsetY = 16.0F;
            }

            // Everything on mapScene is removed and the three lists are cleared; the fixed widgets
            // are re-added at the end.
            this.mapScene.removeAllChildren();
            this.nodes.clear();
            this.markers.clear();
            this.icons.clear();
            this.mapIndex = idx;
            TextureRegion canvas;
            if (type == 1) {
                canvas = new CleanableHandle(SpriteSheetLoader.getInstance().loaderSlot);
                // Type 1 shows a 256 by 160 region, and type 0 a 192 by 144 region starting at 24,
                // 16 of that map's own tile slot. Types 2 and 3 set no region here.
                canvas.setRegion(0, 0, 256, 160);
            } else if (type == 0) {
                canvas = new CleanableHandle(SpriteSheetLoader.getInstance().tileSlots[this.mapIndex]);
                canvas.setRegion(24, 16, 192, 144);
            } else if (type == 3) {
                canvas = new CleanableHandle(Game2.cartridges.secondDsRom.mapSprites);
                this.offsetX = 21.0F;
                this.offsetY = -39.0F;
                this.baseTileSize = 7;
            } else {
                canvas = new CleanableHandle(Game2.cartridges.world.mainAnimation);
            }

            // Example on type 0 at scale 3: tileSize 24, origin 24, 48, and a view of 576 by 432.
            // On type 3 at scale 4: tileSize 28 and origin 84, -156.
            this.tileSize = this.baseTileSize * this.scale;
            this.originX = (int) (this.offsetX * (float) this.scale);
            this.originY = (int) (this.offsetY * (float) this.scale);
            this.mapView = new SpriteLabel(canvas.regionWidth * this.scale, canvas.regionHeight * this.scale, 0);
            this.mapView.renderer.setRegions(canvas);
            this.mapView.renderer.positionAt(0, 0);
            this.mapView.renderer.setSize(canvas.regionWidth * this.scale, canvas.regionHeight * this.scale);
            this.mapScene.addChild(this.mapView, this.mapScene.nextIndex());
            // Defaults before the search; the marker stays hidden unless a branch finds the
            // player.
            this.markerX = scale * 16;
            this.markerY = scale * 24;
            this.playerMarker.setVisible(false);

            if (type == 0) {
                this.mapScene.addChild(this.switchButton, this.mapScene.nextIndex());

                // The scan runs column by column. A later match overwrites the cursor and marker,
                // so the last matching cell wins, and labels are refreshed for each match.
                for (int x = 0; x < 20; ++x) {
                    for (int y = 0; y < 15; ++y) {
                        if (SpriteSheetLoader.getInstance().primaryMaps[this.mapIndex][y][x] == Game2.unitRegistry.getPrimaryBuffer().getKind()) {
                            this.cursorX = x;
                            this.cursorY = y;
                            this.markerX = x;
                            this.markerY = y;
                            this.playerMarker.setVisible(true);
                            this.updateCursorLabels(x, y);
                        }

                        if (SpriteSheetLoader.getInstance().secondaryMaps[this.mapIndex][y][x] == Game2.unitRegistry.getPrimaryBuffer().getKind()) {
                            this.cursorX = x;
                            this.cursorY = y;
                            this.markerX = x;
                            this.markerY = y;
                            this.playerMarker.setVisible(true);
                            this.updateCursorLabels(x, y);
                        }

                        // Every nonzero secondary cell gets an icon. A cell counts as named when
                        // any warp row has the same tileId and offsetY, whatever its layer or map
                        // index.
                        if (SpriteSheetLoader.getInstance().secondaryMaps[this.mapIndex][y][x] != 0) {
                            boolean named = false;

                            for (Object o : this.entries) {
                                TownMapWarp entry = (TownMapWarp) o;
                                if (entry.tileId == x && entry.offsetY == y) {
                                    named = true;
                                }
                            }

                            SizedButton icon = new SizedButton("", this.scale * 8, this.scale * 8);
                            // The marker sprite is a choice: the warp icons' frames.
                            icon.content.setFrames(SpriteSheetLoader.getInstance().getRightSprites());
                            // The expression yields 7 for named cells and 0 otherwise, on both
                            // axes.
                            icon.content.positionAt(named ? 7 : 0 * (this.scale - 1), named ? 7 : 0 * (this.scale - 1));
                            icon.content.setSize(this.scale * 8, this.scale * 8);
                            icon.setName("townmap-cursor");
                            icon.setAction(new NoOpRunnable());
                            // Placed at the cell's pixel position with the same tileSize and
                            // origin as the cursor.
                            icon.setLocation(x * this.tileSize + this.originX, y * this.tileSize + this.originY);
                            this.markers.add(icon);
                        }
                    }
                }
            } else if (type == 1) {
                // Type 1 scans a 28 by 15 grid; as above, the last matching cell wins.
                for (int x = 0; x < 28; ++x) {
                    for (int y = 0; y < 15; ++y) {
                        if (SpriteSheetLoader.getInstance().tileMap[y][x] == Game2.unitRegistry.getPrimaryBuffer().getKind()) {
                            this.cursorX = x;
                            this.cursorY = y;
                            this.markerX = x;
                            this.markerY = y;
                            this.playerMarker.setVisible(true);
                            this.updateCursorLabels(x, y);
                        }
                    }
                }
            } else if (type == 3) {
                if (Game2.cartridges.secondDsRom != null) {
                    MapEntity layer = Game2.unitRegistry.getPrimaryBuffer();

                    // Stays -1 when the layer is not an AbstractMapView, so the subId test then
                    // matches only definitions whose subId is -1.
                    byte terrainKind = -1;
                    if (layer instanceof AbstractMapView) {
                        terrainKind = ((AbstractMapView) layer).currentTile.subId;
                    }

                    EntityInfo block = Game2.unitRegistry.primary.info;
                    // Player block in 32-unit steps; for example, offsetX 100 gives bx 3.
                    int bx = block.offsetX / 32;
                    int by = block.offsetY / 32;

                    // Built once and cached on the rom; later loads reuse it.
                    if (Game2.cartridges.secondDsRom.cards == null) {
                        Game2.cartridges.secondDsRom.cards = new TownMapNodes(Game2.cartridges.secondDsRom);
                    }

                    for (PokemonSummary summary : Game2.cartridges.secondDsRom.cards.summaries) {
                        TownMapCursor mapCursor = new TownMapCursor(this, summary);
                        this.nodes.add(mapCursor);
                        // A summary matches by entry id or by the current tile's subId. The
                        // first match is selected; a later match replaces it only when it sits on
                        // the player's block.
                        if (layer != null && (summary.level == layer.getId() || terrainKind == Game2.cartridges.secondDsRom.getObjectDefinition(summary.level).subId)) {
                            boolean match = false;
                            if (summary.maxHp == bx && summary.speed == by) {
                                match = true;
                            }

                            if (match || this.selected == null) {
                                this.markerX = summary.maxHp;
                                this.markerY = summary.speed;
                                this.playerMarker.setVisible(true);
                                this.selectNode(mapCursor);
                            }
                        }
                    }

                    // With no match, the cell cursor is left at 14, 18.
                    if (this.selected == null) {
                        this.cursorX = 14;
                        this.cursorY = 18;
                    }
                }
            } else if (type == 2 && Game2.cartridges.world != null) {
                MapEntity layer = Game2.unitRegistry.getPrimaryBuffer();
                DsRom rom = Game2.cartridges.world;

                // The text table maps the path to a file, and the first section's buffer is read
                // as fixed-size records.
                FileSection section = (FileSection) (new ModelLoader2()).load(rom, rom.textTable.getText("/a/0/8/6")).entries.get(0);
                ByteBuffer data = section.readBuffer(false);

                // Each record is 54 bytes, and a trailing partial record is dropped by integer
                // division: 1100 bytes give 20 records.
                PaletteHeader3[] cards = new PaletteHeader3[data.remaining() / 54];

                for (byte i = 0; i < cards.length; ++i) {
                    cards[i] = new PaletteHeader3(i, data);
                    // Two ids are patched after parsing: 376 gets fixed rank, timer and active
                    // values, and 424 is renumbered to 0 with a fixed entries list.
                    if (cards[i].id == 376) {
                        cards[i].rank = 4;
                        cards[i].timer = 1568;
                        cards[i].active = true;
                    } else if (cards[i].id == 424) {
                        cards[i].id = 0;
                        cards[i].entries = new short[]{56, 57, -1, -1, -1, -1, -1};
                    }
                }

                PaletteHeader3 card;
                TownMapCursor cursor;

                for (int i = 0; i < cards.length; ++i) {
                    card = cards[i];
                    cursor = new TownMapCursor(this, card);
                    this.nodes.add(cursor);
                    // Only the first card that matches the layer id or the current tile's depth is
                    // selected. The marker is placed 3 and 4 innerScale units left and up from
                    // that node's position.
                    if (this.selected == null && (layer != null && card.id == layer.getId() || layer instanceof AbstractMapView && ((AbstractMapView) layer).currentTile.depth == card.id)) {
                        this.markerX = cursor.x - this.innerScale * 3;
                        this.markerY = cursor.y - this.innerScale * 4;
                        this.playerMarker.setVisible(true);
                        this.selectNode(cursor);
                    }
                }
            }

            // Warp icons are built only when canWarp holds.
            if (this.canWarp) {
                for (Object o : this.entries) {
                    TownMapWarp mapCursor = (TownMapWarp) o;
                    // Sprite 0 needs no unlock. A rotation of -1 or lower shows on every rotation;
                    // otherwise the entry shows only when it equals the active rotation.
                    // The active rotation is a choice: the player's look (NamedEntity.level).
                    if (mapCursor.layer == type && mapCursor.flags == idx && (mapCursor.sprite == 0 || Game2.session.clientFlags.isClientFlag(mapCursor.layer, mapCursor.sprite)) && (mapCursor.rotation <= -1 || Game2.unitRegistry.primary.level == mapCursor.rotation)) {
                        // Icon scale is ceil(scale * 0.66): 2 at scale 3 and 3 at scale 4.
                        Widget widget2 = new TownMapCursor2(mapCursor, (int) Math.ceil(this.scale * 0.66F));
                        if (type == 2) {
                            // Type 2 rows are placed at their raw coordinates times scale, with no
                            // tileSize or origin.
                            widget2.setLocation(mapCursor.tileId * this.scale, mapCursor.offsetY * this.scale);
                        } else {
                            widget2.setLocation(mapCursor.tileId * this.tileSize + this.originX, mapCursor.offsetY * this.tileSize + this.originY);
                        }
                        this.icons.add(widget2);
                    }
                }
            }

            // When the cursor is still at column 0 on type 2 or 3, it is moved to 446, 298.
            if (this.cursorX == 0 && (getMapType() == 2 || getMapType() == 3)) {
                this.cursorX = 446;
                this.cursorY = 298;
            }

            this.nameLabel.setName("townmap-label");
            this.detailLabel.setName("townmap-label");

            // Children are re-added in a fixed order: nodes, markers and icons, then the player
            // marker, target marker, cursor and both labels, all after the map view and the switch
            // button added above.
            for (Object o : this.nodes) {
                this.mapScene.addChild((Widget) o, this.mapScene.nextIndex());
            }

            for (Object o : this.markers) {
                this.mapScene.addChild((Widget) o, this.mapScene.nextIndex());
            }

            for (Object o : this.icons) {
                this.mapScene.addChild((Widget) o, this.mapScene.nextIndex());
            }

            this.mapScene.addChild(this.playerMarker, this.mapScene.nextIndex());
            this.mapScene.addChild(this.targetMarker, this.mapScene.nextIndex());
            this.mapScene.addChild(this.cursor, this.mapScene.nextIndex());
            this.mapScene.addChild(this.nameLabel, this.mapScene.nextIndex());
            this.mapScene.addChild(this.detailLabel, this.mapScene.nextIndex());
            if (getMapType() != 2 && getMapType() != 3) {
                // On types 0 and 1, a zero move from an in-range cursor passes the bounds check,
                // refreshes the labels, invalidates layout and sets the throttle without moving.
                this.moveCursor(0, 0);
            }

        }
    }

    static {
        // Sets 20 cells of tileFlags to values between 1 and 7, each indexed as [first][second].
        tileFlags[5][26] = 1;
        tileFlags[3][27] = 1;
        tileFlags[14][16] = 1;
        tileFlags[20][10] = 1;
        tileFlags[25][14] = 1;
        tileFlags[26][17] = 1;
        tileFlags[9][16] = 4;
        tileFlags[19][13] = 6;
        tileFlags[17][20] = 6;
        tileFlags[26][18] = 7;
        tileFlags[9][28] = 7;
        tileFlags[1][22] = 2;
        tileFlags[9][23] = 2;
        tileFlags[5][19] = 2;
        tileFlags[11][6] = 2;
        tileFlags[4][23] = 3;
        tileFlags[14][21] = 3;
        tileFlags[21][18] = 3;
        tileFlags[18][25] = 3;
        tileFlags[26][23] = 3;
    }
}
