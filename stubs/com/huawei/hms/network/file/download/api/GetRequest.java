// Stand-in for the file-transfer kit's download request: name, URL(s), target path, expected SHA-256.
package com.huawei.hms.network.file.download.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Backup URLs are copied into an unmodifiable list (empty when null), while the report map is kept
 * as given; DownloadManager here reads neither name nor reportInfos.
 */
public class GetRequest {
    private final String name;
    private final String url;
    private final List<String> backupUrls;
    private final String filePath;
    private final String sha256;
    private final Map<String, String> reportInfos;

    GetRequest(Builder builder) {
        this.name = builder.name;
        this.url = builder.url;
        this.backupUrls = builder.backupUrls == null ? Collections.emptyList()
            : Collections.unmodifiableList(new ArrayList<>(builder.backupUrls));
        this.filePath = builder.filePath;
        this.sha256 = builder.sha256;
        this.reportInfos = builder.reportInfos;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSha256() {
        return sha256;
    }

    public Map<String, String> getReportInfos() {
        return reportInfos;
    }

    public static class Builder {
        private String name;
        private String url;
        private List<String> backupUrls;
        private String filePath;
        private String sha256;
        private Map<String, String> reportInfos;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder backupUrls(List<String> backupUrls) {
            this.backupUrls = backupUrls;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder sha256(String sha256) {
            this.sha256 = sha256;
            return this;
        }

        public Builder reportInfos(Map<String, String> reportInfos) {
            this.reportInfos = reportInfos;
            return this;
        }

        public GetRequest build() {
            return new GetRequest(this);
        }
    }
}
