package com.torvatec.prodias.data.parser.odx220;

import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.SpecialDataGroups;
import com.torvatec.prodias.data.mcd.db.SpecialDataElement;
import com.torvatec.prodias.data.mcd.db.SpecialDataGroup;
import com.torvatec.prodias.data.mcd.db.SpecialDataGroupCaption;
import com.torvatec.prodias.db.odx220.SD;
import com.torvatec.prodias.db.odx220.SDG;
import com.torvatec.prodias.db.odx220.SDGS;
import com.torvatec.prodias.util.DbObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts SDGS into MCD special data group objects. The same logic exists twice, once for the
 * odx201 types and once for the bh210 types, so a change to one copy must be made in the other as
 * well.
 */
public class SDGParser
{
	private DbObjectParser mDbObjectParser;


	public SDGParser(DbObjectParser pDbObjectParser)
	{
		mDbObjectParser = pDbObjectParser;
	}

	public MCDDbSpecialDataGroups createMCDDbSpecialDataGroups(SDGS pSDGS) throws MCDException
	{
		// A null SDGS returns the shared SpecialDataGroups.NO_SDGS rather than a new empty
		// instance.
		if (pSDGS != null)
		{
			SpecialDataGroups back = new SpecialDataGroups();

			List<SDG> specialDataGroups = pSDGS.getSDG();
			for (SDG specialDataGroup : specialDataGroups)
			{
				MCDDbSpecialDataGroup sdg = createSpecialDataGroup(specialDataGroup);
				back.addItem(sdg);
			}
			return back;
		}
		return SpecialDataGroups.NO_SDGS;
	}

	/**
	 * Recursive: a nested SDG child becomes a nested SpecialDataGroup, so the result is as deep as
	 * the input. Children keep their source order.
	 */
	private MCDDbSpecialDataGroup createSpecialDataGroup(SDG pSpecialDataGroup)
	{
		List<Object> children = pSpecialDataGroup.getSDGOrSD();
		List<MCDDbSpecialData> dbSpecialDatas = new ArrayList<>(children.size());

		for (Object child : children)
		{
			MCDDbSpecialData o;

			if (child instanceof SD)
			{
				SD specialData = (SD) child;
				o = new SpecialDataElement(specialData.getValue(), specialData.getSI(), specialData.getTI());
			}
			else if (child instanceof SDG)
			{
				SDG specialDataGroup = (SDG) child;
				o = createSpecialDataGroup(specialDataGroup);
			}
			else
			{
				// getSDGOrSD holds only SD and SDG. Any other type aborts the conversion of the
				// whole SDGS.
				throw new IllegalStateException("strange: SD child " + child + " detected");
			}
			dbSpecialDatas.add(o);
		}

		// The caption is optional. When it is absent, null is passed to SpecialDataGroup.
		MCDDbSpecialDataGroupCaption dbSDGCaption = null;
		if (pSpecialDataGroup.getSDGCAPTION() != null)
		{
			DbObject sdgCaptionDb = mDbObjectParser.createDbObject(pSpecialDataGroup.getSDGCAPTION());
			dbSDGCaption = new SpecialDataGroupCaption(sdgCaptionDb);
		}

		MCDDbSpecialDataGroup sdg = new SpecialDataGroup(dbSpecialDatas, dbSDGCaption);
		return sdg;
	}




	/**
	 * The same as the odx201 overload, but for the bh210 types.
	 */
	public MCDDbSpecialDataGroups createMCDDbSpecialDataGroups(com.torvatec.prodias.flash.bh210.SDGS pSDGS) throws MCDException
	{
		if (pSDGS != null)
		{
			SpecialDataGroups back = new SpecialDataGroups();

			List<com.torvatec.prodias.flash.bh210.SDG> specialDataGroups = pSDGS.getSDG();
			for (com.torvatec.prodias.flash.bh210.SDG specialDataGroup : specialDataGroups)
			{
				MCDDbSpecialDataGroup sdg = createSpecialDataGroup(specialDataGroup);
				back.addItem(sdg);
			}
			return back;
		}
		return SpecialDataGroups.NO_SDGS;
	}

	private MCDDbSpecialDataGroup createSpecialDataGroup(com.torvatec.prodias.flash.bh210.SDG pSpecialDataGroup)
	{
		List<Object> children = pSpecialDataGroup.getSDGOrSD();
		List<MCDDbSpecialData> dbSpecialDatas = new ArrayList<>(children.size());

		for (Object child : children)
		{
			MCDDbSpecialData o;

			if (child instanceof com.torvatec.prodias.flash.bh210.SD)
			{
				com.torvatec.prodias.flash.bh210.SD specialData = (com.torvatec.prodias.flash.bh210.SD) child;
				o = new SpecialDataElement(specialData.getValue(), specialData.getSI(), specialData.getTI());
			}
			else if (child instanceof com.torvatec.prodias.flash.bh210.SDG)
			{
				com.torvatec.prodias.flash.bh210.SDG specialDataGroup = (com.torvatec.prodias.flash.bh210.SDG) child;
				o = createSpecialDataGroup(specialDataGroup);
			}
			else
			{
				// As in the odx201 variant, an unexpected child type aborts the conversion.
				throw new IllegalStateException("strange: SD child " + child + " detected");
			}
			dbSpecialDatas.add(o);
		}

		MCDDbSpecialDataGroupCaption dbSDGCaption = null;
		if (pSpecialDataGroup.getSDGCAPTION() != null)
		{
			DbObject sdgCaptionDb = mDbObjectParser.createDbObject(pSpecialDataGroup.getSDGCAPTION());
			dbSDGCaption = new SpecialDataGroupCaption(sdgCaptionDb);
		}

		MCDDbSpecialDataGroup sdg = new SpecialDataGroup(dbSpecialDatas, dbSDGCaption);
		return sdg;
	}
}
