package app.game;

public final class SetParamAction extends NonGlobalRule {
  @Override
  public final void set(ActionContext ctx, int root, ActionSlot params, ActionArgs args) {
    ShininessAttribute attr;
    // The attribute under this key must be a ShininessAttribute, or the cast throws.
    attr = (ShininessAttribute) args.getAttribute(ShininessAttribute.SHININESS_KEY);
    ctx.set(root, attr.shininess);
  }
}
