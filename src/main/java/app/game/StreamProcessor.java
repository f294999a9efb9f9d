/*
 * Dispatches decoded MPEG frames to one of three stage objects, chosen by the header's stage
 * value. The first call sets up the shared channel buffers. Each stage object is created on its
 * first frame and reused after that, sharing those buffers and the output ring buffer. setOutput
 * must be called before the first process call, and any failure is rethrown unchanged.
 */
package app.game;

public final class StreamProcessor
{

    public Buffer4 bufferA;
    public Buffer4 bufferB;
    public ByteRingBuffer output;
    public boolean initialized;

    public StageTwo stageTwo;
    public StageThree stageThree;

    public BlockPipeline stageOne;

    public final void process(BitStream context, MpegHeader header)
    {
        try {
            if (!initialized) {
                // Mode 3 means one channel and any other mode means two; with one channel, bufferB
                // stays null.
                int channels = header.mode() == 3 ? 1 : 2;
                if (output == null) {
                    // Thrown before initialized is set, so the next call runs setup again.
                    throw new RuntimeException("Output buffer was not set.");
                }
                this.bufferA = new Buffer4(0);
                if (channels == 2) {
                    this.bufferB = new Buffer4(1);
                }
                int ySeq = MpegHeader.table[header.row][header.column];
                initialized = true;
            }
            Callback2 callback = null;
            switch (header.stage) {
                case 1: {
                    // Each stage keeps the context from its first call; its header is the current
                    // frame's, whose checksum it checks.
                    if (stageOne == null) {
                        stageOne = new BlockPipeline();
                        stageOne.source = context;
                        stageOne.header = header;
                        stageOne.bufferA = bufferA;
                        stageOne.bufferB = bufferB;
                        stageOne.sink = output;
                        stageOne.mode = 0;
                    }
                    // The header is replaced on every frame, while source, buffers and sink stay
                    // as they were first set.
                    stageOne.header = header;
                    callback = stageOne;
                    break;
                }
                case 2: {
                    if (stageTwo == null) {
                        stageTwo = new StageTwo();
                        stageTwo.source = context;
                        stageTwo.header = header;
                        stageTwo.bufferA = bufferA;
                        stageTwo.bufferB = bufferB;
                        stageTwo.sink = output;
                        stageTwo.mode = 0;
                    }
                    stageTwo.header = header;
                    callback = stageTwo;
                    break;
                }
                case 3: {
                    if (stageThree == null) {
                        // stageThree receives context, header, buffers and output once, in its
                        // constructor.
                        stageThree = new StageThree(context, header, bufferA, bufferB, output);
                    }
                    callback = stageThree;
                    break;
                }
            }
            // A stage value other than 1, 2 or 3 leaves callback null and raises DecoderException
            // with code 513.
            if (callback != null) {
                callback.onEvent();
            } else {
                throw new DecoderException(DecoderException.hexErrorMessage(513));
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stage objects copy output when they are created, so a later call reaches only stages created
     * after it.
     */
    public final void setOutput(ByteRingBuffer buffer)
    {
        this.output = buffer;
    }

    // rethrows the original throwable unchanged, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased, so no runtime check happens and checked exceptions
        // pass through without a throws clause.
        throw (T) thrown;
    }

}
