package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class AdpcmReaderTest {

    /** Decodes IMA-ADPCM bytes the way SoundEffects.soundToWav does: low nibble, then high. */
    private static int[] decode(int predictor, int index, byte... data) {
        Dimensions state = new Dimensions();
        state.width = predictor;
        state.height = index;
        int[] samples = new int[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            AdpcmReader.updateStepState(data[i], state);
            samples[2 * i] = state.width;
            AdpcmReader.updateStepState((byte) ((data[i] & 0xF0) >> 4), state);
            samples[2 * i + 1] = state.width;
        }
        return samples;
    }

    @Test
    void nibblesStepThePredictorAndTheStepIndex() {
        // 7 at step 7 adds 11 and raises the index by 8; F at step 16 then takes 30 away.
        assertArrayEquals(new int[] {11, -19}, decode(0, 0, (byte) 0xF7));
        // A zero nibble adds an eighth of the step and lowers the index, which stops at 0.
        assertArrayEquals(new int[] {0, 0}, decode(0, 0, (byte) 0x00));
    }

    @Test
    void samplesClampToSixteenBits() {
        assertArrayEquals(new int[] {32767, 32767}, decode(32000, 88, (byte) 0x77));
        assertArrayEquals(new int[] {-32768, -32768}, decode(-32000, 88, (byte) 0xFF));
    }
}
