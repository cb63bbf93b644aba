package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.Map;

public interface CAFHelper
{
	NCD requestNCD(final SGBMID p0);
	
	NCD requestNCD(final NCD p0);
	
	Map executeASAMJob(final String p0, final Map p1);
}
