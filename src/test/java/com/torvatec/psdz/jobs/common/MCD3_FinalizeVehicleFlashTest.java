package com.torvatec.psdz.jobs.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import asam.d.MCDDatabaseException;
import asam.d.MCDError;
import asam.d.MCDProject;

import com.torvatec.psdz.jobs.AbstractMultipleECUJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MCD3_FinalizeVehicleFlashTest {

    /** A flashed ECU whose link cannot be created fails the check; the next ECU is still checked. */
    @Test
    void anEcuThatCannotBeCheckedFailsTheStatusCheckAndTheNextIsChecked() throws Exception {
        List<String> links = new ArrayList<>();
        MCDProject project = (MCDProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MCDProject.class},
                (proxy, method, args) -> {
                    links.add((String) args[0]);
                    throw new MCDDatabaseException() {
                        public MCDError getError() {
                            return null;
                        }

                        public int getObjectType() {
                            return 0;
                        }
                    };
                });
        MCD3_FinalizeVehicleFlash job = new MCD3_FinalizeVehicleFlash();
        Field field = AbstractMultipleECUJob.class.getDeclaredField("mProject");
        field.setAccessible(true);
        field.set(job, project);
        DataConversionHelper.EcuIdList ecus = new DataConversionHelper.EcuIdList();
        ecus.add(0x12, "ENGINE");
        ecus.add(0x40, "BODY");

        assertEquals(JobErrorCode.PROGRAMMING_FAILED, job.checkProgrammingStatus(null, ecus));
        assertEquals(2, links.size());
    }
}
