package com.torvatec.esys.gui.cert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.ReadCertMemoryObjectResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.awt.Frame;
import java.util.Set;

/**
 * Base controller for the certificate management actions. Reads and writes
 * certificate memory objects through the PSDZ.
 */
public abstract class AbstractCertManagementController extends AbstractTableController {

	/**
	 * Creates the controller.
	 * 
	 * @param parentFrame Parent frame
	 */
	public AbstractCertManagementController(final Frame parentFrame) {
		super(parentFrame);
	}

	/**
	 * Reads certificate memory objects from several ECUs.
	 * 
	 * @param pConnection Identifier to the connection to the Diagbase.
	 * @param pEcus ECUs to be considered.
	 * @param pType certificate memory object type
	 * @return <code>ReadCertMemoryObjectResultCto</code> object with the certificate
	 * 		memory objects.
	 * 
	 * @throws EsysException If an internal error occurs.
	 */
	@SuppressWarnings({ "boxing", "null" })
   public ReadCertMemoryObjectResultCto readCertMemoryObjects(final Connection pConnection, final Set<ECUIdentifier> pEcus,
			final CertMemoryObjectTypeEto pType) throws EsysException {
      ReadCertMemoryObjectResultCto result = null;
      // Delegates to the shared Psdz instance and returns its result unchecked. The second
      // argument is always null here, and any EsysException reaches the caller unchanged.
      result = Psdz.getInstance().readCertMemoryObjects(pConnection, null, pEcus, pType);

		return result;
	}

	/**
	 * Write certificate memory objects to several ECUs.
	 * 
	 * @param pConnection Identifier to the connection to the Diagbase.
	 * @param pCertToBeWritten certificate memory objects provided.
	 * @return set of <code>EcuFailureResponseCto</code> objects with all failures
	 * 		reported by the ECUs.
	 * 
	 * @throws EsysException If an internal error occurs.
	 */
   public Set<EcuFailureResponseCto> writeCertMemoryObjects(final Connection pConnection,
			final Set<CertMemoryObjectEto> pCertToBeWritten)
			throws EsysException {
      Set<EcuFailureResponseCto> result = null;
      // Failures reported by the ECUs come back in the returned set rather than as an exception.
      // Only internal errors throw.
      result = Psdz.getInstance().writeCertMemoryObjects(pConnection, null, pCertToBeWritten);
		
      return result;
	}

	@Override
	protected Class<?> getTableModelType() {
		// This controller has no table model of its own, so null is returned.
		return null;
	}

	@Override
	protected AbstractTableView createTableView(final Frame parentFrame, final String actionTitle) {
		// No table view is built by this controller; null is returned.
		return null;
	}

}
