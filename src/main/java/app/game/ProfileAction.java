/*
 * Applies the swatch list's selection to the avatar view: index 2 sets THROW, index 1 sets
 * PROFILE, and any other index sets IGNORE. Each choice also sets a scale, and the help button,
 * when there is one, is enabled only in the last case.
 */
package app.game;

public final class ProfileAction implements Runnable {
    public final ColorPickerDialog context;

    public ProfileAction(ColorPickerDialog context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (context.swatchList.getSelected() == 2) {
            context.avatarView.profile = ErrorMode.THROW;
            // Both arms give 2, so selection 2 uses scale 2 on every platform.
            context.avatarView.scale = Game2.isMobileOrHeadless() ? 2 : 2;
            if (context.helpButton != null) {
                context.helpButton.setEnabled(false);
            }
        } else if (context.swatchList.getSelected() == 1) {
            context.avatarView.profile = ErrorMode.PROFILE;
            // Scale 3 on mobile or headless and 2 otherwise; the default case below uses 4 and 3.
            context.avatarView.scale = Game2.isMobileOrHeadless() ? 3 : 2;
            if (context.helpButton != null) {
                context.helpButton.setEnabled(false);
            }
        } else {
            context.avatarView.profile = ErrorMode.IGNORE;
            context.avatarView.scale = Game2.isMobileOrHeadless() ? 4 : 3;
            if (context.helpButton != null) {
                context.helpButton.setEnabled(true);
            }
        }
    }
}
