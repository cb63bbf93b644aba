package com.torvatec.esys.domain.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionLogic;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionType;
import com.torvatec.esys.domain.blumap.BlumapLogic;
import com.torvatec.esys.domain.jaxb.blumap.BLUMap;

import org.junit.jupiter.api.Test;

class BlumapAndPdxDefinitionLogicTest extends LogicRoundTrip {

	@Test
	void blumapLogicKeepsTheMappings() throws Exception {
		final BLUMap map = new BLUMap();
		map.setEEKomponenteName("BDC");
		final BLUMap.Flashziel target = new BLUMap.Flashziel();
		target.setSGBMProzessklasse("BTLD");
		target.setSGBMSoll("BTLD_0001");
		final BLUMap.Flashziel.Mapping mapping = new BLUMap.Flashziel.Mapping();
		mapping.setSGBMIstAb("BTLD_0000");
		mapping.setHV((short) 1);
		mapping.setUV((short) 2);
		mapping.setPV((short) 3);
		mapping.setUpdater(new BLUMap.Flashziel.Mapping.Updater());
		mapping.getUpdater().setSGBM("FLUP_0001");
		target.getMapping().add(mapping);
		map.getFlashziel().add(target);

		final BLUMap loaded = (BLUMap) roundTrip(new BlumapLogic(), new BlumapLogic(), map);
		assertEquals("FLUP_0001", loaded.getFlashziel().get(0).getMapping().get(0).getUpdater().getSGBM());

		assertRefused(new BlumapLogic(), "<BLUMapping/>");
	}

	@Test
	void pdxContainerDefinitionLogicKeepsTheTemplate() throws Exception {
		final PDXContainerDefinitionType definition = new PDXContainerDefinitionType();
		definition.setPDXTemplate("template.pdx");

		final PDXContainerDefinitionType loaded = (PDXContainerDefinitionType) roundTrip(new PDXContainerDefinitionLogic(),
			new PDXContainerDefinitionLogic(), definition);
		assertEquals("template.pdx", loaded.getPDXTemplate());

		assertRefused(new PDXContainerDefinitionLogic(), "<PDXContainerDefinition/>");
	}
}
