/*
 * Represents one entry of a behavior's items array. Every field falls back to "" when missing, and
 * the item type is mapped to TypeEnum.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class BehaviorItem extends BaseModel {

    public BehaviorItem(String str) throws JSONException {
        super(str);
    }

    public String itemId() {
        String itemId = "";
        try {
            itemId = getString("item_id");
        } catch (JSONException e) {
        }
        return itemId;
    }

    /**
     * A missing "item_type" becomes "", which from maps to UNDEFINED, so from never receives null
     * from here.
     */
    public TypeEnum itemType() {
        String type = "";
        try {
            type = getString("item_type");
        } catch (JSONException e) {
        }
        return TypeEnum.from(type);
    }

    public String itemCoupon() {
        String coupon = "";
        try {
            coupon = getString("item_coupon");
        } catch (JSONException e) {
        }
        return coupon;
    }

    public String name() {
        String name = "";
        try {
            name = getString("name");
        } catch (JSONException e) {
        }
        return name;
    }

    /**
     * The brand id is kept as text here, unlike the int brandId in Banners.
     */
    public String brandId() {
        String brandId = "";
        try {
            brandId = getString("brand_id");
        } catch (JSONException e) {
        }
        return brandId;
    }

    public String description() {
        String desc = "";
        try {
            desc = getString("description");
        } catch (JSONException e) {
        }
        return desc;
    }

    public String instruction() {
        String instruction = "";
        try {
            instruction = getString("instruction");
        } catch (JSONException e) {
        }
        return instruction;
    }

    public String image() {
        String image = "";
        try {
            image = getString("image");
        } catch (JSONException e) {
        }
        return image;
    }

    /**
     * Pairs each type with the exact text stored in "item_type"; UNDEFINED holds "" and also
     * serves as the fallback.
     */
    public enum TypeEnum {
        RESTAURANT("restaurant"),
        DELIVERY("delivery"),
        UNDEFINED("");

        private final String text;

        TypeEnum(String text) {
            this.text = text;
        }

        /**
         * Matching is exact and case-sensitive: "delivery" gives DELIVERY, but "Delivery",
         * "pickup" or "" all give UNDEFINED. The text must not be null.
         */
        public static TypeEnum from(String text){
            if(text.equals(RESTAURANT.text)){
                return RESTAURANT;
            }else if(text.equals(DELIVERY.text)){
                return DELIVERY;
            }
            return UNDEFINED;
        }

    }
}
