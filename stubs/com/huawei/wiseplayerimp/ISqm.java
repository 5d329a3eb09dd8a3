// Stand-in for the WisePlayer engine's service-quality counter callback.
package com.huawei.wiseplayerimp;

public interface ISqm {
    void sqmCountCallback(int type, Object value);
}
