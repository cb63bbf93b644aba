/*
 * Copies coding functions between the API type and the internal type, either as single objects or
 * as lists. The list methods loop over the input and call the single-object overload for each
 * entry, so a null entry becomes a null element at the same position.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.caf.CodingFunctionCto;
import com.torvatec.psdz.coding.coding2.data.CodingFunctionFwl;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class CodingFunctionMapper
{

	public static final CodingFunctionMapper INSTANCE = Mappers.getMapper(CodingFunctionMapper.class);

	/**
	 * A null list gives null, while an empty list gives a new empty list.
	 */
	public List<CodingFunctionFwl> mapToInternal(List<CodingFunctionCto> pCodingFunctionCtoList)
	{
		if (pCodingFunctionCtoList == null)
		{
			return null;
		}

		List<CodingFunctionFwl> codingFunctionInternalList = new ArrayList<CodingFunctionFwl>();

		for (CodingFunctionCto singleCodingFunctionCtoEntry : pCodingFunctionCtoList)
		{
			codingFunctionInternalList.add(mapToInternal(singleCodingFunctionCtoEntry));
		}

		return codingFunctionInternalList;
	}

	public CodingFunctionFwl mapToInternal(CodingFunctionCto pCodingFunctionCto)
	{
		if (pCodingFunctionCto == null)
		{
			return null;
		}

		// Name, function value and coding value are passed across in that order. The reverse
		// direction uses the same three fields.
		CodingFunctionFwl internalCodingFunction = new CodingFunctionFwl(pCodingFunctionCto.getName(),
				pCodingFunctionCto.getFunctionValue(), pCodingFunctionCto.getCodingValue());

		return internalCodingFunction;
	}

	public List<CodingFunctionCto> mapToExternal(List<CodingFunctionFwl> pCodingFunctionList)
	{
		if (pCodingFunctionList == null)
		{
			return null;
		}

		List<CodingFunctionCto> codingFunctionExternalList = new ArrayList<CodingFunctionCto>();

		for (CodingFunctionFwl singleCodingFunctionEntry : pCodingFunctionList)
		{
			codingFunctionExternalList.add(mapToExternal(singleCodingFunctionEntry));
		}

		return codingFunctionExternalList;
	}

	/**
	 * Null in gives null out, which matches the list methods.
	 */
	public CodingFunctionCto mapToExternal(CodingFunctionFwl pCodingFunction)
	{
		if (pCodingFunction == null)
		{
			return null;
		}

		CodingFunctionCto codingFunctionExternal = new CodingFunctionCto(pCodingFunction.getName(),
				pCodingFunction.getFunctionValue(), pCodingFunction.getCodingValue());

		return codingFunctionExternal;
	}

}
