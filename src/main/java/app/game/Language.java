package app.game;

import java.util.Locale;

/**
 * The language a chat message is tagged with (ChatMessage.kind; the settings let the player hide
 * the messages of a language) and the one the client names to the login and chat servers. key is
 * the language as a setting (KeyBindings.controlScheme and current hold it), name its label in the
 * settings list and the chat log, and code its byte on the wire, which is its index. The languages
 * are the ones the cartridges name (DsRom.getLanguageCode); OTHER is what unknown keys fall back to.
 */
public enum Language {
    // Forced choice: the tree fixes no order of these codes; OTHER keeps code 0.
    OTHER, EN, DE, FR, IT, JA, KO, ES, ZH;

    public static final Language[] ALL = values();

    public final int index = this.ordinal();
    public final byte code = (byte) this.index;
    public final String key = this.name().toLowerCase(Locale.ROOT);
    public final String name = this.name();
    /** The key as a setting value, and the label as the argument of the "language changed" text. */
    public final String value = this.key, args = this.name;

    /** The language with this code; an unknown code gives OTHER when orOther is set, else null. */
    public static Language fromId(byte code, boolean orOther) {
        return code >= 0 && code < ALL.length ? ALL[code] : orOther ? OTHER : null;
    }

    /**
     * The language with this key, case ignored, or of this language tag (en-US is EN); OTHER when
     * none has it.
     */
    public static Language of(String key) {
        for (Language language : ALL) {
            if (language.key.equalsIgnoreCase(key) || language.key.equals(Locale.forLanguageTag(key).getLanguage())) {
                return language;
            }
        }
        return OTHER;
    }

    /** The labels, in index order. */
    public static String[] names() {
        String[] names = new String[ALL.length];
        for (Language language : ALL) {
            names[language.index] = language.name;
        }
        return names;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getLabel() {
        return this.name;
    }

    /** The short form shown in brackets after the label: the key. */
    public final String getShortcut() {
        return this.key;
    }
}
