package com.huawei.fairypunchclock.bean;

/**
 * Hide the event of the add clock in program red dot
 */

public class HideAddPlanRedDotEvent {
}
