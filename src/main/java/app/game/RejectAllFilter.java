/*
 * A file filter that rejects every file in both accept forms. It is shared through REJECT_ALL. The
 * fixed serialVersionUID keeps serialized instances compatible.
 */
package app.game;

import java.io.File;
import java.io.Serializable;

public final class RejectAllFilter implements FileAcceptFilter, Serializable {
    private static final long serialVersionUID = 6210271677940926200L;
    public static final RejectAllFilter REJECT_ALL = new RejectAllFilter();

    @Override
    public final boolean accept(File file) {
        return false;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return false;
    }
}
