package app.game;

/**
 * All three arrays are null until assigned; nothing here checks their lengths.
 */
public final class SoundBank {
   public float[] values;
   public RawRecord[] envelopes;
   public com.badlogic.gdx.graphics.VertexAttribute[] voices;
}
