/*
 * Converts NCD check results between the external Eto form and the internal form, in both
 * directions. Each method walks the detailed status list, passes every entry to
 * DetailedNcdInfoMapper, and builds the result from the new list.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto;
import com.torvatec.psdz.api.data.securecoding.DetailedNcdInfoEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.DetailedNcdInfo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class CheckNcdResultMapper
{
	/**
	 * MapStruct finds the implementation by appending Impl to the class name, which resolves to
	 * the empty subclass CheckNcdResultMapperImpl.
	 */
	public static final CheckNcdResultMapper INSTANCE = Mappers.getMapper(CheckNcdResultMapper.class);

	public CheckNcdResult mapToInternal(CheckNcdResultEto pCheckNcdResultEto)
	{
		if (pCheckNcdResultEto == null)
		{
			return null;
		}

		List<DetailedNcdInfo> detailedNcdInfo = new ArrayList<>();

		// The detailed status list must not be null. An empty list yields a result with an empty
		// list.
		for (DetailedNcdInfoEto entry : pCheckNcdResultEto.getDetailedNcdStatus())
		{
			detailedNcdInfo.add(DetailedNcdInfoMapper.INSTANCE.mapToInternal(entry));
		}

		return new CheckNcdResult(detailedNcdInfo);
	}

	public CheckNcdResultEto mapToEto(CheckNcdResult pCheckNcdResult)
	{
		if (pCheckNcdResult == null)
		{
			return null;
		}

		List<DetailedNcdInfoEto> detailedNcdInfoEto = new ArrayList<>();
		for (DetailedNcdInfo entry : pCheckNcdResult.getDetailedNcdStatus())
		{
			detailedNcdInfoEto.add(DetailedNcdInfoMapper.INSTANCE.mapToEto(entry));
		}

		// The signed flag is copied straight from the internal result. The inbound direction
		// builds CheckNcdResult from the list alone.
		return new CheckNcdResultEto(detailedNcdInfoEto, pCheckNcdResult.isEachNcdSigned());
	}

}
