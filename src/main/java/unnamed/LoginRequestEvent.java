package unnamed;

/**
 * 请求登录事件
 */
public class LoginRequestEvent {
}
