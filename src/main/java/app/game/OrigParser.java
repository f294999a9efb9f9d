package app.game;

/** The "orig" line of an atlas region: the size of the image before packing trimmed it. */
public final class OrigParser implements AttributeHandler {
    public final String[] values;

    public OrigParser(String[] values) {
        this.values = values;
    }

    @Override
    public void apply(Object target) {
        ItemData region = (ItemData) target;
        region.frameCount = Integer.parseInt(this.values[1]);
        region.columns = Integer.parseInt(this.values[2]);
    }
}
