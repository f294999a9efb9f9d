/*
 * Holds a piece and a two-line label of its kind and move cost in two-digit uppercase hex.
 */
package app.game;

public final class ByteHexPair {
	public TextLabel2 hexText;
	public BoardPiece source;
	public final GameContext owner;
	
	public ByteHexPair (GameContext owner, Piece source) {
		super();
		this.owner = owner;
		this.source = source;
		// Masking with 255 keeps only the low byte, so a kind of 300 shows as 2C.
		this.hexText = new TextLabel2(TextBuilders.newBuilder("").append(String.format("%02X", new Object[] { Integer.valueOf(source.getKind() & 255) })).append("\n").append(String.format("%02X", new Object[] { Integer.valueOf(source.getMoveCost() & 255) })).toString());
	}
}
