/*
 * Pairs a controller index with a GamepadHandler built for that same index at construction.
 */
package app.game;

import com.studiohartman.jamepad.ControllerIndex;

public final class ControllerInput {
	public final ControllerIndex controllerIndex;
	
	public final GamepadHandler controls;
	
	public ControllerInput(ControllerIndex controllerIndex) {
		this.controllerIndex = controllerIndex;
		this.controls = new GamepadHandler(this.controllerIndex);
	}
}
