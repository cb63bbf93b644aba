package com.torvatec.psdz.securecoding.backend.util;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

import javax.xml.bind.annotation.XmlElement;

/**
 * JSON names of the generated backend types: the name of the field's element annotation, else the
 * field name.
 */
public class CustomFieldNamePolicy implements FieldNamingStrategy {

    private static final String DEFAULT_NAME = "##default";

    @Override
    public String translateName(Field f) {
        XmlElement element = f.getAnnotation(XmlElement.class);
        if (element != null && !DEFAULT_NAME.equals(element.name())) {
            return element.name();
        }
        return f.getName();
    }
}
