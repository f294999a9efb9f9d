package app.game;

/** A unit's standing in a contest round: its rank, hearts, turn order and score. */
public final class ContestRecord {
    public byte rank;
    public byte hearts;
    public byte order;
    public short score;
}
