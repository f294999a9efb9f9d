/*
 * Exercises PropertyInjector.inject on a class whose static fields carry PropertyMapping
 * annotations, passing null as the second argument and an array of property sets. The tests pin
 * down which set wins when several hold a key, that values are trimmed before parsing, how
 * defaults and initial values interact, and that an unparsable value throws.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class PropertyInjectorTest {
    static class Fields {
        @PropertyMapping(key = "t.name", defaultValue = "none") static String name = "init";
        @PropertyMapping(key = "t.count") static int count = 7;
        @PropertyMapping(key = "t.mode", defaultValue = "Pixels") static SizeUnit mode = SizeUnit.Logical;
        @PropertyMapping(key = "t.level", defaultValue = "3") byte level;
    }

    static Properties props(String... pairs) {
        Properties p = new Properties();
        for (int i = 0; i < pairs.length; i += 2) {
            p.setProperty(pairs[i], pairs[i + 1]);
        }
        return p;
    }

    @Test
    void theFirstSetHoldingAKeyWinsAndMissingKeysTakeTheirDefault() throws Exception {
        // The tests share these static fields, so count is reset before each injection.
        Fields.count = 7;
        // The first set's " 12 " wins over the second set's 99 and is trimmed to 12, while name,
        // held only by the second set, still comes from it.
        PropertyInjector.inject(Fields.class, null, new Properties[] {props("t.count", " 12 "), props("t.count", "99", "t.name", "b")});
        assertEquals(12, Fields.count);
        assertEquals("b", Fields.name);
        assertEquals(SizeUnit.Pixels, Fields.mode);
    }

    @Test
    void aKeyWithoutDefaultKeepsTheInitialValue() throws Exception {
        Fields.count = 7;
        PropertyInjector.inject(Fields.class, null, new Properties[] {props()});
        assertEquals(7, Fields.count);
        assertEquals("none", Fields.name);
    }

    @Test
    void anUnreadableValueFails() {
        assertThrows(NumberFormatException.class,
                () -> PropertyInjector.inject(Fields.class, null, new Properties[] {props("t.count", "many")}));
    }
}
