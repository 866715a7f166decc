/*
 * Keeps one shared Dialog, its Context and a single LoadingDialog in static fields, and builds an
 * untitled, full-width, transparent-background dialog around a caller-supplied view. The expected
 * order is Companion.obtain(context), then createDialog(view, cancelable), then showDialog and
 * later dismissDialog. obtain stores the context, creates the instance on first use and dismisses
 * any dialog still showing. Each createDialog replaces the shared Dialog, so only the latest one
 * can be shown or dismissed through this class. Each null check throws NullPointerException
 * through Intrinsics.throwNpe, and the throw null after it ends that branch.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog {



    private static LoadingDialog instance;
    private static Dialog dialog;
    private static Context context;

    private LoadingDialog() {
    }

    public LoadingDialog(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Returns null until obtain or setInstance has run.
     */
    public static final LoadingDialog getInstance() {
        return instance;
    }

    public static final void setInstance(LoadingDialog instance) {
        LoadingDialog.instance = instance;
    }

    public static final void setContext(Context context) {
        LoadingDialog.context = context;
    }

    public static final Dialog getDialog() {
        return dialog;
    }


    /**
     * Static entry point; obtain on it first creates the instance and sets the context.
     */
    public static final LoadingDialogCompanion Companion = new LoadingDialogCompanion((DefaultConstructorMarker) null);

    public static final class LoadingDialogCompanion {
        private LoadingDialogCompanion() {
        }

        public LoadingDialogCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Dialog getDialog() {
            return LoadingDialog.getDialog();
        }

        /**
         * Always stores the new context, even when the instance already exists, so the next
         * createDialog builds its Dialog on this context.
         */
        public final LoadingDialog obtain(Context contexts) {
            LoadingDialog.setContext(contexts);
            if (LoadingDialog.getInstance() == null) {
                LoadingDialog.setInstance(new LoadingDialog((DefaultConstructorMarker) null));
            } else if (this.getDialog() != null) {
               Dialog dialog = getDialog();
                 if (dialog == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Dialog showingDialog = getDialog();
              // A dialog left open from earlier use is dismissed before a later createDialog
              // replaces the reference, which would otherwise leave it on screen with no way to
              // close it through this class.
              if (dialog.isShowing()) {
                      if (showingDialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    showingDialog.dismiss();
                }
            }

            return LoadingDialog.getInstance();
        }
    }

    /**
     * Needs the context set by obtain, or the check below throws NullPointerException; a null view
     * throws the same way. Returns the shared instance, which is null if neither obtain nor
     * setInstance ran.
     */
    public final LoadingDialog createDialog( View view,boolean cancelable) {

        Context dialogContext = context;
        if (dialogContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        dialog = new Dialog(dialogContext);
        Dialog loadingDialog = dialog;
        if (loadingDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which
        // Android rejects if the order is reversed.
        loadingDialog.requestWindowFeature(1);
         loadingDialog = dialog;
        if (loadingDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        View view2 = view;
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        loadingDialog.setContentView(view2);

         loadingDialog = dialog;
        if (loadingDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Window window = loadingDialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // width and is as tall as its view.
        window.setLayout(-1, -2);
        loadingDialog = dialog;
        if (loadingDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        window = loadingDialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the supplied view's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

          loadingDialog = dialog;
        if (loadingDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        loadingDialog.setCancelable(cancelable);

        loadingDialog = dialog;
        if (loadingDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        window = loadingDialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(window, "dialog!!.window!!");
            // Sets the window's enter and exit animations from the dialogueStyle style, changing
            // the attributes object in place before the dialog is shown.
            window.getAttributes().windowAnimations = R.style.dialogueStyle;

            return instance;
        }
    }



    /**
     * Does nothing when no dialog was created or it is already hidden, so repeated calls are
     * harmless.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            Dialog alDialog = dialog;
            if (alDialog == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (alDialog.isShowing()) {
                alDialog = dialog;
                if (alDialog == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                alDialog.dismiss();
            }
        }

    }

    /**
     * Throws NullPointerException if createDialog has not run; otherwise shows and returns the
     * same shared Dialog.
     */
    public final Dialog showDialog() {

        Dialog alDialog = dialog;
        if (alDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        alDialog.show();
        alDialog = dialog;

        return alDialog;
    }


}
