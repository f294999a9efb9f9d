package app.game;

/**
 * Base interface for audio player classes.
 */
public interface AudioPlayer {
    
    /**
     * Attempts to initialize the audio player.
     */
    void initialize();
    
    void setMuted(boolean status);
    
    /**
     * Stops the audio player.
     */
    void stop();
    
    /**
     * Resumes playing the audio player.
     */
    void resume();
    
    /**
     * @return {@code true} if the audio player is ready; {@code false} otherwise.
     */
    boolean isReady();
    
    /**
     * @return
     * the playing priority of the audio player.
     */
    byte getPriority();
    
    /**
     * @return
     * the type code for the audio player.
     */
    short getCode();
    
    void setVolume(float volume);
    
    /**
     * @param scale is the pitch scaling factor.
     */
    void setPitch(float scale);
    
    /**
     * Players without per-frame work need not override this.
     */
    default void update(float delta) {
        // No-op.
    }
    
    default boolean isLooping() {
        return false;
    }
    
    /**
     * Throws unless overridden, so tasks may be posted only to players that implement it.
     */
    default void postTask(Runnable task) {
        throw new UnsupportedOperationException();
    }

}
