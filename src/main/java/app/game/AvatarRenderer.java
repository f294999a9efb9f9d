/*
 * Draws a layered character avatar into the `origin` widget: a body sprite plus one sprite pair
 * per body slot, scaled by `scale` and offset from the widget's position. Each slot's item id and
 * tint come from the same lookup chain: per-slot overrides in `slotIds`/`slotTints` first, then
 * `model`, then `sourceData`, and otherwise "none" (-1) or white. `drawFrame` sets the slot order
 * over two passes, `drawSlot` expands a slot into its layers (the hat brings the hair with it),
 * and `drawPart` puts each sprite on screen. `layoutBody` draws three animated frames in a row or
 * column. `lastTick` makes sure the shared `wearables` timers advance once per
 * `FrameClock.frameTime`, whichever draw method runs first.
 */
package app.game;


import java.util.Arrays;

public class AvatarRenderer {

    /**
     * Widget whose `state`, `x` and `y` are the base for every draw; the x/y passed to draw
     * methods are added to `origin.x`/`origin.y`.
     */
    public Widget origin;
    /**
     * Second source for item ids and palettes, consulted after the per-slot overrides.
     */
    public NamedEntity model;
    /**
     * Third source, consulted only when `model` is null; it is indexed by each slot's
     * `sourceIndex` into `slots` for ids and into `buffer` for tints.
     */
    public Slot sourceData;
    /**
     * Frame numbers for which a back or bike item that draws in front may be moved in front of the
     * body in `drawFrame`.
     */
    public final IntHashSet validBodyIds;
    /**
     * Passed to every body-region lookup; -1 forces the body and every part to draw black.
     */
    public byte tintMode;
    public int offsetX;
    public int offsetY;
    /**
     * Multiplies each sprite's `minValue`/`maxValue` when drawing; the constructors start it at 3.
     */
    public int scale;
    /**
     * Per-slot item override indexed by `BodySlot.index`; -1 means fall through to
     * `model`/`sourceData`.
     */
    public short[] slotIds;
    /**
     * Per-slot tint override: -1 falls through, -2 cycles all palettes, and any other value is a
     * palette id.
     */
    public byte[] slotTints;
    /**
     * Slot that `setOverlayTint` recolours; when it is `BIKE`, `layoutBody` uses its later frame
     * rows.
     */
    public BodySlot overlaySlot;
    public ErrorMode profile;
    /**
     * Indexed by `slot.index` for hat regions; each entry's `cooldownMs` grows by
     * `FrameClock.lastTime` once per frame tick.
     */
    public SkillCooldown[] wearables;
    /**
     * Starts at -1 so the first draw always advances the `wearables` timers.
     */
    public long lastTick;
    public boolean hidden;
    /**
     * `currentFrame()` indexes four-entry frame tables in `layoutBody`, so it must stay within
     * 0..3.
     */
    public final FrameCycler random;
    /**
     * 1 spaces `layoutBody` cells horizontally; any other value stacks them vertically.
     */
    public byte layerMode;

    /**
     * The slot arrays are filled with -1 before the early returns, so the overrides are always
     * unset even when no entity can be found.
     */
    public AvatarRenderer(Widget widget, NamedEntity entity) {
        this.scale = 3;
        this.offsetX = 0;
        this.offsetY = 0;
        this.random = new FrameCycler(4, 160);
        this.profile = ErrorMode.IGNORE;
        this.layerMode = 1;
        this.overlaySlot = null;
        this.hidden = false;
        this.slotIds = new short[BodySlot.ALL.length];
        this.slotTints = new byte[BodySlot.ALL.length];
        this.validBodyIds = new IntHashSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.wearables = SkillCooldown.createAll();
        this.lastTick = -1L;
        this.origin = widget;
        for (BodySlot slot : BodySlot.ALL) {
            this.slotIds[slot.index] = (short) -1;
            this.slotTints[slot.index] = -1;
        }
        // A null entity falls back to the registry's primary unit; with no registry, `model` stays
        // null and `tintMode` stays 0.
        if (entity == null) {
            UnitRegistry dl = Game2.unitRegistry;
            if (dl == null) {
                return;
            }
            entity = dl.getPrimary();
        }
        this.model = entity;
        if (entity == null) {
            return;
        }
        this.tintMode = entity.getAppearance().getBody().getTintMode();
    }

