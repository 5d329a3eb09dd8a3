/*
 * Builds a content object for a given int type. What comes back for each type is decided by the
 * implementing class.
 */
package com.huawei.ai.view.manager.device.voice.constructor;

public interface VoiceContentConstructor {
    Object constructContent(int type);
}
