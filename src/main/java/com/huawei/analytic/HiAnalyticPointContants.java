/*
 * Defines the code strings for a second analytics scheme built from page ids, event ids, page-area
 * codes and slot codes. Page ids are unique across the class, while area and slot codes repeat
 * from page to page, so the same string appears under many names. Slot codes join an area code and
 * a position with an underscore, and the bottom tab bar uses the same five slot values in every
 * group that has one.
 */
package com.huawei.analytic;

public class HiAnalyticPointContants {

    /**
     * Page ids are two-digit strings from "10" to "75" in steps of one, one per constant, so no
     * two pages share an id and a page can be found from its value alone; keeping that rule means
     * a new page takes "76".
     */
    public static final String PAGE_MIRROR_HOME = "10";    //镜子主界面
    public static final String PAGE_DISCOVER_RECOMMEND = "11";    //发现-推荐
    public static final String PAGE_DISCOVER_HOT = "12";    //发现-热门
    public static final String PAGE_SKIN_TEST = "13";    //肤测
    public static final String PAGE_STORE = "14";    //商城
    public static final String PAGE_ME = "15";   //me页面
    public static final String PAGE_MIRROR_HELP = "16";    //镜子帮助界面
    public static final String PAGE_DISCOVER_HOT_SKIN_CARE = "17";    //发现热门-护肤
    public static final String PAGE_DISCOVER_HOT_BEAUTY = "18";    //发现热门-美妆
    public static final String PAGE_DISCOVER_HOT_LIVE = "19";    //发现热门-直播
    public static final String PAGE_DISCOVER_HOT_LIFE = "20";    //发现热门-生活
    /**
     * The skin-test pages from "21" cover start, analysis and the summary reports, then one
     * single-item report per skin item, nine in all, from PORE at "28" to PINPLE at "36".
     */
    public static final String PAGE_SKIN_AI_TEST_START = "21";    //皮肤测试启动界面
    public static final String PAGE_SKIN_AI_TEST_ANALYZEING = "22";    //皮肤测试启动后分析中的界面
    public static final String PAGE_SKIN_AI_TEST_ANALYZE_REPORT = "23";    //皮肤测试报告分类汇总界面
    public static final String PAGE_SKIN_AI_TEST_START_COURSE = "24";    //皮肤分析入门界面课程
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK = "25";    //皮肤分析周报告界面
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH = "26";    //皮肤分析月报告界面
    public static final String PAGE_SKIN_AI_TEST_RECORD = "27";   //皮肤检测记录界面
    public static final String PAGE_SKIN_AI_TEST_REPORT_PORE = "28";    //皮肤分析测试毛孔报告页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_MICROGROOVE = "29";    //皮肤分析皱纹报告页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_SPOT = "30";    //皮肤分析色斑报告页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_BLACK_EYE = "31";    //皮肤分析黑眼圈
    public static final String PAGE_SKIN_AI_TEST_REPORT_POUCH = "32";    //皮肤分析眼袋
    public static final String PAGE_SKIN_AI_TEST_REPORT_COMEDONICUS = "33";    //皮肤分析粉刺
    public static final String PAGE_SKIN_AI_TEST_REPORT_NASOLABIAL_FOLDS = "34";    //皮肤分析法令纹
    public static final String PAGE_SKIN_AI_TEST_REPORT_RED_AREA = "35";    //皮肤分析红区
    public static final String PAGE_SKIN_AI_TEST_REPORT_PINPLE = "36";    //皮肤分析痘印
    /**
     * From "37" to "54" each item gets a FORECAST page on an odd id and a COMPARE page on the next
     * even id, in the same item order as "28" to "36". For example pore is "28", so its pair is
     * "37" and "38"; in general the pair starts at 37 + 2 × (report id − 28), e.g. red area "35"
     * gives "51".
     */
    public static final String PAGE_SKIN_AI_TEST_REPORT_PORE_FORECAST = "37";    //毛孔新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_PORE_COMPARE = "38";    //毛孔新版本单张-专注对比模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_MICROGROOVE_FORECAST = "39";    //皱纹新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_MICROGROOVE_COMPARE = "40";    //皱纹新版本单张-专注对比模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_SPOT_FORECAST = "41";    //色斑新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_SPOT_COMPARE = "42";    //色斑新版本单张-专注对比模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_BLACK_EYE_FORECAST = "43";    //黑眼圈新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_BLACK_EYE_COMPARE = "44";    //黑眼圈新版本单张-专注对比模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_POUCH_FORECAST = "45";    //眼袋新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_POUCH_COMPARE = "46";    //眼袋新版单张-专注对比模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_COMEDONICUS_FORECAST = "47";    //粉刺新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_COMEDONICUS_COMPARE = "48";    //粉刺新版本单张-专注对比模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_NASOLABIAL_FOLDS_FORECAST = "49";    //法令纹新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_NASOLABIAL_FOLDS_COMPARE = "50";    //法令纹新版单张-专注对比模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_RED_AREA_FORECAST = "51";    //红区新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_RED_AREA_COMPARE = "52";    //红区新版单张-专注对比模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_PINPLE_FORECAST = "53";    //痘印新版本单张-专注预测模块
    public static final String PAGE_SKIN_AI_TEST_REPORT_PINPLE_COMPARE = "54";    //痘印新版单张-专注对比模块
    /**
     * Week report sections use "55" to "58" and month report sections "59" to "62", both in the
     * order skin, index change, comparison, care advice.
     */
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK_SKIN = "55";    //皮肤分析周报告肤质部分页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK_EXPONENT_CHANGE = "56";    //皮肤分析周报告指数变化及分析部分页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK_BIT_CHANGE = "57";    //皮肤分析周报告对比变化部分页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK_CONTACT = "58";    //皮肤分析周报告护理建议部分页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH_SKIN = "59";    //皮肤分析月报告肤质部分页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH_EXPONENT_CHANGE = "60";    //皮肤分析月报告指数变化及分析部分页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH_VS = "61";    //皮肤分析月报告vs部分页面
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH_CONTACT = "62";    //皮肤分析月报告护理建议部分页面
    /**
     * Record pages "63" to "72" follow a different item order from the report pages, with black
     * eye and pouch placed after the general record page "70", so a record id cannot be computed
     * from an item's report id.
     */
    public static final String PAGE_SKIN_AI_TEST_RECORD_OVER_ALL = "63";    //皮肤综合整体检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_PORE = "64";    //皮肤综合毛孔单项检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_COMEDONICUS = "65";    //皮肤综合粉刺单项检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_MICROGROOVE = "66";    //皮肤综合皱纹单项检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_NASOLABIAL_FOLDS = "67";    //皮肤综合法令纹单项检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_SPOT = "68";    //皮肤综合色斑单项检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_RED_AREA = "69";    //皮肤综合红区单项检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_ = "70";    //皮肤综合检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_BLACK_EYE = "71";   //皮肤综合黑眼圈单项检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_RECORD_POUCH = "72";   //皮肤综合眼袋单项检测数据记录界面
    public static final String PAGE_SKIN_AI_TEST_DEFAULT = "73";  //皮肤测试默认界面
    public static final String PAGE_ADOUT_ME = "74";  //关于
    public static final String PAGE_ABOUT_ME_ADREEMENT = "75";      //关于-协议


