/*
 * Turns the integer order status codes into constants and gives each status a progress step
 * through point(). That step then picks the tracking image, the label above the time and whether
 * the order counts as in progress. Separate switches choose the text resources for the main line,
 * the helper line and the over-time line. The lookup map is filled once, when the class loads,
 * from every constant's code through OrderStatusEnum.getValues. Codes run 0 to 24 in declaration
 * order, so each code also equals the constant's ordinal, and getStatusImage depends on that.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.OrderType;

import java.util.Map;

public enum OrderStatus implements OrderStatusEnum{

    /**
     * Each number is the code that from(int) resolves. Keep the codes unique, because the lookup
     * map keeps only the last constant put under a repeated code.
     */
    PENDING(0),
    COMPLETED(1),
    REJECTED(2),
    DRIVER_ARRIVED_BUSINESS(3),
    READY_FOR_PICKUP(4),
    REJECTED_BY_BUSINESS(5),
    CANCELLED_BY_DRIVER(6),
    ACCEPTED_BY_BUSINESS(7),
    ACCEPTED_BY_DRIVER(8),
    PICKUP_COMPLETED_BY_DRIVER(9),
    PICKUP_FAILED_BY_DRIVER(10),
    DELIVERY_COMPLETED_BY_DRIVER(11),
    DELIVERY_FAILED_BY_DRIVER(12),
    PREORDER(13),
    ORDER_NOT_READY(14),
    PICKUP_COMPLETED_BY_CUSTOMER(15),
    CANCELED_BY_CUSTOMER(16),
    NOT_PICKED_BY_CUSTOMER(17),
    DRIVER_ALMOST_ARRIVED_TO_BUSINESS(18),
    DRIVER_ALMOST_ARRIVED_TO_CUSTOMER(19),
    CUSTOMER_ALMOST_ARRIVED_TO_BUSINESS(20),
    CUSTOMER_ARRIVED_TO_BUSINESS(21),
    LOOKING_FOR_DRIVER(22),
    DRIVER_ON_WAY(23),
    ORDER_DRIVER_WAITING_FOR_ORDER(24);

    /**
     * Progress steps returned by point(): 1 to 5 move the tracking forward, 0 marks a status with
     * no step (rejections, failed delivery, customer cancel or no-pickup), and -1 marks one still
     * waiting to start.
     */
    public static final int NONE_POINT = 0;
    public static final int FIVE_POINTS = 5;
    public static final int FOUR_POINTS = 4;
    public static final int THREE_POINTS = 3;
    public static final int TWO_POINTS = 2;
    public static final int ONE_POINT = 1;
    public static final int WAITING_POINT = -1;

    /**
     * Static field initialisers of an enum run after all constants are built, so getValues sees
     * all 25 constants here.
     */
    private static final Map<Integer, OrderStatus> map = OrderStatusEnum.getValues(OrderStatus.class);

    private final int status;

    OrderStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null for any code without a constant, such as -1 or 25, so callers must check the
     * result before calling methods on it.
     */
    public static OrderStatus from(int status) {
        return map.get(status);
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Chooses the tracking drawable from the step and from whether orderType is delivery; every
     * other order type gets the pickup set. Example: DRIVER_ON_WAY has step 3, so a delivery order
     * shows the driver-coming image and any other type shows order-ready.
     */
    public int getStatusImage(int orderType) {
        // The waiting step shares the first image only when the code equals PREORDER's ordinal,
        // 13. So PREORDER matches, while PENDING (code 0) falls through to the final branch and
        // gets 0. Reordering the constants would change this test.
        if (point() == ONE_POINT
                || (point() == WAITING_POINT && getStatus() == PREORDER.ordinal())) {
            return (orderType == OrderType.DELIVERY) ?
                    R.drawable.ic_eta_alsea_store : R.drawable.ic_eta_alsea_preparing;
        } else if (point() == TWO_POINTS) {
            return (orderType == OrderType.DELIVERY) ?
                    R.drawable.ic_eta_alsea_driver_pickup : R.drawable.ic_eta_alsea_preparing;
        } else if (point() == THREE_POINTS) {
            return (orderType == OrderType.DELIVERY) ?
                    R.drawable.ic_eta_alsea_driver_comming : R.drawable.ic_eta_alsea_order_ready;
        } else if (point() == FOUR_POINTS) {
            return (orderType == OrderType.DELIVERY) ?
                    R.drawable.ic_eta_alsea_driver_delivery : R.drawable.ic_eta_alsea_order_ready;
        } else if (point() == FIVE_POINTS) {
            return (orderType == OrderType.DELIVERY) ?
                    R.drawable.ic_eta_alsea_driver_delivery : R.drawable.ic_eta_alsea_order_ready;
        } else if (point() == NONE_POINT) {
            return R.drawable.ic_eta_alsea_error;
        } else {
            // Reached only by the waiting step when the status is not PREORDER, which means
            // PENDING; 0 is not a drawable id.
            return 0;
        }
    }

    /**
     * Groups the constants into steps. The five constants without a case (REJECTED,
     * REJECTED_BY_BUSINESS, DELIVERY_FAILED_BY_DRIVER, CANCELED_BY_CUSTOMER,
     * NOT_PICKED_BY_CUSTOMER) reach default and get step 0. Moving a constant to another group
     * here also changes its image, its point text and isInProgress.
     */
    public int point() {
        switch (this) {
            case PREORDER:
            case PENDING:
                return WAITING_POINT;
            case ACCEPTED_BY_BUSINESS:
                return ONE_POINT;
            case READY_FOR_PICKUP:
            case CANCELLED_BY_DRIVER:
            case ACCEPTED_BY_DRIVER:
            case PICKUP_FAILED_BY_DRIVER:
            case ORDER_NOT_READY:
            case DRIVER_ALMOST_ARRIVED_TO_BUSINESS:
            case LOOKING_FOR_DRIVER:
                return TWO_POINTS;
            case DRIVER_ARRIVED_BUSINESS:
            case PICKUP_COMPLETED_BY_DRIVER:
            case DRIVER_ALMOST_ARRIVED_TO_CUSTOMER:
            case CUSTOMER_ALMOST_ARRIVED_TO_BUSINESS:
            case CUSTOMER_ARRIVED_TO_BUSINESS:
            case DRIVER_ON_WAY:
            case ORDER_DRIVER_WAITING_FOR_ORDER:
                return THREE_POINTS;
            case DELIVERY_COMPLETED_BY_DRIVER:
            case PICKUP_COMPLETED_BY_CUSTOMER:
                return FOUR_POINTS;
            case COMPLETED:
                return FIVE_POINTS;
            default:
                return NONE_POINT;
        }
    }

    /**
     * Step 0 gets the plain order-time label and step 4 the non-estimated text. Every other step,
     * including 5 and -1, gets the estimated text.
     */
    public int pointText() {
        if (point() == NONE_POINT) return R.string.lbl_order_time;
        if (point() == FOUR_POINTS) return R.string.lbl_order_status_point_text;
        else return R.string.lbl_order_status_point_text_estimated;
    }

    /**
     * Every constant has its own case, so the current constants never reach default. isDominos
     * changes only the text for DELIVERY_COMPLETED_BY_DRIVER.
     */
    public int statusText(boolean isDominos) {
        switch (this) {
            case PENDING:
                return R.string.lbl_order_status_text_0;
            case COMPLETED:
                return R.string.lbl_order_status_text_1;
            case REJECTED:
                return R.string.lbl_order_status_text_2;
            case DRIVER_ARRIVED_BUSINESS:
                return R.string.lbl_order_status_text_3;
            case READY_FOR_PICKUP:
                return R.string.lbl_order_status_text_4;
            case REJECTED_BY_BUSINESS:
                return R.string.lbl_order_status_text_5;
            case CANCELLED_BY_DRIVER:
                return R.string.lbl_order_status_text_6;
            case ACCEPTED_BY_BUSINESS:
                return R.string.lbl_order_status_text_7;
            case ACCEPTED_BY_DRIVER:
                return R.string.lbl_order_status_text_8;
            case PICKUP_COMPLETED_BY_DRIVER:
                return R.string.lbl_order_status_text_9;
            case PICKUP_FAILED_BY_DRIVER:
                return R.string.lbl_order_status_text_10;
            case DELIVERY_COMPLETED_BY_DRIVER:
                return isDominos ? R.string.lbl_delivery_completed_by_driver_dominos :
                        R.string.lbl_order_status_text_11;
            case DELIVERY_FAILED_BY_DRIVER:
                return R.string.lbl_order_status_text_12;
            case PREORDER:
                return R.string.lbl_order_status_text_13;
            case ORDER_NOT_READY:
                return R.string.lbl_order_status_text_14;
            case PICKUP_COMPLETED_BY_CUSTOMER:
                return R.string.lbl_order_status_text_15;
            case CANCELED_BY_CUSTOMER:
                return R.string.lbl_order_status_text_16;
            case NOT_PICKED_BY_CUSTOMER:
                return R.string.lbl_order_status_text_17;
            case DRIVER_ALMOST_ARRIVED_TO_BUSINESS:
                return R.string.lbl_order_status_text_18;
            case DRIVER_ALMOST_ARRIVED_TO_CUSTOMER:
                return R.string.lbl_order_status_text_19;
            case CUSTOMER_ALMOST_ARRIVED_TO_BUSINESS:
                return R.string.lbl_order_status_text_20;
            case CUSTOMER_ARRIVED_TO_BUSINESS:
                return R.string.lbl_order_status_text_21;
            case LOOKING_FOR_DRIVER:
                return R.string.lbl_order_status_text_22;
            case DRIVER_ON_WAY:
                return R.string.lbl_order_status_text_23;
            case ORDER_DRIVER_WAITING_FOR_ORDER:
                return R.string.lbl_order_status_text_24;
            default:
                return R.string.empty;
        }
    }

    /**
     * Only ten statuses have a helper line; all the others return the empty string resource.
     */
    public int helperText() {
        switch (this) {
            case PENDING:
                return R.string.lbl_order_status_helper_text_0;
            case READY_FOR_PICKUP:
                return R.string.lbl_order_status_helper_text_4;
            case ACCEPTED_BY_DRIVER:
                return R.string.lbl_order_status_helper_text_8;
            case PICKUP_FAILED_BY_DRIVER:
                return R.string.lbl_order_status_helper_text_10;
            case ORDER_NOT_READY:
                return R.string.lbl_order_status_helper_text_14;
            case DRIVER_ARRIVED_BUSINESS:
                return R.string.lbl_order_status_helper_text_3;
            case DRIVER_ALMOST_ARRIVED_TO_CUSTOMER:
                return R.string.lbl_order_status_helper_text_19;
            case CUSTOMER_ARRIVED_TO_BUSINESS:
                return R.string.lbl_order_status_helper_text_21;
            case DELIVERY_FAILED_BY_DRIVER:
                return R.string.lbl_order_status_helper_text_12;
            case NOT_PICKED_BY_CUSTOMER:
                return R.string.lbl_order_status_helper_text_17;
            default:
                return R.string.empty;
        }
    }

    /**
     * Over-time text exists for thirteen statuses. The switch has no default, so every other
     * constant drops out to the empty resource below.
     */
    public int exceededText() {
        switch (this) {
            case PENDING:
                return R.string.lbl_order_status_exceeded_text_0;
            case READY_FOR_PICKUP:
                return R.string.lbl_order_status_exceeded_text_4;
            case DRIVER_ARRIVED_BUSINESS:
                return R.string.lbl_order_status_exceeded_text_3;
            case CANCELLED_BY_DRIVER:
                return R.string.lbl_order_status_exceeded_text_6;
            case ACCEPTED_BY_BUSINESS:
                return R.string.lbl_order_status_exceeded_text_7;
            case ACCEPTED_BY_DRIVER:
                return R.string.lbl_order_status_exceeded_text_8;
            case PICKUP_COMPLETED_BY_DRIVER:
                return R.string.lbl_order_status_exceeded_text_9;
            case PICKUP_FAILED_BY_DRIVER:
                return R.string.lbl_order_status_exceeded_text_10;
            case ORDER_NOT_READY:
                return R.string.lbl_order_status_exceeded_text_14;
            case LOOKING_FOR_DRIVER:
                return R.string.lbl_order_status_exceeded_text_22;
            case DRIVER_ALMOST_ARRIVED_TO_BUSINESS:
                return R.string.lbl_order_status_exceeded_text_18;
            case DRIVER_ALMOST_ARRIVED_TO_CUSTOMER:
                return R.string.lbl_order_status_exceeded_text_19;
            case DRIVER_ON_WAY:
                return R.string.lbl_order_status_exceeded_text_23;
        }
        return R.string.empty;
    }

    /**
     * True for steps -1 through 3; steps 4 and 5 and step 0 are not in progress.
     */
    public boolean isInProgress() {
        return point() == WAITING_POINT || point() == ONE_POINT ||
                point() == TWO_POINTS || point() == THREE_POINTS;
    }

    /**
     * CANCELLED_BY_DRIVER and PICKUP_FAILED_BY_DRIVER are listed here yet have step 2, so
     * isInProgress is also true for them. The other five listed have step 0.
     */
    public boolean isCanceled() {
        return this == REJECTED || this == REJECTED_BY_BUSINESS || this == CANCELLED_BY_DRIVER
                || this == PICKUP_FAILED_BY_DRIVER || this == DELIVERY_FAILED_BY_DRIVER
                || this == CANCELED_BY_CUSTOMER || this == NOT_PICKED_BY_CUSTOMER;
    }
}
