package app.game;

/**
 * A group of buttons.
 *
 * <p>When a button is added it is first unchecked, then checked again if it was checked
 * before or if the group holds fewer than minChecked buttons.
 */
public final class ButtonGroup {
    /** All buttons managed by this group, in the order they were added. */
    public final ObjectList buttons;

    /** Checked buttons. */
    public ObjectList checkedButtons;

    /** Currently selected button. */
    public StyledButton selected;

    /** Minimum number of checked buttons. Default 1. */
    public int minChecked;

    /** Maximum number of checked buttons. Default 1. */
    public int maxChecked;

    /** Default true. */
    public boolean allowUncheck;

    /** Constructs an empty group with no buttons. */
    public ButtonGroup() {
        this.buttons = new ObjectList();
        this.checkedButtons = new ObjectList(1);
        this.maxChecked = 1;
        this.allowUncheck = true;
        this.minChecked = 1;
    }

    /**
     * Constructs a group with the specified buttons.
     *
     * @param buttons initial set of buttons
     */
    public ButtonGroup(final StyledButton... buttons) {
        this.buttons = new ObjectList();
        this.checkedButtons = new ObjectList(1);
        this.maxChecked = 1;
        this.allowUncheck = true;
        // minChecked is 0 while the varargs buttons are added, so size < 0 never holds and only
        // buttons already checked stay checked.
        this.minChecked = 0;
        this.addButtons(buttons);
        // From here on, the group behaves like the no-arg one: the first button added to an empty
        // group is checked.
        this.minChecked = 1;
    }

    /**
     * Adds additional buttons to the group. To keep a button unchecked when added, it should be unchecked before being
     * added.
     *
     * @param buttons set of buttons to add to this group
     * @throws IllegalArgumentException if any button is null
     */
    public final void addButtons(final StyledButton... buttons) {
        if (buttons == null) {
            throw new IllegalArgumentException("buttons cannot be null.");
        }
        // A null button throws after earlier buttons in the array have already been added.
        for (StyledButton button : buttons) {
            if (button == null) {
                throw new IllegalArgumentException("button cannot be null.");
            }
            button.group = null;
            // Captured before the uncheck below, which would otherwise lose the button's own
            // checked state.
            boolean shouldBeChecked = button.checked || this.buttons.size < this.minChecked;
            // The uncheck runs with group null and the re-check with group set, so only the final
            // setChecked passes through this group.
            button.setChecked(false, button.autoAdvance);
            button.group = this;
            this.buttons.add(button);
            button.setChecked(shouldBeChecked, button.autoAdvance);
        }
    }
}
