/*
 * Single shared source of crack sounds, built once by getInstance, which fills the short list with
 * one sound (id 0, raw resource "ck_crack") and leaves the long list empty. The list getters
 * return the internal lists themselves, and the random pickers scale getRandom() by list size to
 * choose an index.
 */
package com.huawei.mirror.broken.models;

import android.content.Context;

import com.huawei.commonlib.util.ResourceUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class CrackSoundCollection implements CrackRandom {
    private static final int RANDOM_MASK = 0xff;

    private static final float RANDOM_MODULE = 255.0F;

    private static CrackSoundCollection instance;

    private List<CrackSound> cracksSoundsLong = new ArrayList<CrackSound>();

    private List<CrackSound> cracksSoundsShort = new ArrayList<CrackSound>();

    private SecureRandom mSecureRandom = new SecureRandom();

    private void feed(Context context) {
        this.cracksSoundsShort.add(new CrackSound(0, ResourceUtil.getRawId(context, "ck_crack"), CrackSound.Type.SHORT));
    }

    /**
     * Synchronized so concurrent first calls build only one instance; only the first call's
     * context is used to resolve the resource.
     */
    public static synchronized CrackSoundCollection getInstance(Context context) {
        if (instance == null) {
            instance = new CrackSoundCollection();
            instance.feed(context);
        }
        return instance;
    }

    public List<CrackSound> getLongs() {
        return this.cracksSoundsLong;
    }

    public CrackSound getRandomLong() {
        // getRandom() may return exactly 1.0, so keep the index inside the list
        int index = Math.min((int) (getRandom() * this.cracksSoundsLong.size()), this.cracksSoundsLong.size() - 1);
        return this.cracksSoundsLong.get(index);
    }

    public CrackSound getRandomShort() {
        // getRandom() may return exactly 1.0, so keep the index inside the list
        int index = Math.min((int) (getRandom() * this.cracksSoundsShort.size()), this.cracksSoundsShort.size() - 1);
        return this.cracksSoundsShort.get(index);
    }

    public List<CrackSound> getShorts() {
        return this.cracksSoundsShort;
    }

    @Override
    public double getRandom() {
        // One byte masked to 0..255 and divided by 255 gives 256 evenly spaced values from 0.0 to
        // 1.0; byte -128 becomes 128/255 ≈ 0.502.
        byte[] mSeed = new byte[1];
        mSecureRandom.nextBytes(mSeed);
        return (float) (mSeed[0] & RANDOM_MASK) / RANDOM_MODULE;
    }
}
