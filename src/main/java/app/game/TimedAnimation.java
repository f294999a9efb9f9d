/*
 * Decodes one frame animation from a buffer: a timing-mode byte, an unsigned 16-bit duration in
 * milliseconds, a length byte, then that many frame-index bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TimedAnimation {
    public TimingMode mode;
    public int durationMs;
    public byte[] data;
    public Animation animation;

    public TimedAnimation(ByteBuffer buf) {
        this.mode = TimingMode.fromId(buf.get());
        // Masking makes durations from 32768 to 65535 ms read as positive.
        this.durationMs = (int)buf.getShort() & 65535;
        // The length byte is read as unsigned, 0 to 255.
        this.data = new byte[buf.get() & 255];
        buf.get(this.data);
        ObjectList indices = new ObjectList(this.data.length);
        byte[] arr = this.data;
        int i = 0;
        int len = arr.length;
        while (i < len) {
            // Each index is boxed into the object list that the Animation constructor takes.
            Byte b = arr[i];
            indices.add(b);
            ++i;
        }
        // The millisecond value becomes seconds; for example, 250 gives 0.25.
        this.animation = new Animation((float)this.durationMs / 1000.0f, indices);
        if (this.mode == TimingMode.LOOPING) {
            this.animation.setPlayMode(PlayMode.LOOP);
        }
    }
}
