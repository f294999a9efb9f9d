/*
 * Shows a text as escaped HTML in one label, and the panel takes that label's preferred size. Five
 * seconds after construction, update starts a one-time fade-out and hands the panel to a
 * TooltipFadeCallback.
 */
package app.game;

public final class DelayedTooltip extends OverlayPanel {
    public HtmlLabel label;

    public long expiresAt;

    public int order;

    public boolean fired;

    public DelayedTooltip(String txt, int order) {
        fired = false;
        this.label = new HtmlLabel();
        addChild(this.label);
        // The text is HTML-escaped, so any markup in it shows literally; the inline div with
        // break-word lets long words wrap inside the label.
        label.setHtml(TextBuilders.newBuilder("<div style=\"display: inline; word-wrap: break-word;\">")
                .append(HtmlEntities.escape(txt)).append("\n</div>").toString());
        this.order = order;
        expiresAt = System.currentTimeMillis() + 5000l;
    }

    /** The panel takes its text's size (ChunkStore.showMessage packs it over its unit). */
    @Override
    public int layoutWidth() {
        return this.label.getPreferredWidth();
    }

    @Override
    public int layoutHeight() {
        return this.label.getPreferredHeight();
    }

    @Override
    public void layoutChildren() {
        this.layoutChild(this.label);
    }

    @Override
    public final void update(InputEvent2 event) {
        // fired makes this branch run only once, even though update keeps being called after the
        // expiry time.
        if (System.currentTimeMillis() >= expiresAt && !fired) {
            fired = true;
            (fader = new ColorFader(new ElapsedTimer(this), Frame.WHITE)).fadeOut(250);
            fader.addCallback(new TooltipFadeCallback(this));
        }
        super.update(event);
    }

    @Override
    public final void onRemove() {
        cleanUp();
        super.onRemove();
    }
}
