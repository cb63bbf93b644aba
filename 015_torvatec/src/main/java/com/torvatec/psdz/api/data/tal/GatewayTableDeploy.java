package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * The category of the TAs that deploy gateway tables.
 */
public class GatewayTableDeploy extends TACategory {

    public GatewayTableDeploy() {
    }

    /**
     * Copy constructor.
     *
     * @param pGatewayTableDeploy the TACategory to copy
     */
    public GatewayTableDeploy(GatewayTableDeploy pGatewayTableDeploy) {
        super(pGatewayTableDeploy);
    }

    @Override
    protected void checkTA(Object pObject) {
        if (!(pObject instanceof GatewayTableDeployTA)) {
            throw new PSdZArgumentException(PSdZErrorCodes.OPERATION__NOT_SUPPORTED_BY__, new Object[] { pObject, "GatewayTableDeploy" });
        }
    }
}
