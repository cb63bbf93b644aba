/*
 * Implements both keystore-result directions. Null input gives null output; otherwise a new target
 * receives the copied success flag and the cause, converted by the internaluse6 overload that
 * matches its type.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.JavaKeystoreResultCto;
import com.torvatec.psdz.securitybackend.communication.data.JavaKeystoreResult;

public class JavaKeystoreResultMapperImpl extends JavaKeystoreResultMapper {

	@Override
    public JavaKeystoreResultCto mapToEntity(JavaKeystoreResult pJavaKeystoreResult) {
        if ( pJavaKeystoreResult == null ) {
            return null;
        }

        JavaKeystoreResultCto javaKeystoreResultCto = new JavaKeystoreResultCto();
        // The static type of getCause decides which internaluse6 overload runs, and so which way
        // the message is converted.
        javaKeystoreResultCto.setCause( internaluse6(pJavaKeystoreResult.getCause()));
        javaKeystoreResultCto.setSuccessfull( pJavaKeystoreResult.getSuccessfull() );

        return javaKeystoreResultCto;
    }

	@Override
    public JavaKeystoreResult mapEntityTo(JavaKeystoreResultCto pJavaKeystoreResultCto) {
        if ( pJavaKeystoreResultCto == null ) {
            return null;
        }

        JavaKeystoreResult javaKeystoreResult = new JavaKeystoreResult();
        javaKeystoreResult.setSuccessfull( pJavaKeystoreResultCto.getSuccessfull() );
        // Reverse of the outbound step; the cause type read from the transfer object selects the
        // opposite overload.
        javaKeystoreResult.setCause( internaluse6(pJavaKeystoreResultCto.getCause()) );

        return javaKeystoreResult;
    }
}
