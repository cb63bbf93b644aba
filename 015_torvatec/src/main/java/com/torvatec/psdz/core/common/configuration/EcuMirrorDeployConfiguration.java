/*
 * Provides the fixed order of process classes used for mirror deploy.
 */
package com.torvatec.psdz.core.common.configuration;

import com.torvatec.psdz.api.data.ProcessClass;

import java.util.Arrays;
import java.util.List;

public final class EcuMirrorDeployConfiguration {

    private EcuMirrorDeployConfiguration() {
    }

    public static List<ProcessClass> getOrderedListOfProcessClassesForMirrorDeploy() {
        // Each call builds a new fixed-size list, so callers may reorder it but cannot add or
        // remove entries.
        return Arrays.asList(ProcessClass.PC_BTLD, ProcessClass.PC_FLSL, ProcessClass.PC_ENTD, ProcessClass.PC_IBAD,
                ProcessClass.PC_NAVD, ProcessClass.PC_SWFK, ProcessClass.PC_SWFL);
    }

}
