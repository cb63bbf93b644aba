/*
 * Converts LCS values between EcuLcsValueCto and EcuLcsValue in both directions, either one at a
 * time or as sets. Each conversion rebuilds the object through its constructor. It passes the
 * mapped ECU identifier, the LCS number and the LCS value, and EcuIdentifierMapper handles the
 * identifier.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuLcsValueMapper {

  /**
   * Shared instance. Mappers.getMapper loads EcuLcsValueMapperImpl by name, so that empty subclass
   * must exist.
   */
  public static final EcuLcsValueMapper INSTANCE = Mappers.getMapper(EcuLcsValueMapper.class);

  /**
   * A null argument throws NullPointerException, because its getters are called directly.
   */
  public EcuLcsValue mapToInternal(final EcuLcsValueCto pEcuLcsValueCto) {
    EcuLcsValue result = new EcuLcsValue(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuLcsValueCto.getEcu()),
      pEcuLcsValueCto.getLcsNumber(), pEcuLcsValueCto.getLcsValue());

    return result;
  }

  public Set<EcuLcsValue> mapSetToInternal(final Set<EcuLcsValueCto> pEcuLcsValueCtos) {
    if (pEcuLcsValueCtos == null) {
      return null;
    }
    // HashSet keeps no order, and mapped values that compare equal become one entry. A null set
    // gives null and an empty set gives an empty one.
    Set<EcuLcsValue> result = new HashSet<EcuLcsValue>();
    for (EcuLcsValueCto cto : pEcuLcsValueCtos) {
      result.add(this.mapToInternal(cto));
    }
    return result;
  }

  public EcuLcsValueCto mapToCto(EcuLcsValue pEcuLcsValue) {
    EcuLcsValueCto result = new EcuLcsValueCto(EcuIdentifierMapper.INSTANCE.mapToCto(pEcuLcsValue.getEcu()),
      pEcuLcsValue.getLcsNumber(), pEcuLcsValue.getLcsValue());

    return result;
  }

  public Set<EcuLcsValueCto> mapSetToCto(Set<EcuLcsValue> pEcuLcsValues) {
    if (pEcuLcsValues == null) {
      return null;
    }
    Set<EcuLcsValueCto> result = new HashSet<EcuLcsValueCto>();
    for (EcuLcsValue value : pEcuLcsValues) {
      result.add(this.mapToCto(value));
    }
    return result;
  }
}
