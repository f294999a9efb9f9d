/*
 * Holds one Future in a final field set by the constructor.
 */
package app.game;

import java.util.concurrent.Future;

public final class FutureHolder
{
    public final Future future;
    
    public FutureHolder(final Future future) {
        super();
        this.future = future;
    }
}
