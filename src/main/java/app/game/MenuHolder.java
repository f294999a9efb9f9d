/*
 * Lets implementers hand out the Paint that serves as their menu model.
 */
package app.game;

public interface MenuHolder {
    Paint getMenuModel();
}
