package app.game;

/**
 * The body of a transport record (Packet2); its text form is what Packet2.toString shows.
 */
public interface PacketPayload {
}
