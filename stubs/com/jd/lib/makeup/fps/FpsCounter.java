// Stand-in for the JD makeup SDK's frame counter: counts face results per interval for a listener.
package com.jd.lib.makeup.fps;

public class FpsCounter {
    public FpsListener listener;
    public int frameCount;
    public int interval = 30;
    public long lastTime = System.currentTimeMillis();

    public interface FpsListener {
        void onFpsFreshed(float fps);
    }
}