    /**
     * Builds from stored slot data when `source` is set, taking `tintMode` from its kind and
     * leaving `model` null so that `getItemId`/`getTint` read from `source`.
     */
    public AvatarRenderer(Widget widget, Slot source) {
        this.scale = 3;
        this.offsetX = 0;
        this.offsetY = 0;
        this.random = new FrameCycler(4, 160);
        this.profile = ErrorMode.IGNORE;
        this.layerMode = 1;
        this.overlaySlot = null;
        this.hidden = false;
        this.slotIds = new short[BodySlot.ALL.length];
        this.slotTints = new byte[BodySlot.ALL.length];
        this.validBodyIds = new IntHashSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.wearables = SkillCooldown.createAll();
        this.lastTick = -1L;
        this.origin = widget;
        this.sourceData = source;
        if (source == null) {
            NamedEntity primary = Game2.unitRegistry.getPrimary();
            this.model = primary;
            this.tintMode = (primary == null) ? 0 : primary.getAppearance().getBody().getTintMode();
        } else {
            this.tintMode = source.getKind();
            this.model = null;
        }
        for (BodySlot slot : BodySlot.ALL) {
            this.slotIds[slot.index] = (short) -1;
            this.slotTints[slot.index] = -1;
        }
    }

    /**
     * With no model or source, only explicit slot overrides produce items or tints.
     */
    public AvatarRenderer(Widget widget, byte tintMode) {
        this.scale = 3;
        this.offsetX = 0;
        this.offsetY = 0;
        this.random = new FrameCycler(4, 160);
        this.profile = ErrorMode.IGNORE;
        this.layerMode = 1;
        this.overlaySlot = null;
        this.hidden = false;
        this.slotIds = new short[BodySlot.ALL.length];
        this.slotTints = new byte[BodySlot.ALL.length];
        this.validBodyIds = new IntHashSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.wearables = SkillCooldown.createAll();
        this.lastTick = -1L;
        this.origin = widget;
        this.tintMode = tintMode;
        for (BodySlot slot : BodySlot.ALL) {
            this.slotIds[slot.index] = (short) -1;
            this.slotTints[slot.index] = -1;
        }
    }

    /**
     * `tintMode` stays 0 and items come only from the overrides set later.
     */
    public AvatarRenderer(Widget widget) {
        this.scale = 3;
        this.offsetX = 0;
        this.offsetY = 0;
        this.random = new FrameCycler(4, 160);
        this.profile = ErrorMode.IGNORE;
        this.layerMode = 1;
        this.overlaySlot = null;
        this.hidden = false;
        this.slotIds = new short[BodySlot.ALL.length];
        this.slotTints = new byte[BodySlot.ALL.length];
        this.validBodyIds = new IntHashSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.wearables = SkillCooldown.createAll();
        this.lastTick = -1L;
        this.origin = widget;
        for (BodySlot slot : BodySlot.ALL) {
            this.slotIds[slot.index] = (short) -1;
            this.slotTints[slot.index] = -1;
        }
    }

    /**
     * Pre-selects item `s` in `slot` and makes it the overlay slot, so a later `setOverlayTint`
     * colours that slot; a null slot leaves no override.
     */
    public AvatarRenderer(ColorPickerDialog colorPickerDialog, NamedEntity entity, BodySlot slot, short s) {
        this(colorPickerDialog, entity);
        this.overlaySlot = slot;
        if (slot != null) {
            this.slotIds[slot.index] = s;
        }
    }

    /**
     * Packs a palette's base RGB and twice its threshold into a `Frame`, with each value narrowed
     * to a byte; for example, a threshold of 100 gives 200, which is stored as (byte) -56.
     */
    public static Frame colorOf(byte b) {
        Palette paintColor = Palette.fromId(b);
        return new Frame((byte) paintColor.baseColor.getRed(), (byte) paintColor.baseColor.getGreen(), (byte) paintColor.baseColor.getBlue(), (byte) (paintColor.threshold * 2));
    }

