package com.torvatec.psdz.securecoding.backend.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Byte arrays of the backend types travel as JSON strings: the array holds the UTF-8 text of the
 * string as it stands (Base64 text stays encoded; the callers decode it).
 */
public class ByteArrayAdapter extends TypeAdapter<byte[]> {

    @Override
    public void write(JsonWriter out, byte[] value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(new String(value, StandardCharsets.UTF_8));
        }
    }

    @Override
    public byte[] read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return in.nextString().getBytes(StandardCharsets.UTF_8);
    }
}
