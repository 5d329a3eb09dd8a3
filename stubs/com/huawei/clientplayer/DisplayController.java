// Stand-in for the DMP player's overlay controller: a subtitle/fingerprint text window over the video view, updated from the play position.
package com.huawei.clientplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.PEPlayerInterface.ViewMargin;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.fingerprint.FingerPrintPara;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.popupwindow.SubtitleTextView;

public class DisplayController {
    private static final String TAG = "DisplayController";

    private static final long UPDATE_INTERVAL_MS = 200L;

    private final DmpPlayer player;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SubtitleTextView textView;

    private boolean subtitleEnabled = true;

    private boolean fingerPrintEnabled = false;

    private boolean singleView = true;

    private boolean blackOut = false;

    private boolean running = false;

    private ViewMargin viewMargin;

    private FingerPrintPara fingerPrintPara;

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            if (!running || textView == null) {
                return;
            }
            long position = player.getCurrentPosition();
            if (textView.isNeedUpdateSubtitle(position)) {
                textView.updateFingerPrint(position);
            }
            handler.postDelayed(this, UPDATE_INTERVAL_MS);
        }
    };

    public DisplayController(DmpPlayer player) {
        this.player = player;
    }

    public void createWindow(View view) {
        if (view == null) {
            return;
        }
        if (textView != null) {
            textView.stop();
        }
        textView = new SubtitleTextView(view.getContext(), view, singleView);
        if (viewMargin != null) {
            textView.setViewMargin(viewMargin);
        }
    }

    public void enable(WindowType type, boolean enable) {
        DmpLog.iLogcat(TAG, "enable " + type + ":" + enable);
        if (type == WindowType.SUBTITLE) {
            subtitleEnabled = enable;
        } else {
            fingerPrintEnabled = enable;
        }
        if (!subtitleEnabled && !fingerPrintEnabled) {
            closeSubtitle();
        }
    }

    public void selectSubtitle(boolean select) {
        if (textView != null && !select) {
            textView.clearAllSubtitleInfo();
        }
    }

    public void setFingerPrintsetProperties(HASetParam tag, Object value) {
        if (value instanceof FingerPrintPara) {
            fingerPrintPara = (FingerPrintPara) value;
            fingerPrintEnabled = fingerPrintPara.getFingerPrintEnable() == 1;
        }
    }

    public void setViewMarginProperties(Object value) {
        if (value instanceof ViewMargin) {
            viewMargin = (ViewMargin) value;
            if (textView != null) {
                textView.setViewMargin(viewMargin);
            }
        }
    }

    public void setBlackOut(boolean blackOut) {
        this.blackOut = blackOut;
        if (blackOut) {
            closeSubtitle();
        }
    }

    public void setSingleView(boolean singleView) {
        this.singleView = singleView;
    }

    public void onSubtitleChange(Parcelable[] subtitles) {
        if (textView == null || subtitles == null || !subtitleEnabled || blackOut) {
            return;
        }
        for (Parcelable item : subtitles) {
            if (item instanceof PESubtitle) {
                textView.addSubtitleInfo((PESubtitle) item);
            }
        }
    }

    public void onParentViewChange() {
        if (textView != null) {
            textView.onParentViewChange();
        }
    }

    public void showSubtitleAfterParentViewChange() {
        if (textView != null && !blackOut) {
            textView.showSubtitleAfterParentViewChange();
        }
    }

    public void showSubtitle() {
        if (textView != null && (subtitleEnabled || fingerPrintEnabled) && !blackOut) {
            textView.start();
        }
    }

    public void closeSubtitle() {
        if (textView != null) {
            textView.closeSubtitleWnd();
        }
    }

    public void start() {
        if (textView != null) {
            textView.start();
        }
        if (!running) {
            running = true;
            handler.post(updater);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(updater);
        if (textView != null) {
            textView.pause();
        }
    }

    public void seek(int position) {
        if (textView != null) {
            textView.seek(1);
        }
    }

    public void suspend() {
        pause();
    }

    public void resume() {
        start();
    }

    public void reset() {
        pause();
        if (textView != null) {
            textView.reset();
        }
    }

    public void release() {
        pause();
        if (textView != null) {
            textView.stop();
            textView = null;
        }
    }
}
