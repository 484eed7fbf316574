/*
 * Runs RxJava Completables one at a time, in the order they were added. Each is subscribed on the
 * io scheduler and its completion is handled on the Android main thread. The queue and the
 * noTaskRunning flag are guarded by the instance's monitor: add starts a chain when idle, and each
 * finished task starts the next. The last task sets the flag and wakes threads blocked in
 * getAllTasksCompletable.
 */
package com.obvibex.photoservice.util;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.Queue;

public class CompletableQueue {

    private final Queue<Completable> saveQueue = new ArrayDeque<>();
    private boolean noTaskRunning = true;

    private void runSaveCompletable(Completable next) {

        next.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe(() -> {
                    synchronized (CompletableQueue.this) {
                        if (saveQueue.size() > 0) {
                            runSaveCompletable(saveQueue.poll());
                        } else { //let's clean up
                            noTaskRunning = true;
                            CompletableQueue.this.notifyAll();
                        }
                    }
                });
    }

    public void add(Completable completable) {
        synchronized (this) {
            saveQueue.add(completable);
            if (noTaskRunning) {
                noTaskRunning = false;
                runSaveCompletable(saveQueue.poll());
            }
        }
    }

    public Completable getAllTasksCompletable() {
        return Completable.fromCallable(() -> {
            while (true) {
                synchronized (this) {
                    if (noTaskRunning) {
                        break;
                    }
                    // Blocks the subscribing thread until the last task's completion calls
                    // notifyAll; the loop rechecks the flag after each wake-up.
                    CompletableQueue.this.wait();
                }
            }
            return Completable.complete();
        });
    }

    public boolean hasRunningTasks() {
        return !noTaskRunning;
    }
}
