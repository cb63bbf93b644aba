package com.torvatec.psdz.jobs.kwp2000;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDSingleEcuJob;

import com.torvatec.psdz.jobs.McdAnswers;

/**
 * KWP2000 jobs on plain ECU answers.
 */
class KWP2000JobsTest {

    private final McdAnswers mAnswers = new McdAnswers();

    @Test
    void singleStageProgrammingFinishedIsNotFailed() {
        ProgrammingState state = new ProgrammingState();
        state.setStatus(0x01);

        assertFalse(state.programmingFailed());
    }

    @Test
    void iStufeLevelsAreReadAsUnsignedLowHighPairs() throws Exception {
        // ship 0x0480 = 1152, current 0x05FF = 1535, last 0x0690 = 1680
        byte[] levels = {(byte) 0x80, 0x04, (byte) 0xFF, 0x05, (byte) 0x90, 0x06};
        mAnswers.put("RCI_.getValue.getBytefield", a -> levels);
        MCD3_ReadIStufeFromConfigECU job = new MCD3_ReadIStufeFromConfigECU();
        Method read = MCD3_ReadIStufeFromConfigECU.class.getDeclaredMethod("setIStufeFromResponse", MCDResponse.class);
        read.setAccessible(true);
        read.invoke(job, mAnswers.mcd(MCDResponse.class, "response"));
        Map<String, Object> out = new HashMap<>();
        job.addOutputParameters(out);

        assertEquals("1152", out.get("IS_SH"));
        assertEquals("1535", out.get("IS_CU"));
        assertEquals("1680", out.get("IS_LA"));
    }

    @Test
    void codingReadBackShorterThanWrittenFailsVerification() throws Exception {
        mAnswers.put("BINAER_BUFFER.getValue.getBytefield", a -> new byte[] {1, 2, 3, 4});
        mAnswers.put("RV_CODIER_DATEN.getValue.getBytefield", a -> new byte[] {1, 2});
        String[] status = new String[1];
        mAnswers.put("api.createValue.setAsciistring", a -> status[0] = (String) a[0]);

        new C_C_AUFTRAG().execute(mAnswers.mcd(MCDRequestParameters.class, "input"), mAnswers.mcd(MCDJobApi.class, "api"),
                mAnswers.mcd(MCDLogicalLink.class, "link"), mAnswers.mcd(MCDSingleEcuJob.class, "job"));

        assertEquals("ERROR_VERIFY", status[0]);
    }
}
