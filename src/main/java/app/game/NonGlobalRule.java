/*
 * Base for rules whose isGlobal answers false for any context and argument.
 */
package app.game;

public abstract class NonGlobalRule implements GlobalRule {

  @Override
  public final boolean isGlobal(final Context ctx, final int b) {
    return false;
  }
}
