/*
 * Pairs a name with a set of names, storing the given set itself.
 */
package app.game;

import java.util.HashSet;
import java.util.Set;

public final class NameSet {
  public String name;
  public Set names;

  public NameSet(HashSet names, String name) {
    this.name = name;
    this.names = names;
  }
}
