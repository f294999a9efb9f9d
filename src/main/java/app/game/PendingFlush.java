package app.game;

/**
 * The deferred work that fills an AvatarPartCache's regions from its descriptors: the cache runs
 * it once, on the first region read (all false) or when all its frames are wanted (all true).
 */
public interface PendingFlush {

    void flush(AvatarPartSprite part, ErrorMode mode, boolean all);
}
