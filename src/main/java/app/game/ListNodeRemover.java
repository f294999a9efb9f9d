package app.game;

public final class ListNodeRemover implements Runnable {

    public final InputEvent2 list;
    public final Widget node;

    public ListNodeRemover(InputEvent2 popupBase, Widget widget) {
        this.list = popupBase;
        this.node = widget;
    }

    @Override
    public final void run() {
        if (node instanceof PopupBase) {
            list.removePopup((PopupBase) node);
        }

        // The scan counts down and decrements before use, so removals do not shift indices still
        // to visit. With 6 children it checks 3, 2 and 1.
        int i = list.childCount() - 2;
        while (i > 1) {
            i--;
            PopupBase popup = (PopupBase) list.getPopup(i);
            Widget owner = popup.owner;
            
            // Check the parent chain under owner for node
            while (owner != null && owner != node)
                owner = owner.parent;
            
            // The popup belongs to the removed node, so it goes too
            if (owner == node) {
                list.removePopup(popup);
            }
        }

    	// The widget is removed last, after any popups owned under it.
    	list.removeWidget(node);
    }
}
