/*
 * Chooses the SVT's SecOC-enabled ECUs for the bypass request. It reads a repository mapping of
 * ECUs that do not support SecOC, keeps the entries whose base variant occurs in the SVT, and
 * gathers the base variants each kept entry lists. The SecOC-enabled ECUs, narrowed by the white
 * and black lists, are returned minus those gathered base variants.
 */
package com.torvatec.psdz.configuration.behavior.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.configuration.behavior.SecOcBypassBA;
import com.torvatec.psdz.pdx.repository.jaxb.EcusForSecOcBypassOn;
import com.torvatec.psdz.pdx.repository.secocbypassmapping.SecOcBypassRepository;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class SecOcBypassBAImpl implements SecOcBypassBA {

    private final SecOcBypassRepository mSecOcBypassRepository;

    public SecOcBypassBAImpl(SecOcBypassRepository pSecOcBypassRepository) {
        this.mSecOcBypassRepository = pSecOcBypassRepository;
    }

    @Override
    public Set<ECUIdentifier> getEcusForSecOcBypassDeactivation(SVT pSvt, Set<DiagAddress> pWhiteList, Set<DiagAddress> pBlackList) {    	

        // get ecu list from SecOcBypassOnById Mapping
        List<EcusForSecOcBypassOn.EcuNotSupportingSecOc> ecuNotSupportingSecOcList = this.mSecOcBypassRepository.getSecOcBypassOnMapping().getEcuNotSupportingSecOc();
        // An entry is kept only if some ECU from pSvt.getECUs() has an equal base variant.
        List<EcusForSecOcBypassOn.EcuNotSupportingSecOc> filteredEcuNotSupportingSecOcList = ecuNotSupportingSecOcList.stream().filter(ecuNotSupportingSecOc -> pSvt.getECUs().stream().anyMatch(ecu -> ecuNotSupportingSecOc.getBaseVariant().equals(ecu.getBaseVariant()))).collect(Collectors.toList());

        Set<String> ecusToActivateBypassFromMapping = new HashSet<>();

        // Duplicate base variants across entries collapse into a single set element.
        filteredEcuNotSupportingSecOcList.stream().forEach(entry -> entry.getSetSecOcBypassOn().forEach(secOcBypassOnEntry -> ecusToActivateBypassFromMapping.add(secOcBypassOnEntry.getBaseVariant())));

        // For example, if the SVT's SecOC ECUs have base variants A and B and a kept mapping entry
        // lists B, only the ECU with A is returned.
        Set<ECUIdentifier> ecusWithSecOcAvailable = filterSecOcEcusWithBlackAndWhiteLists(pSvt, pWhiteList, pBlackList, EcuFilterTypeEto.SECOC);

        // exclude BaseVariant List
        Set<ECUIdentifier> ecusToActivateBypass = ecusWithSecOcAvailable.stream().filter(entry -> !ecusToActivateBypassFromMapping.contains(entry.getBaseVariant())).collect(Collectors.toSet());

		return ecusToActivateBypass;
    }

    private Set<ECUIdentifier> filterSecOcEcusWithBlackAndWhiteLists(SVT pSvt,
                                                        Set<DiagAddress> pWhiteList,
                                                        Set<DiagAddress> pBlackList,
                                                        EcuFilterTypeEto secoc) {

        Precondition.notNull(pSvt, "pSvt");
        Set<ECUIdentifier> filteredEcuList = new HashSet<>();
        // An ECU counts only when its PDX info is present and reports SecOC enabled; each one is
        // copied into a new identifier built from its diagnostic address offset and base variant.
        pSvt.getECUList().stream().filter(svtEcu -> svtEcu.getPdxInfos() != null && svtEcu.getPdxInfos().isSecOcEnabled()).forEach(filteredEcu -> {
            filteredEcuList.add(new ECUIdentifier(new DiagAddress(filteredEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()), filteredEcu.getPrimaryKey().getBaseVariant()));
        });

        Set<ECUIdentifier> result = filteredEcuList;

        // A null or empty white list means no restriction.
        if (pWhiteList != null && !pWhiteList.isEmpty()) {
        	result = filteredEcuList.stream().filter(entry -> pWhiteList.contains(new DiagAddress(entry.getDiagAddress().getOffsetAsInt()))).collect(Collectors.toSet());
        }

        // The black list is applied after the white list, so an address present in both lists is
        // excluded.
        if (pBlackList != null && !pBlackList.isEmpty()) {
        	result = result.stream().filter(entry -> !pBlackList.contains(new DiagAddress(entry.getDiagAddress().getOffsetAsInt()))).collect(Collectors.toSet());
        }
        
        return result;
    }
}
