package com.torvatec.psdz.jobs.uds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.McdAnswers;

/**
 * UDS jobs on plain ECU answers.
 */
class UDSJobsTest {

    private final McdAnswers mAnswers = new McdAnswers();

    @Test
    void transferThatEndsOnRepeatedTimeoutsIsNoSuccess() throws Exception {
        // 40 bytes in blocks of 4; each block times out on its first send and passes when resent
        mAnswers.put("segment.getFirstBinaryDataChunk", a -> new byte[40]);
        mAnswers.put("ok.getServiceShortName", a -> "TD");
        mAnswers.put("timeout.getServiceShortName", a -> "TD");
        mAnswers.put("timeout.hasError", a -> true);
        mAnswers.put("timeout.getError.getCode", a -> 58640);
        MCDResult ok = mAnswers.mcd(MCDResult.class, "ok");
        MCDResult timeout = mAnswers.mcd(MCDResult.class, "timeout");
        long[] counter = new long[1];
        Set<Long> sent = new HashSet<>();
        mAnswers.put("TD_BSC.createValue.setUint32", a -> counter[0] = (Long) a[0]);
        mAnswers.put("link.createDiagComPrimitiveByName.executeSync", a -> sent.add(counter[0]) ? timeout : ok);

        Method transfer = AbstractPerformECUFlashOrFlashBL.class.getDeclaredMethod("transferDataExecution",
                MCDLogicalLink.class, int.class, MCDDbFlashSegment.class, long.class, long.class);
        transfer.setAccessible(true);
        Object errorCode = transfer.invoke(new AbstractPerformECUFlashOrFlashBL(), mAnswers.mcd(MCDLogicalLink.class, "link"), 4,
                mAnswers.mcd(MCDDbFlashSegment.class, "segment"), 0L, 0L);

        assertEquals(JobErrorCode.RESULT_HAS_ERROR, errorCode);
    }
}
