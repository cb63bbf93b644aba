package com.torvatec.psdz.securecoding.backend.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JSON dates of SWL-SEC: either milliseconds since 1970 or an XML date-time text.
 */
public final class XMLGregorianCalendarConverter {

    private XMLGregorianCalendarConverter() {
    }

    public static class Deserializer implements JsonDeserializer<XMLGregorianCalendar> {

        @Override
        public XMLGregorianCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json == null || json.isJsonNull()) {
                return null;
            }
            try {
                DatatypeFactory factory = DatatypeFactory.newInstance();
                String text = json.getAsString();
                if (text.matches("-?\\d+")) {
                    GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                    calendar.setTimeInMillis(Long.parseLong(text));
                    return factory.newXMLGregorianCalendar(calendar);
                }
                return factory.newXMLGregorianCalendar(text);
            } catch (DatatypeConfigurationException | IllegalArgumentException e) {
                throw new JsonParseException("Invalid date: " + json, e);
            }
        }
    }
}
