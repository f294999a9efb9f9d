/*
 * Draws one map actor in two ways. drawBody paints flat 2D sprites into a FlippedBatch, and
 * drawFrame submits 3D billboards or loaded models to a Renderer. Both read the actor's kind and
 * npcId, replace Short.MAX_VALUE with an id chosen by the session variant, and then take a texture
 * from one of several sources: sprite overrides, the tile set cached by loadFrame, SkillRegistry
 * entries, world sprite headers or ROM resource arrays. The sprites and effect models built here
 * are kept in fields and reused across frames, and only their textures and positions change on
 * each call. updateStance sets canAnimate and arms the fade that drawFrame plays for id 230.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public class EntityRenderer extends ActorRenderer {

    /**
     * Keeps the actor in the entity field as an NpcActor, so the draw methods can read npcId, kind
     * and info without casting.
     */
    public EntityRenderer(NpcActor mapNpc) {
        super(mapNpc);
        this.entity = mapNpc;
    }

    /**
     * This sets canAnimate from flags 11 or 12 of the stance entry. For stance 3 on id 230, it
     * starts the fade used in drawFrame and renders the active screen.
     */
    public final void updateStance() {
        // Types 2, 3 and any other value leave canAnimate unchanged.
        switch (this.entity.info.typeId) {
            case 0:
                this.canAnimate = SkillRegistry.instance.findEntry(this.entity.info.typeId, this.entity.npcId, false).isBlocked(11);
                return;
            case 1:
                this.canAnimate = SkillRegistry.instance.findEntry(this.entity.info.typeId, this.entity.npcId, false).isBlocked(12);
                return;
            case 2:
                return;
            case 3:
                if (this.entity.npcId == 230) {
                    // drawFrame takes deltaTime * 0.5 off fadeDelay on each id 230 draw and keeps
                    // that sprite black while the value is above zero. Starting from 2.0, the fade
                    // ends after a total deltaTime of 4.0.
                    SpriteCache.fadeDelay = 2.0f;
                    Screen screen = Console.instance.activeScreen;
                    if (screen != null) {
                        screen.render();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Frame lookup by [facing][animation phase] for sprite sets of 16, 17 and 32 textures
    public static final int[][] FRAME_TABLE_A = {new int[]{11, 12, 13, 14}, new int[]{0, 8, 9, 10}, new int[]{15, 1, 2, 3}, new int[]{4, 5, 6, 7}};
    /**
     * Used for 17-texture sets. With facing 2 and phase 0 it picks index 16, while the 16-texture
     * table picks 15 for the same cell.
     */
    public static final int[][] FRAME_TABLE_B = {new int[]{12, 13, 14, 15}, new int[]{0, 9, 10, 11}, new int[]{16, 1, 2, 3}, new int[]{4, 5, 6, 7}};
    /**
     * Used for 32-texture sets. Facing 1, phase 2 gives index 0.
     */
    public static final int[][] FRAME_TABLE_C = {new int[]{27, 28, 29, 30}, new int[]{0, 11, 0, 26}, new int[]{2, 1, 2, 3}, new int[]{4, 5, 6, 7}};

    /**
     * The same object that is passed to the superclass, held here as its concrete type.
     */
    public NpcActor entity;
    /**
     * Gives loadFrame the current frame number that it passes to TileResolver.pickFrame.
     */
    public FrameCycler rng = new FrameCycler(4, 333);
    /**
     * Animation time for the kind 3 model in effectModel2. Each draw adds deltaTime to it, and the
     * shown code never resets it.
     */
    public float animTime2;
    /**
     * Holds either the effect model or the kind 3 model. It is built once and then reused until it
     * is disposed or cleared.
     */
    public Actor effectModel2;
    /**
     * Set on the first loadFrame call to whether IdRemap.remapSpecial returns a positive id for
     * that season and id.
     */
    public boolean animated = false;
    /**
     * Filled by the first loadFrame call whose load succeeds. After that it is reused even if a
     * later call passes a different id.
     */
    public CachedTexture[] frames = null;
    /**
     * The billboard reused by drawFrame. It is rebuilt only when it is missing or, on some paths,
     * when its size does not match.
     */
    public RectActor bodySprite;

    /**
     * The second layer for kind 10. It exists only while SkillRegistry returns an overlay tile for
     * the current frame.
     */
    public RectActor overlaySprite;

    @Override
    public boolean drawBody(FlippedBatch flippedBatch, int i, boolean flag) {
        NpcActor mapNpc = this.entity;
        Direction mapNpcState = mapNpc.renderer.currentAction;
        short s = mapNpc.npcId;
        byte b = mapNpc.kind;
        // Kind 1 ids 207 and 94 are never flipped. For 207, facing 3 moves to the next tile, and a
        // fast action or slide_up forces tile 4.
        if (b == 1) {
            if (s == 207) {
                flag = false;
                if (getFacing() == 3) {
                    i++;
                }
                if ((mapNpcState != null && mapNpcState.fast) || mapNpcState == Direction.slide_up) {
                    i = 4;
                }
            } else if (s == 94) {
                flag = false;
            }
        }
        // Id 0 draws nothing.
        if (s == 0) {
            return true;
        }
        if (s == Short.MAX_VALUE) {
            if (b == 0) {
                s = (short) (Game2.session.settings.variant == 0 ? 0 : 7);
            } else if (b == 1) {
                s = (short) (Game2.session.settings.variant == 0 ? 0 : 89);
            }
        }
        TileSet defaultDecoder = null;
        boolean customFrame = false;
        PixmapTexture tile = null;
        // Kind 10 skips both the override lookup and the loadFrame lookup, and its tile always
        // comes from SkillRegistry.
        boolean z3 = b == 10;
        float f = 1.0f;
        if (!z3) {
            // Overrides are used only when custom sprites are turned on, an override set is
            // loaded, and the registry entry is not an EntryTableView.
            if (GameConfig.customSpritesEnabled && Game2.cartridges.spriteOverrides != null) {
                TileSet bc = SkillRegistry.instance.findEntry(b, s, false);
                if (!(bc instanceof EntryTableView)) {
                    tile = Game2.cartridges.spriteOverrides.findSprite(b, s, (short) i);
                    customFrame = tile != null;
                }
            }
            // Only ids of 4095 and above go through loadFrame. Ids of 7095 and above are also
            // scaled by 4/3, so a 24-pixel-wide texture becomes 32.
            short s3 = s >= 4095 ? IdRemap.unshiftIndex(s) : 0;
            if (tile == null && s3 > 0) {
                tile = loadFrame(s3);
                customFrame = tile != null;
                if (s >= 7095) {
                    f = 4.0f / 3.0f;
                }
            }
        }
        // Fallback to the registry entry. After this step defaultDecoder is always set whenever
        // customFrame is false, which the last else-if relies on.
        if (tile == null) {
            defaultDecoder = SkillRegistry.instance.findEntry(b, s, false);
            tile = defaultDecoder.getTile(i);
        }
        Vector3 vec3 = baseTransform;
        int iX2 = (int) vec3.x;
        int iY2 = (int) vec3.y;
        if (tile == null) {
            return true;
        }
        // Custom frames and kind 10 are drawn at 0.751 scale. The x nudge is 0.5 by default, and
        // for kind 10 it is 24 for ids 240 and 288 and 32 for ids 241 and 289.
        if (customFrame || z3) {
            float f2 = 0.5f;
            // The listed ids are drawn without the glow underlay.
            boolean z6 = (s == 286 || s == 290 || s == 287 || s == 291 || s == 288 || s == 289 || s == 280 || s == 281 || s == 282 || s == 201 || s == 240 || s == 241) ? false : true;
            if (z3) {
                if (s == 240 || s == 288) {
                    f2 = 24.0f;
                } else if (s == 241 || s == 289) {
                    f2 = 32.0f;
                }
            }
            if (z6) {
                drawGlow(255, flippedBatch);
            }
            Texture texture2 = tile.getTexture();
            // Example: a 24x24 custom texture with the 4/3 factor gives iWidth 32, so f4 = 24.032.
            // It is drawn 4.016 left of f3 so that it stays centred on a 16-wide cell, and its
            // bottom edge sits 16 below iY2.
            int iWidth = (int) (texture2.getWidth() * f);
            int iHeight = (int) (texture2.getHeight() * f);
            float f3 = iX2 + f2;
            float f4 = iWidth * 0.751f;
            float f5 = iHeight * 0.751f;
            flippedBatch.drawSprite(texture2, f3 - ((f4 - 16.0f) / 2.0f), iY2 - (f5 - 16.0f), f4, f5, texture2.getWidth(), texture2.getHeight(), flag, false);
            // Kind 10 then draws the overlay tile from the registry's second lookup, at the same
            // 0.751 scale and anchor.
            if (z3 && (tile = SkillRegistry.instance.findEntry(b, s, true).getTile(i)) != null) {
                Texture texture3 = tile.getTexture();
                flippedBatch.setColor(Color.WHITE);
                flippedBatch.drawSprite(texture3, f3 - (((texture3.getWidth() * 0.751f) - 16.0f) / 2.0f), iY2 - ((texture3.getHeight() * 0.751f) - 16.0f), texture3.getWidth() * 0.751f, texture3.getHeight() * 0.751f, texture3.getWidth(), texture3.getHeight(), flag, false);
                flippedBatch.setColor(Color.WHITE);
            }
        } else if (defaultDecoder.getKind() != -1) {
            drawGlow(255, flippedBatch);
            Texture texture4 = tile.getTexture();
            flippedBatch.drawSprite(texture4, iX2 - ((texture4.getWidth() - 16) / 2.0f), iY2 - (texture4.getHeight() - 16), texture4.getWidth(), texture4.getHeight(), texture4.getWidth(), texture4.getHeight(), flag, false);
        }
        return true;
    }

    @Override
    public boolean drawFrame(Camera3D cameraSettings, Renderer renderer, PlaceholderHandler placeholderHandler, int i, boolean frameOrientingDuringAttack) {
        NpcActor mapNpc = this.entity;
        short s = mapNpc.npcId;
        byte b = mapNpc.kind;
        // Nothing is drawn until the world cartridge is loaded.
        if (Game2.cartridges.world == null) {
            return true;
        }
        // Id 0 draws nothing, except for kind 3.
        if (s == 0 && b != 3) {
            return true;
        }
        if (s == Short.MAX_VALUE) {
            if (b == 2) {
                s = (short) (Game2.session.settings.variant == 0 ? 1 : 4);
            } else if (b == 3) {
                s = (short) (Game2.session.settings.variant == 0 ? 252 : 253);
            }
        }
        EffectModelCache.getInstance();
        boolean z = EffectModelCache.forceEffects;
        // Takes the effect-model path if effects are forced, if the id is on the list and the kind
        // is not 3, or if the id is 2400 or 2890 whatever the kind.
        boolean z2 = z
                || ((s == 2010 || s == 2030 || s == 2050 || s == 2340 || s == 2350 || s == 2360 || s == 2370 || s == 2380 || s == 2390 || s == 2420 || s == 2490 || s == 2800 || s == 2810 || s == 2820 || s == 2860 || s == 2870 || s == 2900) && b != 3)
                || s == 2400 || s == 2890;
        if (z2) {
            // With forced effects, holding key 59 and tapping key 46 disposes the cached model, so
            // the next step rebuilds it.
            if (z && this.effectModel2 != null && GameContext2.audio.isHeld(59) && GameContext2.audio.isTapped(46)) {
                this.effectModel2.dispose();
                this.effectModel2 = null;
            }
            if (this.effectModel2 == null) {
                this.effectModel2 = EffectModelCache.getInstance().createEffect(s);
            }
            Actor actor3 = this.effectModel2;
            // If createEffect returns null, nothing is drawn, and the method tries again on the
            // next call.
            if (actor3 == null) {
                return true;
            }
            actor3.moveTo(baseTransform);
            this.effectModel2.update(0.0f, GameContext2.network.deltaTime);
            renderer.submit(this.effectModel2, placeholderHandler);
            // After the effect, id 2010 submits its attached model instead of the weapon effect,
            // and ids 2400, 2820, 2860 and 2890 add nothing.
            if (s != 2010) {
                if (s != 2400 && s != 2820 && s != 2860 && s != 2890) {
                    drawWeaponEffect(cameraSettings, renderer, placeholderHandler, false, false);
                }
            } else {
                Actor attached = this.effectModel2.attachedModel;
                if (attached != null) {
                    renderer.submit(attached, placeholderHandler);
                }
            }
            return true;
        }
        if (b == 10) {
            // Size is width by height: 64x64 for id 201, 32x48 for id 211, and 32x32 for all other
            // ids.
            int i2 = (s == 201 ? 64 : 32);
            int i3 = (s == 201 ? 64 : s == 211 ? 48 : 32);
            boolean z3 = (s == 286 || s == 290 || s == 287 || s == 291 || s == 288 || s == 289 || s == 280 || s == 281 || s == 282 || s == 201 || s == 240 || s == 241) ? false : true;
            TileSet bc = SkillRegistry.instance.findEntry(b, s, false);
            // An EMPTY entry draws nothing, not even the weapon effect.
            if (bc == SkillRegistry.EMPTY) {
                return true;
            }
            PixmapTexture tile = bc.getTile(i);
            if (tile == null) {
                if (z3) {
                    drawWeaponEffect(cameraSettings, renderer, placeholderHandler, false, false);
                }
                return true;
            }
            TileSet bc2 = SkillRegistry.instance.findEntry(b, s, true);
            PixmapTexture tile2 = bc2 == SkillRegistry.EMPTY ? null : bc2.getTile(i);
            RectActor mvc02 = this.bodySprite;
            // The sprite is rebuilt only when its size changes. Scale is 0.0173 for ids 277–279
            // and 284, and 0.0115 for all others.
            if (mvc02 == null || mvc02.width != i2 || mvc02.height != i3) {
                RectActor rectActorOfSize = RectActor.ofSize(i2, i3, new TextureRegion(tile.getTexture()));
                this.bodySprite = rectActorOfSize;
                rectActorOfSize.setFilled(Screen.paused);
                this.bodySprite.setUniformScale((s == 277 || s == 278 || s == 279) ? 0.0173f : s == 284 ? 0.0173f : 0.0115f);
                this.bodySprite.refresh();
            }
            RectActor mvc1 = this.overlaySprite;
            // The overlay is created when an overlay tile first appears and is dropped as soon as
            // none is returned.
            if (mvc1 == null && tile2 != null) {
                RectActor rectActorOfSize2 = RectActor.ofSize(i2, i3, new TextureRegion(tile2.getTexture()));
                this.overlaySprite = rectActorOfSize2;
                rectActorOfSize2.setFilled(false);
                this.overlaySprite.setUniformScale((s == 277 || s == 278 || s == 279) ? 0.0173f : s == 284 ? 0.0173f : 0.0115f);
                this.overlaySprite.refresh();
            } else if (mvc1 != null && tile2 == null) {
                this.overlaySprite = null;
            }
            // Each time a tile is used it is stamped with the current frame time.
            tile.lastUsed = FrameClock.frameTime;
            this.bodySprite.setPosition(baseTransform);
            // 48-high sprites are pushed 0.1 back in z.
            if (i3 == 48) {
                this.bodySprite.position.addXyz(0.0f, 0.0f, -0.1f);
            }
            this.bodySprite.setEndpoints(shadowOffset, heldItem.up);
            this.bodySprite.setTexture(tile.getTexture());
            // The sprite is mirrored only when facing is 3.
            this.bodySprite.applyBoundsFlags(getFacing() != 3 ? false : true, false);
            if (tile2 != null) {
                tile2.lastUsed = FrameClock.frameTime;
                this.overlaySprite.setTexture(tile2.getTexture());
                this.overlaySprite.applyBoundsFlags(getFacing() != 3 ? false : true, false);
                this.overlaySprite.setPosition(baseTransform);
                if (i3 == 48) {
                    this.overlaySprite.position.addXyz(0.0f, 0.0f, -0.1f);
                }
                this.overlaySprite.setEndpoints(shadowOffset, heldItem.up);
            }
            renderer.submit(this.bodySprite, placeholderHandler);
            RectActor mvc04 = this.overlaySprite;
            if (mvc04 != null) {
                renderer.submit(mvc04, placeholderHandler);
            }
            if (z3) {
                drawWeaponEffect(cameraSettings, renderer, placeholderHandler, false, false);
            }
        } else if (b == 2) {
            float scale = 0.011f;
            float frameScale = 1.0f;
            boolean equipped = false;
            // Ids 5095–6094 map down by 1000 and are marked as equipped, and ids 7095–8094 map
            // down by 3000 with a 4/3 frame scale. Both land in 4095–5094; for example, 5100 and
            // 7100 both become 4100.
            if (s >= 4095) {
                scale = 0.01171875f;
                if (s >= 5095 && s <= 6094) {
                    equipped = true;
                    s -= 1000;
                } else if (s >= 7095 && s <= 8094) {
                    s -= 3000;
                    frameScale = 1.3333334f;
                }
                // The seasonal remap replaces the id only when it returns a positive value.
                short s2 = IdRemap.unshiftIndex(s);
                short idSeasonSpec = IdRemap.remapSpecial(RegionState.instance.currentSeason(), s2);
                if (idSeasonSpec > 0) {
                    s = idSeasonSpec;
                }
                Vector3 vec3 = baseTransform;
                vec3.z -= 0.02f;
                vec3.y -= 0.01f;
            }
            SpriteHeader2 entryDirTileInfo = Game2.cartridges.world.getTile(s);
            // Headers with a non-zero stride draw the weapon effect before the body.
            if (entryDirTileInfo.stride != 0) {
                drawWeaponEffect(cameraSettings, renderer, placeholderHandler, false, false);
            }
            if (entryDirTileInfo.format == 1) {
                PixmapTexture frame;
                if (equipped) {
                    GameWorld store = Game2.cartridges.world;
                    short modelId = entryDirTileInfo.height;
                    // Equipped sprites always use animation phase 3.
                    int equipFrame = SpriteHeader2.frameIndex(entryDirTileInfo.tiles, entryDirTileInfo.frameSize, getFacing(), 3, false);
                    if (equipFrame < 0) {
                        frame = null;
                    } else if (store.equipCache.get(modelId << 16 | equipFrame) != null) {
                        frame = (PixmapTexture) store.equipCache.get(modelId << 16 | equipFrame);
                    } else {
                        // On a cache miss, the archive section is loaded and parsed again on every
                        // draw.
                        FileSection archiveSection = store.textTable.getFile("/a/0/4/9");
                        FileSection entrySection = (FileSection) new ModelLoader2().load(store, archiveSection).entries.get(modelId);
                        if (entrySection != null) {
                            BtxReader sheet = new BtxReader(entrySection.readBuffer(false), true, false);
                            IndexedTable header = sheet.fileHeader;
                            boolean isAnimated;
                            if (header != null) {
                                isAnimated = header.loaded;
                            } else {
                                isAnimated = ((Tex0File) sheet.blockList.get(0)).loaded;
                            }
                            // A frame is built and cached only when the sheet is loaded and the
                            // frame index is below its image count. Otherwise nothing is cached,
                            // so the load is tried again on the next draw.
                            if (isAnimated && equipFrame < sheet.firstBlock.images.count) {
                                frame = new PixmapTexture(new SpriteSource(sheet, equipFrame));
                                store.equipCache.put(modelId << 16 | equipFrame, frame);
                            } else {
                                frame = null;
                            }
                        } else {
                            frame = null;
                        }
                    }
                } else {
                    PixmapTexture[] pixmapTextureArr = entryDirTileInfo.tiles;
                    PixmapTexture[] pixmapTextureArr2 = entryDirTileInfo.tiles;
                    frame = pixmapTextureArr[SpriteHeader2.frameIndex(pixmapTextureArr2, entryDirTileInfo.frameSize, getFacing(), animPhase, true)];
                }
                if (frame == null) {
                    return true;
                }
                RectActor mvc05 = this.bodySprite;
                // The sprite is fixed at 32x32 on this path and is rebuilt if an earlier path left
                // it at another size.
                if (mvc05 == null || mvc05.width != 32 || mvc05.height != 32) {
                    this.bodySprite = RectActor.ofSize(32, 32, new TextureRegion(frame.getTexture()));
                }
                frame.lastUsed = FrameClock.frameTime;
                this.bodySprite.setFilled(Screen.paused);
                // Headers with 2 rows are drawn at double scale and raised 0.16 in y.
                if (entryDirTileInfo.rows != 2) {
                    this.bodySprite.setUniformScale(scale * frameScale);
                    this.bodySprite.refresh();
                } else {
                    this.bodySprite.setUniformScale(scale * frameScale * 2.0f);
                    this.bodySprite.refresh();
                    baseTransform.y += 0.16f;
                }
                this.bodySprite.setTexture(frame.getTexture());
                if (frameScale > 1.0f) {
                    Vector3 vec32 = baseTransform;
                    // For a 32-high sprite with frameScale 4/3: (42.67 - 32) / 32 = 0.333, which
                    // adds 0.027 to y and takes 0.053 off z.
                    float f = ((this.bodySprite.height * frameScale) - 32.0f) / 32.0f;
                    vec32.y += f * 0.08f;
                    vec32.z -= f * 0.16f;
                }
                // The sprite is mirrored only for frame sizes 5, 12 and 13 when facing is 3.
                this.bodySprite.applyBoundsFlags((entryDirTileInfo.frameSize == 5 || entryDirTileInfo.frameSize == 12 || entryDirTileInfo.frameSize == 13) && getFacing() == 3, false);
                RectActor mvc06 = this.bodySprite;
                mvc06.setPosition(baseTransform);
                mvc06.setEndpoints(shadowOffset, heldItem.up);
                renderer.submit(this.bodySprite, placeholderHandler);
            } else if (entryDirTileInfo.format == 2) {
                Actor prop = Assets.getInstance().loadProp(entryDirTileInfo.height);
                prop.transform.set(baseTransform, effectRotation, ActorRenderer.scratchVecA.set(1.0f, 1.0f, 1.0f));
                prop.transform.translate(entryDirTileInfo.offsetX / 64.0f, entryDirTileInfo.offsetY / 64.0f, entryDirTileInfo.paletteShift / 64.0f);
                renderer.submit(prop, placeholderHandler);
            }
        } else if (b == 3) {
            if (s == 8192) {
                return true;
            }
            // Id 101 becomes 97 when there is no primary buffer or its kind is 0, and otherwise
            // becomes 0.
            if (s == 101) {
                if (Game2.unitRegistry.getPrimaryBuffer() == null || Game2.unitRegistry.getPrimaryBuffer().getKind() == 0) {
                    s = 97;
                } else {
                    s = 0;
                }
            }
            ResourceStore spriteSets = Game2.cartridges.rom;
            // The sprite path is taken for ids 4095–5094 or ids held in the ROM resource set.
            // Other ids fall through to the model path.
            boolean zHE = ((s < 4095 || s > 5094) && s != 8192 && !spriteSets.resourceIds.contains(s)) ? false : true;
            if (zHE) {
                short s4 = 0;
                if (s >= 4095 && s <= 5094) {
                    s4 = IdRemap.unshiftIndex(s);
                }
                ResourceStore spriteSets2 = Game2.cartridges.rom;
                PixmapTexture[] pixmapTextureArrUD;
                if (!spriteSets2.resourceIds.contains(s)) {
                    pixmapTextureArrUD = null;
                } else {
                    pixmapTextureArrUD = (PixmapTexture[]) spriteSets2.resources.get(spriteSets2.resourceIds.get(s));
                }
                int iFrameIndex = 0;
                if (pixmapTextureArrUD != null) {
                    // The texture count picks the frame table, indexed by facing and then phase.
                    // For example, 16 textures at facing 2 and phase 0 give index 15. One or two
                    // textures use index 0, and any other count logs a line and also uses 0.
                    if (pixmapTextureArrUD.length == 1 || pixmapTextureArrUD.length == 2) {
                        iFrameIndex = 0;
                    } else if (pixmapTextureArrUD.length == 16) {
                        iFrameIndex = FRAME_TABLE_A[getFacing()][animPhase];
                    } else if (pixmapTextureArrUD.length == 17) {
                        iFrameIndex = FRAME_TABLE_B[getFacing()][animPhase];
                    } else if (pixmapTextureArrUD.length == 32) {
                        iFrameIndex = FRAME_TABLE_C[getFacing()][animPhase];
                    } else {
                        System.out.println(((int) s) + " UNK sprite tex len = " + pixmapTextureArrUD.length);
                    }
                }
                if (s == 230) {
                    // Alternates between frames 0 and 1 every 500 units of frame time. For
                    // example, 1250 gives 0 and 1600 gives 1.
                    iFrameIndex = (int) ((FrameClock.frameTime / 500) % 2);
                    baseTransform.y += 0.08f;
                    baseTransform.z -= 0.25f;
                    if (SpriteCache.fadeDelay > 0.0f) {
                        RectActor mvc07 = this.bodySprite;
                        if (mvc07 != null) {
                            mvc07.setColorRgba(0.0f, 0.0f, 0.0f, 1.0f);
                        }
                        SpriteCache.fadeDelay -= GameContext2.network.deltaTime * 0.5f;
                    } else if (this.bodySprite != null) {
                        Color color = this.bodySprite.getColor();
                        float f2 = color.r;
                        if (f2 < 1.0f) {
                            color.r = f2 + Math.min(1.0f, GameContext2.network.deltaTime * 0.5f);
                            color.g += Math.min(1.0f, GameContext2.network.deltaTime * 0.5f);
                            color.b += Math.min(1.0f, GameContext2.network.deltaTime * 0.5f);
                        }
                    }
                }
                PixmapTexture frameSpec = null;
                // Ranged ids take their frame from loadFrame. Others take it from the ROM array at
                // the index chosen above.
                if (s4 > 0) {
                    frameSpec = loadFrame(s4);
                } else if (pixmapTextureArrUD != null) {
                    frameSpec = pixmapTextureArrUD[iFrameIndex];
                }
                if (frameSpec == null) {
                    return true;
                }
                // Unlike the other paths, this sprite is created at its first texture's size and
                // is never resized.
                if (this.bodySprite == null) {
                    Texture texture = frameSpec.getTexture();
                    this.bodySprite = RectActor.ofSize(texture.getWidth(), texture.getHeight(), new TextureRegion(texture));
                }
                frameSpec.lastUsed = FrameClock.frameTime;
                this.bodySprite.setFilled(Screen.paused);
                this.bodySprite.setUniformScale(0.01171875f);
                Vector3 vec33 = baseTransform;
                vec33.y += 0.03125f;
                vec33.z += 0.03125f;
                // 16x16 frames sit 0.08 lower and further forward in z and pass true to
                // drawWeaponEffect. Ids 202 and 230 skip the effect for other sizes.
                if (frameSpec.height == 16 && frameSpec.width == 16) {
                    vec33.y -= 0.08f;
                    vec33.z += 0.03125f;
                    drawWeaponEffect(cameraSettings, renderer, placeholderHandler, true, false);
                } else if (s != 202 && s != 230) {
                    drawWeaponEffect(cameraSettings, renderer, placeholderHandler, false, false);
                }
                if (s != 202) {
                    if (s != 248) {
                        if (s == 249) {
                            baseTransform.x += 0.65f;
                        }
                    } else {
                        baseTransform.x += 0.025f;
                    }
                } else {
                    this.bodySprite.setUniformScale(0.015625f);
                }
                this.bodySprite.refresh();
                this.bodySprite.setTexture(frameSpec.getTexture());
                float f3 = 0.0f;
                EntityInfo stance = this.entity.info;
                BoardPiece piece;
                // When the entity is flipped, a non-zero getOpacity value is used as a rotation
                // about Z. Values of 90 and 270 also shift the position.
                if (stance.flipped && (piece = stance.resolve()).getOpacity() != 0.0f) {
                    f3 = piece.getOpacity();
                    if (MathUtil3.isEqual(90.0f, f3)) {
                        baseTransform.sub(0.2f, 0.25f, -0.05f);
                    } else if (MathUtil3.isEqual(270.0f, f3)) {
                        baseTransform.sub(-0.15f, 0.2f, 0.0f);
                    }
                }
                this.bodySprite.setPosition(baseTransform);
                // Id 202 anchors its endpoints at baseTransform instead of shadowOffset.
                if (s == 202) {
                    this.bodySprite.setEndpoints(baseTransform, heldItem.up);
                } else {
                    this.bodySprite.setEndpoints(shadowOffset, heldItem.up);
                }
                if (!MathUtil3.isEqual(f3, 0.0f)) {
                    this.bodySprite.transform.rotate(Vector3.Z, f3);
                }
                renderer.submit(this.bodySprite, placeholderHandler);
            } else {
                // The model is built and placed once. Later draws only advance its animation time
                // and resubmit it, so its transform is not updated again here.
                Actor actor4 = this.effectModel2;
                if (actor4 == null) {
                    Assets zu = Assets.getInstance();
                    int s5 = 0;
                    PendingState2 ndsModelFile = SpriteBuilder.getInstance().modelArchive;
                    // Id 100, and ids 105 and 8192, keep 0 and get no model. Ids 91–96 map to
                    // 429–434, ids 97, 98 and 101 map to 438, 118 to 426 and 183 to 427. Ids 209
                    // and 262 read entries 110 and 149 from archive 3, and any other id logs an
                    // error and uses 435.
                    if (s != 100) {
                        if (s != 101) {
                            switch (s) {
                                case 91:
                                    s5 = 429;
                                    break;
                                case 92:
                                    s5 = 430;
                                    break;
                                case 93:
                                    s5 = 431;
                                    break;
                                case 94:
                                    s5 = 432;
                                    break;
                                case 95:
                                    s5 = 433;
                                    break;
                                case 96:
                                    s5 = 434;
                                    break;
                                case 97:
                                case 98:
                                    s5 = 438;
                                    break;
                                default:
                                    switch (s) {
                                        case 105:
                                        case 8192:
                                            break;
                                        case 118:
                                            s5 = 426;
                                            break;
                                        case 183:
                                            s5 = 427;
                                            break;
                                        case 209:
                                            ndsModelFile = zu.archives[3];
                                            s5 = 110;
                                            break;
                                        case 262:
                                            ndsModelFile = zu.archives[3];
                                            s5 = 149;
                                            break;
                                        default:
                                            s5 = 435;
                                            Assets.LOG.error("unknown bmd for sprite_id " + s);
                                            break;
                                    }
                                    break;
                            }
                        } else {
                            s5 = 438;
                        }
                    }
                    Actor actorQm0;
                    if (s5 == 0) {
                        actorQm0 = null;
                    } else if (zu.cache.containsKey((short) s5)) {
                        actorQm0 = ((Actor) zu.cache.get((short) s5)).copy();
                    } else {
                        NdsModelFile ndsModelFile2 = NdsModelFile.parse(((FileSection) ndsModelFile.entries.get(s5)).readBuffer(false));
                        Actor actorN70 = SpriteBuilder.getInstance().build(ndsModelFile2.models[0], ndsModelFile2.textureSet, null, 1.0f, true, false, false);
                        // Model 426 gets a four-frame texture animation on its first material,
                        // 0.05 per frame. Each frame entry's value, kind and id equal its index
                        // from 0 to 3.
                        if (s5 == 426) {
                            String str = actorN70.materials.get(0).name;
                            Tex0File textureSet = ndsModelFile2.textureSet;
                            int frames = 4;
                            ArrayList arrayList = new ArrayList();
                            for (int i4 = 0; i4 < frames; i4++) {
                                EffectEntry frameEntry = new EffectEntry();
                                frameEntry.value = (byte) i4;
                                frameEntry.kind = (byte) i4;
                                frameEntry.id = (short) i4;
                                arrayList.add(frameEntry);
                            }
                            actorN70.addAnimation("animation", str, 0.05f, SpriteBuilder.buildFrames(textureSet, arrayList, actorN70.bones), false);
                        }
                        zu.register(actorN70.meshes);
                        zu.register(actorN70.bones);
                        zu.cache.put((short) s5, actorN70);
                        actorQm0 = actorN70.copy();
                    }
                    // When no model id was chosen, effectModel2 stays null and the lookup runs
                    // again on the next draw.
                    if (actorQm0 != null) {
                        actorQm0.transform.set(baseTransform, effectRotation, ActorRenderer.scratchVecA.set(1.0f, 1.0f, 1.0f));
                        actorQm0.transform.translate(0.0f, -0.22f, 0.0f);
                        this.effectModel2 = actorQm0;
                        renderer.submit(actorQm0, placeholderHandler);
                    }
                } else {
                    // Time builds up across draws and is set on the model before each submit.
                    float f4 = animTime2 + GameContext2.network.deltaTime;
                    animTime2 = f4;
                    actor4.setAnimationTime(f4);
                    renderer.submit(this.effectModel2, placeholderHandler);
                }
            }
        }
        return true;
    }

    /**
     * Returns a frame for an unshifted id, or null for ids below 1 or when tiles cannot be loaded.
     */
    public final PixmapTexture loadFrame(short s) {
        int i;
        boolean z;
        byte b = 0;
        if (s < 1) {
            return null;
        }
        if (this.frames == null) {
            // Only ids 585 and 586 load by the current season. All other ids use season 0.
            if (s == 585 || s == 586) {
                b = RegionState.instance.currentSeason();
            }
            this.frames = TileResolver.INSTANCE.loadTiles(b, s, false);
            if (IdRemap.remapSpecial(b, s) > 0) {
                z = true;
            } else {
                z = false;
            }
            this.animated = z;
            // A failed load leaves frames null, so the next call tries again.
            if (this.frames == null) {
                return null;
            }
        }
        byte b2 = this.entity.info.state;
        byte fC = (byte) this.rng.currentFrame();
        // The frame depends on the entity's state byte and the cycler's current frame.
        int frameIndex = TileResolver.INSTANCE.pickFrame(s, (byte) 0, b2, fC, this.animated, false, false);
        CachedTexture[] cachedTextureArr = this.frames;
        // An index past the end steps back by 2. For example, with 8 tiles, index 8 becomes 6 and
        // index 9 becomes 7.
        if (frameIndex >= cachedTextureArr.length) {
            i = frameIndex - 2;
        } else {
            i = frameIndex;
        }
        return cachedTextureArr[i].textureSource;
    }
}
