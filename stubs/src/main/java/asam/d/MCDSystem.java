// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDSystem extends MCDNamedObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    void deselectProject() throws MCDException;
    MCDProject getActiveProject() throws MCDException;
    MCDVersion getASAMMCDVersion() throws MCDException;
    MCDDbProjectConfiguration getDbProjectConfiguration() throws MCDException;
    MCDDbProjectDescriptions getDbProjectDescriptions() throws MCDException;
    long getInterfaceNumber() throws MCDException;
    int getLockState() throws MCDException;
    long getMaxNoOfClients() throws MCDException;
    int getServerType() throws MCDException;
    int getState() throws MCDException;
    MCDVersion getVersion() throws MCDException;
    boolean isUnsupportedComParametersAccepted() throws MCDException;
    void lockServer() throws MCDException;
    void prepareInterface() throws MCDException;
    void releaseEventHandler(long id) throws MCDException;
    MCDProject selectProject(MCDDbProjectDescription project) throws MCDException;
    MCDProject selectProjectByName(String projectName) throws MCDException;
    long setEventHandler(MCDEventHandler eventHandler) throws MCDException;
    void unlockServer() throws MCDException;
    void unprepareInterface() throws MCDException;
    void unsupportedComParametersAccepted(boolean accept) throws MCDException;
    String getConfiguration(String category, String parameter) throws MCDException;
    MCDValue getSystemParameter(String name) throws MCDException;
    void setConfiguration(String category, String name, String value) throws MCDException;
}
