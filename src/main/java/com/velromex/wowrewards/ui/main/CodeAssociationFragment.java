/*
 * Shows the result of linking an employee code to the signed-in user, using the message and the
 * accepted flag that AppInfo already holds. On success the normal button row shows. On failure an
 * error button row with a support call option appears, and the subtitle is hidden. Continue and
 * cancel both lead to the home fragment. The support call resolves a phone number and asks for
 * CALL_PHONE if it is not granted, then reenters the same method from onRequestPermissionsResult
 * once the user grants it.
 */
package com.velromex.wowrewards.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ClickButton;

public class CodeAssociationFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayoutCompat llBtnsContainer;
    private LinearLayoutCompat llBtnsErrorContainer;

    private TextView txtAssociationMsg;
    private TextView txtSubtitle;
    private TextView txtMessageDetail;
    private TextView txtUserName;

    private ClickButton btnContinue;
    private ClickButton btnCallSupport;
    private ClickButton btnCancel;

    /**
     * Request code that ties the CALL_PHONE request to its answer in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL = 360;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if(context instanceof Activity){
            // The cast assumes any Activity host is MainActivity; a different activity type throws
            // ClassCastException here.
            activity = (MainActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {

        setCurFragment(this);
        View view = inflater.inflate(R.layout.code_association_fragment, container, false);
        hideTabBar();

        txtUserName = (TextView) view.findViewById(R.id.txtUserName);
        txtSubtitle = (TextView) view.findViewById(R.id.txtSubtitle);
        txtAssociationMsg = (TextView) view.findViewById(R.id.txtAssociationMsg);
        txtMessageDetail = (TextView) view.findViewById(R.id.txtMessageDetail);
        llBtnsContainer = (LinearLayoutCompat) view.findViewById(R.id.llBtnsContainer);
        llBtnsErrorContainer = (LinearLayoutCompat) view.findViewById(R.id.llBtnsErrorContainer);
        btnContinue = (ClickButton) view.findViewById(R.id.btnContinue);
        btnCallSupport = (ClickButton) view.findViewById(R.id.btnCallSupport);
        btnCancel = (ClickButton) view.findViewById(R.id.btnCancel);
        btnContinue.setOnClickListener(this);
        btnCallSupport.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        txtUserName.setText(getString(R.string.code_association_user_name_lbl, AppInfo.getInstance().user().getName()));
        // This fragment makes no service call of its own; it shows whatever message and outcome
        // AppInfo holds when the view is created.
        setServiceResponse(AppInfo.getInstance().getEmployeeCodeMsgToShow(), AppInfo.getInstance().isEmployeeCouponAcceptedByService());
        return  view;
    }

    //region Overriden Methods
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Continue and cancel fall through to one action, so both leave for the home fragment.
            case R.id.btnContinue:
            case R.id.btnCancel:
                onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
                break;

            case R.id.btnCallSupport:
                onClickBtnBSPhone();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL) {
            // An empty grantResults means the request was interrupted; that case and a denial both
            // leave the call unmade with no message shown.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onClickBtnBSPhone();

                }
            }
        }
    }
    // endregion

    // region Private Methods
    private void onClickBtnBSPhone() {
        // The string resource takes precedence. Only when it is empty is the business phone from
        // the session's current order used, and if both are empty nothing happens.
        String phone = getString(R.string.lbl_delivery_num);
        if (phone.equals("")){
            phone = Session.getInstance().order().business().phone();
        }

        if (!phone.equals("")) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Requested through the fragment, so the answer arrives in this fragment's
                // onRequestPermissionsResult, which calls this method again on a grant.
                this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL);
            } else {
                // ACTION_CALL places the call directly, without the dialer confirmation, which is
                // why CALL_PHONE is checked first.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }
        }
    }
    //endregion

    // region Custom Methods
    private void setServiceResponse(String message, boolean isSuccess) {
        txtMessageDetail.setText(message);
        // Success shows only the main row and leaves llBtnsErrorContainer as the layout sets it.
        if (isSuccess) {
            llBtnsContainer.setVisibility(View.VISIBLE);
            txtAssociationMsg.setBackgroundResource(R.drawable.ic_opacidad);
        } else {
            llBtnsContainer.setVisibility(View.GONE);
            llBtnsErrorContainer.setVisibility(View.VISIBLE);
            // Failure replaces the drawable background with the alert color and hides the subtitle
            // while keeping its space.
            txtAssociationMsg.setBackgroundColor(getResources().getColor(R.color.code_association_allert_color));
            txtSubtitle.setVisibility(View.INVISIBLE);
        }
        txtAssociationMsg.setText(isSuccess? R.string.code_associated_success_lbl : R.string.code_associated_error_lbl);
    }
    // endregion
}
