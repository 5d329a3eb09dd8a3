/*
 * Holds the fields of one report. They are filled through the setters or through the nested
 * Builder. The Builder writes into a single ReportParams instance and returns that same instance
 * from build. Every field starts as null, or false for enabled, until it is set. The setters are
 * final, so a subclass cannot change what the Builder writes.
 */
package unnamed;

/**
 * Report parameter entity.
 */
public class ReportParams {
    public String name;
    public String path;
    public String label;
    public String text;
    public String source;
    public String type;
    /**
     * Boxed, so an unset code stays null rather than 0.
     */
    public Integer code;
    public String message;
    public String detail;
    public String key;
    /**
     * extra, source and note have getters but no setter, so outside this class they can only be
     * set through their public fields.
     */
    public String extra;
    public String token;
    /**
     * A primitive, so unlike code it defaults to false and can never be null.
     */
    public boolean enabled;
    public String note;

    public ReportParams() {

    }

    /**
     * The setters here return void; only the Builder's versions can be chained.
     */
    public final void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public String getExtra() {
        return extra;
    }

    public String getToken() {
        return token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getNote() {
        return note;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public String getSource() {
        return source;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Report parameter builder.
     */
    public static class Builder {
        /**
         * build returns this field itself, not a copy. Setting values on the Builder after build
         * still changes the returned object, and repeated build calls hand out the same instance.
         */
        public ReportParams params = new ReportParams();

        /**
         * Each Builder setter delegates to the matching ReportParams setter and returns this.
         * Together they cover all eleven setters of ReportParams.
         */
        public Builder setCode(Integer code) {
            this.params.setCode(code);
            return this;
        }

        public Builder setName(String name) {
            this.params.setName(name);
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.params.setEnabled(enabled);
            return this;
        }

        public ReportParams build() {
            return this.params;
        }

        public Builder setType(String type) {
            this.params.setType(type);
            return this;
        }

        public Builder setPath(String path) {
            this.params.setPath(path);
            return this;
        }

        public Builder setLabel(String label) {
            this.params.setLabel(label);
            return this;
        }

        public Builder setText(String text) {
            this.params.setText(text);
            return this;
        }

        public Builder setKey(String key) {
            this.params.setKey(key);
            return this;
        }

        public Builder setToken(String token) {
            this.params.setToken(token);
            return this;
        }

        public Builder setDetail(String detail) {
            this.params.setDetail(detail);
            return this;
        }

        public Builder setMessage(String message) {
            this.params.setMessage(message);
            return this;
        }
    }
}
