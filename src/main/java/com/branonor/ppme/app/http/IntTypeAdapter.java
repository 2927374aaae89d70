/*
 * Gson adapter that reads a JSON value as a nullable Integer and writes any Number back unchanged.
 */
package com.branonor.ppme.app.http;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Integer read(JsonReader in) throws IOException {
        Integer ret = null;
        // A JSON null is consumed and becomes null rather than failing.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
        } else{
            // nextString also accepts a numeric token, so 12 and "12" both give 12. "12.5" or
            // "abc" fails Integer.valueOf, so the read yields null.
            String value = in.nextString();

            try {
                ret = Integer.valueOf(value);
            } catch (NumberFormatException e) { /*ignore*/ }
        }

        return ret;
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }
}
