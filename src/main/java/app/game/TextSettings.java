package app.game;

/** The language and region that hidden texts are resolved for (TextResolver). */
public final class TextSettings {
   public String language = KeyBindings.languageCode;
   /** No region setting is in the tree: none. */
   public String region = "";
   /** The cartridge slot whose own texts battle notices read (3); none is set in the tree: 0, the strings table. */
   public int textMode;
}
