package com.huawei.hvi.ability.util.concurrent;

/**
 * The real AsyncTask behind AutoAsyncTaskBase; every hook goes to a proxy that decides whether the
 * outer task is still reachable.
 */
final class InnerWorkAsyncTask<Params, Progress, Result>
        extends AsyncTaskBase<Params, Progress, Result> {

    private final AsyncTaskProxy<Params, Progress, Result> taskProxy;

    InnerWorkAsyncTask(AsyncTaskProxy<Params, Progress, Result> taskProxy) {
        this.taskProxy = taskProxy;
    }

    /**
     * Exposes the protected publishProgress to same-package wrappers.
     */
    void publishProgressInner(Progress... params) {
        publishProgress(params);
    }

    /**
     * Result that = target object, perform and return the callback results
     *
     * @param params entry
     * @return result
     */
    @Override
    public Result onExecute(Params... params) {
        return taskProxy.onExecute(params);
    }

    /**
     * target object, notify update
     *
     * @param values params
     */
    @Override
    protected void onProgressUpdate(Progress... values) {
        taskProxy.onProgressUpdate(values);
    }

    /**
     * target object, notify update
     *
     * @param result result
     */
    @Override
    public void onCallbackResult(Result result) {
        taskProxy.onCallbackResult(result);
    }

    /**
     * Processing begins
     */
    @Override
    protected void onPreExecute() {
        taskProxy.onPreExecute();
    }

    /**
     * The task is entering a successful completion result
     *
     * @param result result
     */
    @Override
    protected void onPostExecute(Result result) {
        taskProxy.onPostExecute(result);
    }

    /**
     * Each implementation resolves the outer task itself and may skip a call when it is gone,
     * returning null from onExecute.
     */
    interface AsyncTaskProxy<Params, Progress, Result> {

        /**
         * Result that = target object, perform and return the callback results
         *
         * @param params entry
         * @return result
         */
        Result onExecute(Params... params);

        /**
         * target object, notify update
         *
         * @param values params
         */
        void onProgressUpdate(Progress... values);

        /**
         * target object, notify update
         *
         * @param result result
         */
        void onCallbackResult(Result result);

        /**
         * Processing begins
         */
        void onPreExecute();

        /**
         * The task is entering a successful completion result
         *
         * @param result result
         */
        void onPostExecute(Result result);
    }
}
