/*
 * Lets the SDL gamepad controller manager be handled as a ManagerHandle; pausing does nothing and
 * disposing shuts it down.
 */
package app.game;

import com.studiohartman.jamepad.ControllerManager;

public final class ControllerHandle implements ManagerHandle
	{
	public final ControllerManager controllers;

	public ControllerHandle(ControllerManager controllers)
		{
		this.controllers = controllers;
		}

	@Override public final void pause()
		{
		}

	@Override public final void dispose()
		{
		this.controllers.quitSDLGamepad();
		}
	}
