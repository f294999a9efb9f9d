/*
 * Holds recent pointer positions and times in three ten-slot arrays, plus running sums and the
 * last point. start resets all of it for a new gesture at the given point and time.
 */
package app.game;

public final class VelocityTracker {
   public float lastX;
   public float lastY;
   public float accumX;
   public float accumY;
   public long lastTime;
   public int sampleCount;
   public float[] xSamples = new float[10];
   public float[] ySamples = new float[10];
   public long[] timeSamples = new long[10];

   public final void start(float x, float y, long time) {
      this.lastX = x;
      this.lastY = y;
      this.accumX = 0.0F;
      this.accumY = 0.0F;
      this.sampleCount = 0;

      // All ten slots are zeroed, so no sample from an earlier gesture remains.
      for (int i = 0; i < 10; ++i) {
         this.xSamples[i] = 0.0F;
         this.ySamples[i] = 0.0F;
         this.timeSamples[i] = 0L;
      }

      this.lastTime = time;
   }
}
