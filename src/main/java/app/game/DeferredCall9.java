package app.game;

/**
 * Holds the arguments until run and then dispatches them, always with 1 as the third argument.
 */
public final class DeferredCall9 implements Runnable {
    public final AvatarPartSprite target;
    public final ErrorMode request;
    public final EntryTable listener;
    public final boolean flag;
    public final Dispatcher owner;

    public DeferredCall9( Dispatcher owner, AvatarPartSprite target, ErrorMode request, EntryTable listener, boolean flag ) {
        this.owner = owner;
        this.target = target;
        this.request = request;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public final void run() {
        owner.dispatch(target, request, 1, listener, flag);
    }
}
