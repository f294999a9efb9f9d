package app.game;

/**
 * Decodes a layer II frame: the subband decoders of BlockPipeline's frame walk are layer II ones,
 * and each reads its scale factor selection before the scale factors.
 */
public final class StageTwo extends BlockPipeline {
    @Override
    public final void allocateBlocks() {
        int i = 0;
        if (kind == 3) {
            for (; i < blockCount; ++i) {
                blocks[i] = new BandDecoder(i);
            }
        } else {
            // Joint stereo codes the subbands from stereoBlockCount on as one intensity value.
            int bound = kind == 1 ? Math.min(header.stereoBlockCount, blockCount) : blockCount;
            for (; i < bound; ++i) {
                blocks[i] = new EnvelopeState(i);
            }
            for (; i < blockCount; ++i) {
                blocks[i] = new GainDecoder(i);
            }
        }
    }

    @Override
    public final void onPostProcess() {
        for (int i = 0; i < blockCount; ++i) {
            ((BandDecoder) blocks[i]).readSubHeader(source, state);
        }
    }
}
