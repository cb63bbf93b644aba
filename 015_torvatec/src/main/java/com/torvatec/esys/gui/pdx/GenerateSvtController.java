/*
 * Runs the SVT generation wizard and turns its answers into an SVT. The public generate stores the
 * logic object and an optional preset result; prepare collects diagnostic addresses, SWE lists and
 * CAF/GWTB names for the given ECU variants; startWizard adds only the pages that have something
 * to choose and records a GenerateSvtWizardResult; and the private generate edits daMap, sweMap
 * and ecuVarList according to that result before handing them to PDXLogic.generateSvt. The fields
 * are shared state filled in that order, so isReadSvt throws and rebuildSweVersionSelection does
 * nothing until startWizard has run.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.pdx.PDXUtils;
import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.Wizard;
import com.torvatec.esys.gui.component.WizardPage;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Hilfsklasse des Controllers zum Factoring
 * 
 */
class GenerateSvtController {

	/**
	 * Cached wizard answers; when already set before startWizard, the dialog is skipped and these
	 * answers are used.
	 */
	private GenerateSvtWizardResult wizardResult;
	private PDXLogic pdxLogic;
	/**
	 * Diagnostic addresses per ECU variant, each value a List of address strings; the private
	 * generate clears and refills the entries of variants listed in mdaMap.
	 */
	private LinkedHashMap daMap;
	private LinkedHashMap mdaMap;
	private String title;
	private List<ECUVariant> ecuVarList;
	private List<String> cafFiles;
	private List<String> gwtbFiles;
	/**
	 * Per ECU variant a list of lists; the element at index 1 is the variant's single-SWE list,
	 * which the private generate extends and filters before passing the map to generateSvt.
	 */
	private LinkedHashMap<ECUVariant, List> sweMap;
	private LinkedHashMap multiSweMap;
	private List<String> multiSweKeysList;
	/**
	 * multiSweKeys, multiSweKeysList and multiSweValues are parallel lists built in prepare: index
	 * i holds the variant, its name and one list of competing SWE versions.
	 */
	private List<List> multiSweValues;
	private List multiSweKeys;
	private SvtGenerationWizardPages.PageAssignVersionOfSwe pageSweVersion;
	private SweSelectionController swfkSelectionCtrl;
	private DefaultTableModel modelSweVersion;

	public GenerateSvtController() {
	}

	private void prepare(final List pEcuVarList, final String pTitle) throws EsysException {

		ecuVarList = pEcuVarList;
		title = pTitle;
		
		//Alle Diag-Adressen
		daMap = pdxLogic.getDiagAddrMap(ecuVarList);
		//alle Multiple-Diag-Adressen
		mdaMap = pdxLogic.getMultipleDiagAddrMap(daMap);

		//alle CAF-Files
		final List<VirtualFile> virtualCafFiles = PDXLogic.getActualPdxContainer().getCafs(); 
		//alle GWTB-Files
		final List<VirtualFile> gwtb = PDXLogic.getActualPdxContainer().getGwtbs();
		//alle Swe-Lists pro ECUVariante
		sweMap = pdxLogic.getSweMap(ecuVarList);
		//alle mehrfach SWE-Liste
		multiSweMap = pdxLogic.getMultipleSweMap(sweMap);

		// keys2 and values2 are paired by index, so the i-th value of multiSweMap is taken to
		// belong to the i-th variant of sweMap.
		final List keys2 = new ArrayList<ECUVariant>(sweMap.keySet());
		final List values2 = new ArrayList(multiSweMap.values());
		multiSweKeys = new ArrayList();
		multiSweKeysList = new ArrayList<String>();
		multiSweValues = new ArrayList<List>();

		//Erstelle Listen mit den SWE, die mehrfach vorkommen
		for (int i = 0; i < values2.size(); i++) {
			// Flattening example: if variant A has two lists of competing versions and B has one,
			// the parallel lists get entries A, A, B.
			final List multiList = (List) values2.get(i);
			final int n = multiList.size();
			for (int j = 0; j < n; j++) {
				final ECUVariant ecuVariant = (ECUVariant) keys2.get(i);
				multiSweKeys.add(ecuVariant);
				multiSweKeysList.add(ecuVariant.getName());
				multiSweValues.add((List<String>) multiList.get(j));
			}
		}

		//zum SWFKE-File kompatiblen Format umwandeln
		cafFiles = new ArrayList<String>();
		for (int i = 0; i < virtualCafFiles.size(); i++) {
			// Each file name is parsed as an SWE file name and rebuilt with PDXUtils.buildSgmbid;
			// these identifiers are what the mapping pages offer and what the private generate
			// later adds to the SWE lists.
			cafFiles.add(PDXUtils.buildSgmbid(FileNameUtils.parseSweFileName(virtualCafFiles.get(i).getNameWithExt())));
		}
		gwtbFiles = new ArrayList<String>();
		for (int i = 0; i < gwtb.size(); i++) {
			gwtbFiles.add(PDXUtils.buildSgmbid(FileNameUtils.parseSweFileName(gwtb.get(i).getNameWithExt())));
		}

	}

