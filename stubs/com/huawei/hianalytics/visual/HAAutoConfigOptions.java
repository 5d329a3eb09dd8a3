// Stand-in for the HiAnalytics SDK's auto-collect options: whether auto collection is on and for which event kinds.
package com.huawei.hianalytics.visual;

import com.huawei.hianalytics.visual.autocollect.EventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HAAutoConfigOptions {
    private final boolean autoCollectEnabled;
    private final List<EventType> eventTypes;

    private HAAutoConfigOptions(Builder builder) {
        this.autoCollectEnabled = builder.autoCollectEnabled;
        this.eventTypes = Collections.unmodifiableList(new ArrayList<>(builder.eventTypes));
    }

    boolean isAutoCollectEnabled() {
        return autoCollectEnabled;
    }

    List<EventType> getEventTypes() {
        return eventTypes;
    }

    public static final class Builder {
        private boolean autoCollectEnabled;
        private final List<EventType> eventTypes = new ArrayList<>();

        public Builder setAutoCollectEventTypes(List<EventType> types) {
            eventTypes.clear();
            if (types != null) {
                eventTypes.addAll(types);
            }
            return this;
        }

        public Builder setAutoCollectEnabled(boolean enabled) {
            this.autoCollectEnabled = enabled;
            return this;
        }

        public HAAutoConfigOptions build() {
            return new HAAutoConfigOptions(this);
        }
    }
}
