/*
 * Becomes active 500 frame-time units after the session is first seen finished. dispose then has
 * the contest screen fill its rows, and the priority is fixed at 7.
 */
package app.game;

public final class TimeoutCondition extends ExpiringResource {
    
    public final Board session;
    public long startTime = -1;
        
    public TimeoutCondition(Board session) {
        this.session = session;
    }
    
    @Override
    public final void dispose() {
        ((ContestScreen) session).fillRows(true);
    }

    @Override
    public final boolean isActive() {
        if (!session.isFinished()) {
            return false;
        } else if (startTime == -1) {
            // The first finished check stamps the time: started at 1000, the condition stays
            // inactive until frameTime reaches 1501.
            startTime = FrameClock.frameTime;
        }
        return FrameClock.frameTime - startTime > 500;
    }

    @Override
    public final int getPriority() {
        return 7;
    }

}
