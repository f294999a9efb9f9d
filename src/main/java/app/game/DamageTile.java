package app.game;

/**
 * Tile rule that spawns a fading effect on a visible unit stepping onto the tile.
 */
public final class DamageTile extends PassableCheck {

    @Override
    public boolean canMerge(BoardPiece tile, BoardPiece tile2, ActiveEntry unit, byte dir) {
        // Base damage is 150. Locked halves it to 75; otherwise hidden drops it to 100. Priority 1
        // then adds 150, so locked gives 225.
        int damage = 150;
        boolean poison = false;

        if (unit.isLocked()) {
            damage /= 2;
        } else if (unit.isHidden()) {
            damage -= 50;
        }

        if (unit.info.state == 1) {
            damage += 150;
        }

        if (unit.renderer.fastMode) {
            poison = true;
        }

        if (tile2.getRules() instanceof DamageTile && unit instanceof NamedEntity) {
            NamedEntity player = (NamedEntity) unit;
        }

        // The effect gets 500 when events are enabled. It is added only for visible units while
        // the game client is inactive.
        if (unit.isVisible() && !Game2.gameClient.isActive()) {
            tile.addEffect(new FadingEffect(unit, poison ? 500 : 0, damage));

            if (unit.isFlying()) {
                Game2.soundPlayer.play((byte) 2, (short) 1658, true, 0.0f);
            }
        }

        // Always refuses the merge.
        return false;
    }

    @Override
    public void drawOverlay(BoardPiece tile, ActiveEntry unit, FlippedBatch batch, int x, int y, int z, int layer) {
        if (tile.pruneEffects()) {
            return;
        }

        PixmapTexture texture;
        if ((texture = SkillRegistry.instance.findEntry((byte) 0, 167, false).get(0)) != null) {
            batch.drawTextureAt(texture.getTexture(), x, y);
        }
    }
}
