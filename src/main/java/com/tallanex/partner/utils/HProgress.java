/*
 * Keeps one loading dialog in a shared static field: each show call first dismisses the current
 * dialog, then builds and shows a new LoadingDialog, and dismiss closes whichever one is current.
 * show and promptNoCancel block cancelling while prompt allows it, and all three do nothing when
 * context is null.
 */
package com.tallanex.partner.utils;

import android.content.Context;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.LoadingDialog;

public class HProgress {
    /**
     * Stays set after dismiss, so the next show call dismisses that old dialog again before
     * replacing it.
     */
    private static LoadingDialog dialog = null;

    public static void show(Context context, String message) {
        if (context != null) {
            try {
                if (dialog != null)
                    dialog.dismiss();
                dialog = new LoadingDialog(context,R.style.dialog, message);
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    public static void prompt(Context context, String message) {
        if (context != null) {
            try {
                if (dialog != null)
                    dialog.dismiss();

                dialog = new LoadingDialog(context,R.style.dialog, message);
                dialog.setCancelable(true);
                dialog.show();
            } catch (Exception e) {
                // Errors are logged here and not rethrown; show swallows them without logging.
                AppLog.i("", e.toString());
            }
        }
    }

    public static void promptNoCancel(Context context, String message) {
        if (context != null) {
            try {
                if (dialog != null)
                    dialog.dismiss();

                dialog = new LoadingDialog(context,R.style.dialog, message);
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                AppLog.i("", e.toString());
            }
        }
    }

    public static void dismiss() {
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
