/*
 * Runnable that writes its stored flag into the global WindowState.maximized, but only while the
 * holder's host has a non-null scene.
 */
package app.game;

public final class FlagSetter implements Runnable {
    public final WindowMaximizeForwarder holder;
    public final boolean enabled;

    public FlagSetter(final WindowMaximizeForwarder holder, final boolean enabled) {
        this.holder = holder;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        final ContextHolder contextHolder;
        // The scene value itself is unused; it only gates the write.
        if ((contextHolder = this.holder.host.scene) != null) {
            WindowState.maximized = this.enabled;
        }
    }
}