	/**
	 * Builds one selection entry per ECU variant in ecuVarList order, attaching only referenced
	 * SWEs whose name starts with processClass; a variant without such SWEs still gets an entry.
	 * Each new Swe object receives ev and is not stored here.
	 */
	private List<SweSelectionEcuVariant> buildEcuVariantListForSweSelection(final String processClass) {
		final List<SweSelectionEcuVariant> result = new ArrayList<SweSelectionEcuVariant>();
		for (final ECUVariant ecuVar : ecuVarList) {
			final SweSelectionEcuVariant ev = new SweSelectionEcuVariant(ecuVar.getName());
			result.add(ev);
			for (final String swe : ecuVar.getReferencedSwes()) {
				if (swe.startsWith(processClass)) {
					new SweSelectionEcuVariant.Swe(swe, ev);
				}
			}
		}
		return result;
	}

	/**
	* Run-Routine zum Aufruf des Wizard-Dialogs 
	* @return Ergebnis des Wizards, Fehler wird mit der Exception durchgereicht.
	*/
	private GenerateSvtWizardResult startWizard(final Frame frame, final boolean readSvt) throws EsysException {

		// A preset result, such as the testResult passed into generate, bypasses the whole dialog.
		if (wizardResult != null) {
			return wizardResult;
		}

		final ODXWizardController c = ODXWizardController.createWizardController(frame);
		c.setGenSvtController(this);

		//Erzeuge Wizard-Dialog
		final Wizard wizard = c.getWizardDialog();
		wizard.setSize(600, 600);

		final String headline = Messages.getString("ODXController.svt.wizard.headline");
		// Descriptions are picked by index below; index 2 is the fixed text SWFK rather than a
		// localized string.
		final String[] description = {
				Messages.getString("ODXController.svt.wizard.page0.description"),
				Messages.getString("ODXController.svt.wizard.page1.description"),
				"SWFK",
				Messages.getString("ODXController.svt.wizard.page2.description"),
				Messages.getString("ODXController.svt.wizard.page3.description"),
				Messages.getString("ODXController.svt.wizard.page4.description")
		};

		//Frage nach, ob in Fahrzeuge eingelesen werden soll
		final SvtGenerationWizardPages.PageSelectWhetherToReadSvt pageSvtRead = new SvtGenerationWizardPages.PageSelectWhetherToReadSvt();
		// The page is added only when readSvt is true, but pageSvtRead is always created so its
		// isReadSvt value can be read for the result either way.
		if (readSvt) {
			wizard.addPage(new WizardPage(title, headline, description[0], pageSvtRead), PageID.READ_SVT);
		}

		//Zeige MDA Seite an
		DefaultTableModel modelDA = new DefaultTableModel();
		// Without variants that have several diagnostic addresses no page is added and modelDA
		// stays an empty table model, whose empty data vector goes into the result.
		if (mdaMap.size() > 0) {
			final SvtGenerationWizardPages.PageAssignDAToBaseVariant form1 = new SvtGenerationWizardPages.PageAssignDAToBaseVariant(mdaMap);
			modelDA = form1.getModel();
			c.setDiagAddrModel(modelDA); //Für Zugriff in Action-Listener, um Ziel-MDA anzuzeigen
			wizard.addPage(new WizardPage(title, headline, description[1], form1), PageID.SELECT_DA);
		}

		//Zeige SWFK Seite an.
		swfkSelectionCtrl = new SweSelectionController(frame, buildEcuVariantListForSweSelection("swfk"));
		// PageID values name each page; SELECT_SWFK is added third here although its value is 5.
		if (swfkSelectionCtrl.isSweSelectable()) {
			wizard.addPage(new WizardPage(title, headline, description[2], swfkSelectionCtrl.getView()), PageID.SELECT_SWFK);
		}

		//Zeige Swe Version-Seite an
		modelSweVersion = new DefaultTableModel();
		if (multiSweValues.size() > 0) {
			pageSweVersion = new SvtGenerationWizardPages.PageAssignVersionOfSwe(multiSweKeysList, multiSweValues);
			modelSweVersion = pageSweVersion.getModel();
			c.setSweModel(modelSweVersion); //Für Zugriff in Action-Listener, um Ziel-SWE anzuzeigen
			wizard.addPage(new WizardPage(title, headline, description[3], pageSweVersion), PageID.SELECT_SWE);
		}

		//Zeige Caf-Seite an
		CafMappingController cafMapCtrl = null;
		// Mapping pages appear only when the container holds CAF or GWTB files; both use the same
		// controller class, with the boolean selecting the GWTB labels.
		if (cafFiles.size() > 0) {
			cafMapCtrl = new CafMappingController(frame, ecuVarList, cafFiles, false);
			wizard.addPage(new WizardPage(title, headline, description[4], cafMapCtrl.getView()), PageID.SELECT_CAF);
		}

		//Zeige GWTB-Seite an
		CafMappingController cafMapCtrlGwtb = null;
		if (gwtbFiles.size() > 0) {
			cafMapCtrlGwtb = new CafMappingController(frame, ecuVarList, gwtbFiles, true);
			wizard.addPage(new WizardPage(title, headline, description[5], cafMapCtrlGwtb.getView()), PageID.SELECT_GWTB);
		}

		//Starte Wizard...
		wizard.start();
		// The return value is ignored: a cancel throws UserCanceledException here, so nothing below runs.
		wizard.getResult();

		//Ziele Caf/Gwtb-Zuordnungen müssen kombiniert werden
		LinkedHashMap<ECUVariant, List<String>> mapSwe1, mapSwe2;
		// The two mappings are merged with GWTB lists as the base and CAF lists appended: CAF
		// {A:[c1]} and GWTB {A:[g1], B:[g2]} give {A:[g1, c1], B:[g2]}. Without a GWTB page the
		// CAF map is used as is.
		if (cafMapCtrl == null) {
			mapSwe1 = new LinkedHashMap<ECUVariant, List<String>>();
		} else {
			mapSwe1 = cafMapCtrl.getCafMapping();
		}

		if (cafMapCtrlGwtb == null) {
			mapSwe2 = mapSwe1;
		} else {
			mapSwe2 = cafMapCtrlGwtb.getCafMapping();
			for (final ECUVariant ecu : mapSwe1.keySet()) {
				if (mapSwe2.get(ecu) == null) {
					mapSwe2.put(ecu, mapSwe1.get(ecu));
				} else {
					mapSwe2.get(ecu).addAll(mapSwe1.get(ecu));
				}
			}
		}

		//Merke Ergebnis
		wizardResult = new GenerateSvtWizardResult(modelDA.getDataVector(), modelSweVersion.getDataVector(), mapSwe2, pageSvtRead.isReadSvt(),
				swfkSelectionCtrl.getSweSelection());
		return wizardResult;
	}

