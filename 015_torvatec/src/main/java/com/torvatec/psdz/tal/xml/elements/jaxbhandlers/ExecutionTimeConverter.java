package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionTime;

/**
 * Copies the four planned and actual times between the JAXB and domain forms.
 */
class ExecutionTimeConverter {
	private ExecutionTimeConverter() {
	}
	
	/**
	 * The input must be non-null, unlike the reverse direction. Absent times become 0.
	 */
	public static ExecutionTimeType convertXmlToDomain(final TExecutionTime pExecutionTimeInXmlFormat) {
		final ExecutionTimeType ret = new ExecutionTimeType();
		
		ret.setActualEndTime(
			pExecutionTimeInXmlFormat.getActualEndTime() != null ? pExecutionTimeInXmlFormat.getActualEndTime()
				: 0);
		ret.setActualStartTime(pExecutionTimeInXmlFormat.getActualStartTime() != null
			? pExecutionTimeInXmlFormat.getActualStartTime() : 0);
		ret.setPlannedEndTime(
			pExecutionTimeInXmlFormat.getPlannedEndTime() != null ? pExecutionTimeInXmlFormat.getPlannedEndTime()
				: 0);
		ret.setPlannedStartTime(pExecutionTimeInXmlFormat.getPlannedStartTime() != null
			? pExecutionTimeInXmlFormat.getPlannedStartTime() : 0);
		
		return ret;
	}
	
	/**
	 * Null gives null.
	 */
	public static TExecutionTime convertDomainToXml(final ExecutionTimeType pExecutionTimeInDomainFormat) {
		if(pExecutionTimeInDomainFormat == null) {
			return null;
		}
		
		final TExecutionTime ret = new TExecutionTime();
		
		ret.setActualEndTime(pExecutionTimeInDomainFormat.getActualEndTime());
		ret.setActualStartTime(pExecutionTimeInDomainFormat.getActualStartTime());
		ret.setPlannedEndTime(pExecutionTimeInDomainFormat.getPlannedEndTime());
		ret.setPlannedStartTime(pExecutionTimeInDomainFormat.getPlannedStartTime());
		
		return ret;
	}
}
