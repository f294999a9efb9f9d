package app.game;

/**
 * Strategy 1: like AccumulatorBatch, moves the channels with a nonzero selector to the front, but
 * adds each decoded vector's values in order (mode 1 of addSamples).
 */
public final class SparseCompactor extends AccumulatorBatch {
   @Override
   public final int apply(AudioPacketDecoder dec, Object atlas, float[][] channelData, int[] selector, int channelCount) {
      int outSelector = 0;

      for(int i = 0; i < channelCount; ++i) {
         if(selector[i] != 0) {
            channelData[outSelector++] = channelData[i];
         }
      }

      return outSelector != 0 ? addSamples(dec, atlas, channelData, outSelector, 1) : 0;
   }
}
