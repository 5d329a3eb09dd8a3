/*
 * Shares images or a video through the system chooser and maps local files to MediaStore content
 * URIs, inserting a MediaStore row when no matching one is found. Before each share it replaces
 * the StrictMode VM policy, wraps the send intent in a chooser titled with the app name, and
 * starts it through ActivityUtils. A separate helper picks a localized title from a cloud tip set
 * by exact language match.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.commonlib.network.bean.NameTipList;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.mirror.common.R;

import java.io.File;
import java.util.ArrayList;

public class ShareHelper {
    /**
     * Replaces the process-wide StrictMode VM policy with a newly built one; both share methods
     * call this first.
     */
    public static void disableFileUriExposure() {
        // 关闭StrictMode严苛模式
        StrictMode.VmPolicy.Builder vmPolicy=new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicy.build());
        vmPolicy.detectFileUriExposure();
    }


    /**
     * 分享多个图片
     *
     * @param context 上下文
     * @param list 图片uri列表
     */
    public static void shareImages(Context context, ArrayList<Uri> list) {
        // An empty list returns without starting anything, so the chooser never opens with no
        // streams.
        if(list.isEmpty()){
            return;
        }
        try {
            disableFileUriExposure();
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
            shareIntent.setType("image/*");
            // The chooser wraps the send intent, so the user picks a target each time; only
            // ActivityNotFoundException is caught and logged.
            shareIntent = Intent.createChooser(shareIntent,
                    context.getString(R.string.local_app_name));
            ActivityUtils.safeStartActivity(context, shareIntent);
        } catch (ActivityNotFoundException e) {
            Logger.e("ShareUtil", "share more failed, ActivityNotFound");
        }
    }


    /**
     * 分享单个视频
     *
     * @param context 上下文
     * @param uri     uri
     */
    public static void shareVideo(Context context, Uri uri) {
        // A null uri returns at once. Otherwise the flow is the same as shareImages, with a single
        // stream and a video MIME type.
        if (uri == null) {
            return;
        }
        try {
            disableFileUriExposure();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/*");
            shareIntent = Intent.createChooser(shareIntent,
                    context.getString(R.string.local_app_name));
            ActivityUtils.safeStartActivity(context, shareIntent);
        } catch (ActivityNotFoundException e) {
            Logger.e("ShareUtil", "share more failed, ActivityNotFound");
        }
    }

    /**
     * 获取视频 ContentUri
     */
    public static Uri getVideoContentUri(Context context, File videoFile) {
        String filePath = FileUtils.getCanonicalPath(videoFile);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID},
                            MediaStore.Video.Media.DATA + "=?",
                            new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri uri = Uri.parse("content://media/external/video/media");
                // The id URI is returned only when UriAccessChecker accepts the media provider.
                // Otherwise control falls through to the insert below, as it does when no row
                // matches or the query throws.
                if (UriAccessChecker.isTrustedProvider(AppContext.getContext(), uri)) {
                    return Uri.withAppendedPath(uri, "" + id);
                }
            }
        } catch (Exception e) {
            Logger.e("ShareUtil", "query ERROR", e);
        } finally {
            // The cursor is closed before the insert on every path.
            CloseUtils.close(cursor);
        }
        // 如果没有找到文件，创建一个
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 获取图像 ContentUri
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Same lookup-or-insert as getVideoContentUri, run against the images collection.
        String filePath = FileUtils.getCanonicalPath(imageFile);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri uri = Uri.parse("content://media/external/images/media");
                if (UriAccessChecker.isTrustedProvider(AppContext.getContext(), uri)) {
                    return Uri.withAppendedPath(uri, "" + id);
                }
            }
        } catch (Exception e) {
            Logger.e("ShareUtil", "query ERROR", e);
        } finally {
            CloseUtils.close(cursor);
        }
        // 如果没有找到文件，创建一个
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 获取本地化标题提示语
     *
     * @param setBean skinTipSet内容
     * @param defaultStrId 取云数据为空时的默认文案
     * @return 返回对应本地化语言
     */
    public static String getLocalizedTitle(SkinTipSetBean setBean, String locale, int defaultStrId) {
        // A null tip set, or a null or empty name list, falls back to the given string resource.
        if (setBean == null || setBean.getNameList() == null || setBean.getNameList().size() == 0) {
            return AppContext.getContext().getResources().getString(defaultStrId);
        }
        String title = "";
        boolean localFlag = true;
        // The first entry whose language equals locale exactly wins: locale fr-FR with entries
        // en-US and fr-FR returns the fr-FR title. If none matches, as with de-DE, the first
        // entry's title is used.
        for (NameTipList nameTipLists : setBean.getNameList()) {
            if (!TextUtils.isEmpty(nameTipLists.getLang()) && nameTipLists.getLang().equals(locale)) {
                title = nameTipLists.getTitle();
                localFlag = false;
                break;
            }
        }
        if (localFlag) {
            title = setBean.getNameList().get(0).getTitle();
        }
        return title;
    }

}
