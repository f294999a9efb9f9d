/*
 * Picks which stored frame to show for an elapsed time, according to an integer play mode.
 * getKeyFrame divides the time by frameDuration and maps the result through the rule for the mode.
 * It records lastIndex and lastStateTime so that the random mode can hold one frame within a slot.
 * The looping flag changes the mode only for the duration of the call.
 */
package app.game;

public abstract class PlaybackFrames {

  public Object[] frames;

  public float frameDuration;
  public int lastIndex;
  public float lastStateTime;
  /**
   * The switch in getKeyFrame dispatches on RegionTable.ordinal(playMode), not on the raw value.
   */
  public int playMode = 1;

  public PlaybackFrames(float frameDuration, final Object... keyFrames) {
    this.frameDuration = frameDuration;
    setKeyFrames(keyFrames);
  }

  public final Object getKeyFrame(float stateTime, boolean looping) {
    int frameNumber;
    final int oldMode = playMode;

    // switch a one-shot mode to its looping counterpart
    if (looping && (playMode == 1 || playMode == 2)) {
      if (playMode == 1)
        playMode = 3;
      else
        playMode = 4;
      // switch a looping mode to a one-shot mode
    } else if (!looping && playMode != 1 && playMode != 2) {
      if (playMode == 4) {
        playMode = 2;
      } else
        playMode = 3;
    }

    // A single frame skips the mode logic and leaves lastIndex and lastStateTime unchanged.
    if (frames.length == 1)
      frameNumber = 0;
    else {
      // A zero frameDuration makes this division infinite, or NaN at time 0, which the int cast
      // turns into Integer.MAX_VALUE or 0.
      frameNumber = (int) (stateTime / frameDuration);
      switch (RegionTable.ordinal(playMode)) {
        case 0:
          frameNumber = Math.min(frames.length - 1, frameNumber);
          break;
        case 1:
          frameNumber = Math.max(frames.length - frameNumber - 1, 0);
          break;
        case 2:
          frameNumber = frameNumber % frames.length;
          break;
        case 3:
          frameNumber = frames.length - frameNumber % frames.length - 1;
          break;
        case 4:
          // Ping-pong over a period of 2n - 2 slots: with 4 frames, slot 5 gives 5 % 6 = 5, mapped
          // to 4 - 2 - 1 = 1, so the sequence runs 0, 1, 2, 3, 2, 1.
          frameNumber = frameNumber % (frames.length * 2 - 2);
          if (frameNumber >= frames.length)
            frameNumber = frames.length - 2 - (frameNumber - frames.length);

          break;
        case 5:
          // A new random frame is drawn only when the time crosses into a new slot; within the
          // same slot the previous lastIndex is kept.
          int lastFrameNumber = (int) (lastStateTime / frameDuration);
          if (lastFrameNumber == frameNumber)
            frameNumber = lastIndex;
          else {
            frameNumber = MathUtil3.randomInt(frames.length - 1);

          }
          break;
      }

      lastIndex = frameNumber;
      lastStateTime = stateTime;
    }

    // Falls back to frame 0 for any index outside the array.
    if (frameNumber < 0 || frameNumber >= frames.length)
      frameNumber = 0;

    Object frame = frames[frameNumber];
    // restore playmode
    playMode = oldMode;
    return frame;
  }


  public final void setKeyFrames(Object... keyFrames) {
    // Keeps the array passed in rather than a copy, so later changes to it show in getKeyFrame.
    this.frames = keyFrames;
    int length = keyFrames.length;
  }
}
