/*
 * Receives a Call2's outcome, either a NetworkResponse or an IOException.
 */
package com.huawei.hms.network.embedded;

import java.io.IOException;

public interface Callback2 {
    void onResponse(Call2 call, NetworkResponse response) throws IOException;

    void onFailure(Call2 call, IOException eException);
}
