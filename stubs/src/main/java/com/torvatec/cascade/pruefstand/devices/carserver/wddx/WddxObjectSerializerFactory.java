// Stand-in for the WDDX library's serializer factory (the library can't be had): writes the elements
// that WddxParser reads (string, number, boolean, dateTime, binary, struct with var, array, null).
package com.torvatec.cascade.pruefstand.devices.carserver.wddx;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class WddxObjectSerializerFactory {

    private static final WddxObjectSerializer SERIALIZER = WddxObjectSerializerFactory::write;

    public static WddxObjectSerializer getSerializer(Class<?> type) {
        return SERIALIZER;
    }

    private static String write(WddxOutput out, Object obj) {
        StringBuilder sb = new StringBuilder();
        if (obj == null) {
            sb.append("<null/>");
        } else if (obj instanceof String) {
            sb.append("<string>").append(out.escape((String) obj)).append("</string>");
        } else if (obj instanceof Boolean) {
            sb.append("<boolean value='").append(obj).append("'/>");
        } else if (obj instanceof Number) {
            sb.append("<number>").append(obj).append("</number>");
        } else if (obj instanceof Date) {
            sb.append("<dateTime>").append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format((Date) obj)).append("</dateTime>");
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            sb.append("<binary length='").append(bytes.length).append("'>").append(Base64.getEncoder().encodeToString(bytes)).append("</binary>");
        } else if (obj instanceof Map) {
            sb.append("<struct>");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) obj).entrySet()) {
                sb.append("<var name='").append(out.escape(String.valueOf(e.getKey()))).append("'>").append(write(out, e.getValue())).append("</var>");
            }
            sb.append("</struct>");
        } else if (obj instanceof Collection) {
            Collection<?> c = (Collection<?>) obj;
            sb.append("<array length='").append(c.size()).append("'>");
            for (Object o : c) {
                sb.append(write(out, o));
            }
            sb.append("</array>");
        } else {
            sb.append("<string>").append(out.escape(obj.toString())).append("</string>");
        }
        return sb.toString();
    }
}
