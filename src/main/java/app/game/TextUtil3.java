package app.game;

public abstract class TextUtil3 {
  /**
   * A null string part is appended as "null". For example, ("Lv", 5, "!") gives "Lv5!".
   */
  public static StringBuilder joinParts(String title1, int title2, String title3) {
    return new StringBuilder().append(title1).append(title2).append(title3);
  }
}
