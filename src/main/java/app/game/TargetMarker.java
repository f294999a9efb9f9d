/*
 * canMerge attaches a timed effect to the incoming piece when the unit is visible and the client
 * isn't blocked, and it always refuses the merge itself. onFxTick draws a reused marker sprite
 * above the unit while its effects remain. Docking and attaching are always refused.
 */
package app.game;

public final class TargetMarker extends PassableCheck {

    // Shared scratch vector.
    public static final Vector3 tmpMatrix = new Vector3();

    public byte kind;
    public int itemId;

    public RectActor marker;

    public TargetMarker(int itemId, byte kind) {
        this.kind = kind;
        this.itemId = itemId;
    }

    @Override
    public final boolean canMerge(BoardPiece incoming, BoardPiece existing, ActiveEntry unit, byte quality) {
        if (unit.isVisible() && !Game2.gameClient.isBlocked()) {
            // Example: a hidden unit in state 1 with fastMode set gets ttl 35 and delay 650.
            int ttl = unit.isLocked() ? 0
                    : unit.isHidden() ? 35
                    : 75;
            int delay = unit.info.state == 1 ? 150
                    : unit.info.state == 0 ? -300
                    : 0;
            if (unit.renderer.fastMode) {
                delay += 500;
            }

            int itemId = this.itemId;
            // Kind 2 adds the current season to the id, for example 100 plus 3 gives 103; onFxTick
            // does the same, so both use one id.
            if (kind == 2) {
                itemId += RegionState.instance.currentSeason();
            }

            incoming.addEffect(new TimedEffect(kind, delay, ttl, itemId));

            if (unit.isFlying()) {
                Game2.soundPlayer.play((byte) 2, (short) 1658, true, 0.0F);
            }
        }
        return false;
    }

    @Override
    public final void onFxTick(BoardPiece owner, ActiveEntry unit, Renderer renderer, PlaceholderHandler pass,
            Camera3D camera, float worldX, float worldY, float worldZ) {

        // Draws only while pruneEffects returns false and the unit is visible.
        if (!owner.pruneEffects() && unit.isVisible()) {
            int itemId = this.itemId;
            if (kind == 2) {
                itemId += RegionState.instance.currentSeason();
            }

            TextureRegion[] regions = RegionCache.getInstance().getRegions(itemId, kind);
            // Created once from region 1, then only its region is swapped.
            if (marker == null) {
                marker = RectActor.ofBounds(regions[1]);
            } else {
                marker.sprite.setRegion(regions[1]);
            }
            tmpMatrix.set(worldX, worldY, worldZ + 0.066F).add(Screen.sharedState);

            marker.setFilled(Screen.paused);

            // Kind 2 is drawn smaller and lower than the other kinds.
            if (kind == 2) {
                marker.setUniformScale(0.012F);
                marker.setPositionXyz(worldX, worldY, worldZ + 0.095F);
            } else {
                marker.setUniformScale(0.014F);
                marker.setPositionXyz(worldX, worldY, worldZ + 0.176F);
            }

            marker.setEndpoints(camera.position, camera.up);
            marker.refresh();

            renderer.render(marker, pass);
        }
    }

    @Override
    public final boolean allowsDock() {
        return false;
    }

    @Override
    public final boolean allowsAttach() {
        return false;
    }
}
