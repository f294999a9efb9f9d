/*
 * Sets the shared cacheWidth and cacheHeight from the network view size and a quality percentage.
 */
package app.game;

public abstract class MemoryBudget {
    public static int cacheWidth = 0;

    public static int cacheHeight = 0;

   public static void updateCacheSizes(int percent, boolean scaled) {
      if (percent < 0) {
         percent = 0;
      } else if (percent > 100) {
         percent = 100;
      }

      float scale = 1.0F;
      if (scaled) {
         Game2.gameClient.getViewWidth();
         Game2.gameClient.getViewHeight();
         scale = Game2.gameClient.gameScale;
      } else {
         GameContext2.network.getWidth();
         GameContext2.network.getHeight();
      }

      int width = GameContext2.network.getWidth();
      int height = GameContext2.network.getHeight();
      // A percent of 0 to 100 moves the factor linearly from 0.3 to 0.7. For example, percent 50
      // with a 1920x1080 view gives factor 0.5, so 960 and 540. Each side is then raised to at
      // least 760 and 400, and multiplied by gameScale when scaled is true, otherwise by 1.
      float factor = (float)percent * 0.4F / 100.0F + 0.3F;
      double multiplier;
      cacheWidth = (int)(Math.max(Math.ceil((double)((float)width * factor)), 760.0D) * (multiplier = (double)scale));
      cacheHeight = (int)(Math.max(Math.ceil((double)((float)height * factor)), 400.0D) * multiplier);
   }
}
