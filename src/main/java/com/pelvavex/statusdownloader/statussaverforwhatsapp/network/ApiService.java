package com.pelvavex.statusdownloader.statussaverforwhatsapp.network;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.HitsResponse;

import java.util.Map;

import k.y.k_2;
import k.y.q;

public interface ApiService {


    @k_2("api")
    k.b_2<HitsResponse> fetchData(@q Map<String, String> api);

}
