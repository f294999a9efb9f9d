package app.game;

public final class RateCounterBase extends Pools {
   /**
    * Static, so every user shares one value.
    */
   public static int count;
}
