package com.torvatec.prodias.codec;

import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

import com.torvatec.prodias.codec.mcd.Request;
import com.torvatec.prodias.codec.mcd.Response;
import com.torvatec.prodias.data.mcd.util.ParameterMinMaxLength;

/**
 * MXD local codec processor interface. It contains all MXD internal codec methods which are
 * needed by the request and response API to operated on the data structure internally or 
 * to convert values etc.
 */
public interface CodecProcessor
{

    /**
     * Request side: builds the PDU bytes for pRequest, and updateRequestParameters writes a PDU
     * back into its parameters.
     */
    byte[] calculatePDU(Request pRequest) throws MCDException;

    void updateRequestParameters(Request pRequest, byte[] pPdu) throws MCDException;

	/**
	 * Response side: picks one database response for the given PDU data.
	 */
	MCDDbResponse findDbResponse(MCDDbResponses pMCDDbResponses, byte[] pPdu, int pStartPositionResponse, byte[] pBytePDUResponse) throws MCDException;
	
	ParameterMinMaxLength getMinMaxLength(MCDDbResponse pMCDDbResponse) throws MCDException;

    void fillResponse(Response pResponse, byte[] pPdu) throws MCDException;

}
