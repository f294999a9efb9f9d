/*
 * Rebuilds a replay that arrives in several packets. read parses one packet's chunk id, last flag
 * and payload. apply appends the payload to a stream kept per id in the static chunkStreams map.
 * When the last chunk arrives, the whole stream is parsed as a replay, which either starts playing
 * or produces an error message.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class ChunkAssembler extends PacketReader {
    public int chunkId;
    public boolean last;
    public byte[] payload;
    /**
     * Static and shared by every instance, keyed by the boxed chunkId; an entry stays until its
     * chunk marked last has been applied.
     */
    public static HashMap chunkStreams = new HashMap();

    public ChunkAssembler(CompressedSession w, ByteBuffer buf) {
        super(w, buf);
    }

    @Override
    public final void read() {
        this.chunkId = this.readInt();
        this.last = this.readUByte() == 1;
        byte[] data = this.readBytes(this.readLength());
        this.payload = data;
    }

    @Override
    public final void apply() {
        ByteArrayOutputStream chunkData = (ByteArrayOutputStream) chunkStreams.get(chunkId);

        if (chunkData == null) {
            chunkData = new ByteArrayOutputStream();
            chunkStreams.put(chunkId, chunkData);
        }

        try {
            chunkData.write(payload);
        } catch (IOException e) {
        }
	         
        if (last) {
            // The entry is removed before the replay is parsed, so an invalid replay leaves no
            // stream behind for that id.
            chunkStreams.remove(chunkId);
            ReplayPlayer replay = new ReplayPlayer(chunkData.toByteArray());

            if (!replay.valid) {
                // Any version other than 14 shows message 5030; version 14 that still fails
                // validation shows 5803.
                if (replay.version < 14 || replay.version > 14) {
                    Game2.session.showError(Strings2.get(5030));
                } else {
                    Game2.session.showError(Strings2.get(5803));
                }
            } else {
                replay.finished = false;
                Game2.replayPlayer = replay;
                replay.run();
            }
        }
	}
}
