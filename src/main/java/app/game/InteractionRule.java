package app.game;

import javazoom.jl.decoder.Bitstream;
/**
 * Subclasses must supply all four methods; this base holds no state.
 */
public abstract class InteractionRule {

  public abstract boolean accepts(Bitstream context);

  public abstract boolean matches(int packedId, Buffer4 first, Buffer4 second);

  public abstract void apply(Bitstream context, Header group, Crc16Calculator manager);

  public abstract void notify(Bitstream context, Header group);
}
