package app.game;

/** Implementors can be read from and written to a {@link DataStream}. */
public interface Codec {

	/** Writes to stream. */
	public void write(DataStream stream);

	/** Reads from stream. */
	public void read(DataStream stream, VersionInfo version);
}
