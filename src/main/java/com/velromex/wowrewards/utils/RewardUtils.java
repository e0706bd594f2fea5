/*
 * Decides whether a reward item is shown, builds reward description strings, picks a reward image,
 * and measures the distance between two locations. Visibility reads the current flow from the
 * RewardManager singleton and the order type from the Session singleton, so its answer depends on
 * what those hold at call time. The description builder filters items first and then produces
 * either one summary string or one string per item.
 */
package com.velromex.wowrewards.utils;

import android.location.Location;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.manager.RewardManager;
import com.velromex.wowrewards.models.BehaviorItem;
import com.velromex.wowrewards.models.Product;

import java.util.ArrayList;
import java.util.List;

public class RewardUtils {

  /**
   * Branches are tried in order. Example: a DELIVERY item, with a PICKUP session and the
   * CHECKOUT_VIEW flow, passes the third branch. In the REWARD_FRAGMENT flow the fourth branch
   * returns true for every item type and brand, and a RESTAURANT item in CHECKOUT_VIEW falls
   * through to false.
   */
  public static boolean validateIfShowItem(BehaviorItem.TypeEnum itemType, int brandId) {
    if (itemType == BehaviorItem.TypeEnum.RESTAURANT && RewardManager.getInstance().getCurrentFlow() == Consts.RewardFlow.REWARD_FRAGMENT && brandId == Config.BK_BRAND_ID) {
      return true;
    } else if (itemType == BehaviorItem.TypeEnum.RESTAURANT && Session.getInstance().orderType() == OrderType.RESTAURANT && RewardManager.getInstance().getCurrentFlow() == Consts.RewardFlow.BUSINESS_DETAIL) {
      return true;
    } else if (itemType == BehaviorItem.TypeEnum.DELIVERY && (Session.getInstance().orderType() == OrderType.DELIVERY || Session.getInstance().orderType() == OrderType.PICKUP) && (RewardManager.getInstance().getCurrentFlow() == Consts.RewardFlow.BUSINESS_DETAIL || RewardManager.getInstance().getCurrentFlow() == Consts.RewardFlow.CHECKOUT_VIEW)) {
      return true;
    } else if (RewardManager.getInstance().getCurrentFlow() == Consts.RewardFlow.REWARD_FRAGMENT) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * Items with a blank name or an UNDEFINED type are dropped first. A null list throws
   * NullPointerException in the loop.
   */
  public static List<String> mapRewardsOptions(List<BehaviorItem> behaviorItems) {
    List<String> rewardNameList = new ArrayList<>();
    List<BehaviorItem> listRedeemable = new ArrayList<>();
    for (BehaviorItem behaviorItem : behaviorItems)
      if (StringUtils.isNotBlank(behaviorItem.name()) && behaviorItem.itemType() != BehaviorItem.TypeEnum.UNDEFINED) {
        listRedeemable.add(behaviorItem);
      }
    BehaviorItem.TypeEnum typeEnum = null;
    boolean flag = false;
    for (BehaviorItem rewardsRedeemable : listRedeemable) {
      // flag becomes true as soon as one item's type differs from the previous item's, meaning the
      // kept items mix types.
      if (typeEnum != null && typeEnum != rewardsRedeemable.itemType()) {
        flag = true;
      }
      typeEnum = rewardsRedeemable.itemType();
    }

    // When all kept items share one type, a single summary string is produced. An empty filtered
    // list leaves typeEnum null and so takes the "Restaurante" summary.
    if (!flag) {
      if (typeEnum == BehaviorItem.TypeEnum.DELIVERY) {
        rewardNameList.add(App.context().getString(R.string.description_rewards_product, "Delivery y Para llevar"));
      } else {
        rewardNameList.add(App.context().getString(R.string.description_rewards_product, "Restaurante"));
      }
    } else {
      // Mixed types produce one string per item. Example: [DELIVERY "a", RESTAURANT "b"] gives two
      // strings, with "a" paired with "Delivery y Para llevar" and "b" paired with "Restaurante".
      for (BehaviorItem rewardsRedeemable : listRedeemable) {
        String typeString = "Restaurante";
        if (rewardsRedeemable.itemType() == BehaviorItem.TypeEnum.DELIVERY) {
          typeString = "Delivery y Para llevar";
        }
        String name = App.context().getString(R.string.description_rewards_name_redeemable, rewardsRedeemable.name(), typeString);
        rewardNameList.add(name);
      }
    }
    return rewardNameList;
  }

  /**
   * Prefers the reward item's own image, then the product logo, and returns null when both are
   * absent or blank.
   */
  public static String getImageToShow(BehaviorItem behaviorItem, Product product) {
    if (behaviorItem != null && StringUtils.isNotBlank(behaviorItem.image())) {
      return behaviorItem.image();
    } else if (product != null && StringUtils.isNotBlank(product.logo())) {
      return product.logo();
    } else {
      return null;
    }
  }

  /**
   * Haversine great-circle distance in meters, using a mean Earth radius of 6371000 m. Example:
   * two points one degree of latitude apart on the same meridian give dLat ≈ 0.017453 rad and va2
   * ≈ 0.017453, so the result is about 111195 m.
   */
  public static double distance(Location firstLocation, Location lastIncidentLocation) {
    double lat1 = firstLocation.getLatitude();
    double lng1 = firstLocation.getLongitude();
    double lat2 = lastIncidentLocation.getLatitude();
    double lng2 = lastIncidentLocation.getLongitude();

    double earthRadius = 6371000;
    double dLat = Math.toRadians(lat2 - lat1);
    double dLng = Math.toRadians(lng2 - lng1);
    double sindLat = Math.sin(dLat / 2);
    double sindLng = Math.sin(dLng / 2);
    double va1 = Math.pow(sindLat, 2) + Math.pow(sindLng, 2) * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
    double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1 - va1));
    // Narrowing to float keeps only about seven significant digits, even though the method returns
    // a double.
    float dist = (float) (earthRadius * va2);
    return dist;
  }
}
