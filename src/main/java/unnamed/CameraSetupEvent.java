package unnamed;

/**
 * 相机已就绪事件
 */
public class CameraSetupEvent {
}
