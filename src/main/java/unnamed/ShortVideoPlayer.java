/*
 * A single shared player that extends VideoBasePlayer and also remembers the last seek position
 * and whether a seek has happened. seekTo delegates first and then records both. release resets
 * the position to zero but leaves the seek flag as it was. The instance is created lazily through
 * a holder class, and the protected constructor still allows subclasses.
 */
package unnamed;

import com.huawei.mirror.discover.video.smallvideo.player.VideoBasePlayer;

public class ShortVideoPlayer extends VideoBasePlayer {

    /**
     * 标识是否执行过拖动seek操作
     */
    private boolean seekPending = false;
    /**
     * Updated by seekTo and setLastPosition, and set back to zero by release.
     */
    private int lastPosition = 0;

    private static class InstanceHolder {
        private static final ShortVideoPlayer INSTANCE = new ShortVideoPlayer();

        private InstanceHolder() {
        }

        static ShortVideoPlayer getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Get ShortVideoPlayer instance.
     *
     * @return ShortVideoPlayer instance
     */
    public static ShortVideoPlayer getInstance() {
        return InstanceHolder.getInstance();
    }


    protected ShortVideoPlayer() {
    }

    @Override
    public void release() {
        // Only the position is reset; seekPending keeps its value across release.
        super.release();
        //释放后，播放进度归零
        setLastPosition(0);
    }


    @Override
    public void seekTo(int position) {
        // The base player seeks before the position and flag are recorded here.
        super.seekTo(position);
        lastPosition = position;
        // The flag is set only here. It goes back to false only when a caller calls
        // setSeekPending(false).
        setSeekPending(true);
    }


    public boolean isSeekPending() {
        return seekPending;
    }

    public int getLastPosition() {
        return lastPosition;
    }


    public void setSeekPending(boolean seekPending) {
        this.seekPending = seekPending;
    }


    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

}
