package unnamed;

/**
 * 皮肤分析开始事件
 */
public class AnalysisStartEvent {
}
