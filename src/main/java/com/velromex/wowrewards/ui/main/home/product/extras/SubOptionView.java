/*
 * Builds and drives one selectable row for a sub-option inside a product option, using a
 * radio-button layout when the option needs exactly one choice and a check-box layout otherwise.
 * setData finds the option in the session's current Product through the Indices, fills the row in
 * initUI and shows the price in calculatePrice. Clicks on the row, the plus and minus buttons and
 * the half icons first write the change into the shared session Product, then refresh the row,
 * then tell the SubOptionClickListener. Sub-option state is never kept here: getSubOption reads it
 * from the session Product each time, while the Option itself is cached once in initData.
 */
package com.velromex.wowrewards.ui.main.home.product.extras;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.models.Indices;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.PositionEnum;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.util.List;

public class SubOptionView {

    /**
     * Callbacks to the owning screen: onClickSubOption runs after the Product already holds a
     * change, and onShowAlertLimited runs when a selection would go past the option's maximum.
     */
    public interface SubOptionClickListener {
        void onClickSubOption(Indices indices);
        void onShowAlertLimited(Option option);
    }

    private final Context context;
    private final SubOptionClickListener listener;

    private LinearLayout itemView;
    private CompoundButton selectableBox;
    private TextView textName;
    private TextView textPrice;
    private TextView textQuantity;
    private View buttonMinus;
    private View buttonPlus;
    private View containerAdvancedOptions;
    private View containerQuantity;
    private View containerHalf;
    private ImageView iconMinus;
    private ImageView iconPlus;
    private ImageView iconHalfLeft;
    private ImageView iconHalfWhole;
    private ImageView iconHalfRight;

    private Indices indices;
    private Option option;
    private boolean isSingleSelect; // Es un OptionView de selección única

