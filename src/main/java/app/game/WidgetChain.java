/*
 * A Widget with an empty name whose constructor creates a ToggleButtonWidget named treeButton,
 * keeps it in the final field and adds it as a component.
 */
package app.game;

public final class WidgetChain extends Widget {

    public final ToggleButtonWidget treeButton;
    public Widget childWidget;

    @Override
    public final String getTypeName() {
        return "widgetchain";
    }

    public WidgetChain() {
        setName("");

        ToggleButtonWidget button = new ToggleButtonWidget();
        treeButton = button;
        button.setName("treeButton");
        addComponent(button);
    }
}
