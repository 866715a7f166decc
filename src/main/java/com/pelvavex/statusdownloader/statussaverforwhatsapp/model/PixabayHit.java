/*
 * Gson model for one Pixabay hit, mapping preview and large image URLs plus view, like and comment
 * counts from the JSON keys named in SerializedName.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PixabayHit {

    /**
     * Expose matters only when the Gson instance excludes fields that lack it.
     */
    @Expose
    @SerializedName("previewURL")
    private String previewUrl;
    @Expose
    @SerializedName("largeImageURL")
    private String largeImageUrl;

    /**
     * Counts are Integer, so a key missing from the JSON leaves null rather than 0.
     */
    @Expose
    @SerializedName("views")
    private Integer views;
    @Expose
    @SerializedName("likes")
    private Integer likes;
    @Expose
    @SerializedName("comments")
    private Integer comments;

    public Integer getComments() {
        return comments;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public Integer getLikes() {
        return likes;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public Integer getViews() {
        return views;
    }
}
