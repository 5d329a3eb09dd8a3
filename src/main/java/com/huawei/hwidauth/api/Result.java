/*
 * Interface for a result whose status is read through getStatus().
 */
package com.huawei.hwidauth.api;

import unnamed.ResultStatus;

public interface Result {

    ResultStatus getStatus();

}
