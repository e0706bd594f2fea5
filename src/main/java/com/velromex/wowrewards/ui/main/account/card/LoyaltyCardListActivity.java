/*
 * Shows the user's loyalty card and lets them enter or scan a new card number to register.
 * onCreate reads any existing card id into displayNum and hasLoyaltyCard, and checkLoyaltyCard
 * renders the masked number, label and logo from them. The isAddCard flag switches the screen
 * between the card view and an add form, and checkAddClick flips it. Scanning goes through a
 * permission check and CameraActivity, and onResume reads the result back from the static
 * cameraReadString. Submitting calls UserHelper, and on success the screen re-renders and a
 * confirmation dialog returns it to the card view.
 */
package com.velromex.wowrewards.ui.main.account.card;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.models.WowRewards;
import com.velromex.wowrewards.ui.InfoDialog;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.SimpleAlertDialogue;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.WowButton;

import java.io.IOException;
import java.io.InputStream;

public class LoyaltyCardListActivity extends MainBaseActivity implements View.OnClickListener {

  private EditText txtCardNum;
  private WowButton btnAdd;
  private WowButton btnAddCard;
  private LinearLayout containerRewards;
  private LinearLayout containerCardInfo;
  private ActionBar actionBar;
  private LinearLayout containerCard;
  private LinearLayout containerAddCard;
  /**
   * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
   * the camera grant apart from other requests.
   */
  private final int MY_PERMISSIONS_REQUEST_USE_CAMERA = 175;
  private Bitmap mSelectedImage;
  private ImageView btnCamera;
  private final int MY_PERMISSIONS_REQUEST_CALL = 1;
  private TextView txtDisplayNum;
  private TextView lblWowRewards;
  private TextView txtRemember;
  private TextView btnGoReward;
  private TextView btnSendMail;
  private ImageView cardLogo;
  /**
   * Card-number prefixes compared against the first six characters of displayNum in
   * checkLoyaltyCard to pick the logo.
   */
  private final String BIN_RED = "623848";
  private final String BIN_GOLD = "622848";
  private TextView txtCardUpdate;
  private TextView txtVisits;
  private TextView txtCardAddHeader;
  /**
   * Static so its value outlives this instance; startCamera clears it and onResume copies it into
   * the input field.
   */
  public static String cameraReadString = "";
  /**
   * Holds the full card id; it stays empty unless onCreate finds an external id or a card is
   * added.
   */
  private String displayNum = "", strReplace;
  /**
   * Set by startCamera so that only the resume following a camera launch overwrites the typed
   * number.
   */
  private boolean isCameraOpen = false;
  /**
   * True while the add form is shown; it also changes the back button from leaving the screen to
   * closing the form.
   */
  private boolean isAddCard = false;
  /**
   * Chooses between rendering displayNum and the "no cards" text in checkLoyaltyCard.
   */
  private boolean hasLoyaltyCard = false;
  private TextView txtNoLoyaltyCard;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loyaltycard_list);
    actionBar = (ActionBar) findViewById(R.id.action_bar);
    actionBar.setOnClickListener(new ActionBar.OnClickListener() {
      @Override
      public void onClickedButtonLeft() {
        onClickBack();
      }

      @Override
      public void onClickedButtonRight() {
      }
    });

    containerCard = (LinearLayout) findViewById(R.id.container_card);
    containerAddCard = (LinearLayout) findViewById(R.id.container_card_add);
    containerRewards = (LinearLayout) findViewById(R.id.container_rewards);
    containerCardInfo = (LinearLayout) findViewById(R.id.container_card_info);
    btnAdd = (WowButton) findViewById(R.id.btn_add);
    btnAddCard = (WowButton) findViewById(R.id.btn_add_card);
    btnCamera = (ImageView) findViewById(R.id.btn_camera);
    btnGoReward = (TextView) findViewById(R.id.btn_gorewards);
    btnSendMail = (TextView) findViewById(R.id.btn_send_email);
    txtCardNum = (EditText) findViewById(R.id.txt_card_code);
    txtDisplayNum = (TextView) findViewById(R.id.txt_display_num);
    lblWowRewards = (TextView) findViewById(R.id.lbl_wow_rewards);
    cardLogo = (ImageView) findViewById(R.id.img_card);
    txtCardUpdate = (TextView) findViewById(R.id.txt_card_update);
    txtVisits = (TextView) findViewById(R.id.txt_visits);
    txtCardAddHeader = (TextView) findViewById(R.id.txt_card_add_header);
    txtRemember = (TextView) findViewById(R.id.txtRemember);

    btnGoReward.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    btnGoReward.setTypeface(null, Typeface.BOLD);

    btnSendMail.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    btnSendMail.setTypeface(null, Typeface.BOLD);

    txtRemember.setTypeface(null, Typeface.BOLD);

    btnCamera.setOnClickListener(this);
    btnAddCard.setOnClickListener(this);
    btnAdd.setOnClickListener(this);
    btnGoReward.setOnClickListener(this);
    btnSendMail.setOnClickListener(this);

    // The word swap and the existing-card lookup run only when Utils.isTDLVIPS() is false;
    // otherwise hasLoyaltyCard stays false and the screen shows no card.
    if (!Utils.isTDLVIPS()) {
      txtVisits.setText(replaceString(txtVisits.getText().toString()));

      txtCardAddHeader.setText(replaceString(txtCardAddHeader.getText().toString()));

      btnAddCard.setText(replaceString(btnAddCard.getText().toString()));

      btnAdd.setText(replaceString(btnAdd.getText().toString()));

      if (!AppInfo.getInstance().wowUser().externalId().equalsIgnoreCase("")) {
        hasLoyaltyCard = true;
        displayNum = AppInfo.getInstance().wowUser().externalId();
      }
    }

    // Runs last because it reads hasLoyaltyCard and displayNum, which the block above sets.
    checkLoyaltyCard();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clearing the flag here stops later resumes, such as returning from the email chooser, from
    // overwriting what the user typed.
    if (isCameraOpen) {
      txtCardNum.setText(cameraReadString);
      isCameraOpen = false;
    }

    EventsImpl.getInstance().screenView(Events.ScreenView.WOW_PLASTIC.screenName, this.getClass().getSimpleName());
  }

  @Override
  public void onClick(View view) {
    // Called before dispatch so one tap cannot trigger a handler twice.
    Utils.preventDoubleClick(view);
    if (view.getId() == R.id.btn_add) {
      validateAdd();
    } else if (view.getId() == R.id.btn_camera) {
      checkCameraHardware();
    } else if (view.getId() == R.id.btn_add_card) {
      requestAddCard();
    } else if (view.getId() == R.id.btn_gorewards) {
      goRewards();
    } else if (view.getId() == R.id.btn_send_email) {
      onClickEmail();
    }
  }

  private void onClickBack() {
    Utils.hideKeyboard(this);
    // In add mode, back closes the form by toggling isAddCard instead of leaving the activity;
    // only a real exit clears the scanned value and the input.
    if (!isAddCard) {
      cameraReadString = "";
      txtCardNum.setText("");
      onBackPressed();
    } else {
      checkAddClick();
    }
  }

  private void validateAdd() {
    // Asks for confirmation first; only OK enters add mode, and cancelling leaves the screen
    // unchanged.
    String text = LangUtils.getInstance().getString(R.string.lbl_loyalty_confirmtation);
    String btnText = LangUtils.getInstance().getString(R.string.lbl_confirm).toUpperCase();
    String btnCancelText = LangUtils.getInstance().getString(R.string.lbl_cancel).toUpperCase();
    new InfoDialog.Builder(LoyaltyCardListActivity.this)
        .setCancelButtonEnabled(true)
        .setMessage(text)
        .setOkButtonText(btnText)
        .setCancelButtonText(btnCancelText)
        .setOkButtonClicked(new InfoDialog.OnInfoOkButtonClicked() {
          @Override
          public void onOkButtonClicked() {
            checkAddClick();
          }
        })
        .show();
  }

  private void checkAddClick() {
    // Toggles rather than sets, so the same call both opens and closes the add form, and each
    // branch sets the visibility of all five views.
    isAddCard = !isAddCard;
    if (isAddCard) {
      containerCard.setVisibility(View.GONE);
      containerCardInfo.setVisibility(View.GONE);
      btnAdd.setVisibility(View.GONE);
      containerAddCard.setVisibility(View.VISIBLE);
      btnAddCard.setVisibility(View.VISIBLE);

      EventsImpl.getInstance().screenView(Events.ScreenView.WOW_PLASTIC_ADD_CARD.screenName, this.getClass().getSimpleName());

      // Clears the input on entry, so a number scanned or typed earlier is not carried into a new
      // add session.
      txtCardNum.setText("");
    } else {
      containerCard.setVisibility(View.VISIBLE);
      containerCardInfo.setVisibility(View.VISIBLE);
      btnAdd.setVisibility(View.VISIBLE);
      containerAddCard.setVisibility(View.GONE);
      btnAddCard.setVisibility(View.GONE);
    }
  }

  private void checkLoyaltyCard() {
    // The update text is whatever time Session last stored; requestAddCard refreshes it on success
    // before calling this.
    txtCardUpdate.setText(Session.getInstance().lastOpenTime());
    if (hasLoyaltyCard) {
      txtDisplayNum.setText(getNum(displayNum));
      lblWowRewards.setText(getString(R.string.lbl_wow_rewards_by_vips));

      // The card's BIN decides which logo is shown
      String binNumber = displayNum.substring(0, 6);
      // displayNum must have at least six characters here. Both known prefixes keep the label from
      // the line above and load a remote logo through Glide; any other prefix falls back to the
      // generic label and the bundled drawable.
      switch (binNumber) {
        case BIN_GOLD:
          Glide.with(this)
              .load("https://cdn.example/logos/tdl_gold.png")
              .into(cardLogo);
          break;
        case BIN_RED:
          Glide.with(this)
              .load("https://cdn.example/logos/tdl_red.png")
              .into(cardLogo);
          break;
        default:
          lblWowRewards.setText(getString(R.string.lbl_wow_rewards));
          cardLogo.setImageResource(R.drawable.ic_logowowcard);
          break;
      }
    } else {
      txtDisplayNum.setText(LangUtils.getInstance().getString(R.string.lbl_no_cards_available));
      lblWowRewards.setText(getString(R.string.lbl_wow_rewards));
    }
  }

  private void requestAddCard() {
    // Only an empty field is rejected here; any other text is sent to the server as is.
    if (txtCardNum.getText().toString().isEmpty()) {
      Utils.showToast("Please add valid card number");
      return;
    }

    Utils.showProgress(this);

    UserHelper.getInstance().addWowRewardCard(
            txtCardNum.getText().toString(),
            new UserHelper.UserWowRewardListener() {

              @Override
              public void onSuccess(WowRewards wowRewards) {
                Session.getInstance().setLastOpenTime(DateUtils.curDateTime());
                displayNum = wowRewards.externalId();
                txtCardNum.setText("");

                Utils.dismissProgress();
                addLoyaltyCard();
              }

              @Override
              public void onFailed(String message) {
                Utils.dismissProgress();
                Utils.showToast(message);
              }
            });
  }

  private void addLoyaltyCard() {
    // Sets the flag before re-rendering, so a user who had no card now sees the new one.
    hasLoyaltyCard = true;
    checkLoyaltyCard();
    showAlert();
  }

  private void showAlert() {
    String alertMsg = LangUtils.getInstance().getString(R.string.lbl_card_add_sucess);
    String btnText = LangUtils.getInstance().getString(R.string.lbl_ok);
    new SimpleAlertDialogue.Builder(this)
        .setStyle(SimpleAlertDialogue.Style.DIALOGUE)
        .setCancelable(false)
        .setMessage(alertMsg)
        .setPositiveText(btnText)
        .setPositiveColor(R.color.colorPrimary)
        .setPositiveTypeface(Typeface.DEFAULT_BOLD)
        .setOnPositiveClicked(new SimpleAlertDialogue.OnPositiveClicked() {
          @Override
          public void OnClick(View view, Dialog dialog) {
            dialog.dismiss();
            // The dialog cannot be cancelled, so this OK tap is the only path back from the add
            // form to the card view after a successful add.
            checkAddClick();
          }
        })
        .setDecorView(getWindow().getDecorView())
        .build().show();
  }

  /**
   * Masks all but the last four characters. For example, "6228481234567890" becomes "**** ****
   * **** 7890". The input needs at least four characters.
   */
  private String getNum(String displayNum) {
    String stringNum = displayNum;
    return "**** **** **** " + stringNum.subSequence(stringNum.length() - 4, stringNum.length());
  }

  /**
   * Swaps every occurrence of "Agregar" for "Reemplazar", so "Agregar tarjeta" becomes "Reemplazar
   * tarjeta"; text without that word comes back unchanged.
   */
  private String replaceString(String inString) {
    String replace = "Agregar";
    String newString = inString.replace(replace, "Reemplazar");
    return newString;
  }

  public void goRewards() {
    // Stores the page choice in Session before finishing, so the screen that resumes next can read
    // it and switch to rewards.
    Session.getInstance().setPage(Consts.Page.REWARD);
    finish();

  }

  private void onClickEmail() {
    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    emailIntent.setData(Uri.parse("mailto:" + getString(R.string.contact_email)));
    startActivity(Intent.createChooser(emailIntent, "Enviar correo electrónico"));
  }

  private void checkCameraHardware() {
    // FEATURE_CAMERA reports a back-facing camera; devices without one get a toast and never see
    // the permission prompt.
    if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      checkCameraPermission();
    } else {
      Utils.showToast("No camera found");
    }
  }

  private void checkCameraPermission() {
    // If the permission is already granted, the camera starts at once; otherwise the flow
    // continues in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
              new String[]{Manifest.permission.CAMERA},
              MY_PERMISSIONS_REQUEST_USE_CAMERA);
    } else {
      startCamera();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_USE_CAMERA: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startCamera();
        }
        return;
      }
    }
  }

  private void startCamera() {
    // Both are set before launch, so onResume on return applies only the fresh result, or an empty
    // string if nothing was stored.
    isCameraOpen = true;
    cameraReadString = "";
    Intent intent = new Intent(this, CameraActivity.class);
    startActivity(intent);
  }

  /**
   * Decodes an image from the app's assets. It returns null if the file cannot be opened.
   */
  public static Bitmap getBitmapFromAsset(Context context, String filePath) {
    AssetManager assetManager = context.getAssets();

    InputStream istr;
    Bitmap bitmap = null;
    try {
      istr = assetManager.open(filePath);
      bitmap = BitmapFactory.decodeStream(istr);
      istr.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return bitmap;
  }
}
