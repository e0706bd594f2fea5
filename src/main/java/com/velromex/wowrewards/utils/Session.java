package com.velromex.wowrewards.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts.ActionType;
import com.velromex.wowrewards.constants.Consts.ChatType;
import com.velromex.wowrewards.constants.Consts.NotifyType;
import com.velromex.wowrewards.constants.Consts.OrderInfoType;
import com.velromex.wowrewards.constants.Consts.Page;
import com.velromex.wowrewards.constants.Consts.ScheduleType;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.PaymentType;
import com.velromex.wowrewards.listener.SignOutListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Benefit;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.Cart;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.CheckIn;
import com.velromex.wowrewards.models.Coupon;
import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.UserConfigs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.velromex.wowrewards.models.Product.ACTION_ADD;

/**
 * The Class Session.
 *
 * @Descripcion: clase para almacenar datos en un objeto singleton
 */
public class Session {
    String qrData = "";
    /**
     * These fields are public, so other classes may write them directly and bypass the setters.
     */
    public boolean m_guest = false;
    public boolean m_userAggregatorId = false;
    public Activity m_guestActivity = null;
    /*Instace*/
    private static Session instance;
    /*Models*/
    private final Cart m_cart = new Cart();
    /**
     * Among the models, category, business, product, order, orderToRate, checkInBusiness and
     * paymethod are written to SharedPreferences by their setters and restored by load(). m_page
     * is handled by savePage()/loadStart(), and m_config by saveConfig()/loadStart(). Benefit,
     * campaign and every other field live only in memory and return to their initial values when
     * the process restarts.
     */
    private Category m_category;
    private Business m_business;
    private Benefit m_benefit;
    private Campaign m_campaign;
    private Business m_checkInBusiness;
    private Product m_product;
    private Order m_order;
    private Order orderToRate;
    private PayMethods m_paymethod;
    /*Variables*/
    private boolean m_isStarted = false;
    private Page m_page = Page.NONE;
    private Page m_prevPage = Page.NONE;
    private int m_phoneCode = 0;
    private String m_phoneNumber = "";
    private String m_firstName = "";
    private String m_middleName = "";
    private String m_lastName = "";
    private String m_email = "";
    private String m_birthday = "";
    private String m_integrationId = "";
    private String m_externalAggregatorId = "";
    private String m_integrationPaymentId = "";
    private String m_integrationExternalPaymentId = "";
    private ActionType m_actionType = ActionType.ADD;
    private AddressInfo m_address = null;
    private boolean m_isSettedAddress = false;
    private boolean m_isGeoAddress = false;
    private boolean m_isFinishedPlaceOrder = false;
    private boolean m_isFinishBusinessInfo = false;
    private boolean m_isFinishBusinessList = false;
    private boolean m_isShowedInternetConnection = false;
    private boolean m_isShowAddressPage = false;
    private boolean m_isStartHome = true;
    private boolean m_isCheckout = false;
    private boolean m_isReview = false;
    private int m_orderType = OrderType.DELIVERY;
    private NotifyType m_notifyType = NotifyType.NONE;
    private int m_orderId = 0;
    private String m_stripeApiKey = "";
    private String m_stripeToken = "";
    private String CartUUID = "";
    private boolean m_isChangeAddress = false;
    private int m_pActionType = ACTION_ADD;
    /**
     * Starts at -1, outside any valid list index, until a position is set.
     */
    private int m_pIndex = -1;
    private String m_payData = "";
    private JSONObject m_openPayData = null;
    /**
     * Starts at -1, outside any valid list index, until a card is selected.
     */
    private int m_selectedItemCard = -1;
    private String m_selectedCard = "";
    private ChatType m_chatType = ChatType.BUSINESS;
    private boolean m_addedCard = false;
    private OrderInfoType m_orderInfoType = OrderInfoType.TICKET;
    private String m_addressNotes = "";
    private String m_internalNumber = "";
    private ScheduleType m_scheduleType = ScheduleType.ASAP;
    private String m_deliveryDate = "";
    private String m_deliveryTime = "";
    private int m_deepBusinessId = 0;
    private int m_deepProductId = 0;
    private int m_deepBrandId = 0;
    private String m_deepProductIntegrationId = "";
    private String m_deepCategoryName = "";
    private String m_deepEditProf = "";
    private String m_deepBehavior = "";
    private String m_deepOrderTypeId = "";
    private int m_paymentType = PaymentType.OPEN_PAY;
    private long m_stopTime = 0;
    private long m_HomestopTime = 0;
    private boolean isAppClose = false;
    private boolean m_isClickedAddressButton = false;
    private boolean m_isClickedAddressButtonFromCheckout = false;
    private boolean m_isClickedRewardBanner = false;
    private boolean m_deepProfile = false;
    private boolean m_deepOrders = false;
    private boolean m_deepRewards = false;
    private String m_lastOpenTime = "";
    /**
     * Starts as an empty Coupon rather than null, though setCoupon can still store null.
     */
    private Coupon m_coupon = new Coupon();
    private boolean m_isReloadBusinessList = false;
    private boolean hideLoadingOnAddressFragment = false;
    private CheckIn m_checkIn;
    private Benefit benefitApplied;
    private boolean isLottieDisplayed = false;
    private boolean showDialogAddProductOrBadge = false;
    private boolean showPoints = false;
    private boolean showAmount = false;
    /**
     * Stays null until loadStart() parses a stored config.
     */
    private UserConfigs m_config = null;
    private String m_messageUnifyAccounts = null;
    /**
     * Boxed so it can stay null until set. hasUnifyAccounts() returns it as it is, so unboxing the
     * result before a value is set throws NullPointerException.
     */
    private Boolean m_hasUnifyAccounts = null;
    private boolean preventReloadHome = false;
    private String m_cardCvv = "";

    /**
     * Gets the single instance of Session.
     *
     * @return single instance of Session
     */
    public static Session getInstance() {
        // Created on the first call and shared by all callers for the life of the process.
        if (instance == null)
            instance = new Session();

        return instance;
    }

