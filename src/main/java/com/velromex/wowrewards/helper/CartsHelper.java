/*
 * Sends the app's cart and checkout requests to the server and turns the JSON replies into model
 * objects, which reach the caller through listener callbacks. Each public request method builds a
 * JSON body, creates its own AsyncHttpClient with a long timeout and the token setup from Http,
 * and fires one asynchronous GET, PUT or POST. The method returns before the reply arrives, so
 * every result comes later through the anonymous response handler it registered. Most replies
 * follow one envelope: a boolean "error" plus a "result" holding a cart, a list of carts, or an
 * error text or list, and each cart is re-serialized and given to CartActive's String constructor.
 * Failure callbacks get the server's text, often prefixed with the Error field, while some paths
 * send localized strings tagged with a numeric code. The only state shared between calls is the
 * singleton and its fixed fields; everything per request lives in locals captured by the handlers.
 */
package com.velromex.wowrewards.helper;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Discount;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.WowPoints;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance is handed out by getInstance. Its fields are set at construction and
 * nothing in this class changes them, so one instance can serve every caller.
 */
public class CartsHelper {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static CartsHelper instance;
    /**
     * Log tag prefix; the order-options failure path appends "orderOptions", giving the tag
     * "carts:orderOptions".
     */
    private String TAG = "carts:";
    /**
     * Prefixed to most failure messages passed to listeners, so a server text X reaches the caller
     * as "Cart : X". Callers that show or compare these strings see the prefix included.
     */
    private String Error = "Cart : ";
    /**
     * Guard checked at the top of many request methods. While it is true, those methods return at
     * once: no request is sent and no listener method runs.
     */
    private boolean isCartDevelopment = false;

    /**
     * Returns the shared instance, creating it on the first call; later calls get the same object.
     */
    public static CartsHelper getInstance(){
        if(instance == null){
            instance = new CartsHelper();
        }
        return instance;
    }

    /**
     * Callback for getCart: onSuccess receives every cart parsed from the reply, which may be an
     * empty list, and onFailed receives a message text.
     */
    public interface CartsListListener {
        void onSuccess(List<CartActive> cart);
        void onFailed(String message);
    }

    /**
     * Callback for discountList. The int in onFailed is the HTTP status when the server answered,
     * and 0 when the failure came from parsing the reply or from building the request.
     */
    public interface DiscountListListener {
        void onSuccess(List<Discount> discountList);
        void onFailed(int code, String message);
    }

    /**
     * Callback for reorderCartProducts; onSuccess gets the cart the server returned after the
     * reorder.
     */
    public interface ReorderCartListener {
        void onSuccess(CartActive cart);
        void onFailed(String message);
    }

    /**
     * Callback for cardReward; onSuccess gets the cart returned once the reward request has been
     * applied.
     */
    public interface AddRewardToCartListener {
        void onSuccess(CartActive cart);
        void onFailed(String message);
    }

    /**
     * Single-cart callback shared by clearCart, sendProductCart, removeProductCart,
     * sendRemoveOfferCart, clearCouponCart, updateDriverTip, changePaymentMethod and
     * placeOrderCart. Each of them parses the "result" object of a successful reply into one
     * CartActive.
     */
    public interface CartListListener {
        void onSuccess(CartActive cart);
        void onFailed(String message);
    }

    /**
     * Callback for sendAddCouponCart. Besides success and failure, onQuestion is called when an
     * error reply carries "type" equal to "question", so the caller can treat that case apart from
     * a plain failure.
     */
    public interface CartAddCouponListener {
        void onSuccess(CartActive cart);
        void onFailed(String message);
        void onQuestion(String message);
    }

    /**
     * Callback for checkOrderOption and updateOrderOption. The carts argument is null when
     * checkOrderOption runs without a moment, and address_id or type can be -1 on that path when
     * the reply did not hold a usable number.
     */
    public interface OrderOptionListListener {
        void onSuccess(int address_id, int type, List<CartActive> carts);
        void onFailed(String message);
    }

    /**
     * Callback for injectAmountCart; onSuccess carries no data because the reply is only checked
     * for being JSON.
     */
    public interface InjectDonationListener {
        void onSuccess();
        void onFailed(String message);
    }

    public interface AddProductToCartListener {
        void onSuccess();
        void onFailed(String message);
        void onAddressChanged(String msg);
    }

    public interface ListListener {
        void onSuccess();
        void onFailed(String message);
    }

    /**
     * Callback for pointConvert; onSuccess gets a WowPoints built from the whole reply body.
     */
    public interface PointsConvertListener {
        void onSuccess(WowPoints wowPoints);
        void onFailed(String message);
    }

