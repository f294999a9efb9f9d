/*
 * Pairs a new empty ObjectHashMap with its owning DataFileReader.
 */
package app.game;

public final class StateHolder2
{
  public ObjectHashMap queue;
  public DataFileReader owner;
  
  public StateHolder2(DataFileReader owner)
  {
    queue = new ObjectHashMap();
    this.owner = owner;
  }
}
