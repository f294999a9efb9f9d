package app.game;

import java.util.ArrayList;

/// Plays background music and sound effects on the [channels][SoundChannel].
public final class SoundManager {
    public static final Logger2 log = LoggerFactory.getLogger(SoundManager.class);
    /**
     * At or below this channel volume, createSound returns a silent PhaseState without loading
     * anything.
     */
    public static float minVolume = .001f;
    public PendingRoms loader = new PendingRoms();
    public Cache2 registry = new Cache2();

    public AudioPlayer backgroundSound = null;
    public ArrayList<AudioPlayer> activeSounds = new ArrayList<>();
    public final Object lock = new Object();
    public final ArrayList<TimedSound> active = new ArrayList<>();
    public final LongBag throttle = new LongBag();
    /** The effect playing in each sound slot (TileSelectListener), by slot key. */
    public final ShortValueMap slots = new ShortValueMap();

    public boolean fadingOut = false;

    /// Plays fanfare `code` of `format` and stops the background music unless the fanfare is silent.
    private void playFanfare(byte format, short code, float gain){
        SoundChannel channel = SoundChannel.FANFARE;
        // Fanfares are not added to activeSounds, so stopAll, muteAll and stopSounds never reach
        // them.
        AudioPlayer mod = createSound(format, code, (short)-1, channel);
        mod.setVolume(channel.getVolumeSquared() * gain * 1.0f);
        mod.initialize();
        // A silent PhaseState fanfare leaves the background music playing. Any real player stops
        // it.
        boolean priority = mod instanceof PhaseState;
        if (!priority && this.backgroundSound != null)
            backgroundSound.stop();
    }

    /// Plays system sound `code` of `format` at the given gain.
    private void playSystemSound(byte format, short code, float gain){
        SoundChannel channel = SoundChannel.SYSTEM;
        // Not tracked in activeSounds either.
        AudioPlayer mod = createSound(format, code, (short)-1, channel);
        mod.setVolume(channel.getVolumeSquared() * gain * 1.0f);
        mod.initialize();
    }

    /// Plays sound effect 1397 at the given gain; the last step clears [#fadingOut].
    private void playFadeSfx(float gain, boolean lastStep){
        SoundChannel channel = SoundChannel.SFX;
        // Not added to activeSounds. It runs from Core directly, not through
        // GameContext2.loader.
        AudioPlayer mod = createSound((byte) 2, (short) 1397, (short)-1, channel);
        mod.setPitch(0);
        mod.setVolume(channel.getVolumeSquared() * gain * 1.0f);
        mod.initialize();
        if(lastStep)
            this.fadingOut = false;
    }

    /// Plays sound effect `code` of `format`. Unless `ignoreDuplicateCheck` is set, a high-pair sound
    /// that is already playing is not started again.
    private void playSfxInternal(boolean ignoreDuplicateCheck, byte format, short code, float gain, float pitch) {
        // The duplicate check applies only to high-pair formats. A not-ready player with the same
        // format and code blocks the new start.
        if (!ignoreDuplicateCheck && BitPairs.isHighPair(format)) {
            for (AudioPlayer playing : this.activeSounds)
                if (!playing.isReady() && playing.getPriority() == format && playing.getCode() == code)
                    return;
        }
        SoundChannel channel = SoundChannel.SFX;
        AudioPlayer mod = createSound(format, code, (short)-1, channel);
        mod.setVolume(channel.getVolumeSquared() * gain * 1.0f);
        mod.setPitch(pitch);
        mod.initialize();
        removeFinished();
        activeSounds.add(mod);
    }

    private void clearBackground(){
        MainThreadGuard.assertMainThread();
        if (backgroundSound != null && !backgroundSound.isReady()) {
            backgroundSound.initialize();
        }
    }

    /// Volume for a sound made by `keyCard`: full for the primary entity's group, otherwise falling off with distance.
    public static float computeVolume(ActiveEntry keyCard) {
        UnitRegistry partyStorage = Game2.unitRegistry;
        if (partyStorage == null) {
            return 1.0f;
        } else {
            NamedEntity primaryEntity = partyStorage.primary;
            if(primaryEntity == null){
                return 1.0f;
            }
            // A null source, or one in the primary entity's group, always plays at full volume.
            if (keyCard == null || keyCard.info.groupId == primaryEntity.info.groupId) {
                return 1.0f;
            } else if(KeyBindings.disabled){
                return 0.0f;
            } else {
                // Distance is scaled by category: high-pair categories multiply it by 4, others
                // divide it by 16.
                float tiles = keyCard.getBehavior().position.distanceTo(primaryEntity.renderer.position);
                if(BitPairs.isHighPair(keyCard.info.typeId))
                    tiles *= 4.0f;
                else
                    tiles /= 16f;
                // Up to 2 scaled tiles gives 1; 17 gives 0; beyond 17 the result goes negative. A
                // distance of 160 on a non-high-pair category gives 10 tiles, so 7/15, about 0.47.
                return Math.min(1.0f, (17f - tiles) / 15f);
            }
        }
    }

