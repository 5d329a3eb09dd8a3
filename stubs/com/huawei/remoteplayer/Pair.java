// Stand-in for the player service's pair of values.
package com.huawei.remoteplayer;

public class Pair<F, S> {
    public final F first;

    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
