/*
 * The check box toggles agreed and its picture. The start button refuses with a hint until agreed
 * is true. It then saves a face collection sign record through TermsManager, and in the save
 * callback posts FaceCollectSignResultEvent(true) on EventBus and closes. Back posts the same
 * event with false.
 */
package com.huawei.ai.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.log.Logger;

import org.greenrobot.eventbus.EventBus;

import unnamed.FaceCollectSignResultEvent;
import unnamed.ToastUtil;

/**
 * Asks the user to sign the face collection agreement before the camera pages analyse a face.
 */
public class FaceCollectSignActivity extends BaseActivity {
    private static final String TAG = "FaceCollectSignActivity";

    private ImageView checkBox;

    /**
     * Starts false on each creation and is not saved by this class, so a recreated page needs the
     * tick again.
     */
    private boolean agreed;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_face_collect_sign;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_face_collect_title)).setText(R.string.face_collect_title);
        ((TextView) findViewById(R.id.tv_face_collect_desc)).setText(R.string.face_collect_desc);
        ((TextView) findViewById(R.id.tv_face_collect_agree)).setText(R.string.face_collect_protocol_agree);
        checkBox = findViewById(R.id.iv_face_collect_checkbox);
        checkBox.setOnClickListener(this::onCheckBoxClick);
        findViewById(R.id.iv_face_collect_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_face_collect_start).setOnClickListener(this::onStartClick);
    }

    private void onCheckBoxClick(View view) {
        agreed = !agreed;
        checkBox.setImageResource(agreed ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }

    private void onStartClick(View view) {
        if (!agreed) {
            ToastUtil.showToastResId(this, R.string.face_collect_need_agree_hint);
            return;
        }
        Logger.i(TAG, "face collect protocol agreed");
        // The event and finish wait for the save callback, which posts true without looking at its
        // result argument.
        TermsManager.saveTermsSignRecord(TermsManager.createFaceCollectSignInfo(), result -> {
            EventBus.getDefault().post(new FaceCollectSignResultEvent(true));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        Logger.i(TAG, "face collect protocol not signed");
        // Posted before super.onBackPressed closes the page, so listeners learn that the agreement
        // was refused.
        EventBus.getDefault().post(new FaceCollectSignResultEvent(false));
        super.onBackPressed();
    }
}
