/*
 * Shows a rating form for the order held in the session and submits the user's review of that
 * order's business. The user scores four categories (quality, punctuality, service, packaging)
 * from one to five stars and can add a comment. updateUI fills in the business logo and name and
 * locks the form when the order is already reviewed. The four score fields hold the state that the
 * star handlers, validateContinueButton and the submit request all share. A submit either logs the
 * rating and navigates back, or shows the error, reloads the order and leaves the screen if that
 * order turns out to be reviewed.
 */
package com.velromex.wowrewards.ui.main.myorders.review;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

import java.util.ArrayList;
import java.util.List;

public class ReviewFragment extends BaseFragment implements View.OnClickListener{

    ScrollView scroll;
    WowHeader wowHeader;
    ImageView imgBusinessLogo;
    TextView lblBusinessName;
    /**
     * Each list holds one row's five stars in screen order, so a star's list index equals the tag
     * given to it in onCreateView and decides the score that tapping it sets.
     */
    List<ImageView> imgQualityStarList = new ArrayList<>();
    List<ImageView> imgPunctualityStarList = new ArrayList<>();
    List<ImageView> imgServiceStarList = new ArrayList<>();
    List<ImageView> imgPackagingStarList = new ArrayList<>();
    /**
     * Scores run from 0, meaning not yet chosen, to 5, and are set as tag + 1 by the star
     * handlers. They are sent to the server as they stand and averaged for the analytics event.
     */
    int quality = 0;
    int punctuality = 0;
    int service = 0;
    int packaging = 0;
    EditText txtComments;
    WowButton btnContinue;

    /**
     * Set by updateUI from the BusinessManager lookup, or taken from the order itself when that
     * lookup returns null.
     */
    Business business;

    public static ReviewFragment newInstance() {
        return new ReviewFragment();
    }

