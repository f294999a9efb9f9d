package app.game;

/**
 * A monster slot of its own, outside the party and the PC boxes: it shows the monster given to it
 * (setOccupant; model) and, unless its details are hidden, its health bar and label. A picker
 * (BrokerWindow, MailWindow) takes a monster dropped on it and can be emptied again; a viewer
 * (ItemUseDialog) only shows one.
 */
public class PokemonInfoPanel extends MonsterSlot {
    /** The monster shown, or null. */
    public GameState model;
    public boolean dropEnabled;
    public boolean dragEnabled;
    public boolean editable = true;
    public boolean detailsHidden;
    /** Run on a click on an editable slot: offers the monsters to pick from (BrokerWindow). */
    public Runnable pickHandler;
    /** 1 shows the plain title as tooltip; otherwise the monster's description. */
    public int mode;
    /** Whether the tooltip description is the long one. */
    public boolean detailed = true;
    public boolean selectable;
    /** Run when a selectable slot is clicked. */
    public Runnable selectHandler;

    public PokemonInfoPanel() {
        this((short) 0);
    }

    public PokemonInfoPanel(short index) {
        super(new VoidMessage(), index);
    }

    @Override
    public GameState getMonster() {
        return this.model;
    }

    /** A slot that takes drops takes a monster dropped or picked on it (PointerDispatcher, ItemMenus.useItemOn). */
    @Override
    public boolean isHighlighted() {
        return this.dropEnabled || super.isHighlighted();
    }

    /**
     * Shows a monster (null empties the slot); refreshSlot runs the update listeners (addCallback).
     */
    @Override
    public void setOccupant(GameState monster) {
        this.model = monster;
        this.refreshSlot(monster, this.slotData);
        if (this.detailsHidden) {
            this.hideDetails();
        }
    }

    public final GameState getPokemon() {
        return this.getMonster();
    }

    public final void setPokemon(GameState monster) {
        this.setOccupant(monster);
    }

    @Override
    public void handleClick(InputEvent evt) {
        if (this.selectable && this.selectHandler != null) {
            this.selectHandler.run();
            return;
        }
        if (this.pickHandler != null && this.editable && evt.button == 0 && !evt.pressed) {
            this.pickHandler.run();
            return;
        }
        super.handleClick(evt);
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setOnSelect(Runnable handler) {
        this.selectHandler = handler;
    }

    public final void setDraggable(boolean enabled) {
        this.setDragEnabled(enabled);
    }

    /** Leaves only the monster's icon: no health bar or label. */
    public final void hideDetails() {
        this.detailsHidden = true;
        this.removeChild(this.healthBar);
        this.label.setVisible(false);
    }

    public final void setDropEnabled(boolean enabled) {
        this.dropEnabled = enabled;
    }

    public final void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public final void setPickHandler(Runnable handler) {
        this.pickHandler = handler;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Whether the player may change the slot. */
    public final boolean canInteract() {
        return this.editable;
    }

    public final void setDescription(String text) {
        this.setTooltip(text);
    }
}
