/*
 * Abstract TextWriter, sized by the capacity passed to its superclass, whose subclasses decode a
 * frame from a ByteBuffer for a session.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class ByteBufferReader extends TextWriter
{
   public ByteBufferReader(int capacity)
   {
      super(capacity);
   }

   public abstract void decodeFrame(app.game.ZlibSession context, ByteBuffer buffer);
}
