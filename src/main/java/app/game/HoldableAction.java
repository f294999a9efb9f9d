/*
 * Panel update step whose canRun allows running only while the controller reports flag 8; the
 * unit, panel and two booleans pass to PanelUpdateStep unchanged.
 */
package app.game;

public final class HoldableAction extends PanelUpdateStep {
    public final ConditionalCheck controller;

    public HoldableAction(final ConditionalCheck controller, final Context4 unit, final UnitInfoPanel panel, final boolean first, final boolean second) {
        super(unit, panel, first, second);
        this.controller = controller;
    }

    @Override
    public final boolean canRun() {
        return this.controller.hasFlag((byte)8);
    }
}
