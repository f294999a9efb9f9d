/*
 * Parses a binary animation sheet into animations, each a list of frames carrying a tick duration
 * and a cell transform, then answers timing queries and draws or emits frames. computeTransform
 * turns one frame into a cell id, a 2x2 fixed-point matrix where 256 is 1.0, and an offset.
 * Composite drawing treats that cell id as a group index into a MultiCellBank, drawing each listed
 * part from a second sheet at its frame for the same tick count. load must run first, since the
 * header holds no animations until then. The emit methods share the scratch vectors declared at
 * the end.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteSheet {

    /**
     * Returns false only when poseIndex lies outside the animation's cellId frames. An unknown
     * mode still returns true, sets count to 0 and leaves matrix and offset untouched. Mode 0
     * writes no offset, so callers that read it must preset it.
     */
    public static boolean computeTransform(ResultRecord rec, int poseIndex, ShortHolder outId, short[] outMatrix, Vec2 outOffset) {
        if (poseIndex < 0 || poseIndex >= rec.cellId) return false;
        UnitState unit = rec.entries[poseIndex];
        EntryHeader inv = unit.inventory;

        switch (rec.mode) {
            case 0:
                outId.count = inv.flagsA;
                if (outMatrix != null) {
                    // identity
                    outMatrix[0] = (short) 256;
                    outMatrix[1] = (short) 0;
                    outMatrix[2] = (short) 0;
                    outMatrix[3] = (short) 256;
                }
                break;
            case 1:
                outId.count = inv.flagsA;
                // flagsB is an angle in 1/65536 turns, and 4096 stands for 1.0 in the sines and
                // cosines. For flagsB 16384, theta is pi/2, giving n 0, o 4096, p -4096 and q 0.
                double theta = inv.flagsB * Math.PI * 2.0 / 65536.0;
                int n = (int) (4096.0 * Math.cos(theta));
                int o = (int) (4096.0 * Math.sin(theta));
                int p = (int) (4096.0 * (-Math.sin(theta)));
                int q = (int) (4096.0 * Math.cos(theta));
                if (outMatrix != null) {
                    // rotation, row 0 divided by offset, row 1 by size
                    outMatrix[0] = (short) (n * 256 / inv.offset);
                    outMatrix[1] = (short) (o * 256 / inv.offset);
                    outMatrix[2] = (short) (p * 256 / inv.size);
                    outMatrix[3] = (short) (q * 256 / inv.size);
                }
                outOffset.x = inv.typeA;
                outOffset.y = inv.typeB;
                break;
            case 2:
                outId.count = inv.flagsA;
                if (outMatrix != null) {
                    // identity
                    outMatrix[0] = (short) 256;
                    outMatrix[1] = (short) 0;
                    outMatrix[2] = (short) 0;
                    outMatrix[3] = (short) 256;
                }
                outOffset.x = inv.typeA;
                outOffset.y = inv.typeB;
                break;
            default:
                outId.count = 0;
                break;
        }

        return true;
    }

    /**
     * Byte source, and the flag handed to readBuffer when loading.
     */
    public FileSection source;
    public boolean compact;

    public SpriteSheet(FileSection resource, boolean compactMode) {
        this.source = resource;
        this.compact = compactMode;
    }

    /**
     * Filled by load. kind is the animation count, size and depth are base offsets for the frame
     * and transform tables, and items holds the animations.
     */
    public FrameData header = new FrameData();

    public final void load() {
        // Later reads use absolute positions, so the sequential reads here only skip bytes. The
        // fields read here span 48 bytes, which is why the record table begins at 0x30.
        ByteBuffer buffer = source.readBuffer(compact);

        // skipped header fields
        buffer.getInt();
        buffer.getShort();
        buffer.getShort();

        buffer.getInt();
        buffer.getShort();

        buffer.getShort();

        buffer.get(new byte[0x4]);
        buffer.getInt();

        header.kind = buffer.getShort();

        buffer.getShort();

        buffer.getInt();

        header.size = (buffer.getInt());
        header.depth = (buffer.getInt());

        buffer.getLong();

        header.items = new ResultRecord[header.kind];

        for (int i = 0; i < header.kind; i++) {
            // Each 16-byte record holds the frame count, the mode, three skipped shorts and the
            // offset of its frame table.
            buffer.position(0x30 + 0x10 * i);

            ResultRecord event_handler = new ResultRecord();
            event_handler.cellId = buffer.getInt();
            event_handler.mode = buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            event_handler.timeout = buffer.getInt();

            event_handler.entries = new UnitState[event_handler.cellId];

            for (int j = 0; j < event_handler.cellId; j++) {
                // Frame entries are 8 bytes. With size 0x100, timeout 0x20 and j 2, the entry is
                // read at 24 + 256 + 32 + 16 = 328.
                buffer.position(24 + header.size + event_handler.timeout + 8 * j);

                UnitState monster = new UnitState();
                monster.hp = buffer.getInt();
                monster.speed = buffer.getShort();
                buffer.getShort();

                // hp is the frame's offset into the transform table based at 24 + depth. speed,
                // read above, is the frame's duration in ticks.
                buffer.position(24 + header.depth + monster.hp);
                monster.inventory.flagsA = buffer.getShort();

                // Mode 0 keeps only the cell id. Mode 1 adds an angle, two scale divisors and an
                // offset, and mode 2 adds just an offset. Any other mode reads only flagsA.
                switch (event_handler.mode) {
                    case 0:
                        buffer.getShort();
                        break;
                    case 1:
                        monster.inventory.flagsB = buffer.getShort();
                        monster.inventory.offset = buffer.getInt();
                        monster.inventory.size = buffer.getInt();
                        monster.inventory.typeA = buffer.getShort();
                        monster.inventory.typeB = buffer.getShort();
                        break;
                    case 2:
                        buffer.getShort();
                        monster.inventory.typeA = buffer.getShort();
                        monster.inventory.typeB = buffer.getShort();
                        break;
                }

                event_handler.entries[j] = monster;
            }

            header.items[i] = event_handler;
        }
    }

    /** How many frames the animation has; 0 for an id past the sheet. */
    public final int frameCount(int frameId) {
        return frameId >= 0 && frameId < header.kind ? header.items[frameId].cellId : 0;
    }

    /**
     * Returns -1 for an unknown animation id, otherwise the sum of its frame durations.
     */
    public final int totalTicks(int frameId) {
        if (frameId < 0 || frameId >= header.kind) return -1;
        ResultRecord sprite = header.items[frameId];
        UnitState[] frames = sprite.entries;
        int totalTicks = 0;
        for (int i = 0; i < sprite.cellId; i++) {
            totalTicks += frames[i].speed;
        }

        return totalTicks;
    }

    /**
     * Finds the frame shown after ticks, looping the animation. With durations {3, 5}, ticks 4
     * returns frame 1, and ticks 10 runs past the end, wraps to 2 and returns frame 0.
     */
    public final int findFrameIndex(int ticks, short frameId) {
        if (frameId < 0 || frameId >= header.kind) return -1;
        ResultRecord sprite = header.items[frameId];
        UnitState[] frames = sprite.entries;
        short totalTicks = 0;
        for (int i = 0; i < sprite.cellId; i++) {
            if (ticks < frames[i].speed) return i;
            ticks -= frames[i].speed;
            totalTicks += frames[i].speed;
        }

        // An animation whose durations sum to zero returns frame 0 instead of dividing by zero.
        if (totalTicks == 0) return 0;
        ticks = ticks % totalTicks;

        for (int i = 0; i < sprite.cellId; i++) {
            if (ticks < frames[i].speed) return i;
            ticks -= frames[i].speed;
        }
        return 0;
    }

    /**
     * Draws this sheet's frame as a composite. Its cell id picks a part list in spriteData, and
     * each part is placed at the frame offset plus the part's offsetY and scale fields. The part
     * is drawn from display, at its frame for ticks, with its own matrix. A failure midway returns
     * false after the earlier parts were already drawn.
     */
    public final boolean drawSegmentFrame(int frameId, int poseIndex, int ticks, MultiCellBank spriteData, SpriteSheet display, SpriteRenderer drawer, SampleLoader target, PaletteTexture state, Bitmap options, Vec2 offset) {
        if (frameId < 0 || frameId >= header.kind) return false;
        ResultRecord sprite = header.items[frameId];
        ShortHolder id = new ShortHolder();
        short[] matrix = new short[4];
        Vec2 base = new Vec2();
        if (!computeTransform(sprite, poseIndex, id, matrix, base)) return false;

        base.x += offset.x;
        base.y += offset.y;

        int semantic_group = id.count;
        if (semantic_group < 0 || semantic_group >= spriteData.header.layerCount) return false;
        ItemArray2 anim_data = spriteData.itemArrays[semantic_group];
        for (int i = 0; i < anim_data.version; i++) {
            // Parts are walked from the last entry to the first, and version holds the entry
            // count.
            ShortTriple semantic = anim_data.entries[anim_data.version - 1 - i];
            Vec2 partOffset = new Vec2(base.x + semantic.offsetY, base.y + semantic.scale);
            int partFrame = display.findFrameIndex(ticks, semantic.offsetX);
            if (partFrame < 0) return false;

            short partId = semantic.offsetX;
            if (partId < 0 || partId >= display.header.kind) return false;
            ResultRecord part = display.header.items[partId];
            ShortHolder partSprite = new ShortHolder();
            short[] partMatrix = new short[4];
            Vec2 partPosition = new Vec2();
            if (!computeTransform(part, partFrame, partSprite, partMatrix, partPosition)) return false;

            partPosition.x += partOffset.x;
            partPosition.y += partOffset.y;
            drawer.drawCachedTile(partSprite.count, target, state, options, partPosition, partMatrix);
        }
        return true;
    }

    /**
     * Reports whether every part would show the same display frame at both tick counts. Bad ids,
     * null inputs or an out-of-range group all count as a match.
     */
    public final boolean segmentFramesMatch(int frameId, int poseIndex, int ticks1, int ticks2, MultiCellBank spriteData, SpriteSheet display) {
        if (frameId < 0 || frameId >= header.kind) return true;
        if (spriteData == null || display == null) return true;
        ResultRecord sprite = header.items[frameId];
        UnitState manaGrid = sprite.entries[poseIndex];
        short semantic_group = manaGrid.inventory.flagsA;
        if (semantic_group < 0 || semantic_group >= spriteData.header.layerCount) return true;
        ItemArray2 anim_data = spriteData.itemArrays[semantic_group];
        for (int i = 0; i < anim_data.version; i++) {
            ShortTriple semantic = anim_data.entries[anim_data.version - 1 - i];
            int frame1Id = display.findFrameIndex(ticks1, semantic.offsetX);
            int frame2Id = display.findFrameIndex(ticks2, semantic.offsetX);
            if (frame1Id != frame2Id) return false;
        }
        return true;
    }

    /**
     * Without an overlay bank, the frame is emitted directly as one sprite. Otherwise its parts
     * are emitted from fallbackSheet at their frame for ticks, positioned as in drawSegmentFrame.
     */
    public final boolean emitSegmentFrame(int frameId, final int poseIndex, int ticks, SpriteAnimator spriteRenderer, Vec2 offset) {
        if (frameId < 0 || frameId >= header.kind) return false;
        if (spriteRenderer.overlay == null) {
            this.offset.x = offset.x;
            this.offset.y = offset.y;
            return emitSprite((short) frameId, poseIndex, spriteRenderer, this.offset.x, this.offset.y);
        } else {
            ResultRecord sprite = header.items[frameId];

            // Zeroed first because mode 0 leaves the offset unwritten.
            this.offset.x = 0;
            this.offset.y = 0;
            if (!computeTransform(sprite, poseIndex, hit, null, this.offset)) return false;

            this.offset.x += offset.x;
            this.offset.y += offset.y;

            final MultiCellBank spriteData = spriteRenderer.overlay;
            int semantic_group = hit.count;
            if (semantic_group < 0 || semantic_group >= spriteData.header.layerCount) return false;
            ItemArray2 anim_data = spriteData.itemArrays[semantic_group];
            for (int i = 0; i < anim_data.version; i++) {
                ShortTriple semantic = anim_data.entries[anim_data.version - 1 - i];
                int frame1Id = spriteRenderer.fallbackSheet.findFrameIndex(ticks, semantic.offsetX);
                if (frame1Id < 0) return false;
                if (!spriteRenderer.fallbackSheet.emitSprite(semantic.offsetX, frame1Id, spriteRenderer, this.offset.x + semantic.offsetY, this.offset.y + semantic.scale))
                    return false;
            }
            return true;
        }
    }

    /**
     * Takes a ParticleState from the pool and fills its cell id and, for modes 1 and 2, its
     * position from the frame, then shifts that position by x and y. An out-of-range poseIndex
     * returns the particle to the pool and yields false.
     */
    public final boolean emitSprite(short frameId, final int poseIndex, SpriteAnimator spriteRenderer, float x, float y) {
        if (frameId < 0 || frameId >= header.kind) return false;

        ResultRecord sprite = header.items[frameId];
        ParticleState particle = (ParticleState) spriteRenderer.pool.obtain();
        boolean valid = true;
        if (poseIndex >= 0 && poseIndex < sprite.cellId) {
            EntryHeader manaGrid = sprite.entries[poseIndex].inventory;
            switch (sprite.mode) {
                case 2:
                case 0:
                    particle.frame = manaGrid.flagsA;
                    break;
                case 1:
                    particle.frame = manaGrid.flagsA;
                    // Mode 1 also keeps the transform entry as the particle's region.
                    particle.region = manaGrid;
                    break;
            }
            switch (sprite.mode) {
                case 1:
                case 2:
                    particle.life = manaGrid.typeA;
                    particle.age = manaGrid.typeB;
                    break;
            }
        } else {
            valid = false;
        }

        if (!valid) {
            spriteRenderer.pool.free(particle);
            return false;
        }

        particle.life += x;
        particle.age += y;

        // The bounds for the cell id go into the shared size and origin vectors. Scale and
        // rotation receive the origin minus half the size, and age is negated before the particle
        // joins activeSprites.
        spriteRenderer.animation.getBounds(particle.frame, size, origin);
        particle.scale = origin.x - size.x / 2;
        particle.rotation = origin.y - size.y / 2;
        particle.age = -particle.age;
        spriteRenderer.activeSprites.add(particle);

        return true;
    }

    /**
     * Scratch values reused by emitSegmentFrame and emitSprite, so their contents change on every
     * call.
     */
    public Vec2 offset = new Vec2();

    public ShortHolder hit = new ShortHolder();

    public Vec2 size = new Vec2();
    public Vec2 origin = new Vec2();
}
