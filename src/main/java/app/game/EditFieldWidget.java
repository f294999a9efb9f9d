/*
 * A named component whose node is an edit field, either given at construction or built on the
 * first createNode.
 */
package app.game;

public final class EditFieldWidget extends NamedComponent {
	public Widget2 field;
	public IntHandler p;
	
	public EditFieldWidget(SetSkillCommand value) {
		super("");
		field = value;
	}
	
	@Override
	public final Widget createNode(MenuManager stage, int screenWidth) {
		if (field == null) {
			field = new Widget2(null);
			if (p != null) field.listeners = ListenerArrays.appendElement(field.listeners, p, IntHandler.class);
			field.setValue(null);
		}
		// This runs on every call; the style name falls back to "editfield" when label is null.
		field.setStyleName(label != null ? label : "editfield");
		return field;
	}
}
