package com.huawei.phoneservice.faq;

import android.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.widget.ActionBarExCompat;
import com.huawei.phoneservice.faq.ui.AbstractBaseActivity;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;

/**
 * Base Activity for FAQ screens that supplies padding resources, sets up the action bar and keeps
 * its title in step with setTitle. onCreate enables the home-as-up button, wires it to
 * onBackPressed, and styles the platform title view found by name. getKnowledgeChannel reads the
 * channel from the SDK configuration with a fixed fallback.
 */
public abstract class FaqBaseActivity extends AbstractBaseActivity {
    @Override
    public int getContentPaddingRes() {
        return com.huawei.uikit.hwresources.R.dimen.padding_m;
    }

    @Override
    public int getMaxStartPaddingRes() {
        return com.huawei.uikit.hwresources.R.dimen.emui_dimens_max_start;
    }

    /**
     * findActionBarTitle
     *
     * @return 标题
     */
    public TextView findActionBarTitle() {
        // The platform's action_bar_title id is resolved by name at runtime; the result can be
        // null, which onCreate checks before styling.
        int id = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        return getWindow().findViewById(id);
    }

    public String getKnowledgeChannel() {
        String knowledgeChannel = SdkFaqManager.getSdk().getSdk("knowledgeChannel");
        // A null or empty SDK value falls back to the constant below.
        if (!TextUtils.isEmpty(knowledgeChannel)) {
            return knowledgeChannel;
        }
        return "10003";
    }

    @Override
    public void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Any exception from the action bar helpers is logged and swallowed so the activity
            // still finishes creating.
            try {
                ActionBarExCompat.setDisplayHomeAsUpEnabled(actionBar, true, new View.OnClickListener() {
                    @Override
                    @HAInstrumented
                    public void onClick(View paramView) {
                        onBackPressed(paramView);
                        // Analytics records the click after the back handling has run.
                        ViewClickInstrumentation.clickOnView(paramView);
                    }
                });
                ActionBarExCompat.setHomeButtonEnabled(actionBar, true);
                TextView textView = findActionBarTitle();
                if (textView != null) {
                    ActionBarExCompat.initTitleStyle(actionBar, textView);
                }
            } catch (Exception e) {
                FaqLogger.e("FaqBaseActivity", e.getMessage());
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // super always sets the window title; the action bar title is only updated when the
        // inherited actionBarTitleEnabled flag is true.
        if (!actionBarTitleEnabled) {
            return;
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            ActionBarExCompat.setTitle(actionBar, title);
        }
    }
}
