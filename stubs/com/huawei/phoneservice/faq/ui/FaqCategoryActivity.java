// Stand-in for the FAQ SDK's category screens: lists the categories the FAQ service answers at GET {url}/faq/categories;
// a tapped category lists its questions (GET {url}/faq/questions?category=NAME), a tapped question shows its answer.
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FaqCategoryActivity extends Activity {
    private static final String CATEGORY = "category";

    private static final String QUESTION = "question";

    private static final String ANSWER = "answer";

    private ArrayAdapter<String> adapter;

    private final List<JSONObject> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(ANSWER)) {
            setTitle(intent.getStringExtra(QUESTION));
            TextView answer = new TextView(this);
            answer.setText(intent.getStringExtra(QUESTION) + "\n\n" + intent.getStringExtra(ANSWER));
            setContentView(answer);
            return;
        }
        String category = intent.getStringExtra(CATEGORY);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(category, position));
        setContentView(listView);
        String address = FaqSdk.getSdk().getAddress();
        HttpUrl base = address == null ? null : HttpUrl.parse(address);
        if (base == null) {
            return;
        }
        String language = intent.getStringExtra("ISOLanguage");
        HttpUrl url = category == null
            ? base.newBuilder().addPathSegments("faq/categories")
                .addQueryParameter("language", language == null ? "" : language).build()
            : base.newBuilder().addPathSegments("faq/questions").addQueryParameter(CATEGORY, category).build();
        new Thread(() -> load(url, category != null), "faq-list").start();
    }

    /**
     * A category opens the list of its questions; a question opens its answer.
     */
    private void open(String category, int position) {
        Intent intent = new Intent(this, FaqCategoryActivity.class)
            .putExtra("ISOLanguage", getIntent().getStringExtra("ISOLanguage"));
        if (category == null) {
            intent.putExtra(CATEGORY, adapter.getItem(position));
        } else {
            JSONObject question = questions.get(position);
            intent.putExtra(QUESTION, question.optString(QUESTION)).putExtra(ANSWER, question.optString(ANSWER));
        }
        startActivity(intent);
    }

    /**
     * Reads a JSON array of category names, or of a category's questions (question, answer).
     */
    private void load(HttpUrl url, boolean isQuestions) {
        List<String> names = new ArrayList<>();
        List<JSONObject> read = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                JSONArray array = new JSONArray(response.body().string());
                for (int i = 0; i < array.length(); i++) {
                    if (isQuestions) {
                        read.add(array.getJSONObject(i));
                        names.add(array.getJSONObject(i).optString(QUESTION));
                    } else {
                        names.add(array.getString(i));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            names.clear();
            read.clear();
        }
        runOnUiThread(() -> {
            questions.clear();
            questions.addAll(read);
            adapter.clear();
            adapter.addAll(names);
        });
    }
}