    /// Same as [#playSoundAsync] with `fade` set and without forcing a restart.
    public void playSound(final byte format, final short code) {
        playSoundAsync(format, code, true, false);
    }

    /// Queues a background music change. A `code` of 0 picks the music for the current state.
    /// @param ignoreSameVolume If true, restarts the track even when it is already playing.
    public void playSoundAsync(final byte format, final short code, final boolean fade, final boolean ignoreSameVolume) {
        // When a created loader thread is no longer alive, the request is dropped.
        if(NativeSupport.loaderThread != null && !NativeSupport.loaderThread.isAlive())
            return;
        GameContext2.loader.execute(() -> playBackground(format, code, fade, ignoreSameVolume));
    }

    public void playBackground(byte format, short code, boolean fade, boolean ignoreSameVolume){
        MainThreadGuard.assertMainThread();
        // Code 0 resolves to format 2 code 1159 when there is no party. A non-standard battle uses
        // the battle's defaults. Otherwise it uses the primary buffer's layer and width, and
        // a null buffer aborts the change.
        if (code == 0) {
            UnitRegistry party = Game2.unitRegistry;
            if (party == null) {
                format = 2;
                code = 1159;
            } else {
                BattleState assets = Game2.battle;
                if(assets != null && assets.ruleset != BattleType.STANDARD){
                    format = Game2.battle.getDefaultFormat();
                    code = Game2.battle.getTimeLimit();
                } else {
                    MapEntity area = party.getPrimaryBuffer();
                    if (area == null) return;
                    format = area.layer;
                    code = area.getWidth();
                }
            }
        }
        boolean resume = false;
        if(backgroundSound != null){
            // The same format and code that is already playing is left alone unless a restart is forced.
            if(ignoreSameVolume || backgroundSound.getCode() != code || backgroundSound.getPriority() != format){
                backgroundSound.setMuted(fade);
            } else
                return;
            // A looping old track gets clearBackground posted to it, and the new track is then not
            // initialized here.
            if(backgroundSound.isLooping()) {
                backgroundSound.postTask(this::clearBackground);
                resume = true;
            }
            backgroundSound = null;
        }
        // Negative codes are silent too. Storing a PhaseState keeps backgroundSound non-null, so
        // the same-code check above still works.
        if(code < 1) // 0 == silence
            backgroundSound = new PhaseState(format, code);
        else {
            backgroundSound = createSound(format, code, (short) -1, SoundChannel.BACKGROUND);
            if(!resume)
                backgroundSound.initialize();
        }
    }

    /// Stops playing the background music.
    public void stopBackground(){
        GameContext2.loader.execute(() -> {
            if (backgroundSound != null) {
                backgroundSound.setMuted(false);
                backgroundSound = null;
            }
        });
    }

    /// Finds and plays the sound effect between the `code` and `format`.
    public void playEffect(final byte format, final short code) {
        playEffectScaled(format, code, false, 0.0f);
    }

    /// Queues sound effect `sfxCode` of `sfxFormat`; it is silent while sound is turned off.
    /// @param sfxPitch Value passed to the player's pitch.
    public void playEffectScaled(final byte sfxFormat, final short sfxCode, boolean ignoreDuplicateCheck, float sfxPitch) {
        // Sound is off only when gameClient is not enabled. At volume 0 a player is still created
        // and tracked.
        float volume = (KeyBindings.noSound && !Game2.gameClient.enabled) ? 0f : 1f;
        final boolean ignoreDuplicateCheckConst = ignoreDuplicateCheck;
        final byte format = sfxFormat;
        final short code = sfxCode;
        final float pitch = sfxPitch;
        GameContext2.loader.execute(() -> playSfxInternal(ignoreDuplicateCheckConst, format, code, volume, pitch));
    }

    public void play(byte format, short code, boolean ignoreDuplicateCheck, float pitch) { playEffectScaled(format, code, ignoreDuplicateCheck, pitch); }

    public void play(byte format, short code) { playEffect(format, code); }

    public void start(byte format, short code, boolean ignoreDuplicateCheck, float pitch) { playEffectScaled(format, code, ignoreDuplicateCheck, pitch); }

    public void stop(byte format, short code) { stopSounds(format, code); }

    public void stop() { stopAll(); }

