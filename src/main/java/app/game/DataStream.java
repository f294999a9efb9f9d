package app.game;

/** The stream a Codec is written to and read from; Codec names no member of it. */
public class DataStream {
}
