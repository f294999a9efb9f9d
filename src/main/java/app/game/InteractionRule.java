/*
 * Abstract rule with four hooks: whether a BitStream context is accepted, whether a packed id
 * matches two buffers, and apply and notify steps.
 */
package app.game;

public abstract class InteractionRule {

  public abstract boolean accepts(BitStream context);

  public abstract boolean matches(int packedId, Buffer4 first, Buffer4 second);

  public abstract void apply(BitStream context, MpegHeader group, Crc16Calculator manager);

  public abstract void notify(BitStream context, MpegHeader group);
}
