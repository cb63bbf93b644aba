/*
 * Declares configuration calls: a flash data root, named project roots that can be cleared, ODX
 * import and initialization.
 */
package com.torvatec.psdz.pam;

public abstract interface DServerConfigurator
{
	public abstract void setFlashDataRoot(String path);
	public abstract void addProjectRoot(String projectName, String path);
	public abstract void clearProjectRoots();
	public abstract void importODX(String independentFile, String triplesMDDFile);
	public abstract void initialize();
}
