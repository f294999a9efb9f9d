/*
 * Groups a two-slot id array with four ObjectList instances, one primary and three more.
 */
package app.game;

public final class ChannelStates {
   public final short[] ids = new short[2];
   public final ObjectList primary = new ObjectList();
   public final ObjectList secondary = new ObjectList();
   public final ObjectList tertiary = new ObjectList();
   public final ObjectList quaternary = new ObjectList();
}
