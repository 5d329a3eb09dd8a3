/*
 * A single-method interface, so an implementation can be supplied as a lambda that receives each
 * key event.
 */
package com.huawei.hvi.foundation.utils.mediasession;

import android.view.KeyEvent;

/**
 * Handles the media button key events that the media session receives.
 */
public interface IMediaButtonHandler {
    void dispatchMediaButtonKeyEvent(KeyEvent event);
}
