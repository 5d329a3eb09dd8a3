/*
 * Receives a sub-project's main data or its image, failures flagged as offline or not, and a
 * ranking with its total count.
 */
package com.huawei.ai.model.interfaces;

import android.graphics.Bitmap;

public interface SubProjectResultDataCallback<T> {
    void onImageSuccess(Bitmap image, boolean isOffline);

    void onSuccess(T mainProject);

    void onFailure(boolean isOffline);

    void onImageFailure(boolean isOffline);

    void onGetRankingSuccess(int totalPeople, int ranking);
}
