package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.SOFTLoopback;

/**
 * A cry plays the world cartridge's sample on its own OpenAL source, which OpenAL mixes into what
 * it writes (the wave driver's file; here a loopback device renders it): at the effects volume
 * that the settings' slider sets.
 */
class CryTest {

    @TempDir
    Path images;

    /** The loudest sample OpenAL renders in the next quarter second. */
    static float render(long device) {
        FloatBuffer out = BufferUtils.createFloatBuffer(12000 * 2);
        SOFTLoopback.alcRenderSamplesSOFT(device, out, 12000);
        float peak = 0.0F;
        while (out.hasRemaining()) {
            peak = Math.max(peak, Math.abs(out.get()));
        }
        return peak;
    }

    @Test
    void aCryIsWrittenAtTheEffectsVolumeOfTheSettings() throws Exception {
        HudManagerTest.startTheApp();
        CartridgeManager savedRoms = Game2.cartridges;
        HudManager hud = HudManagerTest.enter();
        SoundManager savedSounds = Game2.soundPlayer;
        WidgetHost savedAudio = GameContext2.input;
        Game2.soundPlayer = new SoundManager();
        CartridgeImagesTest.generate(images);
        GameWorld world = new GameWorld(CartridgeImagesTest.image(images, "slot2.nds"));
        world.loadAll();
        Game2.cartridges.world = world;
        long device = SOFTLoopback.alcLoopbackOpenDeviceSOFT((CharSequence) null);
        IntBuffer format = BufferUtils.createIntBuffer(7).put(new int[] {SOFTLoopback.ALC_FORMAT_CHANNELS_SOFT,
                SOFTLoopback.ALC_STEREO_SOFT, SOFTLoopback.ALC_FORMAT_TYPE_SOFT, SOFTLoopback.ALC_FLOAT_SOFT, ALC10.ALC_FREQUENCY, 48000, 0});
        long context = ALC10.alcCreateContext(device, format.flip());
        ALC10.alcMakeContextCurrent(context);
        AL.createCapabilities(ALC.createCapabilities(device));
        // The app's audio, on the loopback device.
        AudioEngine audio = new AudioEngine(true, 4, 512, 9);
        audio.disabled = false;
        for (int i = 0; i < 4; i++) {
            audio.pool.add(AL10.alGenSources());
        }
        GameContext2.input = audio;
        try {
            SoundEffects.playSound((short) 1);
            SoundMixerTest.runPosted();
            float full = render(device);
            // The images' cry: a tone of amplitude 8000 (0.24), in the middle of the two channels.
            assertTrue(full > 0.05F, "the cry is written: " + full);

            hud.toggleSettings();
            hud.settingsWindow.sfxVolumeSlider.setValue(60);
            render(device);
            SoundEffects.playSound((short) 1);
            SoundMixerTest.runPosted();
            assertEquals(0.36F * full, render(device), 0.01F);
        } finally {
            SoundChannel.SFX.volumeOverride = Float.NaN;
            GameContext2.input = savedAudio;
            Game2.soundPlayer = savedSounds;
            Game2.cartridges = savedRoms;
            ALC10.alcMakeContextCurrent(0L);
            ALC10.alcDestroyContext(context);
            ALC10.alcCloseDevice(device);
            new HudManagerTest().leaveTheWorld();
        }
    }
}
