package com.pelvavex.statusdownloader.statussaverforwhatsapp.model;

import b.a.d.v.a_2;
import b.a.d.v.c_2;

public class PixabayHit {

    @a_2
    @c_2("previewURL")
    private String previewUrl;
    @a_2
    @c_2("largeImageURL")
    private String largeImageUrl;

    @a_2
    @c_2("views")
    private Integer views;
    @a_2
    @c_2("likes")
    private Integer likes;
    @a_2
    @c_2("comments")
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
