package app.game;

/** A window with a text field that an item dragged from the bag drops its tag into (ItemListDialog). */
public class SearchBox extends Actor2 {
    public final Widget2 editField = new Widget2();

    public SearchBox() {
        this.setContent(this.editField);
    }
}
