/*
 * Reads the whole response body into a string, logs it under the NetUtils tag, then parses it into
 * the target type with that type's Gson adapter.
 */
package com.evtalio.application.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evtalio.application.utils.eLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    public T parseBody(ResponseBody value) throws IOException {
        String data = value.string();
        eLog.debug("NetUtils", data);
        try {
            return adapter.fromJson(data);
        } finally {
            value.close();
        }
    }
}
