/*
 * Plain holder for a cell id, a timeout, a mode and unit states; it has no behaviour.
 */
package app.game;

public final class ResultRecord {
    public int cellId;
    public int timeout;
    public short mode;
    public UnitState[] entries;

    public ResultRecord() {
    }
}
