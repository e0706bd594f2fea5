/*
 * Draws one option of a product extra: a title row with a min/max badge, followed by one
 * SubOptionView per sub-option, all added to the shared container. Sub-option clicks arrive here.
 * If the option is linked to a condition, the outer listener is asked to redraw everything.
 * Otherwise every other row is rebuilt in place and the badge is recolored. Both the badge and the
 * rebuilt rows read the live option from the Session product through the stored indices.
 */
package com.velromex.wowrewards.ui.main.home.product.extras;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Indices;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.utils.Session;

import java.util.ArrayList;
import java.util.List;

public class OptionView implements SubOptionView.SubOptionClickListener {
    private final Context context;
    private final LinearLayout containerOptions;
    private final SubOptionClickListener listener;

    private Option option;
    private Indices indices;
    private TextView textTitle;
    private TextView textRequired;
    /**
     * Views of the sub-option rows in list order; onClickSubOption swaps entries, so the clicked
     * view stays and the others are replaced.
     */
    private List<View> items;

    public OptionView(LinearLayout containerOptions, Context context, SubOptionClickListener listener) {
        this.containerOptions = containerOptions;
        this.context = context;
        this.listener = listener;
    }

    public void setData(Option option, Indices indices) {
        this.option = option;
        this.indices = indices;
        initData();
    }

    private void initData() {
        RelativeLayout viewTitle = (RelativeLayout) View.inflate(context, R.layout.item_option_title, null);
        textTitle = viewTitle.findViewById(R.id.lbl_title);
        textRequired = viewTitle.findViewById(R.id.lbl_required);
        textTitle.setText(option.getName());
        String text = "";
        // Min 1 and max 1 show the choose-one text. Otherwise the min and max texts are joined,
        // each only when it is above 0: min 0 with max 3 shows only the max text.
        if (option.min() == 1 && option.max() == 1) {
            text = context.getString(R.string.lbl_choose_one);
        } else {
            if (option.min() > 0)
                text = context.getString(R.string.min_required, String.valueOf(option.min()));
            if (option.max() > 0)
                text += context.getString(R.string.max_required, String.valueOf(option.max()));
        }
        textRequired.setText(text);
        containerOptions.addView(viewTitle);
        inflateSubOptions();
        updateRequired();
    }

    /**
     * Counts selections the same way as ProductViewModel.isAddEnable: rows, or units when
     * limitSubOptionsByMax is set. It shows the normal badge once the minimum is met and the error
     * badge below it. With min 0 the badge colors are never changed.
     */
    private void updateRequired() {
        Option option = getProduct().option(indices.getExtra(), indices.getOption());
        int min = option.min();
        boolean chooseOne = (min == 1 && option.max() == 1);
        if (option.min() > 0) {
            int countSelected = 0;
            List<SubOption> subOptions = option.subOptions();
            for (SubOption subOption : subOptions) {
                if (subOption.isChecked()) {
                    if (!option.limitSubOptionsByMax()) {
                        countSelected++;
                    } else countSelected += subOption.quantity();
                }
            }
            if ((chooseOne && countSelected == 1) || countSelected >= option.min()) {
                textRequired.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                textRequired.setBackground(ContextCompat.getDrawable(context, R.drawable.holder_radio));
            } else {
                textRequired.setTextColor(ContextCompat.getColor(context, R.color.white));
                textRequired.setBackground(ContextCompat.getDrawable(context, R.drawable.holder_radio_error));
            }
        }
    }

    /**
     * All rows are created before any preselected row is clicked, because the click handler walks
     * the whole items list. Running a click during the first loop would rebuild against a partial
     * list.
     */
    private void inflateSubOptions() {
        List<SubOption> subOptions = option.subOptions();
        items = new ArrayList<>();
        for (SubOption subOption : subOptions) {
            int index = subOptions.indexOf(subOption);
            Indices indices = new Indices(this.indices.getExtra(), this.indices.getOption(), index);
            items.add(createSubOption(indices, null));
        }
        for (SubOption subOption : subOptions) {
            int index = subOptions.indexOf(subOption);
            if (subOption.preselected()) items.get(index).performClick();
        }
    }

    /**
     * With lastIndex the row goes into that child slot, so a rebuilt row takes the place of the
     * one removed; with null it is appended.
     */
    private LinearLayout createSubOption(Indices indices, Integer lastIndex) {
        LinearLayout viewSub = new SubOptionView(context, this).setData(indices);
        if (lastIndex != null) containerOptions.addView(viewSub, lastIndex);
        else containerOptions.addView(viewSub);
        return viewSub;
    }

    @Override
    public void onShowAlertLimited(Option option) {
        listener.onShowAlertLimited(option);
    }

    @Override
    public void onClickSubOption(Indices indices) {
        if (getProduct().option(this.indices.getExtra(), this.indices.getOption()).hasJoinedCondition()) {
            listener.onRefreshAll();
        } else {
            List<View> newItems = new ArrayList<>();
            for (View view : items) {
                int lastIndex = containerOptions.indexOfChild(view);
                int index = items.indexOf(view);
                Indices newIndices = new Indices(this.indices.getExtra(), this.indices.getOption(), index);
                if (indices.equals(newIndices)) {
                    newItems.add(view);
                } else {
                    containerOptions.removeView(view);
                    newItems.add(createSubOption(newIndices, lastIndex));
                }
            }
            this.items = newItems;
            updateRequired();
        }
        listener.onClickSubOption(indices);
    }

    private Product getProduct() {
        return Session.getInstance().product();
    }

    public interface SubOptionClickListener {
        void onShowAlertLimited(Option option);
        void onClickSubOption(Indices indices);
        void onRefreshAll();
    }
}
