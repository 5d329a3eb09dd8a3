// Stand-in for the DMP player base's lock type: a plain monitor object for synchronized blocks.
package com.huawei.dmpbase;

public class DmpLock {
}