    /**
     * Reads the current order options without a moment, which selects the GET branch of the
     * two-argument form.
     */
    public void checkOrderOption(OrderOptionListListener listener) {
        checkOrderOption(null, listener);
    }

    /**
     * With a null moment this issues a GET and reports only the stored address id and type; with a
     * moment it issues a PUT that sends the moment and also returns the carts. The result goes to
     * listener.onSuccess(address_id, type, carts) on the response thread of the client.
     */
    public void checkOrderOption(Long moment, OrderOptionListListener listener) {
        // Without a signed-in user the method ends here and the listener is never called, so
        // callers must not wait on a callback in that case.
        if (AppInfo.getInstance().user() == null) return;

        String URL = Url.orderOptions();

        JSONObject params = new JSONObject();
        try {
            params.put("user_id", AppInfo.getInstance().user().getId());
            // The moment key is added only when a value was passed; its presence is checked again
            // below to choose between PUT and GET.
            if (moment != null) {
                params.put("moment", moment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The JSON body is encoded as UTF-8 bytes regardless of the platform default.
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            // The client timeout is given in milliseconds: 200 * 1000 is 200 seconds.
            client.setTimeout(200 * 1000);
            // Applies the shared token configuration from Http to this fresh client; because each
            // call makes its own client, these settings never carry over between requests.
            Http.addTokenConfig(client);

            // The verb depends on whether a moment was put into params: PUT sends the JSON body,
            // while the GET branch below ignores params entirely.
            if (params.has("moment")) {
                client.put(App.context(), URL, entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body is decoded with the platform default charset before JSON
                        // parsing.
                        String res = new String(responseBody);
                        try {

                            JSONObject resObject = new JSONObject(res);
                            // getBoolean throws if "error" is missing or not a boolean, which
                            // sends control to the JSONException catch below.
                            boolean error = resObject.getBoolean("error");
                            if (!error) {

                                JSONObject resObjectResult = resObject.getJSONObject("result");
                                // On this path "result" is an object, and its "carts" array is
                                // turned into the list handed to the listener.
                                JSONArray jsonArr_carts = resObjectResult.getJSONArray("carts");

                                List<CartActive> lileMyCarts = new ArrayList<CartActive>();
                                for (int i = 0; i < jsonArr_carts.length(); i++) {
                                    JSONObject jsonCart = jsonArr_carts.getJSONObject(i);
                                    // Each cart object is serialized back to text because
                                    // CartActive is built from a JSON string.
                                    CartActive cartActive = new CartActive(jsonCart.toString());
                                    lileMyCarts.add(cartActive);
                                }

                                // org.json getInt also accepts a numeric string, so "7" reads as
                                // 7; a missing key or a non-numeric value throws and lands in the
                                // catch below before the listener is called.
                                int address_id = resObjectResult.getInt("address_id");
                                int type = resObjectResult.getInt("type");
                                listener.onSuccess(address_id, type, lileMyCarts);

                            } else {
                                // The server's "result" text is reported with the Error prefix.
                                listener.onFailed(Error + resObject.getString("result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        // loopj passes a null body when no HTTP reply arrived, such as on a
                        // timeout or a dropped connection; only a received body is inspected here.
                        if (responseBody != null) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean errors = resObject.getBoolean("error");
                                // When "result" is an array, its first entry becomes the message;
                                // any other result is read with getString and reported as a single
                                // text.
                                if (errors && resObject.get("result") instanceof JSONArray) {
                                    JSONArray jsonArr = resObject.getJSONArray("result");
                                    if (jsonArr.length() > 0) {
                                        listener.onFailed(Error + jsonArr.getString(0));
                                    }
                                } else {
                                    listener.onFailed(Error + resObject.getString("result"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // This branch sends an empty entity, so the user_id put into params does not reach
                // the server; only the URL and the token setup from Http are sent.
                StringEntity emptyEntity = new StringEntity("", "UTF-8");
                client.get(App.context(), URL, emptyEntity, "application/json;charset=utf-8",
                        new AsyncHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error = resObject.getBoolean("error");
                                    if (!error) {
                                        JSONObject resObjectResult = resObject.getJSONObject("result");

                                        // Both values start at -1 so a missing or unreadable field
                                        // still yields a callback with -1 for that field.
                                        int address_id = -1;
                                        int type = -1;
                                        try {
                                            // The field is read as text and converted, so 12 and
                                            // "12" both give 12, while 12.5 gives "12.5", which
                                            // Integer.valueOf rejects; the exception is swallowed
                                            // and address_id stays -1.
                                            address_id = Integer.valueOf(resObjectResult.getString("address_id"));
                                        } catch (Exception ignore) {
                                        }
                                        try {
                                            // Same conversion as address_id: a missing key or a
                                            // non-integer value leaves type at -1, independently
                                            // of whether address_id was read.
                                            type = Integer.valueOf(resObjectResult.getString("type"));
                                        } catch (Exception ignore) {
                                        }
                                        // This path never returns carts, so listeners must accept
                                        // a null list when no moment was given.
                                        listener.onSuccess(address_id, type, null);
                                    } else {
                                        // Unlike the PUT branch, the server's "result" text is
                                        // passed here without the Error prefix.
                                        listener.onFailed(resObject.getString("result"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                                  Throwable error) {
                                if (responseBody != null) {
                                    String res = new String(responseBody);
                                    // Logs the raw error body under the tag "carts:orderOptions"
                                    // before it is parsed.
                                    Log.e(TAG + "orderOptions", "onFailure" + res);
                                    try {
                                        JSONObject resObject = new JSONObject(res);
                                        boolean error1 = resObject.getBoolean("error");
                                        // An array result reports its first entry; any other
                                        // result is read as a string.
                                        if (error1 && resObject.get("result") instanceof JSONArray) {
                                            JSONArray jsonArr = resObject.getJSONArray("result");
                                            if (jsonArr.length() > 0) {
                                                listener.onFailed(Error + jsonArr.getString(0));
                                            }
                                        } else {
                                            listener.onFailed(Error + resObject.getString("result"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes one order option for the signed-in user. When byType is true only type is sent;
     * otherwise only address_id is sent, and the other argument is ignored. The reply is read like
     * the PUT branch of checkOrderOption: a list of carts plus the stored address id and type.
     */
    public void updateOrderOption(int type, int address_id, boolean byType, OrderOptionListListener listener) {
        // While the development flag is set, the update is skipped and no callback runs.
        if (isCartDevelopment) return;

        String URL = Url.orderOptions();

        JSONObject params = new JSONObject();
        try {
            // Exactly one of the two option fields goes into the body, so updateOrderOption(2, 15,
            // true, l) sends type 2 and omits address 15.
            if (byType) {
                params.put("type", type);
            } else {
                params.put("address_id", address_id);
            }
            // Unlike checkOrderOption, there is no early return when no user is signed in; AppInfo
            // is expected to hold a user before this is called.
            params.put("user_id", AppInfo.getInstance().user().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            // This request allows 300 seconds, longer than the 200 seconds used by most calls
            // here.
            client.setTimeout(300 * 1000);
            Http.addTokenConfig(client);
            // Same URL and PUT verb as the moment branch of checkOrderOption; only the body fields
            // differ.
            client.put(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject resObjectResult = resObject.getJSONObject("result");
                                    JSONArray jsonArr_carts = resObjectResult.getJSONArray("carts");

                                    List<CartActive> lileMyCarts = new ArrayList<CartActive>();
                                    for (int i = 0; i < jsonArr_carts.length(); i++) {
                                        JSONObject jsonCart = jsonArr_carts.getJSONObject(i);
                                        CartActive cartActive = new CartActive(jsonCart.toString());
                                        lileMyCarts.add(cartActive);
                                    }

                                    // The values reported to the listener come from the reply, not
                                    // from the arguments, so the caller sees what the server
                                    // stored after the update.
                                    int resultAddressId = resObjectResult.getInt("address_id");
                                    int resultType = resObjectResult.getInt("type");
                                    listener.onSuccess(resultAddressId, resultType, lileMyCarts);
                                } else {
                                    listener.onFailed(Error + resObject.getString("result"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    if (error1 && resObject.get("result") instanceof JSONArray) {
                                        JSONArray jsonArr = resObject.getJSONArray("result");
                                        if (jsonArr.length() > 0) {
                                            listener.onFailed(Error + jsonArr.getString(0));
                                        }
                                    } else {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads every active cart of the current session with a GET and hands them to the listener as
     * a list built in reply order.
     */
    public void getCart(CartsListListener listener) {
        if (isCartDevelopment) return;
        String URL = Url.carts();
        try {
            // The GET carries an empty UTF-8 entity; the only inputs the server gets are the URL
            // and the token setup from Http.
            StringEntity entity = new StringEntity("", "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.get(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    // Here "result" is a top-level array of cart objects, not an
                                    // object holding a "carts" array as in the order-options
                                    // replies.
                                    JSONArray jsonArr = resObject.getJSONArray("result");
                                    List<CartActive> lileMyCarts = new ArrayList<CartActive>();
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject jsonCart = jsonArr.getJSONObject(i);
                                        CartActive cartActive = new CartActive(jsonCart.toString());
                                        lileMyCarts.add(cartActive);
                                    }
                                    // An empty array produces an empty list, not a failure.
                                    listener.onSuccess(lileMyCarts);
                                } else {
                                    // The server text is passed without the Error prefix on this
                                    // path.
                                    listener.onFailed(resObject.getString("result"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // When "result" is an array, its first entry becomes the
                                    // message; any other result is read with getString and
                                    // reported as a single text.
                                    if (error1 && resObject.get("result") instanceof JSONArray) {
                                        JSONArray jsonArr = resObject.getJSONArray("result");
                                        if (jsonArr.length() > 0) {
                                            listener.onFailed(Error + jsonArr.getString(0));
                                        }
                                    } else {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a donation option for the cart named by uuid. Unlike the cart calls above, every
     * failure path here, including a failure while building the request, ends in a listener call.
     */
    public void injectAmountCart(String uuid, int option, InjectDonationListener listener) {
        String URL = Url.injectDonationAmountCart();
        JSONObject params = new JSONObject();
        try {
            params.put("uuid", uuid);
            // option is sent as a JSON number under "option", next to the cart uuid.
            params.put("option",option);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            // The call returns immediately; the outcome arrives later in the handler.
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                // Logs the parsed reply at debug level under the tag
                                // "CartsHelper".
                                Log.d("CartsHelper", "resObj: " + resObject);
                                // The "error" flag is not read: any reply body that parses as a
                                // JSON object counts as success.
                                listener.onSuccess();
                            } catch (JSONException e) {
                                // A body that is not a JSON object is reported with the parser's
                                // own message.
                                listener.onFailed(e.getMessage());
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    // Parsed only to tell a JSON error body from an unreadable one
                                    JSONObject resObject = new JSONObject(res);
                                    // The same fixed message is used whatever the JSON body says;
                                    // the parse above only decides between this text and the
                                    // parser's message.
                                    listener.onFailed("Error al donar");
                                } catch (JSONException e) {
                                    // A non-JSON error body reaches the caller as the parser's
                                    // exception message.
                                    listener.onFailed(e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // Errors while building the request, such as encoding the entity, are also reported to
            // the listener with the exception message.
            listener.onFailed(e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Clears the cart identified by cartActive's uuid and reports the cart object the server
     * returns. cartActive must not be null, since its uuid is read before any request is made.
     */
    public void clearCart(CartActive cartActive, CartListListener listener) {
        if (isCartDevelopment) return;
        String URL = Url.carts_clear();
        JSONObject params = new JSONObject();
        try {
            // Only the uuid is sent; no user or business id is included.
            params.put("uuid", cartActive.uuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    // A successful reply holds a single cart object in "result",
                                    // not an array.
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // On a reply flagged as an error the whole raw body is passed,
                                    // so the caller gets "Cart : " followed by the full JSON text
                                    // rather than just the "result" field.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // When "result" is an array, its first entry becomes the
                                    // message; any other result is read with getString and
                                    // reported as a single text.
                                    if (error1 && resObject.get("result") instanceof JSONArray) {
                                        JSONArray jsonArr = resObject.getJSONArray("result");
                                        if (jsonArr.length() > 0) {
                                            listener.onFailed(Error + jsonArr.getString(0));
                                        }
                                    } else {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a product to a business's cart, or updates an existing entry when action equals
     * Product.ACTION_EDIT; any other action value uses the add URL. The reply's cart is passed to
     * listener.onSuccess.
     */
    public void sendProductCart(int business_id, JSONObject product, int action, CartListListener listener) {
        if (isCartDevelopment) return;
        String URL = Url.carts_add();
        // Only ACTION_EDIT switches to the update URL; every other action keeps the add URL set
        // above.
        if (action == Product.ACTION_EDIT) {
            URL = Url.carts_update();
        }

        JSONObject params = new JSONObject();
        try {
            params.put("business_id", business_id);
            params.put("user_id", AppInfo.getInstance().user().getId());
            // The product is embedded as a string, not a nested object, so {"id":3} is sent as
            // "product":"{\"id\":3}"; the server has to parse that string again. product must not
            // be null.
            params.put("product", product.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {


            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            // 200 seconds, like most requests here.
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // An error-flagged reply is reported as the prefixed raw body.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // Here any "result" is read with getString; an array result
                                    // therefore arrives as its JSON text, for example ["a"]
                                    // becomes the string ["a"], not its first entry as in
                                    // clearCart.
                                    if (error1 && resObject.has("result")) {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    } else {
                                        // Without a usable "result", the whole body is passed with
                                        // the prefix.
                                        listener.onFailed(Error + res);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a reward to a business's cart for the selected delivery address, or removes it when
     * delete is true. It reads the signed-in user and the address selected in AddressManager
     * before any request, so both must be present when this is called.
     */
    public void cardReward(int business_id, int reward_id, boolean force, boolean delete, AddRewardToCartListener listener) {

        String crURL = Url.cardReward();
        int user_id = AppInfo.getInstance().user().getId();
        // The address id comes from AddressManager's current selection, not from the caller, so
        // changing the selection before this call changes the request.
        int address_id = AddressManager.getInstance().selectedAddress().getId();

        JSONObject data = new JSONObject();
        try {
            data.put("user_id", user_id);
            data.put("business_id", business_id);
            data.put("address_id", address_id);
            data.put("reward_id", reward_id);
            // force and delete are sent only when true; a false value leaves the key out of the
            // body rather than sending false.
            if (force) { data.put("force", true); }
            if (delete) { data.put("delete", true); }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            StringEntity entity = new StringEntity(data.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            // This request allows 300 seconds.
            client.setTimeout(300 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), crURL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObj = new JSONObject(res);
                                boolean error = resObj.getBoolean("error");
                                if (!error) {
                                    JSONObject cartObj = resObj.getJSONObject("result");
                                    CartActive cartActive = new CartActive(cartObj.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // The whole raw body is passed with the Error prefix when the
                                    // server flags an error.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not the expected JSON produces the localized
                                // no-response text tagged " Code: 3306"; the failure path below
                                // uses the same code for a non-JSON body.
                                listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 3306");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObj = new JSONObject(res);
                                    boolean error_b = resObj.getBoolean("error");
                                    // A "result" field is reported through getString, so an array
                                    // result arrives as its JSON text.
                                    if (error_b && resObj.has("result")) {
                                        listener.onFailed(Error + resObj.getString("result"));
                                    } else {
                                        listener.onFailed(Error + res);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A non-JSON error body also reaches the listener, as the
                                    // localized text with code 3306.
                                    listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 3306");
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts the caller's JSON to the cart metadata endpoint and reports only success or failure
     * through a BaseListener. The body is sent exactly as given; no user or cart id is added here.
     */
    public void updateMetaField(JSONObject jsonObject, BaseListener listener) {
        String URL = Url.carts_update_metafields();

        try {
            // jsonObject must not be null; its toString output is the entire request body.
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);

                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    // Success carries no data, because the reply is only checked
                                    // for its "error" flag.
                                    listener.onSuccess();
                                } else {
                                    // An error flagged in a 2xx reply reports the real HTTP status
                                    // together with the prefixed raw body.
                                    listener.onFailed(statusCode,Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    if (error1 && resObject.has("result")) {
                                        // On an HTTP failure the code is always 4001, whatever
                                        // status the server returned, so callers cannot tell
                                        // statuses apart from this argument.
                                        listener.onFailed(4001,Error + resObject.getString("result"));
                                    } else {
                                        listener.onFailed(4001,Error + res);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a product from the cart and reports the updated cart. The business_id parameter is
     * not included in the request body.
     */
    public void removeProductCart(int business_id, JSONObject product, CartListListener listener) {
        if (isCartDevelopment) return;
        String URL = Url.carts_remove();

        JSONObject params = new JSONObject();
        try {
            // As in sendProductCart, the product travels as a JSON string inside the body, not as
            // a nested object.
            params.put("product", product.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // An error-flagged reply is reported as the prefixed raw body.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // An array result reports its first entry; any other
                                    // result is read as a string.
                                    if (error1 && resObject.get("result") instanceof JSONArray) {
                                        JSONArray jsonArr = resObject.getJSONArray("result");
                                        if (jsonArr.length() > 0) {
                                            listener.onFailed(Error + jsonArr.getString(0));
                                        }
                                    } else {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a coupon code or an offer to a business's cart and reports the updated cart. When
     * offer_id is given it is sent and coupon is ignored; otherwise the coupon is sent, as JSON
     * null when it is null. A server "question" reply goes to onQuestion instead of onFailed.
     */
    public void sendAddCouponCart(int business_id, String coupon, Integer offer_id,Boolean force, CartAddCouponListener listener) {
        if (isCartDevelopment) return;
        JSONObject params = new JSONObject();
        try {
            params.put("business_id", business_id);
            params.put("user_id", AppInfo.getInstance().user().getId());
            // offer_id takes precedence: sendAddCouponCart(4, "SAVE", 9, null, l) sends offer_id 9
            // and no coupon.
            if(offer_id != null){
                params.put("offer_id", offer_id);
            }else{
                // org.json removes a key when put receives a plain null, so JSONObject.NULL is
                // used to send an explicit "coupon": null instead of omitting the field.
                params.put("coupon", coupon == null ? JSONObject.NULL : coupon);
            }
            // force is sent only when non-null, so Boolean.FALSE sends false while null leaves the
            // key out.
            if (force != null)
                params.put("force", force);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String URL;
        // The endpoint is fixed by the build-time Config flag: the offer URL when the advanced
        // offers module is on, the coupon URL otherwise; the body is the same either way.
        if (Config.SHOW_ADVANCED_OFFERS_MODULE)
            URL = Url.cartAddOffer();
        else
            URL = Url.cart_applycoupon();
        try {

            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // An error flagged in a 2xx reply goes to onFailed with the
                                    // prefixed raw body; only the HTTP failure path below can
                                    // produce onQuestion.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean isError = resObject.getBoolean("error");

                                    if (isError && resObject.has("result")) {
                                        // A "type" of "question" routes the prefixed result text
                                        // to onQuestion; any other type, or none, routes it to
                                        // onFailed.
                                        if (resObject.has("type")
                                                && resObject.getString("type")
                                                .equals("question")) {
                                            listener.onQuestion(Error + resObject.getString("result"));
                                        } else {
                                            listener.onFailed(Error + resObject.getString("result"));
                                        }
                                    } else {
                                        // Without both the flag and a "result", the whole body is
                                        // passed with the prefix.
                                        listener.onFailed(Error + res);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes an offer from a business's cart for the signed-in user and reports the updated cart.
     */
    public void sendRemoveOfferCart(int business_id, int offer_id, CartListListener listener) {
        if (isCartDevelopment) return;
        JSONObject params = new JSONObject();
        try {
            params.put("offer_id", offer_id);
            params.put("business_id", business_id);
            // Requires a signed-in user, since its id is read before the request is built.
            params.put("user_id", AppInfo.getInstance().user().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String URL = Url.cartRemoveOffer();

        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // An error-flagged reply is reported as the prefixed raw body.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // Any "result" is read with getString, so an array result
                                    // arrives as its JSON text.
                                    if (error1 && resObject.has("result")) {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    } else {
                                        listener.onFailed(Error + res);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request as clearCart: the same URL and a body holding only the cart uuid. The
     * reply is parsed the same way, so the two methods give the same result for the same cart.
     */
    public void clearCouponCart(CartActive cartActive, CartListListener listener) {
        if (isCartDevelopment) return;
        String URL = Url.carts_clear();
        JSONObject params = new JSONObject();
        try {
            params.put("uuid", cartActive.uuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // When "result" is an array, its first entry becomes the
                                    // message; any other result is read with getString and
                                    // reported as a single text.
                                    if (error1 && resObject.get("result") instanceof JSONArray) {
                                        JSONArray jsonArr = resObject.getJSONArray("result");
                                        if (jsonArr.length() > 0) {
                                            listener.onFailed(Error + jsonArr.getString(0));
                                        }
                                    } else {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the caller's tip data unchanged and reports the cart returned by the server. data must
     * not be null, since its text is the whole body.
     */
    public void updateDriverTip(JSONObject data, CartListListener listener) {
        if (isCartDevelopment) return;
        String URL = Url.cartsUpdateDriverTip();
        try {
            StringEntity entity = new StringEntity(data.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // An error-flagged reply is reported as the prefixed raw body.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // An array result reports its first entry; any other
                                    // result is read as a string.
                                    if (error1 && resObject.get("result") instanceof JSONArray) {
                                        JSONArray jsonArr = resObject.getJSONArray("result");
                                        if (jsonArr.length() > 0) {
                                            listener.onFailed(Error + jsonArr.getString(0));
                                        }
                                    } else {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the caller's payment data unchanged and reports the updated cart. The body comes
     * entirely from data; nothing from AppInfo is added.
     */
    public void changePaymentMethod(JSONObject data, CartListListener listener) {
        if (isCartDevelopment) return;
        String URL = Url.cartsChangePaymentMethod();
        try {
            StringEntity entity = new StringEntity(data.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // An error-flagged reply is reported as the prefixed raw body.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // An array result reports its first entry; any other
                                    // result is read as a string.
                                    if (error1 && resObject.get("result") instanceof JSONArray) {
                                        JSONArray jsonArr = resObject.getJSONArray("result");
                                        if (jsonArr.length() > 0) {
                                            listener.onFailed(Error + jsonArr.getString(0));
                                        }
                                    } else {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the order for the cart named by uuid, posting the caller's checkout data as the body.
     * The cart in the reply is passed to listener.onSuccess.
     */
    public void placeOrderCart(String uuid, JSONObject data, CartListListener listener) {

        if (isCartDevelopment) return;
        // The uuid is passed to Url.carts_place to build the address, so it is not part of the
        // JSON body.
        String URL = Url.carts_place(uuid);
        try {
            StringEntity entity = new StringEntity(data.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(200 * 1000);
            Http.addTokenConfig(client);
            client.post(App.context(), URL, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String res = new String(responseBody);
                            try {
                                JSONObject resObject = new JSONObject(res);
                                boolean error = resObject.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = resObject.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());

                                    listener.onSuccess(cartActive);
                                } else {
                                    // An error-flagged reply is reported as the prefixed raw body.
                                    listener.onFailed(Error + res);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                              Throwable error) {
                            if (responseBody != null) {
                                String res = new String(responseBody);
                                try {
                                    JSONObject resObject = new JSONObject(res);
                                    boolean error1 = resObject.getBoolean("error");
                                    // Any "result" is read with getString; without one, the whole
                                    // body is passed with the prefix.
                                    if (error1 && resObject.has("result")) {
                                        listener.onFailed(Error + resObject.getString("result"));
                                    } else {
                                        listener.onFailed(Error + res);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the discounts that apply to the cart named by uuid for the current rewards user.
     * Unlike the cart calls it uses Http.addToken and an explicit Accept header, and it reports
     * numeric codes with every failure, so each path below ends in a listener call except an error
     * body that Utils.errorMessage cannot parse.
     */
    public void discountList(String uuid, final DiscountListListener listener) {

        String url = Url.discountList();
        try {
            JSONObject params = new JSONObject();
            params.put("uuid", uuid);
            // The employee coupon stored in BannersManager is sent under the key "employe" only
            // when it is not blank; null, empty or whitespace leaves the key out.
            String coupEmpl = BannersManager.getInstance().getEmployeeCoupon();
            if(StringUtils.isNotBlank(coupEmpl)) {
                params.put("employe",coupEmpl);
            }
            // The rewards account id comes from AppInfo's wowUser, which must be present; if
            // building the body fails, the outer catch reports a connection error.
            params.put("wow_rewards_user_id", AppInfo.getInstance().wowUser().userAccountId());
            // mixed_rewards is always sent as true.
            params.put("mixed_rewards", true);
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            // Token setup here uses Http.addToken rather than the addTokenConfig used by the cart
            // requests.
            Http.addToken(client);
            client.setTimeout(200 * 1000);
            client.addHeader("Accept", "application/json");
            client.post(App.context(), url, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                            String json = new String(body);
                            // An empty reply body is handled apart from invalid JSON, with the
                            // no-response text and code 1011.
                            if (!json.equalsIgnoreCase("")) {

                                try {
                                    List<Discount> discountList = new ArrayList<Discount>();
                                    JSONObject jsonObj = new JSONObject(json);
                                    // This reply is not read through the "error" envelope: the
                                    // discounts sit in a top-level "discount" array.
                                    JSONArray jsonArr = jsonObj.getJSONArray("discount");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        // getString on an object element returns its JSON text,
                                        // which is what the Discount constructor takes.
                                        String jsonData = jsonArr.getString(i);
                                        Discount discount = new Discount(jsonData);
                                        discountList.add(discount);
                                    }

                                    listener.onSuccess(discountList);

                                } catch (Exception e) {
                                    // Any exception while parsing, including one thrown by a
                                    // Discount constructor, is reported as invalid JSON with code
                                    // 0; no partial list is delivered.
                                    listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_invalid_json));
                                    e.printStackTrace();
                                }

                            } else {
                                listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1011");
                            }
                        }

                        @Override
                        public void onFailure(int statuscode, Header[] headers, byte[] body,
                                              Throwable throwable) {
                            if (body != null) {
                                String json = new String(body);
                                try {
                                    // Utils.errorMessage extracts the message from the error body;
                                    // it can throw JSONException, in which case only the stack
                                    // trace is printed.
                                    String message = Utils.errorMessage(json);
                                    listener.onFailed(statuscode, message);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With no body at all, the HTTP status is passed with the
                                // no-response text and code 1012.
                                listener.onFailed(statuscode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1012");
                            }
                        }
                    });

        } catch (Exception e) {
            // Errors while building the body or the request are reported with code 0 and the
            // localized connection error.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to rebuild a cart from a past order for the given address and reports the
     * cart it returns. Every path that gets a reply or fails locally calls the listener, except an
     * error body that Utils.errorMessage cannot parse.
     */
    public void reorderCartProducts(int addressId, int orderId, final ReorderCartListener listener) {

        String url = Url.reorder();
        try {
            JSONObject params = new JSONObject();
            // Both ids are sent as JSON numbers; no user id is added, so the token set by
            // Http.addToken is what ties the request to a user.
            params.put("order_id", orderId);
            params.put("address_id", addressId);

            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.setTimeout(200 * 1000);
            client.addHeader("Accept", "application/json");

            client.post(App.context(), url, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                            String json = new String(body);
                            try {
                                JSONObject jsonObj = new JSONObject(json);
                                boolean error = jsonObj.getBoolean("error");
                                if (!error) {
                                    JSONObject jsonCart = jsonObj.getJSONObject("result");
                                    CartActive cartActive = new CartActive(jsonCart.toString());
                                    listener.onSuccess(cartActive);

                                } else {
                                    // An error reply's "message" field is preferred; without it
                                    // the whole raw body is passed with the Error prefix.
                                    if (jsonObj.has("message")) {
                                        listener.onFailed(jsonObj.getString("message"));
                                    } else {
                                        listener.onFailed(Error + json);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading the reply, including a failure in
                                // the CartActive constructor, gives the localized invalid-JSON
                                // text tagged " Code: 2058".
                                listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json) + " Code: 2058");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statuscode, Header[] headers, byte[] body,
                                              Throwable throwable) {
                            if (body != null) {
                                String json = new String(body);
                                try {
                                    // The message is extracted by Utils.errorMessage; the HTTP
                                    // status is not passed on, since this listener takes only a
                                    // text.
                                    String message = Utils.errorMessage(json);
                                    listener.onFailed(message);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A failure with no body uses code 2058 as well, the same code as
                                // a parse failure above.
                                listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 2058");
                            }
                        }
                    });

        } catch (Exception e) {
            // Errors while building the request are reported through the listener before the
            // method returns.
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Converts an amount of the given type and returns the RequestHandle of the running post,
     * which the caller can keep to cancel the request. It returns null only when building the
     * request threw, after onFailed has been called.
     */
    public RequestHandle pointConvert(Double ammount, int type, final PointsConvertListener listener) {

        String url = Url.pointsConvert();
        try {
            JSONObject params = new JSONObject();
            // The Double argument selects put(String, Object): a null amount removes the key so no
            // "amount" is sent, and a NaN or infinite value makes put throw, which ends in the
            // connection-error callback and a null return.
            params.put("amount", ammount);
            params.put("type", type);

            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.setTimeout(200 * 1000);
            client.addHeader("Accept", "application/json");

            // The handle is kept so it can be returned after the request starts; the callbacks
            // below run later, independently of the return.
            RequestHandle responseHandler = client.post(App.context(), url, entity, "application/json;charset=utf-8",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                            String json = new String(body);
                            // An empty body is reported with the no-response text and code 2056
                            // instead of reaching the WowPoints constructor.
                            if (!json.equalsIgnoreCase("")) {

                                try {
                                    // The whole reply body is handed to WowPoints; there is no
                                    // "error" envelope check here, so the constructor decides what
                                    // counts as valid.
                                    WowPoints wowPoints = new WowPoints(json);
                                    listener.onSuccess(wowPoints);

                                } catch (Exception e) {
                                    // Any exception from the WowPoints constructor is reported as
                                    // the localized invalid-JSON text.
                                    listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                                    e.printStackTrace();
                                }

                            } else {
                                listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 2056");
                            }
                        }

                        @Override
                        public void onFailure(int statuscode, Header[] headers, byte[] body,
                                              Throwable throwable) {
                            if (body != null) {
                                String json = new String(body);
                                try {
                                    // Utils.errorMessage extracts the text; if it throws
                                    // JSONException, only the stack trace is printed.
                                    String message = Utils.errorMessage(json);
                                    listener.onFailed(message);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A failure with no body uses code 2057, which tells it apart from
                                // the empty-body case 2056 in onSuccess.
                                listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 2057");
                            }
                        }
                    });
            // Returned as soon as the post is queued, before any callback runs.
            return responseHandler;

        } catch (Exception e) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
        // Reached only through the catch above, after onFailed has already been called.
        return null;
    }


}
