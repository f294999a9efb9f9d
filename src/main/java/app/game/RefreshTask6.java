/*
 * Wraps a RefreshTarget as a Runnable whose run simply calls refresh on the stored target.
 */
package app.game;

public final class RefreshTask6 implements Runnable
{
    public final RefreshTarget target;
    
    public RefreshTask6(final RefreshTarget at) {
        super();
        this.target = at;
    }
    
    @Override
    public final void run() {
        this.target.refresh();
    }
}
