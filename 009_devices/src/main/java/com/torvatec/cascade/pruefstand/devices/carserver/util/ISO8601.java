package com.torvatec.cascade.pruefstand.devices.carserver.util;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * Reads the ISO 8601 date-time text of a WDDX dateTime element ("2006-04-11T14:31:25", with or without an offset).
 */
public class ISO8601 {

    public static Date parseDate(String text) {
        String s = text.trim();
        try {
            return Date.from(OffsetDateTime.parse(s).toInstant());
        } catch (RuntimeException noOffset) {
            return Date.from(LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant());
        }
    }
}
