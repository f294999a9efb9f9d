/*
 * Fills or clears an info panel's icons, overlay and tooltip from a GameState item, then runs the
 * model's update listeners either way. Rendering is skipped while the panel is being dragged.
 */
package app.game;

/** Info panel showing an item slot's icons, badge and title. */
public final class SelectionView extends PokemonInfoPanel {

    @Override
    public final void setOccupant(GameState item) {
        model = item;
        // On a null item the overlay and tooltip are dropped, the panel is refreshed and all five
        // icon sprites are cleared.
        if (model == null) {
            addOverlay(null);
            tooltip = null;
            refresh();
            middleIcon.sprite.clearFrames();
            rightIcon.sprite.clearFrames();
            leftIcon.sprite.clearFrames();
            statusBadge.sprite.clearFrames();
            icon.sprite.clearFrames();
            ListenerArrays.runAll(((Button) this).model.updateListeners);
        } else {
            // The middle icon is set only when isSpecialA holds; isSpecialB then selects which
            // status icon it shows.
            if (item.model.isSpecialA()) {
                IconAtlas atlas = IconAtlas.instance();

                middleIcon.sprite.setRegions(atlas.statusIcon(model.model.isSpecialB()));
                if (Game2.isMobileOrHeadless()) {
                    middleIcon.sprite.positionAt(72, 2);
                    middleIcon.sprite.scale = 1.5f;
                } else {
                    middleIcon.sprite.positionAt(29, 0);
                }
            } else {
                middleIcon.sprite.clearFrames();
            }
            if (this.model.model.markings.length > 0) {
                rightIcon.sprite.setRegions(IconAtlas.instance().shortIndexed);
                if (Game2.isMobileOrHeadless()) rightIcon.sprite.scale = 1.5f;
            } else {
                rightIcon.sprite.clearFrames();
            }
            // This depends on the middle icon having just been filled or cleared, so it must
            // follow that step. On desktop, with a middle icon present, the right icon sits at the
            // middle icon's scaled height minus 2.
            if (middleIcon.sprite.isEmpty()) {
                if (Game2.isMobileOrHeadless()) {
                    rightIcon.sprite.positionAt(18, -52);
                } else {
                    rightIcon.sprite.positionAt(13, 0);
                }
            } else {
                if (Game2.isMobileOrHeadless()) {
                    rightIcon.sprite.positionAt(18, -12);
                } else {
                    rightIcon.sprite.positionAt(0, middleIcon.sprite.scaledHeight() - 2);
                }
            }
            // Usability is used as an index into the atlas regions, so a negative value or an egg
            // clears the left icon instead.
            if (this.model.getUsability() >= 0 && !this.model.model.isEgg()) {
                leftIcon.sprite.setRegions(new TextureRegion[]{IconAtlas.instance().regions[this.model.getUsability()]});
                if (Game2.isMobileOrHeadless()) {
                    leftIcon.sprite.setSize(32, 32);
                    leftIcon.sprite.positionAt(-3, -5);
                }
            } else {
                leftIcon.sprite.clearFrames();
            }
            // A positive speed activates the badge and only moves it; no regions are assigned to
            // it here.
            if (item.model.speed > 0) {
                statusBadge.setActive(true);
                if (Game2.isMobileOrHeadless()) {
                    statusBadge.sprite.positionAt(-28, 10);
                } else {
                    statusBadge.sprite.positionAt(-28, 0);
                }
            } else {
                statusBadge.sprite.clearFrames();
            }
            // Only the first element of the array returned by build becomes the overlay.
            addOverlay(BattleManager.instance.build(
                    item.getUsability(), item.model.level(), item.model.variant())[0]);
            // Mode 1 shows the plain title; any other mode passes detailed and its negation as the
            // two describe flags.
            tooltip = (mode == 1) ? item.getTitle()
                    : BattleText.describe(item, detailed, !detailed);
            refresh();
            // tooltipDelay is reset only when an item is shown.
            tooltipDelay = 200;
            ListenerArrays.runAll(((Button) this).model.updateListeners);
        }
    }

    @Override
    public final void render(InputEvent2 evt) {
        // Skipping super.render while dragging leaves the panel undrawn for those events.
        if (!dragging) super.render(evt);
    }
}
