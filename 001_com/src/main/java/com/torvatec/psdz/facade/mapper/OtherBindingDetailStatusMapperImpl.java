/*
 * Implements the abstract half of OtherBindingDetailStatusMapper: mapEntityTo copies the ECU name
 * and rollenName and converts the status via map, which translates each API status constant to the
 * internal constant of the same name; null input gives null at both levels.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

public class OtherBindingDetailStatusMapperImpl extends OtherBindingDetailStatusMapper {

  @Override
  public OtherBindingDetailStatus mapEntityTo(final OtherBindingDetailStatusCto pOtherBindingDetailStatusCto) {
    if (pOtherBindingDetailStatusCto == null) {
      return null;
    }
    final OtherBindingDetailStatus otherBindingDetailStatus = new OtherBindingDetailStatus();
    otherBindingDetailStatus.setEcuName(pOtherBindingDetailStatusCto.getEcuName());
    otherBindingDetailStatus.setRollenName(pOtherBindingDetailStatusCto.getRollenName());
    // A null status on the Cto stays null here because map returns null for null, so the internal
    // object can end up with no status.
    otherBindingDetailStatus.setOtherBindingStatus(map(pOtherBindingDetailStatusCto.getOtherBindingStatus()));

    return otherBindingDetailStatus;
  }

  @Override
  public EcuCertCheckingStatus map(final EcuCertCheckingStatusEto pValue) {
    if (pValue == null) {
      return null;
    }
    final EcuCertCheckingStatus ecuCertCheckingStatus;
    // The switch lists nine constants by name; for example EcuCertCheckingStatusEto.WRONG_VIN17
    // becomes EcuCertCheckingStatus.WRONG_VIN17.
    switch (pValue) {
      case OK:
        ecuCertCheckingStatus = EcuCertCheckingStatus.OK;
        break;
      case UNCHECKED:
        ecuCertCheckingStatus = EcuCertCheckingStatus.UNCHECKED;
        break;
      case MALFORMED:
        ecuCertCheckingStatus = EcuCertCheckingStatus.MALFORMED;
        break;
      case EMPTY:
        ecuCertCheckingStatus = EcuCertCheckingStatus.EMPTY;
        break;
      case INCOMPLETE:
        ecuCertCheckingStatus = EcuCertCheckingStatus.INCOMPLETE;
        break;
      case SECURITY_ERROR:
        ecuCertCheckingStatus = EcuCertCheckingStatus.SECURITY_ERROR;
        break;
      case WRONG_VIN17:
        ecuCertCheckingStatus = EcuCertCheckingStatus.WRONG_VIN17;
        break;
      case CHECK_STILL_RUNNING:
        ecuCertCheckingStatus = EcuCertCheckingStatus.CHECK_STILL_RUNNING;
        break;
      case OTHER:
        ecuCertCheckingStatus = EcuCertCheckingStatus.OTHER;
        break;
      // Any Eto constant without a case above fails with IllegalArgumentException rather than
      // mapping to null, so adding a constant to the Eto enum needs a matching case here.
      default:
        throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
    }
    return ecuCertCheckingStatus;
  }
}
