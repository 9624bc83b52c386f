/*
 * Hosts a two-page ViewPager of deal lists below a banner image: page 0 shows deals on sale now
 * and page 1 shows upcoming ones, with two custom header tabs that mirror the current page.
 * inflateView stores the pager, cut line and SwipeToLoadLayout in static fields, so the child
 * lists can reach them. ButterKnife then binds the tab views. initView builds the children, links
 * tab clicks and page changes to the tab styling and loads the banner with Glide. Pull-to-refresh
 * starts disabled, and onRefresh sends the refresh to the page that is showing.
 */
package com.norriren.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.norriren.shoppingguide.ui.fragment.NineNineListFragment;
import com.norriren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.util.common.DensityUtil;
import com.norriren.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9.9元包邮
 */
public class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

	/**
	 * Index matches the page position: 0 is the on-sale list, 1 the upcoming list; onRefresh
	 * indexes this list by the pager's current item.
	 */
	private List<BaseChildFragment> childFragments = new ArrayList<>();
	private BaseChildFragmentAdapter pagerAdapter;
	/**
	 * Static so the on-sale list's scroll listener can read this line's screen position; it is set
	 * in inflateView.
	 */
	public static View cutLineView;
	/**
	 * Static and shared with the child lists, which switch refresh on and off while scrolling and
	 * hide the spinner when their request ends.
	 */
	public static SwipeToLoadLayout swipeLayout;

	/**
	 * Static so setCurrentPage works without an instance; it points at the pager of whichever
	 * instance inflated last.
	 */
	static ViewPager viewPager;

	/**
	 * Set true in onVisible and false in onInvisible.
	 */
	public static boolean isTabActive = false;


	@Bind(R.id.iv_every_rushing_banner)
	ImageView iv_every_rushing_banner;

	@Bind(R.id.linear_rushing_base)
	LinearLayout linear_rushing_base;

	@Bind(R.id.iv_rushing_icon)
	ImageView iv_rushing_icon;

	@Bind(R.id.tv_rushing_title)
	TextView tv_rushing_title;

	@Bind(R.id.linear_to_rush_base)
	LinearLayout linear_to_rush_base;

	@Bind(R.id.iv_to_rush_icon)
	ImageView iv_to_rush_icon;

	@Bind(R.id.tv_to_rush_title)
	TextView tv_to_rush_title;

	private String[] tabNames;

	/**
	 * Read from the "banner" argument in inflateView and loaded into the banner image in initView.
	 */
	private String bannerUrl;

	@Override
	protected void onInvisible() {
		super.onInvisible();
		// Logs the end mark and clears isTabActive only when isUserVisible is still true after the
		// base class has handled the change.
		if (isUserVisible) {
			AppLogger.log("STAT_LOG_TAG-END->tab_nine");
			isTabActive = false;
		}
	}

	@Override
	protected void lazyLoad() {

	}


	@Override
	protected void initView() {

		// Stays off until the on-sale list's scroll listener finds the list at its first item with
		// the cut line far enough down.
		swipeLayout.setRefreshEnabled(false);

		tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);


		childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
		childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));


		pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);

		List<String> tabList = Arrays.asList(tabNames);

		pagerAdapter.setData(tabList, childFragments);
		viewPager.setAdapter(pagerAdapter);

		// With a limit of 2 and only two pages, both children stay alive when the user swipes, so
		// their data and countdowns are kept.
		viewPager.setOffscreenPageLimit(2);


		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				// Fires for swipes and for setCurrentItem calls, including the child's switch to
				// page 1 when it has no goods; any page other than 0 counts as the upcoming tab.
				if (position == 0) {
					selectRushingTab();
				} else {
					selectReadyTab();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int
					positionOffsetPixels) {

			}
		});


		/*即将抢*/
		linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTab(1);


			}
		});

		/*正在抢*/
		linear_rushing_base.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTab(0);


			}
		});

		// Styles the first tab directly, because ViewPager does not report a page selection when
		// the item is already 0.
		switchTab(0);

		Glide.with(getContext()).load(bannerUrl).into(iv_every_rushing_banner);

		/*下拉刷新开始-----------------------*/

		swipeLayout.setOnRefreshListener(this);
		/*下拉刷新结束-----------------------*/

	}

	/**
	 * Makes the upcoming tab look selected: it is set 5dp taller than the on-sale tab (40 against
	 * 35), and the backgrounds, icons and text colours are swapped.
	 */
	private void selectReadyTab() {

		LinearLayout.LayoutParams linear_rushing_base_params = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
		linear_rushing_base_params.height = DensityUtil.dip2px(activity.getApplicationContext(), 35.0);
		linear_rushing_base.setLayoutParams(linear_rushing_base_params);

		LinearLayout.LayoutParams linear_to_rush_base_params = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
		linear_to_rush_base_params.height = DensityUtil.dip2px(activity.getApplicationContext(), 40.0);
		linear_to_rush_base.setLayoutParams(linear_to_rush_base_params);


		linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
		linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
		iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
		iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
		tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
		tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));


	}

	/**
	 * Mirror of selectReadyTab: the on-sale tab gets 40dp and the selected styling, and the
	 * upcoming tab drops to 35dp.
	 */
	private void selectRushingTab() {

		linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

		LinearLayout.LayoutParams linear_rushing_base_params = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
		linear_rushing_base_params.height = DensityUtil.dip2px(activity.getApplicationContext(), 40.0);
		linear_rushing_base.setLayoutParams(linear_rushing_base_params);

		LinearLayout.LayoutParams linear_to_rush_base_params = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
		linear_to_rush_base_params.height = DensityUtil.dip2px(activity.getApplicationContext(), 35.0);
		linear_to_rush_base.setLayoutParams(linear_to_rush_base_params);

		linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
		iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
		iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
		tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
		tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));


	}

	public void onDataLoaded() {


	}

	/**
	 * Only the "banner" argument is read in this class, by inflateView.
	 */
	public static EveryRushFragment newInstance(String title, String banner) {
		Bundle args = new Bundle();
		args.putString("tag", title);
		args.putString("banner", banner);
		EveryRushFragment fragment = new EveryRushFragment();
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Needs an instance to have run inflateView first; until then viewPager is null.
	 */
	public static void setCurrentPage(int position) {
		viewPager.setCurrentItem(position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the annotated tab views against the root view that the base class returns from
		// inflateView.
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

		// attachToRoot is false because the fragment machinery adds the view to the container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
		viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
		cutLineView = rootView.findViewById(R.id.view_cut_line);
		swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

		// Assumes the fragment was made through newInstance; without arguments getArguments
		// returns null here.
		bannerUrl = getArguments().getString("banner");

	}

	/**
	 * Moves the pager and restyles at once; when the page actually changes, onPageSelected applies
	 * the same styling a second time.
	 */
	private void switchTab(int index) {
		viewPager.setCurrentItem(index);
		if (index == 0) {
			selectRushingTab();

		} else {
			selectReadyTab();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onRefresh() {

		// Page 0 re-lays out the child and calls initData, which clears the list and fetches it
		// again; page 1 goes through the static refreshAll. In both cases the child request stops
		// the spinner when it finishes.
		switch (viewPager.getCurrentItem()) {
			case 0:

				childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();

				childFragments.get(viewPager.getCurrentItem()).initData();
				break;

			case 1:
				EveryRushListReadyFragment1120.refreshAll();
				break;
			default:
				break;
		}

	}


	@Override
	protected void onVisible() {
		super.onVisible();
		isTabActive = true;
		AppLogger.log("STAT_LOG_TAG-START->tab_nine");

		NineNineListFragment.onStaticInit();

	}

	@Override
	public void onStart() {
		super.onStart();

		AppLogger.log("STAT_LOG_TAG-onStart->tab_nine");


	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears only the ButterKnife fields; the static view fields still point at this layout
		// afterwards.
		ButterKnife.unbind(this);
	}


	@Override
	public void onResume() {
		super.onResume();

		AppLogger.log("STAT_LOG_TAG-onResume->tab_nine");

	}

	@Override
	public void onPause() {

		super.onPause();


		AppLogger.log("STAT_LOG_TAG-onPause->tab_nine");

	}

}
