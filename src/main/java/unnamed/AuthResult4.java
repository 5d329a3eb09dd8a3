/*
 * Result implementation that only carries the ResultStatus given at construction and returns it
 * from getStatus.
 */
package unnamed;

import com.huawei.hwidauth.api.Result;

/**
 * 鉴权结果
 */
public class AuthResult4 implements Result {

    /**
     * 状态信息
     */
    public ResultStatus status;

    /**
     * 构造方法
     * @param status 状态信息
     */
    public AuthResult4(ResultStatus status) {
        this.status = status;
    }

    @Override
    public ResultStatus getStatus() {
        return status;
    }
}
