/*
 * Resolves a name to a DataReader from the shared context file system.
 */
package app.game;

public class ResourceResolver implements TargetResolver {
  @Override
  public DataReader resolve(String name) {
    return GameContext2.fileSystem.getFile(name);
  }
}
