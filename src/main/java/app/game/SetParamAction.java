/*
 * Reads the shininess attribute from args and writes its value into ctx at root.
 */
package app.game;

public final class SetParamAction extends NonGlobalRule {
  @Override
  public final void set(Context ctx, int root, Context2 params, Attributes args) {
    ShininessAttribute attr;
    attr = (ShininessAttribute) args.get(ShininessAttribute.SHININESS_KEY);
    ctx.set(root, attr.shininess);
  }
}
