/*
 * Runs an actor's start and stop around one lazily made color fader. Attach is gated by the active
 * flag and visibility; it appends a start task to the event's shared task array and chains a
 * finish task on the fader. Detach chains an owner notifier on the same fader.
 */
package app.game;

/**
 * Actor that, when started, lazily creates its fader, queues a
 * {@link StartAsyncTask} and chains a {@link FaderFinishTask} on the fader.
 */
public abstract class BaseEffectActor extends Actor2
{

    /**
     * When false, onAttach returns at once, so no fader, task or callback is set up.
     */
    public boolean active = true;

    public BaseEffectActor() {
        super();
    }

    public BaseEffectActor(final boolean active) {
        super();
        this.active = active;
    }

    public void onFinish() {}

    @Override
    public void onAttach(final InputEvent2 evt)
    {
        if (!this.active || !this.visible) {
            return;
        }

        if (this.fader == null) {
            final ColorFader created = new ColorFader(new AnimationBinding(this.state, Actor2.defaultStyle), Frame.WHITE);
            this.fader = created;
            this.setVisible(false);
            if (!this.visible) {
                created.fadeOut(0);
            }
        }

        this.setFocusable(false);

        final StartAsyncTask asyncTask = new StartAsyncTask(this);

        // The size check, the growth and the write share one lock, so two appends cannot claim the
        // same slot. Growth doubles the length: for example, 4 full slots become 8.
        synchronized (evt.lock)
        {
            // grow the task queue when full
            if (evt.size == evt.tasks.length)
            {
                final Runnable[] expanded = new Runnable[evt.size * 2];
                System.arraycopy(evt.tasks, 0, expanded, 0, evt.size);
                evt.tasks = expanded;
            }
            final Runnable[] taskQueue = evt.tasks;
            final int writeIndex = evt.size;
            evt.size = writeIndex + 1;
            taskQueue[writeIndex] = asyncTask;
        }

        this.fader.addCallback(new FaderFinishTask(this));
    }

    @Override
    public boolean handleEvent(final InputEvent e)
    {
        // The event is consumed only when a button exists; otherwise the key falls through to the
        // parent handler.
        if (TypeFlags.isSolidType(e.type) && e.isKeyDown() && e.keyCode == 111)
        {
            final Button b = this.button;
            if (b != null)
            {
                ListenerArrays.runAll(b.model.updateListeners);
                return true;
            }
        }
        return super.handleEvent(e);
    }

    @Override
    public void onDetach(final InputEvent2 e)
    {
        final ColorFader fader = this.fader;
        if (fader == null) {
            return;
        }
        fader.addCallback(new OwnerNotifier(this, e));
    }
}
