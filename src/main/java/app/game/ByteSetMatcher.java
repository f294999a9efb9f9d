/*
 * Matches a byte against a fixed set. isBlocking compares it with the values as given, and
 * canInteract compares it with their opposites, which the constructor computes once through
 * Orientations.opposite.
 */
package app.game;

public class ByteSetMatcher extends Command {
	public final byte[] values;
	public final byte[] normalized;

	public ByteSetMatcher( byte ... values ) {
		this.values = values;
		this.normalized = new byte[values.length];

		for (int i = 0; i < values.length; ++i) {
			// Each normalized[i] holds the opposite of values[i], so both arrays have the same
			// length and order.
			this.normalized[i] = Orientations.opposite( this.values[i] );
		}

	}

	@Override
    public final boolean isBlocking( byte value ) {
        final byte[] candidates = this.values;

        for (byte candidate : candidates) {
            if (value == candidate) {
                return true;
            }
        }

        return false;
    }

	@Override
    public final boolean canInteract( BoardPiece piece, ActiveEntry unit, byte value, byte detail ) {
        // The piece, unit and detail arguments are ignored; only value is compared, and an empty
        // set always gives false.
        final byte[] candidates = this.normalized;

        for (byte candidate : candidates) {
            if (value == candidate) {
                return true;
            }
        }

        return false;
    }
}
