package app.game;

import java.util.HashMap;

/**
 * The named parameters of one theme (TWL's ParameterMap): ints, booleans, enums, fonts
 * and other values, looked up by name with a default. A name not set here is looked up in the
 * parent theme.
 */
public class AttributeReader {
    public final ThemeSet themes;
    public final AttributeReader parent;
    public final HashMap<String, Object> params = new HashMap<>();

    public AttributeReader(ThemeSet themes, AttributeReader parent) {
        this.themes = themes;
        this.parent = parent;
    }

    public final void put(String name, Object value) {
        this.params.put(name, value);
    }

    private Object find(String name) {
        for (AttributeReader r = this; r != null; r = r.parent) {
            Object v = r.params.get(name);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * The value under name if it has the type, else the default. A required value that is
     * missing is reported through the theme set.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object getAttribute(String name, boolean required, Class<?> type, Object defaultValue) {
        Object v = this.find(name);
        if (v instanceof String && type.isEnum()) {
            try {
                v = Enum.valueOf((Class) type, (String) v);
            } catch (IllegalArgumentException e) {
                v = null;
            }
        }
        if (v != null && type.isInstance(v)) {
            return v;
        }
        if (required && this.themes != null) {
            this.themes.reportMissing(name);
        }
        return defaultValue;
    }

    public final Object readAttribute(String name, boolean required, Class<?> type, Object defaultValue) {
        return this.getAttribute(name, required, type, defaultValue);
    }

    public final Object readValue(String name, boolean required, Class<?> type, Object defaultValue) {
        return this.getAttribute(name, required, type, defaultValue);
    }

    public final Object getValue(String name, boolean required, Class<?> type, Object defaultValue) {
        return this.getAttribute(name, required, type, defaultValue);
    }

    public final Object lookup(String name, boolean required, Class<?> type, Object defaultValue) {
        return this.getAttribute(name, required, type, defaultValue);
    }

    public final Object readEnum(String name, boolean required, Class<?> type, Object defaultValue) {
        return this.getAttribute(name, required, type, defaultValue);
    }

    /** A paint (image, gradient ...) of the theme, or null when it names none. */
    public final Paint getPaint(String name) {
        return (Paint) this.getAttribute(name, false, Paint.class, null);
    }

    public final int getInt(int defaultValue, String name) {
        Object v = this.find(name);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public final int readInt(int defaultValue, String name) {
        return this.getInt(defaultValue, name);
    }

    public final boolean getBoolean(String name, boolean defaultValue) {
        Object v = this.find(name);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public final boolean readBoolean(String name, boolean defaultValue) {
        return this.getBoolean(name, defaultValue);
    }

    /** A value of whatever type the caller expects, or null. */
    @SuppressWarnings("unchecked")
    public final <T> T readObject(String name) {
        return (T) this.find(name);
    }
}
