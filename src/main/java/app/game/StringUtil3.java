package app.game;

public abstract class StringUtil3 {
   /**
    * Returns the builder rather than a String so callers can keep appending. StringBuilder appends
    * a null argument as "null".
    */
   public static StringBuilder concat(String first, String second, String third) {
      return new StringBuilder().append(first).append(second).append(third);
   }
}
