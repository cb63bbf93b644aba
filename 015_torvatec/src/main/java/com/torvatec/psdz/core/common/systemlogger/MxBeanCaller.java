package com.torvatec.psdz.core.common.systemlogger;

import java.util.HashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Reads attributes of a platform MXBean by name.
 */
final class MxBeanCaller {

    private MxBeanCaller() {
    }

    /**
     * Attribute name to value; an attribute the bean does not offer is left out, a bean that
     * cannot be read gives an empty map.
     */
    static Map<String, Object> callMxBeanMethodWithoutParameters(MBeanServer pServer, String pObjectName,
            String[] pAttributeNames) {
        Map<String, Object> result = new HashMap<>();
        try {
            for (Object attribute : pServer.getAttributes(new ObjectName(pObjectName), pAttributeNames)) {
                result.put(((Attribute) attribute).getName(), ((Attribute) attribute).getValue());
            }
        } catch (JMException e) {
            // no values
        }
        return result;
    }
}
