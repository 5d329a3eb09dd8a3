/*
 * Maps raw resource names to IDs under type byte 0x12. Raw files are stored unprocessed and are
 * read as byte streams with Resources.openRawResource, or by ID in media APIs such as
 * MediaPlayer.create and SoundPool.load.
 */
package com.huawei.mirror.app;

public final class R$raw {
    public static final int course_video01 = 0x7F120000;
    public static final int dong = 0x7F120001;
    public static final int girl_close_eyes = 0x7F120002;
    public static final int girl_come_closer = 0x7F120003;
    public static final int girl_far_away = 0x7F120004;
    public static final int girl_head_down = 0x7F120005;
    public static final int girl_head_turn_left = 0x7F120006;
    public static final int girl_head_turn_right = 0x7F120007;
    public static final int girl_head_up = 0x7F120008;
    public static final int girl_light_insufficient = 0x7F120009;
    public static final int girl_move_to_left = 0x7F12000A;
    public static final int girl_move_to_right = 0x7F12000B;
    public static final int girl_pick_up_glasses = 0x7F12000C;
    public static final int girl_sensor_stable = 0x7F12000D;
    public static final int girl_sensor_vertical = 0x7F12000E;
    public static final int girl_take_photo_done = 0x7F12000F;
    public static final int girl_twice_flash = 0x7F120010;
    public static final int girl_watch_camera = 0x7F120011;
    public static final int panorama_start = 0x7F120012;
    public static final int shutter_sound = 0x7F120013;
    /**
     * Entries named as shaders are still plain raw files: the ID only locates the bytes, which
     * must be read from the stream into a string before any GL compile call.
     */
    public static final int texture_blur_fragtment_shader = 0x7F120014;
    public static final int texture_fragment_shader = 0x7F120015;
    public static final int texture_oes_fragment_shader = 0x7F120016;
    public static final int texture_vertex_shader = 0x7F120017;

    private R$raw() {
    }
}
