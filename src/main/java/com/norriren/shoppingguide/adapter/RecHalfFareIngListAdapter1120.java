/*
 * Fills a RecyclerView with EveryRushGoodsBean rows followed by one footer, and each goods row
 * gets a view type equal to its position. Bound goods holders are collected in holders, so
 * updateCountdowns can redraw the hours, minutes and seconds from each bean's count time without
 * rebinding. setDataList replaces the list and empties holders, because the positions they
 * recorded refer to the old list. A click on a goods row is passed to the OnItemClickListener with
 * its adapter position, and refreshItems hands reloading to the page fragment's initData.
 */
package com.norriren.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.norriren.shoppingguide.adapter.holder.FooterViewHolder;
import com.norriren.shoppingguide.model.EveryRushGoodsBean;
import com.norriren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.norriren.shoppingguide.util.common.DensityUtil;
import com.norriren.shoppingguide.util.format.PriceFormatter;
import com.norriren.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the in-progress list. Every goods row is drawn in the same rushing state with a
 * countdown, and one footer row follows.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate goods rows, load pictures and resolve sizes, colors and drawables.
     */
    private Context context;
    /**
     * Held by reference and not copied. setDataList swaps it, and every index in this adapter
     * reads it directly, with headerOffset subtracted.
     */
    private List<EveryRushGoodsBean> goods;

    // 头布局
    private int headerOffset = 0;
    // 尾布局数量
    private int trailingCount;

    /**
     * Taken from the fragment at construction, and passed to the header and footer holders.
     */
    private Activity activity;

    /**
     * The page that shows this list; it loads the list again when a round ends.
     */
    private BaseChildFragment fragment;

    /**
     * holders is created here, before any bind can run, because onBindViewHolder adds to it
     * without a null check.
     */
    public RecHalfFareIngListAdapter1120(BaseChildFragment fragment, Context context, List<EveryRushGoodsBean> goods) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.context = context;
        this.goods = goods;
        this.holders = new ArrayList<>();
    }

    /**
     * Clearing holders drops the indexes recorded against the old list, so updateCountdowns only
     * touches rows that are bound again after the swap.
     */
    public void setDataList(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        holders.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes an adapter position. With headerOffset 0 this is the goods index, so the footer
     * position, goods.size(), must not be passed in.
     */
    public EveryRushGoodsBean getDataItem(int position) {
        return goods.get(position - headerOffset);
    }

    /**
     * Shows each bound row's seconds left as hours, minutes and seconds.
     */
    public void updateCountdowns() {
        // Visits only holders that have been bound, and each one uses the goods index saved at its
        // last bind. With 3725 seconds left, the row shows 01, 02 and 05.
        for (RushingViewHolder holder : holders) {
            long seconds = goods.get(holder.position).getCountTime();
            // The hours are not capped at two digits, because %02d only pads. For example, 360000
            // seconds shows 100.
            holder.hourText.setText(String.format("%02d", seconds / 3600));
            holder.minuteText.setText(String.format("%02d", seconds % 3600 / 60));
            holder.secondText.setText(String.format("%02d", seconds % 60));
        }
    }

    /**
     * A row's round has ended: the page loads the list again.
     */
    public void refreshItems() {
        // Nothing is notified here. Whether the rows redraw depends on what the fragment's
        // initData does with the list.
        fragment.initData();
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still gives one row. goods must be set
        // before the count is asked for.
        return goods.size() + 1; // 加一个尾布局
    }

    /**
     * 多布局显示，返回item类型
     */
    @Override
    public int getItemViewType(int position) {
        // A goods row's position is its view type, so holders are only reused at the same
        // position, and the last position returns -2 for the footer. With 3 goods the count is 4:
        // positions 0 to 2 return 0 to 2, and position 3 returns -2.
        trailingCount = 1;
        // 尾视图,除去头视图
        if (trailingCount + position == goods.size() + 1) {
            // Replacing position with -2 turns the footer's position into the footer type that
            // onCreateViewHolder checks for.
            position = -2;
        } else {
            // headerOffset stays 0 and must equal the number of rows before the first goods entry,
            // or goods.get reads the wrong entry.
            headerOffset = 0;
        }
        // For goods rows, the returned type is the untouched position, so 50 goods give 50
        // distinct view types plus the footer's.
        return position;
    }

    /**
     * Each goods holder is recorded once, in first-bind order. The list must be assigned before
     * the first bind.
     */
    public List<RushingViewHolder> holders;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {

        // The holder's class, not the position, picks the branch, and onCreateViewHolder chose
        // that class from the view type.
        if (holder instanceof RushingViewHolder) {
            ((RushingViewHolder) holder).setPosition(pos-headerOffset);

            // A reused holder is bound again, so this check prevents duplicates.
            if (!holders.contains(holder)) {
                holders.add((RushingViewHolder) holder);
            }

            RushingViewHolder rushingViewHolder = (RushingViewHolder) holder;

            // pos is below goods.size() here, because the last position belongs to the footer and
            // reaches the other branch.
            EveryRushGoodsBean everyRushGoodsBean = goods.get(pos - headerOffset);

            // The text "null" is treated like null or empty and hides the progress and oval parts.
            if (everyRushGoodsBean.getRushRoundTag() == null ||
                    everyRushGoodsBean.getRushRoundTag().equals("") ||
                    everyRushGoodsBean.getRushRoundTag().equals("null")) {
                // Both parts are hidden or shown together, so a row never shows the oval without
                // the progress base.
                rushingViewHolder.progressBaseLayout.setVisibility(View.GONE);
                rushingViewHolder.ovalLayout.setVisibility(View.GONE);
            } else {
                rushingViewHolder.progressBaseLayout.setVisibility(View.VISIBLE);
                rushingViewHolder.ovalLayout.setVisibility(View.VISIBLE);
            }

            // These views get fixed values on every bind because all rows in this list share one
            // state. Setting them each time stops a reused holder from keeping anything else.
            rushingViewHolder.rightSegment.setVisibility(View.VISIBLE);
            rushingViewHolder.middleSegment.setVisibility(View.GONE);
            rushingViewHolder.rushingIcon.setVisibility(View.VISIBLE);
            rushingViewHolder.roundIngText.setVisibility(View.VISIBLE);
            rushingViewHolder.progressSegment1.setVisibility(View.VISIBLE);
            rushingViewHolder.progressSegment2.setVisibility(View.GONE);
            rushingViewHolder.progressSegment3.setVisibility(View.VISIBLE);
            rushingViewHolder.countdownBaseLayout.setVisibility(View.VISIBLE);
            rushingViewHolder.roundBaseLayout.setVisibility(View.GONE);

            // The cast requires progressSegment3's parent to be a RelativeLayout; any other parent
            // throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) rushingViewHolder.progressSegment3.getLayoutParams();
            // 30dp is converted to pixels for this screen's density.
            layoutParams.height = DensityUtil.dip2px(context, 30.0);
            // The width is the screen width less 20dp, times 1, so the bar spans the row minus
            // 20dp. If 20dp is 60px on a 1080px-wide screen, the width is 1020px.
            layoutParams.width = PriceFormatter.toInt((float) ((DensityUtil.getScreenWidth(context)
                    - DensityUtil.dip2px(context, 20.0)) * 1));

            // Setting the params back is what applies the new height and width to the view.
            rushingViewHolder.progressSegment3.setLayoutParams(layoutParams);
            // A fixed reminder label that sits before the countdown digits. updateCountdowns fills
            // those digits later.
            rushingViewHolder.countRemindText.setText("距福利结束还剩");
            // The tag is passed to setText as it is, even when it is null or the text "null" and
            // the parts above are hidden.
            rushingViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag());
            // The background, label, white text and status icon are the same for every row, since
            // each row is drawn in the one rushing state.
            rushingViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            rushingViewHolder.statusText.setText("现在抢");
            rushingViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            rushingViewHolder.statusIngIcon.setVisibility(View.VISIBLE);

            // 商品主图
            PicLoader.load(context, everyRushGoodsBean.getPic_url(), rushingViewHolder.goodsPicImage);

            // 标签
            if (everyRushGoodsBean.getActivity_type().equals("3")) {
                rushingViewHolder.goodsTag1Icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(rushingViewHolder.goodsTag1Icon);
            } else if (everyRushGoodsBean.getActivity_type().equals("2")) {
                rushingViewHolder.goodsTag1Icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(rushingViewHolder.goodsTag1Icon);
            } else {
                // Activity types other than "3" or "2" hide the icon. getActivity_type must be
                // non-null, since equals is called on it.
                rushingViewHolder.goodsTag1Icon.setVisibility(View.GONE);
            }

            // 商品名
            rushingViewHolder.goodsNameText.setText(everyRushGoodsBean.getName());

            // Here too, the text "null" counts as empty and hides the second tag.
            if (everyRushGoodsBean.getYijuhua() != null && !everyRushGoodsBean.getYijuhua().equals("")
                    && !everyRushGoodsBean.getYijuhua().equals("null")) {
                // hd_leixing must be non-null when yijuhua has text. Any value besides "1", "2"
                // and "3" hides the tag.
                if (everyRushGoodsBean.getHd_leixing().equals("1")) {
                    // Each known hd_leixing picks its own icon, and all of them show the same
                    // yijuhua text.
                    rushingViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(rushingViewHolder.goodsTag2Icon);
                    rushingViewHolder.goodsTag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else if (everyRushGoodsBean.getHd_leixing().equals("2")) {
                    rushingViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(rushingViewHolder.goodsTag2Icon);
                    rushingViewHolder.goodsTag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else if (everyRushGoodsBean.getHd_leixing().equals("3")) {
                    rushingViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(rushingViewHolder.goodsTag2Icon);
                    rushingViewHolder.goodsTag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else {
                    rushingViewHolder.goodsTag2Layout.setVisibility(View.GONE);
                }
            } else {
                rushingViewHolder.goodsTag2Layout.setVisibility(View.GONE);
            }

            // The third tag has no type check. It shows whenever substract has text under the same
            // empty rules.
            if (everyRushGoodsBean.getSubstract() != null && !everyRushGoodsBean.getSubstract().equals("")
                    && !everyRushGoodsBean.getSubstract().equals("null")) {
                rushingViewHolder.goodsTag3Layout.setVisibility(View.VISIBLE);
                rushingViewHolder.goodsTag3Text.setText(everyRushGoodsBean.getSubstract());
            } else {
                rushingViewHolder.goodsTag3Layout.setVisibility(View.GONE);
            }

            // 便宜价
            rushingViewHolder.priceText.setText(PriceFormatter.format(everyRushGoodsBean.getSale_price()));

            // 销售量
            rushingViewHolder.soldVolumeText.setText(PriceFormatter.format(everyRushGoodsBean.getItem_sold_num()));

            // Every bind replaces the listener. itemClickListener must be set before a goods row
            // is clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the listener gets the row's current adapter position
                    // rather than the one from this bind.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setLoadState(10, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The final else covers every other view type, so a holder is always assigned before the
        // return.
        RecyclerView.ViewHolder viewHolder = null;
        // -1 builds the header and -2 the footer. Every other type is a goods position and gets an
        // item row.
        if (viewType == -1) {
            View inflate = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            viewHolder = new EveryRushListHeaderVH(inflate, activity);
        } else if (viewType == -2) {
            View inflate = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FooterViewHolder(inflate, activity);
        } else {
            // This uses the in-progress item layout, and the same view IDs as the other list are
            // looked up in it.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            // The holder's view lookups run once, here, while it is being constructed.
            viewHolder = new RecHalfFareIngListAdapter1120.RushingViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * The lookups run as field initializers after super(itemView), so itemView is set and each
     * view is found once per holder.
     */
    class RushingViewHolder extends RecyclerView.ViewHolder {

        // 控件
        RelativeLayout baseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_base);
        RelativeLayout progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressSegment1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressSegment2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressSegment3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View leftSegment = itemView.findViewById(R.id.item_view_left);
        View middleSegment = itemView.findViewById(R.id.item_view_middle);
        View rightSegment = itemView.findViewById(R.id.item_view_right);
        LinearLayout roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        LinearLayout countdownBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        ImageView goodsPicImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView goodsTag1Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsNameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView goodsTag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIngIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        /**
         * The goods index from the last bind, with headerOffset already removed. updateCountdowns
         * reads it.
         */
        private int position;

        /**
         * Called at the start of each bind, before the holder is recorded in holders.
         */
        private void setPosition(int position) {
            this.position = position;
        }

        public RushingViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnItemClickListener {
        //RecyclerView的点击事件
        public void onItemClick(View view , int position);
    }

    /**
     * One listener serves all goods rows. onClick reads this field when it runs, so a listener set
     * later also applies to rows that are already bound.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Replaces any earlier listener. Nothing is rebound.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The body is empty, so attaching to a RecyclerView runs nothing extra here.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

}
