/*
 * Draws an item either through a 2D batch in drawBody or by submitting renderables to a 3D
 * renderer in drawFrame. The image comes from sprite overrides, the skill registry's tile set, a
 * cached item model or the world's tile descriptor. Both paths resolve a frame and then a texture,
 * and they return true even when nothing is drawn. Item 285 shown as an icon animates on the
 * global frame clock instead of the supplied index. isReady and onAnimationChanged share flagged
 * and flashUntil to hold back readiness for a while after some changes.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Renderable actor for item tiles; draws an item as a flat sprite, a billboard or a 3D model.
 */
public final class ItemActor extends ActorRenderer {

    public short itemId;
    public byte itemType;
    public PixmapTexture frame = null;
    /** The item's icon frame, which NamedEntity sets for item kinds 0 and 1. */
    public PixmapTexture icon;

    public RectActor tileSprite;
    public SpriteHeader2 tileDesc;
    public TileSet tileDef;
    public Texture texture;
    /**
     * Reset on every drawBody call, and true only when an override sprite was found for this item.
     */
    public boolean drawnAsItem = false;
    public boolean showItemIcon = false;
    public int drawX;
    public int drawY;

    /**
     * Fetched from SpriteCache on the first 3D draw and reused afterwards.
     */
    public ItemModel itemSprite;
    public boolean flagged = false;
    public long flashUntil = 0;

    public ItemActor(NamedEntity entity) {
        super(entity);
    }

    @Override
    public boolean drawBody(FlippedBatch batch, int frameIndex, boolean flip) {
        if (this.showItemIcon && this.itemId == 285) {
            // Advances one frame per 60 clock units and cycles through 0 to 7. For example,
            // frameTime 1000 gives 16 % 8 = 0.
            frameIndex = (int) ((FrameClock.frameTime / 60L) % 8);
        }
        this.drawnAsItem = false;
        // Overrides apply only when they are enabled globally or the item type is 4, and the
        // override table is loaded. They are skipped when the registry entry is a TileEntry.
        if ((KeyBindings.overridesEnabled || this.itemType == 4) && Game2.cartridges.spriteOverrides != null) {
            final TileSet entry = SkillRegistry.instance.findEntry(this.itemType, this.itemId, false);
            if (!(entry instanceof TileEntry)) {
                this.frame = Game2.cartridges.spriteOverrides.findSprite(this.itemType, this.itemId, (short) frameIndex);
                this.drawnAsItem = (this.frame != null);
            }
        }
        if (!this.drawnAsItem) {
            this.tileDef = SkillRegistry.instance.findEntry(this.itemType, this.itemId, false);
            this.frame = this.tileDef.getTile(frameIndex);
        }
        // A missing frame draws nothing but still reports success.
        if (this.frame == null) {
            return true;
        }
        this.texture = this.frame.getTexture();
        this.drawX = (int) this.baseTransform.x;
        this.drawY = (int) this.baseTransform.y;
        if (this.drawnAsItem || this.showItemIcon) {
            this.drawGlow(255, batch);
            // The texture is drawn at 0.75 scale, centred and bottom-aligned on a 16-pixel cell.
            // For a 32x32 texture the size is 24, x becomes drawX + 0.5 - 4 and y becomes drawY -
            // 8.
            batch.drawSprite(this.texture, this.drawX + 0.5f - (this.texture.getWidth() * 0.75f - 16.0f) / 2.0f, this.drawY - (this.texture.getHeight() * 0.75f - 16.0f), this.texture.getWidth() * 0.75f, this.texture.getHeight() * 0.75f, this.texture.getWidth(), this.texture.getHeight(), flip, false);
        } else if (this.tileDef == null || this.tileDef.getKind() != -1) {
            this.drawGlow(255, batch);
            batch.drawSprite(this.texture, this.drawX - (this.texture.getWidth() - 16) / 2, this.drawY - (this.texture.getHeight() - 16), this.texture.getWidth(), this.texture.getHeight(), this.texture.getWidth(), this.texture.getHeight(), flip, false);
        }
        return true;
    }

