/*
 * Wires up a consent view. The constructor finds the statement text and the two buttons inside the
 * given root, registers itself as their click listener and builds the statement at once. The
 * statement is a format string filled with the internet text and the two link titles, whose spans
 * open the agreement and privacy activities. Button clicks go to a PuppetClick that is set later.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.huawei.commonlib.protocol.PrivacyStatementActivity;
import com.huawei.commonlib.protocol.UserProtocolActivity;
import com.huawei.mirror.app.R;
import com.huawei.mirror.main.PuppetClick;
import com.huawei.mirror.util.ClickableSpanUtil;

import java.util.Locale;

/**
 * Binds the consent views inside a given view (the consent page, the full-service dialog): the statement with its
 * user agreement and privacy statement links, and the confirm and cancel buttons, which go to the PuppetClick.
 */
public class ProtocolViewHelper implements View.OnClickListener {
    private final Activity activity;

    private final TextView contentView;

    /**
     * Null until setPuppetClick or bindPuppetClick runs; the two calls do the same thing.
     */
    private PuppetClick puppetClick;

    public ProtocolViewHelper(Activity activity, View root) {
        this.activity = activity;
        contentView = root.findViewById(R.id.tv_declare_content);
        ViewUtils.setClickListener(root.findViewById(R.id.btn_declare_confirm), this);
        ViewUtils.setClickListener(root.findViewById(R.id.btn_declare_cancel), this);
        // refresh reads activity and contentView, so this call must stay after both are assigned.
        refresh();
    }

    public void setPuppetClick(PuppetClick click) {
        puppetClick = click;
    }

    public void bindPuppetClick(PuppetClick click) {
        setPuppetClick(click);
    }

    /**
     * Sets the statement text again, with its two links.
     */
    public void refresh() {
        // The link titles are read once and passed both into the formatted text and to the span
        // helper, so both uses see the same strings.
        String userProtocol = activity.getString(R.string.mirror_user_protocol);
        String privacyStatement = activity.getString(R.string.mirror_privacy_statement);
        String text = String.format(Locale.ENGLISH, activity.getString(R.string.hw_service_statement),
                activity.getString(R.string.internet), userProtocol, privacyStatement);
        SpannableString spannable = new SpannableString(text);
        ClickableSpanUtil.setTextStringSpan(spannable, userProtocol,
                view -> ActivityUtils.safeStartActivity(activity, new Intent(activity, UserProtocolActivity.class)));
        ClickableSpanUtil.setTextStringSpan(spannable, privacyStatement,
                view -> ActivityUtils.safeStartActivity(activity, new Intent(activity, PrivacyStatementActivity.class)));
        // Without LinkMovementMethod the clickable spans get no taps; the transparent highlight
        // hides the tap colour.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannable);
        contentView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a PuppetClick is set are dropped.
        if (puppetClick == null) {
            return;
        }
        if (view.getId() == R.id.btn_declare_confirm) {
            puppetClick.confirm();
        } else if (view.getId() == R.id.btn_declare_cancel) {
            puppetClick.cancel();
        }
    }
}
