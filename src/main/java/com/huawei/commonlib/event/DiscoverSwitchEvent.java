/*
 * Immutable event: the new switch state is fixed at construction and read with isChecked.
 */
package com.huawei.commonlib.event;

/**
 * Posted when the discover tab is switched on or off in the settings.
 */
public class DiscoverSwitchEvent {
    private final boolean checked;

    public DiscoverSwitchEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
