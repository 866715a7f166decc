/*
 * Shared dialog click listener that does nothing when a button is pressed.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.utils;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
   /**
    * Built once in the static initializer; the class holds no state, so one instance serves every
    * caller.
    */
   public static final NoOpClickListener INSTANCE;

   static {
      NoOpClickListener listener = new NoOpClickListener();
      INSTANCE = listener;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
