/*
 * Routes an incoming deep-link URI to a screen of the app. handleDeepLink reads the query
 * parameters and compares the package_name parameter with two hashed package names. One match
 * opens the main page at a tab; the other builds a PushData and hands it to dispatchPushMessage,
 * and for some push types that happens only after silent authorization. dispatchPushMessage checks
 * the account state, reports the open event, then branches on the type to start a specific
 * activity or fall back to the main page. gotoMainPage and gotoMainPageAtPos either bring a
 * running main activity forward and post an EventBus event, or start it fresh with intent extras.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.huawei.ai.skinalbumdetail.MultiAlbumDetailActivity
import com.huawei.ai.view.activity.CameraActivity
import com.huawei.ai.view.activity.SkinTipDetailActivity
import com.huawei.commonlib.CommonWebActivity
import com.huawei.commonlib.account.AuthorizeManager
import com.huawei.commonlib.cloud.CloudServer
import com.huawei.commonlib.config.MirrorConfig
import com.huawei.commonlib.model.NewsModel
import com.huawei.commonlib.terms.TermsManager
import com.huawei.fairy.history.TestSkinHistoryFacadeRest
import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation
import com.huawei.hvi.foundation.log.Logger
import com.huawei.hvi.foundation.utils.StringUtils
import com.huawei.mirror.me.R
import com.huawei.mirror.me.setting.MirrorAboutActivity
import com.huawei.mirror.sunscreen.api.ISunscreenService
import com.huawei.preskindetect.PreSkinDetectActivity
import com.huawei.secure.android.common.intent.SafeIntent
import com.huawei.xcom.scheduler.XComponent
import org.greenrobot.eventbus.EventBus

/**
 * Singleton with no mutable state of its own: every field is a constant or a getter that is
 * recomputed on each read, so calls may come in any order.
 */
object DeepLinkHandler {
    private val TAG: String = DeepLinkHandler::class.java.simpleName

    /**
     * Key passed to XComponent.getService in the type "16" branch; the object returned is cast to
     * ISunscreenService.
     */
    private val SUNSCREEN_SERVICE: String = "com.huawei.mirror.sunscreen.api.ISunscreenService"



    fun getTag(): String {
        return TAG
    }

    /**
     * Re-evaluated on every read; API level 26 is Android 8.0, so this is true only on earlier
     * releases.
     */
    val isBelowAndroidO: Boolean
        get() = (Build.VERSION.SDK_INT < 26)

    // 推送使用的能力
        val isAiDetectSupported: Boolean
            get()
            {
                // Queried and logged again on every read of the property, so each branch that
                // tests it produces its own log line.
                val result = DeviceInfo.checkAiSupport(true)
                Logger.i(
                    TAG, "DeepLink-> device " + (if (result) "is" else "not")
                            + " support ai detect."
                )
                return result
            }

