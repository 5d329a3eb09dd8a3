/*
 * Lets a caller decide for each failed response whether to retry it. The process method returns a
 * Mode: retry the same URL at once, or stop and wait until TinyRequest.postAction posts a matching
 * action. A null Mode means no retry.
 */
package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;

import com.huawei.hvi.foundation.utils.StringUtils;

/**
 * <p>
 * 失败重试拦截器
 * <p>
 *
 * @param <T> 响应报文矫正对象类型
 */
@Keep
public interface Interceptor<T> {

    /**
     * 处理一次重试
     *
     * @return 重试的行为类型，null表示不重试
     */
    Mode process(T response);

    /**
     * 失败重试的行为类型
     */
    @Keep
    final class Mode {
        public static final int RETRY_NOW = 1;

        public static final int WAIT_FOR_ACTION = 2;

        private final int type;

        private final String action;

        /**
         * The constructor is private, so every Mode comes from retryNow or waitFor. A RETRY_NOW
         * mode always has a null action.
         */
        private Mode(int type, String action) {
            this.type = type;
            this.action = action;
        }

        /**
         * 马上进行一次对同一个url的重试
         */
        public static Mode retryNow() {
            return new Mode(RETRY_NOW, null);
        }

        /**
         * 将主动终止请求，后面可以通过{@link TinyRequest#postAction}触发一次对同一个url的重试
         */
        public static Mode waitFor(String action) {
            // An empty action gives a null Mode, which callers read as "do not retry" instead of a
            // wait that nothing could end.
            if (StringUtils.isEmpty(action)) {
                return null;
            }
            return new Mode(WAIT_FOR_ACTION, action);
        }

        public String getAction() {
            return action;
        }

        public int getType() {
            return type;
        }
    }
}
