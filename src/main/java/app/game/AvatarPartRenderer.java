package app.game;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Draws avatars out of their parts (Game2.renderer): the body sprites (BodySlot.parts, one per
 * body kind) and the part each slot wears, in a colour mode (ErrorMode), a body frame and a layer.
 * A part's AvatarPartCache holds, per body frame, one image per layer it has: layers 3 to 5 lie
 * behind the body and 0 to 2 before it; layers 0 and 3 get the slot's colour as a copy drawn over
 * the plain image, 1 and 4 are drawn in the colour, 2 and 5 stay as they are. The images are made
 * into textures from the parts file (painted) the first time a cache is read.
 */
public final class AvatarPartRenderer implements PendingFlush {
    /** Layers of the first pass (before the body is drawn) and of the second. */
    public static final byte[] frontVariants = {3, 4, 5};
    public static final byte[] backVariants = {0, 1, 2};
    /** The slots whose parts getHatRegions gives, in its order. */
    public static final BodySlot[] layerSlots = {BodySlot.HAIR, BodySlot.HAT};
    /** Hair and hat regions per layer of the pass being drawn (AvatarRenderer2 clears it per draw). */
    public static final TextureRegion[][] regionCache = new TextureRegion[frontVariants.length][];
    /** The mount's sprite id (data/sprites/mounts/id); the tree names none, so 0: no mount. */
    public static short MOUNT_ITEM = 0;
    /** Slots in drawing order, back to front, within one pass. */
    public static final BodySlot[] ORDER = {BodySlot.FISHING_ROD, BodySlot.BIKE, BodySlot.FOOTWEAR, BodySlot.LEGGINGS,
            BodySlot.GLOVES, BodySlot.TOP, BodySlot.BACK, BodySlot.FACIAL_HAIR, BodySlot.EYES, BodySlot.HAIR, BodySlot.HAT};
    /** Scale of a pixel in the 3D scene: a plain sprite's scale, at the three quarters the avatar is drawn at in 2D. */
    public static final float SCALE_3D = 0.0115F * 0.75F;

    /** The body of the last parts file read (PackedDataReader), which the part descriptors point into. */
    public ByteBuffer partsData;
    /** Map cells by source and slot, as each tile map is read. */
    public final HashMap<Integer, short[]> mapCells = new HashMap<>();

    public static AvatarPartRenderer getInstance() {
        return Game2.renderer;
    }

    public final void storeCells(byte source, short slot, short[] cells) {
        this.mapCells.put(source << 16 | slot & 0xFFFF, cells);
    }

    // ---- part lookups ----

    /**
     * The image of the slot's part itemId for body frame and layer, or null (no such part, frame
     * or layer). With a cooldown the part's animation runs on the time since its skill was used,
     * looping or once.
     */
    public static TextureRegion getPartRegion(ErrorMode mode, BodySlot slot, short itemId, byte frame, byte layer,
                                              boolean loop, SkillCooldown cooldown) {
        AvatarPartSprite part = slot.getPart(itemId);
        if (part == null) {
            return null;
        }
        AvatarPartCache cache = cooldown == null ? part.getFrame(mode)
                : part.getFrameAt(mode, loop, cooldown.cooldownMs / 1000.0F);
        if (cache == null || frame < 0 || frame >= cache.buffers.length) {
            return null;
        }
        FrameBuffers images = cache.buffers[frame];
        for (byte k = 0; k < images.count; k++) {
            if (images.descriptors[k] != null && images.descriptors[k].kind == layer) {
                return cache.getRegion(k, frame);
            }
        }
        return null;
    }

    /** The hair and the hat worn over it (index 0 and 1) for frame and layer. */
    public final TextureRegion[] getHatRegions(ErrorMode mode, short hairId, short hatId, byte frame, byte layer,
                                               boolean loop, SkillCooldown cooldown) {
        return new TextureRegion[]{getPartRegion(mode, BodySlot.HAIR, hairId, frame, layer, loop, null),
                getPartRegion(mode, BodySlot.HAT, hatId, frame, layer, loop, cooldown)};
    }

