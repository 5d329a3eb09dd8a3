/*
 * Collects what a web page share sends; the share type is fixed at construction and the other
 * values are set one by one.
 */
package unnamed;

/**
 * What a share from a web page sends: its type, text, title, description, icon and link.
 */
public class ShareContent {
    private final int shareType;
    private String content;
    private String title;
    private String description;
    private String iconUrl;
    private String url;

    public ShareContent(int shareType) {
        this.shareType = shareType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The text a plain-text share sends.
     */
    public String getShareText() {
        // Null until setContent runs; the text comes only from the content, not from the title or
        // the link.
        return content;
    }
}
