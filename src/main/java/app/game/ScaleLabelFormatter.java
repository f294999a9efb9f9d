/*
 * Combo box labelling each item with its model value plus "x", so 2 shows as "2x".
 */
package app.game;

public final class ScaleLabelFormatter extends ComboBoxWidget {
    public  ScaleLabelFormatter(StringModel model) {
        super(model);
    }

    @Override
    public  final String itemText(int index) {
        return this.getModel().valueAt(index) + "x";
    }

}
