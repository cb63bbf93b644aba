package com.torvatec.psdz.jobs.kwp2000;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDSingleEcuJob;

/**
 * KWP2000 jobs on plain ECU answers.
 */
class KWP2000JobsTest {

    /** Byte fields handed out by name, and the last string set on each value. */
    private final Map<String, byte[]> mBytes = new HashMap<>();
    private final Map<String, String> mStrings = new HashMap<>();

    /**
     * Any MCD object: getItemByName goes to that name, other calls to "name.call". getBytefield
     * gives the bytes under the name, setAsciistring keeps its string under the name.
     */
    @SuppressWarnings("unchecked")
    private <T> T mcd(Class<T> pType, String pName) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {pType},
                (proxy, method, args) -> {
                    String call = method.getName();
                    Class<?> type = method.getReturnType();
                    switch (call) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return pName;
                        case "getBytefield": return mBytes.getOrDefault(pName, new byte[0]);
                        case "setAsciistring": mStrings.put(pName, (String) args[0]); return null;
                        default: break;
                    }
                    if (type.isInterface()) {
                        return mcd(type, "getItemByName".equals(call) ? (String) args[0] : pName + "." + call);
                    }
                    Object none = type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
                    return type == long.class ? (Object) 0L : none;
                });
    }

    @Test
    void singleStageProgrammingFinishedIsNotFailed() {
        ProgrammingState state = new ProgrammingState();
        state.setStatus(0x01);

        assertFalse(state.programmingFailed());
    }

    @Test
    void iStufeLevelsAreReadAsUnsignedLowHighPairs() throws Exception {
        // ship 0x0480 = 1152, current 0x05FF = 1535, last 0x0690 = 1680
        mBytes.put("RCI_.getValue", new byte[] {(byte) 0x80, 0x04, (byte) 0xFF, 0x05, (byte) 0x90, 0x06});
        MCD3_ReadIStufeFromConfigECU job = new MCD3_ReadIStufeFromConfigECU();
        Method read = MCD3_ReadIStufeFromConfigECU.class.getDeclaredMethod("setIStufeFromResponse", MCDResponse.class);
        read.setAccessible(true);
        read.invoke(job, mcd(MCDResponse.class, "response"));
        Map<String, Object> out = new HashMap<>();
        job.addOutputParameters(out);

        assertEquals("1152", out.get("IS_SH"));
        assertEquals("1535", out.get("IS_CU"));
        assertEquals("1680", out.get("IS_LA"));
    }

    @Test
    void codingReadBackShorterThanWrittenFailsVerification() throws Exception {
        mBytes.put("BINAER_BUFFER.getValue", new byte[] {1, 2, 3, 4});
        mBytes.put("RV_CODIER_DATEN.getValue", new byte[] {1, 2});

        new C_C_AUFTRAG().execute(mcd(MCDRequestParameters.class, "input"), mcd(MCDJobApi.class, "api"),
                mcd(MCDLogicalLink.class, "link"), mcd(MCDSingleEcuJob.class, "job"));

        assertEquals("ERROR_VERIFY", mStrings.get("api.createValue"));
    }
}
