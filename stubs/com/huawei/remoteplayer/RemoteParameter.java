// Stand-in for the player service's parameter wrapper: carries one value between client and service.
package com.huawei.remoteplayer;

public class RemoteParameter {
    private final Object innerData;

    public RemoteParameter(Object innerData) {
        this.innerData = innerData;
    }

    public Object getInnerData() {
        return innerData;
    }

    @Override
    public String toString() {
        return String.valueOf(innerData);
    }
}
