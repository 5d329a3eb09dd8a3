package com.huawei.hvi.foundation.concurrent;

import androidx.annotation.MainThread;

/**
 * 封装内部AsyncTask的基类，方便子类定制化开发
 *
 * @param <Params> 任务所需的数据类型
 * @param <Progress> 内部自定义任务进度信息所需的数据类型
 * @param <Result> 任务执行结果的数据类型
 */
abstract class AutoAsyncTaskBase<Params, Progress, Result> {
    /**
     * 内部封装的AsyncTask对象
     */
    protected InnerWorkAsyncTask<Params, Progress, Result> innerTask;

    /**
     * Subclasses must set innerTask; until they do, every call here does nothing and returns this
     * or false.
     */
    public AutoAsyncTaskBase() {
    }

    /**
     * 限定在主线程的提交任务的函数，优先级为5
     *
     * @param params 需要由{@code onExecute}处理的参数
     * @return 当前AutoAsyncTask实例，可直接调用自身函数，如{@code publishCallbackResult}等
     */
    @MainThread
    public final AutoAsyncTaskBase<Params, Progress, Result> submit(Params... params) {
        // If innerTask is missing the submit is silently skipped; check innerTask if onExecute
        // never runs.
        if (innerTask != null) {
            innerTask.submit(params);
        }
        return this;
    }

    /**
     * 限定在主线程的提交任务的函数，优先级为5
     *
     * @param executorGroup 线程池的分组
     * @param params 需要由{@code onExecute}处理的参数
     * @return 当前AsyncTask实例，可直接调用自身函数，如{@code publishCallbackResult}等
     */
    @MainThread
    public final AutoAsyncTaskBase<Params, Progress, Result> submitWithGroup(String executorGroup, Params... params) {
        if (innerTask != null) {
            innerTask.submitWithGroup(executorGroup, params);
        }
        return this;
    }

    /**
     * 限定在主线程的提交任务的函数，优先级为10
     *
     * @param params 需要由{@code onExecute}处理的参数
     * @return 当前AutoAsyncTask实例，可直接调用自身函数，如{@code publishCallbackResult}等
     */
    @MainThread
    public final AutoAsyncTaskBase<Params, Progress, Result> emergencySubmit(Params... params) {
        if (innerTask != null) {
            innerTask.emergencySubmit(params);
        }
        return this;
    }

    /**
     * 限定在主线程的提交任务的函数，优先级为1
     *
     * @param params 需要由{@code onExecute}处理的参数
     * @return 当前AutoAsyncTask实例，可直接调用自身函数，如{@code publishCallbackResult}等
     */
    @MainThread
    public final AutoAsyncTaskBase<Params, Progress, Result> backgroundSubmit(Params... params) {
        if (innerTask != null) {
            innerTask.backgroundSubmit(params);
        }
        return this;
    }

    /**
     * 具体AutoAsync的任务业务实现
     *
     * @param params 需要由自定义执行的参数
     * @return 自定义执行任务的结果，作为更新进度及获取结果方法的入参
     */
    public abstract Result onExecute(Params... params);

    /**
     * 在onExecute()函数执行前运行在主线程
     * 如需做onExecute()的执行前准备工作，可重写此方法
     */
    @MainThread
    public void onPreExecute() {
    }

    /**
     * 在onExecute()函数执行后运行在主线程
     * 如需刷新onExecute()的执行结果到UI上，可重写此方法
     *
     * @param result onExecute()执行结果
     */
    @MainThread
    public void onPostExecute(Result result) {
    }

    /**
     * 在onExecute()执行过程中运行在主线程
     * 在所创建的AsyncTask中内部调用{@code publishProgress(Progress... progress)}方法上报进度，以便更新UI
     *
     * @param progresses progress类型
     */
    @MainThread
    public void onProgressUpdate(Progress... progresses) {
    }

    /**
     * 用于自定义线程，获取{@code onExecute}执行结果
     *
     * @param result 执行结果
     */
    @MainThread
    public void onCallbackResult(Result result) {
    }

    /**
     * 用于自定义线程，通知{@code onExecute}执行结果到主线程
     *
     * @param publishResult 执行结果
     */
    public final void publishCallbackResult(Result publishResult) {
        if (innerTask != null) {
            innerTask.publishCallbackResult(publishResult);
        }
    }

    /**
     * 用于自定义线程，通知onExecute执行进度到主线程
     *
     * @param progress 自定义任务进度信息
     */
    public final void publishProgress(Progress... progress) {
        // Goes through publishProgressInner because AsyncTask.publishProgress is protected and
        // cannot be called from here.
        if (innerTask != null) {
            innerTask.publishProgressInner(progress);
        }
    }

    /**
     * 取消执行AsyncTask
     *
     * @param mayInterruptIfRunning 是否中断正在执行的任务
     * @return 是否取消成功
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (innerTask != null) {
            // With no inner task this gives false, as if cancel had failed.
            return innerTask.cancel(mayInterruptIfRunning);
        }
        return false;
    }

    /**
     * 检查AsyncTask的Task是否被取消
     *
     * @return boolean类型，是否被取消
     */
    public final boolean isCancelled() {
        if (innerTask != null) {
            return innerTask.isCancelled();
        }
        return false;
    }
}
