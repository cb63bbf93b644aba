/*
 * Reads ODX comparam files through the JAXB base class and collects the ids of comparams whose
 * short name marks a diagnostic address. findDiagAddressIds scans a single directory and opens
 * each .odx-c file in turn into the shared model. It then walks COMPARAMSPEC and COMPARAMS and
 * passes each entry to getDiagAdrId, which filters it by short name.
 */
package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.odx.COMPARAM;
import com.torvatec.esys.domain.jaxb.odx.COMPARAMS;
import com.torvatec.esys.domain.jaxb.odx.ODXType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ComparamLogic extends AbstractLogicJaxb2 {

	/*
	 * get diagnostic addresses like Address, AddressExtension, ...
	 */
	private static final String SHORT_NAME_DIAGADR_1 = "DIAG_ADDRESS";
	private static final String SHORT_NAME_DIAGADR_2 = "AddressExtension";

	public ComparamLogic() {
		// The root element is named ODX and the model type is ODXType; getModelAsJAXBElement casts
		// the loaded model back to that type.
		super(ODXType.class, null, new QName("ODX"));
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/odx/odx.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<ODXType>(getRootElement(), ODXType.class, (ODXType) getModel());
	}

	public final List<String> findDiagAddressIds(File dirComparam) throws EsysException {
		EsysPreconditions.nonNull(dirComparam);
		// A missing path or a plain file ends the search with an EsysException naming the absolute
		// path.
		if (!dirComparam.isDirectory()) {
			throw new EsysException("Comparam directory {0} not found!",
					new Object[] { dirComparam.getAbsolutePath() });
		}
		// try to locate ID
		List<String> result = new ArrayList<String>();

		File[] comparamFiles = dirComparam.listFiles();
		for (int i = 0; i < comparamFiles.length; i++) {
			// Only names ending in .odx-c are read; the ids follow listFiles order and may repeat
			// across files.
			if (comparamFiles[i].getName().endsWith(".odx-c")) {

				// get ID of SHORT_NAME...
				open(comparamFiles[i]);
				// getModel reflects the file opened just before, so each pass reads the current
				// file; a file without a spec or comparam list adds nothing.
				ODXType odx = (ODXType) getModel();
				if (odx != null && odx.getCOMPARAMSPEC() != null && odx
						.getCOMPARAMSPEC().getCOMPARAMS() != null) {
					COMPARAMS comp = odx.getCOMPARAMSPEC().getCOMPARAMS();

					if (comp != null && comp.getCOMPARAM() != null) {
						List<COMPARAM> comparams = comp.getCOMPARAM();

						Iterator<COMPARAM> iter = comparams.iterator();
						while (iter.hasNext()) {

							String id = getDiagAdrId(iter.next());

							if (id != null) {
								result.add(id);
							}

						}
					}
				}
			}
		}
		return result;
	}

	private String getDiagAdrId(COMPARAM comparam) {
		String shortName = comparam.getSHORTNAME();

		// Matching is exact and case-sensitive against the two short names; any other or null
		// short name yields null, which the caller skips.
		if (!(SHORT_NAME_DIAGADR_1.equals(shortName) || SHORT_NAME_DIAGADR_2
				.equals(shortName))) {
			return null;
		}

		return comparam.getID();
	}

}
