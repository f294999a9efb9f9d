package app.game;

import java.util.Locale;
import java.util.TreeSet;

/**
 * The languages the settings offer (KeyBindings.languageCode): their codes, names and the check of
 * a chosen code; languages, validator and nameValidator are other names of the one instance. The
 * tree holds no list of its own, so the codes are the locales the Java runtime knows, by tag. log is
 * the logger of the language files; logger and platform answer the settings rows that report
 * whether the client's log shows its debug lines.
 */
public final class Logger3 {
    public static final Logger2 log = LoggerFactory.getLogger(Logger3.class);
    public static final Logger3 instance = new Logger3();
    public static final Logger3 languages = instance, validator = instance, nameValidator = instance, logger = instance,
            platform = instance;

    public String[] codes;

    public static Logger3 getInstance() {
        return instance;
    }

    /** The language codes, sorted; read once. */
    public String[] getCodes() {
        if (this.codes == null) {
            TreeSet<String> tags = new TreeSet<>();
            for (Locale locale : Locale.getAvailableLocales()) {
                if (!locale.getLanguage().isEmpty()) {
                    tags.add(locale.toLanguageTag());
                }
            }
            this.codes = tags.toArray(new String[0]);
        }
        return this.codes;
    }

    public String[] keys() {
        return getCodes();
    }

    /** The language's name in its own language, e.g. "English (United States)" for en-US. */
    public String getDisplayName(String code) {
        Locale locale = Locale.forLanguageTag(code);
        return locale.getDisplayName(locale);
    }

    public String label(String code) {
        return getDisplayName(code);
    }

    /** Whether the code is one of the offered languages (case ignored). */
    public boolean isValid(String code) {
        for (String c : getCodes()) {
            if (c.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnabled() {
        return log.isDebugEnabled();
    }

    public boolean isActive() {
        return isEnabled();
    }
}
