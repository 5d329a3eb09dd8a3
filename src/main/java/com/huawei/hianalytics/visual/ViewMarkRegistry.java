/*
 * Implements the auto-collect callback with almost every method left as a no-op or a fixed answer,
 * so only view-mark bookkeeping does real work. addViewMark and removeViewMark resolve a view's
 * activity and keep one list of marks per activity in the shared ViewMarkStore, keyed by the
 * activity's hashCode. Both lock the store object while they read or change those lists. Fixed
 * answers report the callback as disabled and inactive but auto-collecting, and let every class
 * and event type through.
 */
package com.huawei.hianalytics.visual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.huawei.hianalytics.visual.autocollect.EventType;
import com.huawei.hianalytics.visual.autocollect.exposure.ViewMark;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ViewMarkRegistry implements AutoCollectCallback {
    @Override
    public void setIncludedClasses(List<Class<?>> includedClazz) {

    }

    @Override
    public void setExcludedClasses(List<Class<?>> excludedClazz) {

    }

    @Override
    public void setClasses(List<Class<?>> includedClasses) {

    }

    @Override
    public void setEventTypes(List<EventType> traceEventType) {

    }

    @Override
    public void setPageNames(List<String> pageName) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    /**
     * The setters above store nothing, so this and isActive stay false whatever is passed to
     * setEnabled.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isAutoCollect() {
        return true;
    }

    @Override
    public List<Class<?>> getClasses() {
        // Returns a fresh empty list on each call, so changes a caller makes to it have no effect
        // here.
        return new ArrayList<>();
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * The event callbacks here and below record nothing and return at once.
     */
    @Override
    public void onViewEvent(View view, String viewName) {

    }

    @Override
    public void onViewNamed(View view, String viewName) {

    }

    @Override
    public void onEventName(String name) {

    }

    @Override
    public void onJsonEvent(String name, JSONObject customParams) {

    }

    @Override
    public void onViewActivity(View view, Activity activity) {

    }

    @Override
    public void onClassEvent(Class<?> clazz) {

    }

    @Override
    public void onClassStarted(Class<?> clazz) {

    }

    @Override
    public void onClassStopped(Class<?> clazz) {

    }

    @Override
    public void onClassResumed(Class<?> clazz) {

    }

    @Override
    public void onObjectEvent(Object object, String methodName) {

    }

    @Override
    public void onDialogEvent(Dialog dialog, String methodName) {

    }

    @Override
    public void onViewJson(View view, JSONObject json) {

    }

    @Override
    public void onJson(JSONObject json) {

    }

    @Override
    public void onListEvent(String methodName, List<String> list) {

    }

    @Override
    public void onPairEvent(String name, String location) {

    }

    @Override
    public void onStringEvent(String name) {

    }

    @Override
    public void removeViewMark(View view) {
        // A null view has no mark to remove and is ignored.
        if (view == null) {
            return;
        }
        // Marks are grouped by activity, so a view whose activity cannot be resolved cannot be
        // looked up and is ignored.
        Activity activity = ActivityUtils.getActivity(view.getContext(), view);
        if (activity == null) {
            return;
        }

        ViewMarkStore marks = ViewMarkStore.INSTANCE;
        // Both add and remove lock this shared store object, so their list updates never
        // interleave.
        synchronized (marks) {
            // The list is found by hash, so removal only works when the view resolves to the same
            // activity instance it had when added.
            int activityId = activity.hashCode();
            List<ViewMark> actMarks = marks.viewMarks.get(activityId);
            // A list emptied by removals stays in the map.
            if (actMarks != null) {
                // Views are compared by identity, and only the first matching mark is removed; the
                // break also avoids continuing a for-each loop over a list that was just changed,
                // which would throw ConcurrentModificationException.
                for (ViewMark viewMark : actMarks) {
                    if (viewMark != null && view == viewMark.getView()) {
                        actMarks.remove(viewMark);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void addViewMark(ViewMark viewMark) {
        // A null mark, or one whose view is null, is ignored.
        if (viewMark == null) {
            return;
        }
        View view = viewMark.getView();
        if (view == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivity(view.getContext(), view);
        if (activity == null) {
            return;
        }

        ViewMarkStore marks = ViewMarkStore.INSTANCE;
        synchronized (marks) {
            int activityId = activity.hashCode();

            List<ViewMark> actMarks = marks.viewMarks.get(activityId);
            // The list for an activity is created on its first mark.
            if (actMarks == null) {
                actMarks = new ArrayList<>();
                marks.viewMarks.put(activityId, actMarks);
            }
            // There is no duplicate check, so a mark added twice needs two removals.
            actMarks.add(viewMark);
        }
    }

    /**
     * The filter answers below exclude no name, allow, track and never exclude any class, and
     * report every event type as enabled.
     */
    @Override
    public boolean isNameExcluded(String name) {
        return false;
    }

    @Override
    public boolean isClassAllowed(Class<?> clazz) {
        return true;
    }

    @Override
    public boolean isClassExcluded(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean isClassTracked(Class<?> clazz) {
        return true;
    }

    @Override
    public boolean isEventEnabled(EventType eventType) {
        return true;
    }

    @Override
    public void onJsonEventWithView(String name, JSONObject properties, ViewInfo viewInfo) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onClassRegistered(Class<?> clazz) {

    }

    @Override
    public void onClassExcluded(Class<?> clazz) {

    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFlush() {

    }

    @Override
    public void addEventTypes(List<EventType> traceEventType) {

    }

    @Override
    public void addClasses(List<Class<?>> traceClasses) {

    }

    @Override
    public void removeClasses(List<Class<?>> traceClasses) {

    }
}
