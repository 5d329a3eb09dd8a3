package unnamed;

/**
 * 启动重试后页面恢复的事件
 */
public class ActivityResumeEvent {
}
