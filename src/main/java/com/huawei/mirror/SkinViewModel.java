/*
 * Holds the chosen group and frame ids, plus observable LiveData for the preview drawable and an
 * enabled flag. selectGroup stores both ids and posts the drawable, with enabled set only when
 * that drawable is non-null. clearSelection nulls all three ids, including currentGroupId, which
 * is otherwise changed only by setCurrentGroupId. resetSelection instead goes through selectGroup
 * with empty ids.
 */
package com.huawei.mirror;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hvi.foundation.log.Logger;

public class SkinViewModel extends ViewModel {
    public final MutableLiveData<Drawable> drawableLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>();
    public String groupId;
    public String frameId;
    public String currentGroupId;

    public SkinViewModel() {
    }

    public void clearSelection() {
        this.groupId = null;
        this.frameId = null;
        this.currentGroupId = null;
        // setValue delivers at once and must run on the main thread, while the drawable is posted;
        // observers see enabled false before the drawable becomes null.
        this.enabledLiveData.setValue(false);
        this.drawableLiveData.postValue(null);
    }

    public void resetSelection() {
        // Unlike clearSelection, the ids become empty strings rather than null, currentGroupId is
        // kept, and enabled false is posted.
        this.selectGroup("", "", null);
    }

    public MutableLiveData<Drawable> getDrawableLiveData() {
        return this.drawableLiveData;
    }

    public String getCurrentGroupId() {
        return this.currentGroupId;
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return this.enabledLiveData;
    }

    public String getFrameId() {
        return this.frameId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setCurrentGroupId(String currentId) {
        Logger.i("SkinViewModel", "cur group id: " + currentId);
        this.currentGroupId = currentId;
    }

    public void postEnabled(boolean enabled) {
        this.enabledLiveData.postValue(enabled);
    }

    public void selectGroup(String groupId, String frameId, Drawable drawable) {
        Logger.i("SkinViewModel", "select group id: " + groupId + " frame id: " + frameId);
        this.groupId = groupId;
        this.frameId = frameId;
        // postValue may be called from any thread; if several posts happen before dispatch,
        // observers get only the last one.
        this.drawableLiveData.postValue(drawable);
        this.postEnabled(drawable != null);
    }
}
