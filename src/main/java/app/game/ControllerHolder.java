/*
 * Base for objects that keep a list of controllers and one current controller, and leave listener
 * registration to subclasses.
 */
package app.game;

public abstract class ControllerHolder {
   public final ObjectList controllers = new ObjectList();
   PlaceholderMarker currentController;

   public ObjectList getControllers() {
      // Returns the field itself, so changes made by callers show up here.
      return this.controllers;
   }

   public PlaceholderMarker getCurrentController() {
      return this.currentController;
   }

   public abstract void addListener(UnitEventListener unitEventListener);
}