    public final TextureRegion[] buildRegions(ErrorMode mode, short hairId, short hatId, byte frame, byte layer,
                                              boolean loop, SkillCooldown cooldown) {
        return getHatRegions(mode, hairId, hatId, frame, layer, loop, cooldown);
    }

    /** The body of kind body (a negative kind, the black one, draws kind 0) in frame, or null. */
    public final TextureRegion getBodyRegion(ErrorMode mode, byte body, int frame) {
        int kind = Math.max(body, 0);
        if (kind >= BodySlot.parts.length || BodySlot.parts[kind] == null) {
            return null;
        }
        AvatarPartCache cache = BodySlot.parts[kind].getFrame(mode);
        return cache == null || frame < 0 ? null : cache.getRegion((byte) 0, (byte) frame);
    }

    public final TextureRegion findRegion(ErrorMode mode, byte body, byte frame) {
        return getBodyRegion(mode, body, frame);
    }

    /** The look's body as a trainer's battle models; a body not loaded gives one blank model. */
    public final AnimatedSprite3[] createModels(Appearance look) {
        // One model: the body's first frame (its standing pose) in the plain colour mode.
        TextureRegion body = getBodyRegion(ErrorMode.IGNORE, look.getBody().getTintMode(), 0);
        return new AnimatedSprite3[] {body != null ? new AnimatedSprite3(body) : new AnimatedSprite3()};
    }

    // ---- painting ----

    @Override
    public final void flush(AvatarPartSprite part, ErrorMode mode, boolean all) {
        paint(part, mode, 0, null, all);
    }

    /**
     * Makes the textures of part's images in mode: of animation frame pose, or with all of every
     * frame from pose on. data is the parts-file body the descriptors point into (null: partsData).
     * An entry stored inline is an image file (read by libGDX's Pixmap: PNG, JPEG or BMP); a
     * flipped entry mirrors the entry it names (animation frame, body frame, index).
     */
    public final void paint(AvatarPartSprite part, ErrorMode mode, int pose, ByteBuffer data, boolean all) {
        ByteBuffer source = data != null ? data : this.partsData;
        int last = all ? part.frames.length : Math.min(pose + 1, part.frames.length);
        for (int p = pose; p < last; p++) {
            AvatarPartCache cache = part.frames[p][mode.code];
            if (cache == null) {
                continue;
            }
            cache.pendingFlush = null;
            for (FrameBuffers images : cache.buffers) {
                for (int k = 0; k < images.count; k++) {
                    Descriptor2 entry = images.descriptors[k];
                    if (images.regions[k] == null && entry != null) {
                        Pixmap pixmap = entry.flagged ? mirror(decode(
                                part.frames[entry.level][mode.code].buffers[entry.timeout].descriptors[entry.delay], source))
                                : decode(entry, source);
                        Texture texture = new Texture(pixmap);
                        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
                        pixmap.dispose();
                        images.regions[k] = new TextureRegion(texture);
                    }
                }
            }
        }
    }

    public static Pixmap decode(Descriptor2 entry, ByteBuffer data) {
        byte[] bytes = new byte[entry.size];
        ByteBuffer view = data.duplicate();
        view.position(entry.count);
        view.get(bytes);
        return new Pixmap(bytes, 0, bytes.length);
    }

