/*
 * Each execute appends the command to one static list shared by every subclass, under that list's
 * lock, then runs doExecute outside the lock; clear empties the list.
 */
package com.huawei.mirror.steamy.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing step on the fog that runs when executed. The steps run since the mirror last paused
 * stand in one queue, which the mirror clears when it pauses.
 */
public abstract class Command {
    private static final List<Command> QUEUE = new ArrayList<>();

    public void execute() {
        synchronized (QUEUE) {
            QUEUE.add(this);
        }
        doExecute();
    }

    public abstract void doExecute();

    public static void clear() {
        synchronized (QUEUE) {
            QUEUE.clear();
        }
    }
}
