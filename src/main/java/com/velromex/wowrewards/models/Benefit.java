/*
 * Wraps one benefit coupon record built from JSON text and exposes its fields through typed
 * accessors. Each accessor reads one key with the inherited getString or getInt. When that call
 * throws JSONException, the accessor returns an empty string, zero or false instead, so accessor
 * callers never handle JSON errors.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class Benefit extends BaseModel {

  public Benefit() {
  }

  /**
   * The raw text goes to the superclass constructor, and any JSONException it throws reaches the
   * caller, unlike failures in the accessors.
   */
  public Benefit(String rawJson) throws JSONException {
    super(rawJson);
  }

  public String folioCoupon() {
    String folio = "";
    try {
      folio = getString("folio_cupon");
    } catch (JSONException e) {
      folio = "";
    }
    return folio;
  }

  /**
   * Zero is both the fallback and a possible stored value, so a result of 0 cannot tell a missing
   * key from a real zero id; the same holds for the other int accessors.
   */
  public int typeCouponId() {
    int typeId = 0;
    try {
      typeId = getInt("tipo_cupon_id");
    } catch (JSONException e) {
      typeId = 0;
    }
    return typeId;
  }

  public String externalId() {
    String externalId = "";
    try {
      externalId = getString("external_id");
    } catch (JSONException e) {
      externalId = "";
    }
    return externalId;
  }

  public int countryId() {
    int countryId = 0;
    try {
      countryId = getInt("country_id");
    } catch (JSONException e) {
      countryId = 0;
    }
    return countryId;
  }

  public int brandId() {
    int brandId = 0;
    try {
      brandId = getInt("brand_id");
    } catch (JSONException e) {
      brandId = 0;
    }
    return brandId;
  }

  public String couponName() {
    String name = "";
    try {
      name = getString("nombre_cupon");
    } catch (JSONException e) {
      name = "";
    }
    return name;
  }

  public String couponLegal() {
    String legal = "";
    try {
      legal = getString("legales_cupon");
    } catch (JSONException e) {
      legal = "";
    }
    return legal;
  }

  /**
   * Dates and hours come back as raw strings with no parsing or format check, so an empty string
   * only marks a failed lookup.
   */
  public String startDate() {
    String startDate = "";
    try {
      startDate = getString("fecha_inicio");
    } catch (JSONException e) {
      startDate = "";
    }
    return startDate;
  }

  public String endDate() {
    String endDate = "";
    try {
      endDate = getString("fecha_fin");
    } catch (JSONException e) {
      endDate = "";
    }
    return endDate;
  }

  public String startHour() {
    String startHour = "";
    try {
      startHour = getString("hora_inicio");
    } catch (JSONException e) {
      startHour = "";
    }
    return startHour;
  }

  public String endHour() {
    String endHour = "";
    try {
      endHour = getString("hora_fin");
    } catch (JSONException e) {
      endHour = "";
    }
    return endHour;
  }

  public String image() {
    String image = "";
    try {
      image = getString("imagen");
    } catch (JSONException e) {
      image = "";
    }
    return image;
  }

  /**
   * This is true only when the string equals "1" exactly; "true", " 1" or a failed lookup all give
   * false.
   */
  public boolean applied() {
    try {
      String active = getString("cupon_seleccionado");
      if(active.equals("1")) return true;
    } catch (JSONException e) {
      return false;
    }
    return false;
  }

  public String couponValue() {
    String couponValue = "";
    try {
      couponValue = getString("valor_cupon");
    } catch (JSONException e) {
      couponValue = "";
    }
    return couponValue;
  }

  /**
   * Unlike applied, this reads the flag as an int, so only the number 1 gives true.
   */
  public boolean couponEnable() {
    try {
      int active = getInt("cupon_activo");
      if(active == 1) return true;
    } catch (JSONException e) {
      return false;
    }
    return false;
  }
}
