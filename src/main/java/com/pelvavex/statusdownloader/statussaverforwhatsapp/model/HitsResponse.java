/*
 * Gson model whose "hits" JSON array is read into PixabayHit objects.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HitsResponse {

    /**
     * Stays null when the JSON has no "hits" key.
     */
    @Expose
    @SerializedName("hits")
    private ArrayList<PixabayHit> hits = null;

    public ArrayList<PixabayHit> getHits() {
        return hits;
    }

}
