package unnamed;

import com.huawei.hwidauth.api.Result;

/**
 * 鉴权结果
 *
 */

public class AuthResult implements Result {

    /**
     * 结果状态
     */
    public ResultStatus status;

    /**
     * 构造函数
     *
     * @param status 结果状态
     */
    public AuthResult(ResultStatus status) {
        this.status = status;
    }

    /**
     * 获取鉴权结果状态
     *
     * @return 结果状态
     */
    @Override
    public ResultStatus getStatus() {
        return status;
    }
}
