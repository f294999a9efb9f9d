package app.game;

/**
 * One address of an EdgeLink: the raw bytes of an IPv4 (4 bytes) or IPv6 (16 bytes) address as
 * the server sends them. All zero bytes mean the server gave no address of that kind.
 */
public final class Node {

    public final byte[] bytes;

    public Node(byte[] bytes) {
        this.bytes = bytes;
    }

    public final boolean isUnset() {
        for (byte b : bytes) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    public final byte[] toBytes() {
        return bytes.clone();
    }
}
