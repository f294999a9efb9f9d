package app.game;

/** Orders moves by their PP (the definition's tier byte), then by name. */
public final class LayerOrderComparator extends ByKeyComparator {
    public static final LayerOrderComparator INSTANCE5 = new LayerOrderComparator();

    @Override
    public final int compareByKey(ItemSlot first, ItemSlot second) {
        byte pp0 = first.template.tier;
        byte pp1 = second.template.tier;
        if (pp0 != pp1) {
            return pp0 - pp1;
        }
        return first.getTemplateName().compareTo(second.getTemplateName());
    }
}
