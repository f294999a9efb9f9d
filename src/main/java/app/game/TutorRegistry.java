package app.game;

/** The move tutors' costs by move id; the tree fills no row, so every move shows "???". */
public final class TutorRegistry {
    public static final TutorRegistry instance = new TutorRegistry();
    public final ShortObjectMap costs = new ShortObjectMap();
}
