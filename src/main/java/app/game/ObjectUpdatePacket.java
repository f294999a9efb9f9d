package app.game;

public class ObjectUpdatePacket {
}
