/*
 * On selection, schedules a tween built from a StatusListener3 around this handler on the owner's
 * tween manager, delayed further by (startDelay + endDelay) / 1000, so 250 and 750 add 1.0;
 * selection and tween are not read.
 */
package app.game;

public final class DelayAction implements ItemHandler {
    public final int index;
    public final float startDelay;
    public final float endDelay;
    public final Effect owner;
    @Override
    public final void onSelect(int selection, Tween tween) {
        Tween created= ActionFactory.of(new StatusListener3(this));
        float delay= (this.startDelay+this.endDelay)/1000.0F;
        created.delay= created.delay+delay;
        created.addTo(this.owner.state.tweenManager);
    }
    public DelayAction(Effect effect, int index, float startDelay, float endDelay) {
        this.owner= effect;
        this.index= index;
        this.startDelay= startDelay;
        this.endDelay= endDelay;
    }
}
