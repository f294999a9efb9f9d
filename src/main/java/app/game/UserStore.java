/*
 * Holds one mutable ObjectHashMap of users, empty on construction.
 */
package app.game;

public final class UserStore {
  public ObjectHashMap users = new ObjectHashMap();

}
