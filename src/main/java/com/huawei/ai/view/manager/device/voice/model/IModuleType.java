/*
 * Marker interface with no members that makes module type values serializable.
 */
package com.huawei.ai.view.manager.device.voice.model;

import java.io.Serializable;

public interface IModuleType  extends Serializable {
}
