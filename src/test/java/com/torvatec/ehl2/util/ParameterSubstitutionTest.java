package com.torvatec.ehl2.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ParameterSubstitutionTest {

    @Test
    void markersAndNumberedPlaceholders() {
        assertEquals("key x=1 y={1}",
                ParameterSubstitution.substitute("{i:key} x={0} y={1}", new Object[] {"1"}));
        assertEquals("user bob has null",
                ParameterSubstitution.substitute("user {a:name} has {a:role}", null, Map.of("name", "bob")));
        assertEquals("no attributes: ?",
                ParameterSubstitution.substitute("no attributes: {a:name}", null, null));
    }

    @Test
    void unbalancedMarkerKeepsText() {
        assertEquals("v } x", ParameterSubstitution.substitute("{0} } x", new Object[] {"v"}));
        assertEquals("open key", ParameterSubstitution.substitute("open {i:key", null));
    }
}