    /**
     * The letter prefix separates exposure events (E) from action events (A), which is what keeps
     * "E001" and "A001" apart although their digits match.
     */
    public static final String EVENT_EXPOSURE_PAGE_ID = "E100";        //页面曝光
    public static final String EVENT_EXPOSURE_CONTENT_COMMIDTY_ID = "E001";       //推荐-商品曝光

    public static final String EVENT_CLICK_ID = "A001";        //点击
    public static final String EVENT_OPEN = "A002";        //打开
    public static final String EVENT_CLOSE = "A003";        //关闭

    //页面区域编号
    public static final String BOT_TOP_OPERATE = "01";
    /**
     * Area codes repeat across pages: "01" is held by BOT_TOP_OPERATE, BOT_SETTING_AREA,
     * BOT_SCREEN_HEAD and others. Java rejects two case labels with equal values in one switch, so
     * a switch over these values can name only one of each duplicate group.
     */
    public static final String BOT_SETTING_AREA = "01";
    public static final String BOT_STORE_AREA = "04";
    public static final String BOT_SCREEN_HEAD = "01";
    public static final String BOT_SCREEN_MAIN = "02";
    public static final String BOT_SCREEN_BOTTOM = "03";
    /**
     * The tab area is "04" here and in every TAB_FIRST code and BOT_SKIN_TEST_TAB, and it is the
     * prefix of each tab-switch slot below.
     */
    public static final String BOT_SCREEN_TAB = "04";
    public static final String BOT_RECOMMEND_TAB_SECOND = "01";
    public static final String BOT_RECOMMEND_INTERACT = "02";
    public static final String BOT_RECOMMEND_COMMODITY = "03";
    public static final String BOT_RECOMMEND_TAB_FIRST = "04";
    public static final String BOT_DISCOVER_HOT_TAB_SECOND = "01";
    public static final String BOT_DISCOVER_HOT_TAB_THIRD = "02";
    public static final String BOT_DISCOVER_HOT_STORE = "03";
    public static final String BOT_DISCOVER_HOT_TAB_FIRST = "04";
    public static final String BOT_ME_INFO = "02";
    public static final String BOT_ME_OTHER = "03";
    public static final String BOT_ME_TAB_FIRST = "04";
    public static final String BOT_PORE_HEAD = "01";
    public static final String BOT_PORE_TAB = "02";
    public static final String BOT_PORE_KNOWLEDGE = "03";
    public static final String BOT_PORE_RESULT = "04";
    /**
     * BOT_FORECAST, BOT_REPORT_LIST and BOT_SKIN_TEST_TRY all hold "02", matching the prefix of
     * the forecast, report-date and skin-test try-start slots.
     */
    public static final String BOT_FORECAST = "02";
    public static final String BOT_REPORT_LIST = "02";
    public static final String BOT_SKIN_TEST_TRY = "02";
    public static final String BOT_SKIN_TEST = "03";
    public static final String BOT_SKIN_TEST_TAB = "04";

