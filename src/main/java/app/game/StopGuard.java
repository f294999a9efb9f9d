/*
 * Accepts only while the registry's primary buffer is the host's chain builder, and then only if
 * current and target y differ.
 */
package app.game;

public final class StopGuard extends AcceptFilter {

    public final EffectHost host;

    public StopGuard(EffectHost host) {
        this.host = host;
    }

    @Override
    public final boolean accepts(int index, boolean end) {
        if (Game2.unitRegistry != null && Game2.unitRegistry.getPrimaryBuffer() != null
                && Game2.unitRegistry.getPrimaryBuffer() == host.getChainBuilder()) {
            return !MathUtil3.isEqual(host.current.y, host.target.y);
        }
        // Any other case, including a null registry or buffer, stops the host and rejects.
        host.stop();
        return false;
    }
}