    public SubOptionView(Context context, SubOptionClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    private void initData(Indices indices){
        this.indices = indices;
        this.option = getProduct().option(indices.getExtra(), indices.getOption());
        // Single select only when min and max are both 1; for example, min 0 with max 1 still gets
        // a check box.
        this.isSingleSelect = (option.min() == 1 && option.max() == 1);
    }

    /**
     * Must run before any other method, because it sets indices and option, which every other
     * method reads. initUI runs before calculatePrice because initUI may check the only
     * sub-option, and that changes the price shown.
     */
    public LinearLayout setData(Indices indices){
        initData(indices);

        // Inflate view and get references
        if(isSingleSelect){
            itemView = (LinearLayout) View.inflate(context, R.layout.item_radio_button2, null);
            selectableBox = itemView.findViewById(R.id.btn_radio);
        }
        else{
            itemView = (LinearLayout) View.inflate(context, R.layout.item_check_box2, null);
            selectableBox = itemView.findViewById(R.id.check_box);
        }

        textName = itemView.findViewById(R.id.lbl_name);
        textPrice = itemView.findViewById(R.id.lbl_price);
        textQuantity = itemView.findViewById(R.id.lbl_count);
        buttonMinus = itemView.findViewById(R.id.btn_minus);
        buttonPlus = itemView.findViewById(R.id.btn_plus);
        containerAdvancedOptions = itemView.findViewById(R.id.container_advanced);
        containerQuantity = itemView.findViewById(R.id.container_quantity);
        containerHalf = itemView.findViewById(R.id.container_half);
        iconMinus = itemView.findViewById(R.id.icon_minus);
        iconPlus = itemView.findViewById(R.id.icon_plus);
        iconHalfLeft = itemView.findViewById(R.id.half_left);
        iconHalfWhole = itemView.findViewById(R.id.full_center);
        iconHalfRight = itemView.findViewById(R.id.half_right);

        initUI();
        calculatePrice();

        return itemView;
    }

    private void initUI(){
        SubOption subOption = getSubOption();

        // Asignar los datos
        textName.setText(subOption.getName());
        textQuantity.setText(String.valueOf(subOption.quantity()));

        // Ocultar elementos extra
        containerAdvancedOptions.setVisibility(View.GONE);

        // Ocultar opción de mitad si no es permitido
        if(!option.withHalfOption()){
            containerHalf.setVisibility(View.GONE);
        }

        // Ocultar cantidad si no es permitido
        if(!option.allowSubOptionQuantity()){
            containerQuantity.setVisibility(View.GONE);
        }

        // Si es múltiple y tiene una sub-opción mínimo 1 seleccionado por default
        if(!isSingleSelect && option.subOptions().size() == 1 && option.min() == 1){
            // When a multi-select option has one sub-option and min 1, that sub-option is checked
            // in the Product, so the row starts selected. The sub-option is read again so the
            // later isChecked test sees the new state.
            getProduct().checkSubOption(indices.getExtra(), indices.getOption(), indices.getSubOption(), true, false);
            subOption = getSubOption();
        }

        // Si la sub-opción es seleccionada
        if(subOption.isChecked()){
            if(Config.IS_ENABLE_ADVANCED_PRODUCTS){
                containerAdvancedOptions.setVisibility(View.VISIBLE);
            }

            selectableBox.setChecked(true);

            // Si es única selección aplicar formato seleccionado
            if(isSingleSelect){
                textName.setTypeface(textName.getTypeface(), Typeface.BOLD);
                textPrice.setTypeface(textPrice.getTypeface(), Typeface.BOLD);
            }

            // Si se permite opción de mitad marcar la posición guardada
            if(option.withHalfOption()){
                // Passing false only paints the saved position, without writing it back to the
                // Product or notifying the listener.
                selectPosition(subOption.position(), false);
            }

            // Si no se permite opción de cantidad
            if(!option.allowSubOptionQuantity()){
                // With the quantity controls hidden, the stored quantity is written again through
                // setQuantity, which also refreshes the button tints and the price.
                setQuantity(subOption.quantity());
            }
        }
        else{
            selectableBox.setChecked(false);
            textName.setTypeface(textName.getTypeface(), Typeface.NORMAL);
            textPrice.setTypeface(textPrice.getTypeface(), Typeface.NORMAL);
        }

        // Asignar los listener a los botones
        itemView.setOnClickListener(v -> onClickItem());
        buttonMinus.setOnClickListener(view -> updateQuantity(-1));
        buttonPlus.setOnClickListener(view -> updateQuantity(+1));
        iconHalfLeft.setOnClickListener(v -> selectPosition(PositionEnum.LEFT, true));
        iconHalfWhole.setOnClickListener(v -> selectPosition(PositionEnum.WHOLE, true));
        iconHalfRight.setOnClickListener(v -> selectPosition(PositionEnum.RIGHT, true));

        // Visuales del los botones de cantidad
        evaluateQuantityButtons();
    }

    /**
     * The label shows unit price times quantity, using halfPrice when halves are allowed and the
     * position is not WHOLE. Example: price 2.0, halfPrice 1.0, position LEFT, quantity 3 gives
     * "+" and the formatted 3.0. A unit price of 0 hides the label whatever the quantity is.
     */
    private void calculatePrice(){
        SubOption subOption = getSubOption();
        double price = subOption.price();

        if(option.withHalfOption() && subOption.position() != PositionEnum.WHOLE){
            price = subOption.halfPrice();
        }

        if(price == 0){
            textPrice.setVisibility(View.GONE);
        }
        else{
            textPrice.setVisibility(View.VISIBLE);
            double totalPrice = price * subOption.quantity();
            textPrice.setText("+".concat(Utils.formatPrice(totalPrice)));
        }
    }

    /**
     * All three icons are greyed first, then the matching one is highlighted; any other position
     * leaves all three grey. With shouldNotify true, the Product is updated before calculatePrice
     * so the new half price is used.
     */
    private void selectPosition(PositionEnum position, boolean shouldNotify){
        iconHalfLeft.setColorFilter(ContextCompat.getColor(context, R.color.grey));
        iconHalfWhole.setColorFilter(ContextCompat.getColor(context, R.color.grey));
        iconHalfRight.setColorFilter(ContextCompat.getColor(context, R.color.grey));

        if(position == PositionEnum.LEFT){
            iconHalfLeft.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        else if(position == PositionEnum.WHOLE){
            iconHalfWhole.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        else if(position == PositionEnum.RIGHT){
            iconHalfRight.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        if(shouldNotify){
            getProduct().changeHalfSubOptions(indices.getExtra(), indices.getOption(), indices.getSubOption(), position);
            calculatePrice();
            listener.onClickSubOption(indices);
        }
    }

    /**
     * On a single-select row, a click on the row that is already checked is ignored, so a radio
     * can't be cleared by tapping it. On a multi-select row, unchecking always goes ahead, while
     * checking is refused with the alert once the total from getCurrentTotalQuantity has reached
     * option max.
     */
    private void onClickItem(){
        boolean isChecked = selectableBox.isChecked();

        // Ignorar el clic si es única selección y ya está seleccionado
        if(!isChecked || !isSingleSelect){
            // Si ya se seleccionó el máximo de sub-opciones
            if(getCurrentTotalQuantity() >= option.max() && !isSingleSelect && !isChecked){
                listener.onShowAlertLimited(option);
            }
            else{
                // Quantity is reset to 1 on both check and uncheck. Example: max 3 with two
                // checked sub-options counted at 1 each gives a total of 2, so a third may be
                // checked.
                setQuantity(1);
                checked(isSingleSelect || !isChecked);
                calculatePrice();
                initUI();

                // Delay de 0.5s o 0s dependiendo de si tiene condición unida o no
                itemView.postDelayed(() -> listener.onClickSubOption(indices), option.hasJoinedCondition() ? 500 : 0);
            }
        }
    }

    /**
     * For single select, every sub-option of the option is cleared before this one is set.
     * Reversing that order would uncheck the row just chosen. Bold is only applied here; the
     * normal typeface comes from initUI's unchecked branch.
     */
    private void checked(boolean isChecked){
        selectableBox.setChecked(isChecked);

        if(isChecked && Config.IS_ENABLE_ADVANCED_PRODUCTS){
            containerAdvancedOptions.setVisibility(View.VISIBLE);
        }
        else{
            containerAdvancedOptions.setVisibility(View.GONE);
        }

        // Si es única selección, deseleccionar las demás sub opciones
        if(isSingleSelect){
            if(isChecked){
                textName.setTypeface(textName.getTypeface(), Typeface.BOLD);
                textPrice.setTypeface(textPrice.getTypeface(), Typeface.BOLD);
            }
            getProduct().checkSubOptions(indices.getExtra(), indices.getOption(), false);
        }

        getProduct().checkSubOption(indices.getExtra(), indices.getOption(), indices.getSubOption(), isChecked);
    }

    /**
     * Refuses to go below 1 or above the sub-option's own max, returning with no callback. When
     * limitSubOptionsByMax is set, an increment is also refused, with the alert, once the checked
     * total reaches option max. Example: option max 5 with checked quantities 3 and 2 gives 5, so
     * plus shows the alert.
     */
    private void updateQuantity(int count){
        int currentQuantity = getProduct().getQuantitySubOptions(indices.getExtra(), indices.getOption(), indices.getSubOption());

        // Evaluar si la operación es permitida
        if((count < 0 && currentQuantity == 1)||
           (count > 0 && currentQuantity >= getSubOption().max())){

            return;
        }
        else if(count > 0 && option.limitSubOptionsByMax()){
            // Verificar la cantidad total seleccionada en la opción
            int currentTotal = getCurrentTotalQuantity();

            if(currentTotal >= option.max()){
                listener.onShowAlertLimited(option);
                return;
            }
        }

        // Si no hubo problemas anteriores entonces realizar la operación
        currentQuantity += count;
        setQuantity(currentQuantity);
        listener.onClickSubOption(indices);
    }

    /**
     * Keeps the label, the Product, the button tints and the price in step; the caller decides
     * whether to notify the listener.
     */
    private void setQuantity(int quantity){
        textQuantity.setText(String.valueOf(quantity));
        getProduct().changeQuantitySubOptions(indices.getExtra(), indices.getOption(), indices.getSubOption(), quantity);
        evaluateQuantityButtons();
        calculatePrice();
    }

    private Product getProduct(){
        return Session.getInstance().product();
    }

    private SubOption getSubOption(){
        return getProduct().subOption(indices.getExtra(), indices.getOption(), indices.getSubOption());
    }

    /**
     * Plus is greyed only when quantity equals the sub-option max exactly, and minus only when
     * quantity is 1, which matches the limits enforced in updateQuantity.
     */
    private void evaluateQuantityButtons(){
        int quantity = getSubOption().quantity();

        // Visual del botón +
        if(quantity == getSubOption().max()){
            iconPlus.setColorFilter(ContextCompat.getColor(context, R.color.grey));
        }
        else{
            iconPlus.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        // Visual del botón -
        if(quantity == 1){
            iconMinus.setColorFilter(ContextCompat.getColor(context, R.color.grey));
        }
        else{
            iconMinus.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
    }

    /**
     * Only checked sub-options count. Their quantities are summed when limitSubOptionsByMax is
     * set, otherwise each counts as one. Example: checked quantities 2 and 3 give 5 or 2.
     */
    private int getCurrentTotalQuantity(){
        int total = 0;
        List<SubOption> subOptions = getProduct().subOptions(indices.getExtra(), indices.getOption());

        for(SubOption subOption : subOptions){
            if(subOption.isChecked()){
                if(option.limitSubOptionsByMax()){
                    total += subOption.quantity();
                }
                else{
                    total++;
                }
            }
        }

        return total;
    }
}
