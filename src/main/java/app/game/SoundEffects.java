package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Static helpers for playing sound effects and querying sound metadata.
 */
public abstract class SoundEffects {

    /**
     * Cache of prepared sound entries, keyed by sound ID.
     * <p>Checked first by {@link #soundToWav(short)}.
     */
    public static ShortObjectMap cache = new ShortObjectMap();

    // =========================================================================
    // Public play API
    // =========================================================================

    /**
     * Plays a sound with default settings, single instance.
     *
     * @param i Sound ID.
     */
    public static void playSound(short i) {
        queueSound(i, 1f, 0f, false);
    }

    /**
     * Enqueues a sound for playback.
     * <p>
     * Returns immediately; the actual sound is triggered by posting a
     * {@link Runnable} to {@code GameContext2.loader}.
     *
     * @param i      Sound ID.
     * @param pan    Pan value passed on to the playback.
     * @param pitch  Pitch value passed on to the playback.
     * @param doubled If {@code true}, plays a second instance of the sound
     *               at half volume.
     */
    public static void queueSound(final short i, final float pitch, final float pan, final boolean doubled) {
        // Runs later on GameContext2.loader, so callers never see playSoundNow's early returns.
        GameContext2.loader.post(() -> playSoundNow(i, pitch, pan, doubled));
    }

    /**
     * Returns the approximate playback duration of a sound in milliseconds.
     *
     * @param i Sound ID; out-of-range IDs fall back to ID 1.
     * @return  Duration in ms, or {@code 0} if the sound's chunk index is
     *          out of range or the audio section failed to load.
     */
    public static int soundDurationMs(short i) {
        BinaryHeaderReader gmt = Game2.cartridges.world.getScriptTable();
        // IDs outside section 3's count fall back to ID 1 instead of throwing.
        if (i < 0 || i >= gmt.tableA.frames[3].count) i = 1;
        short t = ((ShortRecord) gmt.tableA.frames[3].elements[i]).value;
        if (t >= gmt.tableB.chunks.length) return 0;
        AdpcmReader as = new ChunkTable(gmt.tableB.chunks[t]).getChunk();
        if (as == null) return 0;
        // Bytes divided by bytes per second, with numChannels used as the rate as in soundToWav.
        // For example, 44100 bytes at 22050 and 16 bits gives 44100*1000/(22050*2) = 1000 ms.
        // Integer division truncates. frameSize must stay below about 2.1 million for
        // frameSize*1000 to fit an int.
        return as.frameSize * 1000 / (as.numChannels * (as.bitsPerSample / 8));
    }

    // =========================================================================
    // WAV synthesis
    // =========================================================================

    /**
     * Synthesises a complete RIFF/WAV file for a sound effect entry.
     * <p>
     * Supported source formats:
     * <ul>
     *   <li><b>PCM_8</b>   (format 0) — 8-bit, shifted to 16-bit.</li>
     *   <li><b>PCM_16</b>  (format 1) — 16-bit little-endian, passed through.</li>
     *   <li><b>ADPCM</b> (format 2) — 4-bit ADPCM, decoded to 16-bit.</li>
     * </ul>
     *
     * @param i Sound ID.
     * @return  WAV file bytes, or {@code null} if the sound's chunk index is out of range or the
     *          audio section failed to load.
     */
    public static byte[] soundToWav(short i) {
        // Early-exit: return cached result if available
        if (cache.containsKey(i)) {
            // A cached entry is used only if it has at least 5 bytes and starts with "RIFF". A WAV
            // built below is not stored in the cache.
            byte[] s = ((SimpleRomHandler) cache.get(i)).parent.readBytes();
            if (s == null || s.length < 5
                    || s[0]!='R' || s[1]!='I' || s[2]!='F' || s[3]!='F') s = null;
            if (s != null) return s;
        }

        BinaryHeaderReader gmt = Game2.cartridges.world.getScriptTable();
        if (i < 0 || i >= gmt.tableA.frames[3].count) i = 1;
        short t = ((ShortRecord) gmt.tableA.frames[3].elements[i]).value;
        if (t >= gmt.tableB.chunks.length) return null;
        AdpcmReader as = new ChunkTable(gmt.tableB.chunks[t]).getChunk();
        if (as == null) return null;

        // Output is always mono.
        int b = 1;
        int v = as.bitsPerSample, n = as.frameSize;
        // 8-bit input is widened to 16-bit, so 1000 source bytes give n = 2000.
        if (as.format == 0) { v = 16; n *= 2; }

        byte[] s;
        // 44-byte header, then n data bytes.
        ByteBuffer bb = ByteBuffer.allocate(n + 44).order(ByteOrder.LITTLE_ENDIAN);

        // RIFF header
        bb.putInt(0x46464952); bb.putInt(n + 36); bb.putInt(0x45564157); // "RIFF" .. "WAVE"

        // fmt  chunk
        bb.putInt(0x20746d66); bb.putInt(16);      // "fmt "
        bb.putShort((short)1);                     // PCM format tag
        bb.putShort((short)b);                     // channels
        bb.putInt(as.numChannels);                 // SampleRate (field name is misleading)
        // Rate × 1 channel × bytes per sample, e.g. 22050 at 16 bits gives 44100.
        bb.putInt(as.numChannels * b * (v / 8));  // ByteRate
        bb.putShort((short)(v / 8));               // BlockAlign
        bb.putShort((short)v);                     // BitsPerSample

        // data chunk
        bb.putInt(0x61746164); bb.putInt(n);       // "data"

        // Other formats leave the data area zero, since allocate zero-fills.
        switch (as.format) {
            case 0: // 8-bit PCM → 16-bit
                as.data.position(0);
                for (int a = 0; a < as.data.limit(); a++)
                    bb.putShort((short)(as.data.get() << 8));
                break;

            case 1: // 16-bit PCM — copy directly
                as.data.position(0);
                // An odd trailing byte is dropped.
                for (int a = 0; a < as.data.limit() / 2; a++)
                    bb.putShort(as.data.getShort());
                break;

            case 2: { // ADPCM → 16-bit
                // The decoder's starting value is written as the first sample.
                bb.putShort((short)as.dataSize);
                as.data.position(0);
                int dataSize = as.data.limit();
                int i1 = 0;
                Dimensions state = new Dimensions();
                state.width  = as.dataSize;
                state.height = as.extraFlags;
                // Each byte gives two samples: one from the byte as read, then one from its high
                // nibble shifted down.
                while (i1 < dataSize) {
                    byte b1 = as.data.get(); i1++;
                    AdpcmReader.updateStepState(b1, state);
                    bb.putShort((short)state.width);
                    AdpcmReader.updateStepState((byte)((b1 & 0xf0) >> 4), state);
                    bb.putShort((short)state.width);
                }
                break;
            }
        }

        s = bb.array();
        return s;
    }

