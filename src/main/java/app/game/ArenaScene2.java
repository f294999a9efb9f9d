/*
 * Builds an arena layer of three floating bubbles and 24 cells that each follow a two-position
 * path across the field map. The constructor loads the sprites, collects their resources for
 * disposal, and binds each cell's rule to its map tiles. applyPalette handles message 4467 by
 * starting an idle cell toward another lane. update lifts the bubbles and cells to a height taken
 * from the primary unit each frame, and dispose releases everything the constructor collected.
 */
package app.game;

public final class ArenaScene2 extends SpriteLayer {

    /**
     * Selects the shared actor for each of the 24 cells; subtracting 294 turns every value here
     * into an index from 0 to 3.
     */
    public static final int[] tileIds = new int[] { 297, 297, 294, 294, 294, 294, 294, 294, 294, 294, 294, 294, 296, 296, 296, 296, 296, 295, 295, 295, 296, 295, 296, 295 };

    /**
     * Per-cell flip value, passed to each PathFollower with the same index.
     */
    public static final byte[] flipFlags = new byte[] { 1, 0, 1, 0, 0, 0, 0, 0, 1, 1, 0, 1, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1 };

    // Two tile positions (x, y, level) per cell.
    public static final short[][][] TABLE = new short[][][] { new short[][] { new short[] { 7, 9, 0 }, new short[] { 7, 9, 3 } }, new short[][] { new short[] { 16, 9, 0 }, new short[] { 16, 9, 3 } }, new short[][] { new short[] { 25, 9, 0 }, new short[] { 25, 9, 1 } }, new short[][] { new short[] { 11, 13, 0 }, new short[] { 11, 13, 1 } }, new short[][] { new short[] { 15, 13, 0 }, new short[] { 15, 13, 1 } }, new short[][] { new short[] { 19, 13, 0 }, new short[] { 19, 13, 1 } }, new short[][] { new short[] { 24, 13, 0 }, new short[] { 24, 13, 1 } }, new short[][] { new short[] { 21, 22, 0 }, new short[] { 21, 22, 1 } }, new short[][] { new short[] { 25, 22, 0 }, new short[] { 25, 22, 1 } }, new short[][] { new short[] { 29, 22, 0 }, new short[] { 29, 22, 1 } }, new short[][] { new short[] { 5, 26, 1 }, new short[] { 5, 26, 2 } }, new short[][] { new short[] { 29, 9, 1 }, new short[] { 29, 9, 2 } }, new short[][] { new short[] { 11, 22, 1 }, new short[] { 18, 22, 1 } }, new short[][] { new short[] { 9, 26, 2 }, new short[] { 21, 26, 2 } }, new short[][] { new short[] { 7, 12, 2 }, new short[] { 22, 12, 2 } }, new short[][] { new short[] { 10, 4, 2 }, new short[] { 14, 4, 2 } }, new short[][] { new short[] { 19, 4, 2 }, new short[] { 22, 4, 2 } }, new short[][] { new short[] { 2, 19, 2 }, new short[] { 2, 22, 2 } }, new short[][] { new short[] { 26, 16, 2 }, new short[] { 26, 22, 2 } },
            new short[][] { new short[] { 29, 16, 2 }, new short[] { 29, 22, 2 } }, new short[][] { new short[] { 19, 4, 3 }, new short[] { 26, 4, 3 } }, new short[][] { new short[] { 29, 7, 3 }, new short[] { 29, 23, 3 } }, new short[][] { new short[] { 5, 26, 3 }, new short[] { 26, 26, 3 } }, new short[][] { new short[] { 2, 12, 3 }, new short[] { 2, 23, 3 } } };

    /**
     * Three bubble sprites, loaded from ids 300 to 302.
     */
    public Bubble[] bubbles = new Bubble[3];

    /**
     * One follower per TABLE entry, with the same index, so a cell index from a message addresses
     * both.
     */
    public PathFollower[] cells = new PathFollower[24];

    /**
     * Every resource and handle the constructor loads, released together in dispose.
     */
    public ObjectList disposables = new ObjectList(8);

