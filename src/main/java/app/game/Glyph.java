package app.game;

import java.util.ArrayList;

/**
 * One entry of this machine that the server's filter matched (ItemBatchTask), as EntryTableOp
 * writes it: its kind, name and description, and for kind 2 a list of options.
 */
public final class Glyph {
   public final byte kind;
   public final String name;
   public final String description;
   public final ArrayList<String> options = new ArrayList<>();
   public byte[] data = new byte[0];

   public Glyph(byte kind, String name, String description) {
      this.kind = kind;
      this.name = name;
      this.description = description;
   }
}
