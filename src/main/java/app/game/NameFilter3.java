package app.game;

import java.io.File;
import java.io.Serializable;

/**
 * Filename filter that accepts files whose name equals one of the given names,
 * compared with the filter's case sensitivity.
 */
public final class NameFilter3 extends FileFilterBase implements Serializable {

    /** Serialization version. */
    private static final long serialVersionUID = 176844364689077340L;

    /** The filenames to search for */
    public final String[] names;
    /** The case sensitivity */
    public final Sensitivity sensitivity;

    /**
     * Constructs a new name file filter for a single name.
     *
     * @param name  the name to allow
     */
    public NameFilter3(final String name) {
        // A null name is kept and makes both accept methods throw once it is compared.
        this.names = new String[] { name };
        // Matching always follows Sensitivity.DEFAULT with this constructor.
        this.sensitivity = Sensitivity.DEFAULT;
    }

    /**
     * Checks to see if the name matches.
     *
     * @param file  the File to check
     * @return true if the filename matches
     */
    @Override
    public final boolean accept(final File file) {
        final String name = file.getName();
        // Names are tried in order and the first match returns, so a null entry throws only if
        // reached before a match; no names accepts nothing.
        for (final String value : names) {
            if (name == null || value == null) {
                throw new NullPointerException("The strings must not be null");
            }
            boolean equals;
            if (sensitivity.sensitive) {
                equals = name.equals(value);
            } else {
                equals = name.equalsIgnoreCase(value);
            }
            if (equals) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks to see if the filename matches.
     *
     * @param file  the File directory
     * @param filename  the filename
     * @return true if the filename matches
     */
    @Override
    public final boolean accept(final File file, final String filename) {
        // The File argument is ignored; a null filename throws only when there is at least one
        // name.
        for (final String value : names) {
            if (filename == null || value == null) {
                throw new NullPointerException("The strings must not be null");
            }
            boolean equals;
            if (sensitivity.sensitive) {
                equals = filename.equals(value);
            } else {
                equals = filename.equalsIgnoreCase(value);
            }
            if (equals) {
                return true;
            }
        }
        return false;
    }

    /**
     * Provide a String representation of this file filter.
     *
     * @return a String representation
     */
    @Override
    public final String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(NameFilter3.class.getSimpleName());
        buffer.append("(");
        // Guards a null names array, which the constructor shown never produces.
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                if (i > 0) {
                    buffer.append(",");
                }
                buffer.append(names[i]);
            }
        }
        buffer.append(")");
        return buffer.toString();
    }
}
