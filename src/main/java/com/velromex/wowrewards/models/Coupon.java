/*
 * Wraps one coupon's JSON and exposes typed reads of its ids, code, name, legal text, image and
 * validity window. Each accessor catches JSONException, prints its stack trace and returns a
 * default. Date fields are also passed through Utils.checkNullString and
 * DateUtils.formattedDatePlain, while hour fields get only the first step.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class Coupon extends BaseModel {

    /**
     * The CHECKIN_COUPON value is compared against the coupon type id read by cuponId. PERCENT and
     * PRICE are public and non-final, so any code can reassign them.
     */
    public static final int CHECKIN_COUPON = 7;
    public static int PERCENT = 1;
    public static int PRICE = 2;

    public Coupon() {
        super();
    }

    public Coupon(String json) throws JSONException {
        super(json);
    }


    /**
     * Reads "tipo_cupon_id". The fallback is 1, not 0, so a missing type is indistinguishable from
     * type 1.
     */
    public int cuponId() {
        int bannerId = 1;
        try {
            bannerId = getInt("tipo_cupon_id");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return bannerId;
    }

    public int brandId() {
        int bannerId = 0;
        try {
            bannerId = getInt("brand_id");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return bannerId;
    }

    /**
     * Also falls back to 1 when "external_id" is missing or not an integer.
     */
    public int cuponExternalid() {
        int externalId = 1;
        try {
            externalId = getInt("external_id");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return externalId;
    }

    public String cuponCode() {
        String code = "";
        try {
            code = getString("folio_cupon");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return code;
    }

    public String cuponName() {
        String name = "";
        try {
            name = getString("nombre_cupon");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return name;
    }

    public String cuponLegal() {
        String name = "";
        try {
            name = getString("legales_cupon");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return name;
    }

    public String cuponImage() {
        String image = "";
        try {
            image = getString("imagen");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return image;
    }

    /**
     * The raw "fecha_inicio" value goes first through checkNullString and then through
     * formattedDatePlain. If the key is missing the JSONException skips both steps and "" is
     * returned.
     */
    public String dateStart() {
        String date = "";
        try {
            date = getString("fecha_inicio");
            date = Utils.checkNullString(date);
            date = DateUtils.formattedDatePlain(date);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return date;
    }

    public String dateEnd() {
        String date = "";
        try {
            date = getString("fecha_fin");
            date = Utils.checkNullString(date);
            date = DateUtils.formattedDatePlain(date);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Unlike the date readers, hours go only through checkNullString and are not reformatted.
     */
    public String hourStart() {
        String date = "";
        try {
            date = getString("hora_inicio");
            date = Utils.checkNullString(date);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return date;
    }

    public String hourEnd() {
        String date = "";
        try {
            date = getString("hora_fin");
            date = Utils.checkNullString(date);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return date;
    }

}
