package com.torvatec.psdz.sad.mapper;

import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.security.api.data.SignatureKeyStatus;

/**
 * Key status of the security library to the engine's own key status (same constants).
 */
public class SignatureKeyStatusMapper {

    public static final SignatureKeyStatusMapper INSTANCE = new SignatureKeyStatusMapper();

    public SignatureKeyStatusEnum mapToInternal(SignatureKeyStatus pStatus) {
        return pStatus == null ? null : SignatureKeyStatusEnum.valueOf(pStatus.name());
    }
}