    public ArenaScene2(FieldMap fieldMap) {
        super(fieldMap);
        int index;
        int next;
        // The loop advances through next, which is assigned inside the setPosition call below.
        for (index = 0; index < this.bubbles.length; index = next) {
            SpriteBuilder.getInstance();
            Actor actor = SpriteBuilder.getInstance().load(index + 300);
            this.disposables.add(actor.resource);
            this.disposables.add(actor.getHandle());
            this.bubbles[index] = new Bubble(actor);
            // Stacks the bubbles on y at steps of 2.5: bubble 0 at 2.5, bubble 1 at 5.0, bubble 2
            // at 7.5, all at x = z = 4.
            this.bubbles[index].sprite.setPosition(4.0F, (float)(next = index + 1) * 2.5F, 4.0F);
            this.addSprite(this.bubbles[index]);
        }

        Actor[] actors = new Actor[4];

        // The four cell actors are loaded once and shared by every cell that has the same tile id.
        for (index = 0; index < 4; ++index) {
            SpriteBuilder.getInstance();
            Actor actor = SpriteBuilder.getInstance().load(index + 294);
            Actor positioned = actor;
            actors[index] = actor;
            this.disposables.add(positioned.resource);
            this.disposables.add(actors[index].getHandle());
        }

        for (index = 0; index < 24; ++index) {
            short[][] path;
            byte flip = flipFlags[index];
            // For example, tileIds[0] is 297, which selects actors[3].
            Actor actor = actors[tileIds[index] - 294];
            PathFollower cell = new PathFollower(this, actor, flip, path = TABLE[index]);
            TileCollisionFilter trigger = new TileCollisionFilter(cell);
            int count = path.length;

            // The cell's rule is set on every tile of its path, so either of its positions
            // applies it.
            for (int point = 0; point < count; ++point) {
                short[] tile = path[point];
                fieldMap.createTile(tile[0], tile[1], tile[2]).setRules(trigger);
            }

            cell.syncPositions();
            this.cells[index] = cell;
            this.addSprite(cell);
        }

    }

    @Override
    public final void applyPalette(short[] message) {
        // An empty message is ignored.
        if (message.length < 1) {
            return;
        }
        // Message 4467 carries a cell index and the cell's new lane.
        if (message[0] == 4467) {
            short cellIndex = message[1];
            short laneValue = message[2];
            UnitRegistry registry;
            if ((registry = Game2.unitRegistry) == null) {
                return;
            }
            NamedEntity primary;
            if ((primary = registry.primary) == null) {
                return;
            }
            PathFollower cell;
            byte lane;
            // The move starts only when no unit is already pending on the cell and the requested
            // lane differs from its current one. A repeat request for the same lane, or any
            // request during a pending move, changes nothing.
            if ((cell = this.cells[cellIndex]).pending == null && cell.lane != (lane = (byte)laneValue)) {
                cell.pending = primary;
                cell.lane = lane;
                Vector3 target = cell.target;
                short[] point = cell.paths[lane];
                // Converts the tile position to world space, centring it in a quarter-unit tile.
                // Cell 0, lane 1 is {7, 9, 3}, which gives (1.875, 7.5, 2.375).
                target.set((float)point[0] * 0.25F + 0.125F, (float)point[2] * 2.5F, (float)point[1] * 0.25F + 0.125F);
                Vector3 origin = Vector3.Zero;
                primary.getEvents().attachModel(cell, false, origin);
                Game2.session.acceptFilter = new ChannelFilter(cell, cell.pending);
            }

        }
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        // Unlike applyPalette, this reads the registry and its primary unit without null checks,
        // so both must exist whenever update runs.
        float height = Game2.unitRegistry.primary.renderer.position.y + 2.25F;
        Bubble[] bubbleArray = this.bubbles;
        int count = bubbleArray.length;

        int index;
        for (index = 0; index < count; ++index) {
            Bubble bubble = bubbleArray[index];
            bubble.zOffset = height;
        }

        PathFollower[] cellArray = this.cells;
        count = cellArray.length;

        for (index = 0; index < count; ++index) {
            cellArray[index].update(height);
        }

    }

    @Override
    public final void dispose() {
        EntryIterator3 iterator;
        // Each entry is cast to Releasable, so only releasable objects may go into disposables.
        // They are all released before the base layer disposes.
        for (iterator = this.disposables.iterator(); iterator.hasNext(); ((Releasable)iterator.next()).dispose()) {
        }

        super.dispose();
    }

}
