package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MessageType2Test {

    @Test
    void kindsAreReadByTheirCodeAndOwnOneChatBitEach() {
        short all = 0;
        for (MessageType2 type : MessageType2.VALUES) {
            assertEquals(type, MessageType2.BY_CODE.getValue(type.code));
            assertEquals(0, all & type.bit);
            all |= type.bit;
        }
        assertEquals(MessageType2.VALUES.length, Integer.bitCount(all & 0xFFFF));
        assertNull(MessageType2.BY_CODE.getValue((byte) 100));
    }
}
