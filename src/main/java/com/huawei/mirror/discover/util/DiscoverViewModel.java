/*
 * Holds one observable boolean flag that starts as false; setFlag uses setValue, so it must be
 * called on the main thread, and observers then see the new value.
 */
package com.huawei.mirror.discover.util;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DiscoverViewModel extends ViewModel {
    public MutableLiveData<Boolean> flagData;
    public DiscoverViewModel(){
        flagData = new MutableLiveData(false);
    }
    public MutableLiveData<Boolean> getFlagData(){
        return flagData;
    }
    public void setFlag(boolean flag){
        flagData.setValue(flag);
    }

}
