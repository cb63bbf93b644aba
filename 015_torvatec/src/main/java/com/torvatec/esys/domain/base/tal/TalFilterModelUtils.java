package com.torvatec.esys.domain.base.tal;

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
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Helpers that read and change the filter model of a TAL filter (the jaxb talfilter classes), per
 * TA category and for the detailed swDeploy settings.
 */
public final class TalFilterModelUtils {

	private static final QName SW_DELETE_TA = new QName("", "swDeleteTA");
	private static final QName SW_DEPLOY_TA = new QName("", "swDeployTA");

	private TalFilterModelUtils() {
	}

	/**
	 * Creates a filter with empty settings for all ECUs and one empty entry per diagnostic address.
	 */
	public static Talfilter createTalfilter(final List<Short> diagAdrs) {
		final Talfilter talfilter = new Talfilter();
		talfilter.setAllEcu(new TCategoriesOrTAs());
		for (Short adr : diagAdrs) {
			final Talfilter.EcuFilter ecuFilter = new Talfilter.EcuFilter();
			ecuFilter.setDiagAdr(adr);
			ecuFilter.setSetting(new TCategoriesOrTAs());
			talfilter.getEcuFilter().add(ecuFilter);
		}
		return talfilter;
	}

	/**
	 * The action of a category; a category without a filter gives {@link TValues#EMPTY}.
	 */
	public static TValues getActionFromTCategoriesOrTAs(final TACategories category, final TCategoriesOrTAs settings) {
		TValues action = null;
		if (category == TACategories.SW_DEPLOY) {
			if (settings.getSwDeploy() != null) {
				action = settings.getSwDeploy().getAction();
			}
		} else {
			final TNormalFiltering filter = getNormalFiltering(category, settings);
			if (filter != null) {
				action = filter.getAction();
			}
		}
		return action == null ? TValues.EMPTY : action;
	}

	/**
	 * Sets the action of a category for all process classes.
	 */
	public static void setActionInTCategoriesOrTAs(final TACategories category, final TCategoriesOrTAs settings,
		final TValues action) {
		if (category == TACategories.SW_DEPLOY) {
			settings.setSwDeploy(SwDeployEntry.convertFrom(new SwDeployEntry(action, TSwDeployTA.ALL)));
			return;
		}
		final TNormalFiltering filter = new TNormalFiltering();
		filter.setAction(action);
		filter.setProcessClass(TAllProcessClass.ALL);
		switch (category) {
		case BL_FLASH:
			settings.setBlUpdate(filter);
			break;
		case CD_DEPLOY:
			settings.setCdDeploy(filter);
			break;
		case HW_DEINSTALL:
			settings.setHwDeinstall(filter);
			break;
		case HW_INSTALL:
			settings.setHwInstall(filter);
			break;
		case ID_BACKUP:
			settings.setIdBackup(filter);
			break;
		case ID_RESTORE:
			settings.setIdRestore(filter);
			break;
		case FSC_DEPLOY:
			settings.setFscDeploy(filter);
			break;
		case FSC_BACKUP:
			settings.setFscBackup(filter);
			break;
		case IBA_DEPLOY:
			settings.setIbaDeploy(filter);
			break;
		case HDD_UPDATE:
			settings.setHddUpdate(filter);
			break;
		case GATEWAY_TABLE_DEPLOY:
			settings.setGatewayTableDeploy(filter);
			break;
		case SFA_DEPLOY:
			settings.setSfaDeploy(filter);
			break;
		case ECU_ACTIVATE:
			settings.setEcuActivate(filter);
			break;
		case ECU_POLL:
			settings.setEcuPoll(filter);
			break;
		case ECU_MIRROR_DEPLOY:
			settings.setEcuMirrorDeploy(filter);
			break;
		default:
			throw new IllegalArgumentException("No filter for category " + category);
		}
	}

