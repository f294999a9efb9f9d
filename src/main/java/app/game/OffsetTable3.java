/*
 * Reads five table descriptors from a buffer and resolves indexed values from them. writeValues
 * reads the five 32-bit descriptors and resets sequence, and onFlush then uses each one either as
 * an inline value or to read a table from an offset relative to sequence. lookupValue resolves an
 * index against one descriptor, its inline value and its table, averaging between entries when the
 * table holds only every second or fourth value. writeValues must run before onFlush, which moves
 * the buffer's position for each table it reads.
 */
package app.game;

import java.nio.ByteBuffer;

public final class OffsetTable3 extends PacketWriter2 {
    public long firstFlags;
    public long secondFlags;
    public long thirdFlags;
    public long fourthFlags;
    public long fifthFlags;
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public byte fifthValue;
    public int[] firstTable;
    public int[] secondTable;
    public int[] thirdTable;
    public int[] fourthTable;
    public int[] fifthTable;
    @Override
    public final void writeValues(ByteBuffer buffer, int... values) {
        // Reset to zero; onFlush adds every table offset to it.
        sequence= 0;

        // getInt sign-extends into the long, so a descriptor with bit 31 set also gets the upper
        // 32 bits set; the masks used later test only bits 0 to 31, so results do not change.
        firstFlags= buffer.getInt();
        secondFlags= buffer.getInt();
        thirdFlags= buffer.getInt();
        fourthFlags= buffer.getInt();
        fifthFlags= buffer.getInt();

    }
    @Override
    public final void onFlush(ByteBuffer buffer) {
        int[] array2;
        // Bit 29 marks an inline value held in the low 16 bits, and no table is read; without it
        // the low 16 bits are the table offset.
        if ((this.firstFlags&0x20000000L) != 0) {
            this.firstValue= (int)(this.firstFlags&0xFFFF);
        } else {
            // The buffer is repositioned before every table, so tables need not be contiguous or
            // in descriptor order.
            buffer.position(sequence+(int)(this.firstFlags&0xFFFF));
            int j;
            if ((this.firstFlags&0x40000000L) != 0) {
                j= 2;
            } else if ((this.firstFlags&0x80000000L) != 0) {
                j= 4;
            } else {
                j= 1;
            }
            // Bits 16 to 28 hold a count that is divided by the step, so 8 with step 2 gives 4
            // entries. Bit 30 gives step 2, and bit 31 alone gives step 4.
            array2= new int[(int)(((this.firstFlags&0x1FFF0000)>>16)/j)];
            for (int i= 0; i < array2.length; i= i+1) {
                // Each entry is read as an unsigned 16-bit value, 0 to 65535.
                array2[i]= buffer.getShort()&65535;
            }
            this.firstTable= array2;
        }

        // Decoded the same way as the first descriptor.
        if ((this.secondFlags&0x20000000L) != 0) {
            this.secondValue= (int)(this.secondFlags&0xFFFF);
        } else {
            buffer.position(sequence+(int)(this.secondFlags&0xFFFF));
            int j;
            if ((this.secondFlags&0x40000000L) != 0) {
                j= 2;
            } else if ((this.secondFlags&0x80000000L) != 0) {
                j= 4;
            } else {
                j= 1;
            }
            array2= new int[(int)(((this.secondFlags&0x1FFF0000)>>16)/j)];
            for (int i= 0; i < array2.length; i= i+1) {
                array2[i]= buffer.getShort()&65535;
            }
            this.secondTable= array2;
        }

        if ((this.thirdFlags&0x20000000L) != 0) {
            this.thirdValue= (int)(this.thirdFlags&0xFFFF);
        } else {
            buffer.position(sequence+(int)(this.thirdFlags&0xFFFF));
            int j;
            if ((this.thirdFlags&0x40000000L) != 0) {
                j= 2;
            } else if ((this.thirdFlags&0x80000000L) != 0) {
                j= 4;
            } else {
                j= 1;
            }
            array2= new int[(int)(((this.thirdFlags&0x1FFF0000)>>16)/j)];
            for (int i= 0; i < array2.length; i= i+1) {
                array2[i]= buffer.getShort()&65535;
            }
            this.thirdTable= array2;
        }

        if ((this.fourthFlags&0x20000000L) != 0) {
            this.fourthValue= (int)(this.fourthFlags&0xFFFF);
        } else {
            buffer.position(sequence+(int)(this.fourthFlags&0xFFFF));
            int j;
            if ((this.fourthFlags&0x40000000L) != 0) {
                j= 2;
            } else if ((this.fourthFlags&0x80000000L) != 0) {
                j= 4;
            } else {
                j= 1;
            }
            array2= new int[(int)(((this.fourthFlags&0x1FFF0000)>>16)/j)];
            for (int i= 0; i < array2.length; i= i+1) {
                array2[i]= buffer.getShort()&65535;
            }
            this.fourthTable= array2;
        }

        if ((this.fifthFlags&0x20000000L) != 0) {
            // The inline value is cut to one byte, so low bits 0x1FF store -1.
            this.fifthValue= (byte)(int)(this.fifthFlags&0xFFFF);
        } else {
            buffer.position(sequence+(int)(this.fifthFlags&0xFFFF));
            int j;
            if ((this.fifthFlags&0x40000000L) != 0) {
                j= 2;
            } else if ((this.fifthFlags&0x80000000L) != 0) {
                j= 4;
            } else {
                j= 1;
            }
            array2= new int[(int)(((this.fifthFlags&0x1FFF0000)>>16)/j)];
            for (int i= 0; i < array2.length; i= i+1) {
                // Unlike the other four tables, entries here are single signed bytes, -128 to 127.
                array2[i]= buffer.get();
            }
            this.fifthTable= array2;
        }

    }
    /**
     * Returns entry j for descriptor l, inline value i and its table array; bit 29 returns i at
     * once, and otherwise bits 30 and 31 choose how j maps onto the stored entries.
     */
    public static int lookupValue(long l, int i, int[] array, int j) {
        int i2;
        if ((l&0x20000000L) != 0) {
            return i;
        }
        int i3;
        if ((l&0xC0000000L) != 0) {
            // Step 2: even j reads array[j/2] and odd j averages two neighbours with integer
            // division, so j=3 gives (array[1]+array[2])/2; an odd j past the count in bits 16 to
            // 28 reads array[count/2+1] instead.
            if ((l&0x40000000L) != 0) {
                if ((j&1) != 0) {
                    if (j > (l&0x1FFF0000L)>>16) {
                        i2= (array[(int)(((l&0x1FFF0000L)>>16>>1)+1L)]);
                    } else {
                        i3= j>>1;
                        i2= ((array[i3])+(array[i3+1]))/2;
                    }
                } else {
                    i2= (array[j>>1]);
                }
            } else if ((l&0x80000000L) != 0) {

                // Step 4: a multiple of 4 reads array[j/4]; j%4 of 2 averages array[j/4] and
                // array[j/4+1]; j%4 of 1 weights the lower entry three to one, so j=5 gives
                // (3*array[1]+array[2])/4; j%4 of 3 weights the upper, so j=7 gives
                // (3*array[2]+array[1])/4.
                if ((j&3) != 0) {
                    // Past the count, the entry read is array[count/4 + j%4] rather than an
                    // average.
                    if (j > (l&0x1FFF0000L)>>16) {
                        i2= (array[(int)(((l&0x1FFF0000L)>>16>>2)+(j&3))]);
                    } else {
                        if ((j&1) != 0) {
                            int i4;
                            if ((j&2) != 0) {
                                i4= j>>2;
                                i3= i4+1;
                            } else {
                                i3= j>>2;
                                i4= i3+1;
                            }
                            i2= (array[i3]+array[i3]+array[i3]+array[i4])/4;
                        } else {
                            i3= j>>2;
                            i2= ((array[i3])+(array[i3+1]))/2;
                        }
                    }
                } else {
                    i2= (array[j>>2]);
                }
            } else {
                i2= -1;
            }
        } else if (array.length > j) {
            i2= array[j];
        } else {
            i2= i;
        }
        return i2;
    }
}