    /**
     * Slot codes read area_position, so "01_02" is position 02 in area 01.
     */
    public static final String SLOT_BT_BACK = "01_01";        //（底部：返回首页）
    public static final String SLOT_BT_SHARE = "01_02";        //（底部：分享）


    public static final String SLOT_RECOMMEND = "01_01";        //首页切换到推荐
    public static final String SLOT_RECOMMEND_HOT = "01_02";        //首页切换到热门
    public static final String SLOT_RECOMMEND_BOKE = "02_01";        //推荐-博客
    public static final String SLOT_RECOMMEND_LIKE = "02_02";        //推荐-like
    public static final String SLOT_RECOMMEND_COMMENT = "02_03";        //推荐-comment
    public static final String SLOT_RECOMMEND_FORWARD = "02_04";        //推荐-转发
    /**
     * The N is a literal letter in this string; nothing in this class replaces it with a number.
     */
    public static final String SLOT_RECOMMEND_COMMODITY = "03_N";        //推荐-商品N点；N：表示N点N点上报

    /**
     * Every tab group maps the same five values in the same order: "04_01" mirror, "04_02"
     * discover, "04_03" test, "04_04" store, "04_05" me. The TAB, DISCOVER_HOT, RECOMMEND, STORE,
     * ME and SKIN_TEST groups each repeat this, so a change to the mapping has to be made in all
     * six groups.
     */
    public static final String SLOT_TAB_MIRROR = "04_01";        //首页切换tab
    public static final String SLOT_TAB_DISCOVER = "04_02";        //首页切换tab
    public static final String SLOT_TAB_TEST = "04_03";        //首页切换tab
    public static final String SLOT_TAB_STORE = "04_04";        //首页切换tab
    public static final String SLOT_TAB_MY = "04_05";        //首页切换tab

    /**
     * Switching between the recommend and hot sub-tabs uses "01_01" and "01_02", the same values
     * as SLOT_RECOMMEND and SLOT_RECOMMEND_HOT.
     */
    public static final String SLOT_DISCOVER_HOT_RECOMMEND = "01_01";        //热门切换到推荐
    public static final String SLOT_DISCOVER_HOT = "01_02";        //热门切换到热门
    public static final String SLOT_DISCOVER_HOT_CARE = "02_01";        //热门-护肤
    public static final String SLOT_DISCOVER_HOT_BEAUTY = "02_02";        //热门-美妆
    public static final String SLOT_DISCOVER_HOT_LIVE = "02_03";        //热门-直播
    public static final String SLOT_DISCOVER_HOT_LIFE = "03_04";        //热门-生活
    public static final String SLOT_DISCOVER_HOT_SEARCH = "03_05";        //热门-搜索
    public static final String SLOT_DISCOVER_HOT_CONTENT = "03_N";        //热门-其他内容N点；N：表示N点N点上报

