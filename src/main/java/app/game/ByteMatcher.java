package app.game;

// Tile behavior that matches two byte values
public final class ByteMatcher extends Command {

    public final byte primaryByte;
    // Counterpart of primaryByte from Orientations.opposite
    public final byte altByte;

    public ByteMatcher(byte value) {
      primaryByte = value;
      // Computed once here, so skipsOver compares two fields instead of calling Orientations on
      // every test.
      altByte = Orientations.opposite(value);
    }

    // Returns true only if the byte matches primaryByte or its counterpart
    @Override
    public final boolean skipsOver(byte value) {
        return value == primaryByte || value == altByte;
    }
}
