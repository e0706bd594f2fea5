/*
 * Fetches banner records from the server and hands them back through a callback. fetchBanners
 * issues an asynchronous GET with the caller's parameters and the configuration token header. The
 * response handler turns a body whose error flag is false into a list of Banner objects, one for
 * each element of the result array, and otherwise reports a message through onFailed. The shared
 * instance keeps no state between calls, so each fetch builds its own client.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannersHelper {

    /**
     * Created lazily on the first getInstance call and reused afterwards; the class holds no other
     * field.
     */
    private static BannersHelper instance;

    public static BannersHelper getInstance(){
        if (instance == null) {
            instance = new BannersHelper();
        }
        return instance;
    }

    /**
     * Obtiene los banners del servidor
     * @param listener
     * @param params
     */
    public void fetchBanners(final BannersListListener listener, RequestParams params) {

        //Obtenemos la url
        String url = Url.banners();

        // This catch covers only building the client and starting the request. The callbacks run
        // later, so their exceptions never reach it and are handled inside the handler.
        try {
            //Creamos el cliente http y agregamos el header con la llave de configuración
            final AsyncHttpClient client = new AsyncHttpClient();
            Http.addTokenConfig(client);

            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    // The body is decoded with the platform default charset before it is parsed.
                    String json = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getBoolean throws if the key is missing or is not a boolean, which lands
                        // in the catch below and reports the generic server message.
                        boolean error = jsonObject.getBoolean("error");

                        if(!error) {
                            JSONArray bannerArray = jsonObject.getJSONArray("result");
                            List<Banner> banners = new ArrayList<>();

                            for (int i = 0; i < bannerArray.length(); i++) {
                                JSONObject currentJSON = bannerArray.getJSONObject(i);
                                // Each element is passed to Banner as its JSON text, so an array
                                // of three objects yields three banners in server order; an empty
                                // array still reaches onSuccess with an empty list.
                                Banner banner = new Banner(currentJSON.toString());
                                banners.add(banner);
                            }
                            listener.onSuccess(banners);
                        } else {
                            //Obtenemos el error enviado del backend
                            String errorMessage = Utils.errorMessage(jsonObject);
                            listener.onFailed(errorMessage);
                        }
                    }
                    catch (Exception e) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.msg_error_server));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // A non-2xx answer with a body is parsed for the backend's message. With no
                    // body, as on a connection failure, the generic server message is used
                    // instead.
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            String message = Utils.errorMessage(response);
                            listener.onFailed(message);
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.msg_error_server));
                        }
                    } else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.msg_error_server));
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Callback for fetchBanners; onFailed receives display text taken either from the backend or
     * from the app's string resources.
     */
    public interface BannersListListener {
        void onSuccess(List<Banner> banners);
        void onFailed(String message);
    }
}
