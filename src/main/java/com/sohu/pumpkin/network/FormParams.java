/*
 * Builds a JSON request body from string pairs: the builder collects them in a LinkedHashMap, and
 * build serialises them at once with Gson into UTF-8 bytes.
 */
package com.sohu.pumpkin.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body of string fields, sent as a JSON object in the order they were added.
 */
public class FormParams extends RequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final byte[] content;

    private FormParams(Map<String, String> params) {
        // Encoded once, so contentLength matches what writeTo sends and the body can be written
        // again on a retry; adds made after build don't change it.
        content = new Gson().toJson(params).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }

    public static class FormParamsBuilder {

        private final Map<String, String> params = new LinkedHashMap<>();

        public FormParamsBuilder add(String key, String value) {
            // A repeated key replaces its value but keeps its first place: add a=1, b=2, a=3 gives
            // {"a":"3","b":"2"}.
            params.put(key, value);
            return this;
        }

        public FormParams build() {
            return new FormParams(params);
        }
    }
}
