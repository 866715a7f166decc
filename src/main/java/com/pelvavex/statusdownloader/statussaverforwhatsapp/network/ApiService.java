package com.pelvavex.statusdownloader.statussaverforwhatsapp.network;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.HitsResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ApiService {


    @GET("api")
    retrofit2.Call<HitsResponse> fetchData(@QueryMap Map<String, String> api);

}
