/*
 * Card recognition configuration built through its Builder, carrying a card type on top of the
 * shared vision settings. getParam writes the card type into the request Bundle under "card_type",
 * and fromBundle reads it back along with the client fields. fromCardConfiguration and
 * toCardConfiguration convert to and from CardConfiguration and carry only the card type across.
 */
package com.huawei.hiai.vision.visionkit.text.config;

import android.os.Bundle;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * 卡证识别输入配置
 */
public class VisionCardConfiguration extends VisionConfiguration {
    private static final String TAG = "VisionCardConfiguration";

    public static final int IDCARD = 0;
    public static final int PASSPORT = 1;
    public static final int DRIVERLICENSE = 2;
    public static final int CARLICENSE = 3;
    public static final int BANKCARD = 4;
    public static final int USERCARD = 5;

    /**
     * 卡证类型
     */
    private int mCardType;

    public VisionCardConfiguration(Builder builder) {
        super(builder);
        // The card type is fixed at build time; the built object has no setter for it.
        mCardType = builder.mCardType;
    }

    public int getCardType() {
        return mCardType;
    }

    @Override
    public Bundle getParam() {
        Bundle bundle = super.getParam();
        bundle.putInt("card_type", mCardType);
        return bundle;
    }

    public static VisionCardConfiguration fromBundle(Bundle configuration) {
        if (configuration != null) {
            // Missing keys take Bundle defaults: an absent card_type becomes 0, which is IDCARD,
            // and absent strings become null.
            return new Builder().setAPPType(configuration.getInt("app_type"))
                .setProcessMode(configuration.getInt("process_mode"))
                .setClientPkgName(configuration.getString("client_pkg_name"))
                .setClientState(configuration.getInt("client_state"))
                .setClientVersion(configuration.getString("client_version"))
                .setCardType(configuration.getInt("card_type"))
                .build();
        }
        // A null bundle gives a configuration with all the builder defaults.
        return new Builder().build();
    }

    public static VisionCardConfiguration fromCardConfiguration(CardConfiguration cardConfiguration) {
        if (cardConfiguration != null) {
            // Only the card type is carried over; a CardConfiguration whose type was never set
            // passes -1 through unchanged.
            return new Builder().setCardType(cardConfiguration.getCardType()).build();
        }

        return new Builder().build();
    }

    public static CardConfiguration toCardConfiguration(VisionCardConfiguration configuration) {
        // The CardConfiguration constructor already sets engine type 196613 and card type -1, so a
        // null argument returns exactly that, and the setEngineType call below writes the same
        // value again.
        CardConfiguration cardConfiguration = new CardConfiguration();
        if (configuration != null) {
            cardConfiguration.setCardType(configuration.getCardType());
            cardConfiguration.setEngineType(196613);
        }
        return cardConfiguration;
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        // 卡证类型，默认 IDCARD
        private int mCardType = 0;

        /**
         * build VisionConfiguration
         *
         * @return VisionConfiguration
         */
        public VisionCardConfiguration build() {
            return new VisionCardConfiguration(this);
        }

        /**
         * 设置卡证类型
         *
         * @param cardType 卡证类型
         * @return Builder
         */
        public VisionCardConfiguration.Builder setCardType(int cardType) {
            mCardType = cardType;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
