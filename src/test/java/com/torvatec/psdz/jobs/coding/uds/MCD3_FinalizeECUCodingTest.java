package com.torvatec.psdz.jobs.coding.uds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.Fake;
import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class MCD3_FinalizeECUCodingTest {

    @Test
    void aWrongCodingSignatureIsReportedAfterTheReset() {
        MCDResponseParameter result = Fake.of(MCDResponseParameter.class, "getShortName", "RC_RS",
                "getValue", Fake.of(MCDValue.class, "getUnicode2string", "checkSignIncorrect"));
        MCDResponse response = Fake.of(MCDResponse.class, "getResponseParameters",
                Fake.of(MCDResponseParameters.class, "getCount", 1L, "getItemByIndex", result));
        MCDDiagComPrimitive checkSignature = Fake.of(MCDDiagComPrimitive.class, "executeSync", Fake.of(MCDResult.class,
                "getResponses", Fake.of(MCDResponses.class, "getItemByIndex", response)));
        MCDLogicalLink link = Fake.of(MCDLogicalLink.class, "createDiagComPrimitiveByName:RC_CCS", checkSignature,
                "getDbObject", Fake.of(MCDDbLogicalLink.class, "getShortName", "ENGINE_12_Ethernet"));

        JobErrorCode code = new MCD3_FinalizeECUCoding() {
            JobErrorCode run() {
                mLogicalLink = link;
                mJobApi = Fake.of(MCDJobApi.class);
                readInputParameters(Collections.singletonMap("CPS", new byte[] {1, 2}));
                // ends the wait after the reset at once
                Thread.currentThread().interrupt();
                try {
                    return executeLogic();
                } finally {
                    Thread.interrupted();
                }
            }
        }.run();

        assertEquals(JobErrorCode.WRONG_CODING_SIG, code);
    }
}
