/*
 * Models an ECU variant tied to its base variant plus a list of matching-parameter patterns, each
 * pattern being an inner list of MatchingParameter entries. Both public set views go through one
 * private builder. The builder turns each pattern into a TwoLevelMap keyed first by getDiagCommSN
 * and then by getOutParamIfSN, storing either the expected value or null. The keys-only view
 * therefore compares patterns by which service and parameter pairs they use, not by the expected
 * values.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDException;

import com.torvatec.prodias.data.mcd.util.MatchingParameter;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.DefaultTwoLevelMap;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.TwoLevelMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EcuVariant extends AbstractEcu implements MCDDbEcuVariant
{
	private MCDDbEcuBaseVariant							mMCDDbEcuBaseVariant;
	private List<List<MatchingParameter>>	mMatchingParameters;

	public EcuVariant(DbObject pDbObject, MCDDbEcuBaseVariant pMCDDbEcuBaseVariant,
			List<List<MatchingParameter>> pMatchingParameters)
	{
		super(pDbObject);
		Precondition.notNull(pMCDDbEcuBaseVariant, "MCDDbEcuBaseVariant");
		mMCDDbEcuBaseVariant = pMCDDbEcuBaseVariant;
		// Unlike the base variant, the pattern list is stored as passed, without a check, and is
		// shared with the caller.
		mMatchingParameters = pMatchingParameters;
	}

	public List<List<MatchingParameter>> getMatchingParameters()
	{
		return mMatchingParameters;
	}

	public Set<TwoLevelMap> getMatchingParametersKeysOnly()
	{
		// Every stored value is null here, so two patterns over the same pairs but with different
		// expected values give equal-looking maps.
		return internGetMatchingParametersAsSetOfTwoLevelMaps(true);
	}

	public Set<TwoLevelMap> getMatchingParametersAsSetOfTwoLevelMaps()
	{
		return internGetMatchingParametersAsSetOfTwoLevelMaps(false);
	}

	/**
	 * Each inner list yields one map. For example, patterns
	 * [[(S1,P1,"5"),(S2,P2,"7")],[(S1,P1,"9")]] give {S1:{P1:"5"},S2:{P2:"7"}} and {S1:{P1:"9"}},
	 * and with pSetValueToNull every value becomes null. The results go into a HashSet, so the
	 * equality of TwoLevelMap decides whether two patterns count once.
	 */
	private Set<TwoLevelMap> internGetMatchingParametersAsSetOfTwoLevelMaps(boolean pSetValueToNull)
	{
		Set<TwoLevelMap> result = new HashSet<TwoLevelMap>();

		List<List<MatchingParameter>> matchingParameterLists = getMatchingParameters();
		for (List<MatchingParameter> matchingParameters : matchingParameterLists)
		{
			TwoLevelMap patternMap = new DefaultTwoLevelMap();

			for (MatchingParameter matchingParameter : matchingParameters)
			{
				String serviceSN = matchingParameter.getDiagCommSN();
				String outputParamSN = matchingParameter.getOutParamIfSN();
				if (pSetValueToNull == true)
				{
					patternMap.put(serviceSN, outputParamSN, null);
				}
				else
				{
					String outputParamValue = matchingParameter.getExpectedValue();
					patternMap.put(serviceSN, outputParamSN, outputParamValue);
				}
			}

			result.add(patternMap);
		}

		return result;
	}

	/*
	 * @see asam.d.MCDDbEcuVariant#getDbEcuBaseVariant()
	 */
	@Override
	public MCDDbEcuBaseVariant getDbEcuBaseVariant() throws MCDException
	{
		return mMCDDbEcuBaseVariant;
	}

	/*
	 * @see asam.d.MCDDbBase#getObjectType()
	 */
	@Override
	public int getObjectType() throws MCDException
	{
		return 1158;
	}

}
