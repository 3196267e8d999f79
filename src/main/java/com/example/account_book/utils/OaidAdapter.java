/*
 * Receiver for OaidHelper's ids callback; its handler for valid ids does nothing. It keeps the
 * helper and context given to its package-private constructor and reuses them for a permission
 * request that, once granted, calls getDeviceIds again.
 */
package com.example.account_book.utils;

import android.content.Context;

import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.List;

public class OaidAdapter implements OaidHelper.AppIdsUpdater {
  OaidHelper oaidHelper;
  Context context;

  /**
   * Package-private, so only code in the utils package can construct it.
   */
  OaidAdapter(OaidHelper helper, Context context) {
    oaidHelper = helper;
    this.context = context;
  }

  @Override
  public void onIdsValid(String ids) {
  }

  private void requestOaidPermission() {
    // Ask for OAID permission when access is limited; fetch the ids once granted
    if (oaidHelper.getIsSupported() && oaidHelper.getIsLimited() && oaidHelper.getIsSupportRequestOAIDPermission()) {
      oaidHelper.requestOAIDPermission(context, new IPermissionCallbackListener() {
        @Override
        public void onGranted(String[] permissions) {
          oaidHelper.getDeviceIds(context);
        }

        // Denial and ask-again are ignored, so no ids are fetched in those cases.
        @Override
        public void onDenied(List<String> permissionsDenied) {
        }

        @Override
        public void onAskAgain(List<String> permissionsAskAgain) {
        }
      });
    }
  }
}
