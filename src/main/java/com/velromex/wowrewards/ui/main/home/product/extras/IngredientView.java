/*
 * Draws one ingredient as a checkbox row and adds it to the shared container, bold when checked. A
 * tap on the row flips the checkbox and writes the new state to the Session product at this
 * ingredient's index.
 */
package com.velromex.wowrewards.ui.main.home.product.extras;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Ingredient;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Session;

public class IngredientView {
    private final Context context;
    private final LinearLayout containerOptions;
    /**
     * Position of the ingredient in the product's list; it must match what checkIngredient
     * expects.
     */
    private final int index;

    private Ingredient ingredient;
    private CheckBox checkBox;

    public IngredientView(LinearLayout containerOptions, Context context, int index) {
        this.containerOptions = containerOptions;
        this.context = context;
        this.index = index;
    }

    public void setData(Ingredient ingredient) {
        this.ingredient = ingredient;
        initData();
    }

    private void initData() {
        LinearLayout viewItem = (LinearLayout) View.inflate(context, R.layout.item_check_box, null);
        checkBox = viewItem.findViewById(R.id.check_box);
        TextView textName = viewItem.findViewById(R.id.lbl_name);
        textName.setText(ingredient.getName());
        if (ingredient.isChecked()) {
            checkBox.setChecked(true);
            textName.setTypeface(textName.getTypeface(), Typeface.BOLD);
        } else {
            checkBox.setChecked(false);
            textName.setTypeface(textName.getTypeface(), Typeface.NORMAL);
        }
        viewItem.setOnClickListener(v -> onClickItem());
        containerOptions.addView(viewItem);
    }

    /**
     * The new state comes from the checkbox, not the model, so the row and the product stay in
     * step only while this is the only thing changing the ingredient.
     */
    private void onClickItem() {
        boolean isChecked = !checkBox.isChecked();
        checkBox.setChecked(isChecked);
        getProduct().checkIngredient(index, isChecked);
    }

    private Product getProduct() {
        return Session.getInstance().product();
    }
}
