/*
 * Builds and sends the skin-album, skin-tip, frame, tab, welfare, system-config and data-deletion
 * requests through the inherited sendRequest, with one public method per call. Each public method
 * builds a parameter object, usually filling the user id and token from the current account
 * singletons, and wraps it in a request class. It then passes sendRequest a name, that request, a
 * lambda for the response and the caller's callback. The lambda routes to a private handler that
 * calls onSuccess with either the whole ResponseStr body or only its data; only the album list
 * handler turns null data into onFailure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.ai.model.bean.SkinTipBean;
import com.huawei.ai.model.bean.SkinTipDetailBean;
import com.huawei.ai.model.network.AiPublicReqParams;
import com.huawei.ai.model.network.SkinTipRecommendReqParams;
import com.huawei.commonlib.network.bean.MirrorTab;
import com.huawei.commonlib.network.bean.PublicReq;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.commonlib.network.bean.QuerySysConfigBean;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.network.skinalbum.AlbumDetailReqData;
import com.huawei.commonlib.network.skinalbum.AlbumDetailRspData;
import com.huawei.commonlib.network.skinalbum.FrameContentReqData;
import com.huawei.commonlib.network.skinalbum.FrameContentRespData;
import com.huawei.commonlib.network.skinalbum.QuerySkinAlbumsReqData;
import com.huawei.commonlib.network.skinalbum.QuerySkinAlbumsRspData;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.network.bean.BenefitInfoBean;

import java.util.List;

/**
 * 皮肤相册接口请求集中处理类
 *
 */
public final class AlbumRequestManager extends BaseMirrorRequestManager {
    /**
     * Created when the class loads and returned by getInstance; because the field is public,
     * callers can also read it directly.
     */
    public static final AlbumRequestManager INSTANCE = new AlbumRequestManager();

    /**
     * 获取AlbumRequestManager的唯一实例
     *
     * @return AlbumRequestManager
     */
    public static AlbumRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * 查询系统配置
     *
     * @param callback 回调
     */
    public void querySysConfig(@NonNull RequestCallback<ResponseStr<QuerySysConfigBean>> callback) {
        // The user id comes from AuthorizeManager and the token from UserAccount; skinTipRecommend
        // and the album and frame queries take AuthorizeManager's access token instead, so
        // changing one source does not affect the others.
        String userId = com.huawei.commonlib.account.AuthorizeManager.getInstance().getUid();
        String tempAT = UserAccount.getInstance().getToken();
        PublicReqParams params = new PublicReqParams.Builder<>().setUserId(userId).setToken(tempAT).create();
        sendRequest("querySysConfig", new QuerySysConfigRequest(params),
                response -> handleSysConfigResponse(callback, response), callback);
    }

    /**
     * Passes the whole ResponseStr body to onSuccess, not only its data, so the caller receives
     * the envelope as returned.
     */
    private void handleSysConfigResponse(RequestCallback<ResponseStr<QuerySysConfigBean>> callback,
                                         Response<ResponseStr<QuerySysConfigBean>> response) {
        callback.onSuccess(response.getBody());
    }

    /**
     * 查询福利中心
     *
     * @param callback 回调
     */
    public void queryWelfareCenter(@NonNull RequestCallback<List<BenefitInfoBean>> callback) {
        String userId = com.huawei.commonlib.account.AuthorizeManager.getInstance().getUid();
        String tempAt = UserAccount.getInstance().getToken();
        PublicReqParams params = new PublicReqParams.Builder<>().setUserId(userId).setToken(tempAt).create();
        sendRequest("queryWelfareCenter", new QueryWelfareCenterRequest(params),
                response -> handleWelfareResponse(callback, response), callback);
    }

    /**
     * Unwraps the body to its data list; unlike handleSkinAlbumsResponse, a null data value is
     * still delivered through onSuccess.
     */
    private void handleWelfareResponse(RequestCallback<List<BenefitInfoBean>> callback,
                                       Response<ResponseStr<List<BenefitInfoBean>>> response) {
        callback.onSuccess(response.getBody().getData());
    }

