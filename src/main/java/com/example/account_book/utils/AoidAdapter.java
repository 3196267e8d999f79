package com.example.account_book.utils;

import android.content.Context;

import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.List;

/**
 * Receives device id updates; onIdsValid ignores the ids it is given.
 */
public class AoidAdapter implements AoidHelper.AppIdsUpdater {
  AoidHelper aoidHelper;
  Context context;

  AoidAdapter(AoidHelper helper, Context context) {
    aoidHelper = helper;
    this.context = context;
  }

  @Override
  public void onIdsValid(String ids) {
  }

  /**
   * Fetches ids only after permission is granted; a denied or ask-again result does nothing.
   */
  private void requestOaidPermission() {
    // Ask for OAID permission when access is limited; fetch the ids once granted
    if (aoidHelper.getIsSupported() && aoidHelper.getIsLimited() && aoidHelper.getIsSupportRequestOAIDPermission()) {
      aoidHelper.requestOAIDPermission(context, new IPermissionCallbackListener() {
        @Override
        public void onGranted(String[] permissions) {
          aoidHelper.getDeviceIds(context);
        }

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
