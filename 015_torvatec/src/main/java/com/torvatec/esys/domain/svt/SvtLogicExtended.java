package com.torvatec.esys.domain.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.svt.TSVT;

import java.io.File;

public class SvtLogicExtended extends SvtLogic {

	private boolean svtBit5Replaced;
	private boolean svtBit6Replaced;
	private boolean isSvtECUInfoMissing;
	private File svtFile;

	public SvtLogicExtended() {
		this.svtBit5Replaced = false;
		this.svtBit6Replaced = false;
		this.isSvtECUInfoMissing = false;
	}

	/**
	 * The Bit5 and Bit6 renames rewrite the file on disk before super.open parses it, so the model
	 * sees only the new names. Bit5 runs first, and each step rereads the file, so the Bit6 pass
	 * sees the Bit5 result. svtFile is stored last, so if any step throws, the previous file stays
	 * set.
	 */
	@Override
	public Object open(final File svtFile) throws EsysException {
		this.svtBit5Replaced = SvtObjectUtils.searchAndReplaceBit5(svtFile);
		this.svtBit6Replaced = SvtObjectUtils.searchAndReplaceBit6(svtFile);
		TSVT tSvt = (TSVT) super.open(svtFile);
		this.isSvtECUInfoMissing = SvtObjectUtils.isEcuInfoMissing(svtFile);
		this.svtFile = svtFile;
		return tSvt;
	}

	/**
	 * Fill the SVT using the BD approach if applicable. If the ecu info is complete then
	 * no action takes place. For each logical ecu inside the SVT the technical valid values are verified and
	 * filled in using the BD data if necessary. The Svt is updated in the current model.
	 *
	 * @return <code>true</code> SVT was updated; otherwise <code>false</code>.
	 * @throws EsysException
	 *             if the model or the SVT file is not set
	 */
	public boolean fillSvt() throws EsysException {
		Object xmlTSVTObject = getModel();
		if (null == xmlTSVTObject) {
			throw new EsysException("SVT model is NULL");
		}

		if (null == this.svtFile) {
			throw new EsysException("C1001", new Object[] { "null" });
		}

		// This flag is set only by open(); setting a file through setSvtFile alone leaves it
		// false, so the model is never touched.
		if (!isSvtECUInfoMissing) {
			return false;
		}

		SvtObjectUtils.fillEcuInfos((TSVT) xmlTSVTObject);
		// Update model with the modified SVT
		setModel(xmlTSVTObject);

		return true;
	}

	public boolean isSvtBit5Replaced() {
		return this.svtBit5Replaced;
	}

	public boolean isSvtBit6Replaced() {
		return this.svtBit6Replaced;
	}

	public boolean isSvtEcuInfoMissing() {
		return this.isSvtECUInfoMissing;
	}

	public void setSvtFile(final File svtFile) {
		this.svtFile = svtFile;
	}

	public File getSvtFile() {
		return this.svtFile;
	}

}
