/*
 * Shows a banner's terms in a bottom sheet: the terms text rendered from HTML, an optional detail
 * image loaded with Glide, an optional HTML title, and a button that closes the sheet. The banner
 * arrives through the constructor and is held only in a field. An instance made through the
 * no-argument constructor therefore has no banner, as when the framework re-creates the fragment,
 * and it closes itself as soon as its view exists.
 */
package com.velromex.wowrewards.ui.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.utils.StringUtils;

public class TermsDialogFragment extends BottomSheetDialogFragment {

    private final Banner banner;

    /**
     * The framework re-creates fragments through this constructor, which leaves banner null.
     */
    public TermsDialogFragment() {
        this(null);
    }

    public TermsDialogFragment(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_terms_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no banner there is nothing to show, so the sheet closes before any view is looked
        // up.
        if (banner == null) {
            dismiss();
            return;
        }

        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_terms = view.findViewById(R.id.txt_terms);
        ImageView image_details = view.findViewById(R.id.image_details);
        View btn_show_detail = view.findViewById(R.id.btn_show_detail);
        // The terms are always filled in; only the image and the title are optional.
        txt_terms.setText(HtmlCompat.fromHtml(banner.terms(), HtmlCompat.FROM_HTML_MODE_COMPACT));

        // A blank detail URL hides the image view instead of leaving an empty area.
        if (StringUtils.isNotBlank(banner.imageDetail())) {
            // Glide is bound to the application context, so this load is not tied to the
            // fragment's lifecycle.
            Glide.with(App.context()).load(banner.imageDetail()).into(image_details);
        } else {
            image_details.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(banner.getTitle())) {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(HtmlCompat.fromHtml(banner.getTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        } else {
            txt_title.setVisibility(View.GONE);
        }
        btn_show_detail.setOnClickListener(view1 -> {
            dismiss();
        });

    }
}
