/*
 * Static queue that runs one item at a time. run() starts the head item only when none is running,
 * and the item stays in the list while it runs. The running slot is freed only by remove() on that
 * item or by clear(), so each item must remove itself to let the next one start.
 */
package com.obvibex.libs.core.model;

import java.util.ArrayList;
import java.util.List;

public final class QueueManager {

    public interface QueueItemInterface {

        void runFromQueue();

    }

    private static List<QueueItemInterface> queueItems = new ArrayList<>();
    private static QueueItemInterface runningItem;

    /**
     * Duplicates by equals are skipped. With runNow false, the item waits for a later run() or
     * remove().
     */
    public synchronized static void add(QueueItemInterface action, boolean runNow) {
        if (!queueItems.contains(action)) {
            queueItems.add(action);
        }
        if (runNow) {
            run();
        }
    }

    public synchronized static void clear() {
        queueItems.clear();
        runningItem = null;
    }

    public synchronized static void remove(QueueItemInterface remove) {
        queueItems.remove(remove);
        if (runningItem != null) {
            // Removing the running item immediately starts the new head, if any. Removing a
            // waiting item does not start anything.
            if (remove.equals(runningItem)) {
                runningItem = null;
                run();
            }
        }
    }

    public synchronized static void run() {
        if (runningItem != null) {
            return;
        }
        if (queueItems.size() > 0) {
            runningItem = queueItems.get(0);
            // runFromQueue is called while the class lock is held. A synchronous remove() from
            // inside it re-enters the lock and starts the next item.
            runningItem.runFromQueue();
        }
    }

}
