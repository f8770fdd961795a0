/*
 * Declares one callback, goToMail, for toolbar implementers to provide.
 */
package com.zensavex.missionBase;

public interface ToolbarInterface {
	
	public void goToMail();
	
}
