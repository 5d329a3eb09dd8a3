// Stand-in for the HiAnalytics SDK's auto-collect callback contract.
package com.huawei.hianalytics.visual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.huawei.hianalytics.visual.autocollect.EventType;
import com.huawei.hianalytics.visual.autocollect.exposure.ViewMark;

import java.util.List;

import org.json.JSONObject;

public interface AutoCollectCallback {
    void setIncludedClasses(List<Class<?>> includedClazz);

    void setExcludedClasses(List<Class<?>> excludedClazz);

    void setClasses(List<Class<?>> includedClasses);

    void setEventTypes(List<EventType> traceEventType);

    void setPageNames(List<String> pageName);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    boolean isActive();

    boolean isAutoCollect();

    List<Class<?>> getClasses();

    String getKey();

    Context getContext();

    void onViewEvent(View view, String viewName);

    void onViewNamed(View view, String viewName);

    void onEventName(String name);

    void onJsonEvent(String name, JSONObject customParams);

    void onViewActivity(View view, Activity activity);

    void onClassEvent(Class<?> clazz);

    void onClassStarted(Class<?> clazz);

    void onClassStopped(Class<?> clazz);

    void onClassResumed(Class<?> clazz);

    void onObjectEvent(Object object, String methodName);

    void onDialogEvent(Dialog dialog, String methodName);

    void onViewJson(View view, JSONObject json);

    void onJson(JSONObject json);

    void onListEvent(String methodName, List<String> list);

    void onPairEvent(String name, String location);

    void onStringEvent(String name);

    void removeViewMark(View view);

    void addViewMark(ViewMark viewMark);

    boolean isNameExcluded(String name);

    boolean isClassAllowed(Class<?> clazz);

    boolean isClassExcluded(Class<?> clazz);

    boolean isClassTracked(Class<?> clazz);

    boolean isEventEnabled(EventType eventType);

    void onJsonEventWithView(String name, JSONObject properties, ViewInfo viewInfo);

    void onReset();

    void onClassRegistered(Class<?> clazz);

    void onClassExcluded(Class<?> clazz);

    void onViewAttached(View view);

    void onPause();

    void onFlush();

    void addEventTypes(List<EventType> traceEventType);

    void addClasses(List<Class<?>> traceClasses);

    void removeClasses(List<Class<?>> traceClasses);
}
