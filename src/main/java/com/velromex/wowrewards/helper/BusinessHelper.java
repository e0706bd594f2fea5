/*
 * Talks to the server's business endpoints to list nearby businesses, search by coordinates, read
 * one business by id or by ceco, check whether it is open, post a review and check delivery
 * availability. Each method builds request parameters, starts an asynchronous call on its own
 * AsyncHttpClient and maps the outcome onto one of four listener interfaces. The code given to
 * most failure callbacks is 1000 when no address is selected, 0 when the request could not be
 * started, and otherwise the HTTP status. Several calls read the selected address from
 * AddressManager and the order type from Session, and two of them pass the fetched business to the
 * session cart. Clients for the by-id lookups are kept in a list so that cancelTask can stop them.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessHelper {

    private static BusinessHelper instance;
    /**
     * Holds the clients started by businessInfo, businessInfoGuest and businessStatus; entries
     * leave it only through cancelTask.
     */
    private final List<AsyncHttpClient> m_taskList = new ArrayList<>();

    public static BusinessHelper getInstance(){
        if (instance == null) {
            instance = new BusinessHelper();
        }
        return instance;
    }

    /**
     * Obtiene los establecimientos cercanos
     * @param listener
     */
    public void fetchBusiness(final BusinessListListener listener) {

        String url = Url.getBusiness();

        //Preparamos los parametros
        AddressInfo addressInfo = AddressManager.getInstance().selectedAddress();

        // Without a selected address there is no location to send. The request is skipped and the
        // listener gets code 1000 with the generic failure text synchronously, before this method
        // returns.
        if(addressInfo == null) {
            listener.onFailed(1000, LangUtils.getInstance().getString(R.string.msg_failed));
            return;
        }

        // The location goes as one "lat,lng" string built from the doubles' text, e.g. 19.43 and
        // -99.13 become "19.43,-99.13".
        String address = addressInfo.lat() + "," + addressInfo.lng();

        RequestParams params = new RequestParams();
        params.put("location", address);
        params.put("params", Business.params);

        // Only setup and request start are guarded here; parsing errors inside the callbacks are
        // caught within the handler itself.
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String json = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        boolean error = jsonObject.getBoolean("error");

                        if(!error) {
                            JSONArray list = jsonObject.getJSONArray("result");
                            List<Business> businessList = new ArrayList<>();

                            // Each result element becomes one Business built from its JSON text,
                            // in server order; an empty array gives onSuccess an empty list.
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject currentJSON = list.getJSONObject(i);
                                Business business = new Business(currentJSON.toString());
                                businessList.add(business);
                            }
                            listener.onSuccess(businessList);
                        } else {
                            //Obtenemos el error enviado del backend
                            String errorMessage = Utils.errorMessage(jsonObject);
                            listener.onFailed(statusCode, errorMessage);
                        }
                    }
                    catch (Exception e) {
                        // Any failure while parsing, including a missing error or result key, is
                        // reported with the received HTTP status and the invalid-JSON text.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // An error body is parsed for the backend's message; if that body is not valid
                    // JSON, a fixed invalid-error-response text is used instead.
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            String message = Utils.errorMessage(response);
                            listener.onFailed(statusCode, message);
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // With no error body, the no-response text gets a fixed numeric code
                        // appended.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R
                                .string.err_no_response_string) + " Code: 1003");
                    }
                }
            });
        } catch (Exception e) {
            // Code 0 marks a failure before any response existed, since no HTTP status is
            // available here.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Busca los establecimientos segun una latitud y longitud
     * @param timestamp
     * @param lat
     * @param lng
     * @param listener
     */
    public void searchBusiness(Long timestamp, double lat, double lng, final BusinessListListener listener) {

        String url = Url.getBusiness();

        //Preparamos los parametros
        RequestParams params = new RequestParams();

        // The search-mode flag in BusinessManager chooses both the endpoint and the shape of the
        // parameters. New searches send location as a JSON object with lat and lng plus
        // order_type_id; the other path sends a "lat,lng" string plus type.
        if(BusinessManager.getInstance().isNewBusinessSearch()) {
            url = Url.getSearch();

            JSONObject location = new JSONObject();
            try {
                location.put("lat", lat);
                location.put("lng", lng);
            }
            catch (Exception e){}

            params.put("location", location);
            params.put("order_type_id", Session.getInstance().orderType());
        } else {
            //Obtenemos la ubicación
            String address = lat + "," + lng;
            params.put("location", address);
            params.put("type", Session.getInstance().orderType());
        }

        // Both modes share params, v=2 and the optional timestamp. A null timestamp leaves the key
        // out entirely rather than sending an empty value.
        params.put("params", Business.params);
        params.put("v", 2);

        if(timestamp != null)
            params.put("timestamp", timestamp);

        try {
            final AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);

            // Timeout de 30 segundos
            client.setTimeout(30000);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    // A success with no body is reported as invalid JSON before the String
                    // constructor is reached, since that constructor would throw on null.
                    if(response == null) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        return;
                    }

                    String json = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        boolean error = jsonObject.getBoolean("error");

                        if (!error) {
                            JSONArray list = jsonObject.getJSONArray("result");
                            List<Business> businessList = new ArrayList<>();

                            for (int i = 0; i < list.length(); i++) {
                                JSONObject currentJSON = list.getJSONObject(i);
                                Business business = new Business(currentJSON.toString());
                                businessList.add(business);
                            }
                            listener.onSuccess(businessList);
                        } else {
                            //Obtenemos el error enviado del backend
                            String errorMessage = Utils.errorMessage(jsonObject);
                            listener.onFailed(statusCode, errorMessage);
                        }

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            String message = Utils.errorMessage(response);
                            listener.onFailed(statusCode, message);
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R
                                .string.err_no_response_string) + " Code: 1004");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Obtiene la información de un negocio
     * @param id
     * @param listener
     */
    public void businessInfo(int id, final BusinessInfoListener listener) {
        // Delegates to the String overload with a null timestamp, so the request carries no
        // timestamp key.
        businessInfo(String.valueOf(id), null, listener);
    }

    public void businessInfo(int id, Long timestamp, final BusinessInfoListener listener){
        businessInfo(String.valueOf(id), timestamp, listener);
    }

    /**
     * Like fetchBusiness, this needs a selected address, or code 1000 is reported synchronously.
     * Besides the location string, it sends the session order type, badges=true and, when one is
     * given, the timestamp.
     */
    public void businessInfo(String id, Long timestamp, final BusinessInfoListener listener) {
        //Preparamos los parametros
        String url = Url.getBusinessById(id);
        AddressInfo info = AddressManager.getInstance().selectedAddress();

        if(info == null) {
            listener.onFailed(1000, LangUtils.getInstance().getString(R.string.msg_failed));
            return;
        }

        String address = info.lat() + "," + info.lng();

        RequestParams params = new RequestParams();
        if(timestamp != null)
            params.put("timestamp", timestamp);

        params.put("type", Session.getInstance().orderType());
        params.put("location", address);
        params.put("badges", true);

        try {
            final AsyncHttpClient client = new AsyncHttpClient();
            // Registered before the request starts, so a cancelTask call made while the request is
            // in flight can reach this client.
            m_taskList.add(client);
            Http.addToken(client);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String json = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        boolean error = jsonObject.getBoolean("error");

                        if(!error) {
                            JSONObject currentJSON = jsonObject.getJSONObject("result");

                            Business business = new Business(currentJSON.toString());
                            // The cart validation runs before the listener is notified. If it
                            // throws, the listener gets onFailed with the invalid-JSON text
                            // instead of onSuccess.
                            Session.getInstance().cart().validateCartBusinessInfo(business);

                            listener.onSuccess(business);
                        } else {
                            //Obtenemos el error enviado del backend
                            String errorMessage = Utils.errorMessage(jsonObject);
                            listener.onFailed(statusCode, errorMessage);
                        }
                    }
                    catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            String message = Utils.errorMessage(response);
                            listener.onFailed(statusCode, message);
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1005");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Obtiene la información de un negocio como invitado
     * @param id
     * @param listener
     */
    public void businessInfoGuest(int id, final BusinessInfoListener listener) {

        //Preparamos los parametros
        String url = Url.getBusinessById(id);
        // Uses the fixed coordinates from Config instead of the selected address, so it works when
        // no address has been chosen. Unlike businessInfo, it sends no timestamp or badges and
        // never touches the cart.
        String address = Config.ADDRESS_LAT + "," + Config.ADDRESS_LNG;

        RequestParams params = new RequestParams();
        params.put("type", Session.getInstance().orderType());
        params.put("location", address);

        try {
            final AsyncHttpClient client = new AsyncHttpClient();
            m_taskList.add(client);
            Http.addToken(client);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String json = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        boolean error = jsonObject.getBoolean("error");

                        if(!error) {
                            JSONObject currentJSON = jsonObject.getJSONObject("result");
                            Business business = new Business(currentJSON.toString());
                            listener.onSuccess(business);
                        } else {
                            //Obtenemos el error enviado del backend
                            String errorMessage = Utils.errorMessage(jsonObject);
                            listener.onFailed(statusCode, errorMessage);
                        }
                    }
                    catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            String message = Utils.errorMessage(response);
                            listener.onFailed(statusCode, message);
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1006");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Obtiene un negocio por su ceco
     * @param ceco
     * @param listener
     */
    public void businessByCeco(String ceco, final BusinessInfoListener listener) {

        //Preparamos los parametros
        String url = Url.businessByCeco();

        RequestParams params = new RequestParams();
        params.put("ceco", ceco);
        params.put("type", Session.getInstance().orderType());

        try {
            // The parameters' string form becomes the POST body, declared as form-urlencoded. This
            // client gets only an Accept header and no token header.
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            final AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Accept", "application/json");
            client.post(App.context(), url, entity, "application/x-www-form-urlencoded", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String json = new String(response);
                    try {
                        System.out.println(json);
                        JSONObject jsonObject = new JSONObject(json);
                        boolean error = jsonObject.getBoolean("error");

                        if(!error) {
                            JSONObject currentJSON = jsonObject.getJSONObject("result");
                            Business business = new Business(currentJSON.toString());
                            listener.onSuccess(business);
                        } else {
                            //Obtenemos el error enviado del backend
                            String errorMessage = Utils.errorMessage(jsonObject);
                            listener.onFailed(statusCode, errorMessage);
                        }
                    }
                    catch (Exception e) {
                        // Any parse failure here, such as a missing result object, is reported as
                        // the business being unavailable rather than as invalid JSON.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.business_not_available));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            String message = Utils.errorMessage(response);
                            listener.onFailed(statusCode, message);
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1007");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Obtiene el estatus de un negocio
     * @param id
     * @param listener
     */
    public void businessStatus(int id, final BusinessStatusListener listener) {

        //Preparamos los parametros
        String url = Url.getBusinessById(id);

        // Without a selected address, onFailed is called at once and no request is made.
        AddressInfo info = AddressManager.getInstance().selectedAddress();

        if(info == null) {
            listener.onFailed();
            return;
        }

        String address = info.lat() + "," + info.lng();

        RequestParams params = new RequestParams();
        params.put("type", Session.getInstance().orderType());
        params.put("location", address);

        try {
            final AsyncHttpClient client = new AsyncHttpClient();
            m_taskList.add(client);
            Http.addToken(client);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String json = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        boolean error = jsonObject.getBoolean("error");

                        if(!error) {
                            JSONObject currentJSON = jsonObject.getJSONObject("result");
                            Business business = new Business(currentJSON.toString());
                            //validamos el carrito con la información del negocio
                            Session.getInstance().cart().validateCartBusinessInfo(business);

                            // Only the open flag reaches the listener; the rest of the business
                            // data is used just for the cart validation above.
                            listener.onSuccess(business.isOpen());
                        } else {
                            listener.onFailed();
                        }
                    }
                    catch (Exception e) {
                        listener.onFailed();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // The backend's message is parsed and then dropped, because this listener's
                    // onFailed takes no arguments; every failure path ends in the same call.
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            Utils.errorMessage(response);
                            listener.onFailed();
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed();
                        }
                    } else {
                        listener.onFailed();
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed();
            e.printStackTrace();
        }
    }

    /**
     * Agrega un review a un negocio
     * @param id
     * @param params
     * @param listener
     */
    public void addReview(int id, RequestParams params, final BaseListener listener) {

        // The caller supplies the review fields as params. Success needs only error false and
        // passes no data back.
        String url = Url.addBusinessReviewById(id);

        try {
            final AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String json = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        boolean error = jsonObject.getBoolean("error");

                        if(!error) {
                            listener.onSuccess();
                        } else {
                            //Obtenemos el error enviado del backend
                            String errorMessage = Utils.errorMessage(jsonObject);
                            listener.onFailed(statusCode, errorMessage);
                        }
                    }
                    catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            String message = Utils.errorMessage(response);
                            listener.onFailed(statusCode, message);
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1008");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Valida si el servicio de deliver esta disponible
     * @param businessId
     * @param listener
     */
    public void deliveryAvailable(int businessId, int userId, int addressId, final BusinessDeliveryAvailableListener listener) {
        //Preparamos los parametros
        String url = Url.deliveryAvailable();

        try {
            // Unlike the other calls, the ids go as a JSON body with a JSON content type, and the
            // configuration token header is used.
            JSONObject params = new JSONObject();
            params.put("business_id", businessId);
            params.put("user_id", userId);
            params.put("address_id", addressId);

            StringEntity entity = new StringEntity(params.toString(), "UTF-8");

            final AsyncHttpClient client = new AsyncHttpClient();
            Http.addTokenConfig(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String json = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // This endpoint answers with an available flag instead of error. A
                        // negative answer is still a success callback, carrying the server's title
                        // and message. A missing error_title or error_message key ends in onFailed
                        // with the invalid-JSON text.
                        boolean available = jsonObject.getBoolean("available");
                        if(available) {
                            listener.onSuccess(true, null, null);
                        } else {
                            String title = jsonObject.getString("error_title");
                            String message = jsonObject.getString("error_message");
                            listener.onSuccess(false, title, message);
                        }
                    }
                    catch (Exception e) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    if (errorResponse != null) {
                        String response = new String(errorResponse);
                        try {
                            String message = Utils.errorMessage(response);
                            listener.onFailed(message);
                        }
                        catch (JSONException je) {
                            je.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // Same fixed code suffix as the no-body path in businessByCeco.
                        listener.onFailed(LangUtils.getInstance().getString(R
                                .string.err_no_response_string) + " Code: 1007");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Cancela todas las tareas en cola de las peticiones hechas al servidor
     */
    public void cancelTask() {
        // cancelRequests is asked to interrupt requests that are already running. The list is then
        // cleared, so the same clients are not cancelled again and later lookups start a fresh
        // list.
        for(AsyncHttpClient client : m_taskList) {
            client.cancelRequests(App.context(), true);
        }
        m_taskList.clear();
    }

    //-----------------------------------LISTENERS-----------------------------------//
    public interface BusinessListListener {
        /**
         * Used by fetchBusiness and searchBusiness; only fetchBusiness passes code 1000, which it
         * does when no address is selected.
         */
        void onSuccess(List<Business> businessList);
        void onFailed(int code, String message);
    }

    /**
     * Used by the businessInfo overloads, businessInfoGuest and businessByCeco; the code is the
     * HTTP status, 0 when setup failed, or 1000 from businessInfo with no selected address.
     */
    public interface BusinessInfoListener {
        void onSuccess(Business business);
        void onFailed(int code, String message);
    }

    public interface BusinessStatusListener {
        /**
         * Reports only whether the business is open; onFailed carries no code or message.
         */
        void onSuccess(boolean isOpen);
        void onFailed();
    }

    public interface BusinessDeliveryAvailableListener {
        /**
         * available false still means the request worked; title and message are null when
         * available is true.
         */
        void onSuccess(boolean available, String title, String message);
        void onFailed(String message);
    }
}
