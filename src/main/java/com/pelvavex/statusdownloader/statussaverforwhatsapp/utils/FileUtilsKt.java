/*
 * Static helpers for saving, sharing and checking files and packages from an Android Context.
 * copyFiles walks a source path recursively and hands each plain file to copyFile. copyFile copies
 * a file only when the destination does not yet exist, and otherwise shows a dialog. Both report
 * to the user through toasts or dialogs, so the Context passed in must be one that can show them.
 * shareFile hands one file to a share chooser, isPackageInstalled asks the PackageManager about a
 * package name, and two constant strings are exposed through getters.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileUtilsKt {
   private static final String privacyPolicyKey = "privacy_policy";
   /**
    * Read once, when the class loads, from the pixabay.url system property, with a fixed default
    * when it is unset; later changes to the property are not seen.
    */
   private static final String pixabayUrl = System.getProperty("pixabay.url", "https://pixabay.com/");

   public static final String getPixabayUrl() {
      return pixabayUrl;
   }

   public static final void shareFile(File file, Context context) {
      Intrinsics.checkParameterIsNotNull(file, "file");
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      Uri uri = Uri.fromFile(file);
      intent.setType("image/*");
      intent.putExtra("android.intent.extra.STREAM", uri);
      context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.id_share_using)));
   }

   /**
    * If destFile already exists nothing is written, and a non-cancelable dialog with a single OK
    * button is shown instead of a toast.
    */
   public static final void copyFile(File sourceFile, File destFile, boolean isPicture, Context context) throws IOException {
      Intrinsics.checkParameterIsNotNull(sourceFile, "sourceFile");
      Intrinsics.checkParameterIsNotNull(destFile, "destFile");
      Intrinsics.checkParameterIsNotNull(context, "context");
      if (!destFile.exists()) {
         // Missing parent directories are created first, so that createNewFile and the output
         // stream can open the path.
         if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
         }

         if (!destFile.exists()) {
            destFile.createNewFile();
         }

         FileChannel destChannel = null;
         FileChannel sourceChannel = null;

         try {
            sourceChannel = (new FileInputStream(sourceFile)).getChannel();
            destChannel = (new FileOutputStream(destFile)).getChannel();
            // Transfers sourceChannel.size() bytes into the destination starting at position 0;
            // the success toast is reached only if this returns without throwing.
            destChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
            Toast toast;
            if (isPicture) {
               // A duration of 0 is Toast.LENGTH_SHORT.
               toast = Toast.makeText(context, "Picture Saved", 0);
            } else {
               toast = Toast.makeText(context, "Video Saved", 0);
            }

            toast.show();
         } finally {
            if (sourceChannel != null) {
               sourceChannel.close();
            }

            if (destChannel != null) {
               destChannel.close();
            }

         }
      } else {
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setMessage(context.getString(R.string.id_already_saved)).setCancelable(false).setPositiveButton("OK", NoOpClickListener.INSTANCE);
         AlertDialog dialog = builder.create();
         dialog.show();
      }

   }

   /**
    * Copies recursively and keeps the top-level name: for sourcePath /a/st and destDirPath /b, the
    * child /a/st/x.jpg is passed on with destDirPath /b/st and ends up at /b/st/x.jpg.
    */
   public static final void copyFiles(String sourcePath, String destDirPath, boolean isPicture, Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");

      try {
         File source = new File(sourcePath);
         File dest = new File(destDirPath, source.getName());
         if (source.isDirectory()) {
            String[] children = source.list();
            int count = children.length;

            for(int index = 0; index < count; ++index) {
               File child = new File(source, children[index]);
               String childPath = child.getPath();
               String destPath = dest.getPath();
               copyFiles(childPath, destPath, isPicture, context);
            }
         } else {
            copyFile(source, dest, isPicture, context);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static final boolean isPackageInstalled(String packageName, Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      PackageManager packageManager = context.getPackageManager();

      // A null package name is reported as installed
      boolean installed = true;
      if (packageName != null) {
         try {
            // The returned info is discarded; only whether the lookup throws NameNotFoundException
            // decides the result.
            packageManager.getPackageInfo(packageName, 1);
         } catch (PackageManager.NameNotFoundException e) {
            installed = false;
         }
      }

      return installed;
   }

   public static final String getPrivacyPolicyKey() {
      return privacyPolicyKey;
   }
}
