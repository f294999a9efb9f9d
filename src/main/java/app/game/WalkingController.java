/*
 * Tile rules for units on a cell. canLeave accepts only NamedEntity units with primary value 2,
 * and then returns whether their renderer schedules the walk_left action events. canPlace always
 * returns true after updating the unit's info.
 */
package app.game;

// Tile behaviour for walking units.
public final class WalkingController extends Command {
    @Override
    public final boolean canLeave(final BoardPiece cell, final ActiveEntry unit, final byte primary, final byte secondary) {
        if (!(unit instanceof NamedEntity)) {
            return false;
        }
        if (primary != 2) {
            return false;
        }
        final Renderer2 events;
        return (events = unit.renderer).scheduleActionEvents(cell, true, false, Direction.walk_left);
    }

    // Updates the unit's block key and, unless the cell pruned its effects, adds an auto-scroll effect.
    @Override
    public final boolean canPlace(final BoardPiece cell, final ActiveEntry unit, final boolean alternate) {
        final EntityInfo def;
        (def = unit.info).rotation = cell.getKind();
        // cached is cleared together with the rotation change.
        def.cached = null;
        if (!cell.pruneEffects()) {
            byte helperType;
            // Helper mode 106 is checked normally and 107 when alternate is set; the result tells
            // AutoScrollState whether the helper matches.
            int n = 106;
            if (alternate) {
                n = 107;
            }
            final boolean matches = (helperType = cell.getHelper().mode) == n;
            cell.addEffect(new AutoScrollState(cell, unit, matches, alternate));
        }
        return true;
    }
}