    // =========================================================================
    // Internal: playback
    // =========================================================================

    /**
     * Actually submits the sound for playback (posted via {@link #queueSound}).
     *
     * @param i      Sound ID.
     * @param pan    Pan value.
     * @param pitch  Pitch value.
     * @param doubled If {@code true}, plays a second quieter instance.
     */
    public static void playSoundNow(short i, float pitch, float pan, boolean doubled) {
        // Below this threshold nothing plays, including the special IDs.
        if (SoundChannel.SFX.getVolumeSquared() <= SoundManager.minVolume) return;
        float gain = 1f;
        float volume = gain * SoundChannel.SFX.getVolumeSquared();

        // Special-cased sound IDs bypass the normal playback paths
        if (i == 1049) {
            Game2.soundPlayer.playEffectScaled((byte)2, (short)1864, true, pitch);
            return;
        }

        // Remap legacy sound IDs to their replacements
        switch (i) {
            case 1000           -> i = 357;
            case 1001           -> i = 93;
            case 1002           -> i = 646;
            case 1022           -> i = 622;
            case 1023           -> i = 487;
            // Like 1049, 1024 ignores pan, volume and doubled.
            case 1024           -> { Game2.soundPlayer.playEffectScaled((byte)2, (short)2047, true, pitch); return; }
            case 1025           -> i = 151;
            default             -> { }
        }

        // Platform the game was built for
        Platform3 platform = Platform3.Desktop;

        // Android and iOS play through the sound player directly
        if (platform == Platform3.Android
                || platform == Platform3.iOS) {
            Game2.soundPlayer.playEffectWithDelay((byte)2, (short)1, i, true, pitch, pan, gain, 0);
            if (doubled)
                Game2.soundPlayer.playEffectWithDelay((byte)2, (short)1, i, true, pitch, pan * 0.5f, 0.5f, 0);
            return;
        }

        // Other platforms: synthesise a WAV file and play it
        byte[] ch = soundToWav(i);
        if (ch == null) return;

        ByteArrayFileHandle c = new ByteArrayFileHandle("cry-" + i + ".wav", ch, ch.length);
        SoundInstance a = new SoundInstance(c, (AudioEngine) GameContext2.input);
        a.volume = volume;
        // A pitch of exactly 1 leaves the instance's pitch untouched.
        if (pitch != 1f) a.setPitch(pitch);
        // Pan is applied only when it is not 1 and the instance is not already playing.
        if (pan != 1f && !a.playing) a.pan = pan;

        // Secondary instance at half volume if requested
        SoundInstance b = null;
        if (doubled) {
            b = new SoundInstance(c, (AudioEngine) GameContext2.input);
            b.volume = volume * 0.5f;
            // The second instance gets half the volume and half the pan, even when pan is 1.
            if (!b.playing) b.pan = pan * 0.5f;
            if (pitch != 1f) b.setPitch(pitch);
        }

        // Both instances are set up before either starts.
        a.play();
        if (b != null) b.play();
    }
}