    /** A left-right mirrored copy of pixmap, which is disposed. */
    public static Pixmap mirror(Pixmap pixmap) {
        int width = pixmap.getWidth();
        Pixmap mirrored = new Pixmap(width, pixmap.getHeight(), pixmap.getFormat());
        mirrored.setBlending(Pixmap.Blending.None);
        for (int y = 0; y < pixmap.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                mirrored.drawPixel(width - 1 - x, y, pixmap.getPixel(x, y));
            }
        }
        pixmap.dispose();
        return mirrored;
    }

    // ---- drawing on the 2D map ----

    /**
     * Draws a part at three quarters size, mirrored when flipped. With a palette a tintable part is
     * drawn in the palette's colour: as a copy over the plain image (overlay, at the palette's
     * strength) or on its own.
     */
    public static void drawPart(FlippedBatch batch, TextureRegion region, BodySlot slot, short itemId, Palette palette,
                                float x, float y, boolean flipped, boolean overlay, float alpha) {
        if (region == null) {
            return;
        }
        float saved = batch.getPackedColor();
        boolean tinted = palette != null && slot.isTintable(itemId);
        if (!tinted || overlay) {
            batch.setColor(1.0F, 1.0F, 1.0F, alpha);
            draw(batch, region, x, y, flipped);
        }
        if (tinted) {
            Frame colour = palette.baseColor;
            float strength = overlay ? Math.min(palette.threshold * 2, 255) / 255.0F : 1.0F;
            batch.setColor(colour.getRedFloat(), colour.getGreenFloat(), colour.getBlueFloat(), alpha * strength);
            draw(batch, region, x, y, flipped);
        }
        batch.setPackedColor(saved);
    }

    private static void draw(FlippedBatch batch, TextureRegion region, float x, float y, boolean flipped) {
        batch.drawTransformed(region, x + (flipped ? region.regionWidth * 0.75F : 0.0F), y, 0.0F, 0.0F,
                flipped ? -region.regionWidth : region.regionWidth, region.regionHeight, 0.75F, 0.75F, 0.0F);
    }

    /** Draws the part entity wears in slot, the layers of the first pass or of the second. */
    public static void drawSlot(FlippedBatch batch, NamedEntity entity, BodySlot slot, byte frame, float x, float y,
                                boolean flipped, boolean firstPass) {
        short itemId = entity.appearance.getSlotItem(slot);
        Palette palette = entity.appearance.paletteFor(slot);
        SkillCooldown cooldown = entity.appearance.cooldowns[slot.index];
        for (byte layer : firstPass ? frontVariants : backVariants) {
            TextureRegion region = getPartRegion(ErrorMode.IGNORE, slot, itemId, frame, layer, false, cooldown);
            drawPart(batch, region, slot, itemId, layer == 2 || layer == 5 ? null : palette, x, y, flipped,
                    layer != 1 && layer != 4, 1.0F);
        }
    }

    /**
     * Draws a ridden slot (the bike) seen from the side, behind the body or before it: its own
     * part on layer 2 or 0, with part 13 of the slot on layer 0 behind it on frames 18, 20 to 22, 25
     * and 26, before it on the others.
     */
    public static void drawMount(FlippedBatch batch, NamedEntity entity, BodySlot slot, byte frame, float x, float y,
                                 boolean flipped, boolean front) {
        boolean extraInFront = frame != 18 && frame != 20 && frame != 21 && frame != 22 && frame != 25 && frame != 26;
        Palette palette = entity.appearance.paletteFor(slot);
        if (!front && !extraInFront) {
            drawPart(batch, getPartRegion(ErrorMode.IGNORE, slot, (short) 13, frame, (byte) 0, false, null), slot,
                    (short) 13, palette, x, y, flipped, true, 1.0F);
        }
        short itemId = entity.appearance.getSlotItem(slot);
        byte layer = front ? (byte) 0 : (byte) 2;
        drawPart(batch, getPartRegion(ErrorMode.IGNORE, slot, itemId, frame, layer, false, null), slot, itemId,
                front ? palette : null, x, y, flipped, true, 1.0F);
        if (front && extraInFront) {
            drawPart(batch, getPartRegion(ErrorMode.IGNORE, slot, (short) 13, frame, (byte) 0, false, null), slot,
                    (short) 13, palette, x, y, flipped, true, 1.0F);
        }
    }

    // ---- drawing in a 3D scene ----

    /**
     * Draws entity's avatar as sprites facing face (with up as up) at base: the layers behind the
     * body, the body, the layers before it, one sprite a pixel nearer each. The sprites are kept in
     * sprites by layer and slot (the body after the slots). The frame is shifted as on the 2D map:
     * by 27 for a movable or invulnerable entity, else by 18 for a locked one. ready draws only a
     * dark silhouette of the body.
     */
    public final void renderBody(Renderer renderer, PlaceholderHandler environment, NamedEntity entity,
                                 RectActor[][] sprites, byte frame, Vector3 base, Vector3 face, Vector3 up,
                                 boolean flipped, boolean ready) {
        render(renderer, environment, entity, sprites, frame, null, base, face, up, flipped, ready);
    }

    public final void drawScene(Renderer renderer, PlaceholderHandler environment, NamedEntity entity,
                                RectActor[][] sprites, byte frame, Vector3 base, Vector3 face, Vector3 up,
                                boolean flipped, boolean ready) {
        renderBody(renderer, environment, entity, sprites, frame, base, face, up, flipped, ready);
    }

    /** As renderBody, placed by matrix (a held pose) instead of facing a point. */
    public final void renderWithMatrix(Renderer renderer, PlaceholderHandler environment, NamedEntity entity,
                                       RectActor[][] sprites, byte frame, Matrix4 matrix, boolean flipped, boolean ready) {
        render(renderer, environment, entity, sprites, frame, matrix, null, null, null, flipped, ready);
    }

    private void render(Renderer renderer, PlaceholderHandler environment, NamedEntity entity, RectActor[][] sprites,
                        byte frame, Matrix4 matrix, Vector3 base, Vector3 face, Vector3 up, boolean flipped, boolean ready) {
        byte bodyFrame = frame;
        if (entity.isMovable() || entity.isInvulnerable()) {
            bodyFrame = (byte) (bodyFrame + 27);
        } else if (entity.isLocked()) {
            bodyFrame = (byte) (bodyFrame + 18);
        }
        int order = 0;
        short top = entity.appearance.getSlotItem(BodySlot.TOP);
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1 || ready) {
                TextureRegion body = getBodyRegion(ErrorMode.IGNORE, entity.appearance.getBody().getTintMode(), bodyFrame);
                RectActor sprite = place(sprites, 0, BodySlot.ALL.length, body, matrix, base, face, up, flipped, order++);
                if (sprite != null) {
                    sprite.setColorRgba(ready ? 0.0F : 1.0F, ready ? 0.0F : 1.0F, ready ? 0.0F : 1.0F, ready ? 0.25F : 1.0F);
                    renderer.render(sprite, environment);
                }
                if (ready) {
                    return;
                }
            }
            for (byte layer : pass == 0 ? frontVariants : backVariants) {
                for (BodySlot slot : ORDER) {
                    if (slot == BodySlot.FOOTWEAR && !BodySlot.TOP.showsFootwear(top)
                            || slot == BodySlot.LEGGINGS && !BodySlot.TOP.showsLeggings(top)) {
                        continue;
                    }
                    short itemId = entity.appearance.getSlotItem(slot);
                    TextureRegion region = getPartRegion(ErrorMode.IGNORE, slot, itemId, bodyFrame, layer, false,
                            entity.appearance.cooldowns[slot.index]);
                    RectActor sprite = place(sprites, layer, slot.index, region, matrix, base, face, up, flipped, order);
                    if (sprite == null) {
                        continue;
                    }
                    order++;
                    Palette palette = entity.appearance.paletteFor(slot);
                    if (layer != 2 && layer != 5 && palette != null && slot.isTintable(itemId)) {
                        Frame colour = palette.baseColor;
                        sprite.setColorRgba(colour.getRedFloat(), colour.getGreenFloat(), colour.getBlueFloat(), 1.0F);
                    } else {
                        sprite.setColorRgba(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                    renderer.render(sprite, environment);
                }
            }
        }
    }

    /** The sprite of sprites[row][column] showing region, placed; null for no region. */
    private static RectActor place(RectActor[][] sprites, int row, int column, TextureRegion region, Matrix4 matrix,
                                   Vector3 base, Vector3 face, Vector3 up, boolean flipped, int order) {
        if (region == null) {
            return null;
        }
        RectActor sprite = sprites[row][column];
        if (sprite == null || sprite.width != region.regionWidth || sprite.height != region.regionHeight) {
            sprite = sprites[row][column] = RectActor.ofSize(region.regionWidth, region.regionHeight, region);
            sprite.setUniformScale(SCALE_3D);
        }
        sprite.setFilled(Screen.paused);
        sprite.setBounds(region, flipped);
        if (matrix != null) {
            sprite.transform.set(matrix).scale(SCALE_3D, SCALE_3D, SCALE_3D);
            sprite.dirty = true;
        } else {
            sprite.setPosition(base);
            sprite.setEndpoints(face, up);
        }
        sprite.transform.translate(0.0F, 0.0F, order);
        return sprite;
    }
}
