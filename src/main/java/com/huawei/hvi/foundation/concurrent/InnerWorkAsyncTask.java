package com.huawei.hvi.foundation.concurrent;

/**
 * 封装AsyncTask实现类，将任务各阶段转交给代理处理
 *
 * @param <Params> 任务所需的数据类型
 * @param <Progress> 内部自定义任务进度信息所需的数据类型
 * @param <Result> 任务执行结果的数据类型
 */
final class InnerWorkAsyncTask<Params, Progress, Result> extends AsyncTaskBase<Params, Progress, Result> {
    /**
     * Every lifecycle step is forwarded here; the proxy decides whether the real task still
     * exists.
     */
    private final AsyncTaskProxy<Params, Progress, Result> taskProxy;

    public InnerWorkAsyncTask(AsyncTaskProxy<Params, Progress, Result> taskProxy) {
        super();
        this.taskProxy = taskProxy;
    }

    @Override
    public Result onExecute(Params... params) {
        return taskProxy.onExecute(params);
    }

    @Override
    public void onPreExecute() {
        taskProxy.onPreExecute();
    }

    @Override
    public void onPostExecute(Result result) {
        taskProxy.onPostExecute(result);
    }

    @Override
    public void onProgressUpdate(Progress... progresses) {
        taskProxy.onProgressUpdate(progresses);
    }

    @Override
    public void onCallbackResult(Result result) {
        taskProxy.onCallbackResult(result);
    }

    /**
     * 内部调用
     *
     * @param progress 自定义任务进度信息
     */
    public void publishProgressInner(Progress... progress) {
        // Gives package code access to the protected publishProgress.
        publishProgress(progress);
    }

    /**
     * 用于化简 {@link InnerWorkAsyncTask} 的任务业务代理
     *
     * @param <Params> 任务所需的数据类型
     * @param <Progress> 内部自定义任务进度信息所需的数据类型
     * @param <Result> 任务执行结果的数据类型
     */
    public interface AsyncTaskProxy<Params, Progress, Result> {
        /**
         * 具体任务业务实现
         *
         * @param params 需要由自定义执行的参数
         * @return 自定义执行任务的结果，作为更新进度及获取结果方法的入参
         */
        Result onExecute(Params... params);

        /**
         * 在 {@link android.os.AsyncTask#onPreExecute()} 中调用，执行前的准备工作
         */
        void onPreExecute();

        /**
         * 在 {@link android.os.AsyncTask#onPostExecute(Object)} 中调用，刷新执行结果
         *
         * @param result 异步任务执行后的结果
         */
        void onPostExecute(Result result);

        /**
         * 在 {@link AsyncTaskProxy#onExecute} 执行过程中，异步更新进度
         *
         * @param progresses progress 类型
         */
        void onProgressUpdate(Progress... progresses);

        /**
         * 用于自定义线程，获取 {@link AsyncTaskProxy#onExecute} 执行结果
         *
         * @param result 执行结果
         */
        void onCallbackResult(Result result);
    }
}
