/*
 * Immutable, serializable record of one media file: its position, its path, and flags telling
 * whether it is a video or an image.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class MediaItem implements Serializable {
   private final int position;
   private final String full_path;
   /**
    * The video and image flags are set independently; nothing stops both or neither being true.
    */
   private final boolean video;
   private final boolean image;

   public MediaItem(int position, String full_path, boolean video, boolean image) {
      // Throws on a null path, so getFullPath never returns null.
      Intrinsics.checkParameterIsNotNull(full_path, "full_path");
      this.position = position;
      this.full_path = full_path;
      this.video = video;
      this.image = image;
   }

   public final String getFullPath() {
      return full_path;
   }

   public final int getPosition() {
      return position;
   }

   public final boolean isImage() {
      return image;
   }

   public final boolean isVideo() {
      return video;
   }
}