    public void playSound(byte format, short code, boolean ignoreDuplicateCheck, float pitch) { playEffectScaled(format, code, ignoreDuplicateCheck, pitch); }

    public void play(byte format, short code, boolean ignoreDuplicateCheck, float pitch, float volume, int waitMs) { playEffectDelayed(format, code, ignoreDuplicateCheck, pitch, volume, waitMs); }

    public void playSound(byte format, short code, boolean ignoreDuplicateCheck, float pitch, float volume, int waitMs) { playEffectDelayed(format, code, ignoreDuplicateCheck, pitch, volume, waitMs); }

    /// Plays sound effect `code` of `format` after `waitMs` milliseconds.
    public void playEffectDelayed(final byte format, final short code, boolean ignoreDuplicateCheck, float sfxPitch, float volume, int waitMs){
        playEffectWithDelay(format, code, (short)-1, ignoreDuplicateCheck, sfxPitch, 1.0f, volume, waitMs);
    }

    public void playEffectWithDelay(final byte format, final short code, final short variant, boolean ignoreDuplicateCheck, float sfxPitch, float timeStep, float sfxVolume, int waitMs){
        // The volume is fixed when this is called. The duplicate check runs only after the delay,
        // on the loader.
        float volume = (KeyBindings.noSound && !Game2.gameClient.enabled) ? 0f : sfxVolume;
        final boolean ignoreDuplicateCheckConst = ignoreDuplicateCheck;
        final byte sfxFormat = format;
        final short sfxCode = code;
        final float pitch = sfxPitch;
        final float timeStepConst = timeStep;
        Runnable helper = () -> {
            GameContext2.loader.execute(() -> {
                if (!ignoreDuplicateCheckConst && BitPairs.isHighPair(sfxFormat)) {
                    for (AudioPlayer playing : activeSounds) {
                        if (!playing.isReady() && playing.getPriority() == sfxFormat && playing.getCode() == sfxCode) {
                            return;
                        }
                    }
                }
                SoundChannel channel = SoundChannel.SFX;
                AudioPlayer mod = createSound(sfxFormat, sfxCode, variant, channel);
                mod.setPitch(pitch);
                mod.setVolume(channel.getVolumeSquared() * volume);
                // The time step is applied before initialize.
                mod.update(timeStepConst);
                mod.initialize();
                removeFinished();
                activeSounds.add(mod);
            });
        };
        Core.INSTANCE.scheduleDelayed(helper, waitMs);
    }

    /// Plays sound effect 1397 four times, 700 ms apart, unless such a run is already in progress.
    public void startFadeOut() {
        // fadingOut blocks overlapping runs until the fourth playback clears it. Delays are 700,
        // 1400, 2100 and 2800 ms.
        if(fadingOut)
            return;
        float volume = (KeyBindings.noSound && !Game2.gameClient.enabled) ? 0f : 1f;
        fadingOut = true;
        for(int i = 0; i< 4; ++i) {
            boolean lastStep = i == 3;
            Core.INSTANCE.scheduleDelayed(() -> playFadeSfx(volume, lastStep), i*700+700);
        }
    }

    /// Stops the playing sounds matching `format` and `code`.
    public void stopSounds(final byte format, final short code) {
        GameContext2.loader.execute(() -> {
            for (AudioPlayer playing : activeSounds) {
                if (!playing.isReady() && playing.getPriority() == format && playing.getCode() == code)
                    playing.setMuted(false);
            }
        });
    }

    /// Fades out (over 450 ms) the playing sounds matching `format` and `code`.
    public void playFade(final byte format, final short code) {
        GameContext2.loader.execute(() -> {
            for (AudioPlayer playing : activeSounds) {
                if (!playing.isReady() && playing.getPriority() == format && playing.getCode() == code)
                    playing.setMuted(true);
            }
        });
    }

    /// Queues fanfare `code` of `format`; it is silent while sound is turned off.
    public void playFanfareScaled(final byte format, final short code) {
        final float volume = (KeyBindings.noSound && !Game2.gameClient.enabled) ? 0f : 1f;
        GameContext2.loader.execute(() -> playFanfare(format, code, volume));
    }

    /// Plays the paused background music.
    public void resumeBackground(){
        GameContext2.loader.execute(() -> {
            if(backgroundSound != null)
                backgroundSound.resume();
        });
    }

    /// Stops playing all files.
    public void stopAll() {
        GameContext2.loader.execute(() -> {
            for (AudioPlayer playing : activeSounds) {
                if (!playing.isReady()) {
                    playing.setMuted(false);
                }
            }
            removeFinished();
        });
    }

    /// Mutes all files.
    public void muteAll(){
        GameContext2.loader.execute(() -> {
            for (AudioPlayer playing : activeSounds)
                playing.setVolume(0);
            removeFinished();
        });
    }

