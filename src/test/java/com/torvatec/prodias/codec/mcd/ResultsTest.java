package com.torvatec.prodias.codec.mcd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDResults;
import asam.d.MCDService;

/**
 * The result buffer of a primitive hands out what it holds.
 */
class ResultsTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> pType, Object pValue) {
        return (T) Proxy.newProxyInstance(ResultsTest.class.getClassLoader(), new Class<?>[] {pType},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return pType.getSimpleName();
                        default: return method.getReturnType() == int.class ? pValue : null;
                    }
                });
    }

    @Test
    void fetchReturnsAllResultsOfARaisedBuffer() throws Exception {
        // the service's default buffer holds 2 results; the user raises it to 5 and collects 4
        Results results = new Results(stub(MCDLogicalLink.class, 0), stub(MCDService.class, 2), null);
        results.setMaxSize(5);
        for (int i = 0; i < 4; i++) {
            results.addItem(stub(MCDResult.class, 0));
        }

        MCDResults fetched = results.fetchResults(0);

        assertEquals(4, fetched.getCount());
    }
}