	private static TNormalFiltering getNormalFiltering(final TACategories category, final TCategoriesOrTAs settings) {
		switch (category) {
		case BL_FLASH:
			return settings.getBlUpdate();
		case CD_DEPLOY:
			return settings.getCdDeploy();
		case HW_DEINSTALL:
			return settings.getHwDeinstall();
		case HW_INSTALL:
			return settings.getHwInstall();
		case ID_BACKUP:
			return settings.getIdBackup();
		case ID_RESTORE:
			return settings.getIdRestore();
		case FSC_DEPLOY:
			return settings.getFscDeploy();
		case FSC_BACKUP:
			return settings.getFscBackup();
		case IBA_DEPLOY:
			return settings.getIbaDeploy();
		case HDD_UPDATE:
			return settings.getHddUpdate();
		case GATEWAY_TABLE_DEPLOY:
			return settings.getGatewayTableDeploy();
		case SFA_DEPLOY:
			return settings.getSfaDeploy();
		case ECU_ACTIVATE:
			return settings.getEcuActivate();
		case ECU_POLL:
			return settings.getEcuPoll();
		case ECU_MIRROR_DEPLOY:
			return settings.getEcuMirrorDeploy();
		default:
			return null;
		}
	}

	/**
	 * An entry is complex when it holds more than one plain swDeploy action for all process classes.
	 */
	public static boolean isSwDeployEntryComplex(final SwDeployEntry entry) {
		return entry.isSWDeleteTADefined() || entry.isSWDeployTA1Defined() || entry.isSWDeployTA2Defined()
			|| (entry.getProcessClassSwDeploy() != null && entry.getProcessClassSwDeploy() != TSwDeployTA.ALL);
	}

	/**
	 * The swDeploy settings of one ECU: the swDeploy filter, the swDeleteTA filter and up to two
	 * swDeployTA filters (the first for all or SWFL, the second for SWFK). A part is defined when it
	 * has an action.
	 */
	public static class SwDeployEntry {
		private TValues actionSwDeploy;
		private TSwDeployTA processClassSwDeploy;
		private TValues actionSwDeleteTA;
		private TSwDeleteTA processClassSwDeleteTA;
		private TValues actionSwDeployTA1;
		private TSwDeployTA processClassSwDeployTA1;
		private TValues actionSwDeployTA2;
		private TSwDeployTA processClassSwDeployTA2;

		public SwDeployEntry() {
		}

		public SwDeployEntry(final TValues action, final TSwDeployTA processClass) {
			setSwDeploy(action, processClass);
		}

		public static SwDeployEntry convertTo(final TAcuterFilteringForSwDeploy swDeploy) {
			final SwDeployEntry entry = new SwDeployEntry();
			if (swDeploy == null) {
				return entry;
			}
			entry.setSwDeploy(swDeploy.getAction(), first(swDeploy.getProcessClass()));
			for (JAXBElement<?> element : swDeploy.getContent()) {
				final Object value = element.getValue();
				if (value instanceof TAcuterFilteringForSwDeleteTA) {
					final TAcuterFilteringForSwDeleteTA deleteTa = (TAcuterFilteringForSwDeleteTA) value;
					entry.setSwDeleteTA(deleteTa.getAction(), first(deleteTa.getProcessClass()));
				} else if (value instanceof TAcuterFilteringForSwDeployTA) {
					final TAcuterFilteringForSwDeployTA deployTa = (TAcuterFilteringForSwDeployTA) value;
					if (!entry.isSWDeployTA1Defined()) {
						entry.setActionSwDeployTA1(deployTa.getAction());
						entry.setProcessSwDeployTA1(first(deployTa.getProcessClass()));
					} else {
						entry.setActionSwDeployTA2(deployTa.getAction());
						entry.setProcessSwDeployTA2(first(deployTa.getProcessClass()));
					}
				}
			}
			return entry;
		}

