/*
 * Gives every fragment one lifecycle for lazy loading. onCreateView asks the subclass to inflate
 * rootView and returns it. onViewCreated creates the presenter, sets isPrepared and sets up the
 * views, and onDestroyView clears isPrepared again. A pager's visibility hint and show/hide
 * changes both feed one switch that calls onVisible or onInvisible, and onVisible hands over to
 * lazyLoad, so a subclass loads only when its own flags and isPrepared allow it.
 */
package com.norriren.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lazy-load base of every fragment: the subclass inflates {@link #rootView} in {@link #inflateView},
 * binds its views after {@link #onCreateView} returns, and gets {@link #initPresenter} and then
 * {@link #initView} once the view exists. Visibility comes from setUserVisibleHint (pager pages)
 * and onHiddenChanged (show/hide tabs); {@link #onVisible} runs {@link #lazyLoad}.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity of the fragment attached last. Static, because static methods of the
     * subclasses read it.
     */
    protected static Activity activity;

    /**
     * The subclass sets this inside inflateView, and onCreateView returns it as it is, so a
     * subclass that leaves it null shows no view.
     */
    protected View rootView;

    /**
     * True from just before onVisible until just after onInvisible, so an onInvisible override
     * still sees whether the fragment had been visible.
     */
    protected boolean isUserVisible;

    /**
     * Set once the views exist, before initView; the subclasses' lazy loads wait for it.
     */
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwritten on every attach, so with several fragments alive it holds whichever one
        // attached most recently.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter comes first and isPrepared is set before initView, so anything initView
        // starts, such as a lazy load, already finds both in place.
        initPresenter();
        isPrepared = true;
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that subclass lazy loads which check it skip while no view exists.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before the view exists, so changeVisibility may run while
        // isPrepared is still false.
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    /**
     * The flag is raised before onVisible and lowered after onInvisible, so both callbacks see
     * isUserVisible as true.
     */
    private void changeVisibility(boolean shown) {
        if (shown) {
            isUserVisible = true;
            onVisible();
        } else {
            onInvisible();
            isUserVisible = false;
        }
    }

    /**
     * Inflates the layout into {@link #rootView}.
     */
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Creates the presenter; runs before initView.
     */
    public void initPresenter() {
    }

    /**
     * Sets the views up once the subclass has bound them.
     */
    protected void initView() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Loads the data when the subclass's flags allow it.
     */
    protected void lazyLoad() {
    }
}
