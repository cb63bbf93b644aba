package com.torvatec.esys.domain.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.blmap.BlmapLogic;
import com.torvatec.esys.domain.cvnr.CvnReportLogic;
import com.torvatec.esys.domain.fa.FaIstapLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.fa.OrderDataLogic;
import com.torvatec.esys.domain.jaxb.blmap.Properties;
import com.torvatec.esys.domain.jaxb.cvnr.TcvnEcu;
import com.torvatec.esys.domain.jaxb.cvnr.TcvnReport;
import com.torvatec.esys.domain.jaxb.FaIstap.VehicleOrders;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.jaxb.fp.TCategory;
import com.torvatec.esys.domain.jaxb.fp.TFzgProfil;
import com.torvatec.esys.domain.jaxb.orderdata.OrderData;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;
import com.torvatec.esys.domain.jaxb.sweseq.TDependency;
import com.torvatec.esys.domain.swe.SweseqLogic;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FaDocumentLogicTest extends LogicRoundTrip {

	@Test
	void falLogicKeepsTheFaListAndRefusesAnUnknownRoot() throws Exception {
		final TFaList list = new TFaList();
		final TFaList.Id id = new TFaList.Id();
		id.setName("FA 1");
		id.setFa(fa("F30"));
		list.getId().add(id);

		final TFaList loaded = (TFaList) roundTrip(new FalLogic(), new FalLogic(), list);
		final TFaList.Id first = loaded.getId().get(0);
		assertEquals("FA 1", first.getName());
		assertEquals(BigInteger.ZERO, first.getNo());
		assertEquals(Arrays.asList("1CA", "2VB"), first.getFa().getStandardFA().getSaCodes().getSaCode());
		assertTrue(read(dir.resolve("first.xml").toFile()).contains("faList"));

		assertRefused(new FalLogic(), "<faListe/>");
	}

	@Test
	void falLogicKeepsTheEntryNumbersWhenSavingFails() throws Exception {
		final TFaList list = new TFaList();
		final TFaList.Id id = new TFaList.Id();
		id.setName("FA 1");
		id.setFa(fa("F30"));
		list.getId().add(id);
		final FalLogic logic = new FalLogic();
		logic.setModel(list);

		// a directory can't be written as a file
		assertThrows(EsysException.class, () -> logic.save(dir.toFile()));
		assertEquals(BigInteger.ZERO, ((TFaList) logic.getModel()).getId().get(0).getNo());
	}

	@Test
	void fpLogicKeepsCategoriesAndCriteria() throws Exception {
		final TFzgProfil fp = new TFzgProfil();
		fp.setHeader(new com.torvatec.esys.domain.jaxb.fp.THeader());
		fp.getHeader().setMainSeries("F001");
		fp.setStandardFP(new TFzgProfil.StandardFP());
		fp.getStandardFP().setFpVersion("03");
		final TCategory cat = new TCategory();
		cat.setVal((short) 5);
		final TCategory.Crit crit = new TCategory.Crit();
		crit.setVal(7);
		crit.setName("crit");
		// crit has simple content: a loaded crit holds "" where a new one holds null
		crit.setValue("");
		cat.getCrit().add(crit);
		fp.getStandardFP().getCat().add(cat);

		final TFzgProfil loaded = (TFzgProfil) roundTrip(new FpLogic(), new FpLogic(), fp);
		assertEquals(7, loaded.getStandardFP().getCat().get(0).getCrit().get(0).getVal());
		assertEquals("F001", loaded.getHeader().getMainSeries());

		assertRefused(new FpLogic(), "<fp/>");
	}

	@Test
	void sweseqLogicKeepsDependencies() throws Exception {
		final SWERBD swerbd = new SWERBD();
		final TDependency dep = new TDependency();
		dep.setBootloaderId("0000ABCD");
		swerbd.getEcuDependencies().add(dep);

		final SWERBD loaded = (SWERBD) roundTrip(new SweseqLogic(), new SweseqLogic(), swerbd);
		assertEquals("0000ABCD", loaded.getEcuDependencies().get(0).getBootloaderId());

		assertRefused(new SweseqLogic(), "<SWERB/>");
	}

	@Test
	void cvnReportLogicKeepsTheReport() throws Exception {
		final TcvnReport report = new TcvnReport();
		final TcvnEcu ecu = new TcvnEcu();
		ecu.setBaseVariant("EGS");
		report.getCvnEcu().add(ecu);

		final TcvnReport loaded = (TcvnReport) roundTrip(new CvnReportLogic(), new CvnReportLogic(), report);
		assertEquals("EGS", loaded.getCvnEcu().get(0).getBaseVariant());

		assertRefused(new CvnReportLogic(), "<cvnReport/>");
	}

	@Test
	void orderDataLogicKeepsTheOrder() throws Exception {
		final OrderData order = new OrderData();
		order.setRefSchema("orderData.xsd");
		order.setFileInfo(new OrderData.FileInfo());
		order.getFileInfo().setAuthor("test");

		assertTrue(roundTrip(new OrderDataLogic(), new OrderDataLogic(), order) instanceof OrderData);

		assertRefused(new OrderDataLogic(), "<order/>");
	}

	@Test
	void faIstapAndBlmapLogicsReadTheirDocuments() throws Exception {
		final File istap = dir.resolve("istap.xml").toFile();
		Files.write(istap.toPath(), "<vehicleOrders><order/></vehicleOrders>".getBytes(StandardCharsets.UTF_8));
		assertEquals(1, ((VehicleOrders) new FaIstapLogic().open(istap)).getOrder().size());
		assertRefused(new FaIstapLogic(), "<vehicleOrder/>");

		final File blmap = dir.resolve("blmap.xml").toFile();
		Files.write(blmap.toPath(), "<properties><entry key=\"BTLD\">1</entry></properties>".getBytes(StandardCharsets.UTF_8));
		assertEquals(1, ((Properties) new BlmapLogic().open(blmap)).getEntry().size());
		assertRefused(new BlmapLogic(), "<property/>");
	}
}
