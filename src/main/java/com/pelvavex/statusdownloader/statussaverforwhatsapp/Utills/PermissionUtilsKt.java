/*
 * Permission helpers for an Activity. openAppSettings opens the system details screen for this
 * app's package. requestPermissions builds a request through b.b.a_2 from the context, hands it
 * the permission names, registers three callback objects through a, b and c, and then calls a()
 * with no arguments. The callbacks capture the caller's activity, onSuccess and onDenied. One
 * reports each listed name to onSuccess, one calls onDenied per name and shows a toast, and one
 * logs the names and opens the settings screen.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class PermissionUtilsKt {
    public  static final void openAppSettings(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$openSettings");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI carrying this app's name tells the settings action which app's page to
        // show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), (String)null));
        // Request code 101 lets the activity's result handler recognise the return from settings.
        activity.startActivityForResult(intent, 101);
    }

    public static final void requestPermissions(final Activity activity, final Context context,   final Function1<? super String, Unit> onSuccess, final Function0<Unit> onDenied, String... allPerms) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$requestAllPermissions");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onDenied, "onDenied");
        Intrinsics.checkParameterIsNotNull(allPerms, "allPerms");

        // context must be a FragmentActivity or the cast throws ClassCastException; it need not be
        // the same object as activity.
        b.b.a_2.a_3 permissions = b.b.a_2.a((FragmentActivity) context);
        permissions.a(Arrays.copyOf(allPerms, allPerms.length));

        final class AcceptedPermissions extends Lambda implements Function1 {
            AcceptedPermissions() {
                super(1);
            }

            public Object invoke(Object arg) {
                this.onAccepted((List)arg);
                return Unit.INSTANCE;
            }

            public final void onAccepted(List<String> permissionList) {
                Intrinsics.checkParameterIsNotNull(permissionList, "permissions");

                // onSuccess is called once per name, so a list of two names gives two calls and an
                // empty list gives none.
                for (String it:permissionList) {
                    Timber.d("onAccepted  " + it);
                    onSuccess.invoke(it);
                }
            }
        }

        permissions.a((Function1)(new AcceptedPermissions()));

        final class DeniedPermissions extends Lambda implements Function1 {
            DeniedPermissions() {
                super(1);
            }

            public Object invoke(Object arg) {
                this.onDenied((List)arg);
                return Unit.INSTANCE;
            }

            public final void onDenied(List<String> permissionList) {
                Intrinsics.checkParameterIsNotNull(permissionList, "permissions");

                Iterator iterator = ((Iterable) permissionList).iterator();

                while(iterator.hasNext()) {
                     String it= (String) iterator.next();
                    Timber.d("onDenied  " + it);
                    // onDenied takes no argument and runs once per element, so two names cause two
                    // calls.
                    onDenied.invoke();
                }
                // The toast appears after the loop even when the list is empty.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.permisson_denied), Toast.LENGTH_LONG).show();
            }
        }
        permissions.b((Function1) (new DeniedPermissions()));

        final class ForeverDeniedPermissions extends Lambda implements Function1 {
            ForeverDeniedPermissions() {
                super(1);
            }

            public Object invoke(Object arg) {
                this.onForeverDenied((List)arg);
                return Unit.INSTANCE;
            }

            public final void onForeverDenied(List<String> permissionList) {
                Intrinsics.checkParameterIsNotNull(permissionList, "permissions");

                Iterator iterator = ((Iterable)permissionList).iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    String it = (String)element;
                    Timber.d("onForeverDenied  " + it);
                }

                // Settings open once, after every name has been logged.
                PermissionUtilsKt.openAppSettings(activity);

            }
        }

        permissions.c((Function1) (new ForeverDeniedPermissions()));

        // Runs only after all three callbacks are registered.
        permissions.a();
    }


}
