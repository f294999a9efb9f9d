/*
 * Tracks statistics over float samples: count, total, average and latest across all samples, plus
 * an optional moving mean kept in a ring buffer. With a window, value is 0 until the buffer fills
 * and its mean afterwards. min and max follow value once the window is full, or every sample when
 * there is no window.
 */
package app.game;

public final class FloatCounter
  implements Resettable
{
  public int count;
  public float total;
  public float min;
  public float max;
  public float average;
  public float latest;
  public float value;
  public final SampleBuffer window;
  
  public FloatCounter(int sampleSize)
  {
    // A size of 1 or less gives no window, so value simply equals each sample.
    window = (sampleSize > 1 ? new SampleBuffer(sampleSize) : null);
    reset();
  }
  
  public final void addSample(float sample)
  {
    latest = sample;
    total += sample;
    count += 1;
    average = (total / count);
    if (window != null)
    {
      float[] samples = window.samples;
      if (window.size < samples.length) {
        window.size += 1;
      }
      samples[window.index++] = sample;
      if (window.index > samples.length - 1) {
        window.index = 0;
      }
      // The windowed value only counts once the buffer has been filled
      if (window.size >= samples.length)
      {
        float sum = 0.0F;
        for (int i = 0; i < samples.length; i++) {
          sum += samples[i];
        }
        // With size 3 and samples 1, 2, 3 the mean is 2. A fourth sample of 6 overwrites the 1,
        // giving 11/3.
        window.mean = sum / samples.length;
        sample = window.mean;
      }
      else
      {
        sample = 0.0F;
      }
    }
    value = sample;
    if ((window == null) || (window.size >= window.samples.length))
    {
      if (sample < min) {
        min = sample;
      }
      if (sample > max) {
        max = sample;
      }
    }
  }
  
  @Override
  public final void reset()
  {
    count = 0;
    total = 0.0F;
    min = Float.MAX_VALUE;
    max = -3.4028235E+38F;
    average = 0.0F;
    latest = 0.0F;
    value = 0.0F;
    if (window != null)
    {
      window.size = 0;
      window.index = 0;
      float[] samples = window.samples;
      for (int i = 0; i < samples.length; i++) {
        samples[i] = 0.0F;
      }
    }
  }
  
  @Override
  public final String toString()
  {
    return "FloatCounter{count=" + count + ", total=" + total + ", min=" + min + ", max=" + max + ", average=" + average + ", latest=" + latest + ", value=" + value + '}';
  }
}
