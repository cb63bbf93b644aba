/*
 * Category of software-deletion transfer actions. Its checkTA override rejects any object that is
 * not a SWDeleteTA by throwing a PSdZArgumentException.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;

public class SWDelete extends TACategory
{
  public SWDelete()
  {
  }
  
  public SWDelete(@Nonnull SWDelete pSWDelete)
  {
    super(pSWDelete);
  }
  
  @Override
  protected void checkTA(Object pObject)
  {
    // instanceof is false for null, so a null argument is rejected with this same error.
    if (!(pObject instanceof SWDeleteTA)) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__IS_NOT_A_SWDELETE_TA, new Object[] { pObject });
    }
  }
}
