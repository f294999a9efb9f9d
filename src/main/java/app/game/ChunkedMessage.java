package app.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Type 2 carries no body and only triggers a HUD refresh; type 3 carries none and closes the
 * picture check. Every other type carries one chunk of an image.
 */
public final class ChunkedMessage extends PacketReader {
   public byte messageType;
   public byte channel;
   public int chunkIndex;
   public boolean isFinal;
   public byte[] payload;
   /**
    * Static and shared by every instance, so only one chunked transfer can be assembled at a time.
    */
   public static ByteArrayOutputStream outputStream;

   public ChunkedMessage(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      // After the type come the channel, the chunk index, a final flag (1 means last) and a
      // length-prefixed payload.
      // Forced choice: type 3, with no body, ends the picture check (the tree has no record for a right answer).
      if ((this.messageType = this.readByte()) != 2 && this.messageType != 3) {
         this.channel = this.readByte();
         this.chunkIndex = this.readInt();
         this.isFinal = this.readByte() == 1;
         this.payload = this.readBytes(this.readLength());
      }
   }

   @Override
   public final void apply() {
      if (this.messageType == 3) {
         HudManager hud;
         if ((hud = ((Controller4)this.getSession()).session.hud) != null) {
            GameContext2.loader.post(new ReceivedImageTask(hud, null, this.channel));
         }
      } else if (this.messageType != 2) {
         // chunks are collected until the final one arrives
         if (this.chunkIndex == 0) {
            outputStream = new ByteArrayOutputStream();
         }

         // Chunks that arrive without a preceding chunk 0 are dropped.
         if (outputStream != null) {
            try {
               outputStream.write(this.payload);
            } catch (IOException e) {
               e.printStackTrace();
            }

            if (this.isFinal) {
               byte[] data = outputStream.toByteArray();
               // Cleared before decoding, so the next transfer must start again at chunk 0.
               outputStream = null;
               Bitmap image = new Bitmap(data, 0, data.length);
               GameSession2 session;
               byte channel = this.channel;
               HudManager hud;
               // With no HUD the assembled image is discarded.
               if ((hud = ((Controller4)(session = this.getSession())).session.hud) != null) {
                  GameContext2.loader.post(new ReceivedImageTask(hud, image, channel));
               }
            }
         }
      } else {
         GameSession2 session;
         HudManager hud;
         if ((hud = ((Controller4)(session = this.getSession())).session.hud) != null) {
            GameContext2.loader.post(new HudRefreshTask(hud));
         }
      }
   }
}
