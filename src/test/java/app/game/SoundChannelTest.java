/*
 * Checks that FANFARE's squared volume follows the static effects volume, given as a percentage,
 * until volumeOverride is set.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SoundChannelTest {

    /**
     * Both fields are static, so they are reset after each test.
     */
    @AfterEach
    void restore() {
        KeyBindings.sfxVolume = 100;
        SoundChannel.FANFARE.volumeOverride = Float.NaN;
    }

    @Test
    void fanfaresFollowTheEffectsVolumeSquaredUntilAnOverrideTakesOver() {
        KeyBindings.sfxVolume = 50;
        // A volume of 50 becomes 0.5, and squared gives 0.25.
        assertEquals(0.25f, SoundChannel.FANFARE.getVolumeSquared(), 1e-6f);

        KeyBindings.sfxVolume = 0;
        assertEquals(0.0f, SoundChannel.FANFARE.getVolumeSquared(), 1e-6f);

        // The override applies even while sfxVolume is 0, and 0.8 squared is 0.64.
        SoundChannel.FANFARE.volumeOverride = 0.8f;
        assertEquals(0.64f, SoundChannel.FANFARE.getVolumeSquared(), 1e-6f);
    }
}
