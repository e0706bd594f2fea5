/*
 * Shows the chat for the session's order. It copies MessageManager's list of messages and day
 * headers into a local list, hands that list to ChatMessageAdapter, and rebuilds it whenever a
 * broadcast arrives or a send completes. Sending builds a Message from the text box, or from a
 * photo taken with the camera or picked from the gallery. The message appears at once, and the
 * list is rebuilt from MessageManager when MessageHelper answers. The header shows the order's
 * driver or, in dashboard mode, the business. Session supplies the order and chat type, plus a
 * stop time that onStop and onStart use to restart the app.
 */
package com.velromex.wowrewards.ui.main.myorders.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.Level;
import com.velromex.wowrewards.constants.MessageType;
import com.velromex.wowrewards.helper.ImageHelper;
import com.velromex.wowrewards.helper.MessageHelper;
import com.velromex.wowrewards.manager.MessageManager;
import com.velromex.wowrewards.manager.VersionManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Message;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.SystemPermissionHelper;
import com.velromex.wowrewards.utils.UriUtil;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickImageButton;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import stream.customalert.CustomAlertDialogue;

public class ChatActivity extends MainBaseActivity implements View.OnClickListener {

    ClickImageButton backButton;
    RecyclerView messageListView;
    ChatMessageAdapter m_adapter;
    /**
     * Rows for the adapter: Message objects mixed with day header strings, as returned by
     * messageListWithoutStatusWithHeader. The adapter copies this list, so changes made here only
     * show after updateUI().
     */
    List<Object> m_messageList = new ArrayList<>();
    EditText txtMessage;
    ImageView imgDriver;
    TextView driverName, driverType;
    private BroadcastReceiver receiver;
    ClickImageButton btnPhoto;
    ClickImageButton btnSend;
    /**
     * Set from the intent extra of the same name. It switches the header to the business and is
     * passed to fetchMessages.
     */
    private boolean modeDashboard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HeaderUtilsKt.setLayoutNoLimits(this);

        // Loaded before anything below reads the order, order id or chat type from Session.
        Session.getInstance().load();