    /// Restores the volume of all files.
    public void restoreVolume(){
        GameContext2.loader.execute(() -> {
            for (AudioPlayer playing : activeSounds)
                playing.setVolume(SoundChannel.SFX.getVolumeSquared());
            removeFinished();
        });
    }

    public void removeFinished() {
        MainThreadGuard.assertMainThread();
        // Throughout this class, isReady players count as finished. Only not-ready players are
        // treated as playing.
        activeSounds.removeIf(s -> s.isReady());
    }

    public AudioPlayer createSound(byte format, short code, short jpnCode, SoundChannel channel) {
        float volume = channel.getVolumeSquared();

        // The volume check comes first, so a muted channel never loads a resource.
        if(volume <= minVolume)
            return new PhaseState(format, code);

        // Format 10 skips isSupported. Codes below 1 are always silent.
        boolean supported = code >= 1 && (format == 10 || Game2.cartridges.isSupported(format));
        if(!supported || (code == 1999 && format == 1))
            return new PhaseState(format, code);

        // Format goes in the high 16 bits. Format 2 code 1397 gives 2*65536+1397 = 132469. This is
        // unique because a positive short code stays below 65536.
        int resourceKey = format * 65536 + code;
        AudioPlayer result = null;

        if(registry.contains(resourceKey)) {
            DataReader superResource = (DataReader) registry.get(resourceKey);
            try {
                ModPlayer mod = new ModPlayer(superResource, loader.items);
                mod.priority = format;
                mod.id = code;
                mod.background = channel == SoundChannel.BACKGROUND;
                mod.mixer.setBackground(mod.background);
                mod.setVolume(volume);
                return mod;
            } catch (Exception ex) {
                // A registered resource that fails to load is logged, and the lookup falls through
                // to the sources below.
                log.error("Unable to load mod for " + format + " " + code, ex);
            }
        }
        if(BitPairs.isHighPair(format) && Game2.cartridges.findRecord(format) != null){
            if(format == 2 && code == 1351)
                return new PhaseState(format, code);
            PacketWriter[] records = Game2.cartridges.findRecord(format).getScriptTable().tableA.frames[0].elements;
            // A code beyond the record table, or a record with sequenceId 20041, plays silently.
            boolean hasSound = code < records.length && ((RecordReader) records[code]).sequenceId != 20041;
            if(!hasSound)
                return new PhaseState(format, code);
        }
        if(format == 0 && code > 346)
            return new PhaseState(format, code);
        if(format == 1 && code > 609)
            return new PhaseState(format, code);
        if(NativeSupport.nativeAvailable) {
            // Native support is initialized lazily on the first sound that needs it.
            if(NativeSupport.loaderThread == null)
                NativeSupport.init();
            try {
                if(BitPairs.isHighPair(format))
                    result = new HighPairPlayer(format, code, jpnCode, channel);
                else if(BitPairs.isLowPair(format)) {
                    result = new LowPairPlayer(format, code, channel);
                }
            } catch(Exception ex){
                NativeSupport.logger.error("NativeSoundPlayer["+format+","+code+"] Initialize error", ex);
                // One failed constructor disables native playback for all later calls. From then
                // on, every sound not served by the registry is a silent PhaseState.
                NativeSupport.nativeAvailable = false;
            }
        }
        if(result != null) {
            result.setVolume(volume);
            return result;
        }
        // Formats that are neither high nor low pair also end here, silent.
        return new PhaseState(format, code);
    }

    /// Claims one of ten slots, each free again 15 minutes after use; returns false when none is free.
    public boolean acquireSlot(){
        // Each of ids[0..9] holds an expiry time; 900000 ms is 15 minutes. If all ten are claimed
        // in one minute, the next claim succeeds 15 minutes after the earliest.
        synchronized(throttle){
            long ts = System.currentTimeMillis();
            for(int i = 0; i < 10; ++i){
                if(ts > throttle.ids[i]){
                    throttle.ids[i] = ts+900000;
                    return true;
                }
            }
        }
        return false;
    }

    /// Plays sound effect `code` of format 2, even if it is already playing.
    public final void playSfxById(short code) {
        // Passing true skips the duplicate check.
        this.playEffectScaled((byte) 2, code, true, 0.0F);
    }

    public final void play(short code) { playSfxById(code); }

    /// Queues system sound `code` of format 2.
    public final void playNotification(short code) {
        float volume = (KeyBindings.noSound && !Game2.gameClient.enabled) ? 0f : 1f;
        GameContext2.loader.execute(() -> this.playSystemSound((byte) 2, code, volume));
    }
}
