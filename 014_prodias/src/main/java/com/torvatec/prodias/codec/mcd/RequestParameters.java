/*
 * Holds the request parameters of one request and ties each variable-length parameter to the
 * parameter that carries its length. Parameters go in through addItem. A fixed-length parameter is
 * recorded as a length-key candidate under its db short name. A variable-length parameter looks up
 * the candidate named by its db length key and receives it through setLengthKey, so its length key
 * must be added first. An immutability flag is held in a DefaultImmutable and pushed down to every
 * child. toList copies the items into a list, which getByDbDopId searches.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbRequestParameter;
import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

import com.torvatec.prodias.codec.DbBasedParameters;
import com.torvatec.prodias.codec.ParameterCodecHelper;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Implementation of container for {@link RequestParameter}s.
 */
public class RequestParameters extends AbstractParameters<RequestParameter> 
	implements MCDRequestParameters, Immutable, DbBasedParameters {

	private static final Log sLog = LoggerFactory.create();

	/**
	 * Items are added in the iteration order of pSource, so each length key must come before its
	 * variable-length parameter. The first missing key aborts the copy with the exception thrown
	 * by addItem.
	 */
	public static RequestParameters fromCollection(Collection<RequestParameter> pSource)
		throws MCDException
	{
		RequestParameters result = new RequestParameters();

		for (RequestParameter requestParameter : pSource) {
			result.addItem(requestParameter);
		}

		return result;
	}

	public static List<MCDRequestParameter> toList(RequestParameters pSource) throws MCDException {
		MCDPrecondition.notNull(pSource);
		// The list is sized from getCount cast to int, and the loop copies each index from 0 up to
		// getCount.
		List<MCDRequestParameter> result = new ArrayList<MCDRequestParameter>((int) pSource.getCount());

		for (int index = 0; index < pSource.getCount(); index++) {
			MCDRequestParameter requestParameter = pSource.getItemByIndex(index);
			result.add(requestParameter);
		}

		return result;
	}

	private Immutable mImmutable;

	/**
	 * Maps the db short name of each fixed-length parameter added so far to that parameter. A
	 * later item with the same short name replaces the earlier entry.
	 */
	private Map<String, RequestParameter> mLengthKeyCandidates;

	public RequestParameters() {
		super();

		mImmutable = new DefaultImmutable();
		mLengthKeyCandidates = new HashMap<String, RequestParameter>();
	}

	@Override
	public int getObjectType() throws MCDException {
		return 1195;
	}

	@Override
	public boolean isImmutable() {
		return mImmutable.isImmutable();
	}

	@Override
	public synchronized void setImmutable(boolean pImmutable) {
		// The own flag is set before the children. An exception from any child is logged, and the
		// children after it keep their old state while the flag stays set.
		mImmutable.setImmutable(pImmutable);

		try {
			for (int i = 0; i < getCount(); i++) {
				MCDRequestParameter requestParameter = getItemByIndex(i);
				if (requestParameter instanceof Immutable) {
					((Immutable) requestParameter).setImmutable(pImmutable);
				}
			}
		}
		catch (Exception e) {
			sLog.warn("could not switch all children to immutable, will continue anyway", e);
		}
	}

	@Override
	public void checkMutable() {
		mImmutable.checkMutable();
	}

	@Override
	public synchronized void addItem(RequestParameter pItem) throws MCDException {
		// The item is stored by super before its length key is checked. An item whose key is
		// missing is therefore already in the container when the exception below is thrown.
		super.addItem(pItem);

		if (pItem instanceof RequestParameter) {
			if (pItem.isVariableLength()) {
				MCDDbRequestParameter dbRequestParam =
				    (MCDDbRequestParameter) pItem.getDbObject();
				// This is the short name of the db length-key parameter, matched against the short
				// names recorded for fixed-length items.
				final String shortName = dbRequestParam.getLengthKey().getShortName();
				if (!mLengthKeyCandidates.containsKey(shortName)) {
					throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND,
						"no length key found for variable length request parameter with short name "
						+ "'" + pItem.getShortName() + "'");
				}

				RequestParameter lengthKey =
				    mLengthKeyCandidates.get(shortName);
				// Example: fixed "LEN" is added, then variable "DATA" whose db length key is named
				// "LEN", so DATA gets the LEN parameter. Adding DATA first throws
				// DB_OBJECT_NOT_FOUND.
				pItem.setLengthKey(lengthKey);
			}
			else {
				mLengthKeyCandidates.put(pItem.getDbObject().getShortName(), pItem);
			}
		}
		else {
			sLog.warn("added a non DefaultMCDRequestParameter object, will not update/use length key map");
		}
	}

	@Override
	public MCDParameter getByDbDopId(String pDopId) throws MCDException {
		return ParameterCodecHelper.getByDbDopId(pDopId, (Collection) toList(this));
	}
}
