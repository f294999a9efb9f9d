/*
 * UpdateTask subtype that passes all four constructor arguments unchanged to its superclass.
 */
package app.game;

public final class NamedRequest extends UpdateTask {
  public NamedRequest(String name, String value, boolean flag, NamedToken highlightStyle) {
    super(name, value, flag, highlightStyle);
  }

}
