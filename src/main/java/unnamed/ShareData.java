/*
 * Collects a share's type, title, icon, description and link, with the origin fixed at
 * construction.
 */
package unnamed;

/**
 * What a share sends: its type, title, icon, description and link.
 */
public class ShareData {
    private final int from;
    private int shareType;
    private String title;
    private String icon;
    private String description;
    private String url;

    public ShareData(int from) {
        this.from = from;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The text a plain-text share starts with: the title.
     */
    public String getText() {
        // The title alone is the text, without the description or the link, and it is null until
        // setTitle runs.
        return title;
    }

    public String getUrl() {
        // Null until setUrl runs.
        return url;
    }
}
