package com.zennozo.tuanmaomao.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time.
 */
public class LoadingUtils {
    private static ProgressDialog dialog;

    /**
     * A dialog needs an activity's window, so any other context shows nothing.
     */
    public static void showLoading(Context context, String message) {
        hideLoading();
        if (!(context instanceof Activity)) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
