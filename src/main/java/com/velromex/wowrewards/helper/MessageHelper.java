/*
 * Sends one chat message for an order and fetches an order's message list over HTTP, reporting
 * each outcome to a listener callback. Both calls build the same order-scoped URL, attach the auth
 * token through Http.addToken, and parse a JSON envelope whose boolean "error" field chooses
 * between a parsed "result" and an error text. The listener gets failures as a display string.
 * That string is a server error text, a localized invalid-JSON message, a localized no-response
 * message with a numeric code, or a connection message when starting the request throws. The
 * shared instance holds no state, so the two calls can run in any order.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.MessageType;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.models.Message;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHelper {

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static MessageHelper instance;

    public static MessageHelper getInstance() {
        if (instance==null) {
            instance=new MessageHelper();
        }
        return instance;
    }

    /**
     * Posts the message as form fields to the messages URL for orderId. The URL comes from the
     * orderId argument, while the order_id field comes from the message itself, so the two can
     * differ.
     */
    public void sendMessage(int orderId, Message message, final MessageSendListener listener) {
        String url= Url.messages(orderId);
        RequestParams params= new RequestParams();
        params.put("author_id",message.authorId());
        params.put("order_id",message.orderId());
        params.put("type",message.getType());
        params.put("can_see",message.canSee());
        // driver_id is sent only for a positive id, so a value of 0 or below leaves the field out
        // of the request.
        if (message.driverId()>0){
            params.put("driver_id", message.driverId());
        }
        // Only a comment message carries its text, and only an image message carries its source
        // under "file". Any other type is sent with the common fields alone.
        if (message.getType() == MessageType.COMMENTS) {
            params.put("comment",message.comment());
        } else if (message.getType() == MessageType.IMAGES) {
            params.put("file",message.source());
        }

        try {
            AsyncHttpClient client= new AsyncHttpClient();
            // Each call builds a fresh client, so the token is added again here and no client
            // state carries over between requests.
            Http.addToken(client);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset.
                    String response= new String(responseBody);
                    try {
                        JSONObject jsonResponse=new JSONObject(response);
                        // A successful HTTP reply can still report failure: when "error" is true,
                        // the text comes from Utils.errorMessage on the parsed object and no
                        // message is built.
                        if (jsonResponse.getBoolean("error")){
                            String errorMessage= Utils.errorMessage(jsonResponse);
                            listener.onFailed( errorMessage);
                        }else {
                            JSONObject jsonMessage= jsonResponse.getJSONObject("result");
                            // The result object is turned back into text because the Message
                            // constructor takes JSON as a string.
                            Message sentMessage= new Message(jsonMessage.toString());
                            listener.onSuccess(sentMessage);

                        }

                    } catch (Exception e) {
                        // Any exception in this block lands here and is reported as invalid JSON.
                        // That covers a missing "error" or "result" key, a Message constructor
                        // failure, or an exception thrown by the listener's own onSuccess.
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // For a non-2xx reply, the raw body text goes to Utils.errorMessage. If that
                    // throws a JSONException, the localized invalid-error-response text is sent
                    // instead.
                    if (responseBody!=null){
                        String response= new String(responseBody);
                        try {
                            String errorMessage= Utils.errorMessage(response);
                            listener.onFailed( errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }else {
                        // A failed reply without a body gets the no-response text with " Code:
                        // 1019" appended.
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string)+" Code: 1019");
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building the client or starting the request reach this
            // catch. Failures during the request come back through the handler above.
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * GETs the order's messages using the caller's query params. The listener receives them in
     * server order, leaving out any message whose type Utils.isAvailableMessageType rejects.
     */
    public void fetchMessages(int orderId, RequestParams requestParams, final MessageListener listener) {
        String url= Url.messages(orderId);
        try {
            AsyncHttpClient client= new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response= new String(responseBody);
                    try {
                        JSONObject jsonResponse=new JSONObject(response);
                        if (jsonResponse.getBoolean("error")){
                            String errorMessage= Utils.errorMessage(jsonResponse);
                            listener.onFailed( errorMessage);
                        }else {
                            JSONArray jsonMessages= jsonResponse.getJSONArray("result");

                            List<Message> messages=new ArrayList<>();
                            for (int i=0;i<jsonMessages.length();i++){
                                JSONObject jsonMessage= jsonMessages.getJSONObject(i);
                                Message newMessage= new Message(jsonMessage.toString());
                                // Rejected types are dropped silently, so the list can be shorter
                                // than the server's array, or empty even when the server sent
                                // items.
                                if (Utils.isAvailableMessageType(newMessage.getType())){
                                    messages.add(newMessage);
                                }
                            }
                            listener.onSuccess(messages);
                        }

                    } catch (Exception e) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Unlike sendMessage, this reads the error text as the first string of the
                    // body's "result" array. A body without that array, or with an empty one,
                    // throws and falls to the invalid-error-response text.
                    if (responseBody!=null){
                        String response= new String(responseBody);
                        try {
                            JSONObject jsonObject= new JSONObject(response);
                            JSONArray jsonResult= jsonObject.getJSONArray("result");
                            listener.onFailed( jsonResult.getString(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }else {
                        // Code 1020 marks a bodyless failure of this fetch.
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string)+" Code: 1020");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Callback for fetchMessages; onSuccess receives the filtered list.
     */
    public interface MessageListener{
        void onSuccess(List<Message> messages);
        void onFailed(String errorMessage);
    }

    /**
     * Callback for sendMessage; onSuccess receives the message rebuilt from the server's "result"
     * object.
     */
    public interface MessageSendListener{
        void onSuccess(Message message);
        void onFailed(String errorMessage);

    }
}
