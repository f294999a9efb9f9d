/*
 * When run, hands the pager the page stored at construction through its onPageSelected handler,
 * shifting the stored index as noted below.
 */
package app.game;

public final class PagerNextTask implements Runnable
{

    public final Pager target;
    public final int index;

    public PagerNextTask(Pager target, int index)
    {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run()
    {
        // Page numbers are one-based: index 0 selects page 1.
        target.onPageSelected(index + 1);
    }

}
