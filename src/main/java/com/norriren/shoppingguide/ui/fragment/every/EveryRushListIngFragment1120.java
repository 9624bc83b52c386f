/*
 * Shows the deals on sale now as a vertical RecyclerView list, each with a live countdown.
 * initView sets up the list and sends the first request. requestGoods cancels the running timers
 * and fetches goods on an io thread, delivering the result on the main thread. There showGoods
 * works out each item's remaining seconds and starts one CountDownHelper per item; each tick
 * writes the new value back into goodsList and asks the adapter to update. The scroll listener
 * uses the parent's static cut line and swipe layout to allow or block pull-to-refresh, and
 * clicking an item fetches a link and opens it.
 */
package com.norriren.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.model.EveryRushGoodsBean;
import com.norriren.shoppingguide.model.response.ResponseEveryRush;
import com.norriren.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.norriren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.norriren.shoppingguide.util.SpaceItemDecoration;
import com.norriren.shoppingguide.util.CountDownHelper;
import com.norriren.shoppingguide.util.common.DensityUtil;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.norriren.shoppingguide.util.web.WebPageUtil;
import com.norriren.shoppingguide.util.time.DateTimeUtils;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 9.9包邮列表
 */
public class EveryRushListIngFragment1120 extends BaseChildFragment {


	@Bind(R.id.swipe_target)
	RecyclerView recyclerGoodsList;

	private LinearLayoutManager layoutManager;

	private RecHalfFareIngListAdapter1120 goodsAdapter;

	private String typeString = "";

	/**
	 * 已获取的商品列表
	 */
	private List<EveryRushGoodsBean> fetchedGoods = new ArrayList<>();

	/**
	 * 展示的商品列表
	 */
	private List<EveryRushGoodsBean> goodsList = new ArrayList<>();

	/**
	 * One timer per shown item, in goodsList order. requestGoods cancels and replaces the list,
	 * and onDestroyView cancels every timer.
	 */
	List<CountDownHelper> countDownTimers = new ArrayList<>();


	@Override
	protected void lazyLoad() {
		super.lazyLoad();

		if (isPrepared) {
		}

	}

	/**
	 * Called by the parent on refresh. It swaps in an empty list and a new adapter so old items
	 * disappear at once, then requests again, which also cancels the old timers.
	 */
	public void initData() {
		refreshGoodsLayout(true);
		goodsList = new ArrayList<>();
		goodsAdapter = new RecHalfFareIngListAdapter1120(this, getContext(), goodsList);
		recyclerGoodsList.setAdapter(goodsAdapter);
		requestGoods();

	}

	@Override
	protected void onReadyToLoad() {
		if (isUserVisible && !isPrepared) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);

		goodsListView = getView();

		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

	public static View goodsListView;

