/*
 * Native entry point for a project configuration that loads a project by path or deep-loads one by
 * project name, reports the active project and the additional ECUMEM names, and can be closed.
 */
package asam.d.imp;

class MCDDbProjectConfigurationImp implements asam.d.MCDDbProjectConfiguration {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native void close() throws asam.d.MCDException;
	public native asam.d.MCDDbProject getActiveDbProject() throws asam.d.MCDException;
	public native asam.d.MCDDatatypeAsciiStrings getAdditionalECUMEMNames() throws asam.d.MCDException;
	public native asam.d.MCDDbProject load(String path) throws asam.d.MCDException;
	public native asam.d.MCDDbProject deepLoad(String projectName) throws asam.d.MCDException;
}