    /**
     * On the first pass a non-hat slot draws layers 3 then 5, and on the second pass layers 0 then
     * 2. `drawPart` tints only layers 0 and 3. Item ids are re-read for each layer.
     */
    public final void drawSlot(BodySlot slot, byte frame, int x, int y, boolean firstPass) {
        if (slot != BodySlot.HAT) {
            byte layer = firstPass ? (byte) 3 : (byte) 0;
            ErrorMode profile = this.profile;
            short itemId = getItemId(slot);
            drawPart(slot, AvatarPartRenderer.getPartRegion(profile, slot, itemId, frame, layer, true, null), x, y, layer);
            byte layer2 = firstPass ? (byte) 5 : (byte) 2;
            ErrorMode profile2 = this.profile;
            short itemId2 = getItemId(slot);
            drawPart(slot, AvatarPartRenderer.getPartRegion(profile2, slot, itemId2, frame, layer2, true, null), x, y, layer2);
            return;
        }
        // The hat is drawn together with the hair underneath it.
        BodySlot hair = BodySlot.HAIR;
        short hairId = getItemId(hair);
        short hatId = getItemId(slot);
        // With the hat hidden or empty, only the hair is drawn; the recursion ends because `HAIR`
        // is not `HAT`.
        if (this.hidden || hatId == -1) {
            drawSlot(hair, frame, x, y, firstPass);
            return;
        }
        AvatarPartRenderer renderer = Game2.renderer;
        ErrorMode profile3 = this.profile;
        byte layer = firstPass ? (byte) 3 : (byte) 0;
        SkillCooldown[] cooldowns = this.wearables;
        // Hat region arrays hold the hair sprite in [0] and the hat sprite in [1]; the hair is
        // drawn with the hair slot's tint and the hat with its own.
        TextureRegion[] regions = renderer.getHatRegions(profile3, hairId, hatId, frame, layer, true, cooldowns[slot.index]);
        TextureRegion[] regions2 = Game2.renderer.getHatRegions(this.profile, hairId, hatId, frame, firstPass ? (byte) 5 : (byte) 2, true, cooldowns[slot.index]);
        if (regions != null && regions[0] != null) {
            drawPart(hair, regions[0], x, y, firstPass ? (byte) 3 : (byte) 0);
        }
        if (regions2 != null && regions2[0] != null) {
            drawPart(hair, regions2[0], x, y, firstPass ? (byte) 5 : (byte) 2);
        }
        if (regions != null && regions[1] != null) {
            drawPart(slot, regions[1], x, y, firstPass ? (byte) 3 : (byte) 0);
        }
        if (regions2 == null || regions2[1] == null) {
            return;
        }
        drawPart(slot, regions2[1], x, y, firstPass ? (byte) 5 : (byte) 2);
    }

    /**
     * Draws a slot in two parts, with the item-13 region placed on a fixed side of the slot's own
     * sprite. For frames 18, 20, 21, 22, 25 and 26, `withOverlay` is false, so on the back call
     * (`front` false) the item-13 region is drawn beneath. For other frames, on the front call, it
     * is drawn on top. For example, frame 19 with `front` true draws the main part at layer 0 and
     * then the item-13 region over it.
     */
    public final void drawSideSlot(BodySlot slot, byte frame, int x, int y, boolean front) {
        boolean withOverlay;
        switch (frame) {
            case 18:
            case 20:
            case 21:
            case 22:
            case 25:
            case 26:
                withOverlay = false;
                break;
            case 19:
            case 23:
            case 24:
            default:
                withOverlay = true;
                break;
        }
        if (!front && withOverlay == front) {
            drawPart(slot, AvatarPartRenderer.getPartRegion(this.profile, slot, (short) 13, frame, (byte) 0, true, null), x, y, (byte) 0);
        }
        // The back call uses layer 2, which `drawPart` draws untinted.
        byte layer = front ? (byte) 0 : (byte) 2;
        ErrorMode profile2 = this.profile;
        short itemId = getItemId(slot);
        drawPart(slot, AvatarPartRenderer.getPartRegion(profile2, slot, itemId, frame, layer, true, null), x, y, layer);
        if (front && withOverlay == front) {
            drawPart(slot, AvatarPartRenderer.getPartRegion(this.profile, slot, (short) 13, frame, (byte) 0, true, null), x, y, (byte) 0);
        }
    }

    /**
     * Draws the untinted region first, then, for layers other than 2 and 5, a second copy tinted
     * by `getTint`. Both copies go at the origin plus x/y, sized `minValue*scale` by
     * `maxValue*scale`.
     */
    public final void drawPart(BodySlot slot, TextureRegion region, int x, int y, byte layer) {
        if (region == null) {
            return;
        }
        TextureWidget sprite = SpriteFactory.createSprite(region);
        TextureWidget tinted = sprite;
        TextureWidget base = sprite;
        sprite.drawRegion(this.origin.state, this.origin.x + x, this.origin.y + y, base.minValue * this.scale, base.maxValue * this.scale);
        // Layers 2 and 5 are drawn without a tinted copy on top.
        if (layer == 2 || layer == 5) {
            return;
        }
        Frame tint = getTint(slot);
        // A white tint leaves `tinted` as the original sprite, so the same region is simply drawn
        // twice.
        if (tint != Frame.WHITE) {
            tinted = (TextureWidget) tinted.withColor(tint);
        }
        TextureWidget drawn = tinted;
        TimedFlagMap map = this.origin.state;
        int left = this.origin.x + x;
        int top = this.origin.y + y;
        int scale = this.scale;
        drawn.drawRegion(map, left, top, drawn.minValue * scale, drawn.maxValue * scale);
    }

