/*
 * Full-screen guide overlay that shows one image, chosen by index from two arrays of file names
 * and fetched from a cloud storage bucket. newInstance stores the index and an old/new flag, and
 * onCreate reads them. onCreateView picks the file name and asks CloudDataManager for a download
 * URL. The response posts to the main thread, where Glide loads the image if the fragment still
 * has a live activity. A tap on the image goes to the listener if one is set, otherwise it
 * dismisses the dialog. Each dismissal also notifies a set listener, and onResume sizes the window
 * from CommonUtil's pixel values.
 */
package com.huawei.ai.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.model.cloud.CloudDataManager;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.GlideUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.interfaces.OnDialogClickListener;

public class GuideDialogFragment extends DialogFragment {

    private static final String TAG = "GuideDialogFragment";

    private String frontId = "67fc781a52f74760bc691a5cd972df8b.png";
    private String frontIdOld = "67fc781a52f74760bc691a5cd972df8b.png";
    private String historyId = "bb91948888f84fdfb6f1e276d5d401b3.png";
    private String historyIdOld = "bb91948888f84fdfb6f1e276d5d401b3.png";
    private String skinId = "1cee12d188584c47adecccc4b278fffa.png";
    private String skinIdOld = "1cee12d188584c47adecccc4b278fffa.png";
    private String homeId = "a99e7850ef894ddbbac20e7fa686f8bc.png";
    private String homeIdOld = "a99e7850ef894ddbbac20e7fa686f8bc.png";
    private String discoverId = "2442ca3b42e54c47b69afada54b81386.png";
    private String discoverIdOld = "2442ca3b42e54c47b69afada54b81386.png";
    private String welfareId = "5238963b4cd04d0780320c4962b632d4.png";
    private String welfareIdOld = "5238963b4cd04d0780320c4962b632d4.png";
    private String mineId = "007b5e24733a4ab7b5ebb3b1c84ab548.png";
    private String mineIdOld = "007b5e24733a4ab7b5ebb3b1c84ab548.png";
    private String praiseId = "7e31b46b7666486d84f146521955e5d7.png";
    private String praiseIdOld = "3eb5edbf463a41e2a0d033ba56c9c327.png";

    private String weather1Id = "35d0b9a8d35c44b8821c22ecc2e8db22.png";
    private String weather2Id = "d7ddc5f53afd4b66a2b4bb2deb3dda38.png";
    /**
     * The arrays copy the field values when the instance is built, so reassigning a field
     * afterwards does not change them. Both arrays are indexed by type and must keep the same
     * length and order: slot 0 is the front entry, 7 the praise entry, and 8 and 9 the two weather
     * entries.
     */
    private String [] guildIds = {frontId, historyId, skinId, homeId, discoverId, welfareId,
            mineId, praiseId, weather1Id, weather2Id};
    private String [] guildIdsOld = {frontIdOld, historyIdOld, skinIdOld, homeIdOld, discoverIdOld, welfareIdOld,
            mineIdOld, praiseIdOld, weather1Id, weather2Id};

    /**
     * Sent with each file name in the download-URL request.
     */
    private String bucketName = "nsp-fairy-pub-drcn";

    private Context mContext;
    private OnDialogClickListener mListener;
    private View mRootView;
    /**
     * When true, the image name is taken from guildIdsOld instead of guildIds.
     */
    private boolean isOld = false;

    /**
     * Index into the arrays. It defaults to 0 without arguments; any value outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException in onCreateView.
     */
    private int type = 0;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; values arrive
     * only through the newInstance arguments.
     */
    public GuideDialogFragment() {
    }

    public static GuideDialogFragment newInstance(int type, boolean isOld) {
        GuideDialogFragment fragment = new GuideDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isOld", isOld);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            isOld = getArguments().getBoolean("isOld");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_suyan_select_dialog, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = mRootView.findViewById(R.id.guide_img);
        // The URL request is asynchronous, so the view is returned right away and the image
        // appears later, when the URL arrives.
        setImgByUrlId(isOld ? guildIdsOld[type] : guildIds[type], bucketName, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the tap goes to the listener and the dialog stays open
                // until something dismisses it; without one, the tap dismisses it.
                if (mListener != null) {
                    mListener.onDialogClickListener("");
                } else {
                    dismiss();
                }
            }
        });

        return mRootView;
    }


    private void setImgByUrlId(String id, String bucketName, ImageView imageView) {
        CloudDataManager.getInstance().getNspFileDownloadUrl(id, bucketName, new BaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object objectData) {
                // Any non-zero error code is ignored, leaving the ImageView as the layout set it.
                if (errorCode == 0) {
                    // The load is posted to the main thread because Glide must be started from
                    // there and the callback gives no thread guarantee.
                    CommonUtil.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // By the time the post runs, the fragment may have been detached
                            // (getActivity returns null) or its activity destroyed; both cases
                            // skip the load.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }

                            LogUtil.e(TAG, new Object[] {"引导图  " + objectData.toString()});
                            if (!activity.isDestroyed()) {
                                GlideUtil.loadImage2(mContext, objectData.toString(), imageView);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Uses CommonUtil's height and width pixel values so the transparent window spans the
        // whole screen.
        lp.height = CommonUtil.getHeightPixels();
        lp.width = CommonUtil.getWidthPixels();
        window.setAttributes(lp);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss runs for every dismissal, including the one after the image tap and the one
        // from the back key, so the listener hears about each.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDialogDismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Glide call made later in the download callback.
        mContext = context;
    }
}
