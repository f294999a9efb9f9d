package app.game;

/** One palette name of an NDS model's materials. */
public final class BoneGroup {
    public String name;
}
