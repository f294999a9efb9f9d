/*
 * A pager bar for subclasses, which implement onPageSelected. buildPages clears the layout and
 * adds a << button, up to windowSize numbered page buttons and a >> button. Each button gets a
 * listener object built from this pager and a page number.
 */
package app.game;

public abstract class Pager extends BoxLayout {
    public int windowSize;
    public int itemsPerPage;
    public Button prevButton;
    public Button nextButton;

    public Pager(int itemsPerPage, int windowSize) {
        super(1);
        this.windowSize = windowSize;
        this.itemsPerPage = itemsPerPage;
        this.setStyle("pager");
    }

    public abstract void onPageSelected(int page);

    public final void buildPages(int page, int itemCount) {
        this.clearChildren();
        this.prevButton = new Button("<<");
        this.nextButton = new Button(">>");
        this.prevButton.setListener(new FrameCallback(this, page));
        this.nextButton.setListener(new PagerNextTask(this, page));
        this.addChild(this.prevButton, this.nextIndex());
        int offset = 0;
        int half = this.windowSize / 2;
        // Page count rounds up. 45 items at 10 per page give 5 pages. 0 items give 0 pages, so no
        // numbered buttons appear and >> is disabled.
        int pageCount = (int) Math.ceil((double) itemCount / (double) this.itemsPerPage);

        // shift the visible window so the current page stays near the middle
        while (offset < half && page - offset > 0) {
            ++offset;
        }

        // The first loop lets the window start up to half a window before the current page. This
        // loop shifts it further back near the end. With windowSize 5, 10 pages and page 8, the
        // first loop gives offset 2 and this loop raises it to 3. The window then shows pages 5 to
        // 9, labelled 6 to 10.
        while (page > half && page - offset > 0 && page + this.windowSize > pageCount + offset) {
            ++offset;
        }

        if (page > 0) {
            this.prevButton.setEnabled(true);
        } else {
            this.prevButton.setEnabled(false);
        }

        int i = 0;

        while (i < pageCount && i < this.windowSize) {
            int pageIndex;
            // Labels are one-based while page indices stay zero-based. The current page's button
            // is disabled rather than omitted.
            Button button = new Button(TextBuilders.newBuilder("").append((pageIndex = page - offset + i) + 1).toString());
            button.setListener(new DelayedCallback(this, pageIndex));
            if (pageIndex == page) {
                button.setEnabled(false);
            }

            this.addChild(button, this.nextIndex());
            ++i;
        }

        this.addChild(this.nextButton, this.nextIndex());
        if (page >= pageCount - 1) {
            this.nextButton.setEnabled(false);
        } else {
            this.nextButton.setEnabled(true);
        }
    }
}
