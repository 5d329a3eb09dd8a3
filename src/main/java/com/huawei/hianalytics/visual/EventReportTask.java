/*
 * Enriches one event's JSON and hands it to the outer agent when the task runs. run adds network,
 * product, session and deep-link fields, merges the outer global properties, then, when visual
 * config is enabled, lets matched click or screen configs rename the event, set a collect flag and
 * add properties. An event flagged as not collected stops there; otherwise excluded properties are
 * stripped, $view_content is rewritten by the desensitize rules, and the JSON is sent on channel
 * 0, channel 1 or both. State is read from the outer agent and from the deep-link, session and
 * visual-config singletons.
 */
package com.huawei.hianalytics.visual;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hianalytics.core.log.HiLog;
import com.huawei.hianalytics.visual.view.model.config.VisualConfig;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an event reporting task that can be run asynchronously.
 *
 * <p>This class encapsulates the logic for generating an event report based on the provided JSON data, view information, and event name.
 * It also handles event filtering and desensitization based on predefined rules.
 *
 */
public class EventReportTask implements Runnable {
    /**
     * run adds and removes keys on this object directly and then passes this same object to the
     * agent.
     */
    public final JSONObject eventJson;
    /**
     * May be null; then deep-link initialisation, click-config matching and view attributes are
     * all skipped.
     */
    public final ViewInfo viewInfo;
    public final String eventName;
    /**
     * Supplies the context, global props, config, agent, exclusion and desensitize maps and the
     * two report flags read during run.
     */
    public final HiAgentImpl outer;

