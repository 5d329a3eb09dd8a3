/*
 * Maps prompt keys to voice prompt sound indexes; each SoundData constant pairs a raw audio
 * resource with its index. getSoundIndex fills SOUND_INDEX_MAP on first use and returns 0 for an
 * unmapped key. Every mapped key equals the index of the constant it maps to, so a mapped key
 * comes back unchanged.
 */
package com.huawei.ai.util;

import com.huawei.ai.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音prompt映射
 *
 */
public final class VoiceConstructorUtil {
    /**
     * Filled lazily by getSoundIndex, with one entry per SoundData constant.
     */
    public static final Map<Integer, Integer> SOUND_INDEX_MAP = new HashMap();

    /**
     * GIRL_NO_FACE_DETECT and GIRL_WATCH_CAMERA play the same resource under different indexes.
     */
    public enum SoundData {
        GIRL_FIRST_USE_TIPS(R.raw.girl_twice_flash, 25),
        GIRL_NO_FACE_DETECT(R.raw.girl_watch_camera, 12),
        GIRL_SENSOR_VERTICAL(R.raw.girl_sensor_vertical, 19),
        GIRL_SENSOR_STABLE(R.raw.girl_sensor_stable, 20),
        GIRL_WATCH_CAMERA(R.raw.girl_watch_camera, 1),
        GIRL_LIGHT_INSUFFICIENT(R.raw.girl_light_insufficient, 8),
        GIRL_COME_CLOSER(R.raw.girl_come_closer, 2),
        GIRL_FAR_AWAY(R.raw.girl_far_away, 3),
        GIRL_MOVE_TO_LEFT(R.raw.girl_move_to_left, 14),
        GIRL_MOVE_TO_RIGHT(R.raw.girl_move_to_right, 13),
        GIRL_HEAD_TURN_LEFT(R.raw.girl_head_turn_left, 23),
        GIRL_HEAD_TURN_RIGHT(R.raw.girl_head_turn_right, 24),
        GIRL_HEAD_UP(R.raw.girl_head_up, 21),
        GIRL_HEAD_DOWN(R.raw.girl_head_down, 22),
        GIRL_PICK_UP_GLASSES(R.raw.girl_pick_up_glasses, 11),
        GIRL_CLOSE_EYES(R.raw.girl_close_eyes, 27),
        AUTO_TAKE_TIMER(R.raw.dong, 17),
        SHUTTER_SOUND(R.raw.shutter_sound, 18),
        GIRL_TAKE_PHOTO_DONE(R.raw.girl_take_photo_done, 26);

        /**
         * index is the value stored in SOUND_INDEX_MAP; nameId is the raw resource id to play.
         */
        private int index;

        private int nameId;

        SoundData(int nameId, int index) {
            this.nameId = nameId;
            this.index = index;
        }

        public int getNameId() {
            return this.nameId;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * Clears before filling, so each call rebuilds the same 19 entries.
     */
    public static void initSoundIndexMap() {
        SOUND_INDEX_MAP.clear();
        SOUND_INDEX_MAP.put(1, SoundData.GIRL_WATCH_CAMERA.getIndex());
        SOUND_INDEX_MAP.put(2, SoundData.GIRL_COME_CLOSER.getIndex());
        SOUND_INDEX_MAP.put(3, SoundData.GIRL_FAR_AWAY.getIndex());
        SOUND_INDEX_MAP.put(27, SoundData.GIRL_CLOSE_EYES.getIndex());
        SOUND_INDEX_MAP.put(8, SoundData.GIRL_LIGHT_INSUFFICIENT.getIndex());
        SOUND_INDEX_MAP.put(11, SoundData.GIRL_PICK_UP_GLASSES.getIndex());
        SOUND_INDEX_MAP.put(12, SoundData.GIRL_NO_FACE_DETECT.getIndex());
        SOUND_INDEX_MAP.put(14, SoundData.GIRL_MOVE_TO_LEFT.getIndex());
        SOUND_INDEX_MAP.put(13, SoundData.GIRL_MOVE_TO_RIGHT.getIndex());
        SOUND_INDEX_MAP.put(17, SoundData.AUTO_TAKE_TIMER.getIndex());
        SOUND_INDEX_MAP.put(18, SoundData.SHUTTER_SOUND.getIndex());
        SOUND_INDEX_MAP.put(19, SoundData.GIRL_SENSOR_VERTICAL.getIndex());
        SOUND_INDEX_MAP.put(20, SoundData.GIRL_SENSOR_STABLE.getIndex());
        SOUND_INDEX_MAP.put(22, SoundData.GIRL_HEAD_DOWN.getIndex());
        SOUND_INDEX_MAP.put(21, SoundData.GIRL_HEAD_UP.getIndex());
        SOUND_INDEX_MAP.put(23, SoundData.GIRL_HEAD_TURN_LEFT.getIndex());
        SOUND_INDEX_MAP.put(24, SoundData.GIRL_HEAD_TURN_RIGHT.getIndex());
        SOUND_INDEX_MAP.put(25, SoundData.GIRL_FIRST_USE_TIPS.getIndex());
        SOUND_INDEX_MAP.put(26, SoundData.GIRL_TAKE_PHOTO_DONE.getIndex());
    }

    /**
     * Example: key 8 gives 8, while key 4 has no entry and gives 0. An empty map triggers
     * initSoundIndexMap first.
     */
    public static int getSoundIndex(int key) {
        if (SOUND_INDEX_MAP.size() <= 0) {
            initSoundIndexMap();
        }
        Integer num = SOUND_INDEX_MAP.get(key);
        if (num == null) {
            return 0;
        }
        return num.intValue();
    }
}
