/*
 * Builds cartridge images in a temporary directory and loads slot2.nds as a GameWorld inside a new
 * CartridgeManager. It then plays sound 25 and reads soundToWav's bytes as a little-endian WAV
 * header. The header holds the channel count at byte 22, the rate at 24, the sample bits at 34 and
 * the data length at 40, with samples from byte 44. Game2.cartridges is global, so it is put back
 * in finally.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A cry, as a battler plays it (Context4.startFlash, SoundEffects): the world cartridge's wave archive, made a WAV. */
class SoundEffectsTest {

    @TempDir
    Path images;

    @Test
    void aCryPlaysTheWorldCartridgesSampleAsAWav() throws Exception {
        HudManagerTest.startTheApp();
        CartridgeImagesTest.generate(images);
        CartridgeManager savedRoms = Game2.cartridges;
        try {
            GameWorld world = new GameWorld(CartridgeImagesTest.image(images, "slot2.nds"));
            world.loadAll();
            Game2.cartridges = new CartridgeManager();
            Game2.cartridges.world = world;
            SoundEffects.playSoundNow((short) 25, 1.0F, 1.0F, false);

            ByteBuffer wav = ByteBuffer.wrap(SoundEffects.soundToWav((short) 25)).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(0x46464952, wav.getInt(0), "RIFF");
            assertEquals(1, wav.getShort(22), "mono");
            assertEquals(22050, wav.getInt(24));
            assertEquals(16, wav.getShort(34));
            // 22050 / 4 = 5512 frames of 2 bytes each gives 11024 bytes, a quarter second of
            // 16-bit mono audio.
            assertEquals(22050 / 4 * 2, wav.getInt(40), "the sample's bytes");
            // Sample 5 sits at byte 44 + 10 and must equal a 440 Hz sine of amplitude 8000 at rate
            // 22050.
            assertEquals(Math.round(8000 * Math.sin(2 * Math.PI * 440 * 5 / 22050.0)), wav.getShort(44 + 2 * 5));
        } finally {
            Game2.cartridges = savedRoms;
        }
    }
}
