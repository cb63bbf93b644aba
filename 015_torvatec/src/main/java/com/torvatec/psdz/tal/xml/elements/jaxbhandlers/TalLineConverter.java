package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.Prerequisite;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalElement;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;

import java.util.List;

/**
 * Converts a TAL line between its XML (JAXB) form and the API object: the line's own status,
 * times, causes, throwables and events, its prerequisites, its preparation, authentication and
 * finalization, and the TA categories.
 */
final class TalLineConverter {

	private static final int RADIX = 16;

	private TalLineConverter() {
	}

	static TALLine convertJaxbToApiObject(TTalLine pFrom, List<TechnicalTALExecutionAction> pTechnicalActions) {
		ECUIdentifier ecu = new ECUIdentifier(new DiagAddress(Integer.parseInt(pFrom.getDiagAddress(), RADIX)),
				pFrom.getBaseVariant());
		TALLine line = new TALLine(TalXmlUtil.getIdAsNumber(pFrom.getId()), ecu);
		if (pFrom.getStatus() != null) {
			line.setStatus(ExecutionStatus.parse(pFrom.getStatus().value()));
		}
		line.setStartTime(pFrom.getStartTime());
		line.setEndTime(pFrom.getEndTime());
		line.addPSdZTALThrowablesPlain(ExceptionConverter.convertJaxbToApis(pFrom.getThrowable(), line));
		List<com.torvatec.psdz.talstatus.xml.jaxb.TEvent> events = new java.util.ArrayList<>(pFrom.getWarnEvent());
		events.addAll(pFrom.getMCDDiagServiceEvent());
		line.addPSdZTALEventsPlain(EventConverter.convertJaxbToApis(events, line));
		if (pFrom.getCause() != null) {
			for (String cause : pFrom.getCause().split(",")) {
				if (!cause.trim().isEmpty()) {
					line.addCauseReferenceID(cause.trim());
				}
			}
		}
		for (TTalLine.Prerequisite each : pFrom.getPrerequisite()) {
			line.addPrerequisite(new Prerequisite(TalXmlUtil.getIdAsNumber(each.getTalLineID())));
		}
		if (pFrom.getPreparation() != null) {
			line.setPreparation((Preparation) TALElementConverter.convertJaxbToApiObject(pFrom.getPreparation(), new Preparation()));
		}
		if (pFrom.getAuthentication() != null) {
			line.setAuthentication(
					(Authentication) TALElementConverter.convertJaxbToApiObject(pFrom.getAuthentication(), new Authentication()));
		}
		if (pFrom.getFinalization() != null) {
			line.setFinalization(
					(Finalization) TALElementConverter.convertJaxbToApiObject(pFrom.getFinalization(), new Finalization()));
		}
		convertCategories(pFrom, line, ecu);
		return line;
	}

	private static void convertCategories(TTalLine pFrom, TALLine pTo, ECUIdentifier pEcu) {
		if (pFrom.getHwDeinstall() != null) {
			TACategoryConverter.convert(pFrom.getHwDeinstall(), pTo.getHWDeinstall());
		}
		if (pFrom.getHwInstall() != null) {
			TACategoryConverter.convert(pFrom.getHwInstall(), pTo.getHWInstall());
		}
		if (pFrom.getFscBackup() != null) {
			TACategoryConverter.convert(pFrom.getFscBackup(), pTo.getFSCBackup());
		}
		if (pFrom.getFscDeploy() != null) {
			TACategoryConverter.convert(pFrom.getFscDeploy(), pTo.getFSCDeploy());
		}
		if (pFrom.getIdBackup() != null) {
			TACategoryConverter.RENAME_convertAndDoSmthElse(pFrom.getIdBackup(), pTo.getIDBackup(), pEcu);
		}
		if (pFrom.getIdRestore() != null) {
			TACategoryConverter.RENAME_convertAndDoSmth(pFrom.getIdRestore(), pTo.getIDRestore(), pEcu);
		}
		if (pFrom.getHDDUpdate() != null) {
			TACategoryConverter.convert(pFrom.getHDDUpdate(), pTo.getHDDUpdate());
		}
		if (pFrom.getIBADeploy() != null) {
			TACategoryConverter.convert(pFrom.getIBADeploy(), pTo.getIBADeploy());
		}
		if (pFrom.getBlFlash() != null) {
			TACategoryConverter.convert(pFrom.getBlFlash(), pTo.getBLFlash());
		}
		if (pFrom.getSwDeploy() != null) {
			TACategoryConverter.convert(pFrom.getSwDeploy(), pTo.getSWDeploy());
		}
		if (pFrom.getCdDeploy() != null) {
			TACategoryConverter.convert(pFrom.getCdDeploy(), pTo.getCDDeploy());
		}
		if (pFrom.getGatewayTableDeploy() != null) {
			TACategoryConverter.convert(pFrom.getGatewayTableDeploy(), pTo.getGatewayTableDeploy());
		}
		if (pFrom.getSfaDeploy() != null) {
			TACategoryConverter.convert(pFrom.getSfaDeploy(), pTo.getSFADeploy(), pEcu);
		}
		if (pFrom.getEcuActivate() != null) {
			TACategoryConverter.convert(pFrom.getEcuActivate(), pTo.getEcuActivate());
		}
		if (pFrom.getEcuPoll() != null) {
			TACategoryConverter.convert(pFrom.getEcuPoll(), pTo.getEcuPoll());
		}
		if (pFrom.getEcuMirrorDeploy() != null) {
			TACategoryConverter.convert(pFrom.getEcuMirrorDeploy(), pTo.getEcuMirrorDeploy());
		}
	}

