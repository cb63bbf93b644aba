package com.torvatec.esys.gui.component;

import java.awt.Component;

/**
 * Holds a wizard page's title, headline, description and form component, fixed at construction;
 * when no headline is given, the title is shown as headline.
 */
public class WizardPage  {

	private String wizardDescription;
	private String wizardTitle;
	private String wizardHeadline;
	private Component wizardForm;

	public WizardPage(String title, String wizardHeadline, String description, Component wizardForm) {
		this.wizardTitle = title;
		this.wizardDescription = description;
		this.wizardForm = wizardForm;
		this.wizardHeadline = wizardHeadline;
	}

	public final String getWizardDescription() {
		return wizardDescription;
	}

	public final String getWizardTitle() {
		return wizardTitle;
	}

	public final String getWizardHeadline() {
		// A null headline falls back to the title, so a page built with only a title still shows
		// one.
		if(wizardHeadline!=null) {
			return wizardHeadline;
		}else {
			return wizardTitle;
		}
	}

	public final Component getWizardForm() {
		return wizardForm;
	}
}
