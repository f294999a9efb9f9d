package app.game;

/** The format version a Codec is read with; Codec names no member of it. */
public class VersionInfo {
}