    public static final String SLOT_DISCOVER_HOT_MIRROR = "04_01";        //发现切换tab
    public static final String SLOT_DISCOVER_HOT_DISCOVER = "04_02";        //发现切换tab
    public static final String SLOT_DISCOVER_HOT_TEST = "04_03";        //发现切换tab
    public static final String SLOT_DISCOVER_HOT_STORE = "04_04";        //发现切换tab
    public static final String SLOT_DISCOVER_HOT_ME = "04_05";        //发现切换tab

    public static final String SLOT_RECOMMEND_MIRROR = "04_01";        //推荐切换tab
    public static final String SLOT_RECOMMEND_DISCOVER = "04_02";        //推荐切换tab
    public static final String SLOT_RECOMMEND_TEST = "04_03";        //推荐切换tab
    public static final String SLOT_RECOMMEND_STORE = "04_04";        //推荐切换tab
    public static final String SLOT_RECOMMEND_ME = "04_05";        //推荐切换tab

    public static final String SLOT_STORE_MIRROR = "04_01";        //商城切换tab
    public static final String SLOT_STORE_DISCOVER = "04_02";        //商城切换tab
    public static final String SLOT_STORE_TEST = "04_03";        //商城切换tab
    public static final String SLOT_STORE_STORE = "04_04";        //商城切换tab
    public static final String SLOT_STORE_ME = "04_05";        //商城切换tab

    /**
     * Mirror-page slots are not declared in value order: after HELP at "01_01" come CHANGE_BORDER
     * "01_04", LIGHT_UP "01_02" and LIGHT_DOWN "01_03".
     */
    public static final String SLOT_HELP = "01_01";        //帮助界面返回  intent string : return pressed
    public static final String SLOT_CHANGE_BORDER = "01_04";        //镜框开关  intent string : open switch
    public static final String SLOT_LIGHT_UP = "01_02";        //亮度增加  intent string : light plus pressed
    public static final String SLOT_LIGHT_DOWN = "01_03";        //亮度降低  intent string : light minus pressed
    public static final String SLOT_CLOSER = "03_01";        //分体态关闭  intent string : split state onClose
    public static final String SLOT_AWAY = "03_02";        //分体态远离  intent string : split state onAway
    /**
     * Holds "01_01", the same value as SLOT_HELP.
     */
    public static final String SLOT_AIR_SWITCH = "01_01";        //空气开关 intent string : air manage

    /**
     * The avatar sits in area "02" and record, update check and about in area "03", matching
     * BOT_ME_INFO and BOT_ME_OTHER.
     */
    public static final String SLOT_ME_HEAD = "02_01";                      //我的-头像
    public static final String SLOT_ME_RECORD = "03_01";                    //我的-记录
    public static final String SLOT_ME_CHECK_UPDATE = "03_02";              //我的-检查更新
    public static final String SLOT_ME_ABOUT = "03_03";                     //我的-关于
    public static final String SLOT_ME_MY = "04_05";                       //我的 切换到我的
    public static final String SLOT_ME_MIRROR = "04_01";                   //我的 切换到镜子
    public static final String SLOT_ME_DISCOVERY = "04_02";                //我的 切换到发现
    public static final String SLOT_ME_TEST = "04_03";                     //我的 切换到测试
    public static final String SLOT_ME_STORE = "04_04";                    //我的 切换到商场

    //肤测详细界面


    public static final String SLOT_PORE_COMPARE_HISTORY = "04_03";                     //毛孔-比对最初
    public static final String SLOT_PORE_FUTURE_ME = "04_02";                           //毛孔-未来的自己
    public static final String SLOT_PORE_HEAD = "04_01";                                //毛孔-头部区域
    public static final String SLOT_PORE_BACK = "01_01";                                //毛孔-返回
    /**
     * The nine item positions "02_01" to "02_09" use their own order: comedonicus is second here
     * but sixth among report pages "28" to "36", so a position can't be derived from a page id.
     */
    public static final String SLOT_PORE = "02_01";                                     //毛孔（头部）
    public static final String SLOT_PORE_COMEDONICUS = "02_02";                         //粉刺（头部）
    public static final String SLOT_PORE_MICROGROOVE = "02_03";                         //皱纹（头部）
    public static final String SLOT_PORE_NASOLABIAL_FOLDS = "02_04";                    //法令纹（头部）
    public static final String SLOT_PORE_SPOT = "02_05";                                //色斑（头部）
    public static final String SLOT_PORE_RED_AREA = "02_06";                            //红区（头部）
    public static final String SLOT_PORE_BLACK_EYE = "02_07";                           //黑眼圈（头部）
    public static final String SLOT_PORE_PINPLE = "02_08";                              //痘印（头部）
    public static final String SLOT_PORE_POUCH = "02_09";                               //眼袋（头部）
    public static final String SLOT_PORE_KONWLEDGE = "03_01";                           //学·知识
    public static final String SLOT_PORE_EXPLAIN = "03_02";                             //学·说明

