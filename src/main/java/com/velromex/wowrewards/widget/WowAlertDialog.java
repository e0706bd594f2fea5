/*
 * Shows a simple dialog with a title, a message and one OK button that closes it. Title and
 * message can be given as plain text or as resource ids, before or after the dialog is shown. Each
 * setter stores the value in a field and also writes it to the label once onCreate has found the
 * views, and onCreate replays whatever was stored before that.
 */
package com.velromex.wowrewards.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.R;

public class WowAlertDialog extends Dialog implements View.OnClickListener {
	
	
	TextView lblTitle;
	TextView lblMessage;
	ClickButton btnOk;
	
	String strTitle = "";
	String strMessage = "";
	
	/**
	 * -1 marks that no resource id has been given.
	 */
	int titleId = -1;
	int messageId = -1;
	
	public WowAlertDialog(Context context) {
		super(context);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_alert_dialog);
        
        lblTitle = (TextView) findViewById(R.id.lbl_title);
        lblMessage = (TextView) findViewById(R.id.lbl_message);
        
        btnOk = (ClickButton) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        
        // A stored resource id is applied after the text, so if both were set before creation the
        // id wins; a null or empty string is skipped here.
        if( strTitle != null && !strTitle.equals("") )
        	lblTitle.setText(strTitle);
        
        if(titleId != -1)
        	lblTitle.setText(titleId);
        
        if( strMessage != null && !strMessage.equals("") )
        	lblMessage.setText(strMessage);
        
        if(messageId != -1)
        	lblMessage.setText(messageId);
        
    }

	@Override
	public void onClick(View v) {
		Callback.onClick_ENTER(v);
		try {
			if( v.getId() == R.id.btn_ok )
				dismiss();
		} finally {
			Callback.onClick_EXIT();
		}
	}
	
	@Override
	public void setTitle(int titleId) {
		this.titleId = titleId;
		if( lblTitle != null )
			lblTitle.setText(titleId);
	}
	
	public void setTitle(String strTitle) {
		this.strTitle = strTitle;
		if( lblTitle != null )
			lblTitle.setText(strTitle);
	}
	
	public void setMessage(String strMessage) {
		this.strMessage = strMessage;
		if( lblMessage != null )
			lblMessage.setText(strMessage);
	}
	
	public void setMessage(int messageId) {
		this.messageId = messageId;
		if( lblMessage != null )
			lblMessage.setText(messageId);
	}
}
