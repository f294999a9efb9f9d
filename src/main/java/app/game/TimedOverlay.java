/*
 * Timed tile overlay animation. The constructor records the frame time, plays one of three sounds
 * and, for tile sets with counter bit 512, adds a mirrored copy on the tile to the right. render()
 * picks a frame from elapsed time and draws regions from the tile set's fallbackFrames, adding
 * decals when detailLevel > 0. isDone() reports completion once elapsed time passes 500 (fast) or
 * 720, and never while pinned.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class TimedOverlay extends RenderStage {

    /**
     * Creation time comes from the frame time. Elapsed time is measured against
     * FrameClock.frameTime.
     */
    public final long createdAt = FrameClock.getFrameTime();
    public MapEntity owner;
    public CellSprites tileSet;
    public boolean fast;
    public boolean pinned;
    public boolean mirrored;

    public TimedOverlay(MapEntity owner, BoardPiece tile, CellSprites tileSet, boolean fast, boolean pinned, boolean mirrored) {
        this.owner = owner;
        this.tileSet = tileSet;
        this.fast = fast;
        this.pinned = pinned;
        this.mirrored = mirrored;
        // Only a non-mirrored instance spawns a neighbour, and that neighbour is mirrored, so the
        // chain stops after one copy.
        if (!mirrored && (tileSet.getCounter() & 512) != 0) {
            // the mirrored half goes on the tile to the right
            BoardPiece neighbor = owner.getTile(tile.getColumn() + 1, tile.getRow());
            neighbor.addEffect(new TimedOverlay(owner, neighbor, tileSet, fast, pinned, true));
        }

        int soundId = 0;
        // Counter bit 1 takes precedence over speed. Otherwise slow overlays play 1669 and fast
        // ones 1670.
        if ((tileSet.getCounter() & 1) != 0) {
            soundId = 1671;
        } else if (!fast) {
            soundId = 1669;
        } else {
            soundId = 1670;
        }

        if (soundId > 0) {
            Game2.soundPlayer.play((short) soundId);
        }
    }

    @Override
    public final void render(FlippedBatch batch, int pass, int x, int y) {
        long elapsed = FrameClock.frameTime - this.createdAt;
        // pick the frame index from how long the overlay has been shown
        int frame = 0;
        // Fast: frame 2 below 380, 1 from 380 to 439, then 0. Slow: 0 below 60, 1 below 120, 2
        // below 600 (always while pinned), 1 below 660, then 0. Example: slow and unpinned at
        // elapsed 630 gives frame 1.
        if (this.fast) {
            if (elapsed >= 380L) {
                if (elapsed < 440L) {
                    frame = 1;
                }
            } else {
                frame = 2;
            }
        } else if (elapsed < 60L) {
            frame = 0;
        } else if (elapsed < 120L) {
            frame = 1;
        } else if (elapsed < 600L || this.pinned) {
            frame = 2;
        } else if (elapsed < 660L) {
            frame = 1;
        }

        batch.setColor(Color.WHITE);
        // Bit 256: index 2*frame is drawn 16 pixels higher on non-zero passes, and later steps use
        // 2*frame+1. Example: frame 1 draws index 2, then continues with 3.
        if ((this.tileSet.getCounter() & 256) != 0) {
            // two frames per step, drawn 16 pixels higher
            int baseFrame = 2 * frame;
            TextureRegion lower = null;
            if (this.tileSet.fallbackFrames != null && baseFrame < this.tileSet.fallbackFrames.length) {
                lower = this.tileSet.fallbackFrames[baseFrame];
            }

            // A missing raised region ends the whole render, including the pass 0 draw.
            if (lower == null) {
                return;
            }

            if (pass != 0) {
                batch.drawFlippedRegion(lower, x, y - 16, lower.regionWidth, lower.regionHeight);
                if (KeyBindings.detailLevel > 0) {
                    // Decal key is layer*10000 + tile set id + 65536*index. Example: layer 1, id
                    // 42, index 3 gives 10000 + 42 + 196608 = 206650.
                    int indexOffset = this.owner.layer * 10000;
                    indexOffset += this.tileSet.id;
                    indexOffset += 65536 * baseFrame;
                    VertexSprite decal = Game2.tileSetLoader.decals.get(indexOffset);
                    if (decal != null) {
                        batch.setColor(Color.WHITE);
                        decal.setX(x);
                        decal.setY(y - 16);
                        decal.draw(batch);
                        batch.setColor(Color.WHITE);
                    }
                }
            }

            frame = baseFrame + 1;
        }

        // Bit 512: index 4*frame, plus 2 for the mirrored half, and frame has already been
        // remapped if bit 256 is also set. Example: frame 2 gives 8, or 10 mirrored, and the later
        // step starts from 9.
        if ((this.tileSet.getCounter() & 512) != 0) {
            // four frames per step; the mirrored half sits two frames further on
            int baseFrame = 4 * frame;
            int index = baseFrame + (this.mirrored ? 2 : 0);
            TextureRegion base = null;
            if (this.tileSet.fallbackFrames != null && index < this.tileSet.fallbackFrames.length) {
                base = this.tileSet.fallbackFrames[index];
            }

            if (base == null) {
                return;
            }

            if (pass != 0) {
                batch.drawFlippedRegion(base, x, y - 16, base.regionWidth, base.regionHeight);
                if (KeyBindings.detailLevel > 0) {
                    int indexOffset = this.owner.layer * 10000;
                    indexOffset += this.tileSet.id;
                    indexOffset += 65536 * index;
                    VertexSprite decal = Game2.tileSetLoader.decals.get(indexOffset);
                    if (decal != null) {
                        batch.setColor(Color.WHITE);
                        decal.setX(x);
                        decal.setY(y - 16);
                        decal.draw(batch);
                        batch.setColor(Color.WHITE);
                    }
                }
            }

            frame = baseFrame + 1;
        }

        // Non-zero passes draw only the raised parts. Pass 0 draws the primary at y.
        if (pass != 0) {
            return;
        }

        // The mirrored half is again 2 further on. Example: bit 512 alone, frame 1, mirrored gives
        // 4 + 1 + 2 = 7.
        int baseFrame = frame + (this.mirrored ? 2 : 0);
        TextureRegion primary = null;
        if (this.tileSet.fallbackFrames != null && baseFrame < this.tileSet.fallbackFrames.length) {
            primary = this.tileSet.fallbackFrames[baseFrame];
        }

        if (primary != null) {
            batch.drawFlippedRegion(primary, x, y, primary.regionWidth, primary.regionHeight);
        }

        // The pass 0 decal is drawn even when the primary region is missing.
        if (KeyBindings.detailLevel > 0) {
            int indexOffset = this.owner.layer * 10000;
            indexOffset += this.tileSet.id;
            indexOffset += 65536 * baseFrame;
            VertexSprite decal = Game2.tileSetLoader.decals.get(indexOffset);
            if (decal != null) {
                batch.setColor(Color.WHITE);
                decal.setX(x);
                decal.setY(y);
                decal.draw(batch);
                batch.setColor(Color.WHITE);
            }
        }
    }

    @Override
    public final boolean isDone() {
        // Pinned overlays never finish, and while slow they hold frame 2.
        if (this.pinned) {
            return false;
        }

        return FrameClock.frameTime - this.createdAt > (this.fast ? 500 : 720);
    }
}
