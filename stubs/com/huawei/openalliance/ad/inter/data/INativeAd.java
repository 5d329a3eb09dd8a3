// Stand-in for the ads SDK's native ad: ads are off, so no ad is served; a stored ad can be read back but not shown.
package com.huawei.openalliance.ad.inter.data;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public interface INativeAd {
    String getTitle();

    String getLabel();

    List<String> getAdCloseKeyWords();

    List<ImageInfo> getImageInfos();

    boolean isValid();

    boolean isExpired();

    final class Converter {
        private Converter() {
        }

        public static String serialization(INativeAd ad) {
            if (ad == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("title", ad.getTitle());
                json.put("label", ad.getLabel());
                if (ad.getAdCloseKeyWords() != null) {
                    json.put("closeKeyWords", new JSONArray(ad.getAdCloseKeyWords()));
                }
                if (ad.getImageInfos() != null) {
                    JSONArray images = new JSONArray();
                    for (ImageInfo info : ad.getImageInfos()) {
                        images.put(info == null ? null : info.getUrl());
                    }
                    json.put("images", images);
                }
                return json.toString();
            } catch (JSONException e) {
                Log.w("INativeAd", "serialization failed: " + e.getMessage());
                return null;
            }
        }

        public static INativeAd deserialization(String text) {
            if (text == null || text.isEmpty()) {
                return null;
            }
            try {
                return new StoredAd(new JSONObject(text));
            } catch (JSONException e) {
                Log.w("INativeAd", "deserialization failed: " + e.getMessage());
                return null;
            }
        }
    }

    /**
     * An ad read back from storage: no ad service tracks it, so it is never valid to show and counts as expired.
     */
    final class StoredAd implements INativeAd {
        private final String title;
        private final String label;
        private final List<String> closeKeyWords = new ArrayList<>();
        private final List<ImageInfo> imageInfos = new ArrayList<>();

        StoredAd(JSONObject json) {
            title = json.optString("title", null);
            label = json.optString("label", null);
            JSONArray words = json.optJSONArray("closeKeyWords");
            for (int i = 0; words != null && i < words.length(); i++) {
                closeKeyWords.add(words.optString(i));
            }
            JSONArray images = json.optJSONArray("images");
            for (int i = 0; images != null && i < images.length(); i++) {
                imageInfos.add(new ImageInfo(images.optString(i)));
            }
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public List<String> getAdCloseKeyWords() {
            return closeKeyWords;
        }

        @Override
        public List<ImageInfo> getImageInfos() {
            return imageInfos;
        }

        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public boolean isExpired() {
            return true;
        }
    }
}
