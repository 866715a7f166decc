/*
 * Declares one Retrofit GET on the relative path api, sending each map entry as a query parameter
 * and parsing the reply into HitsResponse.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.network;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.HitsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ApiService {


    @GET("api")
    Call<HitsResponse> fetchData(@QueryMap Map<String, String> api);

}
