// Stand-in for the JD face SDK's per-face result: the face box, head pose, scale ratio and landmark points.
package unnamed;

public class FaceInfo {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float poseX;
    public float poseY;
    public float poseZ;
    public float ratio;
    public float[] landmarks;
}
