package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * Selects the vehicle information of a project (the ODX data of one I-Stufe or of the IDENT project).
 */
public class TargetSelector {

    private final String mProject;
    private final String mVehicleInfo;

    /**
     * @param pProject the name of the project, e.g. "F020_17_07_550" or "F020_IDENT"
     * @param pVehicleInfo the vehicle information of the project
     */
    public TargetSelector(final String pProject, final String pVehicleInfo) {
        if (pProject == null || pProject.isEmpty()) {
            throw new PSdZArgumentException(PSdZErrorCodes.PROJECT_NAME_IS_EMPTY);
        }
        Precondition.notNull(pVehicleInfo, "pVehicleInfo");
        Precondition.notEmpty(pVehicleInfo, "pVehicleInfo");
        mProject = pProject;
        mVehicleInfo = pVehicleInfo;
    }

    public String getProject() {
        return mProject;
    }

    public String getVehicleInfo() {
        return mVehicleInfo;
    }

    /**
     * @return the main series the project belongs to: its name up to the first '_'
     */
    public String getBaureihenverbund() {
        final int end = mProject.indexOf('_');
        return end < 0 ? mProject : mProject.substring(0, end);
    }

    /**
     * @return true for the vehicle information of a direct connection to one ECU (its name ends in "_DIRECT")
     */
    public boolean isDirect() {
        return mVehicleInfo.endsWith("_DIRECT");
    }

    @Override
    public boolean equals(final Object pOther) {
        return pOther instanceof TargetSelector && mProject.equals(((TargetSelector) pOther).mProject)
                && mVehicleInfo.equals(((TargetSelector) pOther).mVehicleInfo);
    }

    @Override
    public int hashCode() {
        return mProject.hashCode() * 31 + mVehicleInfo.hashCode();
    }

    @Override
    public String toString() {
        return "TargetSelector: Project=" + mProject + ", VehicleInfo=" + mVehicleInfo;
    }
}
