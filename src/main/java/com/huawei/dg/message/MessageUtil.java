/*
 * Connects the message screens to the cloud and the local database: getNetWorkMsg fetches through
 * MessageAccessClient, getMsg turns one group of the JSON answer into beans, and updateStatus
 * stores new marks. init must run first, because every database step is skipped until the database
 * is open. Link checks are handed to setUrlCallBack, and the listener is kept until loadUrl
 * answers.
 */
package com.huawei.dg.message;

import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.message.db.MesssageDBUtils;
import com.huawei.dg.message.model.MessageNetworkBean;
import com.huawei.dg.message.network.IMessageCallBack;
import com.huawei.dg.message.network.MessageAccessClient;
import com.huawei.dg.message.network.MessageCloudClient;
import com.huawei.dg.message.util.MessageDateContent;

import net.sqlcipher.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Entry of the message module: fetches the user's messages from the cloud, keeps their read and deleted marks in the
 * message database and counts the unread ones.
 */
public class MessageUtil {
    private static final String TAG = "MessageUtil";

    /**
     * A message with this status is left out of getMsg's result.
     */
    private static final int STATUS_DELETED = -1;

    /**
     * Static, so getMsgNum can read it without the instance; every getMsg call and every setCount
     * call overwrites it.
     */
    private static int msgNum;

    private ICallBack mCallBack;

    private SetUrlCallBack setUrlCallBack;

    private UrlListener urlListener;

    private DialogFragment pariseGuild;

    /**
     * Set only when createDb returns normally; while it is false, status reads fall back to the
     * cloud value and writes do nothing.
     */
    private boolean dbReady;

    /**
     * Receives the answer to a link check.
     */
    public interface UrlListener {
        void onUrl(boolean isSuccess, String url);
    }

    private MessageUtil() {
    }

    public static MessageUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static int getMsgNum() {
        return msgNum;
    }

    /**
     * Opens the message database; without it (its native library is missing) read marks last as long as the list.
     */
    public void init(Context context) {
        try {
            MesssageDBUtils.getInstance().createDb(context);
            dbReady = true;
        } catch (LinkageError | RuntimeException e) {
            LogUtil.e(TAG, "message database unavailable: " + e);
        }
    }

    public void setmCallBack(ICallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setSetUrlCallBack(SetUrlCallBack callBack) {
        this.setUrlCallBack = callBack;
    }

    public void setmProtocol(Retrofit retrofit) {
        // Builds the cloud client from the given Retrofit instance and stores it in
        // MessageDateContent for the network calls.
        MessageDateContent.setmProtocol(retrofit.create(MessageCloudClient.class));
    }

    public DialogFragment getPariseGuild() {
        return pariseGuild;
    }

    public void getNetWorkMsg(String userId, IMessageCallBack callBack) {
        MessageAccessClient.getInstance().getFairyUserMessageByUserId(userId, callBack);
    }

    /**
     * The messages of one group ("system" or "helper") of a cloud answer, with the read marks kept here.
     */
    public <T> List<MessageNetworkBean> getMsg(T response, String group) {
        List<MessageNetworkBean> messages = new ArrayList<>();
        // Any response that is not a JSONObject gives an empty list and leaves msgNum unchanged.
        if (!(response instanceof JSONObject)) {
            return messages;
        }
        JSONArray array = ((JSONObject) response).optJSONArray(group);
        int unread = 0;
        // A missing group array ends the loop at once, giving an empty list and an unread count of
        // 0.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String id = item.optString("id");
            // A stored status wins over the cloud one: a message the cloud reports as 0 but that
            // is stored as 1 shows as read, and one stored as -1 is skipped.
            int status = readStatus(id, item.optInt("status", 0));
            if (status == STATUS_DELETED) {
                continue;
            }
            if (status == 0) {
                unread++;
            }
            messages.add(new MessageNetworkBean(id, item.optString("title"), item.optString("content"), status));
        }
        // Only this group's unread count is kept; parsing another group afterward replaces it.
        msgNum = unread;
        return messages;
    }

    /**
     * Stores the status of a message: 1 read, -1 deleted.
     */
    public void updateStatus(String id, int status) {
        if (!dbReady) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MessageDateContent.MESSAGE_STATUS, status);
        String[] args = {id};
        // Updates first and inserts only when no row matched, so an id that was seen before keeps
        // a single row.
        if (MesssageDBUtils.getInstance().update(MessageDateContent.USER_MESSAGE_TABLE_NAME, values,
                MessageDateContent.MESSAGE_ID + "=?", args) == 0) {
            values.put(MessageDateContent.MESSAGE_ID, id);
            MesssageDBUtils.getInstance().insert(MessageDateContent.USER_MESSAGE_TABLE_NAME, null, values);
        }
    }

    public void setCount(int count, Context context) {
        // A negative count is stored as 0.
        msgNum = Math.max(count, 0);
    }

    public void setBi(int index, int value, String dynamicInfo) {
        if (mCallBack != null) {
            mCallBack.biCallBack(index, value, dynamicInfo);
        }
    }

    /**
     * Has a link checked before it is opened; without a checker the link is refused.
     */
    public void checkUrl(String url, UrlListener listener) {
        // Only the latest listener is kept; a second check started before the answer replaces the
        // first listener.
        urlListener = listener;
        if (setUrlCallBack == null) {
            loadUrl(false, url);
            return;
        }
        setUrlCallBack.setUrl(url);
    }

    /**
     * The answer of the link check asked by checkUrl.
     */
    public void loadUrl(boolean isSuccess, String url) {
        // The listener is cleared before it is called, so each check is answered once and a late
        // or repeated answer finds no listener.
        UrlListener listener = urlListener;
        urlListener = null;
        if (listener != null) {
            listener.onUrl(isSuccess, url);
        }
    }

    private int readStatus(String id, int cloudStatus) {
        if (!dbReady) {
            return cloudStatus;
        }
        MesssageDBUtils.QueryInfo queryInfo = new MesssageDBUtils.QueryInfo();
        queryInfo.setTable(MessageDateContent.USER_MESSAGE_TABLE_NAME);
        queryInfo.setColumns(new String[] {MessageDateContent.MESSAGE_STATUS});
        queryInfo.setSelection(MessageDateContent.MESSAGE_ID + "=?");
        queryInfo.setSelectionArgs(new String[] {id});
        // try-with-resources closes the cursor on every path; the first row's status is used, and
        // the cloud value when no row exists.
        try (Cursor cursor = MesssageDBUtils.getInstance().query(queryInfo)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : cloudStatus;
        }
    }

    private static class SingletonHolder {
        private static final MessageUtil INSTANCE = new MessageUtil();
    }
}