        setContentView(R.layout.activity_chat);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> {
            finish();
        });

        // Seeded from what MessageManager already holds, so the screen has content before any
        // broadcast rebuilds the list.
        m_messageList.addAll(MessageManager.getInstance().messageListWithoutStatusWithHeader());
        messageListView = findViewById(R.id.message_list_view);
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        m_adapter = new ChatMessageAdapter(m_messageList);
        messageListView.setAdapter(m_adapter);

        driverName =  findViewById(R.id.lbl_driver_name);
        imgDriver = findViewById(R.id.ic_driver);
        txtMessage = findViewById(R.id.txt_message);
        btnPhoto = findViewById(R.id.btn_photo);
        btnSend = findViewById(R.id.btn_send);
        driverType = findViewById(R.id.driver_type);
        btnPhoto.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        modeDashboard = getIntent().getBooleanExtra("modeDashboard", false);

        // Starts a fetch for the session's order id with the dashboard flag. The visible list is
        // refreshed by the receiver registered next, not by this call.
        fetchMessages();
        registerBroadcast();

        // Scrolls to the newest row here, and again whenever updateUI() refreshes the list.
        goBottom();
        initUI();
    }

    /**
     * Fills the header and makes Enter send. The driver's name and photo are set first. In
     * dashboard mode the business name, a restaurant label and the logo then overwrite them, so
     * the business wins when both exist. Without an order, the header keeps its layout defaults.
     */
    private void initUI() {
        Order order =  Session.getInstance().order();
        if(order != null && order.driver() != null) {
            driverName.setText(order.driver().getName());
            String driverUrl = order.driver().image();
            // A blank URL skips the load and leaves the layout's default image.
            if (StringUtils.isNotBlank(driverUrl)) {
                Glide.with(this).load(driverUrl).into(imgDriver);
            }
        }
        Business order_business = order != null ? order.business() : null;
        if(modeDashboard && order_business != null) {
            driverName.setText(order_business.getName());
            driverType.setText(getString(R.string.restaurant));
            Glide.with(this).load(order_business.logo()).into(imgDriver);
        }
        // Only the key-down of Enter sends, so the matching key-up does not send a second time.
        // Returning true consumes the key, so no newline is typed.
        txtMessage.setOnKeyListener((v, keyCode, event) -> {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    onSend(MessageType.COMMENTS);
                    return true;
                }
                return false;
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in registerBroadcast. The null check covers a destroy
        // that happens before the receiver exists.
        removeBroadcast();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Compares now with the stop time that onStop records. Zero means nothing is pending, so a
        // first start never restarts. When the gap is above 900 in DateUtils.currentTime units,
        // the app goes back to the splash screen. In every case the stop time is cleared.
        final long timeCurrente = DateUtils.currentTime();

        // Restart from the splash screen after a long stay in background
        if (Session.getInstance().stopTime() > 0 && timeCurrente - Session.getInstance().stopTime() > 900L) {
            Session.getInstance().setStopTime(0);
            Intent main = new Intent(this, SplashActivity.class);
            startActivity(main);
            finish();
            // Ends the whole process, not just this activity, so all in-memory state held by
            // singletons is dropped.
            Runtime.getRuntime().exit(0);
        } else {
            Session.getInstance().setStopTime(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records when the screen left view, for onStart to compare against.
        Session.getInstance().setStopTime(DateUtils.currentTime());
    }

    /**
     * Registers one receiver under three filters, one per action. MESSAGE_LIST and UPDATE_MESSAGE
     * both rebuild the list from MessageManager. UPDATED_ORDER starts a new fetch and leaves the
     * list untouched.
     */
    public void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter(Consts.MESSAGE_LIST);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Consts.MESSAGE_LIST)) {
                    // Clearing and refilling keeps the same list object that updateUI hands to the
                    // adapter.
                    m_messageList.clear();
                    m_messageList.addAll(MessageManager.getInstance().messageListWithoutStatusWithHeader());
                    updateUI();
                } else if (action.equals(Consts.UPDATE_MESSAGE)){
                    m_messageList.clear();
                    m_messageList.addAll(MessageManager.getInstance().messageListWithoutStatusWithHeader());
                    updateUI();
                } else if(action.equals(Consts.UPDATED_ORDER)) {
                    fetchMessages();
                }
            }
        };

        registerAppReceiver(receiver, intentFilter);
        intentFilter = new IntentFilter(Consts.UPDATE_MESSAGE);
        registerAppReceiver(receiver, intentFilter);
        intentFilter = new IntentFilter(Consts.UPDATED_ORDER);
        registerAppReceiver(receiver, intentFilter);
    }

    public void removeBroadcast() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Pushes the local list into the adapter, which copies it and redraws every row, then scrolls
     * to the last row.
     */
    public void updateUI() {
        m_adapter.update(m_messageList);
        goBottom();
    }

    private void fetchMessages() {
        MessageManager.getInstance().fetchMessages(Session.getInstance().orderId(),modeDashboard);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send) {
            onSend(MessageType.COMMENTS);
        } else if(view.getId() == R.id.btn_photo) {
            onClickBtnPhoto();
        }
    }

    /**
     * Posted to the main thread because adapter changes must run there. The message is appended
     * after every existing row, so it appears at the bottom.
     */
    private void updateMessageList(final Message message) {
        runOnUiThread(() -> {
                m_messageList.add(message);
                updateUI();
        });
    }

    /**
     * Builds and sends one message of the given type. For COMMENTS, empty trimmed text shows a
     * toast and stops. For IMAGES, the typed text is ignored and m_bpPhoto is used, though the box
     * is still cleared.
     */
    private void onSend(int msgType) {
        String message = txtMessage.getText().toString().trim();

        if (msgType == MessageType.COMMENTS && message.isEmpty()) {
            Utils.showToast(R.string.msg_enter_message);
            return;
        }
        txtMessage.setText("");

        // The visibility list depends on the session chat type. BUSINESS gives "0,2,3" and DRIVER
        // gives "0,3,4". Any other type, including null, falls to "0,2,3,4".
        String canSee = "";
        Consts.ChatType type = Session.getInstance().chatType();
        if (type == Consts.ChatType.BUSINESS) {
            canSee = "0,2,3";
        } else if (type == Consts.ChatType.DRIVER) {
            canSee = "0,3,4";
        } else {
            canSee = "0,2,3,4";
        }

        // A JSON error is only logged, so the author object may be sent partly filled.
        JSONObject author = new JSONObject();
        try {
            author.put("name", AppInfo.getInstance().user().fName());
            author.put("lastname", AppInfo.getInstance().user().lName());
            author.put("level", Level.CUSTOMER);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message chatMessage = new Message();
        chatMessage.setAuthorId(AppInfo.getInstance().user().getId());
        chatMessage.setOrderId(Session.getInstance().orderId());
        chatMessage.setType(msgType);
        chatMessage.setCanSee(canSee);
        chatMessage.setAuthor(author);

        // Only one payload is set: comment text for COMMENTS, or an encoded image for IMAGES. Any
        // other type carries neither.
        if (msgType == MessageType.COMMENTS) {
            chatMessage.setComment(message);
        } else if (msgType == MessageType.IMAGES) {
            String imgString = "";
            try {
                // Compresses the photo as JPEG at quality 80, then Base64-encodes it behind a
                // data-URI prefix. On an IOException, imgString stays empty and an empty source is
                // sent.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                m_bpPhoto.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                stream.close();
                byte[] byteArray = stream.toByteArray();
                imgString = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }

            chatMessage.setSource(imgString);
        }

        // The driver id is attached only when the session order has a driver.
        if(Session.getInstance().order() != null && Session.getInstance().order().driver() != null) {
            chatMessage.setDriverId(Session.getInstance().order().driver().getId());
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();
        String formatDate = sdf.format(Calendar.getInstance().getTime());

        // Both outcomes rebuild the list from MessageManager. On failure, the optimistic copy
        // added below therefore disappears from the screen.
        MessageHelper.getInstance().sendMessage(Session.getInstance().orderId(), chatMessage, new MessageHelper.MessageSendListener() {
            @Override
            public void onSuccess(Message msg) {
                // The server copy goes into the manager list, and the local list is then rebuilt
                // from it, headers included, which replaces the optimistic copy.
                MessageManager.getInstance().messageList().add(msg);
                m_messageList.clear();
                m_messageList.addAll(MessageManager.getInstance().messageListWithoutStatusWithHeader());
                updateUI();
            }

            @Override
            public void onFailed(String msg) {
                Log.e("ERROR MSG", msg);
                m_messageList.clear();
                m_messageList.addAll(MessageManager.getInstance().messageListWithoutStatusWithHeader());
                updateUI();
            }
        });

        // Shows the outgoing message immediately. It stays until the callback rebuilds the list.
        updateMessageList(chatMessage);
    }

    /**
     * Posted so it runs after the pending update has been laid out. With zero rows there is
     * nothing to scroll to.
     */
    private void goBottom() {
        messageListView.post(() -> {
            if (m_adapter.getItemCount() > 0) {
                messageListView.smoothScrollToPosition(m_adapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Returns true only when both storage and camera permissions are held. Otherwise it requests a
     * single missing permission, storage first, and returns false. Camera is asked for on a later
     * tap.
     */
    private boolean isPermissionGranted() {
        SystemPermissionHelper permission = new SystemPermissionHelper(this);

        if (permission.isSaveImagePermissionGranted() && permission.isCameraPermissionGranted())
            return true;

        if (!permission.isSaveImagePermissionGranted())
            permission.requestPermissionsForSaveFileImage();
        else if (!permission.isCameraPermissionGranted())
            permission.requestPermissionsTakePhoto();

        return false;
    }

    private void onClickBtnPhoto() {
        if (isPermissionGranted()) onImageSelect();
    }

    /**
     * Gallery goes through captureImageViaStorage and returns as RESULT_LOAD_IMAGE. Camera goes
     * through takePictureIntent and returns as CAMERA_RESULT, with the photo written to imageUri.
     */
    private void onImageSelect() {

            DialogUtils.INSTANCE.showTwoButtonDialog(this, null
                    , getResources().getString(R.string.dialog_choose_image_from)
                    , getResources().getString(R.string.lbl_gallery)
                    , getResources().getString(R.string.lbl_camera),
                    (view, dialog) -> {
                        dialog.dismiss();
                        captureImageViaStorage();
                    }, (view, dialog) -> {
                        dialog.dismiss();
                        takePictureIntent(CAMERA_RESULT, this);
                    });
    }

    /**
     * The picked item's URI comes back in onActivityResult under RESULT_LOAD_IMAGE.
     */
    public void captureImageViaStorage() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, RESULT_LOAD_IMAGE);
    }

    /**
     * Target of captureImageViaCamera, read back in the REQUEST_TAKE_PIC branch.
     */
    private Uri mPicPath;

    public void captureImageViaCamera() {
        try {
            mPicPath = UriUtil.fromFile(this, UriUtil.createTmpFileForPic());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intentPic = getTakePicIntent(mPicPath);
        // The intent is launched only when some installed app can handle image capture. Otherwise
        // nothing happens.
        if (intentPic.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intentPic, REQUEST_TAKE_PIC);
        }
    }

    /**
     * Read and write grants let the camera app write the full photo to picPath, rather than return
     * only a small preview.
     */
    public static Intent getTakePicIntent(Uri picPath) {
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        in.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        in.putExtra(MediaStore.EXTRA_OUTPUT, picPath);
        return in;
    }

    /**
     * Request codes that tell onActivityResult which flow returned: camera into a temp file,
     * gallery pick, or camera into a MediaStore entry.
     */
    static final int REQUEST_TAKE_PIC = 212;
    public static final int CAMERA_RESULT = 558;
    static final int RESULT_LOAD_IMAGE = 183;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
                case REQUEST_TAKE_PIC:
                    // try-with-resources closes the stream even when decoding or sending throws.
                    try (InputStream inputStream = getContentResolver().openInputStream(mPicPath)) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        bitmap = ImageHelper.getPhoto(bitmap, 800, 800);
                        this.m_bpPhoto = bitmap;
                        onSend(MessageType.IMAGES);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                case RESULT_LOAD_IMAGE:
                    Uri multipleImagePathUri = intent.getData();
                    try {
                        bitmap = getBitmapFromUri(multipleImagePathUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Nothing is sent when the picked item could not be opened or decoded.
                    if (bitmap == null) {
                        break;
                    }
                    bitmap = ImageHelper.getPhoto(bitmap, 800, 800);
                    this.m_bpPhoto = bitmap;
                    onSend(MessageType.IMAGES);
                    break;

                case CAMERA_RESULT:
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        bitmap = ImageHelper.getPhoto(bitmap, 800, 800);
                        this.m_bpPhoto = bitmap;
                        onSend(MessageType.IMAGES);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
            }
        }
    }

    /**
     * Decodes straight from a read-only file descriptor. It returns null when the data is not a
     * decodable image, and throws when the URI cannot be opened.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * Most recent chosen photo. onSend reads it for IMAGES messages, so it must be set before that
     * call.
     */
    private Bitmap m_bpPhoto = null;
    /**
     * MediaStore entry created by takePictureIntent. The camera writes into it, and the
     * CAMERA_RESULT branch reads it back.
     */
    Uri imageUri;

    /**
     * Inserts a new image row into external MediaStore with a title and description, then asks the
     * camera to save its photo there. The result returns to the given activity under requestCode.
     */
    private void takePictureIntent(Integer requestCode, Activity context) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        context.startActivityForResult(intent, requestCode);
    }

    public void imageSelectionAlert() {
        // Non-cancelable dialog. The positive button opens the store page through
        // Utils.redirectToPlayStore, and the negative button calls VersionManager.postponeUpdate.
        new CustomAlertDialogue.Builder(this)
                .setStyle(CustomAlertDialogue.Style.DIALOGUE).setCancelable(false)
                .setTitle(getString(R.string.select_image_title))
                .setMessage(getString(R.string.select_image_description))
                .setPositiveText("Galería")
                .setNegativeText("Cámara")
                .setPositiveColor(R.color.colorPrimary).setPositiveTypeface(Typeface.DEFAULT_BOLD)
                .setNegativeColor(R.color.colorPrimary)
                .setOnPositiveClicked((v, dialog) -> {
                    dialog.dismiss();
                    Utils.redirectToPlayStore(ChatActivity.this);
                })
                .setOnNegativeClicked((v, dialog) -> {
                    dialog.dismiss();
                    VersionManager.getInstance().postponeUpdate();
                }).setDecorView(getWindow().getDecorView()).build().show();
    }
}
