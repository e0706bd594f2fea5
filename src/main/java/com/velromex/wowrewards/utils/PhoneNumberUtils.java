/*
 * Parses phone numbers with libphonenumber, checks strings against Android's Patterns.PHONE, and
 * infers an ISO country code from the first three characters of a number. getCountryIsoCode
 * compares that prefix against the public prefix fields in a fixed order and falls back to "US".
 * One instance is shared through getInstance, although the public constructor also allows separate
 * ones. Because the prefix fields are public and mutable, changing them on the shared instance
 * changes results for every caller.
 */
package com.velromex.wowrewards.utils;

import android.util.Patterns;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberUtils {

  private static PhoneNumberUtils m_instance;
  /**
   * Obtained once in the constructor and reused by parsePhoneNumber.
   */
  private PhoneNumberUtil mPhoneUtil;


  /**
   * Single-prefix fields are compared with equals in getCountryIsoCode; the array fields below
   * match if any element equals the prefix.
   */
  public String as_region = "684";
  public String ai_region = "264";
  public String ag_region = "268";
  public String bs_region = "242";
  public String bb_region = "246";
  public String bm_region = "441";
  public String vg_region = "284";
  public String ky_region = "345";
  public String dm_region = "767";
  public String[] do_regions = {"809", "829", "849"};
  public String gd_region = "473";
  public String gu_region = "671";
  public String jm_region = "876";
  public String ms_region = "664";
  public String mp_region = "670";
  public String[] pr_regions = {"787", "939"};
  public String kn_region = "869";
  public String lc_region = "758";
  public String vc_region = "784";
  public String sx_region = "721";
  public String tt_region = "868";
  public String tc_region = "649";
  public String vi_region = "340";
  public String[] ca_regions = {"780", "825", "587", "403", "250", "604", "778", "236"
          , "204", "431", "506", "709", "867", "782", "902", "867", "647", "905"
          , "249", "343", "416", "519", "705", "365", "548", "613", "807", "226", "289"
          , "437", "902", "782", "438", "418", "450", "873", "367", "579", "819", "514", "581",
          "639", "306", "867"};

  public PhoneNumberUtils() {
    mPhoneUtil = PhoneNumberUtil.getInstance();
  }

  public static PhoneNumberUtils getInstance() {
    if (m_instance == null) {
      m_instance = new PhoneNumberUtils();
    }
    return m_instance;
  }

  public Phonenumber.PhoneNumber parsePhoneNumber(String phone) throws NumberParseException {
    // With an empty default region the library cannot infer a country, so input without a leading
    // "+" and country code throws NumberParseException. The raw input is kept in the returned
    // object.
    return mPhoneUtil.parseAndKeepRawInput(phone, "");
  }

  public static boolean isValidMobile(String phone) {
    // Null and empty strings are rejected before the regex runs, and matches() requires the whole
    // string to fit the pattern.
    return phone != null && !phone.isEmpty() && Patterns.PHONE.matcher(phone).matches();
  }

  /**
   * Example: "  6711234567" is trimmed, its prefix "671" equals gu_region, and "GU" is returned. A
   * null phone or one shorter than three characters throws inside the try, and the method returns
   * "US". Input beginning with "+1" yields prefix "+16", which matches nothing and also gives
   * "US".
   */
  public String getCountryIsoCode(String phone) {
    String iso = "US";
    try {
      // Trimming first keeps leading spaces from shifting the three-character prefix.
      phone = phone.trim();
      String areaCode = phone.substring(0, 3);
      if (as_region.equals(areaCode)) iso = "AS";
      else if (ai_region.equals(areaCode)) iso = "AI";
      else if (ag_region.equals(areaCode)) iso = "AG";
      else if (bs_region.equals(areaCode)) iso = "BS";
      else if (bb_region.equals(areaCode)) iso = "BB";
      else if (bm_region.equals(areaCode)) iso = "BM";
      else if (vg_region.equals(areaCode)) iso = "VG";
      else if (ky_region.equals(areaCode)) iso = "KY";
      else if (dm_region.equals(areaCode)) iso = "DM";
      else {
        // Array matches return at once instead of setting iso, so later checks are skipped.
        for (int i = 0; i < do_regions.length; i++)
          if (do_regions[i].equals(areaCode)) {
            return "DO";
          }
        if (gd_region.equals(areaCode)) iso = "GD";
        else if (gu_region.equals(areaCode)) iso = "GU";
        else if (jm_region.equals(areaCode)) iso = "JM";
        else if (ms_region.equals(areaCode)) iso = "MS";
        else if (mp_region.equals(areaCode)) iso = "MP";
        else {
          for (int i = 0; i < pr_regions.length; i++)
            if (pr_regions[i].equals(areaCode)) {
              return "PR";
            }
          if (kn_region.equals(areaCode)) iso = "KN";
          else if (lc_region.equals(areaCode)) iso = "LC";
          else if (vc_region.equals(areaCode)) iso = "VC";
          else if (sx_region.equals(areaCode)) iso = "SX";
          else if (tt_region.equals(areaCode)) iso = "TT";
          else if (tc_region.equals(areaCode)) iso = "TC";
          else if (vi_region.equals(areaCode)) iso = "VI";
          else {
            for (int i = 0; i < ca_regions.length; i++)
              if (ca_regions[i].equals(areaCode)) return "CA";
            // Any prefix matched by none of the fields above ends here.
            return "US";
          }
        }
      }
    } catch (Exception e) {}
    // Reached after a single-prefix match set iso, or with "US" when the try block threw.
    return iso;
  }
}
