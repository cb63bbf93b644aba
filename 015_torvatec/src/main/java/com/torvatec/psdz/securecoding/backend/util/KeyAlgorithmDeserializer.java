package com.torvatec.psdz.securecoding.backend.util;

import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.KeyAlgorithm;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a {@link KeyAlgorithm} from its JSON text, in any letter case; an unknown text is a parse error.
 */
public class KeyAlgorithmDeserializer implements JsonDeserializer<KeyAlgorithm> {

    @Override
    public KeyAlgorithm deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        try {
            return KeyAlgorithm.fromValue(json.getAsString());
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("Unknown KeyAlgorithm: " + json, e);
        }
    }
}
