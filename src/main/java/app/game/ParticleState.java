package app.game;

/**
 * One cell placed by a sprite sheet frame: the cell index (frame), its OAM entry (region, set in
 * mode 1 only), its position (life, age) and the offset of its origin (scale, rotation). Pooled
 * by SpriteAnimator; a freed state is cleared so no region carries over to its next use.
 */
public final class ParticleState implements Resettable {
    public int frame;
    public EntryHeader region;
    public float life;
    public float age;
    public float scale;
    public float rotation;

    @Override
    public void reset() {
        frame = 0;
        region = null;
        life = 0f;
        age = 0f;
        scale = 0f;
        rotation = 0f;
    }
}
