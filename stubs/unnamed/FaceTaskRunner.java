// Stand-in for the JD face SDK's detection worker: runs face detection on camera frames on one background thread,
// dropping frames that arrive while one is being detected, and hands each result to the callback.
package unnamed;

import com.jd.aibdp.jface.JFace;
import com.jd.aibdp.jface.bean.FaceResult;
import com.jd.aibdp.jface.callback.FaceResultCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FaceTaskRunner {
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
        new ArrayBlockingQueue<>(1), new ThreadPoolExecutor.DiscardPolicy());

    public FaceResultCallback callback;

    public void submit(byte[] data, int width, int height, int rotation) {
        ThreadPoolExecutor current = executor;
        if (current == null) {
            return;
        }
        current.execute(() -> {
            FaceResult result = JFace.Companion.detectFromYuv(data, width, height, width, rotation);
            FaceResultCallback target = callback;
            if (target != null) {
                target.onFaceResult(result);
            }
        });
    }
}
