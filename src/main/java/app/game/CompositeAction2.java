/*
 * Combines several Status children into one Status. Most calls go to every child, a few read only
 * the first child, and indexed calls reach just the child at that index. With two or more
 * children, the positional calls ignore the given coordinates and use a negative offset for child
 * 0 and a positive one for every later child. getChildren returns the entries collected by the
 * most recent onMove, so it stays null until onMove has run.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class CompositeAction2 extends Status {
    public final EntityKind definition;
    public final Status[] children;
    /**
     * Filled by onMove and null before that.
     */
    public ArrayList childEntries;
    public CompositeAction2( byte slot, EntityKind definition, Status[] children, GameMode mode ) {
        super(slot);
        this.definition = definition;
        this.children = children;
        // In this mode the composite and every child are marked finished as soon as they are
        // constructed.
        if (mode == BattleMode.PLAYER_AS_MONSTER) {
            this.markFinished();
            Status[] list = this.children;

            for (Status child : list) {
                child.markFinished();
            }
        }

    }

    @Override
    public final byte getPriority() {
        // Priority is the child count, cast to a byte.
        return (byte)this.children.length;
    }

    @Override
    public final EntityKind getStatTable() {
        return this.definition;
    }

    @Override
    public final String getKey() {
        String[] names = new String[this.children.length];

        for (int i = 0; i < this.children.length; ++i) {
            names[i] = this.children[i].getName();
        }

        // Child names become the format arguments, in child order.
        return Strings2.format( TextCategory.MESSAGES, 15, 10, names );
    }

    @Override
    public final Status select( byte index ) {
        // An out-of-range index, including a negative one, returns the composite itself; with two
        // children, for example, select(2) returns this.
        return index >= 0 && index < this.children.length ? this.children[index] : this;
    }

    @Override
    public final void onMove( float x, float y ) {
        // Rebuilt on every call, so entries from earlier moves are dropped.
        this.childEntries = new ArrayList();

        for (int i = 0; i < this.children.length; ++i) {
            // With more than one child, child 0 moves to (-0.46, -0.46) and each later child to
            // (0.46, 0.46); a single child gets the given x and y.
            this.children[i].onMove( this.children.length > 1 ? (i < 1 ? -0.46F : 0.46F) : x, this.children.length > 1 ? (i < 1 ? -0.46F : 0.46F) : y );
            // Children that return null add nothing; the others' entries are appended in child
            // order.
            if (this.children[i].getChildren() != null) {
                this.childEntries.addAll( this.children[i].getChildren() );
            }
        }

    }

    @Override
    public final void onClick( int x, int y ) {
        for (int i = 0; i < this.children.length; ++i) {
            // Same layout with whole numbers: child 0 gets (-24, -12) and later children get (24,
            // 12); a single child keeps x and y.
            this.children[i].onClick( this.children.length > 1 ? (i < 1 ? -24 : 24) : x, this.children.length > 1 ? (i < 1 ? -12 : 12) : y );
        }

    }

    @Override
    public final void applyEffect( FlippedBatch batch ) {
        for (int i = 0; i < this.children.length; ++i) {
            this.children[i].applyEffect( batch );
        }

    }

    @Override
    public final void reset() {
        Status[] list = this.children;

        for (Status child : list) {
            child.reset();
        }

    }

    @Override
    public final void onActivate() {
        Status[] list = this.children;

        for (Status child : list) {
            child.onActivate();
        }

    }

    @Override
    public final List getChildren() {
        return this.childEntries;
    }

    @Override
    public final void onMouse( int x, int y, boolean pressed ) {
        for (int i = 0; i < this.children.length; ++i) {
            // Uses the same offsets as onClick; pressed is passed through unchanged.
            this.children[i].onMouse( this.children.length > 1 ? (i < 1 ? -24 : 24) : x, this.children.length > 1 ? (i < 1 ? -12 : 12) : y, pressed );
        }

    }

    @Override
    public final void onPress( float x, float y, byte index ) {
        // Only the indexed child is pressed, at ±0.76 on both axes when there are several
        // children. The index is not range-checked, so a bad index throws
        // ArrayIndexOutOfBoundsException.
        this.children[index].onPress( this.children.length > 1 ? (index < 1 ? -0.76F : 0.76F) : x, this.children.length > 1 ? (index < 1 ? -0.76F : 0.76F) : y, index );
    }

    @Override
    public final SpriteView getView() {
        // Reads the first child, so at least one child is required.
        return this.children[0].getView();
    }

    @Override
    public final boolean isSelectable() {
        // True only if every child is selectable; an empty array gives true.
        for (int i = 0; i < this.children.length; ++i) {
            if (!this.children[i].isSelectable()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final String getStatusText() {
        return this.children[0].getStatusText();
    }

    @Override
    public final String getName() {
        StringBuilder builder = new StringBuilder();
        Status[] list = this.children;
        int count = list.length;

        // Names are joined with " & "; children named A and B give "A & B".
        for (int i = 0; i < count; ++i) {
            Status child = list[i];
            if (builder.length() > 0) {
                builder.append( " & " );
            }

            builder.append( child.getName() );
        }

        return builder.toString();
    }

    @Override
    public final String getTooltip( byte index ) {
        return this.children[index].getTooltip( index );
    }

    @Override
    public final boolean accepts( byte index ) {
        return this.children[index].accepts( index );
    }

    @Override
    public final boolean applyAction( Board board, boolean silent, String actor, byte count, AbstractDataEntry[] attributes, int amount ) {
        boolean wasSet = false;
        // Markers are added only when this slot differs from the grid's slot count. Each unit in
        // the slot that exists, is not finished and has x > 0 gets an untracked marker.
        if (this.slot != board.grid.slotCount()) {
            for (byte i = 0; i < board.grid.unitCount( this.slot ); ++i) {
                Context4 unit;
                if ((unit = board.grid.unitAt( this.slot, i )) != null && !unit.state.isFinished() && unit.mainSprite.position.x > 0.0F) {
                    MarkerTracker marker;
                    (marker = new MarkerTracker( unit )).tracked = false;
                    board.addMarker( marker );
                }
            }
        }

        // One ToolUseAction is queued per child, in order. An attribute is applied only where an
        // entry exists at that index, and any true result sets wasSet.
        for (byte i = 0; i < this.children.length; ++i) {
            ToolUseAction action;
            board.actions.add( action = new ToolUseAction( this, i ) );
            if (attributes != null && attributes.length > i) {
                wasSet |= board.applyAttribute( attributes[i] );
            }
        }

        // A non-silent call with a non-empty actor posts a message, using id 5018 when count
        // exceeds 1 and 5017 otherwise, and then reports true.
        if (!silent && !actor.isEmpty()) {
            wasSet = true;
            board.post( Strings2.formatMessage( count > 1 ? 5018 : 5017, actor, this.getName() ) );
        }

        // A positive amount posts a further message with the actor and the amount as text, and
        // also reports true.
        if (!silent && amount > 0) {
            wasSet = true;
            board.post( Strings2.format( TextCategory.MESSAGES, 15, 58, new String[]{actor, TextUtils2.concat( amount, "" )} ) );
        }

        return wasSet;
    }

    @Override
    public final byte getRange() {
        // Range shrinks by integer division as children are added: 6 for one child, 3 for two, 2
        // for three. An empty array throws ArithmeticException.
        return (byte)(6 / this.children.length);
    }

    @Override
    public final byte getCurrentMode() {
        return this.children[0].getCurrentMode();
    }

    @Override
    public final short getStatA() {
        return this.children[0].getStatA();
    }

    @Override
    public final void dispose() {
        for (int i = 0; i < this.children.length; ++i) {
            this.children[i].dispose();
        }

    }
}
