package com.torvatec.prodias.codec.mcd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.jupiter.api.Test;

import asam.d.MCDDbParameters;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.prodias.data.mcd.util.DopInformationProvider;

/**
 * The sub parameters of a response parameter take mux branches when that parameter is a mux.
 */
class ResponseParametersTest {

    private static Object stub(Map<String, Object> pAnswers, Class<?>... pTypes) {
        return Proxy.newProxyInstance(ResponseParametersTest.class.getClassLoader(), pTypes,
                (proxy, method, args) -> {
                    if (pAnswers.containsKey(method.getName())) {
                        return pAnswers.get(method.getName());
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0
                            : type == long.class ? (Object) 0L : type == short.class ? (Object) (short) 0 : null;
                });
    }

    private static MCDDbParameters children(Object... pItems) {
        return (MCDDbParameters) stub(Map.of("getCount", (long) pItems.length,
                "getItemByIndex", pItems.length > 0 ? pItems[0] : "none"), MCDDbParameters.class);
    }

    @Test
    void muxTakesABranchByName() throws Exception {
        // a mux (type 16) with one case; a case is invisible and only added as a branch
        Object dbCase = stub(Map.of("getShortName", "case_1", "isVisible", false, "getChildren", children()),
                MCDDbResponseParameter.class, DopInformationProvider.class);
        MCDDbResponseParameter dbMux = (MCDDbResponseParameter) stub(Map.of("getShortName", "mux",
                "getParameterType", 16, "getDbParameters", children(dbCase)), MCDDbResponseParameter.class);
        ResponseParameter mux = new ResponseParameter(dbMux,
                (MCDResponseParameters) stub(Map.of(), MCDResponseParameters.class));

        assertEquals("case_1", ((ResponseParameters) mux.getParameters()).addMuxBranch("case_1").getShortName());
        assertEquals(1, mux.getParameters().getCount());
    }
}
