/*
 * Supplies the credential prompt for batch runs. It prints the C652 message through the batch
 * logic, then asks for proxy credentials in a dialog or on the console. The choice follows
 * useDialog, which defaults to false and can be changed with setDialogUsage.
 */
package com.torvatec.esys.domain.proxy;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.batchlogic.AbstractBatchLogic;
import com.torvatec.esys.domain.batch.input.AbstractCredentialsReader;
import com.torvatec.esys.domain.batch.input.ConsoleReader;
import com.torvatec.esys.domain.batch.input.GuiReader;

public class ProxyHandlerBatch extends AbstractProxyHandler {

  private final AbstractBatchLogic logic;

  private boolean useDialog;

  public ProxyHandlerBatch(AbstractBatchLogic logic) {
    this(logic, false);
  }

  public ProxyHandlerBatch(AbstractBatchLogic logic, boolean useDialog) {
    super();
    this.logic = logic;
    this.useDialog = useDialog;
  }

  public void setDialogUsage(boolean useDialog) {
    this.useDialog = useDialog;
  }

  @Override
  public void askUserForLogIn() throws EsysException {
    logic.logConsole(Messages.getString("C652"), true);
    AbstractCredentialsReader credentialsReader;
    if (useDialog) {
      credentialsReader = new GuiReader();
    } else {
      credentialsReader = new ConsoleReader();
    }
    // The base class then reads the credentials back from CredentialsManager and rejects a missing
    // user name or password, or an empty one.
    credentialsReader.inputProxyCredentials();
  }
}