	/** SVT generieren */
	public TSVT generate(final PDXLogic logic, final boolean readSvt, final List<ECUVariant> pEcuVarList, final String pTitle, final Frame frame,
			final GenerateSvtWizardResult testResult) throws EsysException {
		// Set before prepare because prepare calls into pdxLogic; a non-null testResult makes
		// startWizard return it unchanged.
		pdxLogic = logic;
		wizardResult = testResult;
		prepare(pEcuVarList, pTitle);
		wizardResult = startWizard(frame, readSvt);
		return generate();
	}

	/** Liefert Info, ob das SVT ausgelesen werden soll. Diese Pruefung geschieht erst zur Methode generate(). Vorher wird
	 * eine <code>IllegalArgumentException</code> geworfen. */
	public final boolean isReadSvt() {
		if (wizardResult == null) {
			throw new IllegalArgumentException("Call generate() before using this method.");
		}
		return wizardResult.isReadSvt();
	}

	/**
	 * Prefix test: a selected name swfkA matches the versions swfkA and swfkA_1; the result is
	 * false when the variant entry lists no SWEs.
	 */
	private boolean isSelected(final SweSelectionEcuVariant ev, final String sweVersion) {
		for (final SweSelectionEcuVariant.Swe sweSelected : ev.getSwesList()) {
			if (sweVersion.startsWith(sweSelected.getName())) {
				return true;
			}
		}
		return false;
	}

