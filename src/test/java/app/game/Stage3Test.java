package app.game;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class Stage3Test {

    @Test
    void weatherCodesAreOrdinalsAndUnknownCodesGiveNull() {
        assertSame(Stage3.IN_HOUSE_WEATHER, Stage3.fromCode((byte) 0));
        assertSame(Stage3.SNOW, Stage3.fromCode((byte) 6));
        assertSame(Stage3.ASH, Stage3.fromCode((byte) 17));
        assertNull(Stage3.fromCode((byte) 18));
        assertNull(Stage3.fromCode((byte) -1));
    }
}
