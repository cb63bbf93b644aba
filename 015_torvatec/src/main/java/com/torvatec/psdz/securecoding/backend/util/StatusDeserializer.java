package com.torvatec.psdz.securecoding.backend.util;

import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.Status;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a {@link Status} from its JSON text, in any letter case; an unknown text is a parse error.
 */
public class StatusDeserializer implements JsonDeserializer<Status> {

    @Override
    public Status deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        try {
            return Status.fromValue(json.getAsString());
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("Unknown Status: " + json, e);
        }
    }
}
