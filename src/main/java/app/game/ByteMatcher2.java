package app.game;

// Tile behavior that matches one direction byte
public final class ByteMatcher2 extends Command {

    public final byte direction;

    public ByteMatcher2(byte direction) {
        this.direction = direction;
    }

    // A walk passes over this tile only in its one direction (ByteMatcher also takes the opposite one).
    @Override
    public final boolean skipsOver(byte value) {
        return value == direction;
    }
}
