// Stand-in for the FAQ SDK's category screen: lists the categories the FAQ service answers at GET {url}/faq/categories.
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FaqCategoryActivity extends Activity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        setContentView(listView);
        String address = FaqSdk.getSdk().getAddress();
        HttpUrl base = address == null ? null : HttpUrl.parse(address);
        if (base == null) {
            return;
        }
        String language = getIntent().getStringExtra("ISOLanguage");
        HttpUrl url = base.newBuilder().addPathSegments("faq/categories")
            .addQueryParameter("language", language == null ? "" : language).build();
        new Thread(() -> load(url), "faq-categories").start();
    }

    /**
     * Reads a JSON array of category names.
     */
    private void load(HttpUrl url) {
        List<String> names = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                JSONArray array = new JSONArray(response.body().string());
                for (int i = 0; i < array.length(); i++) {
                    names.add(array.getString(i));
                }
            }
        } catch (IOException | JSONException e) {
            names.clear();
        }
        runOnUiThread(() -> {
            adapter.clear();
            adapter.addAll(names);
        });
    }
}
