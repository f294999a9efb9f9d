/*
 * Decodes one animation curve from a byte buffer, either as one constant or as a sample table, and
 * evaluates it per frame. Values are fixed-point numbers divided by 4096, and flags choose the
 * sample width and how a frame maps to samples.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PackedCurveData
{
  public long dataOffset, flags;
  public float constantValue = 0;
  public float[] samples;
    
  public PackedCurveData(ByteBuffer data, int keyRate, boolean oneValueOnly) {
    if(oneValueOnly) {
      constantValue = data.getInt() / 4096f;
    } else {
      flags = data.getInt() & 0xffffffffL;
      dataOffset = data.getInt() & 0xffffffffL;
      int pos = data.position();
      // The table lies dataOffset past BcaModelLoader.getJacBase(); the position is restored
      // afterwards so the caller continues after the two header ints.
      data.position((int) (dataOffset + BcaModelLoader.getJacBase()));

      if((flags & 0x20000000) != 0) {
        // 16 bit
        samples = new float[keyRate];
        for(int i = 0; i < samples.length; ++i)
          samples[i] = data.getShort() / 4096f;

      } else {
        // 32 bit
        samples = new float[keyRate];
        for(int i = 0; i < samples.length; ++i)
          if(data.hasRemaining())
            samples[i] = data.getInt() / 4096f;
          else {
            // When the buffer is exhausted, stepping back four bytes rereads the last int for each
            // remaining sample.
            data.position(data.position() - 4);
            samples[i] = data.getInt() / 4096f;
          }
      }
      data.position(pos);
    }
  }


  /**
   * Berechnet den Wert der Kurve zum Zeitpunkt des übergebenen Frames
   * @param fieldDataFrame der Frame (ganzzahlig)
   * @return der Wert an diesem Frame
   */
  public float getSample(int fieldDataFrame) {
    if(samples == null) return constantValue;

    int maxKeyFrame = -1, interpolation = 0;
    float result = 0;
    interpolation = (int) ((flags & 0x1fff0000) >> 16);
 
    if((flags & 0xc0000000L) == 0) {
      result = samples[fieldDataFrame];
    } else {
      // Interpolation comes from flags bits 16 to 28. Every-2 example with interpolation 10: frame
      // 4 reads samples[2], frame 5 averages samples[2] and samples[3], frame 11 lies past 10 and
      // reads samples[6].
      if((flags & 0x40000000) != 0) { // keyframe every 2
        if((fieldDataFrame & 1)  != 0) { // zwischenframe
          if(fieldDataFrame > interpolation) {
            result = samples[(interpolation>>1) + 1];
          } else {
            result = samples[fieldDataFrame>>1]/2 + samples[(fieldDataFrame>>1)+1]/2;
          }
        } else {
          result = samples[fieldDataFrame>>1];
        }
      } else if((flags & 0x80000000) != 0) { // keyframe every 4
        // Every-4 example with interpolation 20: frame 5 gives (3*samples[1]+samples[2])/4, frame
        // 7 gives (3*samples[2]+samples[1])/4, frame 6 averages samples[1] and samples[2].
        if((fieldDataFrame & 3) != 0) { // zwischenframe
          if(fieldDataFrame > interpolation) {
            result = samples[(interpolation >> 2) + (fieldDataFrame & 3)];
          } else {
            if((fieldDataFrame & 1)  != 0) {
              int otherKeyFrame;
              if((fieldDataFrame & 2) != 0) {
                otherKeyFrame = fieldDataFrame >> 2;
                maxKeyFrame = otherKeyFrame + 1;
              } else {
                maxKeyFrame = fieldDataFrame >> 2;
                otherKeyFrame = maxKeyFrame + 1;
              }
              result = (3 * samples[maxKeyFrame] + samples[otherKeyFrame]) / 4;
            } else {
              result = samples[fieldDataFrame>>2]/2 + samples[(fieldDataFrame>>2) + 1]/2;
            }
          }
        } else { // gut frame
          result = samples[fieldDataFrame>>2];
        }
      }
    }

    return result;

  }

}
