/*
 * Plain holder of two lists, a label and a count, with no logic.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class PendingState2 {
    public List entries = new ArrayList();
    public ArrayList pending = new ArrayList();
    public String label;
    public int count;
}
