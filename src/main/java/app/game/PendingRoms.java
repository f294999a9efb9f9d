/*
 * Stamps each instance with the frame time at construction and keeps an item list wrapped for
 * synchronized access. The timeout value is static and shared.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// ════════════════════════════════════════════════════════════════
// PendingRoms — creation time and a thread-safe list of items.
// ════════════════════════════════════════════════════════════════
public final class PendingRoms {

    public static final Logger2 LOG = LoggerFactory.getLogger(PendingRoms.class);

    public static int timeoutMs = 15000;

    public long createdAt = FrameClock.getFrameTime();

    public List items = Collections.synchronizedList(new ArrayList());

}
