/*
 * Builds one settings row from a title label and a LabelValuePanel wrapping a single RankButton.
 * setup(), which both constructors call, creates the three widgets and groups label and panel as
 * the components getComponents() returns. The title is either given directly or looked up with
 * Strings2.titleFor.
 */
package app.game;

public final class LabelSettingsPanel {
    public TextLabel2 titleLabel;
    public LabelValuePanel menu;
    public RankButton binding;
    public Widget[] components;
    public LabelSettingsPanel[] children;

    public LabelSettingsPanel(int titleKey, int index) {
        this.children = null;
        String title = Strings2.titleFor(titleKey);
        this.setup(index, title);
    }

    public LabelSettingsPanel(String title, int index) {
        this.children = null;
        this.setup(index, title);
    }

    public final Widget[] getComponents() {
        return this.components;
    }

    /**
     * binding is set only in setup(), which both constructors run, so it is non-null here.
     */
    public final void setIndex(int index) {
        this.binding.setSelectedRank(index);
    }

    public final void setChildren(LabelSettingsPanel[] children) {
        this.children = children;
    }

    public final void hide() {
        this.menu.setVisible(false);
    }

    public final void setup(int index, String title) {
        this.titleLabel = new TextLabel2();
        this.titleLabel.setText(title);
        this.titleLabel.setStyle("label-settings-title");
        // The button receives this panel and the starting index, which setIndex can later replace.
        this.binding = new RankButton(this, index);
        Widget[] controllers = new Widget[]{this.binding};
        this.menu = new LabelValuePanel(controllers);
        this.components = new Widget[]{this.titleLabel, this.menu};
    }
}
