/*
 * Answers true from both accept overloads whatever is passed; it holds no state, so the shared
 * ACCEPT_ALL instance can serve every caller.
 */
package app.game;

import java.io.File;
import java.io.Serializable;

/**
 * Accepts every file and name; the counterpart of RejectAllFilter.
 */
public final class AcceptAllFilter implements FileAcceptFilter, Serializable {
    private static final long serialVersionUID = 1L;
    public static final AcceptAllFilter ACCEPT_ALL = new AcceptAllFilter();

    @Override
    public final boolean accept(File file) {
        return true;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return true;
    }
}
