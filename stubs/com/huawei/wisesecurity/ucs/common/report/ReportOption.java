// Stand-in for the UCS reporting options passed to a reporter.
package com.huawei.wisesecurity.ucs.common.report;

public class ReportOption {
}