    /**
     * Forecast slots pair up per item in report-page item order, HEAD at position 2k−1 and TIME at
     * 2k for the k-th item; for example spot, the third item, takes "02_05" and "02_06".
     */
    public static final String SLOT_FORECAST_HEAD_PORE = "02_01";                       //预测-毛孔（头部）
    public static final String SLOT_FORECAST_TIME_PORE = "02_02";                       //预测-滑动查看一周后（头部）
    public static final String SLOT_FORECAST_HEAD_MICROGROOVE = "02_03";                //预测-皱纹（头部）
    public static final String SLOT_FORECAST_TIME_MICROGROOVE = "02_04";                //预测-滑动查看一周后（头部）
    public static final String SLOT_FORECAST_HEAD_SPOT = "02_05";                       //预测-色斑（头部）
    public static final String SLOT_FORECAST_TIME_SPOT = "02_06";                       //预测-滑动查看一周后（头部）
    public static final String SLOT_FORECAST_HEAD_BLACK_EYE = "02_07";                  //预测-黑眼圈（头部）
    public static final String SLOT_FORECAST_TIME_BLACK_EYE = "02_08";                  //预测-滑动查看一周后（头部）
    public static final String SLOT_FORECAST_HEAD_POUCH = "02_09";                      //预测-眼袋（头部）
    public static final String SLOT_FORECAST_TIME_POUCH = "02_10";                      //预测-滑动查看一周后（头部）
    public static final String SLOT_FORECAST_HEAD_COMEDONICUS = "02_11";                //预测-粉刺（头部）
    public static final String SLOT_FORECAST_TIME_COMEDONICUS = "02_12";                //预测-滑动查看一周后（头部）
    public static final String SLOT_FORECAST_HEAD_NASOLABIAL_FOLDS = "02_13";           //预测-法令纹（头部）
    public static final String SLOT_FORECAST_TIME_NASOLABIAL_FOLDS = "02_14";           //预测-滑动查看一周后（头部）
    public static final String SLOT_FORECAST_HEAD_RED_AREA = "02_15";                   //预测-红区（头部）
    public static final String SLOT_FORECAST_TIME_RED_AREA = "02_16";                   //预测-滑动查看一周后（头部）
    public static final String SLOT_FORECAST_HEAD_PINPLE = "02_17";                     //预测-痘印（头部）
    public static final String SLOT_FORECAST_TIME_PINPLE = "02_18";                     //预测-滑动查看一周后（头部）

    /**
     * "02_01" is also the value of SLOT_PORE, SLOT_FORECAST_HEAD_PORE and others, so the value
     * alone does not show which constant produced it.
     */
    public static final String SLOT_REPORT_DATE = "02_01";                    //报告-点击日期
    public static final String SLOT_SAVE_PIC = "03_03";                       //报告-保存图片


    //肤测
    public static final String SLOT_SKIN_TEST_TRY_START = "02_01";                       //肤测体验-开始
    /**
     * Record, report and start sit in area "03", matching BOT_SKIN_TEST, while the try-start slot
     * above uses area "02" of BOT_SKIN_TEST_TRY.
     */
    public static final String SLOT_SKIN_TEST_RECORD_ENTRANCE = "03_01";                       //肤测记录入口
    public static final String SLOT_SKIN_TEST_REPORT_ENTRANCE = "03_02";                       //报告
    public static final String SLOT_SKIN_TEST_START = "03_03";                       //开始
    public static final String SLOT_SKIN_TEST_MIRROR = "04_01";                       //肤测切换到镜子
    public static final String SLOT_SKIN_TEST_DISCOVERY = "04_02";                       //肤测切换到发现
    public static final String SLOT_SKIN_TEST = "04_03";                       //肤测切换到测试
    public static final String SLOT_SKIN_TEST_STORE = "04_04";                       //肤测切换到商城
    public static final String SLOT_SKIN_TEST_MY = "04_05";                       //肤测切换到我的


    //屏幕区域
    public static final String SLOT_SCREEN_AREA = "02_01";                       //头部
}
