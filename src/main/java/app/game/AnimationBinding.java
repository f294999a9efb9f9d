package app.game;

/** A clock read from one key of an animation state (TWL's AnimationStateTimeSource). */
public class AnimationBinding implements Refreshable {
    public final TimedFlagMap state;
    public final InternedName key;

    public AnimationBinding(TimedFlagMap state, InternedName key) {
        if (state == null || key == null) {
            throw new NullPointerException();
        }
        this.state = state;
        this.key = key;
    }

    @Override
    public void tick() {
        this.state.touch(this.key);
    }

    @Override
    public int count() {
        return this.state.getCost(this.key);
    }
}
