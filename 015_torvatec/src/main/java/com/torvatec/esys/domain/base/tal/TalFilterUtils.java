/*
 * Builds a JAXB Talfilter tree from the per-ECU filter lists returned by
 * TalFilterLogic.getTalFilter. createTalfilter replaces the static talfilter field, gives it an
 * empty all-ECU setting and then calls setAllFilter, which turns each map entry into a
 * TCategoriesOrTAs. Key -1 replaces the all-ECU setting, and every other key becomes an EcuFilter
 * with that diagnostic address. Inside each list, the action string maps to a TValues constant and
 * the filter name selects which category setter receives it. setAllFilter works on the static
 * field, so it only makes sense after createTalfilter has assigned it.
 */
package com.torvatec.esys.domain.base.tal;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.domain.jaxb.talfilter.TAcuterFilteringForSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TAcuterFilteringForSwDeploy;
import com.torvatec.esys.domain.jaxb.talfilter.TAcuterFilteringForSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TAllProcessClass;
import com.torvatec.esys.domain.jaxb.talfilter.TCategoriesOrTAs;
import com.torvatec.esys.domain.jaxb.talfilter.TNormalFiltering;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.tal.TalFilterLogic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class TalFilterUtils {
	/**
	 * Assigned and filled during createTalfilter; each call discards the instance built by the
	 * previous one.
	 */
	private static Talfilter talfilter;
	public static Talfilter createTalfilter(){
		talfilter = new Talfilter();
		// Default all-ECU setting, kept unchanged when the map has no -1 key.
		talfilter.setAllEcu(new TCategoriesOrTAs());
		setAllFilter();
		return talfilter;
	} 
	
	private static void setAllFilter() {
		HashMap<Integer,List<TalFilter>> filterEcuHashMap = TalFilterLogic.getTalFilter();
		Iterator<Entry<Integer, List<TalFilter>>> it = filterEcuHashMap.entrySet().iterator();
		while(it.hasNext()){
			// An EcuFilter is created for every entry but only added to the list when the key is
			// not -1.
			Talfilter.EcuFilter ecuFilter = new Talfilter.EcuFilter();
			Map.Entry<Integer, List<TalFilter>> pairs = it.next();
			short diagAdr = pairs.getKey().shortValue();
			TCategoriesOrTAs tcategoriesOrTAs = createTCategoriesOrTAs(pairs.getValue()); 
			// diagAdr -1 stands for the settings of all ECUs
			if(diagAdr == -1){
				talfilter.setAllEcu(tcategoriesOrTAs);
			}else{
				ecuFilter.setDiagAdr(diagAdr);
				ecuFilter.setSetting(tcategoriesOrTAs);
			    talfilter.getEcuFilter().add(ecuFilter);
			}
			
		}
	}
	
	/**
	 * Simple categories each get a TNormalFiltering with the mapped action and process class ALL.
	 * swDeploy entries build one TAcuterFilteringForSwDeploy that collects the swDeleteTA and
	 * swDeployTA elements found anywhere in the same list.
	 */
	private static TCategoriesOrTAs createTCategoriesOrTAs(List<TalFilter> filterList){
		TCategoriesOrTAs tCategoriesOrTAs = new TCategoriesOrTAs();
		TAcuterFilteringForSwDeploy tnfSwD = null;
		JAXBElement<TAcuterFilteringForSwDeleteTA> jaxbTAcuterFilteringForSwDeleteTA = null;
		JAXBElement<TAcuterFilteringForSwDeployTA> jaxbTAcuterFilteringForSwDeployTA1 = null;
		JAXBElement<TAcuterFilteringForSwDeployTA> jaxbTAcuterFilteringForSwDeployTA2 = null;
		// Entries are handled in list order; when a category name repeats, the last entry wins,
		// because each branch either calls a setter or reassigns a variable.
		for(int i=0;i<filterList.size();i++){
			String filter = filterList.get(i).getFiltering();
			TValues value = getTValue(filterList.get(i).getAction());
			// Names are matched exactly with equals against EsysConstants, and a name that fits
			// none of the branches is skipped.
			if(filter.equals(EsysConstants.blUpdate)){
				TNormalFiltering tnfbl = new TNormalFiltering();
				tnfbl.setAction(value);
				tnfbl.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setBlUpdate(tnfbl);
			}else if(filter.equals(EsysConstants.cdDeploy)){
				TNormalFiltering tnfcd = new TNormalFiltering();
				tnfcd.setAction(value);
				tnfcd.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setCdDeploy(tnfcd);
			}else if(filter.equals(EsysConstants.fscBackup)){
				TNormalFiltering tnffscBk = new TNormalFiltering();
				tnffscBk.setAction(value);
				tnffscBk.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setFscBackup(tnffscBk);
			}else if(filter.equals(EsysConstants.fscDeploy)){
				TNormalFiltering tnffscD = new TNormalFiltering();
				tnffscD.setAction(value);
				tnffscD.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setFscDeploy(tnffscD);
			}else if(filter.equals(EsysConstants.hwDeinstall)){
				TNormalFiltering tnfHWD = new TNormalFiltering();
				tnfHWD.setAction(value);
				tnfHWD.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setHwDeinstall(tnfHWD);
			}else if(filter.equals(EsysConstants.hwInstall)){
				TNormalFiltering tnfHWI = new TNormalFiltering();
				tnfHWI.setAction(value);
				tnfHWI.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setHwInstall(tnfHWI);
			}else if(filter.equals(EsysConstants.idBackup)){
				TNormalFiltering tnfIdBk = new TNormalFiltering();
				tnfIdBk.setAction(value);
				tnfIdBk.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setIdBackup(tnfIdBk);
			}else if(filter.equals(EsysConstants.idDelete)){
				TNormalFiltering tnfIdD = new TNormalFiltering();
				tnfIdD.setAction(value);
				tnfIdD.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setIdDelete(tnfIdD);
			}else if(filter.equals(EsysConstants.idRestore)){	
				TNormalFiltering tnfIdR = new TNormalFiltering();
				tnfIdR.setAction(value);
				tnfIdR.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setIdRestore(tnfIdR);
			}else if(filter.equals(EsysConstants.ibaDeploy)){
				TNormalFiltering tnID = new TNormalFiltering();
				tnID.setAction(value);
				tnID.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setIbaDeploy(tnID);
			}else if(filter.equals(EsysConstants.hddUpdate)){
				TNormalFiltering tnfHDD = new TNormalFiltering();
				tnfHDD.setAction(value);
				tnfHDD.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setHddUpdate(tnfHDD);
			}else if(filter.equals(EsysConstants.gatewayTableDeploy)){
				TNormalFiltering tnfGWD = new TNormalFiltering();
				tnfGWD.setAction(value);
				tnfGWD.setProcessClass(TAllProcessClass.ALL);
				tCategoriesOrTAs.setGatewayTableDeploy(tnfGWD);
			}else if(filter.equals(EsysConstants.swDeployTAall) || filter.equals(EsysConstants.swDeployTAswfl) || filter.equals(EsysConstants.swDeployTAswfk) ){
				TAcuterFilteringForSwDeployTA tAcuterFilteringForSwDeployTA = new TAcuterFilteringForSwDeployTA();
				tAcuterFilteringForSwDeployTA.setAction(value);
				tAcuterFilteringForSwDeployTA.getProcessClass().add(getTSwDeployTA(filter));
				if(filter.equals(EsysConstants.swDeployTAall) || filter.equals(EsysConstants.swDeployTAswfl)){
					jaxbTAcuterFilteringForSwDeployTA1 = generateJaxbElementForSwDeployTa(tAcuterFilteringForSwDeployTA);
				}else if(filter.equals(EsysConstants.swDeployTAswfk)){
					jaxbTAcuterFilteringForSwDeployTA2 = generateJaxbElementForSwDeployTa(tAcuterFilteringForSwDeployTA);
				}
			}else if(filter.equals(EsysConstants.swDeleteTAall) || filter.equals(EsysConstants.swDeleteTAswfk)){
				TAcuterFilteringForSwDeleteTA tAcuterFilteringForSwDeleteTA = new TAcuterFilteringForSwDeleteTA();
				tAcuterFilteringForSwDeleteTA.setAction(value);
				tAcuterFilteringForSwDeleteTA.getProcessClass().add(getTSwDeleteTA(filter));
				// Element named swDeleteTA in the empty namespace with TAcuterFilteringForSwDeploy
				// as scope; setValue below stores the same object the constructor already
				// received.
				jaxbTAcuterFilteringForSwDeleteTA = new JAXBElement<TAcuterFilteringForSwDeleteTA>(new QName("", "swDeleteTA"), TAcuterFilteringForSwDeleteTA.class, TAcuterFilteringForSwDeploy.class, tAcuterFilteringForSwDeleteTA);  
				jaxbTAcuterFilteringForSwDeleteTA.setValue(tAcuterFilteringForSwDeleteTA);
			}else if(filter.startsWith(EsysConstants.swDeploy) && !filter.startsWith(EsysConstants.swDeployTA)){
				tnfSwD = new TAcuterFilteringForSwDeploy();
				tnfSwD.setAction(value);
			    tnfSwD.getProcessClass().add(getTSwDeployTA(filter));
			}
		}
		// Collected TA elements are attached only when a plain swDeploy entry exists; without one
		// they are dropped and swDeploy stays unset.
		if(tnfSwD!= null){
			if(jaxbTAcuterFilteringForSwDeleteTA != null){
				// Content order is the delete element first, then deploy slot 1, then deploy slot
				// 2.
				tnfSwD.getContent().add(jaxbTAcuterFilteringForSwDeleteTA);
			}
			if(jaxbTAcuterFilteringForSwDeployTA1 != null){
				tnfSwD.getContent().add(jaxbTAcuterFilteringForSwDeployTA1);
			}
			if(jaxbTAcuterFilteringForSwDeployTA2 != null){
				tnfSwD.getContent().add(jaxbTAcuterFilteringForSwDeployTA2);
			}
			tCategoriesOrTAs.setSwDeploy(tnfSwD);
		}
		return tCategoriesOrTAs;
	}
	
	/**
	 * Wraps a swDeployTA value as a JAXB element named swDeployTA in the empty namespace, scoped
	 * to TAcuterFilteringForSwDeploy.
	 */
	private static JAXBElement<TAcuterFilteringForSwDeployTA> generateJaxbElementForSwDeployTa(TAcuterFilteringForSwDeployTA tAcuterFilteringForSwDeployTA) {
		JAXBElement<TAcuterFilteringForSwDeployTA> jaxbTAcuterFilteringForSwDeployTA = new JAXBElement<TAcuterFilteringForSwDeployTA>(new QName("", "swDeployTA"), TAcuterFilteringForSwDeployTA.class, TAcuterFilteringForSwDeploy.class, tAcuterFilteringForSwDeployTA);  
		jaxbTAcuterFilteringForSwDeployTA.setValue(tAcuterFilteringForSwDeployTA);
		return jaxbTAcuterFilteringForSwDeployTA;
	}
	
	private static TSwDeployTA getTSwDeployTA(String processClass){
		// Keeps the text after the first hyphen, so a name of the form prefix-suffix yields
		// suffix; with no hyphen, indexOf gives -1, substring(0) keeps the whole name, and an
		// unmatched suffix returns null.
		processClass = processClass.substring(processClass.indexOf("-")+1);
		if(processClass.equals(EsysConstants.all)){
			return TSwDeployTA.ALL;
		}else if(processClass.equals(EsysConstants.swfk)){
			return TSwDeployTA.SWFK;
		}else if(processClass.equals(EsysConstants.swfl)){
			return TSwDeployTA.SWFL;
		}
		return null;
	}
	
	private static TSwDeleteTA getTSwDeleteTA(String processClass){
		// Uses the same suffix rule as getTSwDeployTA, but only all and swfk are recognised here.
		processClass = processClass.substring(processClass.indexOf("-")+1);
		if(processClass.equals(EsysConstants.all)){
			return TSwDeleteTA.ALL;
		}else if(processClass.equals(EsysConstants.swfk)){
			return TSwDeleteTA.SWFK;
		}
		return null;
	}
	
	private static TValues getTValue(String action){
		// The comparison is case-sensitive, and any action other than ALLOW, FORCE or PROHIBIT
		// maps to TValues.EMPTY.
		if(action.equals(EsysConstants.ALLOW)){
			return TValues.ALLOWED_TO_BE_TREATED;
		}else if(action.equals(EsysConstants.FORCE)){
			return TValues.MUST_BE_TREATED;
		}else if(action.equals(EsysConstants.PROHIBIT)){
			return TValues.MUST_NOT_BE_TREATED;
		}else{
			return TValues.EMPTY;
		}
	}
	
	/**
	 * Returns a fresh empty TCategoriesOrTAs and leaves the static talfilter untouched.
	 */
	public static TCategoriesOrTAs createTCategoriesOrTAs(){
		return new TCategoriesOrTAs();
	}
	
}
