/*
 * Holds per-connection session state: a replaceable target selector, the interface configurator,
 * Baureihe and IStufe fixed at construction, a FzgSim flag and a programming-target lock flag. Its
 * SESSION_PROVIDER annotation names itself, so ServiceContainer resolves it to itself, gives it a
 * SessionFactory instead of constructing it from its constructor, and skips it when checking
 * constructor cycles.
 */
package com.torvatec.psdz.common.registry.session;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration.ServiceScope;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

@RegistryTypeInternal(scope = ServiceScope.SESSION_PROVIDER, implementor = ConnectionSessionData.class)
public class ConnectionSessionData {

    private TargetSelector mTargetSelector;
    private final InterfaceConfigurator mInterfaceType;
    private final Baureihe mBaureihe;
    private final IStufe mBauIStufe;
    private boolean mIsFzgSim;
    private boolean mProgrammingTargetLocked;

    /**
     * The value is fixed per instance and lies between 0 and 999999999; equals is inherited, so
     * instances compare by identity and the hash stays stable while the target selector or flags
     * change.
     */
    private final int hashCode = (int) (Math.random() * 1000000000);

    public ConnectionSessionData(final TargetSelector pTargetSelector, final InterfaceConfigurator pInterfaceType,
            final Baureihe pBaureihe, final IStufe pBauIStufe) {
        // Only the target selector is checked here; the other constructor values are stored as
        // given.
        Precondition.notNull(pTargetSelector, "pTargetSelector");
        mTargetSelector = pTargetSelector;
        mInterfaceType = pInterfaceType;
        mBaureihe = pBaureihe;
        mBauIStufe = pBauIStufe;
    }
    
    @Override
    public String toString(){
        return "ConnectionSessionData [mTargetSelector=" + mTargetSelector + ", mInterfaceType=" + mInterfaceType
               + ", mBaureihe=" + mBaureihe + ", mBauIStufe=" + mBauIStufe + ", mIsFzgSim=" + mIsFzgSim
               + ", mProgrammingTargetLocked=" + mProgrammingTargetLocked + "]";
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
    
    public void lockProgrammingTarget() {
        // Locking twice without an unlock in between throws PSdZStateException with
        // THE_PROGRAMMING_TARGET_IS_LOCKED instead of locking again.
        if(mProgrammingTargetLocked){
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.THE_PROGRAMMING_TARGET_IS_LOCKED);
        }
        this.mProgrammingTargetLocked = true;
    }
    
    public void unlockProgrammingTarget(){
        // The flag is cleared unconditionally, so unlocking succeeds even when the target was not
        // locked.
        this.mProgrammingTargetLocked = false;
    }

    /**
     * @return the targetSelector
     */
    public TargetSelector getTargetSelector() {
        return mTargetSelector;
    }
    
    public void setTargetSelector(final TargetSelector pTargetSelector) {
        this.mTargetSelector = pTargetSelector;
    }

    /**
     * @return the interfaceType
     */
    public InterfaceConfigurator getInterfaceType() {
        return mInterfaceType;
    }

    /**
     * @return the baureihe
     */
    public Baureihe getBaureihe() {
        return mBaureihe;
    }

    /**
     * @return the bauIStufe
     */
    public IStufe getBauIStufe() {
        return mBauIStufe;
    }
    
    /**
     * @return the isFzgSim
     */
    public boolean isFzgSim() {
        return mIsFzgSim;
    }
    
    /**
     * @param pIsFzgSim the isFzgSim to set
     */
    public void setFzgSim(final boolean pIsFzgSim) {
        mIsFzgSim = pIsFzgSim;
    }

}
