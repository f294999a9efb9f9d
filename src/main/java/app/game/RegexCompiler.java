/*
 * Field lookup that ignores the field and compiles the string as a regex, wrapping any failure in
 * a GameException naming the string.
 */
package app.game;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public final class RegexCompiler implements FieldLookup {
    /**
     * One shared instance, since it holds no state.
     */
    public static final RegexCompiler me = new RegexCompiler();

    @Override
    public final Object findFieldValue(String string, Field field) {
        try {
            return Pattern.compile(string);
        } catch (Exception e) {
            throw new GameException(StringUtil.concat("Not valid RegExp: ", string), e);
        }
    }
}
