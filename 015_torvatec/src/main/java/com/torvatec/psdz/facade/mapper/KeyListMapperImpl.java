/*
 * Converts key lists between the internal certificate-management form and the API transfer form,
 * in both directions. Each direction copies the serialized certificate as is and returns null for
 * a null argument.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.KeyListEto;
import com.torvatec.psdz.certificate.management.data.KeyList;

public class KeyListMapperImpl extends KeyListMapper {
  @Override
  public KeyListEto mapToEntity(KeyList pKeyList) {
    if (pKeyList == null) return null;
    else {
      KeyListEto to = new KeyListEto();
      // The ECU field goes through a helper inherited from KeyListMapper: mapEcuIdentifierToCto
      // here, and mapEcuIdentifierCtoToInternal in mapEntityTo.
      to.setEcu(mapEcuIdentifierToCto(pKeyList.getEcu()));
      to.setSerializedCertificate(pKeyList.getSerializedCertificate());
      return to;
    }
  }

  @Override
  public KeyList mapEntityTo(KeyListEto pKeyListEto) {
    if (pKeyListEto == null) return null;
    else {
      KeyList internal = new KeyList();
      internal.setEcu(mapEcuIdentifierCtoToInternal(pKeyListEto.getEcu()));
      internal.setSerializedCertificate(pKeyListEto.getSerializedCertificate());
      return internal;
    }
  }
}
