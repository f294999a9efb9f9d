package app.game;

import java.util.HashMap;

/** The item records by id and the player they are given to (SendEventTask). */
public class Manager {
    public final HashMap<Integer, ItemRecord2> records = new HashMap<>();
    public Definition target;
}
