/*
 * Writes signed or calculated NCDs to files through PsdzSecureCoding and reports the results on a
 * progress monitor. For a signature batch, saveNcds matches each NCD to its signature result by
 * bootloader id and CAFD id bytes. saveSingleNcd then applies any coding proof stamp and the
 * signature, saves the NCD and reports its file name, or records an error when no result matched.
 * The overload for calculated NCDs saves each one without signatures or reports, and addReport
 * drops every report for the ASIL type.
 */
package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.cps.CpsData;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.esys.domain.psdz.PsdzSecureCoding;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.CalculatedNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class SaveNcdLogic {

    private static Logger logger = Logger.getLogger(SaveNcdLogic.class);

    /**
     * Set once in the constructor; it receives tasks, error counts and report lines.
     */
    private final IProgressMonitor monitor;

	public SaveNcdLogic(IProgressMonitor monitor) {
		this.monitor = monitor;
	}
	
    public void saveSingleNcd(NCD ncd, String bootloaderId, SGBMID cafdId, SignatureResultCto signatureResponse, File ncdDir, VIN vin, NcdType ncdType) throws EsysException {
    	// A null result means no match was found, so nothing is written and the else branch
    	// records an error instead.
    	if(signatureResponse != null) {

			// The stamp is applied only when present and non-empty; a null or zero-length array
			// leaves the NCD's stamp as it was.
			if(signatureResponse.getCodingProofStamp() != null && signatureResponse.getCodingProofStamp().length > 0) {
				CpsData cpsData = CpsData.valueOf(signatureResponse.getCodingProofStamp());
				CpsLogic.setCpsInNcd(ncd, cpsData);
			}
			
			ncd.setSignature(signatureResponse.getSignature());
            
            doSaveSingleNcd(ncd, bootloaderId, cafdId, ncdDir, vin);
            
            // The report line is the derived NCD file name, not a message text.
            String report = getNcdFilename(cafdId, bootloaderId);
            
            addReport(report, ncdType);
            
        } else {
        	// The same C565 message with CAFD and bootloader ids goes to the task, the error
        	// report and the log warning.
        	monitor.beginTask("C565", new Object[]{cafdId, bootloaderId});
            monitor.incrementErrorNumber();
    		monitor.addReport(Messages.getString("C565", new Object[]{cafdId, bootloaderId}, 3), 2);
    		logger.log(Log.WARN, Messages.getString("C565", new Object[]{cafdId, bootloaderId}, 0));
        }
    }
    
    public void saveNcds(List<RequestSignatureNcdEto> pNcdsToSign, RequestNcdSignatureResponseCto signatureResponse, VIN vin, File ncdDir, NcdType ncdType) throws EsysException {
        // A null response or an empty signature list skips everything, with no header and no
        // files; the list itself must not be null.
        if(signatureResponse != null && ! signatureResponse.getNcdSignatureList().isEmpty()) {
        	
        	// The header with type and VIN is added before the per-NCD lines.
        	String s = Messages.getString("C766", new Object[]{ncdType.toString(), vin.getVIN()}, 3);
    		addReport(s, ncdType);
        	
        	for(RequestSignatureNcdEto requestSignatureNcd : pNcdsToSign) {
            	NCD ncd = requestSignatureNcd.getNcd();
            	String btldId = requestSignatureNcd.getBtld();
            	// The SGBMID is derived from the NCD for saving and naming, while matching uses
            	// the raw bytes from getCafId.
            	SGBMID cafdSgbmid = NcdLogic.getSgbmIdFromNcd(ncd);
            	// Returns null when nothing matches, which saveSingleNcd turns into an error
            	// entry.
            	SignatureResultCto signatureResultCto = getSignatureResultCtoForCafdId(btldId, ncd.getCafId(), signatureResponse.getNcdSignatureList());
            	saveSingleNcd(ncd, btldId, cafdSgbmid, signatureResultCto, ncdDir, vin, ncdType);
            }
        }
    }
    
    /**
     * ASIL results are saved but never reported; being protected, subclasses can change this
     * filter.
     */
    protected void addReport(final String msg, final NcdType ncdType){
    	if ((ncdType != NcdType.ASIL)){
    		monitor.addReport(msg);
    	}
    }
    
    /**
     * Saves without a signature, stamp or report; an empty list does nothing.
     */
    public void saveNcds(List<CalculatedNcdEto> calculatedNcds, VIN vin, File ncdDir) throws EsysException {
        for (Iterator<CalculatedNcdEto> iterator = calculatedNcds.iterator(); iterator.hasNext();) {
            CalculatedNcdEto entry = iterator.next();
            NCD ncd = entry.getNcd();
            SGBMID cafdId = entry.getCafdId();
            String bootloaderId = entry.getBtld();
            
            doSaveSingleNcd(ncd, bootloaderId, cafdId, ncdDir, vin);
        }
    }
    
    private void doSaveSingleNcd(NCD ncd, String bootloaderId, SGBMID cafdId, File ncdDir, VIN vin) throws EsysException {
        PsdzSecureCoding.getInstance().saveNcdToFile(ncd, bootloaderId, cafdId, ncdDir, vin);
    }
    
    /**
     * Method builds the target NCD file name.<br>
     * <br>
     * <b>Attention!</b> 
     * Developer needs to take care of the format of the SGBM-ID!
     */
    private String getNcdFilename(SGBMID cafdSgbmid, String btldId) {	
    	
    	// Build the NCD file name as <btldId><filename of the cafd sgbm id>.ncd
    	
    	StringBuilder report = new StringBuilder();
    	
    	// The file name is the lower-cased bootloader id, then the CAFD file name minus its first
    	// four characters, then ".ncd". For example, "ABC" and "wxyzREST" give "abcREST.ncd".
    	String btldIdPart = btldId.toLowerCase();
    	report.append(btldIdPart);
    	
    	String cafdSgbmIdPart = cafdSgbmid.toFileName("caf");
    	// drop the first four characters of the CAFD file name
    	cafdSgbmIdPart = cafdSgbmIdPart.substring(4);
    	report.append(cafdSgbmIdPart);
    	
    	report.append(".ncd");

        return report.toString();
    }
    
    /**
     * Returns the first result whose bootloader number matches the id, ignoring case, and whose
     * CAFD bytes are equal; btldId must not be null.
     */
    private SignatureResultCto getSignatureResultCtoForCafdId(String btldId, byte[] cafdId, List<SignatureResultCto> ncdSignatureList) {
    	
        for (SignatureResultCto ncdSignature : ncdSignatureList) {
        	if(btldId.equalsIgnoreCase(ncdSignature.getBootloaderSgbmNumber())) {
            	byte[] asBytes = ncdSignature.getCafd().getAsBytes();
    			if (Arrays.equals(cafdId, asBytes)) {
    			    return ncdSignature;
    			}
    		}
        }
        return null;
    }
}
