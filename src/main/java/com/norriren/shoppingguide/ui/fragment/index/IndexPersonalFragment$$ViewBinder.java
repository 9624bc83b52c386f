/*
 * Wires the personal-center fragment's seventeen bound fields to views looked up by id in the
 * given source, and clears the same seventeen fields on unbind. The fragment calls bind right
 * after its base class builds the view in onCreateView, and calls unbind in onDestroyView, so the
 * fields are non-null only between those two calls. Every lookup here is required: a missing id or
 * a view of the wrong class stops binding with an error that names the field.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app855467.R;

/**
 * T is bounded by the fragment class, so the binder can assign the fragment's package-private
 * fields directly.
 */
public class IndexPersonalFragment$$ViewBinder<T extends com.norriren.shoppingguide.ui.fragment.index.IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line first finds the view by id, failing with the quoted description if the layout
        // lacks it. It then casts the view to the declared type of the field, failing with the
        // same description on a mismatch.
        target.linearToMyorder = finder.castView(finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'"), R.id.linear_to_myorder, "field 'linearToMyorder'");
        target.linearToMycar = finder.castView(finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'"), R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics = finder.castView(finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'"), R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale = finder.castView(finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'"), R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearPersonalFoot = finder.castView(finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView(finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView(finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs = finder.castView(finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalClearCache = finder.castView(finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"), R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.linearPersonalShare = finder.castView(finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalUpdate = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'"), R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        // The logo is an ImageView and the next four targets are TextViews; the cast takes its
        // type from the field being assigned.
        target.imagePersonalTopLogo = finder.castView(finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"), R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.tvPersonalCacheSize = finder.castView(finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"), R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.tvPersonalVersionNameRemind = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'"), R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        target.tvPersonalVersionName = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'"), R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        target.tvPersonalVersionNameNotification = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'"), R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        // The fragment gives this row no click listener; it is only handed out through
        // getLinearVersionName.
        target.linearVersionName = finder.castView(finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'"), R.id.linear_version_name, "field 'linearVersionName'");
    }

    /**
     * The order of clearing does not matter, since each line resets exactly one field.
     */
    @Override
    public void unbind(T target) {
        // Nulling drops the references to the destroyed view tree, so any fragment code that reads
        // these fields afterwards gets null.
        target.linearToMyorder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdate = null;
        target.imagePersonalTopLogo = null;
        target.tvPersonalCacheSize = null;
        target.tvPersonalVersionNameRemind = null;
        target.tvPersonalVersionName = null;
        target.tvPersonalVersionNameNotification = null;
        target.linearVersionName = null;
    }
}
