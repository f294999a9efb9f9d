package app.game;

/** What a battle event of the player's is: the choice of an item. */
public enum EventType {
    SELECT
}
