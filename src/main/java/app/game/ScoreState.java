/*
 * Mutable set of score, count, index and total counters, all starting at zero. It also holds two
 * value arrays.
 */
package app.game;

public final class ScoreState {
   public int scoreA;
   public int scoreB;
   public int scoreC;
   public int countA;
   public int countB;
   public int countC;
   public int countD;
   public int[] valuesA;
   public int[] valuesB;
   public int indexA;
   public int indexB;
   public int indexC;
   public int totalA;
   public int totalB;

   public ScoreState() {
      this.scoreA = this.scoreB = this.scoreC = 0;
      this.countA = this.countB = this.countC = this.countD = 0;
      // Both value arrays have a fixed length of three, with every slot zero.
      this.valuesA = new int[3];
      this.valuesB = new int[3];
      this.indexA = this.indexB = this.indexC = 0;
      this.totalA = this.totalB = 0;
   }
}