    public final void setScale(int scale) {
        this.scale = scale;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Stores `b` as the tint of `overlaySlot`; does nothing when no overlay slot is set. Passing
     * -2 makes that slot cycle through palettes.
     */
    public final void setOverlayTint(byte b) {
        colorOf(b);
        BodySlot slot = this.overlaySlot;
        if (slot == null) {
            return;
        }
        this.slotTints[slot.index] = b;
    }

    public final void setVariant(byte b) {
        this.setOverlayTint(b);
    }

    public final void apply(byte b) {
        this.setOverlayTint(b);
    }

    /**
     * Item lookup order: slot override, then `model` appearance, then `sourceData`; -1 means no
     * item. For example, with `slotIds[HAT]` = -1, no model and a source whose HAT entry is 7, the
     * result is 7.
     */
    public short getItemId(BodySlot slot) {
        short s = this.slotIds[slot.index];
        if (s != -1) {
            return s;
        }
        NamedEntity entity = this.model;
        if (entity != null) {
            return entity.appearance.getItemId(slot);
        }
        Slot source = this.sourceData;
        if (source != null) {
            byte sourceIndex = slot.sourceIndex;
            // A `sourceIndex` of -1 means the slot has no entry in the source data.
            return sourceIndex == -1 ? (short) -1 : source.slots[sourceIndex];
        }
        return (short) -1;
    }

    /**
     * Tint lookup order: black for the whole avatar when `tintMode` is -1; white for untintable
     * items; then the slot override (-2 cycling, others a palette id), the model's palette, the
     * source buffer, and finally white.
     */
    public Frame getTint(BodySlot slot) {
        if (this.tintMode == -1) {
            return Frame.BLACK;
        }
        if (!slot.isTintable(getItemId(slot))) {
            return Frame.WHITE;
        }
        byte tint = this.slotTints[slot.index];
        if (tint == -2) {
            // Cycles through all palettes over time.
            Palette[] palettes = Palette.PALETTES;
            // The palette index is (ms/150) modulo the palette count, so each palette shows for
            // 150 ms; with 8 palettes, a full cycle takes 1200 ms.
            return colorOf(palettes[(int) ((System.currentTimeMillis() / 150) % palettes.length)].paletteId);
        }
        if (tint != -1) {
            return colorOf(tint);
        }
        NamedEntity entity = this.model;
        if (entity != null) {
            Palette palette = entity.appearance.getPalette(slot);
            return new Frame((byte) palette.baseColor.getRed(), (byte) palette.baseColor.getGreen(), (byte) palette.baseColor.getBlue(), (byte) (palette.threshold * 2));
        }
        Slot source = this.sourceData;
        if (source != null) {
            byte sourceIndex = slot.sourceIndex;
            return colorOf(sourceIndex == -1 ? (byte) -1 : source.buffer[sourceIndex]);
        }
        return Frame.WHITE;
    }

    /**
     * Sets item and tint together and makes `slot` the overlay slot that `setOverlayTint` and
     * `layoutBody` read.
     */
    public final void setSlot(short s, byte b, BodySlot slot) {
        this.slotIds[slot.index] = s;
        this.slotTints[slot.index] = b;
        this.overlaySlot = slot;
    }

    public final void applyPalette(short s, byte b, BodySlot slot) {
        this.setSlot(s, b, slot);
    }

    public final void setPart(short s, byte b, BodySlot slot) {
        this.setSlot(s, b, slot);
    }

    public final void applyPart(short s, byte b, BodySlot slot) {
        this.setSlot(s, b, slot);
    }

    public final void setItemPreview(short s, byte b, BodySlot slot) {
        this.setSlot(s, b, slot);
    }

    /**
     * Draws three frames, each 84 units apart along x (`layerMode` 1) or y, starting at the
     * offsets; for example, `offsetX` -17 gives x = -17, 67 and 151. Rows 0..2 are used normally,
     * and rows 6..8 when the overlay slot is `BIKE`.
     */
    public final void layoutBody() {
        for (int i = 0; i < 3; i++) {
            int x = this.offsetX;
            int y = this.offsetY;
            if (this.layerMode == 1) {
                x = (i * 84) + this.offsetX;
            } else {
                y = (i * 84) + this.offsetY;
            }
            int row = i;
            if (this.overlaySlot == BodySlot.BIKE) {
                row += 6;
            }
            switch (row) {
                case 0:
                    // Each table alternates a base frame with two others, so the cycler's four
                    // steps give base, variant, base, variant.
                    drawFrame(new byte[]{0, 3, 0, 4}[this.random.currentFrame()], x, y);
                    break;
                case 1:
                    drawFrame(new byte[]{1, 5, 1, 6}[this.random.currentFrame()], x, y);
                    break;
                case 2:
                    drawFrame(new byte[]{2, 7, 2, 8}[this.random.currentFrame()], x, y);
                    break;
                case 3:
                    drawFrame(new byte[]{9, 10, 9, 11}[this.random.currentFrame()], x, y);
                    break;
                case 4:
                    drawFrame(new byte[]{12, 13, 12, 14}[this.random.currentFrame()], x, y);
                    break;
                case 5:
                    drawFrame(new byte[]{15, 16, 15, 17}[this.random.currentFrame()], x, y);
                    break;
                case 6:
                    drawFrame(new byte[]{18, 21, 18, 22}[this.random.currentFrame()], x, y);
                    break;
                case 7:
                    drawFrame(new byte[]{19, 23, 19, 24}[this.random.currentFrame()], x, y);
                    break;
                case 8:
                    drawFrame(new byte[]{20, 25, 20, 26}[this.random.currentFrame()], x, y);
                    break;
                default:
                    drawFrame(new byte[]{0, 3, 0, 4}[this.random.currentFrame()], x, y);
                    break;
            }
        }
    }

    public final void drawFrame(int frame, int x, int y) {
        this.drawFrame((byte) frame, x, y);
    }

    /**
     * Collapses bike frames 18..26 to body frames 18..20 when the bike id is 12 or 2. It then runs
     * two passes over the slots: pass 0 draws layers 3/5, and pass 1 draws the body and then
     * layers 0/2. Bike 12 is drawn separately as back and front halves around everything else.
     */
    public final void drawFrame(byte frame, int x, int y) {
        byte bodyFrame;
        if (this.lastTick != FrameClock.frameTime) {
            this.lastTick = FrameClock.frameTime;
            for (SkillCooldown skillCooldown : this.wearables) {
                skillCooldown.cooldownMs = (int) (skillCooldown.cooldownMs + FrameClock.lastTime);
            }
        }
        BodySlot back = BodySlot.BACK;
        short backId = getItemId(back);
        BodySlot bike = BodySlot.BIKE;
        short bikeId = getItemId(bike);
        // The back or bike moves in front only if an item is set, the item reports `drawsInFront`,
        // and the frame is listed in `validBodyIds`.
        boolean backInFront = backId != -1 && back.drawsInFront(backId) && this.validBodyIds.contains(frame);
        boolean bikeInFront = bikeId != -1 && bike.drawsInFront(bikeId) && this.validBodyIds.contains(frame);
        // For example, bike 12 with frame 23 gives `bodyFrame` 19. The back half of the bike is
        // drawn here, it is skipped inside the passes, and its front half is drawn after them.
        if ((bikeId == 12 || bikeId == 2) && frame >= 18 && frame <= 26) {
            if (bikeId == 12) {
                drawSideSlot(bike, frame, x, y, false);
            }
            switch (frame) {
                case 18:
                case 21:
                case 22:
                    bodyFrame = 18;
                    break;
                case 19:
                case 23:
                case 24:
                    bodyFrame = 19;
                    break;
                case 20:
                case 25:
                case 26:
                default:
                    bodyFrame = 20;
                    break;
            }
        } else {
            bodyFrame = frame;
        }
        // Two passes over the same layers; the body is drawn before the second one.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) {
                TextureWidget body = SpriteFactory.createSprite(Game2.renderer.getBodyRegion(this.profile, this.tintMode, bodyFrame));
                TextureWidget tinted = body;
                if (body != null) {
                    if (this.tintMode == -1) {
                        tinted = (TextureWidget) tinted.withColor(Frame.BLACK);
                    }
                    TextureWidget sized = tinted;
                    tinted.drawRegion(this.origin.state, this.origin.x + x, this.origin.y + y, sized.minValue * this.scale, sized.maxValue * this.scale);
                }
            }
            // Bike calls use the raw `frame`, while every other slot uses `bodyFrame`.
            drawSlot(BodySlot.FISHING_ROD, bodyFrame, x, y, pass == 0);
            if (!bikeInFront && bikeId != 12) {
                drawSlot(BodySlot.BIKE, frame, x, y, pass == 0);
            }
            BodySlot top = BodySlot.TOP;
            if (top.showsFootwear(getItemId(top))) {
                drawSlot(BodySlot.FOOTWEAR, bodyFrame, x, y, pass == 0);
            }
            if (top.showsLeggings(getItemId(top))) {
                drawSlot(BodySlot.LEGGINGS, bodyFrame, x, y, pass == 0);
            }
            BodySlot gloves = BodySlot.GLOVES;
            short glovesId = getItemId(gloves);
            // Gloves 2, 5 and 6 skip this position and are drawn later, after the hat.
            if (glovesId != 2 && glovesId != 5 && glovesId != 6) {
                drawSlot(gloves, bodyFrame, x, y, pass == 0);
            }
            drawSlot(top, bodyFrame, x, y, pass == 0);
            if (!backInFront) {
                drawSlot(BodySlot.BACK, bodyFrame, x, y, pass == 0);
            }
            drawSlot(BodySlot.FACIAL_HAIR, bodyFrame, x, y, pass == 0);
            drawSlot(BodySlot.EYES, bodyFrame, x, y, pass == 0);
            drawSlot(BodySlot.HAT, bodyFrame, x, y, pass == 0);
            if (glovesId == 2 || glovesId == 5 || glovesId == 6) {
                drawSlot(gloves, bodyFrame, x, y, pass == 0);
            }
            if (backInFront) {
                drawSlot(BodySlot.BACK, bodyFrame, x, y, pass == 0);
            }
            if (bikeInFront && bikeId != 12) {
                drawSlot(BodySlot.BIKE, frame, x, y, pass == 0);
            }
        }
        // For bike 12 in range, `bodyFrame` is 18..20 here, so the front half is drawn.
        if (bikeId != 12 || bodyFrame < 18 || bodyFrame > 26) {
            return;
        }
        drawSideSlot(BodySlot.BIKE, frame, x, y, true);
    }

    /**
     * Draws at the stored offsets rather than explicit coordinates.
     */
    public final void drawCurrent(byte frame) {
        drawFrame(frame, this.offsetX, this.offsetY);
    }

    /**
     * Draws a head-only view at frame 0: the hat-with-hair first layers, the head body region 51
     * (always looked up with `ErrorMode.IGNORE`), then facial hair, eyes and the hat's second
     * layers. It advances the shared timers under the same once-per-tick rule as `drawFrame`.
     */
    public final void drawPortrait(int x, int y) {
        if (this.lastTick != FrameClock.frameTime) {
            this.lastTick = FrameClock.frameTime;
            for (SkillCooldown skillCooldown : this.wearables) {
                skillCooldown.cooldownMs = (int) (skillCooldown.cooldownMs + FrameClock.lastTime);
            }
        }
        BodySlot hat = BodySlot.HAT;
        drawSlot(hat, (byte) 0, x, y, true);
        TextureWidget head = SpriteFactory.createSprite(Game2.renderer.getBodyRegion(ErrorMode.IGNORE, this.tintMode, 51));
        TextureWidget tinted = head;
        if (head != null) {
            if (this.tintMode == -1) {
                tinted = (TextureWidget) tinted.withColor(Frame.BLACK);
            }
            TextureWidget sized = tinted;
            tinted.drawRegion(this.origin.state, this.origin.x + x, this.origin.y + y, sized.minValue * this.scale, sized.maxValue * this.scale);
        }
        drawSlot(BodySlot.FACIAL_HAIR, (byte) 0, x, y, false);
        drawSlot(BodySlot.EYES, (byte) 0, x, y, false);
        drawSlot(hat, (byte) 0, x, y, false);
    }

    /**
     * `PROFILE` is passed to every region lookup except the portrait head.
     */
    public final void setProfileMode() {
        this.profile = ErrorMode.PROFILE;
    }

    /**
     * These offsets are used by `layoutBody` and `drawCurrent`.
     */
    public final void resetOffsets() {
        this.offsetX = -17;
        this.offsetY = -14;
    }
}
