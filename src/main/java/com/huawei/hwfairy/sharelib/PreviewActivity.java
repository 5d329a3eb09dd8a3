/*
 * Shows a scaled preview of the share image stored as temp_share_pic.jpg in the app's external
 * cache directory. When the share button is tapped, it records a score action and an analytics
 * event for the report type, inserts the image into the system media store and opens a share
 * chooser with it. onCreate sets up the views first, then reads report_type and report_id from the
 * launching intent, then loads the picture. A report type outside the five handled cases sends
 * nothing but still reaches the chooser.
 */
package com.huawei.hwfairy.sharelib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.hwfairy.sharelib.utils.ShareBITrackUtil;
import com.huawei.hwfairy.sharelib.utils.ShareImageUtil;
import com.huawei.hwfairy.sharelib.utils.ShareIncreaseManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These event codes are passed to ShareBITrackUtil.setEvent, where the status argument tells
     * apart the cases that share a code.
     */
    public static final int TYPE_SHARE_REPORT = 0x0c000003;
    public static final int TYPE_SKIN_REPOTER_SHARE = 0x02020000;
    public static final int TYPE_FRONT_SIGN = 0x02020001;

    private static final String TAG = PreviewActivity.class.getSimpleName();

    private ImageView imageView;
    private String mReportType;
    private String mReportId;

    private File mFile;
    private Button goToShare;
    private ImageView mExit;
    /**
     * Request code for the share chooser.
     */
    public static final int GO_TO_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The light status bar flag turns the status bar icons dark, so they stay visible on the
        // white status bar color set next.
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.textWhite));

        initViews();
        parseIntent();
        setPic();
    }

    /**
     * Returns the canonical path, or an empty string when the file is null or the path cannot be
     * resolved.
     */
    public String getPath(File file){
        try {
            if (file == null) {
                return "";
            }
            return file.getCanonicalPath();
        } catch (IOException e) {
            return "";
        }
    }

    private void setPic() {
        String fileName = FairyShareController.TEMP_SHARE_PIC_NAME;
        mFile = new File(getExternalCacheDir(), fileName);
        Bitmap decodeBitmap = ShareImageUtil.decodeBitmapFromFile(getPath(mFile));
        // The target width is 294/360 of the screen width; a 1080 px wide screen gives 1080 * 294
        // / 360 = 882 px.
        Bitmap newBitmap = ShareImageUtil.getNewBitmap(decodeBitmap, DisplayUtil.getScreenMetrics(this).x * 294 / 360);
        imageView.setImageBitmap(newBitmap);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mReportType = intent.getStringExtra("report_type");
        mReportId = intent.getStringExtra("report_id");
    }

    private void initViews() {
        TextView title = findViewById(R.id.tv_include_title);
        title.setText(getString(R.string.share_str));
        mExit = findViewById(R.id.iv_include_back);
        goToShare = findViewById(R.id.go_to_share);
        imageView = findViewById(R.id.share_pic);
        mExit.setOnClickListener(this);
        goToShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_include_back) {
            finish();
        }
        // The ids differ, so at most one of these independent checks matches.
        if (id == R.id.go_to_share) {
            // skin_report and front_report send the same score action and differ only in the event
            // status, 0 or 1.
            if (mReportType.equals("skin_report")) {
                ShareIncreaseManager.getInstance().shareExamReport();
                ShareBITrackUtil.setEvent(TYPE_SKIN_REPOTER_SHARE, 0, mReportId);
            }
            if (mReportType.equals("front_report")) {
                ShareIncreaseManager.getInstance().shareExamReport();
                ShareBITrackUtil.setEvent(TYPE_SKIN_REPOTER_SHARE, 1, mReportId);
            }
            if (mReportType.equals("front_sign")) {
                ShareIncreaseManager.getInstance().shareFrontSign();
                ShareBITrackUtil.setEvent(TYPE_FRONT_SIGN, 0, mReportId);
            }
            // Weekly and monthly reports share one event code, use status 1 and 0, and send no
            // report id.
            if (mReportType.equals("weekly_report")) {
                ShareIncreaseManager.getInstance().shareWeeklyReport();
                ShareBITrackUtil.setEvent(TYPE_SHARE_REPORT, 1);
            }
            if (mReportType.equals("monthly_report")) {
                ShareIncreaseManager.getInstance().shareMonthlyReport();
                ShareBITrackUtil.setEvent(TYPE_SHARE_REPORT, 0);
            }

            // insertImageToSystem returns an empty string on failure; that string parses to an
            // empty Uri, which is still attached to the intent.
            Uri insertImage = Uri.parse(insertImageToSystem(this, getPath(mFile)));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, insertImage);
            // The image wildcard type lets the chooser list any app that accepts images.
            intent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent, getString(R.string.share_to_str));
            startActivityForResult(chooserIntent, GO_TO_SHARE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Returns "" when the file is missing or the insert returns null.
     */
    private String insertImageToSystem(Context context,String imagePath) {
        String imageUrl = "";
        try {
            // insertImage copies the file into the media store and returns a content URI string
            // for the new entry.
            imageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, FairyShareController.TEMP_SHARE_PIC_NAME, "share_pic");
            if (imageUrl == null) {
                imageUrl = "";
            }
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return imageUrl;
    }
}
