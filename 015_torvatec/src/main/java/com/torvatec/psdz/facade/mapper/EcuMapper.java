/*
 * Converts an ECU between the internal ECU and the transfer EcuCto in both directions. Each
 * direction builds the target from the mapped primary key and then copies the properties one by
 * one. It hands nested values (identifier, detail info, bus name, gateway address, status, PDX
 * infos, SVK) to their own mapper singletons. Bus-connection and diag-address lists go through the
 * package-private list helpers at the end of this class. Those helpers loop over the elements and
 * call the same element mappers. A null input, or an input without a primary key, yields null
 * instead of a partial object.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.to.ecu.BusNameCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.EcuCto;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuMapper {

  public static final EcuMapper INSTANCE = Mappers.getMapper(EcuMapper.class);

  public ECU mapToInternal(final EcuCto pEcuCto) {
    // An ECU cannot be built without a primary key, because the constructor needs the mapped key.
    // Such input maps to null rather than failing.
    if ((pEcuCto == null) || (pEcuCto.getPrimaryKey() == null)) {
      return null;
    }

    // Only the key goes through the constructor. Every other property is copied by a setter below.
    ECU result = new ECU(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuCto.getPrimaryKey()));

    result.setBaseVariant(pEcuCto.getBaseVariant());
    result.setBNTNName(pEcuCto.getBNTNName());
    result.setBusConnections(this.mapListOfBusNameCtoToInternal(pEcuCto.getBusConnections()));
    result.setDetailInfo(EcuDetailInfoMapper.INSTANCE.mapToInternal(pEcuCto.getDetailInfo()));
    result.setDiagAddresses(this.mapListOfDiagAddressCtoToInternal(pEcuCto.getDiagAddresses()));
    result.setDiagnosticBus(BusNameMapper.INSTANCE.mapToInternal(pEcuCto.getDiagnosticBus()));
    result.setEcuVariant(pEcuCto.getEcuVariant());
    result.setGatewayDA(DiagAdressMapper.INSTANCE.mapToInternal(pEcuCto.getGatewayDA()));
    result.setSerialNumber(pEcuCto.getSerialNumber());
    result.setStatusInfo(ECUStatusInfoMapper.INSTANCE.mapToInternal(pEcuCto.getStatusInfo()));
    result.setPdxInfos(ECUPdxInfosMapper.INSTANCE.mapToInternal(pEcuCto.getPdxInfos()));
    result.setSVK(StandardSVKMapper.INSTANCE.mapToInternal(pEcuCto.getSVK()));

    return result;
  }

  public EcuCto mapToCto(final ECU pEcu) {
    // Mirrors mapToInternal: a null ECU or a null key gives a null EcuCto.
    if ((pEcu == null) || (pEcu.getPrimaryKey() == null)) {
      return null;
    }

    EcuCto result = new EcuCto(EcuIdentifierMapper.INSTANCE.mapToCto(pEcu.getPrimaryKey()));

    result.setBaseVariant(pEcu.getBaseVariant());
    result.setBNTNName(pEcu.getBNTNName());
    result.setBusConnections(this.mapListOfBusNameToCto(pEcu.getBusConnections()));
    result.setDetailInfo(EcuDetailInfoMapper.INSTANCE.mapToCto(pEcu.getDetailInfo()));
    result.setDiagAddresses(this.mapListOfDiagAddressToCto(pEcu.getDiagAddresses()));
    result.setDiagnosticBus(BusNameMapper.INSTANCE.mapToCto(pEcu.getDiagnosticBus()));
    result.setDiagnosticBusSet(pEcu.isDignosticBusSet());
    result.setEcuVariant(pEcu.getEcuVariant());
    result.setGatewayDA(DiagAdressMapper.INSTANCE.mapToCto(pEcu.getGatewayDA()));
    result.setSerialNumber(pEcu.getSerialNumber());
    result.setStatusInfo(ECUStatusInfoMapper.INSTANCE.mapToCto(pEcu.getStatusInfo()));
    result.setPdxInfos(ECUPdxInfosMapper.INSTANCE.mapToCto(pEcu.getPdxInfos()));
    result.setSVK(StandardSVKMapper.INSTANCE.mapToCto(pEcu.getSVK()));

    return result;
  }

  /**
   * List helper. A null list stays null, an empty list gives an empty ArrayList, and order is
   * kept. For example, two BusNames map to a two-element list in the same order.
   */
  List<BusNameCto> mapListOfBusNameToCto(final List<BusName> pBusNames) {
    if (pBusNames == null) {
      return null;
    }

    List<BusNameCto> result = new ArrayList<BusNameCto>();
    for (BusName busName : pBusNames) {
      result.add(BusNameMapper.INSTANCE.mapToCto(busName));
    }

    return result;
  }

  /**
   * Same pattern as mapListOfBusNameToCto, in the other direction. Each element, null included,
   * goes straight to BusNameMapper.
   */
  List<BusName> mapListOfBusNameCtoToInternal(final List<BusNameCto> pBusNamesCtos) {
    if (pBusNamesCtos == null) {
      return null;
    }

    List<BusName> result = new ArrayList<BusName>();
    for (BusNameCto busNameCto : pBusNamesCtos) {
      result.add(BusNameMapper.INSTANCE.mapToInternal(busNameCto));
    }

    return result;
  }

  /**
   * Converts each DiagAddress through DiagAdressMapper, keeping list order. A null list returns
   * null.
   */
  List<DiagAddressCto> mapListOfDiagAddressToCto(final List<DiagAddress> pDiagaddressList) {
    if (pDiagaddressList == null) {
      return null;
    }

    List<DiagAddressCto> result = new ArrayList<DiagAddressCto>();
    for (DiagAddress diagAddress : pDiagaddressList) {
      result.add(DiagAdressMapper.INSTANCE.mapToCto(diagAddress));
    }

    return result;
  }

  /**
   * Reverse of mapListOfDiagAddressToCto, with the same null and order rules.
   */
  List<DiagAddress> mapListOfDiagAddressCtoToInternal(
    final List<DiagAddressCto> pDiagAddressCtoList) {
    if (pDiagAddressCtoList == null) {
      return null;
    }

    List<DiagAddress> result = new ArrayList<DiagAddress>();
    for (DiagAddressCto diagAddressCto : pDiagAddressCtoList) {
      result.add(DiagAdressMapper.INSTANCE.mapToInternal(diagAddressCto));
    }

    return result;
  }

}
