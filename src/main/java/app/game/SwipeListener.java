/*
 * Turns gesture input into page changes and expand or collapse calls on a PagedScreen. Only onTap
 * acts; every other callback does nothing, and all of them return false.
 */
package app.game;

public final class SwipeListener implements GestureListener {
    public final PagedScreen screen;

    public SwipeListener(PagedScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        return false;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        return false;
    }

    @Override
    public final boolean onTap(int i, float x, float y) {
        ScreenBase base;
        // Nothing happens unless the screen has both a view and a model and reports itself active.
        if ((base = this.screen).view != null && base.model != null && this.screen.isActive()) {
            // The larger magnitude picks the axis, so x = -300 with y = 200 counts as horizontal.
            if (Math.abs(x) > Math.abs(y)) {
                // Negative x beyond 250 moves forward one page only when a next page exists: with
                // 3 items and current index 2, 3 > 3 fails and nothing changes.
                if (x < -250.0F && this.screen.pages.items.size() > this.screen.pages.getCurrentIndex() + 1) {
                    this.screen.pages.select(this.screen.pages.getPage(this.screen.pages.getCurrentIndex() + 1));
                } else if (x > 250.0F && this.screen.pages.getCurrentIndex() > 0) {
                    this.screen.pages.select(this.screen.pages.getPage(this.screen.pages.getCurrentIndex() - 1));
                }
            } else if (y < -150.0F) {
                this.screen.setExpanded(false);
            } else if (y > 150.0F) {
                this.screen.setExpanded(true);
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFling(float velX, float velY) {
        return false;
    }

    @Override
    public final boolean onPinch(Vec2 vec2, Vec2 vec21, Vec2 vec22, Vec2 vec23) {
        return false;
    }

    @Override
    public final void onPinchStop() {
    }

    @Override
    public final boolean onZoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public final boolean onPan(float x, float y, float deltaX, float deltaY) {
        return false;
    }
}
