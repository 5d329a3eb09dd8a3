// Stand-in for the FAQ SDK's evaluation choices (each option's text and whether it is chosen).
package com.huawei.phoneservice.faq.response;

import java.util.List;

public class EvaluateData {
    private List<EvaluateOption> options;

    public static class EvaluateOption {
        private String content;
        private boolean checked;

        public String getContent() {
            return content;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
