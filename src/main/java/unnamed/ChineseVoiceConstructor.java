/*
 * Supplies voice content for Chinese prompts as sound indexes. constructContent maps an event type
 * to a single index through VoiceConstructorUtil, and getSoundResource builds the table from every
 * index to its sound resource id. Each index returned by constructContent is meant to be looked up
 * in that table.
 */
package unnamed;

import android.util.SparseIntArray;

import com.huawei.ai.util.VoiceConstructorUtil;
import com.huawei.ai.view.manager.device.voice.constructor.ISoundResourceConstructor;
import com.huawei.ai.view.manager.device.voice.constructor.VoiceContentConstructor;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Specific Chinese Voice Constructor
 */
public class ChineseVoiceConstructor implements VoiceContentConstructor, ISoundResourceConstructor {
    private static final String TAG = "Track_ChineseVoiceConstructor";

    @Override
    public Object constructContent(int type) {
        int index = VoiceConstructorUtil.getSoundIndex(type);
        Logger.i(TAG, "constructContent() type : " + type);
        // Index 0 means the type has no sound, so the caller gets null instead of an empty list.
        if (index == 0) {
            return null;
        }
        // The result is always a one-element list, such as [5] for a type whose index is 5.
        List<Integer> soundIndex = new ArrayList<>();
        soundIndex.add(index);
        return soundIndex;
    }

    @Override
    public SparseIntArray getSoundResource() {
        SparseIntArray soundResource = new SparseIntArray();
        for (VoiceConstructorUtil.SoundData soundData : VoiceConstructorUtil.SoundData.values()) {
            // If two SoundData entries share an index, the one that comes later in values()
            // overwrites the earlier one.
            soundResource.put(soundData.getIndex(), soundData.getNameId());
        }
        Logger.i(TAG, "getSoundResource() array size:" + soundResource.size());
        return soundResource;
    }
}
