package com.torvatec.psdz.tasks.fsc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.tasks.fsc.deploy.FscDeployBF;
import com.torvatec.psdz.vehicle.connection.bci.FscJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The FSC deployment picks the job variant from the ECU's SWT status and the TA: a TA without
 * certificate falls back to the light jobs, a full one writes the certificate first, and an
 * application the ECU does not know ends the TA for repetition.
 */
class FscDeployTest {

    private final List<String> mJobs = new ArrayList<>();
    private final List<Object> mEvents = new ArrayList<>();
    private SWTType mType = SWTType.TYPE_FULL;
    private SWTActionType mAction = SWTActionType.TYPE_ACTIVATE_STORE;

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> pType, List<? super String> pCalls) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {pType}, (p, m, a) -> {
            if (m.getName().equals("firePSdZEvent")) {
                mEvents.add(a[0]);
            } else if (pCalls != null) {
                pCalls.add(m.getName());
            }
            return m.getReturnType() == String.class ? "1" : null;
        });
    }

    private TAReturnCode deploy(byte[] pCert, int pEcuApplication) {
        FscDeployBF deploy = new FscDeployBF(recorder(EventManagerInternal.class, null), recorder(SadBCI.class, null),
                recorder(FscJobsBCI.class, mJobs));
        FSCDeployTA ta = new FSCDeployTA();
        ta.setApplicationID(new SWTApplicationID(0x42, 1));
        ta.setAction(mAction);
        ta.setFSC(new byte[] {1, 2, 3});
        ta.setFSCCert(pCert);
        SWIDStatus swid = new SWIDStatus();
        swid.setSWID(new SWTApplicationID(pEcuApplication, 1));
        swid.setSWTType(mType);
        swid.setFSCSCertStatus(FSCSCertStatus.STATUS_NOT_AVAILABLE);
        StatusLesenResult status = new StatusLesenResult();
        status.setRootCertStatus(RootCertStatus.STATUS_ACCEPTED);
        status.setSWSigStatus(SWSigStatus.STATUS_ACCEPTED);
        status.getSWIDStatusses().add(swid);
        return deploy.executeFSCDeploy(ta, null, new ECUIdentifier(new DiagAddress(0x10), "ZGW"), status, "VIN")
                .getTAReturnCode();
    }

    @Test
    void fullTypeWritesTheCertificateBeforeTheCode() {
        assertEquals(TAReturnCode.SUCCESS, deploy(new byte[] {9}, 0x42));
        assertEquals(List.of("performSWTfullStoreCert", "performSWTfullStoreFSC"), mJobs);
    }

    @Test
    void withoutCertificateOnlyTheLightJobsRun() {
        assertEquals(TAReturnCode.SUCCESS, deploy(new byte[0], 0x42));
        assertEquals(List.of("performSWTlightStoreFSC"), mJobs);
    }

    /** Like the full and light types, a short type without a code to disable ends the deactivation for repetition. */
    @Test
    void deactivatingAShortTypeWithoutCodeIsRepeated() {
        mType = SWTType.TYPE_SHORT;
        mAction = SWTActionType.TYPE_DEACTIVATE;
        assertEquals(TAReturnCode.REPEAT, deploy(new byte[] {9}, 0x42));
        assertEquals(List.of(), mJobs);
    }

    @Test
    void anApplicationUnknownToTheEcuIsRepeatedWithAWarning() {
        assertEquals(TAReturnCode.REPEAT, deploy(new byte[] {9}, 0x43));
        assertEquals(List.of(), mJobs);
        assertEquals(2, mEvents.size());
    }
}
