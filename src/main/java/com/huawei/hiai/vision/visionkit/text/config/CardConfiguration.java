/*
 * Text configuration for card recognition that sets the engine type to 196613 when constructed and
 * adds a card type field serialized as "cardType".
 */
package com.huawei.hiai.vision.visionkit.text.config;

import com.google.gson.annotations.SerializedName;

public class CardConfiguration extends BaseTextConfiguration {
    private static final String TAG = "CardConfiguration";

    public static final int IDCARD = 0;
    public static final int PASSPORT = 1;
    public static final int DRIVERLICENSE = 2;
    public static final int CARLICENSE = 3;
    public static final int BANKCARD = 4;
    public static final int USERCARD = 5;

    @SerializedName("cardType")
    private int mCardType;

    public CardConfiguration() {
        setEngineType(196613);
        // -1 matches none of the card constants 0 to 5, which marks that no card type has been
        // chosen.
        mCardType = -1;
    }

    public int getCardType() {
        return mCardType;
    }

    public void setCardType(int cardType) {
        mCardType = cardType;
    }

    public static boolean isOverseasVersion() {
        return false;
    }
}
