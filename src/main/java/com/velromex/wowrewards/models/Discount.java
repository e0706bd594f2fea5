/*
 * Wraps one discount or offer's JSON and exposes its codes, amounts, texts and images, plus checks
 * against the current order. validateOrderType, validatePaymentMethod and validateCardType scan
 * the JSON arrays "order_type", "payment_type" and "card_type" for a match. allowAllPaymentType
 * treats an empty "payment_type" array as allowing every method. setEnabled writes an "enabled"
 * flag into the same JSON that isEnabled reads back. Most readers return a default when a key is
 * missing.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;

public class Discount extends BaseModel {

    /**
     * Shared key names, public so other code can build or read discount JSON with the same keys.
     */
    public static final String CODE = "code";
    public static final String OFFER_ID = "offer_id";

    public Discount() {
        super();
    }

    public Discount(String json) throws JSONException {
        super(json);
    }

    public String code() {
        String response = "";
        try {
            response = getString(CODE);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return response;
    }

    public int offerId() {
        int response = 0;
        try {
            response = getInt(OFFER_ID);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return response;
    }

    public String coreCode() {
        String response = "";
        try {
            response = getString("core_code");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return response;
    }

    public String tokenRedemption() {
        String response = "";
        try {
            response = getString("token_redemption");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return response;
    }

    public String name() {
        String name = "";
        try {
            name = getString("name");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return name;
    }

    public String text() {
        String text = "";
        try {
            text = getString("text");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return text;
    }

    public double discountAmount() {
        double amount = 0;
        try {
            amount = getDouble("discount_amount");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return amount;
    }

    public double discount() {
        double amount = 0;
        try {
            amount = getDouble("discount");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return amount;
    }

    public int discountType() {
        int response = 0;
        try {
            response = getInt("discount_type");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return response;
    }

    public String terms() {
        String response = "";
        try {
            response = getString("terms");
        } catch (JSONException ex) {
        }
        return response;
    }

    public String bannerImage() {
        String response = "";
        try {
            response = getString("banner_img");
        } catch (JSONException ex) {
        }
        return response;
    }

    public String offerCategory() {
        String name = "";
        try {
            name = getString("offer_category");
            name = Utils.checkNullString(name);
        } catch (JSONException ex) {
        }
        return name;
    }

    public String description() {
        String name = "";
        try {
            name = getString("descripcion_cupon");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return name;
    }

    public String bannerDescription() {
        String name = "";
        try {
            name = getString("banner_description");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return name;
    }

    public String icon() {
        String icon = "";
        try {
            icon = getString("icono_cupon");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return icon;
    }

    public String image() {
        String image = "";
        try {
            image = getString("imagen");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return image;
    }

    /**
     * Returns true on the first element equal to type. A missing "order_type" array gives false.
     * Each element is cast to Integer, so the array must hold integer values.
     */
    public boolean validateOrderType(int type) {
        try {
            JSONArray orders = getJSONArray("order_type");
            for (int i = 0; i < orders.length(); i++) {
                int order = (Integer) orders.get(i);
                if (type == order) {
                    return true;
                }
            }
        } catch (JSONException ex) {
        }
        return false;
    }

    /**
     * Same scan as validateOrderType but over "payment_type". An empty array gives false here, and
     * callers check allowAllPaymentType for that case.
     */
    public boolean validatePaymentMethod(int type) {
        try {
            JSONArray pays = getJSONArray("payment_type");
            for (int i = 0; i < pays.length(); i++) {
                int pay = (Integer) pays.get(i);
                if (type == pay) {
                    return true;
                }
            }
        } catch (JSONException ex) {
        }
        return false;
    }

    /**
     * Política para saber si el tipo de dato fue proporcionado pero el cupón no contempla ninguno en particular. Si es así, se asume que la regla sí es válida.
     *
     * @return Regresa si el cupón permite todas las formas de pago.
     */
    public boolean allowAllPaymentType() {
        // True only when "payment_type" exists and is empty. A missing key gives false, not true.
        try {
            JSONArray pays = getJSONArray("payment_type");
            return pays.length() == 0;
        } catch (JSONException ex) {
        }

        return false;
    }

    /**
     * Case-insensitive match against each entry in "card_type". An entry "all" in any case accepts
     * every card. name must be non-null because equalsIgnoreCase is called on it.
     */
    public boolean validateCardType(String name) {
        try {
            JSONArray names = getJSONArray("card_type");
            for (int i = 0; i < names.length(); i++) {
                String card_name = (String) names.get(i);
                if (name.equalsIgnoreCase(card_name) || card_name.equalsIgnoreCase("all")) {
                    return true;
                }
            }
        } catch (JSONException ex) {
        }
        return false;
    }

    /**
     * Stores the flag in the model's own JSON under "enabled", so it stays with the data and
     * isEnabled reads it back. If put throws, the flag is left unchanged.
     */
    public void setEnabled(boolean isEnabled) {
        try {
            put("enabled", isEnabled);
        } catch (JSONException ex) { }
    }

    /**
     * Defaults to false until setEnabled has run or the payload carries "enabled".
     */
    public boolean isEnabled() {
        boolean isEnabled = false;
        try {
            isEnabled = getBoolean("enabled");
        } catch (JSONException ex) { }
        return isEnabled;
    }

    public boolean isAutomatic() {
        boolean isAutomatic = false;
        try {
            isAutomatic = getBoolean("automatic");
        } catch (JSONException ex) { }
        return isAutomatic;
    }

    /**
     * Obtiene la fecha de inicio de la oferta.
     *
     * @return String con la fecha de inicio del cupón.
     */
    public String startDate() {
        String startDate = "";
        try {
            startDate = getString("fecha_inicio");
        } catch (JSONException ex) { }
        return startDate;
    }

    /**
     * Obtiene la fecha de finalización de la oferta.
     *
     * @return String con la fecha de finalización del cupón.
     */
    public String endDate() {
        String endDate = "";
        try {
            endDate = getString("fecha_fin");
        } catch (JSONException ex) { }
        return endDate;
    }

    /**
     * @return Si el cupón pertenece a MasterCard.
     */
    public boolean isMastercard() {
        // Relies on offerCategory falling back to "" when the key is missing. The comparison
        // ignores case.
        return offerCategory().equalsIgnoreCase("mastercard");
    }
}
