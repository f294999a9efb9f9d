/*
 * Tests how AvatarPartRenderer looks up part and body images. part() builds an AvatarPartSprite
 * whose pose-0 cache for ErrorMode.IGNORE holds two images in buffer 1, tagged with layers 3 and
 * 0. The tests register that part in BodySlot.HAT's registry or put a body into BodySlot.parts,
 * and they restore that static state in finally blocks. Lookups by slot, item id, frame and layer
 * return the image with that layer, or null when the frame, layer, mode or item is missing.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class AvatarPartRendererTest {

    /** A part whose body frame 1 has an image on layers 3 and 0 (in that order), made already. */
    private static AvatarPartSprite part(BodySlot slot, short id, TextureRegion behind, TextureRegion before) {
        AvatarPartSprite part = new AvatarPartSprite(slot, id, "p", (short) 0, new short[0][], 1);
        AvatarPartCache cache = new AvatarPartCache(part, ErrorMode.IGNORE, (byte) 2);
        // A count of 2 marks both slots of frame 1 as filled, and descriptor i gives the layer of
        // regions[i].
        cache.buffers[1].count = 2;
        cache.buffers[1].descriptors[0] = new Descriptor2(false, (byte) 3, 0, 0);
        cache.buffers[1].descriptors[1] = new Descriptor2(false, (byte) 0, 0, 0);
        cache.buffers[1].regions[0] = behind;
        cache.buffers[1].regions[1] = before;
        // Only the IGNORE entry is filled, so a lookup in THROW mode finds no images.
        part.frames[0][ErrorMode.IGNORE.code] = cache;
        return part;
    }

    @Test
    void aPartIsLookedUpBySlotItemFrameAndLayer() {
        short hatId = 30101;
        TextureRegion behind = new TextureRegion();
        TextureRegion before = new TextureRegion();
        AvatarPartSprite hat = part(BodySlot.HAT, hatId, behind, before);
        // The first read of a cache paints it; its images are made, so nothing else happens.
        hat.frames[0][ErrorMode.IGNORE.code].pendingFlush = new AvatarPartRenderer();
        BodySlot.HAT.registry.register(hatId, hat);
        try {
            // Frame 1, layer 0 gives before, the second image, so the layer byte is matched
            // against each descriptor and is not used as an index.
            assertSame(before, AvatarPartRenderer.getPartRegion(ErrorMode.IGNORE, BodySlot.HAT, hatId, (byte) 1, (byte) 0, true, null));
            assertNull(hat.frames[0][ErrorMode.IGNORE.code].pendingFlush, "painted once");
            assertSame(behind, AvatarPartRenderer.getPartRegion(ErrorMode.IGNORE, BodySlot.HAT, hatId, (byte) 1, (byte) 3, true, null));
            // Neither image has layer 5, so this lookup gives null.
            assertNull(AvatarPartRenderer.getPartRegion(ErrorMode.IGNORE, BodySlot.HAT, hatId, (byte) 1, (byte) 5, true, null), "no such layer");
            assertNull(AvatarPartRenderer.getPartRegion(ErrorMode.IGNORE, BodySlot.HAT, hatId, (byte) 0, (byte) 0, true, null), "no image in frame 0");
            assertNull(AvatarPartRenderer.getPartRegion(ErrorMode.IGNORE, BodySlot.HAT, hatId, (byte) 7, (byte) 0, true, null), "no frame 7");
            assertNull(AvatarPartRenderer.getPartRegion(ErrorMode.THROW, BodySlot.HAT, hatId, (byte) 1, (byte) 0, true, null), "no images in that mode");

            // getHatRegions takes a hair id and the hat id; hair 30102 is not registered, so its
            // entry is null, while the hat's entry is the layer-0 image.
            TextureRegion[] hairAndHat = new AvatarPartRenderer().getHatRegions(ErrorMode.IGNORE, (short) 30102, hatId, (byte) 1, (byte) 0, true, null);
            assertNull(hairAndHat[0], "an unknown hair");
            assertSame(before, hairAndHat[1]);
        } finally {
            // Removing the id in finally keeps this part out of the static registry even when an
            // assert fails.
            BodySlot.HAT.registry.remove(hatId);
        }
    }

    @Test
    void theBodyOfTheBlackKindIsTheFirstBody() {
        // BodySlot.parts is static, so it is saved here and put back after the test.
        AvatarPartSprite[] saved = BodySlot.parts;
        AvatarPartSprite body = new AvatarPartSprite(null, (short) 0, "", (short) 0, new short[0][0], 1);
        AvatarPartCache cache = new AvatarPartCache(body, ErrorMode.IGNORE, (byte) 2);
        TextureRegion frame1 = new TextureRegion();
        cache.buffers[1].count = 1;
        cache.buffers[1].regions[0] = frame1;
        body.frames[0][ErrorMode.IGNORE.code] = cache;
        BodySlot.parts = new AvatarPartSprite[]{body};
        try {
            AvatarPartRenderer renderer = new AvatarPartRenderer();
            // Kinds -1 and 0 both give the first body; kind 1 has no body, and frame 2 is past the
            // cache's two buffers.
            assertSame(frame1, renderer.getBodyRegion(ErrorMode.IGNORE, (byte) -1, 1));
            assertSame(frame1, renderer.getBodyRegion(ErrorMode.IGNORE, (byte) 0, 1));
            assertNull(renderer.getBodyRegion(ErrorMode.IGNORE, (byte) 1, 1), "no second body kind");
            assertNull(renderer.getBodyRegion(ErrorMode.IGNORE, (byte) 0, 2), "no frame 2");
        } finally {
            BodySlot.parts = saved;
        }
    }
}
