// Stand-in for the network kit's call handle (the code calls none of its members).
package com.huawei.hms.network.embedded;

public interface Call2 {
}
