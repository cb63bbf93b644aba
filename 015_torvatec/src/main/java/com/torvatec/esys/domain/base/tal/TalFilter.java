/*
 * Holds one filter name and its action string, both null when built with the no-argument
 * constructor; TalFilterUtils reads them.
 */
package com.torvatec.esys.domain.base.tal;

public class TalFilter {
	private String filtering;
	private String action;
	
	public TalFilter(String filter, String filteraction){
		this.filtering = filter;
		this.action = filteraction;
	}
	
	public TalFilter(){ 
		
	}
	
	
	public String getFiltering() {
		return filtering;
	}
	public String getAction() {
		return action;
	}
	
}
