/*
 * Fetches a mission's list of partner names as a JSON string array over HTTP with Retrofit and
 * Gson. The result goes to a caller-supplied listener asynchronously, not as a return value. The
 * call comes back through onSuccess with a non-empty list or through onError.
 */
package com.zensavex.model;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;
import retrofit.http.GET;
import retrofit.http.Path;

public class Partners {

    /**
     * Exactly one of these methods is called per request, from the enqueued callback.
     */
    public interface OnReceiveListener {
        void onSuccess(List<String> partners);

        void onError(String message);
    }

    private interface PartnerService {
        /**
         * The mission id is substituted into the path segment, so mission 2 requests
         * ".../MISIONES/2/asociaciones.json".
         */
        @GET("/WCFSERVICES/FTP/ASOCIACIONES/MISIONES/{missionId}/asociaciones.json")
        Call<List<String>> listPartners(@Path("missionId") int missionId);
    }

    public static void getPartners(int missionId, final OnReceiveListener listener) {
        // A new Retrofit client and service are built on every call; nothing is cached between
        // requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://partners.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PartnerService service = retrofit.create(Partners.PartnerService.class);

        Call<List<String>> call = service.listPartners(missionId);

        // Reports an error when the request fails or the list comes back empty
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Response<List<String>> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body().size() > 0) {
                    listener.onSuccess(response.body());
                } else {
                    // The server-answer error path passes an empty message, so listeners cannot
                    // tell an empty list from a non-success status.
                    listener.onError("");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport or parsing failures pass the throwable's localized message, which may
                // be null.
                listener.onError(t.getLocalizedMessage());
            }
        });
    }
}
