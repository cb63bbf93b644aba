/*
 * Implements both directions of JavaKeystoreResultMapper by copying the success flag directly and
 * converting the cause through the inherited internaluse6 overloads; a null input yields null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.JavaKeystoreResultCto;
import com.torvatec.psdz.certificate.management.data.JavaKeystoreResult;

public class JavaKeystoreResultMapperImpl extends JavaKeystoreResultMapper {

  @Override
  public JavaKeystoreResultCto mapToEntity(final JavaKeystoreResult pJavaKeystoreResult) {
    if (pJavaKeystoreResult == null) {
      return null;
    }
    final JavaKeystoreResultCto javaKeystoreResultCto = new JavaKeystoreResultCto();
    // Java overload resolution picks the internaluse6 variant from the static type of getCause(),
    // so the internal cause becomes a LocalizableMessageTo here and the reverse happens in
    // mapEntityTo.
    javaKeystoreResultCto.setCause(internaluse6(pJavaKeystoreResult.getCause()));
    javaKeystoreResultCto.setSuccessfull(pJavaKeystoreResult.getSuccessfull());

    return javaKeystoreResultCto;
  }

  @Override
  public JavaKeystoreResult mapEntityTo(final JavaKeystoreResultCto pJavaKeystoreResultCto) {
    if (pJavaKeystoreResultCto == null) {
      return null;
    }
    final JavaKeystoreResult javaKeystoreResult = new JavaKeystoreResult();
    javaKeystoreResult.setSuccessfull(pJavaKeystoreResultCto.getSuccessfull());
    javaKeystoreResult.setCause(internaluse6(pJavaKeystoreResultCto.getCause()));
    return javaKeystoreResult;
  }

}
