/*
 * Reads a module header: writeValues stores a base offset in sequence, and onFlush, which relies
 * on that base, checks the magic int, reads the counts and two offsets, loads the pattern table
 * from the base, then seeks to base plus limit for sample names and base plus start for instrument
 * names.
 */
package app.game;

import java.nio.ByteBuffer;

public final class MptModuleLoader extends PacketWriter2 {
    public int orderNum;
    public byte sampleCount;
    public byte instrumentCount;
    public int limit;
    public int start;
    public ObjectList sampleNames;
    public ObjectList instrumentNames;
    public ObjectList patterns;

    @Override
    public final void writeValues(ByteBuffer byteBuffer, int... args) {
        this.sequence = byteBuffer.getInt();
    }

    @Override
    public final void onFlush(ByteBuffer byteBuffer) {
        // On a wrong magic the four bytes are read again as text for the message, and every field
        // keeps its old value.
        if (byteBuffer.getInt() != 1414529101) {
            byteBuffer.position(byteBuffer.position() - 4);
            byte[] magic = new byte[4];
            byteBuffer.get(magic);
            System.out.println(TextBuilders.newBuilder("NOT MPT header: ").append(new String(magic).trim()).toString());
            return;
        }
        // The order count and both offsets are unsigned 16-bit values in 0..65535.
        this.orderNum = byteBuffer.getShort() & 65535;
        // The counts are stored as bytes and masked to unsigned where they are used, so values
        // above 127 stay positive.
        this.sampleCount = byteBuffer.get();
        this.instrumentCount = byteBuffer.get();
        this.limit = byteBuffer.getShort() & 65535;
        this.start = byteBuffer.getShort() & 65535;
        this.patterns = new RecordTable(byteBuffer, EffectTable::new, this.sequence).items;
        // The offsets are relative to the base, so a limit of 16 with a base of 100 seeks to 116.
        byteBuffer.position(this.sequence + this.limit);
        this.sampleNames = new ObjectList(this.sampleCount & 255);
        for (int i = 0; i < (this.sampleCount & 255); i++) {
            ObjectList objectList = this.sampleNames;
            // Each name is a fixed 16-byte field; trim drops padding spaces and control bytes such
            // as zeros.
            byte[] name = new byte[16];
            byteBuffer.get(name);
            objectList.add(new String(name).trim());
        }
        byteBuffer.position(this.sequence + this.start);
        this.instrumentNames = new ObjectList(this.instrumentCount & 255);
        for (int i2 = 0; i2 < (this.instrumentCount & 255); i2++) {
            ObjectList objectList2 = this.instrumentNames;
            byte[] name = new byte[16];
            byteBuffer.get(name);
            objectList2.add(new String(name).trim());
        }
    }
}
