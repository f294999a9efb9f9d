package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mixer of the timed sounds as the sound manager hands them to it: a sound is mixed at its
 * volume and fades out over 450 ms once muted; a track change fades the old track, whose end
 * starts the new one.
 */
class SoundMixerTest {

    @TempDir
    Path images;

    final SoundManager savedSounds = Game2.soundPlayer;
    final CartridgeManager savedRoms = Game2.cartridges;

    @AfterEach
    void restore() {
        Game2.soundPlayer = savedSounds;
        Game2.cartridges = savedRoms;
    }

    /** What the app's loop does with what was posted to it. */
    static void runPosted() {
        List<Runnable> posted;
        synchronized (GameContext2.loader.runnables) {
            posted = new ArrayList<>(GameContext2.loader.runnables);
            GameContext2.loader.runnables.clear();
        }
        posted.forEach(Runnable::run);
    }

    @Test
    void aMutedSoundFadesAndATrackChangeStartsTheNewTrackWhenTheOldHasFaded() throws Exception {
        HudManagerTest.startTheApp();
        NativeSupport.init();
        runPosted();
        SoundManager sounds = Game2.soundPlayer = new SoundManager();
        CartridgeImagesTest.generate(images);
        Game2.cartridges = new CartridgeManager();
        Game2.cartridges.primaryRom = new GbaRom(CartridgeImagesTest.image(images, "slot0.gba"));
        SoundMixer mixer = new SoundMixer(sounds);

        // A sound of constant samples at half volume, then halfway through its fade.
        TimedSound tone = new TimedSound((byte) 2, (short) 9, SoundChannel.SFX) {
            public int readSamples(ByteBuffer buffer, int frames) {
                for (int i = 0; i < frames * 2; i++) {
                    buffer.putShort((short) 1000);
                }
                return frames;
            }

            public boolean isFinished() {
                return false;
            }

            public void setVolume(float vol) {
                this.volume = vol;
            }

            public void setPitch(float scale) { }

            public void dispose() { }
        };
        tone.setVolume(0.5F);
        tone.initialize();
        mixer.mix();
        assertEquals(500, mixer.block[0]);
        tone.setMuted(true);
        tone.fadeStart -= 225L;
        tone.fadeEnd -= 225L;
        long before = System.currentTimeMillis();
        mixer.mix();
        long after = System.currentTimeMillis();
        // Halfway, less what of the fade went by while the block was mixed.
        float fade = tone.fadeEnd - tone.fadeStart;
        assertTrue(mixer.block[1] >= (int) (500 * ((tone.fadeEnd - after) / fade)) - 1
                && mixer.block[1] <= (int) (500 * ((tone.fadeEnd - before) / fade)) + 1, "at half volume: " + mixer.block[1]);
        tone.fadeEnd = tone.fadeStart;
        mixer.mix();
        assertTrue(tone.isReady(), "released once faded");
        assertFalse(sounds.active.contains(tone));

        // The map's music (format 0, the GBA cartridge's), then the next map's.
        sounds.playBackground((byte) 0, (short) 1, true, false);
        TimedSound first = assertInstanceOf(LowPairPlayer.class, sounds.backgroundSound);
        assertTrue(sounds.active.contains(first));
        mixer.mix();
        assertEquals(0, mixer.block[0], "the stand-in plays silence");
        sounds.playBackground((byte) 0, (short) 2, true, false);
        TimedSound second = (TimedSound) sounds.backgroundSound;
        assertFalse(sounds.active.contains(second), "the new track waits for the old one's fade");
        for (long end = System.currentTimeMillis() + 20000L; sounds.active.contains(first) && System.currentTimeMillis() < end; Thread.sleep(20L)) {
            mixer.mix();
        }
        assertTrue(first.isReady(), "the old track has faded out");
        runPosted();
        assertTrue(sounds.active.contains(second), "its end started the new track");
    }
}
