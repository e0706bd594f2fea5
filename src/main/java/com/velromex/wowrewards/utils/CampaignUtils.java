/*
 * Draws a campaign's overall progress on a SeekBar by giving every behavior an equal share of the
 * campaign total and filling those shares in order.
 */
package com.velromex.wowrewards.utils;

import android.widget.SeekBar;

import com.velromex.wowrewards.models.Behavior;
import com.velromex.wowrewards.models.Campaign;

public class CampaignUtils {

    /**
     * Behavior totals are treated as cumulative thresholds. For example, with a campaign total of
     * 2, two behaviors with totals 5 and 10, a campaign count of 7 and a second behavior count of
     * 7, the weight is 1. The first behavior is full (7 ≥ 5), which leaves 2. The second adds
     * (7−5)/5 = 0.4, so the progress is 140 of a maximum of 200.
     */
    public static void setProgressToBar(SeekBar seekBar, Campaign campaign) {
        double behaviorsCount = campaign.behaviorsList().size();
        double progresss = 0d;
        int totalCount = 0;
        double weightProgress = campaign.totalCountCampaign() / behaviorsCount;
        int campaingProgress = campaign.currentCountCampaign();

        for (Behavior behavior : campaign.behaviorsList()) {
            if (campaingProgress >= behavior.totalCount() - totalCount) {
                progresss += weightProgress;
                campaingProgress -= behavior.totalCount() - totalCount;
                totalCount = behavior.totalCount();
            } else if (campaingProgress > 0) {
                progresss += ((double) (behavior.currentCount() - totalCount) * weightProgress) / (double) (behavior.totalCount() - totalCount);
                campaingProgress -= behavior.totalCount() - totalCount;
            }
        }

        seekBar.setMax((int) (campaign.totalCountCampaign() * 100d));
        seekBar.setProgress((int) (progresss * 100d));
    }


}
