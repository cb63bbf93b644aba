package com.torvatec.psdz.jobs.uds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;

/**
 * UDS jobs on plain ECU answers.
 */
class UDSJobsTest {

    /** Answers by "name.call"; getItemByName goes to that name, other calls to "name.call". */
    private final Map<String, Function<Object[], Object>> mAnswers = new HashMap<>();

    @SuppressWarnings("unchecked")
    private <T> T mcd(Class<T> pType, String pName) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {pType},
                (proxy, method, args) -> {
                    String call = method.getName();
                    Class<?> type = method.getReturnType();
                    Function<Object[], Object> answer = mAnswers.get(pName + "." + call);
                    if (answer != null) {
                        return answer.apply(args);
                    }
                    switch (call) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return pName;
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
    void transferThatEndsOnRepeatedTimeoutsIsNoSuccess() throws Exception {
        // 40 bytes in blocks of 4; each block times out on its first send and passes when resent
        mAnswers.put("segment.getFirstBinaryDataChunk", a -> new byte[40]);
        mAnswers.put("ok.getServiceShortName", a -> "TD");
        mAnswers.put("timeout.getServiceShortName", a -> "TD");
        mAnswers.put("timeout.hasError", a -> true);
        mAnswers.put("timeout.getError.getCode", a -> 58640);
        MCDResult ok = mcd(MCDResult.class, "ok");
        MCDResult timeout = mcd(MCDResult.class, "timeout");
        long[] counter = new long[1];
        Set<Long> sent = new HashSet<>();
        mAnswers.put("TD_BSC.createValue.setUint32", a -> counter[0] = (Long) a[0]);
        mAnswers.put("link.createDiagComPrimitiveByName.executeSync", a -> sent.add(counter[0]) ? timeout : ok);

        Method transfer = AbstractPerformECUFlashOrFlashBL.class.getDeclaredMethod("transferDataExecution",
                MCDLogicalLink.class, int.class, MCDDbFlashSegment.class, long.class, long.class);
        transfer.setAccessible(true);
        Object errorCode = transfer.invoke(new AbstractPerformECUFlashOrFlashBL(), mcd(MCDLogicalLink.class, "link"), 4,
                mcd(MCDDbFlashSegment.class, "segment"), 0L, 0L);

        assertEquals(JobErrorCode.RESULT_HAS_ERROR, errorCode);
    }
}
