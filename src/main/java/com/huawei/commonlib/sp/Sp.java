/*
 * Names the preference stores and their keys as string constants. Each nested interface pairs
 * NAME, the store name, with a Keys interface listing the entries in that store. A key should be
 * used together with the NAME from the same interface, because a key string only identifies an
 * entry inside its own store.
 */
package com.huawei.commonlib.sp;

public interface Sp  {

    interface MirrorGuide {
        /**
         * Changing a NAME or key string makes reads go to a different store or entry, so values
         * already saved under the old string would no longer be found.
         */
        String NAME = "mirror_guide_name";

        interface Keys {
            String GUIDE_DETECT = "mirror_guide_key_detect";

            String GUIDE_FRAME = "mirror_guide_key_frame";

            String GUIDE_SWIPE = "mirror_guide_key_swipe";

            String GUIDE_AR = "mirror_guide_key_ar";
        }
    }

    interface DiscoverGuide {
        String NAME = "discover_guild_sp_file";

        interface Keys {
            /**
             * 标记发现tab引导是否已经显示过的sp key
             */
            String GUILD_SHOWN_KEY = "discover_guild_v2_has_shown";
        }
    }

    interface SkinData {

        /**
         * The store name is deprecated, but its Keys are still declared with it.
         */
        @Deprecated
        String NAME = "SkinDetectionDataPreferenceFile";

        interface Keys {
            /**
             * 是否选择过阅读培训手册
             */
            String HAD_READ_TEST_COURSE = "had_read_test_course";

            /**
             * 防晒中低风险提醒是否不在提醒
             */
            String SUNSCREEN_NOTES_NEVER_REMIND = "sunscreen_notes_never_remind";
        }
    }

    interface HiBoard {
        String NAME = "default";

        interface Keys {
            String ACCOUNT_COUNTRY = "accountCountry";

            /**
             * 上次签署协议时的管制代码
             */
            String LAST_SIGN_AGREEMENT_COUNTRY_CODE = "last_sign_agreement_country_code";

            /**
             * 是否已触发过管制代码更新
             */
            String SLIDE_IN_UPDATE_COUNTRY_CODE = "slide_in_update_country_code";
        }
    }

    interface BottomTabs {
        String NAME = "mirror_bottom_tabs_perf";

        interface Keys {
            /**
             * 动态发现tab引导是否已经显示过的sp
             */
            String DISCOVER_TAB_CHECK_KEY = "mirror_bottom_tab_discover_checked";

            /**
             * 发现tab配置的sp
             */
            String DISCOVER_CLOUD_SWITCH = "discover_cloud_switch";

            /**
             * 底部导航的缓存的动态数据
             */
            String BOTTOM_TABS_DATA_CACHE_KEY = "mirror_bottom_tabs_data";
        }
    }
}
