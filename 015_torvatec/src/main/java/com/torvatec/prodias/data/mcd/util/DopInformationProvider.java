package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDDbParameters;
import asam.d.MCDException;

/**
 * Implementers of this interface have to deliver information about a special DOP.
 */
public interface DopInformationProvider
{
	public boolean isSimpleDop();
	public boolean isVisible();
	public CodecInformation getDopInformation();
	public MCDDbParameters getChildren();
	public boolean isContextDepended();
	/**
	 * May throw MCDException, unlike the other accessors.
	 */
	public int getInvisibleParentOffset() throws MCDException;
}
