/*
 * Builds one checkout row view for a cart product from the item_checkout_product layout. It fills
 * in an offer discount label, the product image through Glide, the name, a "No ..." line for each
 * unchecked ingredient, the selected options and sub-options with their prices, an optional
 * comment and note, and the reward badge state. The row total is the base price plus the summed
 * option prices, times the product count. Options come from the cart's own option lists when
 * Config.IS_ONLINECART is set, and otherwise from the product's indexed option groups filtered by
 * checked state and conditions. The edit and delete buttons call the given listener with the same
 * product.
 */
package com.velromex.wowrewards.ui.main.home.checkout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.models.Ingredient;
import com.velromex.wowrewards.models.Offer;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.PositionEnum;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickImageButton;

import java.util.List;

public class ProductView {

	/**
	 * Every view here is inflated with the application context from App, not with an activity's
	 * context.
	 */
	private static Context getContext() {
		return App.context();
	}

	/**
	 * Returns a view with no parent for the caller to attach; with editable false both action
	 * buttons are hidden.
	 */
	public static RelativeLayout inflate(final Product product, final boolean editable, ProductActionsListener listener) {
		RelativeLayout productView = (RelativeLayout) View.inflate(getContext(), R.layout.item_checkout_product, null);
		ImageView imgLogo = productView.findViewById(R.id.img_product_logo);
		TextView lblCount = productView.findViewById(R.id.lbl_product_count);
		TextView lblName = productView.findViewById(R.id.lbl_product_name);
		LinearLayout containerOptions = productView.findViewById(R.id.container_options);
		TextView lblPrice = productView.findViewById(R.id.lbl_product_price);
		ClickImageButton btnEdit = productView.findViewById(R.id.btn_edit);
		ClickImageButton btnDelete = productView.findViewById(R.id.btn_delete);
		// The listener is used only inside these click lambdas, so a null listener fails only when
		// a button is tapped.
		btnEdit.setOnClickListener(v -> listener.editProduct(product));
		btnDelete.setOnClickListener(v -> listener.removeProduct(product));
		final RelativeLayout container = productView.findViewById(R.id.container_product_count);
		ImageView product_badges = productView.findViewById(R.id.image_diamond);
		TextView lblDescount = productView.findViewById(R.id.product_discount);
		TextView txtComments = productView.findViewById(R.id.product_comment);

		// A percent offer formats offerRate as a percentage and any other type formats it as a
		// price; the result fills the discount string resource.
		if (product.inOffer()) {
			String offer = "";
			if (product.offerType() == Offer.PERCENT) {
				offer = Utils.formatPercentage(product.offerRate());
			} else {
				offer = Utils.formatPrice(product.offerRate());
			}
			lblDescount.setText(getContext().getString(R.string.lbl_checkout_product_discount, offer));
			lblDescount.setVisibility(View.VISIBLE);
		}

		Glide.with(imgLogo.getContext()).load(product.logo()).into(imgLogo);

		lblName.setText(product.getName());

		List<Ingredient> ingredients = product.ingredients();
		int ingredientsCount = 0;
		// The first pass only counts unchecked ingredients to decide whether the ingredients
		// heading is needed; the second pass adds one "No" line per unchecked ingredient, e.g. two
		// of five unchecked gives a heading and two lines.
		for (int i = 0; i < ingredients.size(); i++) {
			Ingredient ingredient = ingredients.get(i);
			if (!ingredient.isChecked()) {
				ingredientsCount++;
			}
		}

		if (ingredientsCount > 0) {
			TextView lblOptionTitle = (TextView) View.inflate(getContext(), R.layout.item_check_option_title, null);
			lblOptionTitle.setText(R.string.lbl_ingredients);
			containerOptions.addView(lblOptionTitle);
		}

		for (int i = 0; i < ingredients.size(); i++) {
			Ingredient ingredient = ingredients.get(i);
			if (!ingredient.isChecked()) {
				View viewSubOption2 = View.inflate(getContext(), R.layout.item_sub_option_title, null);
				TextView lblSubOption2 = (TextView) viewSubOption2.findViewById(R.id.sub_option);


				lblSubOption2.setText(LangUtils.getInstance().getString(R.string.lbl_no) + " " + ingredient.getName());
				containerOptions.addView(viewSubOption2);
			}
		}

		// optionsPrice is a per-unit sum: each shown sub-option adds its price times its quantity,
		// and the row total later multiplies it by the product count.
		double optionsPrice = 0;
		int optionsCount = product.extraCount();
		if (Config.IS_ONLINECART) {
			for (Option option : product.optionsCart()) {
				TextView lblOptionTitle = (TextView) View.inflate(getContext(), R.layout.item_check_option_title, null);
				lblOptionTitle.setText(option.getName());
				containerOptions.addView(lblOptionTitle);
				for (SubOption subOption : option.subOptionsCart()) {
					// A whole-position sub-option costs its full price; any other position costs
					// its half price.
					double price = subOption.position() == PositionEnum.WHOLE ? subOption.price() : subOption.halfPrice();
					optionsPrice += price * subOption.quantity();

					View viewSubOption = View.inflate(getContext(), R.layout.item_sub_option_title, null);
					TextView lblSubOption = viewSubOption.findViewById(R.id.sub_option);
					TextView lblSubPrice = viewSubOption.findViewById(R.id.price);
					// The label starts with the sub-option name; advanced products show a quantity
					// such as "2x" in the separate price view when the option allows quantities
					// and add a half marker for non-whole positions; a positive price appends the
					// line amount, e.g. 1.50 × 2 appends the formatted 3.00.
					String lblPrice2 = "" + subOption.getName();
					if (Config.IS_ENABLE_ADVANCED_PRODUCTS) {
						if (option.allowSubOptionQuantity()) {
							lblSubPrice.setText(subOption.quantity() + "x");
							lblSubPrice.setVisibility(View.VISIBLE);
						}
						if (subOption.position() != PositionEnum.WHOLE) {
							lblPrice2 = lblPrice2 + " (" + getContext().getString(R.string.half) + ")";
						}
					}
					if (price > 0) {
						lblPrice2 = lblPrice2 + " (" + Utils.formatPrice(price * subOption.quantity()) + ")";
					}
					lblSubOption.setText(lblPrice2);
					containerOptions.addView(viewSubOption);
				}
			}
		} else {
			// Offline cart: group index i runs over extraCount option groups, and the same i is
			// used to check conditions within that group.
			for (int i = 0; i < optionsCount; i++) {
				List<Option> options = product.options(i);
				for (int j = 0; j < options.size(); j++) {
					Option option = options.get(j);
					String respectId;
					// A conditioned option is shown only when its respect id is set, is not the
					// literal text "null", and names a sub-option that is checked in group i.
					if (option.conditioned()) {
						respectId = option.respectId();
						if (respectId == null || respectId.equals("")) {
							continue;
						}
						if (respectId.equals("null") ||
								!product.isCheckedSubOption(i, respectId)) {
							continue;
						}
					}
					// Options with no checked sub-options add neither a heading nor lines.
					if (option.hasCheckedSubOptions()) {
						TextView lblOptionTitle = (TextView) View.inflate(getContext(), R.layout.item_check_option_title, null);
						lblOptionTitle.setText(option.getName());
						containerOptions.addView(lblOptionTitle);
						List<SubOption> subOptions = option.subOptions();
						for (int k = 0; k < subOptions.size(); k++) {
							SubOption subOption = subOptions.get(k);
							if (subOption.isChecked()) {
								double price = subOption.position() == PositionEnum.WHOLE ? subOption.price() : subOption.halfPrice();
								optionsPrice += price * subOption.quantity();

								View viewSubOption = View.inflate(getContext(), R.layout.item_sub_option_title, null);
								TextView lblSubOption = viewSubOption.findViewById(R.id.sub_option);
								TextView lblSubPrice = viewSubOption.findViewById(R.id.price);
								String lblPrice2 = "" + subOption.getName();
								if (Config.IS_ENABLE_ADVANCED_PRODUCTS) {
									if (option.allowSubOptionQuantity()) {
										lblSubPrice.setText(subOption.quantity() + "x");
										lblSubPrice.setVisibility(View.VISIBLE);
									}
									if (subOption.position() != PositionEnum.WHOLE) {
										lblPrice2 = lblPrice2 + " (" + getContext().getString(R.string.half) + ")";
									}
								}
								if (price > 0) {
									lblPrice2 = lblPrice2 + " (" + Utils.formatPrice(price * subOption.quantity()) + ")";
								}
								lblSubOption.setText(lblPrice2);
								containerOptions.addView(viewSubOption);
							}
						}
					}
				}
			}
		}

		double productPrice = product.price();
		// Example: base price 10 and options worth 1.50 each with quantity 2 give optionsPrice 3,
		// so a count of 2 gives (10 + 3) × 2 = 26.
		double total = (productPrice + optionsPrice) * product.productCount();

		lblCount.setText(String.valueOf(product.productCount()));
		lblPrice.setText(Utils.formatPrice(total));

		String comment = product.comment();
		// A blank or whitespace comment leaves the comment view as the layout defines it.
		if (StringUtils.isNotBlank(comment)) {
			txtComments.setText(comment);
			txtComments.setVisibility(View.VISIBLE);
		}

		String note = product.note();
		// A note adds its own heading and a single line under the option list, after ingredients
		// and options.
		if (!note.equals("")) {
			TextView lblOptionTitle = (TextView) View.inflate(getContext(), R.layout.item_check_option_title, null);
			lblOptionTitle.setText(R.string.lbl_notes);
			containerOptions.addView(lblOptionTitle);

			View viewSubOption2 = View.inflate(getContext(), R.layout.item_sub_option_title, null);
			TextView lblSubOption2 = (TextView) viewSubOption2.findViewById(R.id.sub_option);
			lblSubOption2.setText(note);
			containerOptions.addView(viewSubOption2);
		}
		// A reward badge hides the count and turns the discount label into the reward-applied text
		// in the badge color, replacing any offer text set above.
		if (product.badges()) {
			product_badges.setVisibility(View.VISIBLE);
			lblCount.setVisibility(View.GONE);
			lblDescount.setVisibility(View.VISIBLE);
			lblDescount.setText(getContext().getString(R.string.reward_applied));
			lblDescount.setTextColor(ContextCompat.getColor(getContext(), R.color.badge_sub_text));

		} else {
			product_badges.setVisibility(View.GONE);
			lblCount.setVisibility(View.VISIBLE);

		}
		// There is no else branch, so without an active VIPs check-in the count keeps the layout's
		// background.
		if (Session.getInstance().isCheckInVipsActive())
			container.setBackgroundResource(R.drawable.round_product_count_vips);

		if (!editable) {
			btnEdit.setVisibility(View.GONE);
			btnDelete.setVisibility(View.GONE);
		}
		return productView;
	}

	public interface ProductActionsListener {

		void editProduct(Product product);
		
		void removeProduct(Product product);
	}
}
