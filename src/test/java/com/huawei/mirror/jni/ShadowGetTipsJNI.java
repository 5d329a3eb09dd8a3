// Host stand-in for the native skin-tips engine (libSkinTips), which is not on this host. It answers in the engine's
// reply form (GBK JSON: err_code and an advice list of type_id 1 summary and 2 advice) from what it was given: the item
// and grade (setTypeAndGradeToTips; item 15 carries the item in the grade's high byte) and the person (setBaseInfoToTips).
package com.huawei.mirror.jni;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.Charset;

@Implements(GetTipsJNI.class)
public class ShadowGetTipsJNI {
    /**
     * The last values set through setBaseInfoToTips and setTypeAndGradeToTips. They are static and
     * start at 0, and nothing here resets them, so they carry over between tests in the same
     * process until set again.
     */
    private static int sex;
    private static int age;
    private static int skinType;
    private static int sensitivity;
    private static int type;
    private static int grade;

    @Implementation
    protected static boolean openTipsFile(String path) {
        // Succeeds only for an existing regular file; a directory or a missing path gives false.
        return new java.io.File(path).isFile();
    }

    @Implementation
    protected static String getTipsVersion() {
        return "stand-in";
    }

    @Implementation
    protected static synchronized void setBaseInfoToTips(int sex, int age, int skinType, int sensitivity) {
        ShadowGetTipsJNI.sex = sex;
        ShadowGetTipsJNI.age = age;
        ShadowGetTipsJNI.skinType = skinType;
        ShadowGetTipsJNI.sensitivity = sensitivity;
    }

    @Implementation
    protected static synchronized void setTypeAndGradeToTips(int type, int grade) {
        ShadowGetTipsJNI.type = type;
        ShadowGetTipsJNI.grade = grade;
    }

    @Implementation
    protected static synchronized byte[] getAdviceFromJni(int adviceId) {
        // For advice id 15 the grade packs an item in its high byte and a level in its low byte.
        // Grade 0x0305 gives item 3 at level 5, looked up as 103, Red areas.
        int item = adviceId == 15 ? grade >> 8 : adviceId;
        int level = adviceId == 15 ? grade & 0xff : grade;
        String name = name(adviceId == 15 ? item + 100 : item);
        try {
            // err_code is 0 only when the item is known and the advice id equals the type last
            // set. A known item under another type still gets the advice list, but with err_code
            // 1.
            JSONObject reply = new JSONObject().put("err_code", name == null || adviceId != type ? 1 : 0);
            if (name != null) {
                // sex 2 reads as woman and any other value as man.
                String person = (sex == 2 ? "woman" : "man") + " of " + age + ", skin type " + skinType
                    + ", sensitivity " + sensitivity;
                reply.put("advice", new JSONArray()
                    .put(new JSONObject().put("type_id", 1).put("content", name + ": level " + level))
                    .put(new JSONObject().put("type_id", 2).put("content",
                        "Care for " + name.toLowerCase(java.util.Locale.ROOT) + " at level " + level + " (" + person + ")")));
            }
            return reply.toString().getBytes(Charset.forName("gbk"));
        } catch (JSONException e) {
            // Fallback reply if building the JSON fails.
            return "{\"err_code\":1}".getBytes(Charset.forName("gbk"));
        }
    }

    /** The items the engine knows: by their own ids, and (plus 100) by the high byte of item 15's grade. */
    private static String name(int item) {
        // Items 7 and 8 both name Skin and have no plus-100 form. So item 15 with high byte 7
        // looks up 107, gets null and answers err_code 1 with no advice.
        switch (item) {
            case 1: case 101: return "Pores";
            case 2: case 102: return "Blackheads";
            case 3: case 103: return "Red areas";
            case 4: case 104: return "Spots";
            case 5: case 105: return "Eye wrinkles";
            case 6: case 106: return "Forehead wrinkles";
            case 7: case 8: return "Skin";
            case 21: case 108: return "Nasolabial folds";
            case 22: case 109: return "Dark circles";
            case 23: case 110: return "Acne";
            case 31: case 111: return "Eye bags";
            default: return null;
        }
    }
}
