/*
 * Lets callers request an NCD by CAF identifier or from a raw NCD, and run an ASAM job with a map
 * of parameters.
 */
package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.Map;

public interface CAFHelper
{
	NCD requestNCD(final SGBMID pCAF);
	
	NCD requestNCD(final NCD pRaw);
	
	Map executeASAMJob(final String pJobID, final Map pInpParams);
}
