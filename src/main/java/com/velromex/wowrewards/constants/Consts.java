package com.velromex.wowrewards.constants;

/**
 * In-app broadcast actions and the enums kept in Session and the managers.
 */
public class Consts {

    private static final String ACTION_PREFIX = "com.velromex.wowrewards.action.";

    // Broadcast actions; each value is distinct because receivers tell them apart with equals.
    public static final String ADDRESS_LIST = ACTION_PREFIX + "ADDRESS_LIST";
    public static final String BUSINESS_LIST = ACTION_PREFIX + "BUSINESS_LIST";
    public static final String CARD_LIST = ACTION_PREFIX + "CARD_LIST";
    public static final String CATEGORY_LIST = ACTION_PREFIX + "CATEGORY_LIST";
    public static final String GO_UPCOMING = ACTION_PREFIX + "GO_UPCOMING";
    public static final String LANG_LIST = ACTION_PREFIX + "LANG_LIST";
    public static final String MENU_LIST = ACTION_PREFIX + "MENU_LIST";
    public static final String MESSAGE_LIST = ACTION_PREFIX + "MESSAGE_LIST";
    public static final String ORDER_LIST = ACTION_PREFIX + "ORDER_LIST";
    public static final String RELAUNCH_APP = ACTION_PREFIX + "RELAUNCH_APP";
    public static final String UPDATED_BANNERS = ACTION_PREFIX + "UPDATED_BANNERS";
    public static final String UPDATED_CART = ACTION_PREFIX + "UPDATED_CART";
    public static final String UPDATED_DRIVER = ACTION_PREFIX + "UPDATED_DRIVER";
    public static final String UPDATED_ORDER = ACTION_PREFIX + "UPDATED_ORDER";
    public static final String UPDATED_TRANSACTIONS = ACTION_PREFIX + "UPDATED_TRANSACTIONS";
    public static final String UPDATED_WOW_USER = ACTION_PREFIX + "UPDATED_WOW_USER";
    public static final String UPDATE_APP = ACTION_PREFIX + "UPDATE_APP";
    public static final String UPDATE_MESSAGE = ACTION_PREFIX + "UPDATE_MESSAGE";

    /**
     * Screen the user is on or came from; persisted by name.
     */
    public enum Page {
        ACCOUNT, ADDRESS, BUSINESS_INFO, CHECKOUT, FAQ, GUEST, HOME, LOGIN, NONE, ORDER, ORDER_INFO,
        PRIVACY, PROMOTIONS, REGISTER, REVIEW, REWARD, SEARCH, SUPPORT, TERMS
    }

    /**
     * What was done to a list item.
     */
    public enum ActionType {
        ADD, EDIT, REMOVE, SELECT
    }

    /**
     * Who the order chat is with.
     */
    public enum ChatType {
        BUSINESS, DRIVER
    }

    /**
     * Kind of push notification the app was opened from.
     */
    public enum NotifyType {
        NONE, OrderMessage, OrderUpdate
    }

    /**
     * Why the order info screen was opened.
     */
    public enum OrderInfoType {
        NONE, REORDER, REVIEW, TICKET
    }

    /**
     * Where a reward redemption started.
     */
    public enum RewardFlow {
        NONE, BUSINESS_DETAIL, CHECKOUT_VIEW, REWARD_FRAGMENT
    }

    /**
     * Deliver as soon as possible or at a chosen time.
     */
    public enum ScheduleType {
        ASAP, SCHEDULE
    }
}
