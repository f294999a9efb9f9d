/*
 * Value holder whose three constructors each accept only their own form code and otherwise throw a
 * RuntimeException with an empty message; unset fields keep their defaults.
 */
package app.game;

/// Timeline entry in one of three forms (0, 1 or 2), chosen by the
///	constructor used.  Entries order by ascending time.
public final class OrderedEntry implements Comparable {
    /// Form of the entry: 0, 1 or 2.
    public byte    form    = -1;
    /// Position of the entry on the timeline.
    public short   time    = -1;

    public byte    tag;
    public short pos;

    public byte    mode    = -1;
    public byte    level   = -1;
    public boolean active;
    public boolean visible;

    public short offset;

    /**
     * Form 0 sets pos, tag and time and forces mode to 0; level stays -1.
     */
    public OrderedEntry(final byte form, final short pos, final byte tag, final short time) {
        if (form == 0) {
            this.form = form;
            this.pos = pos;
            this.tag = tag;
            this.time = time;
            this.mode = 0;
            return;
        }
        throw new RuntimeException("");
    }

    /**
     * Form 1 fixes tag at 1 whatever the caller passes.
     */
    public OrderedEntry(final byte form, final short pos, final byte mode, final byte level, final boolean active, final boolean visible, final short time) {
        if (form == 1) {
            this.form = form;
            this.pos = pos;
            this.time = time;
            this.mode = mode;
            this.level = level;
            this.active = active;
            this.visible = visible;
            this.tag = 1;
            return;
        }
        throw new RuntimeException("");
    }

    /**
     * Form 2 sets only offset and time, so tag and pos stay 0 while mode and level stay -1.
     */
    public OrderedEntry(final byte form, final short offset, final short time) {
        if (form == 2) {
            this.form = form;
            this.offset = offset;
            this.time = time;
            return;
        }
        throw new RuntimeException("");
    }

    /**
     * Returns 1 when the other entry's time is lower, so this at 5 against one at 3 gives 1 and
     * equal times give 0; a non-entry argument fails the cast.
     */
    @Override
    public final int compareTo(final Object o) {
        final short time = ((OrderedEntry)o).time;
        final short time2 = this.time;
        int n;
        if (time == time2) {
            n = 0;
        }
        else if (time < time2) {
            n = 1;
        }
        else {
            n = -1;
        }
        return n;
    }
}
