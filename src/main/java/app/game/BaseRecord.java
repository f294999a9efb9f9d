package app.game;

import java.nio.ByteBuffer;

/**
 * A placed object of a map's collision layer (the layer's models), read from the map data by a
 * subclass; like the layer's other records, the base reads nothing itself.
 */
public abstract class BaseRecord {
    public short version;
    public short flags;
    public short count;
    public boolean compact;
    public short optionA;
    public short optionB;
    public short optionC;
    public short savedOptionA;
    public short savedOptionB;
    public short savedOptionC;
    public short structCount;
    public short frameCount;
    public short layout;
    public short pageCount;
    public short teamCount;
    public short statusId;

    public BaseRecord(ByteBuffer data) {
    }
}