    /**
     * 皮肤贴士推荐接口
     *
     * @param tipParams tip params
     * @param callback  回调
     */
    public void skinTipRecommend(int[] tipParams, @NonNull RequestCallback<SkinTipBean> callback) {
        // The feature array goes to the builder as given; the user id and access token are added
        // before create() is called.
        SkinTipRecommendReqParams.Builder builder = new SkinTipRecommendReqParams.Builder(AppContext.getContext());
        builder.setSkinFeatures(tipParams);
        String userId = com.huawei.commonlib.account.AuthorizeManager.getInstance().getUid();
        builder.setUserId(userId);
        String tempAt = com.huawei.commonlib.account.AuthorizeManager.getInstance().getAccessToken();
        builder.setToken(tempAt);
        sendRequest("skinTipRecommend", new SkinTipRecommendRequest(builder.create()),
                response -> handleSkinTipResponse(callback, response), callback);
    }

    /**
     * Same unwrapping as the other data handlers: onSuccess receives getData() of the body.
     */
    private void handleSkinTipResponse(RequestCallback<SkinTipBean> callback,
                                       Response<ResponseStr<SkinTipBean>> response) {
        callback.onSuccess(response.getBody().getData());
    }

    /**
     * 根据id查询皮肤贴士详情
     *
     * @param callback 回调
     */
    public void querySkinTipDetailById(String id, String userId, String token, @NonNull RequestCallback<SkinTipDetailBean> callback) {
        // Unlike the other queries, the user id and token come from the caller rather than the
        // account singletons, and the tip id travels in the same parameter object.
        AiPublicReqParams params = new AiPublicReqParams.Builder(AppContext.getContext()).setUserId(userId)
                .setToken(token).setId(id).create();
        sendRequest("querySkinTipDetailById", new SkinTipDetailRequest(params),
                response -> handleSkinTipDetailResponse(callback, response), callback);
    }

    private void handleSkinTipDetailResponse(RequestCallback<SkinTipDetailBean> callback,
                                             Response<ResponseStr<SkinTipDetailBean>> response) {
        callback.onSuccess(response.getBody().getData());
    }

    /**
     * 根据用户ID删除数据
     *
     * @param callback 回调
     */
    public void delDataByUserId(String userId, String tempAT, @NonNull RequestCallback<ResponseStr<Object>> callback) {
        // When KeyFilter rejects the user id, the method returns without sending anything and
        // without calling the callback, so the caller gets neither success nor failure.
        if (!KeyFilter.isAllowedKey(userId)) {
            return;
        }
        // Two credentials are sent: the stored UserAccount token and the caller's tempAT, each set
        // separately on the builder.
        PublicReqParams params = new PublicReqParams.Builder<>().setUserId(userId).
                setToken(UserAccount.getInstance().getToken()).setTempAT(tempAT).create();
        sendRequest("delDataByUserId", new DelDataRequest(params),
                response -> handleDelDataResponse(callback, response), callback);
    }

    private void handleDelDataResponse(RequestCallback<ResponseStr<Object>> callback,
                                       Response<ResponseStr<Object>> response) {
        callback.onSuccess(response.getBody());
    }

    /**
     * 查询皮肤相册列表
     *
     * @param type 相册类型
     */
    public void querySkinAlbums(String type, int isBrief, @NonNull RequestCallback<QuerySkinAlbumsRspData> callback) {
        // A null or empty type ends the call silently: no request is sent and the callback is
        // never invoked.
        if (StringUtils.isEmpty(type)) {
            return;
        }
        QuerySkinAlbumsReqData data = new QuerySkinAlbumsReqData();
        data.setUserId(com.huawei.commonlib.account.AuthorizeManager.getInstance().getUid());
        data.setToken(com.huawei.commonlib.account.AuthorizeManager.getInstance().getAccessToken());
        data.setType(type);
        data.setIsBrief(isBrief);
        sendRequest("querySkinAlbums", new QuerySkinAlbumsRequest(data),
                response -> handleSkinAlbumsResponse(callback, response), callback);
    }

