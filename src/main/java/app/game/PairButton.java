package app.game;

/**
 * A HUD button that joins two holders under one name (the tree's second meaning of Item):
 * OpenDialogTask2 takes it off the HUD and asks to confirm it by that name, then ChatMessageTask
 * sends both holders' names.
 */
public class PairButton extends Button {
    public final Data data = new Data();
    public final Link first;
    public final Link second;

    public PairButton(String name, NamedEntity first, NamedEntity second) {
        this.data.meta.name = name;
        this.first = new Link(first);
        this.second = new Link(second);
        this.setCaption(name);
    }

    public static final class Data {
        public final Meta meta = new Meta();
    }

    public static final class Meta {
        public String name = "";
    }

    /** One end of the pair: the entity that holds it. */
    public static final class Link {
        public final NamedEntity holder;

        public Link(NamedEntity holder) {
            this.holder = holder;
        }
    }
}
