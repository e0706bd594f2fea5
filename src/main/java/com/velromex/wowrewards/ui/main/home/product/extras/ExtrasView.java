/*
 * Builds the option list of the product screen inside one container. It adds an ingredients
 * section of checkbox rows, then one OptionView per visible option of each extra. setProduct must
 * be called once the container is ready; it hides the container when the product has neither
 * ingredients nor extras. Options whose condition sub-option is not checked are reset on the
 * product and left out.
 */
package com.velromex.wowrewards.ui.main.home.product.extras;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Extra;
import com.velromex.wowrewards.models.Indices;
import com.velromex.wowrewards.models.Ingredient;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.StringUtils;

import java.util.List;

public class ExtrasView {
    private final Context context;
    private final LinearLayout containerOptions;
    private final OptionView.SubOptionClickListener listener;

    private List<Extra> extras;
    private List<Ingredient> ingredients;
    private Product product;

    /**
     * The listener is passed to every OptionView, so sub-option clicks and limit alerts reach the
     * screen.
     */
    public ExtrasView(LinearLayout containerOptions, Context context, OptionView.SubOptionClickListener listener) {
        this.containerOptions = containerOptions;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Rows are appended, not replaced, so calling this again without clearing the container adds a
     * second copy of every section.
     */
    public void setProduct(Product product) {
        this.product = product;
        extras = product.extras();
        ingredients = product.ingredients();

        inflateIngredients();
        inflateExtras();
        if (ingredients.isEmpty() && extras.isEmpty()) {
            containerOptions.setVisibility(View.GONE);
        } else containerOptions.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a title row with the required badge hidden, because ingredients have no minimum. Each
     * IngredientView gets its list position, which it later uses to update the product.
     */
    private void inflateIngredients() {
        if (!ingredients.isEmpty()) {
            RelativeLayout viewTitle = (RelativeLayout) View.inflate(context, R.layout.item_option_title, null);
            TextView textTitle = viewTitle.findViewById(R.id.lbl_title);
            TextView textRequired = viewTitle.findViewById(R.id.lbl_required);
            textTitle.setText(R.string.lbl_ingredients);
            textRequired.setVisibility(View.GONE);

            containerOptions.addView(viewTitle);
            for (Ingredient ingredient : ingredients) {
                int index = ingredients.indexOf(ingredient);
                new IngredientView(containerOptions, context, index).setData(ingredient);
            }
        }
    }

    private void inflateExtras() {
        List<Extra> extras = product.extras();
        for (Extra extra : extras) {
            int extraIndex = extras.indexOf(extra);
            inflateOptions(product, extra.options(), extraIndex);
        }
    }

    /**
     * Each option's position comes from indexOf, which returns the first equal element, and
     * sub-option index 0 is only a placeholder in the Indices. A conditioned option with a blank
     * condition id is never drawn. Otherwise markJoinedCondition links the option to its
     * condition. If that condition is not checked, the option's sub-options are passed false and
     * the option is skipped, so only options whose condition is met appear.
     */
    private void inflateOptions(Product product, List<Option> options, int extraIndex) {
        for (Option option : options) {
            int optionIndex = options.indexOf(option);
            if (option.conditioned()) {
                String conditionId = option.respectId();
                if (StringUtils.isBlank(conditionId)) continue;
                product.markJoinedCondition(extraIndex, conditionId);
                if (!product.isCheckedSubOption(extraIndex, conditionId)) {
                    product.checkSubOptions(extraIndex, optionIndex, false);
                    continue;
                }
            }
            new OptionView(containerOptions, context, listener).setData(
                    option, new Indices(
                            extraIndex,
                            optionIndex,
                            0
                    )
            );
        }
    }
}