	private TSVT generate() throws EsysException {

		//Zu setzende MDA-Adressen übertragen
		final List keys = new ArrayList(mdaMap.keySet()); //ECUVariant
		// Row i of the selected address table is taken to belong to the i-th key of mdaMap. A
		// two-character address in column 1, such as 12, replaces the variant's address list; any
		// other length removes the variant from ecuVarList, so it is not passed to generateSvt.
		for (int i = 0; i < keys.size(); i++) {
			final Vector dataRow = (Vector) wizardResult.getSelectedDA().get(i);
			final ECUVariant ecuVar = (ECUVariant) keys.get(i);
			final List l = (List) daMap.get(ecuVar); //= List<String>
			l.clear();

			final String da = (String) dataRow.get(1);
			if (da.length() == 2) {
				l.add(da);
			} else {
				ecuVarList.remove(ecuVar);
			}
		}

		//SWE Versionen pro ECU vorselektieren (aufgrund der Auswahl im Wizard)
		final Vector<Vector> dataVector = wizardResult.getSelectedSWE();
		// For each competing-version list, buildDefault picks the version chosen in the table for
		// that variant; it is added to the variant's single-SWE list unless nothing was chosen or
		// it is already there.
		for (int i = 0; i < multiSweKeys.size(); i++) {
			final ECUVariant ecuVar = (ECUVariant) multiSweKeys.get(i);
			final List sweLists = sweMap.get(ecuVar);
			final List<String> singleSwes = (List<String>) sweLists.get(1);

			final String selected = SvtGenerationWizardPages.PageAssignVersionOfSwe.buildDefault(dataVector, ecuVar.getName(), multiSweValues.get(i));
			if (selected != null && !singleSwes.contains(selected)) {
				singleSwes.add(selected);
			}
		}

		// Any SWE starting with swfk is dropped unless it begins with a name the user selected for
		// that variant. Removals are collected first and applied after the loop, because removing
		// while iterating singleSwes would throw ConcurrentModificationException.
		for (final ECUVariant ecuVar : sweMap.keySet()) {
			final List sweLists = sweMap.get(ecuVar);
			final List<String> singleSwes = (List<String>) sweLists.get(1);

			//SWFK-SWEs nur dann übernehmen, wenn sie im Dialog selektiert wurden 
			final SweSelectionEcuVariant ev = (SweSelectionEcuVariant) wizardResult.getSwfkSelection().get(ecuVar.getName());
			final List<String> remove = new ArrayList<String>();
			for (final String sweVersion : singleSwes) {
				if (sweVersion.startsWith("swfk") && !isSelected(ev, sweVersion)) {
					remove.add(sweVersion);
				}
			}
			for (final String sweVersion : remove) {
				singleSwes.remove(sweVersion);
			}
		}

		//CAF/GWTB-SWE pro ECU vorselektieren (aufgrund der Auswahl im Wizard)
		final Map<ECUVariant, List<String>> cafMapping = wizardResult.getCafMapping();
		final List<ECUVariant> cafKeys = new ArrayList<ECUVariant>(cafMapping.keySet());
		// Mapped CAF/GWTB identifiers are appended to each variant's single-SWE list without a
		// duplicate check.
		for (final ECUVariant ecuVar : cafKeys) {
			final List l = sweMap.get(ecuVar);
			final List singleSwes = (List) l.get(1);

			singleSwes.addAll(cafMapping.get(ecuVar));
		}

		return pdxLogic.generateSvt(ecuVarList, daMap, sweMap);
	}

	/**
	 * Seitennummern des Wizards
	 */
	static final class PageID {
		static final int READ_SVT = 0;
		static final int SELECT_DA = 1;
		static final int SELECT_SWE = 2;
		static final int SELECT_CAF = 3;
		static final int SELECT_GWTB = 4;
		static final int SELECT_SWFK = 5;
	}

	/**
	 * Merges the current SWFK selection into the SWE version table through the model's live data
	 * vector; it returns at once when no version page was created because no SWE had competing
	 * versions.
	 */
	public void rebuildSweVersionSelection() {
		if (pageSweVersion == null) {
			return;
		}
		final Vector v = modelSweVersion.getDataVector();
		pageSweVersion.merge(swfkSelectionCtrl.getSweSelection(), v);
	}

}