    /**
     * Constructs a new EventReportTask instance.
     *
     * @param outer     The outer HiAgentImpl instance this task is associated with.
     * @param eventJson The JSON data containing the event details.
     * @param viewInfo  Information about the view that triggered the event (can be null).
     * @param eventName The name of the event.
     */
    public EventReportTask(HiAgentImpl outer, JSONObject eventJson, ViewInfo viewInfo, String eventName) {
        this.outer = outer;
        this.eventJson = eventJson;
        this.viewInfo = viewInfo;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // A null event produces no report at all.
        if (eventJson == null) {
            return;
        }

        // A JSONException stops the remaining puts in this block only; merging, filtering and
        // reporting still go ahead.
        try {
            eventJson.put("$net_type", NetworkUtils.getNetType(outer.context));
            eventJson.put("$product_form", "APP");
            DeepLinkManager deepLinker = DeepLinkManager.Holder.INSTANCE;
            // The deep link is initialised lazily, only while no invoker is known yet and only
            // when the view's context is itself an Activity.
            if (viewInfo != null && TextUtils.isEmpty(deepLinker.info.invoker)) {
                View view = viewInfo.viewRef.get();
                if (view != null) {
                    Context context = view.getContext();
                    if (context instanceof Activity) {
                        deepLinker.init((Activity) context);
                    }
                }
            }

            // Session and deep-link values are read when the task runs, not when it was created.
            SessionManager session = SessionManager.INSTANCE;
            eventJson.put("$sessionid", session.info.id);
            eventJson.put("$sessiontime", session.info.time);
            eventJson.put("$invoker", deepLinker.info.invoker);
            eventJson.put("$source_id", deepLinker.info.sourceId);
            eventJson.put("$channel_params", deepLinker.info.channelParams.toString());
        } catch (JSONException e) {
            HiLog.w("HAAgentImpl", "onEvent put net type JSONException");
        }


        //Global property merge
        if (outer.globalProps != null) {
            // Runs after the built-in $ fields are set and before visual config, so a matched
            // config below can still overwrite $event_name.
            EventUtils.mergeProps(outer.globalProps, eventJson);
        }
        //Merge the click/page_view attribute
        if (outer.config.isVisualConfigEnabled()) {
            VisualConfigManager configManager = VisualConfigManager.Holder.INSTANCE;
            // Click configs need both a viewInfo and the exact name $ViewClick; the page branch
            // below needs only the event name.
            if (viewInfo != null && TextUtils.equals(eventName, "$ViewClick")) {
                try {
                    String pageName = eventJson.optString("$page_name");
                    // Without a page name no visual config is applied to the event.
                    if (!TextUtils.isEmpty(pageName)) {
                        Reference<View> viewRef = viewInfo.viewRef;
                        Activity activity;
                        if (viewRef != null && viewRef.get() != null) {
                            activity = ActivityUtils.getActivity(viewRef.get().getContext(), viewRef.get());
                        } else {
                            activity = null;
                        }
                        // Fall back to the top activity when the view is not attached to one
                        if (activity == null) {
                            PageTracker.getInstance();
                            activity = ActivityStack.INSTANCE.getTopActivity();
                        }
                        // A null activity counts as not excluded, so configs are still applied
                        // when no activity can be found.
                        if (activity == null || !AutoCollectManager.getInstance().isClassExcluded(activity.getClass())) {
                            List<VisualConfig> configs = configManager.configs;
                            if (configs != null && !configs.isEmpty()) {
                                // Matching uses page name, view path, position, view type name and
                                // the view's text, which is empty when the view is gone.
                                List<VisualConfig> matched = configManager.matchClickConfigs(configs, pageName,
                                        viewInfo.path, viewInfo.position, ViewUtils.getTypeName(viewInfo.viewType),
                                        viewRef != null && viewRef.get() != null ? ViewUtils.getViewContent(viewRef.get()) : "");
                                if (matched.isEmpty()) {
                                    HiLog.i("RemoteConfigManager", "do not have any click event config");
                                } else {
                                    // Every matched config writes the same two keys, so the last
                                    // match decides the event name and flag; for example, if
                                    // config A collects and a later config B does not,
                                    // $disable_collect ends true and the event is dropped.
                                    for (VisualConfig config : matched) {
                                        VisualConfig.VisualEvent event = config.event;
                                        eventJson.put("$event_name", event.eventName);
                                        eventJson.put("$disable_collect", !event.isCollect);
                                        List<VisualConfig.VisualProperty> property = config.property;
                                        if (property != null && !property.isEmpty()) {
                                            // Properties are added for each matched config that
                                            // has any, not just the last one.
                                            configManager.addVisualProperties(event, property, eventJson, viewInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception leaves eventJson with whatever was written before it, and
                    // reporting still continues.
                    HiLog.w("RemoteConfigManager", "fail to merge visual click config");
                }
            } else if (TextUtils.equals(eventName, "$AppViewScreen") || TextUtils.equals(eventName, "$AppViewExit")) {
                try {
                    String pageName = eventJson.optString("$page_name");
                    if (!TextUtils.isEmpty(pageName)) {
                        PageTracker.getInstance();
                        Activity activity = ActivityStack.INSTANCE.getTopActivity();
                        if (activity == null || !AutoCollectManager.getInstance().isClassExcluded(activity.getClass())) {
                            List<VisualConfig> configs = configManager.configs;
                            if (configs != null && !configs.isEmpty()) {
                                List<VisualConfig> matched = new ArrayList<>();
                                for (VisualConfig config : configs) {
                                    VisualConfig.VisualEvent event = config.event;
                                    // Only SCREEN_VIEW configs take part, and they apply to both
                                    // screen and exit events; page matches add no properties.
                                    if (TextUtils.equals(event.eventType, "SCREEN_VIEW") && EventUtils.matchPageName(event.pageName, pageName)) {
                                        matched.add(config);
                                    }
                                }
                                if (matched.isEmpty()) {
                                    HiLog.i("RemoteConfigManager", "do not have any page event config");
                                } else {
                                    for (VisualConfig config : matched) {
                                        VisualConfig.VisualEvent event = config.event;
                                        eventJson.put("$event_name", event.eventName);
                                        eventJson.put("$disable_collect", !event.isCollect);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    HiLog.w("RemoteConfigManager", "fail to merge visual page config, ex: " + e.getMessage());
                }
            }
        }
        //Click event reporting policy
        if (eventJson.optBoolean("$disable_collect")) {
            return;
        }
        // With no agent the event is dropped after all the enrichment above.
        if (outer.agent == null) {
            HiLog.w("HAAgentImpl", "onEvent, HiAnalyticsAgentImpl auto instance is null");
            return;
        }
        // The flag is only an internal signal and is removed before the event leaves.
        eventJson.remove("$disable_collect");
        //Add view attributes
        if (viewInfo != null && viewInfo.viewRef != null) {
            // Comes after the collect check, so dropped events skip view attribute extraction.
            EventUtils.addViewProps(eventJson, viewInfo.viewRef.get());
        }
        //Attribute filtering processing: an empty page set removes the property everywhere
        if (outer.excludedProperties.size() > 0) {
            // For example, an entry "$view_content" to {"Home"} removes that key only when
            // $page_name is "Home"; an entry mapped to null or an empty set removes the key from
            // every event.
            for (Map.Entry<String, Set<String>> entry : outer.excludedProperties.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    // The page name is re-read for each entry, so if "$page_name" itself is
                    // removed by an earlier entry, later page-scoped entries see an empty name and
                    // no longer match.
                    String pageName = eventJson.optString("$page_name");
                    if (entry.getValue().contains(pageName)) {
                        eventJson.remove(entry.getKey());
                    }
                } else {
                    eventJson.remove(entry.getKey());
                }
            }
        }

        //Content desensitization (replacement) processing
        if (!outer.desensitizeRules.isEmpty()) {
            // Only $view_content is rewritten; other properties are left as they are.
            String content = eventJson.optString("$view_content", "");
            if (!TextUtils.isEmpty(content)) {
                for (Map.Entry<String, String> entry : outer.desensitizeRules.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                        // Keys are regular expressions and values replacements for
                        // String.replaceAll, applied in map order, each on the previous result; a
                        // rule "\\d" to "*" turns "abc123" into "abc***".
                        content = content.replaceAll(entry.getKey(), entry.getValue());
                    }
                }
                try {
                    eventJson.put("$view_content", content);
                } catch (JSONException e) {
                    HiLog.e("HAAgentImpl", "desensitize content error: " + e.getMessage());
                }
            }
        }

        //Reporting strategy control
        HiLog.d("HAAgentImpl", "eventId: " + eventName);
        // With both flags set the same JSON object is sent twice, first on channel 0 and then on
        // 1; with neither set nothing is reported.
        if (outer.enableLocalReport) {
            outer.agent.onEvent(0, eventName, eventJson);
        }
        if (outer.enableRemoteReport) {
            outer.agent.onEvent(1, eventName, eventJson);
        }
    }
}
