/*
 * Button with the "button" style name from both constructors that turns down the Return and Space
 * keys on solid-type events.
 */
package app.game;

public final class ButtonActor extends Button {

	public ButtonActor(String value) {
		super(value);
		setStyleName("button");
	}

	public ButtonActor() {
		setStyleName("button");
	}

	@Override
	public final boolean handleEvent(InputEvent event) {
		// Returning false here keeps those two keys from reaching the base handler; every other
		// event goes through super.
		if (TypeFlags.isSolidType(event.type)) {
			switch (event.keyCode) {
				case 0x42: // Return
				case 0x3E: // Space
					return false;
			}
		}
		return super.handleEvent(event);
	}
}
