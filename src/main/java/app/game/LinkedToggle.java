/*
 * Keeps bit 0x100 of flags, read through isSuspended, in step with a BooleanSetting target, XORed
 * with inverted. While attached, between onPreUpdate and onPostUpdate, a single FlagSyncTask is
 * handed to the target with postNow and taken back with postDeferred. When there is no target,
 * onFocusChanged writes the bit directly. In every shown path the state listeners run only when
 * the bit actually changes.
 */
package app.game;

// Mirrors the 0x100 flag from a linked BooleanSetting (optionally inverted), or stores it directly when unlinked
public final class LinkedToggle extends ListenerHost {
    public BooleanSetting target;
    public FlagSyncTask listener;
    public boolean inverted;
    public boolean attached;

    public LinkedToggle() {}

    public LinkedToggle(BooleanSetting setting) {
        this(setting, 0);
    }

    public LinkedToggle(BooleanSetting setting, int variant) {
        setTarget(setting);
    }

    @Override
    public final boolean isSuspended() {
        // Bit 0x100 is the same bit that setFlag(256, ...) writes, so the two must stay the same
        // mask.
        return (flags & 0x100) != 0;
    }

    @Override
    public final void onFocusChanged(boolean focused) {
        BooleanSetting setting = target;
        if (setting != null) {
            // With a target, only the setting is written (focused XOR inverted), for example true
            // with inverted false gives true; the bit here is not touched.
            setting.setValue(focused ^ inverted);
        } else if (focused != isSuspended()) {
            setFlag(256, focused);
            ListenerArrays.runAll(stateListeners);
        }
    }

    @Override
    public final void notifyUpdated() {
        // Passes the opposite of the current bit, so a set bit leads to false, and then runs the
        // update listeners.
        onFocusChanged(!isSuspended());
        ListenerArrays.runAll(updateListeners);
    }

    public final void setTarget(BooleanSetting setting) {
        inverted = false;
        // When the target is unchanged the swap is skipped, but the resync below still runs.
        if (target != setting) {
            if (target != null && listener != null) {
                target.postDeferred(listener);
            }
            target = setting;
            // The listener is registered with the new target only while attached; otherwise
            // onPreUpdate registers it later.
            if (setting != null && attached) {
                if (listener == null) {
                    listener = new FlagSyncTask(this);
                }
                setting.postNow(listener);
                boolean state = target.getValue() ^ inverted;
                if (state != isSuspended()) {
                    setFlag(256, state);
                    ListenerArrays.runAll(stateListeners);
                }
            }
        }
        // Runs whether or not attached; after the attached branch has synced, the state already
        // matches and no listeners fire again.
        if (setting != null) {
            boolean state = target.getValue() ^ inverted;
            if (state != isSuspended()) {
                setFlag(256, state);
                ListenerArrays.runAll(stateListeners);
            }
        }
    }

    @Override
    public final void onPreUpdate() {
        // attached is set first so that a later setTarget also registers the listener.
        attached = true;
        if (target != null) {
            // Created once and reused across attach cycles, so postDeferred in onPostUpdate and
            // setTarget gets the same object that postNow received.
            if (listener == null) {
                listener = new FlagSyncTask(this);
            }
            target.postNow(listener);
            boolean state = target.getValue() ^ inverted;
            if (state != isSuspended()) {
                setFlag(256, state);
                ListenerArrays.runAll(stateListeners);
            }
        }
    }

    @Override
    public final void onPostUpdate() {
        attached = false;
        if (target != null && listener != null) {
            target.postDeferred(listener);
        }
    }
}
