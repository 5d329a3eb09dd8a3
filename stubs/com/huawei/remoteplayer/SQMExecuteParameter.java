// Stand-in for the player service's SQM request record; passed through to the service unchanged.
package com.huawei.remoteplayer;

public class SQMExecuteParameter {
}