    private void handleSkinAlbumsResponse(RequestCallback<QuerySkinAlbumsRspData> callback,
                                          Response<ResponseStr<QuerySkinAlbumsRspData>> response) {
        QuerySkinAlbumsRspData body = response.getBody().getData();
        // Null data becomes a canceled failure, so onSuccess here always receives a non-null
        // QuerySkinAlbumsRspData.
        if (body == null) {
            Logger.w("MR_MirrorRequestManager", "querySkinAlbums data is null");
            callback.onFailure(OperationResult.ofCanceled());
            return;
        }
        callback.onSuccess(body);
    }

    /**
     * feed镜框接口
     *
     * @param id       镜框分类id
     * @param offset   分页偏移
     * @param pageSize 分页大小
     */
    public void queryFrameCategoryContent(String id, int offset, int pageSize, @NonNull RequestCallback<FrameContentRespData> callback) {
        // Offset and pageSize are copied as given, with no range check, and the current user id
        // and access token are attached.
        FrameContentReqData data = new FrameContentReqData();
        data.setId(id);
        data.setOffSet(offset);
        data.setUserId(com.huawei.commonlib.account.AuthorizeManager.getInstance().getUid());
        data.setToken(com.huawei.commonlib.account.AuthorizeManager.getInstance().getAccessToken());
        data.setPageSize(pageSize);

        sendRequest("queryFrameCategoryContent", new FrameCategoryRequest(data),
                response -> handleFrameCategoryResponse(callback, response), callback);
    }

    private void handleFrameCategoryResponse(RequestCallback<FrameContentRespData> callback,
                                             Response<ResponseStr<FrameContentRespData>> response) {
        callback.onSuccess(response.getBody().getData());
    }

    /**
     * 查询镜框标签接口
     *
     * @param req 公共请求参数
     */
    public void queryMirrorTabs(PublicReq req, @NonNull RequestCallback<ResponseStr<List<MirrorTab>>> callback) {

        // The caller-built PublicReq is passed through unchanged; this method adds no user id or
        // token of its own.
        sendRequest("queryMirrorTabs", new MirrorTabsRequest(req),
                response -> handleMirrorTabsResponse(callback, response), callback);
    }

    private void handleMirrorTabsResponse(RequestCallback<ResponseStr<List<MirrorTab>>> callback,
                                          Response<ResponseStr<List<MirrorTab>>> response) {
        callback.onSuccess(response.getBody());
    }

    /**
     * 查询皮肤相册详情接口
     *
     * @param albumId   相册id
     * @param offset    分页偏移
     * @param pageSize  分页大小
     * @param needAlbum needAlbum参数
     */
    public void queryAlbumContent(String albumId, int offset, int pageSize, int needAlbum, @NonNull RequestCallback<AlbumDetailRspData> callback) {
        // Uses the same paging fields as queryFrameCategoryContent, plus the needAlbum flag, which
        // is passed on as an int without interpretation.
        AlbumDetailReqData data = new AlbumDetailReqData();
        data.setId(albumId);
        data.setOffSet(offset);
        data.setPageSize(pageSize);
        data.setNeedAlbum(needAlbum);
        data.setUserId(com.huawei.commonlib.account.AuthorizeManager.getInstance().getUid());
        data.setToken(com.huawei.commonlib.account.AuthorizeManager.getInstance().getAccessToken());

        sendRequest("queryAlbumContent", new QueryAlbumContentRequest(data), response -> handleAlbumContentResponse(callback, response), callback);
    }

    private void handleAlbumContentResponse(RequestCallback<AlbumDetailRspData> callback,
                                            Response<ResponseStr<AlbumDetailRspData>> response) {
        callback.onSuccess(response.getBody().getData());
    }
}
