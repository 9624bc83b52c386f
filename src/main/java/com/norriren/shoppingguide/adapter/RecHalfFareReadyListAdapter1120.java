/*
 * Shows goods whose round has not started in a RecyclerView: one row per goods entry, each with
 * its own view type, then a footer. On every bind the row's count tag is recomputed from its count
 * time and chooses the visual state. More than one second left shows the countdown and start
 * reminder, and otherwise the row is drawn as rushing. Bound goods holders are kept in holders, so
 * updateCountdowns can redraw the digits without rebinding. finishItem zeroes a row's count time
 * and refreshItems rebinds every row, and together they move that row into the rushing state.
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
import com.norriren.shoppingguide.util.format.PriceFormatter;
import com.norriren.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the not-yet-started list. It shows one row per goods entry and then a single footer
 * row, which is always the last position.
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same Activity as activity, used to inflate rows, load pictures and resolve colors and
     * drawables.
     */
    private Context context;
    /**
     * Held by reference. finishItem and the count-tag step in onBindViewHolder change its beans in
     * place.
     */
    private List<EveryRushGoodsBean> goods;

    // 头布局
    private int headerOffset = 0;
    // 尾布局数量
    private int trailingCount;

    /**
     * Passed to the header and footer holders when they are created.
     */
    private Activity activity;

    /**
     * holders is created before any bind can happen, because onBindViewHolder adds to it without a
     * null check.
     */
    public RecHalfFareReadyListAdapter1120(Activity activity, List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        this.context = activity;
        this.goods = goods;
        this.holders = new ArrayList<>();
    }

    /**
     * Empties holders because their saved indexes belong to the old list. updateCountdowns then
     * touches only rows bound after this call.
     */
    public void setItems(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        holders.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows each bound row's seconds left as hours, minutes and seconds.
     */
    public void updateCountdowns() {
        // Only reads each bean's count time and never lowers it. With 7384 seconds left, the row
        // shows 02, 03 and 04.
        for (ReadyViewHolder holder : holders) {
            long seconds = goods.get(holder.position).getCountTime();
            // The hours are not capped: %02d only pads, so 360000 seconds shows 100.
            holder.hourText.setText(String.format("%02d", seconds / 3600));
            holder.minuteText.setText(String.format("%02d", seconds % 3600 / 60));
            holder.secondText.setText(String.format("%02d", seconds % 60));
        }
    }

    /**
     * The row's countdown reached zero: its round has started, and the next bind shows it rushing.
     */
    public void finishItem(int position) {
        // Only the bean changes here, and the row keeps its old look until it is bound again.
        // position is a goods index, which matches the adapter position while headerOffset is 0.
        goods.get(position).setCountTime(0);
    }

    public void refreshItems() {
        // Rebinds every row, which recomputes each count tag from the current count time. holders
        // is left as it is.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still gives one row. goods must be set
        // before the RecyclerView asks for the count.
        return goods.size() + 1; // 加一个尾布局
    }

    /**
     * 多布局显示，返回item类型
     */
    @Override
    public int getItemViewType(int position) {
        // A goods row returns its own position as its view type, so each row has a distinct type
        // and RecyclerView only reuses a holder at that same position. Only the last position maps
        // to -2, the footer type. With 5 goods the count is 6: positions 0 to 4 return 0 to 4, and
        // position 5 returns -2 because 1 + 5 == 5 + 1.
        trailingCount = 1;
        // 尾视图,除去头视图
        if (trailingCount + position == goods.size() + 1) {
            // Turning the last position into -2 is what makes onCreateViewHolder build a
            // FooterViewHolder there.
            position = -2;
        } else {
            // headerOffset stays 0, so adapter positions index goods directly. It must equal the
            // number of rows in front of the first goods entry.
            headerOffset = 0;
        }
        // Goods rows return their position unchanged, so 50 goods give 50 view types plus the
        // footer's.
        return position;
    }

    /**
     * Holds each goods holder once, in first-bind order. It must be assigned before the first
     * bind, and entries are never removed here.
     */
    public List<ReadyViewHolder> holders;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        // The holder's class, chosen in onCreateViewHolder from the view type, decides which
        // branch runs.
        if (holder instanceof ReadyViewHolder) {
            ((ReadyViewHolder) holder).setPosition(pos-headerOffset);

            // A reused holder is bound again, so this check keeps duplicates out.
            if (!holders.contains(holder)) {
                holders.add((ReadyViewHolder) holder);
            }

            // The order matters: the count tag is rewritten before the state branches read it, so
            // a tag already stored in the bean never decides the state.
            ReadyViewHolder readyViewHolder = (ReadyViewHolder) holder;

            // pos is below goods.size() here, because the last position is the footer and is
            // handled below.
            EveryRushGoodsBean everyRushGoodsBean = goods.get(pos - headerOffset);

            // The literal text "null" counts as no round, the same as null or empty. In that case
            // the progress and oval parts are hidden.
            if (everyRushGoodsBean.getRushRoundTag() == null ||
                    everyRushGoodsBean.getRushRoundTag().equals("") ||
                    everyRushGoodsBean.getRushRoundTag().equals("null")) {
                // Both parts are hidden or shown together, so a row never shows the oval without
                // the progress base.
                readyViewHolder.progressBaseLayout.setVisibility(View.GONE);
                readyViewHolder.ovalLayout.setVisibility(View.GONE);
            } else {
                readyViewHolder.progressBaseLayout.setVisibility(View.VISIBLE);
                readyViewHolder.ovalLayout.setVisibility(View.VISIBLE);
            }

            // The tag is recomputed from the count time on every bind and replaces whatever the
            // bean held. A count time of 2 gives 10000003; a count time of 1, 0 or less gives
            // 10000002.
            if (everyRushGoodsBean.getCountTime() > 1) {
                everyRushGoodsBean.setCountTag(10000003);
            } else {
                everyRushGoodsBean.setCountTag(10000002);
            }

            // Each branch sets every view it uses to visible or gone. A holder that is bound again
            // still carries the state from its previous bind.
            if (everyRushGoodsBean.getCountTag() == 10000001) {
                // This state appends " 场" to the round tag, hides the countdown and rushing parts,
                // shows the sold volume, and gives the status the started background and title
                // color.
                readyViewHolder.progressSegment3.setVisibility(View.GONE);
                readyViewHolder.rightSegment.setVisibility(View.VISIBLE);
                readyViewHolder.middleSegment.setVisibility(View.GONE);
                readyViewHolder.countdownBaseLayout.setVisibility(View.GONE);
                readyViewHolder.rushingIcon.setVisibility(View.GONE);
                readyViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag() + " 场");
                readyViewHolder.roundIngText.setVisibility(View.GONE);
                readyViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                readyViewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                readyViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                readyViewHolder.statusText.setText("去购买");
                readyViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                readyViewHolder.statusIngIcon.setVisibility(View.GONE);
            } else if (everyRushGoodsBean.getCountTag() == 10000002) {
                // Rushing state, reached when the count time is 1 or less, including after
                // finishItem. The progress bar, rushing icon and in-progress text show, the
                // countdown hides, and the status turns white on the in-progress background.
                readyViewHolder.progressSegment3.setVisibility(View.VISIBLE);
                readyViewHolder.rightSegment.setVisibility(View.GONE);
                readyViewHolder.middleSegment.setVisibility(View.GONE);
                readyViewHolder.rushingIcon.setVisibility(View.VISIBLE);
                readyViewHolder.roundIngText.setVisibility(View.VISIBLE);
                readyViewHolder.countdownBaseLayout.setVisibility(View.GONE);
                readyViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                readyViewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                readyViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag());
                readyViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                readyViewHolder.statusText.setText("现在抢");
                readyViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                readyViewHolder.statusIngIcon.setVisibility(View.VISIBLE);
            } else if (everyRushGoodsBean.getCountTag() == 10000003) {
                // Not-started state, reached when the count time is above 1. The middle segment
                // and countdown show, the sold volume and rushing parts hide, and the status uses
                // the not-started background and price color.
                readyViewHolder.progressSegment3.setVisibility(View.GONE);
                readyViewHolder.rightSegment.setVisibility(View.GONE);
                readyViewHolder.middleSegment.setVisibility(View.VISIBLE);
                readyViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag());
                readyViewHolder.rushingIcon.setVisibility(View.GONE);
                readyViewHolder.roundIngText.setVisibility(View.GONE);
                readyViewHolder.soldVolumeLayout.setVisibility(View.GONE);
                readyViewHolder.countdownBaseLayout.setVisibility(View.VISIBLE);
                // A fixed reminder label before the countdown digits, which updateCountdowns
                // fills.
                readyViewHolder.countRemindText.setText("距开始还有");
                readyViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                readyViewHolder.statusText.setText("即将开始");
                readyViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                readyViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag());
                readyViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                readyViewHolder.statusIngIcon.setVisibility(View.GONE);
            }

            // 商品主图
            PicLoader.load(context, everyRushGoodsBean.getPic_url(), readyViewHolder.goodsPicImage);

            // 标签
            if (everyRushGoodsBean.getActivity_type().equals("3")) {
                // The first tag icon depends only on the activity type, so it looks the same in
                // every count state.
                readyViewHolder.goodsTag1Icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(readyViewHolder.goodsTag1Icon);
            } else if (everyRushGoodsBean.getActivity_type().equals("2")) {
                readyViewHolder.goodsTag1Icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(readyViewHolder.goodsTag1Icon);
            } else {
                // Any activity type other than "3" or "2" hides the icon. The value must be
                // non-null, since equals is called on it.
                readyViewHolder.goodsTag1Icon.setVisibility(View.GONE);
            }

            // 商品名
            readyViewHolder.goodsNameText.setText(everyRushGoodsBean.getName());

            if (everyRushGoodsBean.getYijuhua() != null && !everyRushGoodsBean.getYijuhua().equals("")
                    && !everyRushGoodsBean.getYijuhua().equals("null")) {
                // hd_leixing must be non-null whenever yijuhua has text. Values other than "1",
                // "2" and "3" hide the tag even when text is present.
                if (everyRushGoodsBean.getHd_leixing().equals("1")) {
                    // Each known hd_leixing picks its own icon, and all of them show the same
                    // yijuhua text beside it.
                    readyViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(readyViewHolder.goodsTag2Icon);
                    readyViewHolder.goodsTag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else if (everyRushGoodsBean.getHd_leixing().equals("2")) {
                    readyViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(readyViewHolder.goodsTag2Icon);
                    readyViewHolder.goodsTag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else if (everyRushGoodsBean.getHd_leixing().equals("3")) {
                    readyViewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(readyViewHolder.goodsTag2Icon);
                    readyViewHolder.goodsTag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else {
                    readyViewHolder.goodsTag2Layout.setVisibility(View.GONE);
                }
            } else {
                readyViewHolder.goodsTag2Layout.setVisibility(View.GONE);
            }

            // Uses the same empty checks as the round tag, so the text "null" hides this tag.
            if (everyRushGoodsBean.getSubstract() != null && !everyRushGoodsBean.getSubstract().equals("")
                    && !everyRushGoodsBean.getSubstract().equals("null")) {
                // The third tag has no type check and shows whenever substract has text.
                readyViewHolder.goodsTag3Layout.setVisibility(View.VISIBLE);
                readyViewHolder.goodsTag3Text.setText(everyRushGoodsBean.getSubstract());
            } else {
                readyViewHolder.goodsTag3Layout.setVisibility(View.GONE);
            }

            // 便宜价
            readyViewHolder.priceText.setText(PriceFormatter.format(everyRushGoodsBean.getSale_price()));

            // 销售量
            readyViewHolder.soldVolumeText.setText(PriceFormatter.format(everyRushGoodsBean.getItem_sold_num()));

            // A new listener replaces the previous one on every bind. itemClickListener must be
            // set before any row is clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when tapped, so the listener receives the row's current adapter
                    // position rather than the position of this bind.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setLoadState(10, "");
            // The footer gets the same load state on every bind, and its click handler only reads
            // the position.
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
        // -1 builds the header holder and -2 the footer. Any other value is a goods position from
        // getItemViewType and gets an item row.
        if (viewType == -1) {
            // Built only for view type -1.
            View inflate = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            viewHolder = new EveryRushListHeaderVH(inflate, activity);
        } else if (viewType == -2) {
            View inflate = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FooterViewHolder(inflate, activity);
        } else {
            // Inflated against parent without attaching, so the RecyclerView's layout params
            // apply; RecyclerView adds the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            // Constructing the holder runs all of its view lookups once.
            viewHolder = new RecHalfFareReadyListAdapter1120.ReadyViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * The view lookups are field initializers, which run after super(itemView) returns, so
     * itemView is already set. Each lookup happens once per holder, not once per bind.
     */
    class ReadyViewHolder extends RecyclerView.ViewHolder {

        // 控件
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
         * Index into goods, with headerOffset already subtracted.
         */
        private int position;

        /**
         * Called at the start of each bind, so updateCountdowns reads the bean this holder
         * currently shows.
         */
        private void setPosition(int position) {
            this.position = position;
        }

        /**
         * Only passes itemView up; the field initializers do the lookups after this returns.
         */
        public ReadyViewHolder(View itemView) {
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
     * One listener serves all goods rows. onClick reads this field at click time, so a listener
     * set later also applies to rows that are already bound.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Replaces any earlier listener without rebinding any row.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The body is empty, so attaching to a RecyclerView does nothing extra here.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

}
