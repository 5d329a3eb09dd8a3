/*
 * Holds one media entry's path, MIME type, bucket, title, times and duration, plus the two flags
 * checked and selectMode. All fields are public, so the setters are only one way to fill them, and
 * some values have no getter at all.
 */
package unnamed;

/**
 * One picture or video found on the device; items sort by score, the newest first.
 */
public class MediaItem {
    public String path;
    public String mimeType;
    /**
     * bucketId, bucketName, title and dateTaken have setters but no getters, so readers use the
     * fields directly.
     */
    public int bucketId;
    public String bucketName;
    public String title;
    public long dateTaken;
    public long dateModified;
    public long duration;
    public boolean checked;
    public boolean selectMode;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns dateTaken, not dateModified.
     */
    public long getTime() {
        return dateTaken;
    }

    /**
     * The score is also dateTaken, so ordering by score orders by the time taken; a dateTaken of
     * 1000 gives a score of 1000.
     */
    public long getScore() {
        return dateTaken;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
