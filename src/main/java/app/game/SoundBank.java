package app.game;

/**
 * All four arrays are null until assigned; nothing here checks their lengths.
 */
public final class SoundBank {
   public float[] values;
   public RawRecord[] envelopes;
   public com.badlogic.gdx.graphics.VertexAttribute[] voices;
   /** The image sources that SoundBankSlot reads by index; nothing in the tree fills them. */
   public Holder[] slots;
}
