/*
 * When selected, sets one flag on the owner's GameLoadTask: mode 0 and 1 store the inverse of
 * enabled in primaryDisabled or secondaryDisabled, mode 2 stores enabled as-is in tertiaryEnabled,
 * and any other mode changes nothing.
 */
package app.game;

public final class FlagSetter2 implements ItemHandler {
    public final int mode;
    public final boolean enabled;
    public final Effect owner;
    public FlagSetter2(Effect effect, int mode, boolean enabled) {
        this.owner= effect;
        this.mode= mode;
        this.enabled= enabled;
    }
    @Override
    public final void onSelect(int selection, Tween tween) {
        GameLoadTask state= this.owner.state;
        switch (this.mode) {
        case 0:
            state.primaryDisabled= !this.enabled;
            break;
        case 1:
            state.secondaryDisabled= !this.enabled;
            break;
        case 2:
            state.tertiaryEnabled= this.enabled;
            break;
        default:
            break;
        }
    }
}