	static TTalLine convertApiToJaxbObject(TALLine pFrom) {
		TTalLine result = new TTalLine();
		ECUIdentifier ecu = pFrom.getECUIdentifier();
		result.setId(pFrom.getIDReference());
		result.setDiagAddress(Integer.toHexString(ecu.getDiagAddress().getOffsetAsInt()).toUpperCase());
		result.setBaseVariant(ecu.getBaseVariant());
		if (pFrom.getStatus() != null) {
			result.setStatus(TExecutionStatus.fromValue(pFrom.getStatus().getName()));
		}
		result.setStartTime(pFrom.getStartTime());
		result.setEndTime(pFrom.getEndTime());
		TTalElement common = TALElementConverter.convertApiToJaxbObject(pFrom);
		result.getThrowable().addAll(common.getThrowable());
		result.getWarnEvent().addAll(common.getWarnEvent());
		result.getMCDDiagServiceEvent().addAll(common.getMCDDiagServiceEvent());
		result.setCause(common.getCause());
		for (Prerequisite each : pFrom.getPrerequisites()) {
			TTalLine.Prerequisite prerequisite = new TTalLine.Prerequisite();
			// the form of TALLine.getIDReference
			prerequisite.setTalLineID("tl_" + each.getTALLineID());
			result.getPrerequisite().add(prerequisite);
		}
		result.setPreparation(convertIfPresent(pFrom.getPreparation()));
		result.setAuthentication(convertIfPresent(pFrom.getAuthentication()));
		result.setFinalization(convertIfPresent(pFrom.getFinalization()));
		convertCategories(pFrom, result);
		return result;
	}

	private static TTalElement convertIfPresent(TALElement pElement) {
		return pElement == null || pElement.getIDReference() == null ? null : TALElementConverter.convertApiToJaxbObject(pElement);
	}

	private static void convertCategories(TALLine pFrom, TTalLine pTo) {
		if (!pFrom.getHWDeinstall().isEmpty()) {
			pTo.setHwDeinstall(new TTalLine.HwDeinstall());
			TACategoryConverter.convert(pFrom.getHWDeinstall(), pTo.getHwDeinstall());
		}
		if (!pFrom.getHWInstall().isEmpty()) {
			pTo.setHwInstall(new TTalLine.HwInstall());
			TACategoryConverter.convert(pFrom.getHWInstall(), pTo.getHwInstall());
		}
		if (!pFrom.getFSCBackup().isEmpty()) {
			pTo.setFscBackup(new TTalLine.FscBackup());
			TACategoryConverter.convert(pFrom.getFSCBackup(), pTo.getFscBackup());
		}
		if (!pFrom.getFSCDeploy().isEmpty()) {
			pTo.setFscDeploy(new TTalLine.FscDeploy());
			TACategoryConverter.convert(pFrom.getFSCDeploy(), pTo.getFscDeploy());
		}
		if (!pFrom.getIDBackup().isEmpty()) {
			pTo.setIdBackup(new TTalLine.IdBackup());
			TACategoryConverter.convert(pFrom.getIDBackup(), pTo.getIdBackup());
		}
		if (!pFrom.getIDRestore().isEmpty()) {
			pTo.setIdRestore(new TTalLine.IdRestore());
			TACategoryConverter.convert(pFrom.getIDRestore(), pTo.getIdRestore());
		}
		if (!pFrom.getHDDUpdate().isEmpty()) {
			pTo.setHDDUpdate(new TTalLine.HDDUpdate());
			TACategoryConverter.convert(pFrom.getHDDUpdate(), pTo.getHDDUpdate());
		}
		if (!pFrom.getIBADeploy().isEmpty()) {
			pTo.setIBADeploy(new TTalLine.IBADeploy());
			TACategoryConverter.convert(pFrom.getIBADeploy(), pTo.getIBADeploy());
		}
		if (!pFrom.getBLFlash().isEmpty()) {
			pTo.setBlFlash(new TTalLine.BlFlash());
			TACategoryConverter.convert(pFrom.getBLFlash(), pTo.getBlFlash());
		}
		if (!pFrom.getSWDeploy().isEmpty()) {
			pTo.setSwDeploy(new TTalLine.SwDeploy());
			TACategoryConverter.convert(pFrom.getSWDeploy(), pTo.getSwDeploy());
		}
		if (!pFrom.getCDDeploy().isEmpty()) {
			pTo.setCdDeploy(new TTalLine.CdDeploy());
			TACategoryConverter.convert(pFrom.getCDDeploy(), pTo.getCdDeploy());
		}
		if (!pFrom.getGatewayTableDeploy().isEmpty()) {
			pTo.setGatewayTableDeploy(new TTalLine.GatewayTableDeploy());
			TACategoryConverter.convert(pFrom.getGatewayTableDeploy(), pTo.getGatewayTableDeploy());
		}
		if (!pFrom.getSFADeploy().isEmpty()) {
			pTo.setSfaDeploy(new TTalLine.SfaDeploy());
			TACategoryConverter.convert(pFrom.getSFADeploy(), pTo.getSfaDeploy());
		}
		if (!pFrom.getEcuActivate().isEmpty()) {
			pTo.setEcuActivate(new TTalLine.EcuActivate());
			TACategoryConverter.convert(pFrom.getEcuActivate(), pTo.getEcuActivate());
		}
		if (!pFrom.getEcuPoll().isEmpty()) {
			pTo.setEcuPoll(new TTalLine.EcuPoll());
			TACategoryConverter.convert(pFrom.getEcuPoll(), pTo.getEcuPoll());
		}
		if (!pFrom.getEcuMirrorDeploy().isEmpty()) {
			pTo.setEcuMirrorDeploy(new TTalLine.EcuMirrorDeploy());
			TACategoryConverter.convert(pFrom.getEcuMirrorDeploy(), pTo.getEcuMirrorDeploy());
		}
	}
}