    /**
     * Authorization here means only that a non-empty union id is stored under
     * "mirror_authorized_unionid". The context is null-checked but not used for the lookup, and a
     * null context always gives false.
     */
    fun isAuthorized(context: Context?): Boolean {
        if (context != null) {
            val authorizedUnionID = PreferenceUtil.getString(
                "SkinDetectionDataPreferenceFile", "mirror_authorized_unionid", ""
            )
            if (authorizedUnionID.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * 0:打开镜子  2：打开镜子发现界面  3：打开镜子检测结果界面 4:打开镜子设置界面
     */
    fun handleDeepLink(context: Context?, data: Uri?) {
        Logger.i(TAG, "DeepLink-> start.")
        // The package_name parameter is compared by equality with these hashes, so a link must
        // carry the hashed form; a plain package name falls through to the last branch.
        val fairySrcSet = HashUtil.hash("com.huawei.hwfairy")
        val mirrorSrcSet = HashUtil.hash("com.huawei.mirror")
        // These defaults mean that a link without push_type routes as type "0" and a link without
        // from leaves pushFrom empty.
        var pushType = "0"
        var from = ""
        try {
            pushType = UriParamUtil.getParam(data, "push_type") ?: "0"
            from = UriParamUtil.getParam(data, "from") ?: ""
            val sourceId = UriParamUtil.getParam(data, "source_id") ?: ""
            // The click is reported before the source check, so links from all three branches are
            // counted.
            AnalyticsReporter3.reportPushClick(data)
            val source = UriParamUtil.getParam(data, "package_name") ?: ""
            if (source == fairySrcSet) {
                val tabName = UriParamUtil.getParam(data, "param_tab_name")
                Logger.i(
                    TAG,
                    "DeepLink-> open main activity from fairy, tabName: $tabName"
                )
                // tabName can be null here because no default is substituted; gotoMainPage passes
                // it through unchanged.
                gotoMainPage(context, tabName)
            } else if (source == mirrorSrcSet) {
                val id = UriParamUtil.getParam(data, "id") ?: ""
                val type = UriParamUtil.getParam(data, "type") ?: ""
                val routePath = UriParamUtil.getParam(data, "code") ?: ""
                val flag = UriParamUtil.getParam(data, "flag") ?: ""
                val pos = UriParamUtil.getParam(data, "pos") ?: ""
                // Every field is filled from an elvis default, so PushParams built here never
                // holds null strings.
                val pushParams = PushParams()
                pushParams.id = id
                pushParams.type = type
                pushParams.code = routePath
                pushParams.flag = flag
                pushParams.pos = pos
                val pushData = PushData(pushType, pushParams)
                pushData.from = from
                pushData.sourceId = sourceId
                // Wrapping the dispatch in a Runnable lets the same work run at once or later,
                // after authorization through SilentAuthorizeListener.
                val dispatchRun = Runnable { dispatchPushMessage(context, pushData) }
                Logger.i(
                    TAG,
                    "DeepLink-> pushType: " + pushType + ", param id: " + id + "."
                )
                // 这些类型需要先静默授权再处理
                when (pushType) {
                    "3", "5", "6", "13", "16", "17", "18", "20" -> silentAuthorize(dispatchRun)
                    else -> dispatchRun.run()
                }
            } else {
                Logger.i(
                    TAG,
                    "DeepLink-> unchecked source: $source, open main activity."
                )
                pushType = UriParamUtil.getParam(data, "push_type") ?: "0"
                // Maps the push type to a tab name: "2" gives "discover", "3" gives "check", "4"
                // gives "setting", and anything else, including the default "0", gives "mirror".
                val tabId = when (pushType) {
                    "2" -> "discover"
                    "3" -> "check"
                    "4" -> "setting"
                    else -> "mirror"
                }
                val vid: String = UriParamUtil.getParam(data, "id") ?: ""
                val pushfromModel = NewsModel()
                pushfromModel.pushFrom = from
                // Only a discover link with a video id triggers an asynchronous lookup; the
                // callback receives the context, tab and model and performs the navigation itself.
                if (tabId == "discover" && !StringUtils.isEmpty(vid)) {
                    CloudServer.getVodInfoByVodId(
                        MainPageVodCallback(context, tabId, pushfromModel),
                        vid,
                        from
                    )
                } else {
                    gotoMainPage(context, tabId, "", newsModel = pushfromModel)
                }
            }
        } catch (e: UnsupportedOperationException) {
            Logger.i(
                TAG, "DeepLink-> UnsupportedOperationException: " + e.message
            )
            gotoMainPage(context)
        }
        Logger.i(TAG, "DeepLink-> end.")
    }

    /**
     * Takes the push data, rejects child accounts and logged-in non-China accounts, reports the
     * open event, then selects a screen from the trimmed type. Most branches fall back to
     * gotoMainPage, so any unusable input still ends on the main page.
     */
    fun dispatchPushMessage(context: Context?, pushData: PushData?)
    {
        Logger.i(
            TAG, "DeepLink-> dispatchPushMessage-> type: " + pushData?.type + "."
        )
        // 判断子账号，并给予提示
        if (AuthorizeManager.getInstance().isChild()) {
            if (!StringUtils.isEqual(pushData?.type, "1")) {
                ToastUtil.showResToast(R.string.child_account_prompt)
            }
            gotoMainPage(context)
            return
        }
        // Only a logged-in, non-China account is turned away here; a logged-out user continues to
        // the type handling.
        if (AuthorizeManager
                .getInstance()
                .isLoggedIn() && !AuthorizeManager
                .getInstance()
                .isChinaAccount()
        ) {
            Logger.i(TAG, "checkAuthorizeEnable is false")
            gotoMainPage(context)
            return
        }

        val pushfromModel = NewsModel()
        pushfromModel.pushFrom = pushData?.from
        // When the context or pushData is null, no report is sent and no screen is opened,
        // although the two checks above may already have navigated.
        if (context != null && pushData != null) {
            val id: String = pushData.params?.id ?: ""
            Logger.i(
                TAG,
                "DeepLink-> dispatchPushMessage-> param id: " + id + "."
            )
            // Reporting happens before the branch, so even a type that ends on the main page is
            // counted. It is skipped when the terms have not been signed.
            reportOpenAppEvent(context, pushData)

            val intent = Intent()
            // The type is trimmed before matching, so " 5 " is handled as "5"; a null type reaches
            // the else branch.
            when (pushData.type?.trim()) {
                "2" -> {
                    // 非推送参数 discover_video_param由“type”字段转换而来
                    val tabName = TabNameUtil.toTabName(pushData.params?.type)
                    // With an id, video info is fetched first. Without one, the discover tab opens
                    // and the converted tab name is passed as the code.
                    if (!StringUtils.isEmpty(id)) {
                        CloudServer.getVodInfoByVodId(
                            DiscoverVodCallback(context, tabName),
                            id,
                            pushData.from
                        )
                    } else {
                        Logger.w(TAG, "discover gotoMainPage")
                        gotoMainPage(context, tabName = "discover", code = tabName)
                    }
                }

                "3" -> {
                    gotoMainPage(context,
                        tabName = "check", code = "", newsModel = pushfromModel)
                }

                "4" -> gotoMainPage(context, "setting")
                "6" -> {
                    // Decision order for type 6: unauthorized goes to setting; a tablet without AI
                    // support goes to the check tab and one with it to the default main page; a
                    // phone below O goes to the check tab; a phone on O or later goes to the
                    // default main page; any other device goes to the check tab.
                    if (!isAuthorized(context)) {
                        gotoMainPage(context, "setting")
                    } else {
                        if (DeviceTypeProvider.isTablet()) {
                            if (!isAiDetectSupported) {
                                gotoMainPage(context,
                                    tabName = "check", code = "", newsModel = pushfromModel)
                            } else {
                                gotoMainPage(context)
                            }
                        } else if (isBelowAndroidO) {
                            gotoMainPage(context,
                                tabName = "check", code = "", newsModel = pushfromModel)
                        } else if (DeviceTypeProvider.phone) {
                            gotoMainPage(context)
                        } else {
                            gotoMainPage(context,
                                tabName = "check", code = "", newsModel = pushfromModel)
                        }
                    }
                }

                "5" -> {
                    // Assigned only on the phone path, where it is the fallback value for the
                    // stored user id.
                    val userId: String
                    // Uses the same device ladder as type 6, except that a tablet with AI support
                    // or a phone on O or later opens the history activity.
                    if (!isAuthorized(context)) {
                        gotoMainPage(context, "setting")
                    } else {
                        if (DeviceTypeProvider.isTablet()) {
                            if (!isAiDetectSupported) {
                                gotoMainPage(context,
                                    tabName = "check", code = "", newsModel = pushfromModel)
                            } else {
                                // The explicit component uses the package name reported by
                                // TestSkinHistoryFacadeRest, so the history activity is resolved
                                // inside that package.
                                val resIntent = Intent()
                                resIntent.setClassName(
                                    TestSkinHistoryFacadeRest.getInstance().packageName,
                                    "com.huawei.fairy.history.activity.HistoryActivity"
                                )
                                resIntent.setComponent(
                                    ComponentName(
                                        TestSkinHistoryFacadeRest.getInstance().packageName,
                                        "com.huawei.fairy.history.activity.HistoryActivity"
                                    )
                                )
                                // In this method every direct startActivity call is preceded by
                                // ActivityInstrumentation.instrumentStartActivity with the same
                                // intent.
                                ActivityInstrumentation.instrumentStartActivity(resIntent)
                                context.startActivity(resIntent)
                            }
                        } else if (isBelowAndroidO) {
                            gotoMainPage(context,
                                tabName = "check", code = "", newsModel = pushfromModel)
                        } else if (!DeviceTypeProvider.phone) {
                            gotoMainPage(context,
                                tabName = "check", code = "", newsModel = pushfromModel)
                        } else {
                            // The default depends on this app's package name; a "user_id" value
                            // stored in preferences takes precedence over either default.
                            if (context.packageName == "com.android.hwmirror") {
                                userId = "com.android.hwmirrorai_go_go_go"
                            } else {
                                userId = "ai_go_go_go"
                            }
                            val userIdGo = PreferenceUtil.getString(
                                "SkinDetectionDataPreferenceFile", "user_id", userId
                            )
                            // The advice is opened before the history activity is started.
                            SkinAdviceManager.getInstance().openAdvice(userIdGo, context)

                            val resIntent = Intent()
                            resIntent.setClassName(
                                TestSkinHistoryFacadeRest.getInstance().packageName,
                                "com.huawei.fairy.history.activity.HistoryActivity"
                            )
                            resIntent.setComponent(
                                ComponentName(
                                    TestSkinHistoryFacadeRest.getInstance().packageName,
                                    "com.huawei.fairy.history.activity.HistoryActivity"
                                )
                            )
                            ActivityInstrumentation.instrumentStartActivity(resIntent)
                            context.startActivity(resIntent)
                        }
                    }
                }

                "7" -> {
                    // The intent created before the when block is used by at most one branch, so
                    // extras never leak between types.
                    intent.setClass(context, ActivityRouter.getSettingActivity())
                    ActivityInstrumentation.instrumentStartActivity(intent)
                    context.startActivity(intent)
                }
                "8" -> {
                    //打开镜子关于页
                    intent.setClass(context, MirrorAboutActivity::class.java)
                    ActivityInstrumentation.instrumentStartActivity(intent)
                    context.startActivity(intent)
                }
                "9" -> {
                    gotoMainPage(context)
                }
                "10" -> {
                    //打开WebView
                    if (id.isNotEmpty()) {
                        // For type 10 the id carries the page URL. The title comes from a string
                        // resource, and the share button is enabled.
                        intent.putExtra("key_url", id)
                        intent.putExtra(
                            "key_title",
                            context.resources.getString(R.string.benefit_center)
                        )
                            intent.putExtra(
                                "key_is_show_share_btn",
                                true
                            )
                        intent.setClass(context, CommonWebActivity::class.java)
                        ActivityInstrumentation.instrumentStartActivity(intent)
                        context.startActivity(intent)
                    } else {
                        Logger.i(
                            TAG,
                            "DeepLink-> pushType: " + pushData.type + ", id is null."
                        )
                        gotoMainPage(context)
                    }
                }

                "11" -> {
                    //打开相册详情
                    if (id.isNotEmpty()) {
                        // The key_from extra falls back to "push" when from is null or empty; for
                        // example, from = "FA1" is passed as is, and from = "" becomes "push".
                        intent.putExtra("albumId", id)
                        intent.putExtra(
                            "key_from",
                            if (!pushData.from.isNullOrEmpty()) pushData.from else "push"
                        )
                        intent.setClass(context, MultiAlbumDetailActivity::class.java)
                        ActivityInstrumentation.instrumentStartActivity(intent)
                        context.startActivity(intent)
                    } else {
                        Logger.i(
                            TAG,
                            "DeepLink-> pushType: " + pushData.type + ", id is null."
                        )
                        // An album link without an id lands on the check tab instead of the album
                        // screen.
                        gotoMainPage(context, "check", "", newsModel = pushfromModel)
                    }
                }
                "12" -> {
                    // For a tablet, AI support decides between the check tab and the detail
                    // screen. For a phone, it must be O or later and report as a phone before the
                    // detail screen opens; in both cases an empty id gives the default main page.
                    if (DeviceTypeProvider.isTablet()) {
                        if (!isAiDetectSupported) {
                            gotoMainPage(
                                context, "check", "", newsModel = pushfromModel
                            )
                        } else if (id.isNotEmpty()) {
                            // The flag string is forwarded unchanged as the "showUi" extra, so the
                            // receiver gets a String, possibly null.
                            val isLatest = pushData.params?.flag
                            intent.putExtra("id", id)
                            intent.putExtra("showUi", isLatest)
                            intent.putExtra("from", pushData.from)
                            intent.setClass(context, SkinTipDetailActivity::class.java)
                            ActivityInstrumentation.instrumentStartActivity(intent)
                            context.startActivity(intent)
                        } else {
                            gotoMainPage(context)
                        }
                    } else {
                        if (isBelowAndroidO) {
                            gotoMainPage(
                                context, "check", "", newsModel = pushfromModel
                            )
                        } else {
                            if (!DeviceTypeProvider.phone) {
                                gotoMainPage(
                                    context, "check", "", newsModel = pushfromModel
                                )
                            } else {
                            if (id.isNotEmpty()) {
                                val isLatest =  pushData.params?.flag
                                intent.putExtra("id", id)
                                intent.putExtra("showUi", isLatest)
                                intent.putExtra("from", pushData.from)
                                intent.setClass(context, SkinTipDetailActivity::class.java)
                                ActivityInstrumentation.instrumentStartActivity(intent)
                                context.startActivity(intent)
                            }else {
                                gotoMainPage(context)
                            }
                            }
                        }
                    }
                }
                "13" -> {
                    //take photo.
                    if (!isAuthorized(context)) {
                        gotoMainPage(context, "setting")
                    } else {
                        if (DeviceTypeProvider.isTablet()) {
                            if (!isAiDetectSupported) {
                                gotoMainPage(context,
                                    tabName = "check",
                                    code = "",
                                    newsModel = pushfromModel
                                )
                            } else {
                                // On the camera path the flag parameter is forwarded as the "type"
                                // extra.
                                val type = pushData.params?.flag
                                intent.putExtra("type", type)
                                intent.setClass(context, CameraActivity::class.java)
                                ActivityInstrumentation.instrumentStartActivity(intent)
                                context.startActivity(intent)
                            }
                        } else {
                            if (isBelowAndroidO) {
                                gotoMainPage(
                                    context,
                                    tabName = "check", code = "", newsModel = pushfromModel
                                )
                            } else {
                                if (!DeviceTypeProvider.phone) {
                                    gotoMainPage(
                                        context,
                                        tabName = "check", code = "", newsModel = pushfromModel
                                    )
                                } else {
                                    val type: String? = pushData.params?.flag
                                    intent.putExtra("type", type)
                                    intent.setClass(context, CameraActivity::class.java)
                                    ActivityInstrumentation.instrumentStartActivity(intent)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                }

                "15" -> {
                    // With a non-empty id the default main page opens; with an empty id nothing is
                    // started.
                    if (id.isNotEmpty()) {
                        gotoMainPage(context)
                    }
                }
                "16" -> {
                    //打开防晒页面
                    if (FeatureSwitch.isSunblockSupported()) {
                        // The service is looked up by the string key and cast. When it returns no
                        // inner activity, nothing is started and no fallback runs.
                        val mService =
                            XComponent.getService(SUNSCREEN_SERVICE) as ISunscreenService
                        val innerSunscreenActivity = mService.innerSunscreenActivity
                        if (innerSunscreenActivity != null) {
                            val sunscreenIntent =
                                Intent(context, innerSunscreenActivity)
                            sunscreenIntent.putExtra("tag", "mirror")
                            sunscreenIntent.putExtra("outStatu", false)
                            // The sunscreen screen is started through
                            // ActivityUtils.safeStartActivity rather than through
                            // context.startActivity with instrumentation.
                            ActivityUtils.safeStartActivity(context, sunscreenIntent)
                        }
                    } else {
                        Logger.i(
                            TAG,
                            "type 16 but not bali, go to main page"
                        )
                        gotoMainPage(context)
                    }
                }
                "18" -> {
                    //预装肤质检测界面
                    if (!isAuthorized(context)) {
                        gotoMainPage(context, "setting")
                    } else {
                        // An authorized user on a device without front exam support lands on the
                        // mirror tab instead of the pre-detection screen.
                        if (!DeviceInfo.isFrontExamSupported()) {
                            gotoMainPage(context, "mirror", "", newsModel = pushfromModel)
                        } else {
                            // Passes the push origin along with the fixed channel "push".
                            PreSkinDetectActivity.startPreSkinDetectActivity(context,
                                pushData.from, "push")
                        }
                    }
                }
                "19" -> {
                    //进入紫外线页面
                    if (FeatureSwitch.isBali()) {
                        // The tab and code are empty; messageCode "uv_support" travels either as
                        // the uv_support extra or in the posted MainPageEvent, and from is passed
                        // through.
                        gotoMainPage(context,
                            tabName = "",
                            code = "",
                            newsModel = null,
                            messageCode = "uv_support",
                            from = pushData.from
                        )
                    } else {
                        Logger.i(
                            TAG,
                            "type 19 but not bali, go to main page"
                        )
                        gotoMainPage(context)
                    }
                }
                "20" -> {
                    // The pos parameter is forwarded unchanged; an empty or null value is not
                    // checked here.
                    gotoMainPageAtPos(context, pushData.params?.pos, pushData.from)
                }
                else -> {
                    Logger.i(
                        TAG,
                        "DeepLink-> pushType is out expert, type= " + pushData.type + "."
                    )
                    // Types without their own case, such as "1", "14" and "17", and a null type
                    // end here. A card origin selects the mirror tab with the model, which also
                    // forces gotoMainPage to start a fresh intent.
                    if (isFaCard(pushfromModel)) {
                        Logger.i(TAG, "from fa card")
                        gotoMainPage(
                            context, tabName = "mirror", code = "", newsModel = pushfromModel
                        )
                    } else {
                        gotoMainPage(context)
                    }
                }
            }
        }
    }

    /**
     * Same two paths as gotoMainPage, but it carries a target position. A running main activity
     * receives a PositionEvent; otherwise the mirror tab starts with need_show_frame_mode set and
     * show_frame_at_pos holding the position.
     */
    fun gotoMainPageAtPos(context: Context?, targetPos: String?, from: String?) {
        if (context != null) {
            val clazz = ActivityRouter.getMainActivity()
            if (ActivityHelper.isActivityExist(clazz!!)) {
                Logger.i(
                    TAG, "DeepLink-> gotoMainPage, eventBus."
                )
                // The stack is unwound to the main activity before the event is posted.
                ActivityHelper.INSTANCE.backTo(clazz)
                val pushPositionEvent = PositionEvent()
                pushPositionEvent.targetPos = targetPos
                EventBus.getDefault().post(pushPositionEvent)
            } else {
                val intent = SafeIntent(Intent(context, clazz))
                Logger.i(
                    TAG, "DeepLink-> gotoMainPage, pushIntent."
                )
                intent.putExtra("param_tab_name", "mirror")
                intent.putExtra("need_show_frame_mode", true)
                intent.putExtra("show_frame_at_pos", targetPos)
                intent.putExtra("push_from", from)
                ActivityUtils.safeStartActivity(context, intent)
            }
        }
    }

    /**
     * Every argument except the context defaults to empty or null, so gotoMainPage(context) opens
     * the main activity with empty extras or posts an event with empty fields. A null context
     * makes the call do nothing after logging.
     */
    fun gotoMainPage(
        context: Context?,
        tabName: String? = "",
        code: String? = "",
        newsModel: NewsModel? = null,
        messageCode: String? = "",
        from: String? = ""
    ) {
        Logger.i(
            TAG,
            "DeepLink-> gotoMainPage, tab= $tabName,code= $code."
        )
        if (context != null) {
            val clazz = ActivityRouter.getMainActivity()
            // A card origin never takes the event path, so the main activity is restarted with
            // extras even when it is already running.
            if (ActivityHelper.isActivityExist(clazz!!) && !isFaCard(newsModel)) {
                Logger.i(
                    TAG, "DeepLink-> gotoMainPage, eventBus."
                )
                ActivityHelper.INSTANCE.backTo(clazz)
                // The event carries all five arguments, so a running activity gets the same data
                // that a fresh start would receive as extras.
                EventBus.getDefault().post(MainPageEvent(tabName, code, newsModel, messageCode, from))
            } else {
                val intent = SafeIntent(Intent(context, clazz))
                Logger.i(
                    TAG, "DeepLink-> gotoMainPage, pushIntent."
                )
                intent.putExtra("param_tab_name", tabName)
                intent.putExtra("discover_video_param", code)
                // The model and its pushFrom are added only when a model is given; the other
                // extras are always put, even when empty or null.
                if (null != newsModel) {
                    intent.putExtra("discover_vodid_param", newsModel)
                    intent.putExtra("from", newsModel.pushFrom)
                }
                intent.putExtra("uv_support", messageCode)
                intent.putExtra("push_from", from)
                ActivityUtils.safeStartActivity(context, intent)
            }
        }
    }

    /**
     * 判断是否来自fa卡片
     */
    fun isFaCard(newsModel: NewsModel?): Boolean {
        // The check is case-sensitive on a non-empty pushFrom: "FA_card" gives true, while
        // "fa_card", an empty string or a null model gives false.
        return newsModel != null && !TextUtils.isEmpty(newsModel.pushFrom) && newsModel.pushFrom
            .startsWith("FA")
    }

    /**
     * Does nothing for a null context or unsigned terms; otherwise it reports type, source and
     * origin, then enables the mirror.
     */
    fun reportOpenAppEvent(context: Context?, pushData: PushData) {
        if (context != null) {
            if (!TermsManager.isHasSign()) {
                Logger.w(TAG, "reportOpenAppEvent-> not agree protocol.")
                return
            }
            Logger.i(
                TAG,
                "reportOpenAppEvent-> type: " + pushData.type + ", source: " + pushData.sourceId + ", from: " + pushData.from + "."
            )
            AnalyticsReporter3.reportPushShown(
                pushData.type, pushData.sourceId, pushData.from
            )
            // The mirror is enabled only after the terms check passes, so an unsigned user's deep
            // link leaves the setting unchanged.
            MirrorConfig.setMirrorEnabled(true)
        }
    }

    /**
     * 静默授权后处理push消息
     *
     * @param task 处理push消息的runnable
     */
    fun silentAuthorize(task: Runnable) {
        Logger.i(TAG, "DeepLink-> start silent Authorize.")
        // The task is handed to SilentAuthorizeListener, and this method returns without running
        // it itself.
        AuthorizeManager.getInstance().startSilentAuthorize(SilentAuthorizeListener(task))
    }
}
