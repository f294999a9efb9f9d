package app.game;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class LanguageTest {

    @Test
    void anUnknownCodeIsOtherOnlyWhenAskedAndAnUnknownKeyIsOther() {
        assertSame(Language.OTHER, Language.fromId((byte) 100, true));
        assertNull(Language.fromId((byte) -1, false), "an optional key with an unknown code stays absent");
        assertSame(Language.OTHER, Language.of(""), "the empty setting still has a label");
        assertSame(Language.OTHER, Language.of(Language.OTHER.key.toUpperCase()));
    }
}
