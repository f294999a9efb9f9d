/*
 * Callback receiving two int indices and a SpatialItem per call.
 */
package f;

import app.game.*;

public interface CellCallback {
    void visit(int i, int j, SpatialItem item);
}