    public ReviewFragment() {
        // Required empty public constructor
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setCurFragment(this);
        EventsImpl.getInstance().screenView(Events.ScreenView.ORDER_REVIEW.screenName,
                this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_review, container, false);

        wowHeader = view.findViewById(R.id.wow_header);
        wowHeader.setOnClickLeftListener(this::onBack);

        scroll = view.findViewById(R.id.scroll);
        imgBusinessLogo = view.findViewById(R.id.img_business_logo);
        lblBusinessName = view.findViewById(R.id.lbl_business_name);

        // The add order must follow the star order on screen, because the recolor loops fill stars
        // from index 0 up to the score.
        imgQualityStarList.add((ImageView) view.findViewById(R.id.img_q_0));
        imgQualityStarList.add((ImageView) view.findViewById(R.id.img_q_1));
        imgQualityStarList.add((ImageView) view.findViewById(R.id.img_q_2));
        imgQualityStarList.add((ImageView) view.findViewById(R.id.img_q_3));
        imgQualityStarList.add((ImageView) view.findViewById(R.id.img_q_4));
        imgPunctualityStarList.add((ImageView) view.findViewById(R.id.img_p_0));
        imgPunctualityStarList.add((ImageView) view.findViewById(R.id.img_p_1));
        imgPunctualityStarList.add((ImageView) view.findViewById(R.id.img_p_2));
        imgPunctualityStarList.add((ImageView) view.findViewById(R.id.img_p_3));
        imgPunctualityStarList.add((ImageView) view.findViewById(R.id.img_p_4));
        imgServiceStarList.add((ImageView) view.findViewById(R.id.img_s_0));
        imgServiceStarList.add((ImageView) view.findViewById(R.id.img_s_1));
        imgServiceStarList.add((ImageView) view.findViewById(R.id.img_s_2));
        imgServiceStarList.add((ImageView) view.findViewById(R.id.img_s_3));
        imgServiceStarList.add((ImageView) view.findViewById(R.id.img_s_4));
        imgPackagingStarList.add(view.findViewById(R.id.img_pq_0));
        imgPackagingStarList.add(view.findViewById(R.id.img_pq_1));
        imgPackagingStarList.add(view.findViewById(R.id.img_pq_2));
        imgPackagingStarList.add(view.findViewById(R.id.img_pq_3));
        imgPackagingStarList.add(view.findViewById(R.id.img_pq_4));

        txtComments = view.findViewById(R.id.txt_comments);
        btnContinue = view.findViewById(R.id.btn_continue);

        // Each list must hold exactly five views, or get(i) throws here and in the recolor loops.
        for (int i = 0; i < 5; i++ ){
            imgQualityStarList.get(i).setTag(i);
            imgQualityStarList.get(i).setOnClickListener(this);
            imgPunctualityStarList.get(i).setTag(i);
            imgPunctualityStarList.get(i).setOnClickListener(this);
            imgServiceStarList.get(i).setTag(i);
            imgServiceStarList.get(i).setOnClickListener(this);
            imgPackagingStarList.get(i).setTag(i);
            imgPackagingStarList.get(i).setOnClickListener(this);
        }

        // onClick casts every view's tag to int, so the button also needs an Integer tag; unboxing
        // a null tag would throw a NullPointerException.
        btnContinue.setTag(0);
        btnContinue.setOnClickListener(this);

        // Passes false, so an already reviewed order stays on screen with its form locked instead
        // of navigating away at once.
        updateUI();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void updateUI(){
        updateUI(false);
    }

    /**
     * With backIfReviewed true, a reviewed order also sends the user back. Only the failure path
     * uses this, after it reloads the order.
     */
    private void updateUI(boolean backIfReviewed){

        Order order = Session.getInstance().order();
        if (order != null){

            business = BusinessManager.getInstance().businessById(order.businessId());
            if (business == null){
                business = order.business();
            }

            Glide.with(this).load(business.logo()).into(imgBusinessLogo);
            String business_name = LangUtils.getInstance().getString(R.string.lbl_rating_to) +" "+business.getName();
            lblBusinessName.setText(business_name);
        }

        // A reviewed order disables the comments field. validateContinueButton reads that field,
        // so the button stays off whatever the scores are.
        if (order != null && order.isReview()){
            btnContinue.setEnabled(false);
            txtComments.setEnabled(false);
            if (backIfReviewed) {
                onBack();
            }
        }

        // Runs after the lock, so a fresh screen starts with the button disabled, since every
        // score is still 0.
        validateContinueButton();
    }

    /**
     * The destination depends on the page recorded in the session: home if the user came from
     * home, otherwise the orders list.
     */
    private void onBack(){
        if (Session.getInstance().prevPage() == Consts.Page.HOME) {
            onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
        }
        else {
            onChangeFragment(R.id.fragment_my_orders, Consts.Page.ORDER);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // Runs before the dispatch so that the tap is handled only once, whichever view was
        // tapped.
        Utils.preventDoubleClick(view);

        int id = view.getId();
        int tag = (int) view.getTag();

        // The view id picks the row and the tag picks the star. For example, tapping img_q_2 has
        // tag 2 and sets quality to 3. The button stays disabled until the fourth row has a score.
        if (id == R.id.img_q_0 || id == R.id.img_q_1 || id == R.id.img_q_2 || id == R.id.img_q_3 || id == R.id.img_q_4){

            onClickImgQuality(tag);
            validateContinueButton();
        }
        else if (id == R.id.img_p_0 || id == R.id.img_p_1 || id == R.id.img_p_2 || id == R.id.img_p_3 || id == R.id.img_p_4){

            // This row's score is stored as punctuality and sent under the "delivery" key.
            onClickImgDelivery(tag);
            validateContinueButton();
        }
        else if (id == R.id.img_s_0 || id == R.id.img_s_1 || id == R.id.img_s_2 || id == R.id.img_s_3 || id == R.id.img_s_4){

            onClickImgService(tag);
            validateContinueButton();
        }
        else if (id == R.id.img_pq_0 || id == R.id.img_pq_1 || id == R.id.img_pq_2 || id == R.id.img_pq_3 || id == R.id.img_pq_4){

            onClickImgPackaging(tag);
            validateContinueButton();
        }
        else if (id == R.id.btn_continue){

            onClickBtnContinue();
        }
    }

    private void validateContinueButton(){
        // The comments field is disabled once the order is reviewed, so the button stays off then.
        btnContinue.setEnabled(txtComments.isEnabled()
                && quality >= 1 && punctuality >= 1 && service >= 1 && packaging >= 1);
    }

    /**
     * The first loop colors stars up to the score, the second dims the rest, so a new tap always
     * redraws the whole row. For example, tag 2 gives quality 3: indices 0 to 2 get the star color
     * and 3 to 4 get the hint color.
     */
    private void onClickImgQuality(int tag){

        quality = tag + 1;

        for (int i = 0; i < quality; i++){
            imgQualityStarList.get(i).setColorFilter(ContextCompat.getColor(activity, R.color.star));
        }

        for (int i = quality; i < 5; i++){
            imgQualityStarList.get(i).setColorFilter(ContextCompat.getColor(activity, R.color.hint));
        }
    }

    private void onClickImgDelivery(int tag){

        punctuality = tag + 1;

        for (int i = 0; i < punctuality; i++){
            imgPunctualityStarList.get(i).setColorFilter(ContextCompat.getColor(activity, R.color.star));
        }

        for (int i = punctuality; i < 5; i++){
            imgPunctualityStarList.get(i).setColorFilter(ContextCompat.getColor(activity, R.color.hint));
        }
    }

    private void onClickImgService(int tag){

        service = tag + 1;

        for (int i = 0; i < service; i++){
            imgServiceStarList.get(i).setColorFilter(ContextCompat.getColor(activity, R.color.star));
        }

        for (int i = service; i < 5; i++){
            imgServiceStarList.get(i).setColorFilter(ContextCompat.getColor(activity, R.color.hint));
        }
    }

    private void onClickImgPackaging(int tag){

        packaging = tag + 1;

        for (int i = 0; i < packaging; i++){
            imgPackagingStarList.get(i).setColorFilter(ContextCompat.getColor(activity, R.color.star));
        }

        for (int i = packaging; i < 5; i++){
            imgPackagingStarList.get(i).setColorFilter(ContextCompat.getColor(activity, R.color.hint));
        }
    }

    /**
     * rating is the average computed in onClickBtnContinue, and comment is the text as it was when
     * the user submitted.
     */
    private void success(Double rating, String comment) {

        // Any exception from the analytics call is caught and printed, so it cannot stop the
        // session update, the list refresh or the navigation below.
        try {
            EventsImpl.getInstance().rateOrder(quality, punctuality, service, packaging, rating, comment);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Records the review in the session and reloads the order list, so other screens see the
        // order as reviewed.
        Session.getInstance().setIsReview(true);

        OrderManager.getInstance().fetchOrderList();

        btnContinue.setEnabled(false);
        txtComments.setEnabled(false);

        // Navigation runs only once the user closes the message. Posting it to the button defers
        // onBack to a later pass of the main thread instead of running it inside the dialog
        // callback.
        DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_success, () -> {
            btnContinue.post(this::onBack);
        });
    }

    /**
     * The order is fetched again only after the user dismisses the error. On success it replaces
     * the session order and updateUI(true) leaves the screen if the server already has a review.
     * Otherwise the form stays open and the chosen scores are kept.
     */
    private void failed(String error, int orderId) {

        DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), error, () -> {

            Utils.showProgress(requireActivity());
            OrderHelper.getInstance().getOrder(orderId, new OrderHelper.OrderListener() {
                @Override
                public void onSuccess(Order order) {
                    Utils.dismissProgress();

                    Session.getInstance().setOrder(order);

                    updateUI(true);
                }

                @Override
                public void onFailed(int errorCode, String messageError) {
                    Utils.dismissProgress();

                    DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), messageError, null);
                }
            });
        });
    }

    private void onClickBtnContinue() {

        Utils.showProgress(activity);

        final String strComment = txtComments.getText().toString();
        Order order = Session.getInstance().order();

        RequestParams params = new RequestParams();
        params.put("user_id", AppInfo.getInstance().user().getId());
        params.put("order_id", order.getId());
        params.put("quality", quality);
        params.put("delivery", punctuality);
        params.put("service", service);
        params.put("package", packaging);
        params.put("comment", strComment);

        // Each score is cast to double so the average keeps its fraction: scores 5, 4, 4 and 4
        // give 17 / 4 = 4.25 and not 4.
        final double result = ((double)quality + (double)punctuality + (double)service + (double)packaging) / 4;

        // Each callback dismisses the progress shown at the start before it hands off, so the
        // spinner never stays up behind the result dialog.
        BusinessHelper.getInstance().addReview(order.businessId(), params, new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();

                success(result, strComment);
            }

            @Override
            public void onFailed(int codeError, String messageError) {
                Utils.dismissProgress();

                failed(messageError, order.getId());
            }
        });
    }
}
