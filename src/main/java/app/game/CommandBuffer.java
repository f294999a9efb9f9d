/*
 * Queues input events as flat int records in writeBuffer and delivers them to an InputHandler2 in
 * replay. Each record holds an opcode, a long split into a high and a low int, and then that
 * opcode's arguments. Under the object's lock, replay moves the pending records to readBuffer. It
 * then dispatches them outside the lock, so new events can be appended during dispatch.
 */
package app.game;

public final class CommandBuffer {
    public final IntList writeBuffer = new IntList();
    public final IntList readBuffer = new IntList();
    public long lastValue;

    /**
     * A null handler discards the pending records instead of replaying them. After a full pass,
     * readBuffer is cleared so that no record is delivered twice.
     */
    public final void replay(InputHandler2 handler) {
        synchronized (this) {
            if (handler == null) {
                writeBuffer.clear();
                return;
            }
            readBuffer.addAll(writeBuffer);
            writeBuffer.clear();
        }

        final int[] buf = readBuffer.items;
        int i = 0;
        int limit = readBuffer.size;
        while (i < limit) {
            int opcode = buf[i++];
            // Rebuilds the long written by writeLong. The mask stops a negative low word from
            // sign-extending over the high word, so the ints 0 and -1 give 4294967295 rather than
            // -1.
            lastValue = ((long)buf[i++] << 32) | (buf[i++] & 4294967295L);
            switch (opcode) {
                case 0:
                    handler.keyDown(buf[i++]);
                    break;
                case 1:
                    handler.keyUp(buf[i++]);
                    break;
                case 2:
                    handler.charTyped((char)buf[i++]);
                    break;
                case 3:
                    handler.touchDown(buf[i++], buf[i++], buf[i++], buf[i++]);
                    break;
                case 4:
                    handler.touchUp(buf[i++], buf[i++], buf[i++], buf[i++]);
                    break;
                case 5:
                    handler.touchDragged(buf[i++], buf[i++], buf[i++]);
                    break;
                case 6:
                    handler.mouseMoved(buf[i++], buf[i++]);
                    break;
                case 7:
                    handler.scrolled(Float.intBitsToFloat(buf[i++]), Float.intBitsToFloat(buf[i++]));
                    break;
                case -1:
                    // Java reads the left i before buf[i++] runs, so i becomes the length word's
                    // index plus its value. The length therefore counts its own word, which
                    // matches 3 + buf[i + 3] in findOpcode.
                    i += buf[i++];
                    break;
                default:
                    // An unknown opcode throws, and readBuffer is then left uncleared.
                    throw new RuntimeException();
            }
        }
        readBuffer.clear();
    }

    /**
     * Scans pending records from startIndex, which must be the start of a record. Returns the
     * index of the first record with targetOpcode, or -1 if none is found. Record sizes include
     * the opcode and both long words: keyDown is 3 + 1 = 4 ints, and a touch record is 3 + 4 = 7.
     */
    public final synchronized int findOpcode(int targetOpcode, int startIndex) {
        final int[] buf = writeBuffer.items;
        int i = startIndex;
        int limit = writeBuffer.size;
        while (i < limit) {
            int op = buf[i];
            if (op == targetOpcode) return i;

            int skip = 3;
            switch (op) {
                case 0:
                case 1:
                case 2:
                    skip = 4;
                    break;
                case 3:
                case 4:
                    skip = 7;
                    break;
                case 5:
                    skip = 6;
                    break;
                case 6:
                case 7:
                    skip = 5;
                    break;
                case -1:
                    skip = 3 + buf[i + 3];
                    break;
                default:
                    throw new RuntimeException();
            }
            i += skip;
        }
        return -1;
    }

    /**
     * Writes the high word first, which is the order in which replay reassembles lastValue.
     */
    public final void writeLong(long value) {
        // High Bits then Low Bits
        writeBuffer.add((int)(value >> 32));
        writeBuffer.add((int)value);
    }
}