	@Override
	protected void initView() {


		recyclerGoodsList.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		recyclerGoodsList.setLayoutManager(layoutManager);

		recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR, 8));

		goodsAdapter = new RecHalfFareIngListAdapter1120(this, getContext(), goodsList);

		recyclerGoodsList.setAdapter(goodsAdapter);

		recyclerGoodsList.addOnScrollListener(new ScrollListener());

		// Must be set before the request: the response handler drops any result while isPrepared
		// is false.
		isPrepared = true;
		onReadyToLoad();

		requestGoods();

	}

	class ScrollListener extends RecyclerView.OnScrollListener {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			refreshGoodsLayout(true);

			// Falls back to -100 when there is no cut line, which lands in the first branch below
			// and keeps refresh off.
			int top = -100;
			if (EveryRushFragment.cutLineView != null) {
				int[] location = new int[2];
				EveryRushFragment.cutLineView.getLocationOnScreen(location);

				int y = location[1];

				top = DensityUtil.px2dip(activity.getApplicationContext(), y);
			}

			// A value of 0 means the list is scrolled to its top item.
			int fp = layoutManager.findFirstVisibleItemPosition();

			AppLogger.log("vwCutLine-top->" + top);
			AppLogger.log("vwCutLine-top-first->" + fp);

			// 只有分割线离顶部足够远且列表停在第一项时才允许下拉刷新
			if (top <= 200 || fp != 0) {
				EveryRushFragment.swipeLayout.setRefreshEnabled(false);
				EveryRushFragment.swipeLayout.setRefreshing(false);
			}
			if (top >= 210 && fp == 0) {
				EveryRushFragment.swipeLayout.setRefreshEnabled(true);
				EveryRushFragment.swipeLayout.setRefreshing(false);
			}

		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			int lastItemPosition = layoutManager.findLastVisibleItemPosition();
			onVisiblePosition(lastItemPosition);

			refreshGoodsLayout(true);
		}
	}


	/**
	 * The timer starts from countTime seconds times 1000. Each tick stores l / 1000 back into
	 * goodsList at position, so position must still point at the same item; requestGoods cancels
	 * all timers before showGoods replaces the list.
	 */
	private CountDownHelper createCountDown(final EveryRushGoodsBean goods, final int position) {


		CountDownHelper cdt = new CountDownHelper(goods.getCountTime() * 1000, 10) {

			@Override
			public void onTick(long l) {
				goodsList.get(position).setCountTime(l / 1000);
				refreshGoodsLayout(true);
				goodsAdapter.updateCountdowns();
			}

			@Override
			public void onFinish() {

				goodsAdapter.refreshItems();

			}
		};


		cdt.start();

		return cdt;


	}


	private void onVisiblePosition(int lastVisiblePosition) {

	}

	/**
	 * 展示商品的题提数据
	 *
	 * @param goodsList
	 */
	private void showGoods(List<EveryRushGoodsBean> goodsList) {
		List<EveryRushGoodsBean> rushingGoods = new ArrayList<>();
		// For each item, the hour and minute are cut from start_time: for a 19-character
		// "yyyy-MM-dd HH:mm:ss" value, the substring from length-8 to length-3 is characters 11 to
		// 16, giving "HH:mm". Values shorter than 8 characters throw.
		for (EveryRushGoodsBean everyRushGoodsBean : goodsList) {

			// 取开始时间中的时:分
			everyRushGoodsBean.setRushRoundTag(
					everyRushGoodsBean.getStart_time().substring(everyRushGoodsBean.getStart_time().length() - 8, everyRushGoodsBean.getStart_time().length() - 3));

			long start_time = DateTimeUtils.dateToTimestamp(everyRushGoodsBean.getStart_time());

			AppLogger.log("every_rushing-1120-Start_time-->" + everyRushGoodsBean.getStart_time());

			AppLogger.log("every_rushing-1120-qiang_sort-->" + everyRushGoodsBean.getQiang_sort());

			long qiang_sort = DateTimeUtils.parseSeconds(everyRushGoodsBean.getQiang_sort());


			everyRushGoodsBean.setCountTag(10000002);


			// Remaining time is measured against the server's time, not the device clock. Example:
			// start 1000, offset 600, server 1300 gives 300, and the timer then runs for 300000
			// ms.
			long countTime = start_time + qiang_sort - everyRushGoodsBean.getServer_time();

			AppLogger.log("every_rushing-test-countTime-->" + countTime);

			everyRushGoodsBean.setCountTime(countTime);

			rushingGoods.add(everyRushGoodsBean);
		}

		// The timers index into this list, and the adapter receives the same list through
		// setDataList.
		this.goodsList = rushingGoods;

		// An empty result leaves the adapter's previous items in place.
		if (this.goodsList.size() > 0) {
			goodsAdapter.setDataList(rushingGoods);
		}

		// No goods on sale means the parent pager moves to page 1 through its static method.
		if (this.goodsList.size() <= 0) {
			/*没有正在抢的商品时切到即将抢*/
			EveryRushFragment.setCurrentPage(1);
		}
		for (int i = 0; i < this.goodsList.size(); i++) {

			countDownTimers.add(createCountDown(this.goodsList.get(i), i));

		}

		// The listener is set again on each load; it reads the item from the adapter at click
		// time, so it always matches the data on screen.
		goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {


				String goodsId = goodsAdapter.getDataItem(position).getId();
				openGoodsUrl(getContext(), goodsId);

			}
		});

	}

	/**
	 * Every shown caller passes true, which asks for a new layout only when the view exists; the
	 * false branch calls invalidate without that check.
	 */
	private void refreshGoodsLayout(boolean rl) {
		if (rl) {
			if (getView() != null) {
				AppLogger.log("every_rushing-EveryRushListIngFragment1120-isLayoutRequested-->" + getView().isLayoutRequested());
				getView().requestLayout();
			}
		} else {
			getView().invalidate();
		}
	}

	public static EveryRushListIngFragment1120 newInstance(String title) {
		Bundle args = new Bundle();
		args.putString("typeString", title);
		EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 请求商品列表数据
	 */
	private void requestGoods() {

		// Old timers are cancelled first so they stop writing countdown values into items that are
		// about to be replaced.
		if (countDownTimers.size() > 0) {
			for (CountDownHelper timer : countDownTimers) {
				timer.cancel();
			}
			countDownTimers = new ArrayList<>();
		}

		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("r", RequestParamUtil.encode("ddq/every"));
		paramsMap.put("rob", RequestParamUtil.encode("1"));
		paramsMap.put("type", RequestParamUtil.encode("1"));
		ApiClient.getService("http://mapi.shopguide.example/")
				.getEveryRushGoods(RequestParamUtil.buildParams(paramsMap, activity))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRush>() {
			@Override
			public void call(ResponseEveryRush rg) {
				/*下拉刷新消失*/
				EveryRushFragment.swipeLayout.setRefreshing(false);
				// Only a non-null response with status 0 replaces the list; any other status
				// leaves the current items and timers untouched.
				if (rg != null && isPrepared) {
					if (rg.getStatus() == 0) {
						fetchedGoods = rg.getData();
						showGoods(fetchedGoods);
					}
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				/*下拉刷新消失*/
				EveryRushFragment.swipeLayout.setRefreshing(false);

				throwable.printStackTrace();
			}
		});
	}

	@Override
	public void onVisible() {
		super.onVisible();

	}

	public void onReload() {


	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		goodsListView = getView();
	}

	@Override
	protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
		// Assumes arguments from newInstance; an empty value keeps the default "".
		String extra = getArguments().getString("typeString");
		if (!TextUtils.isEmpty(extra)) {
			this.typeString = extra;
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Stops ticks from touching goodsList and the adapter after the view is gone.
		for (CountDownHelper timer : countDownTimers) {
			timer.cancel();
		}
		ButterKnife.unbind(this);
	}

	/**
	 * Static, so it uses only the context passed in. It asks the server for the goods link and
	 * opens it on the main thread once the response comes back.
	 */
	static void openGoodsUrl(final Context context, String gid) {
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("r", RequestParamUtil.encode("ddq/miu"));
		paramsMap.put("id", RequestParamUtil.encode(gid));
		ApiClient.getService("http://mapi.shopguide.example/")
				.getEveryRushGoodsUrl(RequestParamUtil.buildParams(paramsMap, context))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRushIntentData>() {
			@Override
			public void call(ResponseEveryRushIntentData nt) {
				// Only status 0 opens a page; getData is assumed to be non-null in that case.
				if (null != nt && nt.getStatus() == 0) {
					String url = nt.getData().getUrl();

					WebPageUtil.openUrl(context, url, 30000);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
			}
		});
	}
}
