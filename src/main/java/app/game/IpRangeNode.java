/*
 * Labeled entry whose shape is always the IP range ban type; the constructor passes only the
 * parent, start, end and label to the superclass.
 */
package app.game;

public final class IpRangeNode extends LabeledEntry {
   public IpRangeNode(int index, Listable parent, int start, int end, String label, boolean enabled) {
      super(parent, start, end, label);
   }

    @Override
    public final BanType buildShape() {
        return BanType.IP_RANGE;
    }
}
