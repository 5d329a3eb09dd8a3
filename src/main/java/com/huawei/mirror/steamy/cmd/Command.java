package com.huawei.mirror.steamy.cmd;

/**
 * A drawing step on the fog that runs when executed.
 */
public abstract class Command {
    public void execute() {
        doExecute();
    }

    public abstract void doExecute();
}
