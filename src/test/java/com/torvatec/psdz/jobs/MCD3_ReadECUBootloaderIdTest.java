package com.torvatec.psdz.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class MCD3_ReadECUBootloaderIdTest {

    @Test
    void anSvkWithoutBootloaderGivesTheDefaultId() throws Exception {
        // one SGBMID, a 4-byte fingerprint, then an application entry (process class 0x01)
        byte[] svk = {1, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0x2A, 1, 0, 0};
        MCDResponseParameter bytefield = Fake.of(MCDResponseParameter.class, "getValue",
                Fake.of(MCDValue.class, "getBytefield", svk));
        MCDResponseParameters parameters = Fake.of(MCDResponseParameters.class, "getItemByName:BYTEFIELD", bytefield);
        MCDDiagComPrimitive readSvk = Fake.of(MCDDiagComPrimitive.class, "executeSync", Fake.of(MCDResult.class,
                "getResponses", Fake.of(MCDResponses.class, "getItemByIndex", Fake.of(asam.d.MCDResponse.class,
                        "getResponseParameters", parameters))));
        MCDLogicalLink link = Fake.of(MCDLogicalLink.class, "createDiagComPrimitiveByName:RDBI_SVK", readSvk);
        MCDJobApi jobHandler = Fake.of(MCDJobApi.class, "createValue", (Supplier<MCDValue>) () -> Fake.of(MCDValue.class));
        MCDSingleEcuJob job = Fake.of(MCDSingleEcuJob.class);

        new MCD3_ReadECUBootloaderId().execute(null, jobHandler, link, job);

        MCDResult jobResult = (MCDResult) Fake.call(jobHandler, "sendFinalResult")[0];
        assertNull(Fake.call(jobResult, "setError"));
        MCDResponseParameter id = jobResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("BTLDID");
        assertEquals("FFFFFFFF", Fake.call(Fake.call(id, "setValue")[0], "setUnicode2string")[0]);
    }
}
