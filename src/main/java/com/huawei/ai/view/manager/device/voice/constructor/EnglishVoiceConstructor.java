/*
 * Supplies the English voice set's mapping from prompt types to sound indices, and from those
 * indices to raw audio resources. The private SoundData enum holds every entry as a pair of raw
 * resource id and index. constructContent picks one constant per type and wraps its index in a new
 * list, while getSoundResource puts all constants into a SparseIntArray keyed by index. Because
 * both methods read the same enum, every index returned by constructContent is a key in that map.
 * The table holds the same index-to-resource pairs as the Chinese constructor, though some
 * constants carry different names.
 */
package com.huawei.ai.view.manager.device.voice.constructor;

import android.util.SparseIntArray;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EnglishVoiceConstructor implements VoiceContentConstructor, ISoundResourceConstructor {
    private static final String TAG = "Track_EnglishVoiceConstructor";
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Entries are not in index order; getSoundResource does not depend on order, but each index
     * must be unique or a later put replaces the earlier one.
     */
    private enum SoundData {
        /**
         * Index 25 is named after its clip here, where the Chinese table calls the same entry
         * girl_first_use_tips.
         */
        girl_twice_flash(R.raw.girl_twice_flash, 25),
        /**
         * Index 12 and girl_watch_camera_close_type at index 1 share the girl_watch_camera clip,
         * so both types play it under separate keys.
         */
        girl_watch_camera(R.raw.girl_watch_camera, 12),
        girl_sensor_vertical(R.raw.girl_sensor_vertical, 19),
        girl_sensor_stable(R.raw.girl_sensor_stable, 20),
        girl_watch_camera_close_type(R.raw.girl_watch_camera, 1),
        girl_light_insufficient(R.raw.girl_light_insufficient, 8),
        girl_come_closer(R.raw.girl_come_closer, 2),
        girl_far_away(R.raw.girl_far_away, 3),
        girl_move_to_left(R.raw.girl_move_to_left, 14),
        girl_move_to_right(R.raw.girl_move_to_right, 13),
        girl_head_turn_left(R.raw.girl_head_turn_left, 23),
        girl_head_turn_right(R.raw.girl_head_turn_right, 24),
        girl_head_up(R.raw.girl_head_up, 21),
        girl_head_down(R.raw.girl_head_down, 22),
        girl_pick_up_glasses(R.raw.girl_pick_up_glasses, 11),
        girl_close_eyes(R.raw.girl_close_eyes, 27),
        /**
         * Index 17 plays the dong clip rather than a spoken prompt.
         */
        auto_take_timer(R.raw.dong, 17),

        shutter_sound(R.raw.shutter_sound, 18),
        girl_take_photo_done(R.raw.girl_take_photo_done, 26);

        private int nameId;
        private int index;

        /**
         * type is the raw resource id, stored as nameId; index is the lookup key.
         */
        SoundData(int type, int index) {
            nameId = type;
            this.index = index;
        }

        public int getNameId() {
            return nameId;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * 语音键值对
     */
    @Override
    public SparseIntArray getSoundResource() {
        // A new map is built on each call with one entry per constant: 19 pairs, such as 23 to the
        // girl_head_turn_left clip.
        SparseIntArray soundIdMap = new SparseIntArray();
        for (SoundData value : SoundData.values()) {
            soundIdMap.put(value.getIndex(), value.getNameId());
        }
        LogUtil.d(TAG, "getSoundResource() map size", soundIdMap.size());
        return soundIdMap;
    }

    /**
     * Returns a one-element list whose index equals the requested type for each listed case; for
     * example, type 1 gives [1] via girl_watch_camera_close_type. Any other type, such as 15,
     * returns null, which callers must handle.
     */
    @Override
    public Object constructContent(int type) {
        LogUtil.d(TAG, "constructContent() type : ", type, "   parameter : ");
        List<Integer> result = null;
        // The case order is not numeric (23 and 24 before 21 and 22, 14 before 13) and does not
        // affect results.
        switch (type) {
            case 1:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                // Type 1 uses the separately named constant that shares index 12's clip but keeps
                // key 1.
                result.add(SoundData.girl_watch_camera_close_type.getIndex());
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
                result.add(SoundData.girl_watch_camera.getIndex());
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
            case 23:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_head_turn_left.getIndex());
                break;
            case 24:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_head_turn_right.getIndex());
                break;
            case 21:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_head_up.getIndex());
                break;
            case 22:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_head_down.getIndex());
                break;
            case 25:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_twice_flash.getIndex());
                break;
            case 27:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_close_eyes.getIndex());
                break;
            case 26:
                result = new ArrayList<>(DEFAULT_CAPACITY);
                result.add(SoundData.girl_take_photo_done.getIndex());
                break;
            // Unknown types are only logged under the tag "default" and leave result null.
            default:
                LogUtil.i("default", "default");
                break;
        }
        return result;
    }
}
