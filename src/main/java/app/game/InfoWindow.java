/*
 * Requires a non-null owner for the window's whole life and routes onClosed to the overridable
 * onDismiss hook, which does nothing here.
 */
package app.game;

// Base widget for windows attached to an owner widget.
public class InfoWindow extends ContainerWidget {
    public final Widget owner;

    public InfoWindow(Widget owner) {
        if (owner == null) {
            throw new NullPointerException("owner");
        }
        else {
            this.owner = owner;
        }
    }

    public void onDismiss() {

    }

    public final void onClosed() {
        this.onDismiss();
    }

    @Override
    public String getTypeName() {
        return "infowindow";
    }
}
