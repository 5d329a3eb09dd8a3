/*
 * Holds one Boolean LiveData value, exposed both as a public field and through a getter, for
 * observers to watch.
 */
package com.huawei.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class UVIntensityDetectionViewModel extends ViewModel {
    public final MutableLiveData<Boolean> uvIntensityResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> getUvIntensityResult() {
        return uvIntensityResult;
    }
}
