/*
 * Keeps its own list of goods, which callers replace with setData or extend with addData, and
 * binds each entry to a grid cell inflated from item_goods_grid. Each holder looks up its four
 * views once, and every bind fills them from the bean at that position and loads the picture
 * through PicLoader. Tapping a cell reads the goods at the holder's current adapter position and
 * opens its url through WebPageUtil, using the Activity given at construction.
 */
package com.norriren.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.model.GoodsBean;
import com.norriren.shoppingguide.util.picload.PicLoader;
import com.norriren.shoppingguide.util.web.WebPageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods grid that the goods lists share: picture, name, price and sales of each goods; a tap
 * opens the goods' page (code 30000).
 */
public class GoodsGridAdapter extends RecyclerView.Adapter<GoodsGridAdapter.GoodsViewHolder> {

    private final Activity activity;
    /**
     * Owned by the adapter. setData and addData copy the entries in, so later changes to the
     * caller's list do not show here until one of them is called again.
     */
    private final List<GoodsBean> goods = new ArrayList<>();

    public GoodsGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<GoodsBean> list) {
        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current last entry and notifies only that range, so existing cells are not
     * rebound. With 4 goods and 3 new ones, positions 4 to 6 are inserted.
     */
    public void addData(List<GoodsBean> list) {
        int start = goods.size();
        goods.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public GoodsBean getDataItem(int position) {
        return goods.get(position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        GoodsBean bean = goods.get(position);
        PicLoader.load(activity, bean.getPic_url(), holder.picImage);
        holder.nameText.setText(bean.getName());
        holder.priceText.setText(activity.getString(R.string.goods_price, bean.getSale_price()));
        holder.soldText.setText(activity.getString(R.string.goods_sold, bean.getItem_sold_num()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the cell is tapped rather than captured at bind, so it
                // follows any inserts made after this cell was bound.
                WebPageUtil.openUrl(activity, goods.get(holder.getAdapterPosition()).getUrl(), 30000);
            }
        });
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView picImage;
        final TextView nameText;
        final TextView priceText;
        final TextView soldText;

        GoodsViewHolder(View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.item_img_goods_pic);
            nameText = (TextView) itemView.findViewById(R.id.item_tv_goods_name);
            priceText = (TextView) itemView.findViewById(R.id.item_tv_goods_price);
            soldText = (TextView) itemView.findViewById(R.id.item_tv_goods_sold);
        }
    }
}
