package app.game;

public abstract class Packet {
}
