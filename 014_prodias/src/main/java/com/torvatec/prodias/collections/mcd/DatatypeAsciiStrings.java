package com.torvatec.prodias.collections.mcd;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDException;

import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

/** MCDDatatypeAsciiStrings implementation */
public class DatatypeAsciiStrings implements MCDDatatypeAsciiStrings, Serializable {
	
	/** local Logger */
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Starts with no reserved capacity; the list grows on the first add.
	 */
	private List<String> mList = new ArrayList<String>(0);

	/**
	 * @throws MCDException in case of illegal parameterization
	 * @see asam.d.MCDDatatypeAsciiStrings#add(java.lang.String)
	 */
	public synchronized void add(String pNewString) throws MCDException {
		MCDPrecondition.notNull(pNewString);
		mList.add(pNewString);
	}


	/**
	 * @throws MCDException in case of illegal state or parameterization
	 */
	public synchronized String getItemByIndex(long pIndex) throws MCDException {
		// An empty list or an out-of-range index is rejected before the cast, so the cast never
		// truncates.
		AbstractCollection.checkIndex(mList, pIndex);
		return mList.get((int) pIndex);
	}


	/**
	 * @throws MCDException in case of illegal state or parameterization
	 */
	public synchronized void removeItemByIndex(long pIndex) throws MCDException {
		// The same check applies before removal; later strings then shift down by one index.
		AbstractCollection.checkIndex(mList, pIndex);
		mList.remove((int) pIndex);
	}


	/**
	 * @return amount of contained strings
	 */
	public synchronized int getCount() throws MCDException {
		return mList.size();
	}

	public synchronized void removeAll() {
		mList.clear();
	}
}
