/*
 * Gives the today tab's presenter the title logo, its layout and the description text, the error
 * and cut-line views, the draggable float view with its ad image, the tab strip and the pager it
 * drives, the grid from getPopGrid, and the fragment and activity that host them.
 */
package com.norriren.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.widget.DragFloatView;
import com.norriren.shoppingguide.ui.widget.HackyViewPager;
import com.norriren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The today tab's views, for {@link com.norriren.shoppingguide.presenter.fpresenter.TodayPresenter}.
 */
public interface IndexFragmentView {

    ImageView getTitleLogo();

    LinearLayout getTitleLogoLayout();

    TextView getTitleDesc();

    LinearLayout getErrorReloadLayout();

    View getCutLine();

    DragFloatView getFloatView();

    ImageView getFloatAdImage();

    CustomTabLayout getTabLayout();

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    GridView getPopGrid();
}