    /**
     * Función para cargar de las SharedPreferences los objetos principales de wow
     */
    public void load() {
        // Rebuilds the persisted models from JSON strings kept in the default SharedPreferences. A
        // missing key leaves the field null. A JSONException is only logged and also leaves the
        // field null, so callers must handle null for every model after load().
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(App.context());
        String category = settings.getString("alsea_category", null);
        String business = settings.getString("alsea_business", null);
        String product = settings.getString("alsea_product", null);
        String order = settings.getString("alsea_order", null);
        String orderToRate = settings.getString("alsea_order_to_rate", null);
        String checkInBusiness = settings.getString("alsea_check_in_business", null);
        String paymethod = settings.getString("alsea_paymethod", null);

        // Reset before parsing, so a missing or unreadable entry cannot leave a stale object from
        // earlier in the process. orderToRate and m_paymethod are not reset here, so they keep
        // their current values when their key is absent or fails to parse.
        m_category = null;
        m_business = null;
        m_product = null;
        m_order = null;
        m_checkInBusiness = null;

        if (category != null) {
            try {
                m_category = new Category(category);
            } catch (JSONException jsonException) {
                // Only logged; m_category stays null.
                jsonException.printStackTrace();
            }
        }

        if (business != null) {
            try {
                m_business = new Business(business);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        if (product != null) {
            try {
                m_product = new Product(product);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        if (order != null) {
            try {
                m_order = new Order(order);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        if (orderToRate != null) {
            try {
                this.orderToRate = new Order(orderToRate);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        if (checkInBusiness != null) {
            try {
                m_checkInBusiness = new Business(checkInBusiness);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (paymethod != null) {
            try {
                m_paymethod = new PayMethods(paymethod);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
    }

    /**
     * Función para cargar de las SharedPreferences las vistas en las que se encontraba el usuario
     */
    public void loadStart() {
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(App.context());
        String page = settings.getString("page", "NONE");
        // The stored text must be the exact name of a Page constant; valueOf throws
        // IllegalArgumentException for anything else. When no page has been saved, the default
        // "NONE" is used.
        m_page = Page.valueOf(page);
        String config = settings.getString("config", null);

        // A blank or missing config is skipped. A parse failure is ignored, so m_config keeps
        // whatever it held before, which is null on a fresh process.
        if (StringUtils.isNotBlank(config)) {
            try {
                m_config = new UserConfigs(config);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Obtener datos de configuración del usuario
     *
     * @return Objeto con los datos de configuración del usuario
     */
    public UserConfigs getConfigs() {
        return m_config;
    }


    /**
     * Guarda la categoría en la SharedPreferences
     */
    public void saveCategory() {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // m_category must be non-null; toString() on null throws NullPointerException before
        // anything is written. There is no null branch here, so setCategory(null) throws.
        settings.putString("alsea_category", m_category.toString());
        settings.apply();
    }

    /**
     * Guarda negocio en la SharedPreferences
     */
    public void saveBusiness() {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // A null business removes the stored key instead of throwing.
        settings.putString("alsea_business", m_business != null ? m_business.toString() : null);
        settings.apply();
    }

    /**
     * Guarda el producto en la SharedPreferences
     */
    public void saveProduct() {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // Requires m_product to be non-null, like saveCategory().
        settings.putString("alsea_product", m_product.toString());
        settings.apply();
    }

    /**
     * Guarda el negocio del checkin en la SharedPreferences
     */
    public void saveCheckInBusiness() {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        if (this.m_checkInBusiness != null) {
            // clearCategories() is called on the object the session holds, not on a copy. Whatever
            // it changes therefore affects every other reference to the check-in business, not
            // only the stored JSON.
            this.m_checkInBusiness.clearCategories();
            settings.putString("alsea_check_in_business", this.m_checkInBusiness.toString());
        } else {
            // Passing null to putString removes the key, so the next load() leaves
            // m_checkInBusiness null.
            settings.putString("alsea_check_in_business", null);
        }
        settings.apply();
    }

    /**
     * Guarda la configuración del usuario
     *
     * @param configs Configuración del usuario
     */
    public void saveConfig(UserConfigs configs) {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // Only writes to SharedPreferences and does not update m_config. getConfigs() returns the
        // previous value until loadStart() reads the new one back. configs must be non-null.
        settings.putString("config", configs.toString());
        settings.apply();
    }

    /**
     * Guarda la orden en la SharedPreferences
     */
    public void saveOrder() {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // Requires m_order to be non-null, so setOrder(null) throws here. orderToRate is the one
        // order whose key is removed on null instead.
        settings.putString("alsea_order", m_order.toString());
        settings.apply();
    }

    /**
     * Guarda la orden a rankear en la SharedPreferences
     */
    public void saveOrderToRate() {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        if (this.orderToRate != null) {
            settings.putString("alsea_order_to_rate", orderToRate.toString());
        } else {
            settings.remove("alsea_order_to_rate");
        }
        settings.apply();
    }

    /**
     * Guarda los metodos de pago en la SharedPreferences
     */
    public void savePaymethod() {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // Requires m_paymethod to be non-null, so setPaymethod(null) throws here.
        settings.putString("alsea_paymethod", m_paymethod.toString());
        settings.apply();
    }

    /**
     * Guarda en la SharedPreferences la categoria, negocio, producto, orden, negocio del checkin y
     * metodo de pago.
     */
    public void save() {
        // Writes six models in one edit, and every one of them must be non-null. The first null
        // throws before apply(), so none of the six keys is written. orderToRate is not part of
        // this batch; it is saved only through saveOrderToRate().
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        settings.putString("alsea_category", m_category.toString());
        settings.putString("alsea_business", m_business.toString());
        settings.putString("alsea_product", m_product.toString());
        settings.putString("alsea_order", m_order.toString());
        settings.putString("alsea_check_in_business", m_checkInBusiness.toString());
        settings.putString("alsea_paymethod", m_paymethod.toString());
        settings.apply();
    }

    /**
     * Guarda la vista en la SharedPreferences
     */
    public void savePage() {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        settings.putString("page", m_page.toString());
        settings.apply();
    }

    /**
     * Guarda la última versión en la que se pidió calificar la aplicación
     */
    public void saveLastVersionAskedRate(int lastVesrionAskedRate) {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        settings.putInt("last_version_asked_rate", lastVesrionAskedRate);
        settings.apply();
    }

    public int lastVersionAskedRate() {
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(App.context());
        // Returns 0 when no version has been saved yet.
        return settings.getInt("last_version_asked_rate", 0);
    }

    /**
     * Guarda si ya rankeo la aplicación
     */
    public void saveAppIsRated(Boolean isRated) {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // putBoolean takes a primitive, so a null isRated throws NullPointerException.
        settings.putBoolean("app_is_rated", isRated);
        settings.apply();
    }

    /**
     * The CVV is kept only in memory, and null becomes "". The remove deletes any value stored
     * under card_cvv. Nothing in this class writes that key, so the CVV is gone once the process
     * ends.
     */
    public void saveCVVCard(String cvv) {
        m_cardCvv = cvv != null ? cvv : "";
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        settings.remove("card_cvv");
        settings.apply();
    }

    public String cvvCard() {
        return m_cardCvv;
    }

    /**
     * Validar si el usuario ya rankeo la aplicación
     */
    public boolean appIsRated() {
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(App.context());
        // Returns false until saveAppIsRated(true) has been stored.
        return settings.getBoolean("app_is_rated", false);
    }

    /**
     * Validar si el usuario ya inicio seccion
     */
    public boolean isStarted() {
        return m_isStarted;
    }

    /**
     * Asignacion a isStarted
     *
     * @param isStarted {@code true} si es inicio sesion
     */
    public void setStarted(boolean isStarted) {
        m_isStarted = isStarted;
    }

    /**
     * Asignacion a la página actual.
     *
     * @param value the new page
     */
    public void setPage(Page value) {
        m_page = value;
    }

    /**
     * Obtener la pagina actual
     */
    public Page page() {
        return m_page;
    }

    /**
     * Asignación a la pagina anterior
     */
    public void setPrevPage(Page value) {
        m_prevPage = value;
    }

    /**
     * Obtener la pagina anterior
     */
    public Page prevPage() {
        return m_prevPage;
    }

    /**
     * Asignación al código de telefono
     */
    public void setPhoneCode(int value) {
        m_phoneCode = value;
    }

    /**
     * Obtener el código de telefono
     */
    public int phoneCode() {
        return m_phoneCode;
    }

    /**
     * Asignación al número de telefono
     */
    public void setPhoneNumber(String value) {
        m_phoneNumber = value;
    }

    /**
     * Obtener el número de teléfono
     */
    public String phoneNumber() {
        return m_phoneNumber;
    }

    /**
     * Asignación al primer nombre del usuario
     */
    public void setFirstName(String value) {
        m_firstName = value;
    }

    /**
     * Obtener primer nombre del usuario
     */
    public String firstName() {
        return m_firstName;
    }

    /**
     * Asignación al segundo nombre del usuario
     */
    public void setMiddleName(String value) {
        m_middleName = value;
    }

    /**
     * Obtener segundo nombre del usuario
     */
    public String middleName() {
        return m_middleName;
    }

    /**
     * Asignación al apellido del usuario
     */
    public void setLastName(String value) {
        m_lastName = value;
    }

    /**
     * Obtener apellido del usuario
     */
    public String lastName() {
        return m_lastName;
    }

    /**
     * Asignación al correo elctrónico del usuario
     */
    public void setEmail(String value) {
        m_email = value;
    }

    /**
     * Obtener correo electrónico del usuario
     */
    public String email() {
        return m_email;
    }

    /**
     * Asignación al cumpleaños del usuario
     */
    public void setBirthday(String value) {
        m_birthday = value;
    }

    /**
     * Obtener cumpleaños del usuario
     */
    public String birthday() {
        return m_birthday;
    }

    /**
     * Asignación al identificador de integración del usuario
     */
    public void setIntegrationId(String value) {
        m_integrationId = value;
    }

    /**
     * Obtener identificador de integración del usuario
     */
    public String integrationId() {
        return m_integrationId;
    }

    /**
     * Asignación al identificador de integración del usuario con el agregador
     */
    public void setExternalAggregatorId(String value) {
        m_externalAggregatorId = value;
    }

    /**
     * Obtener identificador de integración del usuario con el agregador
     */
    public String externalAggregatorId() {
        return m_externalAggregatorId;
    }

    /**
     * Asignación al identificador de integración de pago del usuario
     */
    public void setIntegrationPaymentId(String value) {
        m_integrationPaymentId = value;
    }

    /**
     * Obtener identificador de integración de pago del usuario
     */
    public String integrationPaymentId() {
        return m_integrationPaymentId;
    }

    /**
     * Asignación al identificador externo de integración de pago del usuario
     */
    public void setIntegrationExternalPaymentId(String value) {
        m_integrationExternalPaymentId = value;
    }

    /**
     * Obtener identificador externo de integración de pago del usuario
     */
    public String integrationExternalPaymentId() {
        return m_integrationExternalPaymentId;
    }

    /**
     * Asignación al tipo de acción de la dirección del usuario
     */
    public void setActionType(ActionType value) {
        m_actionType = value;
    }

    /**
     * Obtener tipo de acción de la dirección del usuario
     */
    public ActionType actionType() {
        return m_actionType;
    }

    /**
     * Asignación a la dirección del usuario
     */
    public void setAddress(AddressInfo value) {
        m_address = value;
    }

    /**
     * Obtener la dirección del usuario
     */
    public AddressInfo address() {
        return m_address;
    }

    /**
     * Asignación a caso la dirección se configuro
     */
    public void settedAddress(boolean value) {
        m_isSettedAddress = value;
    }

    /**
     * Validar si la dirección se configuro
     */
    public boolean isSettedAddress() {
        return m_isSettedAddress;
    }

    /**
     * Validar si la dirección es obtenida de geolocalización
     */
    public boolean isGeoAddress() {
        return m_isGeoAddress;
    }

    /**
     * Asignación a caso la dirección es obtenida de geolocalización
     */
    public void setGeoAddress(boolean value) {
        m_isGeoAddress = value;
    }

    /**
     * Validar si finalizo su orden
     */
    public boolean isFinishedPlaceOrder() {
        return m_isFinishedPlaceOrder;
    }

    /**
     * Asignación a la finalización de la orden
     */
    public void setFinishedPlaceOrder(boolean value) {
        m_isFinishedPlaceOrder = value;
    }

    /**
     * Validar si finalizo la obtención de la información del negocio seleccionado
     */
    public boolean isFinishBusinessInfo() {
        return m_isFinishBusinessInfo;
    }

    /**
     * Asignación a la finalización de la obtención de la información del negocio seleccionado
     */
    public void setFinishBusinessInfo(boolean value) {
        m_isFinishBusinessInfo = value;
    }

    /**
     * Validar si finalizo la obtención de la información de los negocios disponibles
     */
    public boolean isFinishBusinessList() {
        return m_isFinishBusinessList;
    }

    /**
     * Asignación a la finalización de la obtención de la información de los negocios disponibles
     */
    public void setFinishBusinessList(boolean value) {
        m_isFinishBusinessList = value;
    }

    /**
     * Asignación a caso se mostro el layout de conexión a internet
     */
    public void setShowInternetConnection(boolean value) {
        m_isShowedInternetConnection = value;
    }

    /**
     * Validar si se mostro el layout de conexión a internet
     */
    public boolean isShowedInternetConnection() {
        return m_isShowedInternetConnection;
    }

    /**
     * Validar si se necesita mostrar la pantalla de la dirección
     */
    public boolean isShowAddressPage() {
        return m_isShowAddressPage;
    }

    /**
     * Asignación a la obligatoriedad de mostrar la pantalla de la dirección
     */
    public void setShowAddressPage(boolean value) {
        m_isShowAddressPage = value;
    }

    /**
     * Validar si se esta iniciando home
     */
    public boolean isStartHome() {
        return m_isStartHome;
    }

    /**
     * Asignación a la obligatoriedad de iniciar el home
     */
    public void setStartHome(boolean value) {
        m_isStartHome = value;
    }

    /**
     * Validar si el usuario esta en el proceso de checkout / revisión de la orden
     */
    public boolean isCheckout() {
        return m_isCheckout;
    }

    /**
     * Asignación al checkout para indicar que el proceso esta en revisión de la orden
     */
    public void setCheckout(boolean value) {
        m_isCheckout = value;
    }

    /**
     * Validar si el usuario esta en el proceso de qualify
     */
    public boolean IsReview() {
        return m_isReview;
    }

    /**
     * Asignación al qualify para indicar que el proceso esta en review
     */
    public void setIsReview(boolean value) {
        m_isReview = value;
    }

    /**
     * Asignación al tipo de compra
     */
    public void setOrderType(int value) {
        m_orderType = value;
    }

    /**
     * Obtener el tipo de compra seleccionado
     */
    public int orderType() {
        return m_orderType;
    }

    /**
     * Asignación al tipo de notificación obtenida
     */
    public void setNotifyType(NotifyType value) {
        m_notifyType = value;
    }

    /**
     * Obtener el tipo de notificación obtenida
     */
    public NotifyType notifyType() {
        return m_notifyType;
    }

    /**
     * Asignación al objeto categoría
     */
    public void setCategory(Category value) {
        m_category = value;
        // Persists on every call, so a null value throws inside saveCategory().
        saveCategory();
    }

    /**
     * Obtener el objeto categoría
     */
    public Category category() {
        return m_category;
    }

    /**
     * Asignación al objeto negocio
     */
    public void setBusiness(Business value) {
        m_business = value;
        saveBusiness();
    }

    /**
     * Obtener el objeto negocio
     */
    public Business business() {
        return m_business;
    }

    /**
     * Obtener el objeto beneficio
     */
    public Benefit benefit() {
        return m_benefit;
    }

    /**
     * Asignación al objeto beneficio
     */
    public void setBenefit(Benefit benefit) {
        this.m_benefit = benefit;
    }

    /**
     * Obtener el objeto campaña
     */
    public Campaign campaign() {
        return m_campaign;
    }

    /**
     * Asignación al objeto campaña
     */
    public void setCampaign(Campaign campaign) {
        this.m_campaign = campaign;
    }

    /**
     * Obtiener el objeto negocio en base al checkin del usuario
     */
    public Business checkInBusiness() {
        return m_checkInBusiness;
    }

    /**
     * Asignación al objeto negocio del checkin
     */
    public void setCheckInBusiness(Business business) {
        m_checkInBusiness = business;
        saveCheckInBusiness();
    }

    /**
     * Asignación al objeto producto
     */
    public void setProduct(Product product) {
        /*Se ordena la informacion del producto por rankeo de opción*/
        m_product = product.rankOptions();
        saveProduct();
    }

    /**
     * Obtener el objeto producto
     */
    public Product product() {
        return m_product;
    }

    /**
     * Asignación al objeto orden
     */
    public void setOrder(Order order) {
        m_order = order;
        // Persists on every call, so a null order throws inside saveOrder().
        saveOrder();
    }

    /**
     * Obtener el objeto orden
     */
    public Order order() {
        return m_order;
    }

    /**
     * Asignación al identificador de la orden
     */
    public void setOrderId(int value) {
        m_orderId = value;
    }

    /**
     * Obtener identificador de la orden
     */
    public int orderId() {
        return m_orderId;
    }

    /**
     * Asignación al api key de stripe
     */
    public void setStripeApiKey(String value) {
        m_stripeApiKey = value;
    }

    /**
     * Obtener api key de stripe
     */
    public String stripeApiKey() {
        return m_stripeApiKey;
    }

    /**
     * Asignación al token de stripe
     */
    public void setStripeToken(String value) {
        m_stripeToken = value;
    }

    /**
     * Obtener token de stripe
     */
    public String stripeToken() {
        return m_stripeToken;
    }

    /**
     * Obtener el objeto carrito, encargado de contener la información de los diferentes productos a
     * comprar
     */
    public Cart cart() {
        return m_cart;
    }

    /**
     * Obtener el uuid del carrito
     */
    public String getCartUUID() {
        return CartUUID;
    }

    /**
     * Asignación al uuid del carrito
     */
    public void setCartUUID(String CartUUID) {
        this.CartUUID = CartUUID;
    }

    /**
     * Validar si el usuario realizo el cambio de dirección
     */
    public boolean isChangeAddress() {
        return m_isChangeAddress;
    }

    /**
     * Asignación al valor si se cambio la dirección
     */
    public void setChangeAddress(boolean value) {
        m_isChangeAddress = value;
    }

    /**
     * Asignación al producto seleccionado en base al tipo de acción producto añadir, editar, comprar
     */
    public void setProductActionType(int actionType) {
        m_pActionType = actionType;
    }

    /**
     * Obtener el producto selccionado en base al tipo de acción producto añadir, editar, comprar
     */
    public int productActionType() {
        return m_pActionType;
    }

    /**
     * Asignación a la posición del producto dentro del carrito
     */
    public void setProductIndex(int index) {
        m_pIndex = index;
    }

    /**
     * Obtener la posición del producto dentro del carrito
     */
    public int productIndex() {
        return m_pIndex;
    }

    /**
     * Asignación a la información de los métodos de pago
     */
    public void setPaymethod(PayMethods paymethod) {
        m_paymethod = paymethod;
        // Persists on every call, so a null argument throws inside savePaymethod().
        savePaymethod();
    }

    /**
     * Obtener la información de los métodos de pago
     */
    public PayMethods paymethod() {
        return m_paymethod;
    }

    /**
     * Asignación a la información de pago obtenida del método de pago con stripe
     */
    public void setPayData(String value) {
        m_payData = value;
    }

    /**
     * Obtener la información de pago obtenida del método de pago con stripe
     */
    public String payData() {
        return m_payData;
    }

    /**
     * Asignación a la información de pago obtenida del método de pago con open pay
     */
    public void setOpenPayData(JSONObject value) {
        m_openPayData = value;
    }

    /**
     * Obtener la información de pago obtenida del método de pago con open pay
     */
    public JSONObject openPayData() {
        return m_openPayData;
    }

    /**
     * Asignación al índice de la tarjeta seleccionada para el pago
     */
    public void setSelectedItemCard(int value) {
        m_selectedItemCard = value;
    }

    /**
     * Obtener el índice de la tarjeta seleccionada para el pago
     */
    public int selectedItemCard() {
        return m_selectedItemCard;
    }

    /**
     * Asignación al nombre de la tarjeta seleccionada para el pago
     */
    public void setSelectedCard(String value) {
        m_selectedCard = value;
    }

    /**
     * Obtener el nombre de la tarjeta seleccionada para el pago
     */
    public String selectedCard() {
        return m_selectedCard;
    }

    /**
     * Asignación al tipo de chat a abrir con base en el método de compra y el tipo de orden activa
     */
    public void setChatType(ChatType chatType) {
        m_chatType = chatType;
    }

    /**
     * Obtener el tipo de chat a abrir con base en el método de compra y el tipo de orden activa
     */
    public ChatType chatType() {
        return m_chatType;
    }

    /**
     * Asignación a la bandera que valida si una tarjeta de crédito se agrego
     */
    public void setAddedCard(boolean value) {
        m_addedCard = value;
    }

    /**
     * Obtener la bandera que valida si se agrego una tarjeta de crédito
     */
    public boolean addedCard() {
        return m_addedCard;
    }

    /**
     * Asignación al tipo de información a desplegar de la orden (Ticket ó Seguimiento)
     */
    public void setOrderInfoType(OrderInfoType value) {
        m_orderInfoType = value;
    }

    /**
     * Obtener el tipo de información a desplegar de la orden (Ticket ó Seguimiento)
     */
    public OrderInfoType orderInfoType() {
        return m_orderInfoType;
    }

    /**
     * Asignación a las instrucciones de entrega de la orden
     */
    public void setAddressNotes(String value) {
        m_addressNotes = value;
    }

    /**
     * Obtener las instrucciones de entrega de la orden
     */
    public String addressNotes() {
        return m_addressNotes;
    }

    /**
     * Asignación al número interior del lugar donde debe entregarse la orden
     */
    public void setInternalNumber(String value) {
        m_internalNumber = value;
    }

    /**
     * Obtener el número interior del lugar donde debe entregarse la orden
     */
    public String internalNumber() {
        return m_internalNumber;
    }

    /**
     * Asignación al tipo de programación a realizar (Lo antes posible o programada)
     */
    public void setScheduleType(ScheduleType value) {
        m_scheduleType = value;
    }

    /**
     * Obtener el tipo de programación de la orden
     */
    public ScheduleType scheduleType() {
        return m_scheduleType;
    }

    /**
     * Asignación a la fecha de entrega de la orden
     */
    public void setDeliveryDate(String value) {
        m_deliveryDate = value;
    }

    /**
     * Obtener la fecha de entrega de la orden
     */
    public String deliveryDate() {
        return m_deliveryDate;
    }

    /**
     * Asignación a la hora de entrega de la orden
     */
    public void setDeliveryTime(String value) {
        m_deliveryTime = value;
    }

    /**
     * Obtener la hora de entrega de la orden
     */
    public String deliveryTime() {
        return m_deliveryTime;
    }

    /**
     * Asignación al identificador del negocio que se seleccionara al entrar al negocio a través de
     * deeplinks
     */
    public void setDeepBusinessId(int value) {
        m_deepBusinessId = value;
    }

    /**
     * Obtener el identificador del negocio que se seleccionara al entrar al negocio a través de
     * deeplinks
     */
    public int deepBusinessId() {
        return m_deepBusinessId;
    }

    /**
     * Asignación al identificador del producto que se seleccionara al entrar al producto a través de
     * deeplinks
     */
    public void setDeepProductId(int value) {
        m_deepProductId = value;
    }

    /**
     * Obtener el identificador del producto que se seleccionara al entrar al producto a través de
     * deeplinks
     */
    public int deepProductId() {
        return m_deepProductId;
    }

    /**
     * Obtener el identificador de la marca
     */
    public int deepBrandId() {
        return m_deepBrandId;
    }

    /**
     * Asignar identificador de la marca
     */
    public void setDeepBrandId(int deepBrandId) {
        this.m_deepBrandId = deepBrandId;
    }

    /**
     * Obtener el identificador de integración del producto que se seleccionara al entrar al
     * producto
     */
    public String deepProductIntegrationId() {
        return m_deepProductIntegrationId;
    }

    /**
     * Asignación al identificador de integración del producto que se seleccionara al entrar al
     * producto
     */
    public void setDeepProductIntegrationId(String m_deepProductIntegrationId) {
        this.m_deepProductIntegrationId = m_deepProductIntegrationId;
    }

    /**
     * Obtener el nombre de la categoría que se seleccionara al entrar al negocio con deeplinks
     */
    public String deepCategoryName() {
        return m_deepCategoryName;
    }

    /**
     * Asignación al nombre de la categoría que se seleccionara al entrar al negocio con deeplinks
     */
    public void setDeepCategoryName(String value) {
        m_deepCategoryName = value;
    }

    /**
     * Obtener la pantalla del perfil del usuario que se abrira al entrar a través de deeplink
     */
    public String deepEditProf() {
        return m_deepEditProf;
    }

    /**
     * Asignación a la pantalla del perfil del usuario que se abrira al entrar a través de deeplink
     */
    public void setDeepEditProf(String value) {
        m_deepEditProf = value;
    }

    /**
     * Asignación a la bandera si se abrira el perfil  al entrar a través de deeplink
     */
    public void setDeepProfile(Boolean dps) {
        // The Boolean is unboxed into a boolean field, so a null argument throws
        // NullPointerException.
        this.m_deepProfile = dps;
    }

    /**
     * Obtener la bandera si se abrira el perfil al entrar a través de deeplink
     */
    public Boolean deepProfile() {
        return this.m_deepProfile;
    }

    /**
     * Obtener la bandera si se abrira compras al entrar a través de deeplink
     */
    public Boolean deepOrders() {
        return this.m_deepOrders;
    }

    /**
     * Asignación a la bandera si se abrira compras al entrar a través de deeplink
     */
    public void setDeepOrders(Boolean dpo) {
        // Same unboxing rule as setDeepProfile: a null argument throws.
        this.m_deepOrders = dpo;
    }

    /**
     * Obtener la bandera si se abrira sección de beneficios al entrar a través de deeplink
     */
    public Boolean deepRewards() {
        return this.m_deepRewards;
    }

    /**
     * Asignación a la bandera si se abrira sección de beneficios al entrar a través de deeplink
     */
    public void setDeepRewards(boolean dpr) {
        this.m_deepRewards = dpr;
    }

    /**
     * Obtener el comportamiento a ejecutar al entrar a través de deeplink
     */
    public String deepBehavior() {
        return m_deepBehavior;
    }

    /**
     * Asignación al comportamiento a ejecutar al entrar a través de deeplink
     */
    public void setDeepBehavior(String value) {
        m_deepBehavior = value;
    }

    /**
     * Obtener el tipo de compra a ejecutar
     */
    public String deepOrderTypeId() {
        return m_deepOrderTypeId;
    }

    /**
     * Asignación al tipo de compra a ejecutar
     */
    public void setDeepOrderTypeId(String value) {
        m_deepOrderTypeId = value;
    }

    /**
     * Asignación al tipo de pago seleccionado
     */
    public void setPaymentType(int value) {
        m_paymentType = value;
    }

    /**
     * Obtener el tipo de pago seleccionado
     */
    public int paymentType() {
        return m_paymentType;
    }

    /**
     * Asignación al tiempo que la aplicación estuvo cerrada
     */
    public void setStopTime(long value) {
        m_stopTime = value;
    }

    /**
     * Obtener el tiempo que la aplicación estuvo cerrada
     */
    public long stopTime() {
        return m_stopTime;
    }

    /**
     * Asignar valor si se ha tocado el botón de dirección
     */
    public void setIsClickedAddressButton(boolean value) {
        m_isClickedAddressButton = value;
    }

    /**
     * Obtener si se ha tocado el botón de dirección
     */
    public boolean isClickedAddressButton() {
        return m_isClickedAddressButton;
    }

    /**
     * Obtener si se ha tocado el botón de dirección desde el checkout
     */
    public boolean isClickedAddressButtonFromCheckout() {
        return m_isClickedAddressButtonFromCheckout;
    }

    /**
     * Asignar valor si se ha tocado el botón de dirección desde el checkout
     */
    public void setIsClickedAddressButtonFromCheckout(boolean value) {
        m_isClickedAddressButtonFromCheckout = value;
    }

    /**
     * Asignación si se ha tocado el banner de recompensas
     */
    public void setIsClickedRewardBanner(boolean value) {
        m_isClickedRewardBanner = value;
    }

    /**
     * Obtener si se ha tocado el banner de recompensas
     */
    public boolean isClickedRewardBanner() {
        return m_isClickedRewardBanner;
    }

    /**
     * Asignación a la hora en la que se obtuvo los negocios
     */
    public void setLastOpenTime(String value) {
        m_lastOpenTime = value;
    }

    /**
     * Obtener la hora en la que se obtuvo los negocios
     */
    public String lastOpenTime() {
        return m_lastOpenTime;
    }

    /**
     * Asignación a la bandera de app cerrada
     */
    public void setisAppClose(boolean value) {
        isAppClose = value;
    }

    /**
     * Obtener la bandera de app cerrada
     */
    public boolean isAppClose() {
        return isAppClose;
    }

    /**
     * Asignación a el tiempo que estuvo en el home
     */
    public void setHomeTime(long value) {
        m_HomestopTime = value;
    }

    /**
     * Obtener el tiempo que estuvo en el home
     */
    public long homeTime() {
        return m_HomestopTime;
    }

    /**
     * Asignación al modo invitado
     */
    public void setIsGuest(boolean isGuest) {
        this.m_guest = isGuest;
    }

    /**
     * Obtener el de modo invitado
     */
    public boolean isGuest() {
        return m_guest;
    }

    /**
     * Asignación al activity donde se abrio la vista del modo invitado
     */
    public void setIsGuestActivity(Activity activity) {
        this.m_guestActivity = activity;
    }

    /**
     * Obtener el activity donde se abrio la vista del modo invitado
     */
    public Activity isGuestActivity() {
        return m_guestActivity;
    }

    /**
     * Asignación al cupón aplicado al confirmar la orden
     */
    public void setCoupon(Coupon coupon) {
        this.m_coupon = coupon;
    }

    /**
     * Obtener el cupón aplicado al confirmar la orden
     */
    public Coupon coupon() {
        return m_coupon;
    }

    /**
     * Asignar si se solicitara nuevamente la lista de los negocios disponibles
     */
    public void setIsReloadBusinessList(boolean isReloadBusinessList) {
        this.m_isReloadBusinessList = isReloadBusinessList;
    }

    /**
     * Obtener si se solicitara nuevamente la lista de los negocios disponibles
     */
    public boolean IsReloadBusinessList() {
        return m_isReloadBusinessList;
    }

    /**
     * Asignar valores cuando el negocio esta cerrado, para que se redireccione al home y se carguen
     * los negocios disponibles
     */
    public void setBusinessClosed() {
        // getInstance() is this same object. Sends the user to HOME, clears the cart's contents,
        // business and product list, and sets the flag so the business list is requested again.
        Session.getInstance().setPage(Page.HOME);
        Session.getInstance().cart().remove();
        Session.getInstance().cart().removeBusiness();
        Session.getInstance().cart().removeProductList();
        Session.getInstance().setIsReloadBusinessList(true);
    }

    /**
     * Remover la información de entrega
     */
    public void removeDelivery() {
        // Restores the same values these fields start with.
        m_deliveryDate = "";
        m_deliveryTime = "";
        m_scheduleType = ScheduleType.ASAP;
    }

    /*
    Tutorial Lottie DeepLink
     */
    public boolean showTutorialLottie() {
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(App.context());
        // Defaults to true, so the tutorial counts as visible until
        // setTutorialLottieVisible(false) has been saved.
        return settings.getBoolean("tutorial_lottie_visible", true);
    }

    public void setTutorialLottieVisible(boolean show) {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        settings.putBoolean("tutorial_lottie_visible", show);
        settings.apply();
    }

    /*
    Check in Lottie DeepLink
     */
    public boolean showCheckinLottie() {
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(App.context());
        // Defaults to true, so it counts as visible until setCheckinLottieVisible(false) has been
        // saved.
        return settings.getBoolean("checkin_lottie_visible", true);
    }

    public void setCheckinLottieVisible(boolean show) {
        SharedPreferences.Editor settings =
                PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        settings.putBoolean("checkin_lottie_visible", show);
        settings.apply();
    }

    /*
     Guarda ID de usuario en el agergador
     */
    public void saveUserAgregatorId(String UserAggregatorId) {
        SharedPreferences.Editor settings
                = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // A null id removes the key, and showUserAgregatorId() then returns "".
        settings.putString("user_aggregator_id", UserAggregatorId);
        settings.apply();
    }

    /*
     Obtenemos ID de usuario del agergador
     */
    public String showUserAgregatorId() {
        SharedPreferences settings
                = PreferenceManager.getDefaultSharedPreferences(App.context());
        // Returns "" when no id has been saved or after deleteUserAggregatorId().
        return settings.getString("user_aggregator_id", "");
    }

    /*
     Borramos ID de usuario del agergador
     */
    public void deleteUserAggregatorId() {
        SharedPreferences settings
                = PreferenceManager.getDefaultSharedPreferences(App.context());
        settings.edit().remove("user_aggregator_id").apply();
    }

    /*
     Guardamos el mapeo como JSON en las SharedPreferences
     */
    public void saveMap(Map<String, String> map) {
        final SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(App.context());
        if (settings != null) {
            JSONObject jsonObject = new JSONObject(map);
            String jsonString = jsonObject.toString();
            // remove() and putString() target the same key in one editor. The later put replaces
            // the pending remove, so the key ends up holding the new JSON.
            settings.edit().remove("saveMap").putString("saveMap", jsonString).apply();
        }
    }

    /*
     Obtenenemos el mapeo guardado en las SharedPreferences
     */
    public Map<String, String> loadMap() {
        Map<String, String> outputMap = new HashMap<>();
        final SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(App.context());
        if (settings != null) {
            // Entries are added as they are read. If a JSONException is thrown partway through,
            // the returned map holds the entries read so far. If the stored text does not parse at
            // all, the map is empty.
            try {
                String jsonString =
                        settings.getString("saveMap", (new JSONObject()).toString());
                if (jsonString != null) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Iterator<String> keysItr = jsonObject.keys();
                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        String value = jsonObject.getString(key);
                        outputMap.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return outputMap;
    }

    public String getQrData() {
        return qrData;
    }

    public void setQrData(String qrData) {
        this.qrData = qrData;
    }

    public boolean isHideLoadingOnAddressFragment() {
        return hideLoadingOnAddressFragment;
    }

    public void setHideLoadingOnAddressFragment(boolean hideLoadingOnAddressFragment) {
        this.hideLoadingOnAddressFragment = hideLoadingOnAddressFragment;
    }

    public Benefit getBenefitApplied() {
        return benefitApplied;
    }

    public void appliedBenefit(Benefit benefitApplied) {
        this.benefitApplied = benefitApplied;
    }

    public CheckIn getCheckIn() {
        return m_checkIn;
    }

    public void setCheckIn(CheckIn checkIn) {
        this.m_checkIn = checkIn;
    }

    public Integer getSavedCheckInCeco() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(App.context());
        // Returns 0 when nothing has been saved.
        return settings.getInt("checkin_ceco", 0);
    }

    public void savedCheckInCeco(Integer ceco) {
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // putInt takes a primitive, so a null ceco throws NullPointerException.
        settings.putInt("checkin_ceco", ceco);
        settings.apply();
    }

    /**
     * True only when a check-in is held in memory and AppInfo reports that the check-in content is
     * not TDL. m_checkIn is not persisted, so this is false after a restart until setCheckIn() is
     * called again.
     */
    public boolean isCheckInVipsActive() {
        return getCheckIn() != null && !AppInfo.getInstance().checkInContentIsTDL();
    }

    public boolean isLottieDisplayed() {
        return isLottieDisplayed;
    }

    public void setLottieDisplayed(boolean lottieDisplayed) {
        isLottieDisplayed = lottieDisplayed;
    }

    public void setUserAggregatorId(boolean m_userAggregatorId) {
        this.m_userAggregatorId = m_userAggregatorId;
    }

    /**
     * Boxed from a primitive field, so it is never null.
     */
    public Boolean userAggregatorId() {
        return m_userAggregatorId;
    }

    public boolean isShowDialogAddProductOrBadge() {
        return showDialogAddProductOrBadge;
    }

    public void setShowDialogAddProductOrBadge(boolean showDialogAddProductOrBadge) {
        this.showDialogAddProductOrBadge = showDialogAddProductOrBadge;
    }

    public void setOrderToRate(Order order) {
        this.orderToRate = order;
        // Accepts null; saveOrderToRate() then removes the stored key, and hasOrderToRate()
        // returns false.
        saveOrderToRate();
    }

    public boolean hasOrderToRate() {
        return orderToRate != null;
    }

    public Order getOrderToRate() {
        return orderToRate;
    }

    public void savedTipsActive(Boolean isTipsActive) {
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // Same unboxing rule as saveAppIsRated: a null argument throws.
        settings.putBoolean("tips_active", isTipsActive);
        settings.apply();
    }

    public Boolean getSavedTipsActive() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(App.context());
        return settings.getBoolean("tips_active", false);
    }

    public void savedTDLActive(Boolean isTdlActive) {
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        // Same unboxing rule as saveAppIsRated: a null argument throws.
        settings.putBoolean("is_tdl_active", isTdlActive);
        settings.apply();
    }

    public Boolean getSavedTDLActive() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(App.context());
        return settings.getBoolean("is_tdl_active", false);
    }

    public void savedShowPoints(Boolean showPoint) {
        // Unboxed into a primitive field, so null throws.
        this.showPoints = showPoint;
    }

    public boolean getSavedShowPoints() {
        return this.showPoints;
    }

    public void savedShowAmount(Boolean showAmount) {
        // Unboxed into a primitive field, so null throws.
        this.showAmount = showAmount;
    }

    public boolean getSavedShowAmount() {
        return this.showAmount;
    }

    public boolean getPreventReloadHome() {
        return preventReloadHome;
    }

    public void setPreventReloadHome(boolean preventReloadHome) {
        this.preventReloadHome = preventReloadHome;
    }

    public String getMessageUnifyAccounts() {
        return m_messageUnifyAccounts;
    }

    public void setMessageUnifyAccounts(String messageUnifyAccounts) {
        this.m_messageUnifyAccounts = messageUnifyAccounts;
    }

    public Boolean hasUnifyAccounts() {
        return m_hasUnifyAccounts;
    }

    public void setHasUnifyAccounts(Boolean hasUnifyAccounts) {
        this.m_hasUnifyAccounts = hasUnifyAccounts;
    }

    /**
     * Signs the user out and clears per-user state. Must run on the main thread, because Glide's
     * clearMemory() requires it. Only GOOGLE login takes the first branch; every other login type
     * goes through the Facebook logout path. signOutListener must be non-null, and it is notified
     * once on either branch.
     */
    public void signOut(Activity activity, SignOutListener signOutListener) {
        Glide.get(activity).clearMemory();
        AddressManager.getInstance().clearPreviousLoadAddressInfo();
        // Set so that the address page is required again for the next user who signs in.
        getInstance().setShowAddressPage(true);
        getInstance().setEmail("");
        getInstance().setFirstName("");
        getInstance().setLastName("");
        getInstance().cart().removeBusiness();
        getInstance().cart().removeProductList();
        getInstance().setCheckIn(null);
        // This goes through the persisting setter, so the stored check-in business key is removed
        // too, not just the in-memory field.
        getInstance().setCheckInBusiness(null);
        AppInfo.getInstance().clearAccount();
        AppInfo.getInstance().logout();
        RewardManager.getInstance().reset();
        App.context().removeSubscriptionObserver();
        if (AppInfo.getInstance().getLoginType() == LoginTypeEnum.GOOGLE) {
            // onFinish() runs once the Task returned by GoogleSignInClient.signOut() has completed.
            googleLogout(activity).addOnCompleteListener(task -> signOutListener.onFinish());
        } else {
            // The progress dialog stays up until the logout callback fires, and the callback
            // dismisses it before notifying the listener.
            Utils.showProgress(activity);
            ExtensionsKt.facebookLogout(() -> {
                Utils.dismissProgress();
                signOutListener.onFinish();
                // The callback's interface returns a value, so null is returned; it has no other
                // meaning.
                return null;
            });
        }
    }

    private Task<Void> googleLogout(Activity activity) {
        // Builds a client with the default sign-in options plus ID token and email requests, using
        // the web client id from resources, and then signs it out.
        return GoogleSignIn.getClient(activity, new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()).signOut();
    }

}
