package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class InternedNameTest {

    @Test
    void oneNameIsOneKeyWithItsOwnOrdinal() {
        InternedName a = InternedName.intern("internedNameTestA");
        InternedName b = InternedName.intern("internedNameTestB");
        assertSame(a, InternedName.intern("internedNameTestA"));
        assertNotEquals(a.ordinal, b.ordinal);
        assertEquals("internedNameTestB", b.toString());
    }
}