		public static TAcuterFilteringForSwDeploy convertFrom(final SwDeployEntry entry) {
			if (!entry.isSWDeployDefined()) {
				return null;
			}
			final TAcuterFilteringForSwDeploy swDeploy = new TAcuterFilteringForSwDeploy();
			swDeploy.setAction(entry.getActionSwDeploy());
			if (entry.getProcessClassSwDeploy() != null) {
				swDeploy.getProcessClass().add(entry.getProcessClassSwDeploy());
			}
			if (entry.isSWDeleteTADefined()) {
				final TAcuterFilteringForSwDeleteTA deleteTa = new TAcuterFilteringForSwDeleteTA();
				deleteTa.setAction(entry.getActionSwDeleteTA());
				if (entry.getProcessClassSwDeleteTA() != null) {
					deleteTa.getProcessClass().add(entry.getProcessClassSwDeleteTA());
				}
				swDeploy.getContent().add(new JAXBElement<TAcuterFilteringForSwDeleteTA>(SW_DELETE_TA,
					TAcuterFilteringForSwDeleteTA.class, TAcuterFilteringForSwDeploy.class, deleteTa));
			}
			if (entry.isSWDeployTA1Defined()) {
				swDeploy.getContent().add(deployTa(entry.getActionSwDeployTA1(), entry.getProcessClassSwDeployTA1()));
			}
			if (entry.isSWDeployTA2Defined()) {
				swDeploy.getContent().add(deployTa(entry.getActionSwDeployTA2(), entry.getProcessClassSwDeployTA2()));
			}
			return swDeploy;
		}

		private static JAXBElement<TAcuterFilteringForSwDeployTA> deployTa(final TValues action, final TSwDeployTA processClass) {
			final TAcuterFilteringForSwDeployTA deployTa = new TAcuterFilteringForSwDeployTA();
			deployTa.setAction(action);
			if (processClass != null) {
				deployTa.getProcessClass().add(processClass);
			}
			return new JAXBElement<TAcuterFilteringForSwDeployTA>(SW_DEPLOY_TA, TAcuterFilteringForSwDeployTA.class,
				TAcuterFilteringForSwDeploy.class, deployTa);
		}

		private static <T> T first(final List<T> list) {
			return list.isEmpty() ? null : list.get(0);
		}

		public void setSwDeploy(final TValues action, final TSwDeployTA processClass) {
			this.actionSwDeploy = action;
			this.processClassSwDeploy = processClass;
		}

		public void setSwDeleteTA(final TValues action, final TSwDeleteTA processClass) {
			this.actionSwDeleteTA = action;
			this.processClassSwDeleteTA = processClass;
		}

		public void setActionSwDeployTA1(final TValues action) {
			this.actionSwDeployTA1 = action;
		}

		public void setProcessSwDeployTA1(final TSwDeployTA processClass) {
			this.processClassSwDeployTA1 = processClass;
		}

		public void setActionSwDeployTA2(final TValues action) {
			this.actionSwDeployTA2 = action;
		}

		public void setProcessSwDeployTA2(final TSwDeployTA processClass) {
			this.processClassSwDeployTA2 = processClass;
		}

		public TValues getActionSwDeploy() {
			return actionSwDeploy;
		}

		public TSwDeployTA getProcessClassSwDeploy() {
			return processClassSwDeploy;
		}

		public TValues getActionSwDeleteTA() {
			return actionSwDeleteTA;
		}

		public TSwDeleteTA getProcessClassSwDeleteTA() {
			return processClassSwDeleteTA;
		}

		public TValues getActionSwDeployTA1() {
			return actionSwDeployTA1;
		}

		public TSwDeployTA getProcessClassSwDeployTA1() {
			return processClassSwDeployTA1;
		}

		public TValues getActionSwDeployTA2() {
			return actionSwDeployTA2;
		}

		public TSwDeployTA getProcessClassSwDeployTA2() {
			return processClassSwDeployTA2;
		}

		public boolean isSWDeployDefined() {
			return actionSwDeploy != null;
		}

		public boolean isSWDeleteTADefined() {
			return actionSwDeleteTA != null;
		}

		public boolean isSWDeployTA1Defined() {
			return actionSwDeployTA1 != null;
		}

		public boolean isSWDeployTA2Defined() {
			return actionSwDeployTA2 != null;
		}
	}
}
