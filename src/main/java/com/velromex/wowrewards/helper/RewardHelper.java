/*
 * Loads reward campaigns, and the offers tied to a behavior name, for the current rewards user,
 * and reports results through listeners. Both requests take the user's account id and external id
 * from AppInfo's wowUser and attach the auth token. Each reply is a JSON envelope whose "error"
 * flag chooses between a parsed "result" and an error. The two calls read that error from
 * differently shaped "result" values, and neither listener receives a status code. Key names live
 * in the constants at the top, so a renamed server field changes in one place.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.OfferDetails;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardHelper {
    /**
     * Query parameter and JSON key names used by both requests.
     */
    private static final String USER_ID = "userId";
    private static final String EXTERNAL_ID = "externalId";
    private static final String BRAND_ID = "brandId";
    private static final String MINIMIZED = "minimized";
    private static final String MIXED_REWARDS = "mixed_rewards";
    private static final String CAMPAIGNS_LIST = "campaigns_list";
    private static final String ERROR = "error";
    private static final String RESULT = "result";
    private static final String BEHAVIOR_NAME = "behavior_name";
    private static final String TYPE = "type";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static RewardHelper instance;

    public static RewardHelper getInstance() {
        if (instance==null) {
            instance=new RewardHelper();
        }
        return instance;
    }

    /**
     * brandId narrows the request only when non-null. minimized is sent only when true, so false
     * and the absence of the flag look the same to the server. mixed_rewards is sent as true on
     * every call.
     */
    public void campaigns(Integer brandId, boolean minimized, final CampaignsFetchListener listener) {
        String url= Url.campaigns();
        RequestParams params= new RequestParams();
        if (brandId != null) {
            params.put(BRAND_ID, brandId);
        }

        if (minimized) {
            params.put(MINIMIZED, true);
        }

        // These reads run before the try below, so any exception they throw goes to the caller,
        // not to the listener.
        params.put(USER_ID, AppInfo.getInstance().wowUser().userAccountId());
        params.put(EXTERNAL_ID, AppInfo.getInstance().wowUser().externalId());

        params.put(MIXED_REWARDS, true);

        try {
            AsyncHttpClient client= new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response= new String(responseBody);
                    try {
                        JSONObject jsonResponse=new JSONObject(response);
                        // Here a false flag means success, and "result" is an object that holds
                        // the campaigns under campaigns_list.
                        if (!jsonResponse.getBoolean(ERROR)){
                            JSONObject jsonResult = jsonResponse.getJSONObject(RESULT);
                            JSONArray jsonPaylist= jsonResult.getJSONArray(CAMPAIGNS_LIST);
                            List<Campaign> campaigns = new ArrayList<>();
                            for (int i=0;i<jsonPaylist.length();i++){
                                JSONObject jsonPayItem= jsonPaylist.getJSONObject(i);
                                // Each campaign is built from its JSON text in server order. An
                                // empty campaigns_list gives an empty list, which still goes to
                                // onSuccessFetchCampaigns.
                                Campaign campaign = new Campaign(jsonPayItem.toString());
                                campaigns.add(campaign);
                            }

                            listener.onSuccessFetchCampaigns(campaigns);
                        } else {
                            // On a reported error, the text is "result" read directly as a string,
                            // not taken through Utils.errorMessage as in the failure handler.
                            String errorMessage = jsonResponse.getString(RESULT);
                            listener.onFailedFetchCampaigns(errorMessage);
                        }
                    } catch (Exception e) {
                        listener.onFailedFetchCampaigns(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null){
                        String response= new String(responseBody);
                        try {
                            // For a non-2xx reply, the raw body goes to Utils.errorMessage. Only a
                            // JSONException from it is caught, and that becomes the
                            // invalid-error-response text.
                            String errorMessage= Utils.errorMessage(response);
                            listener.onFailedFetchCampaigns(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailedFetchCampaigns(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }else {
                        // Unlike the other fetches, this no-response text gets no numeric code
                        // appended.
                        listener.onFailedFetchCampaigns(LangUtils.getInstance().getString(R.string.err_no_response_string));
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when building the client or starting the request throws.
            listener.onFailedFetchCampaigns(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Asks for the offers linked to one behavior name for the current user. Unlike campaigns, no
     * brand, minimized or mixed_rewards parameters are sent.
     */
    public void getOffer(String behaviorName, final GetOffersListener listener) {
        String url= Url.campaignsOffer();
        RequestParams params = new RequestParams();
        params.put(BEHAVIOR_NAME, behaviorName);
        // As in campaigns, these user reads sit outside the try, so their exceptions reach the
        // caller.
        params.put(USER_ID, AppInfo.getInstance().wowUser().userAccountId());
        params.put(EXTERNAL_ID, AppInfo.getInstance().wowUser().externalId());

        try {
            AsyncHttpClient client= new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response= new String(responseBody);
                    try {
                        JSONObject jsonResponse=new JSONObject(response);
                        if (!jsonResponse.getBoolean(ERROR)){
                            // On success, "result" is an array of offer objects, each turned into
                            // OfferDetails in server order.
                            JSONArray jsonResult = jsonResponse.getJSONArray(RESULT);
                            List<OfferDetails> offers = new ArrayList<>();
                            for (int i=0;i<jsonResult.length();i++){
                                JSONObject jsonPayItem= jsonResult.getJSONObject(i);
                                OfferDetails offerDetails = new OfferDetails(jsonPayItem.toString());
                                offers.add(offerDetails);
                            }

                            listener.onSuccessGetOffers(offers);
                        } else {
                            // On a reported error, "result" must be an object whose "error" field
                            // holds the text. A plain string there makes getJSONObject throw,
                            // which ends in the invalid-JSON message.
                            JSONObject jsonErrorObj = jsonResponse.getJSONObject(RESULT);
                            listener.onFailedGetOffers(jsonErrorObj.getString("error"));
                        }
                    } catch (Exception e) {
                        listener.onFailedGetOffers(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody!=null){
                        String response= new String(responseBody);
                        try {
                            String errorMessage= Utils.errorMessage(response);
                            listener.onFailedGetOffers(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailedGetOffers(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }else {
                        // A failed reply without a body gets the no-response text with no code
                        // appended.
                        listener.onFailedGetOffers(LangUtils.getInstance().getString(R.string.err_no_response_string));
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailedGetOffers(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Callback for campaigns; failures carry only a display string.
     */
    public interface CampaignsFetchListener {
        void onSuccessFetchCampaigns(List<Campaign> campaigns);
        void onFailedFetchCampaigns(String errorMessage);
    }

    /**
     * Callback for getOffer; failures carry only a display string.
     */
    public interface GetOffersListener {
        void onSuccessGetOffers(List<OfferDetails> offers);
        void onFailedGetOffers(String errorMessage);
    }
}
