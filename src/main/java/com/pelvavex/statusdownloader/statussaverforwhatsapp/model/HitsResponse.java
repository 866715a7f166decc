package com.pelvavex.statusdownloader.statussaverforwhatsapp.model;

import b.a.d.v.a_2;
import b.a.d.v.c_2;

import java.util.ArrayList;

public class HitsResponse {

    @a_2
    @c_2("hits")
    private ArrayList<PixabayHit> hits = null;

    public ArrayList<PixabayHit> getHits() {
        return hits;
    }

}
