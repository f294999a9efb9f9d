/*
 * Uses the per-frame drawFrame callback as a timed hook rather than to draw anything: both draw
 * methods return true without rendering. When the timer fires, it scans every sprite layer of the
 * current world view and harvests every tree-tagged actor within a set horizontal distance of the
 * owner.
 */
package app.game;

// Every 1.5 to 2 seconds, harvests the tree entities lying close to the owner's tile.
public final class NearbyTreePruner extends EntityRenderer {
    /**
     * The first scan waits 2000 ms, and later waits are drawn at random.
     */
    public Limit spawnTimer = new Limit(2000);

    public NearbyTreePruner(final ConfigEntry e) { super(e); }

    @Override
    public final ActiveEntry getOwner() { return (ConfigEntry) owner; }

    @Override
    public final boolean drawBody(final FlippedBatch batch, final int c, final boolean debug) {
        return true;
    }

    @Override
    public final boolean drawFrame(final Camera3D cam, final Renderer pp, final PlaceholderHandler g, final int p, final boolean now) {
        final ConfigEntry entity = (ConfigEntry) owner;

        // An owner whose count is below 1 does nothing and never consumes the timer.
        if (entity.count < 1) return true;
        if (!spawnTimer.ready()) return true;
        // The next timeout is rolled right after a firing, so it is renewed even when the screen
        // check below returns early.
        spawnTimer.timeoutMillis = RandomUtil.nextIntInRange(1500, 2000);
        if (!(Game2.gameClient.currentScreen instanceof WorldView)) return true;
        final WorldView ws = (WorldView) Game2.gameClient.currentScreen;
        final WorldView w = ws;
        final EntityInfo info = entity.info;
        final short tileX = info.offsetX;
        final short tileY = info.offsetY;
        // One value from nextInt(3) is shared by every harvest in this pass.
        final int item = RandomUtil.nextInt(3);
        // The tile offsets are scaled by 0.25 into world units, so tile (8, 12) becomes (2, 0, 3).
        ws.tempVector.set(tileX, 0.0f, tileY).scale(0.25f);
        final EntryIterator3 groups = ws.children.iterator();
        while (groups.hasNext()) {
            final EntryIterator3 members = ((SpriteLayer) groups.next()).sprites.iterator();
            while (members.hasNext()) {
                final Actor gameEntity = (Actor) members.next();
                if (!gameEntity.tags.contains("tree"))
                    continue;
                w.cameraPos.setFrom(gameEntity.bounds.center);
                // Both points use y = 0, so the distance is horizontal only.
                final float dist = w.tempVector.dstXyz(gameEntity.bounds.center.x, 0f, gameEntity.bounds.center.z);
                // 1.25 world units equal 5 tiles at the 0.25 scale. A tree centred at (2.5, 3.5)
                // lies about 0.71 from (2, 0, 3), so it is harvested.
                if (dist < 1.25f) {
                    gameEntity.harvest(item, false, null);
                }
            }
        }
        return true;
    }
}
