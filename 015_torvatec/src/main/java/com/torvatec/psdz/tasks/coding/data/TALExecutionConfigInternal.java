package com.torvatec.psdz.tasks.coding.data;

import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

/**
 * A TAL execution configuration together with the engine's own form of its secure coding
 * parameters.
 */
public class TALExecutionConfigInternal extends TALExecutionConfig {

    private final SecureCodingConfig mSecureCodingParamsInternal;

    public TALExecutionConfigInternal(TALExecutionConfig pTALExecutionConfig, SecureCodingConfig pSecureCodingParams) {
        super(pTALExecutionConfig);
        mSecureCodingParamsInternal = pSecureCodingParams;
    }

    public SecureCodingConfig getSecureCodingParamsInternal() {
        return mSecureCodingParamsInternal;
    }
}
