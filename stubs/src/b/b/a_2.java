// Stand-in for the runtime-permission helper library the app calls as b.b.a_2 (not identified, so not served
// here; kept under the name the code calls). It asks Android for the missing permissions through a headless
// fragment and reports which were accepted, denied, and denied for good.
package b.b;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    /** Starts a permission request for {@code activity}. */
    public static a_3 a(FragmentActivity activity) {
        return new a_3(activity);
    }

    /** A permission request: the permissions, the three callbacks, then {@link #a()} to ask. */
    public static final class a_3 {
        private final FragmentActivity activity;
        private List<String> permissions = new ArrayList<>();
        private Function1<? super List<String>, Unit> onAccepted;
        private Function1<? super List<String>, Unit> onDenied;
        private Function1<? super List<String>, Unit> onForeverDenied;

        a_3(FragmentActivity activity) {
            this.activity = activity;
        }

        /** The permissions to ask for. */
        public a_3 a(String... permissions) {
            this.permissions = Arrays.asList(permissions);
            return this;
        }

        /** Called with the permissions that are granted. */
        public a_3 a(Function1<? super List<String>, Unit> onAccepted) {
            this.onAccepted = onAccepted;
            return this;
        }

        /** Called with the permissions the user denied (Android may ask again). */
        public a_3 b(Function1<? super List<String>, Unit> onDenied) {
            this.onDenied = onDenied;
            return this;
        }

        /** Called with the permissions denied for good (Android will not show the question again). */
        public a_3 c(Function1<? super List<String>, Unit> onForeverDenied) {
            this.onForeverDenied = onForeverDenied;
            return this;
        }

        /** Asks: at once when every permission is granted already, else through Android's dialog. */
        public void a() {
            List<String> granted = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                report(granted, new ArrayList<>(), new ArrayList<>());
                return;
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.request = this;
            fragment.granted = granted;
            fragment.missing = missing.toArray(new String[0]);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, PermissionFragment.TAG)
                    .commitAllowingStateLoss();
        }

        private void report(List<String> accepted, List<String> denied, List<String> foreverDenied) {
            call(onAccepted, accepted);
            call(onDenied, denied);
            call(onForeverDenied, foreverDenied);
        }

        private static void call(Function1<? super List<String>, Unit> callback, List<String> permissions) {
            if (callback != null && !permissions.isEmpty()) {
                callback.invoke(permissions);
            }
        }
    }

    /** A fragment without a view that asks Android for the missing permissions and hears the answer. */
    public static final class PermissionFragment extends Fragment {
        static final String TAG = "b.b.a_2.PermissionFragment";
        private static final int REQUEST_CODE = 23;

        private a_3 request;
        private List<String> granted;
        private String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // recreated by the system after the request that made it was lost: nothing to ask
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            List<String> accepted = new ArrayList<>(granted);
            List<String> denied = new ArrayList<>();
            List<String> foreverDenied = new ArrayList<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    accepted.add(permissions[i]);
                } else if (shouldShowRequestPermissionRationale(permissions[i])) {
                    denied.add(permissions[i]);
                } else {
                    foreverDenied.add(permissions[i]);
                }
            }
            a_3 answered = request;
            request = null;
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answered.report(accepted, denied, foreverDenied);
        }
    }
}
