/*
 * Checks the language validator and the display names that Logger3 gives for language tags.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Logger3Test {

    @Test
    void onlyOfferedLanguagesPassTheCheck() {
        assertTrue(Logger3.validator.isValid("en"));
        assertTrue(Logger3.validator.isValid("EN-us"), "case is ignored");
        assertFalse(Logger3.validator.isValid("zz-not-a-language"));
    }

    @Test
    void aLanguageIsNamedInItsOwnLanguage() {
        assertEquals("English (United States)", Logger3.languages.label("en-US"));
        // Both the label and getDisplayName name a language in that language itself.
        assertEquals("français", Logger3.getInstance().getDisplayName("fr"));
    }
}
