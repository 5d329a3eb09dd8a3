/*
 * Maps numeric prompt types to sound indices, and sound indices to raw audio resources, for the
 * Chinese voice set. The nested SoundData enum is the single table, and each constant pairs a raw
 * resource id with an index. constructContent turns a type into a one-element list holding the
 * matching index. getSoundResource builds the index-to-resource map from every constant, so each
 * index constructContent can return is a key in that map. Neither method keeps state between
 * calls, so they can be called in any order.
 */
package com.huawei.ai.view.manager.device.voice.constructor;

import android.util.SparseIntArray;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChineseVoiceConstructor implements VoiceContentConstructor, ISoundResourceConstructor {
    private static final String TAG = "Track_ChineseVoiceConstructor";

    /**
     * Initial capacity for each list built in constructContent; each list receives one element.
     */
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Table of sound entries: nameId is the raw audio resource and index is the key used both in
     * constructContent results and in the map from getSoundResource. Indices must stay distinct,
     * because a repeated index would make a later constant overwrite an earlier one in the
     * SparseIntArray.
     */
    private enum SoundData {
        girl_watch_camera(R.raw.girl_watch_camera, 1),
        girl_come_closer(R.raw.girl_come_closer, 2),
        girl_far_away(R.raw.girl_far_away, 3),
        girl_close_eyes(R.raw.girl_close_eyes, 27),

        girl_light_insufficient(R.raw.girl_light_insufficient, 8),
        girl_pick_up_glasses(R.raw.girl_pick_up_glasses, 11),
        /**
         * Reuses the girl_watch_camera clip under its own index 12, so types 1 and 12 play the
         * same audio through different keys.
         */
        girl_no_face_detect(R.raw.girl_watch_camera, 12),
        girl_move_to_left(R.raw.girl_move_to_left, 14),
        girl_move_to_right(R.raw.girl_move_to_right, 13),

        /**
         * Index 17 plays the dong clip rather than a spoken prompt.
         */
        auto_take_timer(R.raw.dong, 17),
        shutter_sound(R.raw.shutter_sound, 18),

        girl_sensor_vertical(R.raw.girl_sensor_vertical, 19),
        girl_sensor_stable(R.raw.girl_sensor_stable, 20),

        girl_head_up(R.raw.girl_head_up, 21),
        girl_head_down(R.raw.girl_head_down, 22),
        girl_head_turn_left(R.raw.girl_head_turn_left, 23),
        girl_head_turn_right(R.raw.girl_head_turn_right, 24),

        /**
         * Index 25 plays the girl_twice_flash clip.
         */
        girl_first_use_tips(R.raw.girl_twice_flash, 25),
        girl_take_photo_done(R.raw.girl_take_photo_done, 26);

        private int nameId;
        private int index;

        /**
         * The first argument is stored as nameId, the raw resource id; the second is the lookup
         * key.
         */
        SoundData(int type, int index) {
            nameId = type;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public int getNameId() {
            return nameId;
        }
    }

    /**
     * Returns a new list holding one index for each listed type, or null for any other type, such
     * as 4, 5 or 10, which fall through to default, so callers must check for null. In every
     * listed case the returned index equals the type: type 14 yields [14], the key of
     * girl_move_to_left.
     */
    @Override
    public Object constructContent(int type) {
        LogUtil.d(TAG, "constructContent() type : " + type);
        List<Integer> result = null;
        // The case order is not numeric (14 before 13, 27 before 26) and has no effect on the
        // result.
        switch (type) {
            case 1:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_watch_camera.getIndex());
                break;
            case 2:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_come_closer.getIndex());
                break;
            case 3:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_far_away.getIndex());
                break;
            case 8:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_light_insufficient.getIndex());
                break;
            case 11:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_pick_up_glasses.getIndex());
                break;
            case 12:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_no_face_detect.getIndex());
                break;
            case 14:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_move_to_left.getIndex());
                break;
            case 13:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_move_to_right.getIndex());
                break;
            case 17:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.auto_take_timer.getIndex());
                break;
            case 18:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.shutter_sound.getIndex());
                break;
            case 19:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_sensor_vertical.getIndex());
                break;
            case 20:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_sensor_stable.getIndex());
                break;
            case 21:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_head_up.getIndex());
                break;
            case 22:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_head_down.getIndex());
                break;
            case 23:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_head_turn_left.getIndex());
                break;
            case 24:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_head_turn_right.getIndex());
                break;
            case 25:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_first_use_tips.getIndex());
                break;
            case 27:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_close_eyes.getIndex());
                break;
            case 26:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_take_photo_done.getIndex());
                break;
            // Unlisted types are only logged under the tag "default", leaving result null.
            default:
                LogUtil.i("default", "default");
                break;
        }
        return result;
    }

    @Override
    public SparseIntArray getSoundResource() {
        // Builds a fresh map on each call by putting index to nameId for every SoundData constant;
        // the 19 distinct indices give a logged size of 19.
        SparseIntArray soundIdMap = new SparseIntArray();
        for (SoundData value : SoundData.values()) {
            soundIdMap.put(value.getIndex(), value.getNameId());
        }
        LogUtil.d(TAG, "getSoundResource() map size" + soundIdMap.size());
        return soundIdMap;
    }

}
