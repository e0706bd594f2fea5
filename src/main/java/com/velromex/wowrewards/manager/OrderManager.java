/*
 * Holds the user's order state from two kinds of responses: a Movements summary of ShortOrder
 * entries and a full Order list. fetchOrderList starts both requests, and the full-list request
 * carries a date and status filter. Each success sends ORDER_LIST. The full list is then sorted by
 * descending id and split into in-progress orders, past orders and up to five pre-order entries.
 * The class also builds review payloads and fetches transactions and the aggregator user id. It
 * maps order statuses to ETA texts and delay flags using the configuration passed to
 * setEtaMessagesConfigs.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;
import android.util.Log;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.EtaMessagesConfig;
import com.velromex.wowrewards.models.Movement;
import com.velromex.wowrewards.models.Movements;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.OrderStatus;
import com.velromex.wowrewards.models.ProductReview;
import com.velromex.wowrewards.models.ShortOrder;
import com.velromex.wowrewards.models.Transaction;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager implements OrderHelper.ShortOrderListListener, OrderHelper.OrderListListener {

    // region fields
    private static OrderManager instance;
    // endregion

    // region constructors
    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    // region fields
    private List<EtaMessagesConfig> etaMessagesConfigs = new ArrayList<>();
    /**
     * Summary from the short-order response, read by upcomingOrderList, pastOrderList,
     * restaurantOrderList and hasActiveOrder.
     */
    private Movements movements = new Movements();

    List<Transaction> transactionList = new ArrayList<>();
    /**
     * Last full order list exactly as received, unsorted. onSuccess compares it with the next
     * response to detect newly completed orders.
     */
    List<Order> orderList = new ArrayList<>();
    /**
     * Sorted copy of the same response, which initOrderList splits.
     */
    List<Order> m_orderList = new ArrayList<>();
    List<Order> m_upcomingOrderList = new ArrayList<>();
    List<Order> m_pastOrderList = new ArrayList<>();
    /**
     * Shared result list. initOrderList, preOrderList1 and preOrderListByBusinesses1 each clear
     * and refill it, so a list returned by one of them changes when another runs.
     */
    List<Order> m_preOrderList = new ArrayList<>();
    /**
     * Set when fetchOrderList starts and cleared by either onSuccess or by onFailed, so whichever
     * response arrives first allows the next fetch.
     */
    boolean isFetchingOrders = false;
    // endregion

    // region public functions
    public void sort(List<Order> order) {
        Collections.sort(order, new Comparator<Order>() {
            @Override
            public int compare(Order order1, Order order2) {
                if (order1.getId() > order2.getId()) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * Function to get the upcomingOrderList
     *
     * @return ShortOrder list
     */
    public List<ShortOrder> upcomingOrderList() {
        return movements.activeOrders();
    }

    /**
     * Function to get the pastOrderList
     *
     * @return ShortOrder list
     */
    public List<ShortOrder> pastOrderList() {
        return movements.pastOrders();
    }

    /**
     * Function to get an order from the pastOrderList
     *
     * @param orderingId orderId of the desired order
     * @return ShortOrder with the specified orderId
     */
    public ShortOrder pastOrderById(int orderingId) {
        // Linear search that returns null when no past entry has the id.
        for (ShortOrder movement : pastOrderList()) {
            if (movement.orderingId() == orderingId) {
                return movement;
            }
        }
        return null;
    }

    public List<Order> pastOrderList1() {
        return m_pastOrderList;
    }

    public List<Movement> restaurantOrderList() {
        return movements.movements();
    }

    /**
     * Collects at most 5 past orders. With -1, the outer loop walks businesses in BusinessManager
     * order, so results are grouped by business and orders of unlisted businesses are left out.
     * Businesses X and Y with past orders Y1, X1, X2 give X1, X2, Y1. Any other id keeps the first
     * 5 past orders of that business.
     */
    public List<Order> preOrderList1(int businessId) {
        m_preOrderList.clear();
        List<Business> businesses = BusinessManager.getInstance().businessList();

        if (businessId == -1) {
            for (Business business : businesses) {
                for (Order order : m_pastOrderList) {
                    if (m_preOrderList.size() < 5) {
                        if (order.businessId() == business.getId())
                            m_preOrderList.add(order);
                    }
                }
            }

        } else {

            for (Order order : m_pastOrderList) {
                if (m_preOrderList.size() < 5) {
                    if (order.businessId() == businessId)
                        m_preOrderList.add(order);
                }
            }
        }
        return m_preOrderList;
    }

    /**
     * Same selection as preOrderList1, but over the ShortOrder summary and returned in a new list
     * on each call.
     */
    public List<ShortOrder> preOrderList(int businessId) {
        List<ShortOrder> shortOrderList = new ArrayList<>();
        List<Business> businesses = BusinessManager.getInstance().businessList();

        if (businessId == -1) {
            for (Business business : businesses) {

                for (ShortOrder shortOrder : pastOrderList()) {

                    if (shortOrderList.size() < 5 && shortOrder.businessId() == business.getId()) {
                        shortOrderList.add(shortOrder);
                    }
                }
            }

        } else {

            for (ShortOrder shortOrder : pastOrderList()) {
                if (shortOrderList.size() < 5 && shortOrder.businessId() == businessId)
                    shortOrderList.add(shortOrder);
            }
        }
        return shortOrderList;
    }

    /**
     * Function to verify if there is already a completed order in the client's past orders
     */
    public boolean containsAnyCompletedOrder() {
        for (ShortOrder shortOrder : pastOrderList()) {

            if (shortOrder.status() == OrderStatus.COMPLETED.getStatus()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the past-order sequence rather than grouping by business and takes at most 5. It keeps
     * looping after the cap without adding.
     */
    public List<ShortOrder> preOrderListByBusinesses(List<Business> businesses){

        List<ShortOrder> preOrderList = new ArrayList<>();
        for (ShortOrder shortOrder : pastOrderList()) {
            boolean filter = false;
            for (Business business : businesses) {
                if (shortOrder.businessId() == business.getId()){
                    filter = true;
                    break;
                }
            }

            if ((preOrderList.size() < 5) && (filter))
                preOrderList.add(shortOrder);
        }
        return preOrderList;
    }

    /**
     * Order-list counterpart of preOrderListByBusinesses, written into the shared m_preOrderList.
     */
    public List<Order> preOrderListByBusinesses1(List<Business> businesses){

        m_preOrderList.clear();
        for (Order order : m_pastOrderList) {
            boolean filter = false;
            for (Business business : businesses) {
                if (order.businessId() == business.getId()){
                    filter = true;
                    break;
                }
            }

            if ((m_preOrderList.size() < 5) && (filter))
                m_preOrderList.add(order);
        }
        return m_preOrderList;
    }

    public void initOrderList() {
        List<Order> lOrder = new ArrayList<>(m_upcomingOrderList);
        m_preOrderList.clear();
        m_pastOrderList.clear();
        m_upcomingOrderList.clear();

        for (int i = 0; i < m_orderList.size(); i++) {
            Order order = m_orderList.get(i);
            // OrderStatus.from decides the split: in-progress orders go to upcoming, and every
            // other status goes to past.
            if (OrderStatus.from(order.status()).isInProgress()) {
                m_upcomingOrderList.add(order);

                if (lOrder.contains(order)) {
                    int index = lOrder.indexOf(order);
                    if (index >= 0) {
                        int status = lOrder.get(index).status();
                        int s = order.status();
                    }
                }
            } else {
                m_pastOrderList.add(order);
                // onSuccess sorts m_orderList by descending id before calling this. So the
                // pre-order list gets the five highest-id past orders whose business
                // BusinessManager still knows.
                if (m_preOrderList.size() < 5) {
                    Business business = BusinessManager.getInstance().businessById(order.businessId());
                    if (business != null)
                        m_preOrderList.add(order);
                }
            }
        }
        // Sorting again keeps both lists in descending id order even when m_orderList was not
        // sorted before this call.
        sort(m_pastOrderList);
        sort(m_upcomingOrderList);
    }

    public List<Transaction> transactionList() {
        return transactionList;
    }

    public List<Order> orderList() {
        return orderList;
    }

    /**
     * Ignored while a fetch is in flight. It clears m_listener, so the callbacks below notify a
     * listener only if one is assigned after this call.
     */
    public void fetchOrderList() {
        if (isFetchingOrders)
            return;

        isFetchingOrders = true;
        m_listener = null;

        getOrderingOrders();
        OrderHelper.getInstance().fetchNewOrderList(AppInfo.getInstance().wowRewardsUserId(), this);
    }

    private void getOrderingOrders() {
        // Filter sent to the order endpoint as a JSON array string. It asks for delivery_datetime
        // on or after midnight of the date from DateUtils.getString3MonthsOld, and a status among
        // the listed codes.
        String value = "[{\"attribute\":\"delivery_datetime\",\"value\":{\"condition\":\">=\",\"value\":\""
                + DateUtils.getString3MonthsOld() + " 00:00:00\"}},{\"attribute\":\"status\",\"value\":[1,11,15]}]";
        OrderHelper.getInstance().fetchOrderList(this, value);
    }

    public void fetchTransactions() {
        String currentUserAcountId = AppInfo.getInstance().wowUser().userAccountId();
        // No request is made when the user's account id is empty.
        if (currentUserAcountId.equals(""))
            return;

        OrderHelper.getInstance().fetchTransactions(new OrderHelper.TransactionListener() {
            @Override
            public void onSuccess(List<Transaction> myTransactionList) {
                // Replaced in place, so lists already returned by transactionList see the new
                // entries; a failure keeps the old ones.
                transactionList.clear();
                transactionList.addAll(myTransactionList);
                Intent intent = new Intent(Consts.UPDATED_TRANSACTIONS);
                App.context().sendBroadcast(intent);
            }

            @Override
            public void onFailed(int errorCode, String errorDescription) {
            }
        });
    }

    /**
     * Must run while oldList still holds the previous response. It finds the first order that was
     * not completed before and is now completed and unreviewed, then stores it in Session as the
     * order to rate and stops. At most one order is stored per refresh, and an empty old list
     * stores nothing.
     */
    private void validateIfANewOrderComplete(List<Order> oldList, List<Order> newList) {

        Order orderToRate;

        for (Order oldOrder : oldList) {

            if ((oldOrder.status() != OrderStatus.COMPLETED.getStatus())) {
                for (Order newOrder : newList) {
                    if ((oldOrder.getId() == newOrder.getId()) && (newOrder.status() == OrderStatus.COMPLETED.getStatus()) && (!newOrder.isReview())) {
                        orderToRate = newOrder;
                        Session.getInstance().setOrderToRate(orderToRate);
                        Log.i("order saved", "new order saved to rate");
                        return;
                    }
                }
            }
        }
    }
    BaseListener m_listener;

    public void productReviews(int orderId, List<ProductReview> productReviews, BaseListener listener) {

        // The reviews entry holds the array's string form, not a nested array, next to order_id.
        JSONObject params = new JSONObject();

        try {
            JSONArray productReviewsJSON = new JSONArray();
            for (ProductReview productReview : productReviews) {
                JSONObject json = new JSONObject();
                json.put("product_id", productReview.getProductId());
                json.put("comment", assembleProductDescription(productReview));
                json.put("qualification", productReview.getQualification());

                productReviewsJSON.put(json);
            }
            params.put("reviews", productReviewsJSON.toString());
            params.put("order_id", orderId);

        } catch (JSONException e) {
            // A JSON error becomes an unchecked exception instead of reaching the helper.
            throw new RuntimeException(e);
        }
        OrderHelper.getInstance().productReviews(orderId, params, listener);
    }

    /**
     * Joins the phrases for each set flag in flag order 1 to 4, then the free-text comment, with "
     * - " between them and none at the start. A qualification of exactly 5 selects the positive
     * phrases, and any other value selects the negative ones. Flags 1 and 3 with qualification 4
     * and comment "cold" give the n_1 text, " - ", the n_3 text, " - ", then "cold".
     */
    private String assembleProductDescription(ProductReview productReview) {
        StringBuilder stringBuilder = new StringBuilder();
        if (productReview.getComment1()) {
            if (productReview.getQualification() == 5) {
                stringBuilder.append(App.context().getString(R.string.product_review_text_p_1));
            } else {
                stringBuilder.append(App.context().getString(R.string.product_review_text_n_1));
            }

        }

        if (productReview.getComment2()) {
            if (!stringBuilder.toString().isEmpty()) {// no separator at the beginning
                stringBuilder.append(" - ");
            }
            if (productReview.getQualification() == 5) {
                stringBuilder.append(App.context().getString(R.string.product_review_text_p_2));
            } else {
                stringBuilder.append(App.context().getString(R.string.product_review_text_n_2));
            }
        }

        if (productReview.getComment3()) {
            if (!stringBuilder.toString().isEmpty()) {// no separator at the beginning
                stringBuilder.append(" - ");
            }
            if (productReview.getQualification() == 5) {
                stringBuilder.append(App.context().getString(R.string.product_review_text_p_3));
            } else {
                stringBuilder.append(App.context().getString(R.string.product_review_text_n_3));
            }

        }

        if (productReview.getComment4()) {
            if (!stringBuilder.toString().isEmpty()) {// no separator at the beginning
                stringBuilder.append(" - ");
            }
            if (productReview.getQualification() == 5) {
                stringBuilder.append(App.context().getString(R.string.product_review_text_p_4));
            } else {
                stringBuilder.append(App.context().getString(R.string.product_review_text_n_4));
            }
        }

        // A null or empty free-text comment adds nothing.
        if (!(productReview.getComment() == null || productReview.getComment().isEmpty())) {
            if (!stringBuilder.toString().isEmpty()) {// no separator at the beginning
                stringBuilder.append(" - ");
            }
            stringBuilder.append(productReview.getComment());
        }
        return stringBuilder.toString();
    }

    /**
     * getAggregatorUserId fetches the userAggregatorId when none is stored in the session
     */
    public void getAggregatorUserId(){

        // Requests the id only when the session holds no stored value. Success stores it in
        // Session, and failure shows the error text as a toast.
        if (Session.getInstance().showUserAgregatorId().equals("") ||
                Session.getInstance().showUserAgregatorId().isEmpty() ||
                Session.getInstance().showUserAgregatorId() == null) {

            OrderHelper.getInstance().getUserAggregatorId(
                    AppInfo.getInstance().user().getId(), new OrderHelper.UserAggregatorListener() {
                        @Override
                        public void onSuccess(UserAggregatorId userAggregatorId) {
                            Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId());
                        }
                        @Override
                        public void onFailed(int errorCode, String errorDescription) {
                            Utils.showToast(errorDescription);
                        }
            });
        }
    }

    /**
     * Uses the movements summary, not m_upcomingOrderList, so it reflects the last short-order
     * response.
     */
    public boolean hasActiveOrder() {
        return upcomingOrderList().size() > 0;
    }
    //endregion

    // region ShortOrderListListener
    @Override
    public void onSuccess(Movements movements) {
        // Replaces the summary and sends the same ORDER_LIST action as the full-list callback, so
        // receivers are not told which response arrived.
        isFetchingOrders = false;
        this.movements = movements;
        Intent intent = new Intent(Consts.ORDER_LIST);
        App.context().sendBroadcast(intent);
    }
    // endregion

    // region OrderListListener
    @Override
    public void onSuccess(List<Order> orderList) {
        isFetchingOrders = false;
        // Runs before the clear below because this.orderList is the old list passed in; clearing
        // first would leave nothing to compare against.
        validateIfANewOrderComplete(this.orderList, orderList);
        this.orderList.clear();
        this.orderList.addAll(orderList);
        m_orderList.clear();
        m_orderList.addAll(orderList);
        sort(m_orderList);
        // Needs m_orderList filled and sorted first, because the split reads it in order.
        initOrderList();

        Intent intent = new Intent(Consts.ORDER_LIST);
        App.context().sendBroadcast(intent);
        if (m_listener != null)
            m_listener.onSuccess();
    }

    @Override
    public void onFailed(int errorCode, String errorDescription) {
        isFetchingOrders = false;
        if (m_listener != null)
            m_listener.onFailed(errorCode, errorDescription);
    }

    /**
     * Stores the given list by reference; every status text and delay lookup below reads it.
     */
    public void setEtaMessagesConfigs(ArrayList<EtaMessagesConfig> etaMessagesConfigList) {
        etaMessagesConfigs = etaMessagesConfigList;

    }

    public boolean showDelay(int status, int orderType) {
        // Any order type other than DELIVERY is treated as pickup.
        if (orderType == OrderType.DELIVERY)
            return showDelayDelivery(status);
        else
            return showDelayPickUp(status);
    }

    private boolean showDelayDelivery(int status) {
        // True when any configuration entry with this status has the delivery delay flag set.
        // False when none matches, including before setEtaMessagesConfigs is called.
        for (EtaMessagesConfig statusConfig : etaMessagesConfigs) {

            if (status == statusConfig.status() && statusConfig.showDelayDelivery()) {
                return true;
            }

        }
        return false;
    }

    private boolean showDelayPickUp(int status) {
        for (EtaMessagesConfig statusConfig : etaMessagesConfigs) {

            if (status == statusConfig.status() && statusConfig.showDelayPickUp()) {
                return true;
            }

        }
        return false;
    }

    public String getStatusText(int status, int orderType, boolean isDriver) {
        if (orderType == OrderType.DELIVERY)
            return getDeliveryText(status,isDriver);
        else
            return getPickupText(status);
    }

    /**
     * Uses the first configuration entry with the status. For a driver,
     * DELIVERY_COMPLETED_BY_DRIVER returns a fixed resource label instead of the configured text,
     * but only when an entry for that status exists. No match returns an empty string.
     */
    private String getDeliveryText(int status, boolean isDriver) {
        for (EtaMessagesConfig statusConfig : etaMessagesConfigs) {

            if (status == statusConfig.status()) {

                if (isDriver && (status == OrderStatus.DELIVERY_COMPLETED_BY_DRIVER.getStatus())) {
                    return App.context().getString(R.string.lbl_delivery_completed_by_driver_dominos);
                } else {
                    return statusConfig.deliveryText();
                }

            }

        }
        return "";
    }

    /**
     * Returns the first matching entry's pickup text, or an empty string when the status has no
     * entry.
     */
    private String getPickupText(int status) {
        for (EtaMessagesConfig statusConfig : etaMessagesConfigs) {

            if (status == statusConfig.status()) {
                return statusConfig.pickUpText();
            }
        }

        return "";
    }
    // endregion
}
