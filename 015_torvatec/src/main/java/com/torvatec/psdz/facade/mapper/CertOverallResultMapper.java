package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto;
import com.torvatec.psdz.certificate.management.data.SecurityMgmtGenericTo;
import com.torvatec.psdz.certificate.management.data.SecurityOverallResult;

import java.util.HashSet;
import java.util.Set;

/**
 * This is a plain static helper, not a MapStruct mapper, and has no INSTANCE. mapToEntity turns
 * the internal result into the Cto, and mapEntityTo turns the Cto back into the internal result.
 */
public class CertOverallResultMapper {

  /**
   * mapToEntity - mapping from external service to entity
   *
   * @param <T> type
   * @param pInternal the internal object to be mapped
   *
   * @return the external transfer object
   *
   */
  public static <T> SecurityOverallResultCto<T> mapToEntity(final SecurityOverallResult<T> pInternal) {
    if (pInternal != null) {
      // Only the outer object is null-checked. getResultObjects() must be non-null or the loop
      // throws NullPointerException.
      Set<SecurityMgmtGenericCto<T>> externalTos = mapResultObjects(pInternal.getResultObjects());
      return new SecurityOverallResultCto<>(externalTos);
    } else {
      return null;
    }
  }

  /**
   * mapEntityTo - mapping from entity to external service
   *
   * @param <T> type
   * @param pExternal external transfer object to be mapped
   *
   * @return the internal transfer object
   *
   */
  public static <T> SecurityOverallResult<T> mapEntityTo(final SecurityOverallResultCto<T> pExternal) {
    if (pExternal != null) {
      Set<SecurityMgmtGenericTo<T>> internalTos = mapExternalResultObjects(pExternal.getResultObjects());
      return new SecurityOverallResult<>(internalTos);
    } else {
      return null;
    }
  }

  private static <T> Set<SecurityMgmtGenericTo<T>> mapExternalResultObjects(
    final Set<SecurityMgmtGenericCto<T>> pResultObjects) {

    // The results go into a HashSet. Mapped elements that are equal by equals collapse into one,
    // and no iteration order is kept.
    Set<SecurityMgmtGenericTo<T>> internalGenericTos = new HashSet<>();

    for (SecurityMgmtGenericCto<T> externalCto : pResultObjects) {
      internalGenericTos.add((SecurityMgmtGenericTo<T>) SecurityMgmtGenericToMapper.mapEntityTo(externalCto));
    }

    return internalGenericTos;
  }

  private static <T> Set<SecurityMgmtGenericCto<T>> mapResultObjects(Set<SecurityMgmtGenericTo<T>> pInternalGenericTos) {

    // The same collapsing applies in this direction. Element count can shrink, but it never grows.
    Set<SecurityMgmtGenericCto<T>> externalGenericCtos = new HashSet<>();

    for (SecurityMgmtGenericTo<T> internal : pInternalGenericTos) {
      externalGenericCtos.add((SecurityMgmtGenericCto<T>) SecurityMgmtGenericToMapper.mapToEntity(internal));
    }

    return externalGenericCtos;
  }
}