    @Override
    public boolean drawFrame(Camera3D camera, Renderer renderer, PlaceholderHandler pass, int frameIndex, boolean batch) {
        // Nothing is drawn until the world is loaded.
        if (Game2.cartridges.world == null) {
            return true;
        }
        if (this.showItemIcon && this.itemId == 285) {
            frameIndex = (int) ((FrameClock.frameTime / 60L) % 8);
        }
        SpriteCache.getInstance();
        boolean force3d;
        // Listed ids are drawn as 3D models unless the item type is 3. Ids 2400 and 2890 are
        // always drawn as models, and with the fallback active every item is.
        if (!SpriteCache.useFallback) {
            switch (this.itemId) {
                case 2010:
                case 2030:
                case 2050:
                case 2340:
                case 2350:
                case 2360:
                case 2370:
                case 2380:
                case 2390:
                case 2420:
                case 2490:
                case 2800:
                case 2810:
                case 2820:
                case 2860:
                case 2870:
                case 2900:
                    force3d = this.itemType != 3;
                    break;
                case 2400:
                case 2890:
                    force3d = true;
                    break;
                default:
                    force3d = false;
                    break;
            }
        } else {
            force3d = true;
        }
        if (force3d) {
            if (this.itemSprite == null) {
                this.itemSprite = SpriteCache.getInstance().getItemSprite(this.itemId);
            }
            this.itemSprite.setPosition(this.baseTransform);
            renderer.submit(this.itemSprite, pass);
            this.drawWeaponEffect(camera, renderer, pass, false, true);
        } else if (this.showItemIcon) {
            this.tileDef = SkillRegistry.instance.findEntry(this.itemType, this.itemId, false);
            this.frame = this.tileDef.getTile(frameIndex);
            if (this.frame == null) {
                return true;
            }
            if (this.tileSprite == null) {
                // The sprite is created once from the first frame at 32x32, and later calls only
                // swap its texture.
                this.tileSprite = RectActor.ofSize(32, 32, new SpriteRegion(this.frame.getTexture()));
            }
            this.frame.lastUsed = FrameClock.frameTime;
            this.tileSprite.setFilled(Screen.paused);
            this.tileSprite.setUniformScale(0.011f);
            this.tileSprite.refresh();
            this.tileSprite.setTexture(this.frame.getTexture());
            // The sprite is flipped when facing is 3.
            this.tileSprite.applyBoundsFlags(this.getFacing() == 3, false);
            this.tileSprite.setPosition(this.baseTransform);
            this.tileSprite.setEndpoints(this.shadowOffset, this.heldItem.up);
            renderer.submit(this.tileSprite, pass);
            this.drawWeaponEffect(camera, renderer, pass, false, false);
        } else {
            this.tileDesc = Game2.cartridges.world.getTile(this.itemId);
            if (this.tileDesc.stride != 0) {
                this.drawWeaponEffect(camera, renderer, pass, false, false);
            }
            switch (this.tileDesc.format) {
                case 1: {
                    final byte facing = this.getFacing();
                    final int phase = this.animPhase;
                    final SpriteHeader2 tileDesc2 = this.tileDesc;
                    // The tile is picked from the descriptor's frames by facing and animation
                    // phase.
                    this.frame = tileDesc2.tiles[SpriteHeader2.frameIndex(tileDesc2.tiles, this.tileDesc.frameSize, facing, phase, true)];
                    if (this.frame == null) {
                        return true;
                    }
                    if (this.tileSprite == null) {
                        this.tileSprite = RectActor.ofSize(32, 32, new SpriteRegion(this.frame.getTexture()));
                    }
                    this.frame.lastUsed = FrameClock.frameTime;
                    this.tileSprite.setFilled(Screen.paused);
                    // Two-row tiles draw at double scale. The 0.16 raise is added to baseTransform
                    // itself, so setPosition below and any later reader in this call see it.
                    if (this.tileDesc.rows == 2) {
                        this.tileSprite.setUniformScale(0.022f);
                        this.tileSprite.refresh();
                        this.baseTransform.y += 0.16f;
                    } else {
                        this.tileSprite.setUniformScale(0.011f);
                        this.tileSprite.refresh();
                    }
                    this.tileSprite.setTexture(this.frame.getTexture());
                    final SpriteHeader2 tileDesc4 = this.tileDesc;
                    // Flipping for facing 3 applies only to frame sizes 5, 12 and 13.
                    this.tileSprite.applyBoundsFlags((tileDesc4.frameSize == 5 || tileDesc4.frameSize == 12 || tileDesc4.frameSize == 13) && this.getFacing() == 3, false);
                    this.tileSprite.setPosition(this.baseTransform);
                    this.tileSprite.setEndpoints(this.shadowOffset, this.heldItem.up);
                    renderer.submit(this.tileSprite, pass);
                    break;
                }
                case 2: {
                    // Format 2 loads a prop by the descriptor's height value, and its offsets are
                    // divided by 64, so an offsetX of 32 moves it 0.5.
                    final Actor effect = Assets.getInstance().loadProp(this.tileDesc.height);
                    effect.transform.set(this.baseTransform, this.effectRotation, ActorRenderer.scratchVecA.set(1.0f, 1.0f, 1.0f));
                    effect.transform.translate(this.tileDesc.offsetX / 64.0f, this.tileDesc.offsetY / 64.0f, this.tileDesc.paletteShift / 64.0f);
                    renderer.submit(effect, pass);
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public int getTotalFrames() {
        return 16;
    }

    @Override
    public int getIdleFrames() {
        return 32;
    }

    @Override
    public boolean isReady() {
        // Ready only while flagged and once any pending flash window has passed.
        return this.flagged && FrameClock.frameTime > this.flashUntil;
    }

    @Override
    public void onAnimationChanged(boolean ready, boolean b1) {
        this.flagged = ready;
        // Not ready with b1 set opens a 2500-unit window, and b1 unset clears it. Ready with b1
        // set leaves the window unchanged.
        if (!ready && b1) {
            this.flashUntil = FrameClock.frameTime + 2500L;
        } else if (!b1) {
            this.flashUntil = 0L;
        }
    }
}
