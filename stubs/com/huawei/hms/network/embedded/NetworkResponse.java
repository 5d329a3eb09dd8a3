// Stand-in for the network kit's raw network response (the code calls none of its members).
package com.huawei.hms.network.embedded;

public class NetworkResponse {
}
