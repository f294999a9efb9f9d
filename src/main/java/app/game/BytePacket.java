package app.game;

public class BytePacket {
}
