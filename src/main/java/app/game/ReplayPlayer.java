package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A recorded battle that the game server sends in chunks (ChunkAssembler). It is played by passing
 * each recorded record through the game-server reader table in the replay mode
 * (RecordDecoder.readRecord with skipInflate: no compression flag, the world table), then on to
 * the main thread as a live record would be (CompressedSession.handleInput).
 * Forced choice, the layout being nowhere in the tree: a u8 version, then the records, each framed
 * as on the connection ([u16 total length, counting its 2 bytes][type][body], little-endian).
 */
public final class ReplayPlayer implements Runnable {
   public static final Logger2 LOG = LoggerFactory.getLogger(ReplayPlayer.class);
   /** The only version this client plays (ChunkAssembler: any other one gets text 5030). */
   public static final int VERSION = 14;

   public final int version;
   /** Of the played version and made of whole records. */
   public final boolean valid;
   /** Set when the battle ends or is left: the records not yet played are dropped. */
   public volatile boolean finished;
   public final ByteBuffer records;

   public ReplayPlayer(byte[] data) {
      ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
      this.version = buf.hasRemaining() ? buf.get() & 0xff : -1;
      this.records = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
      this.valid = this.version == VERSION && wholeRecords(this.records.duplicate().order(ByteOrder.LITTLE_ENDIAN));
   }

   public static boolean wholeRecords(ByteBuffer buf) {
      while (buf.hasRemaining()) {
         if (buf.remaining() < 2) {
            return false;
         }
         // A frame holds at least its length and a type byte.
         int length = buf.getShort() & 0xffff;
         if (length < 3 || length - 2 > buf.remaining()) {
            return false;
         }
         buf.position(buf.position() + length - 2);
      }
      return true;
   }

   /** Plays the records on the session's game connection; stops early once finished is set. */
   @Override
   public final void run() {
      CompressedSession connection = Game2.session.outbox;
      ByteBuffer buf = this.records.duplicate().order(ByteOrder.LITTLE_ENDIAN);
      while (!this.finished && buf.hasRemaining()) {
         int length = (buf.getShort() & 0xffff) - 2;
         ByteBuffer record = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
         record.limit(length);
         buf.position(buf.position() + length);
         PacketReader reader = RecordDecoder.readRecord(record, connection, true);
         if (reader != null && reader.isComplete()) {
            try {
               reader.execute();
            } catch (Throwable t) {
               LOG.warn(reader.toString(), t);
            }
            GameContext2.loader.dispatch(reader);
         }
      }
   }
}
