/*
 * Checks for an active, connected network and, separately, shows an alert offering to open the
 * Wi-Fi settings. The two methods are independent, so the caller runs the check and then shows the
 * dialog.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetworkUtils {


    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is treated the
        // same as a network that is not connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showNoInternetDialog(Context context)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle("Internet Connection");
        alertDialog.setMessage("Internet Connection not Found");
        alertDialog.setPositiveButton("Go to Settings", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Opens the system Wi-Fi settings screen, and the alert closes on its own after
                // the button's listener runs.
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        // Pressing this button only closes the dialog; its listener does nothing more.
        alertDialog.setNegativeButton("Exit", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int i)
            {
            }
        });

        alertDialog.show();

    }

}
