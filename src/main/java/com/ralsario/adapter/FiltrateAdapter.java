/*
 * Feeds a list of filter entries to a list view and draws each one as a row with a name, an
 * optional count, an icon and an arrow. The entry whose TypeID equals the selected id is
 * highlighted. setData refills the list in place and records sortType, which both getView and
 * FiltrateClickListener read. When sortType is 0 the count sits in its own badge on a gray row;
 * any other value appends the count to the name. Each row keeps its child views in a
 * FiltrateViewHolder stored as the view tag. Its layout gets a fresh FiltrateClickListener bound
 * to that entry and position.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.models.Filtrate;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ImageLoader;
import com.ralsario.widget.FiltrateView;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页筛选器
 */
public class FiltrateAdapter extends BaseAdapter {
    /**
     * 上下文环境
     */
    Context context;
    /**
     * 绑定数据
     */
    private List<Filtrate> filtrates;

    /**
     * 监听器
     */
    FiltrateView.MOnItemClickListener clickListener;

    /**
     * key
     */
    int sortType;

    /**
     * 图片Url
     */
    private String imageBaseUrl;

    /**
     * 选中的item
     */
    private int selectedId;

    /**
     * 获取绑定数据
     *
     * @param sortType   key
     * @param filtrables 绑定数据
     * @param selectedId 选中的item
     */
    public void setData(int sortType, List<Filtrate> filtrables, int selectedId) {
        // No notifyDataSetChanged is called here, so the list only redraws once the caller
        // refreshes it.
        this.sortType = sortType;
        // The one backing list is cleared and refilled rather than replaced, so a null argument
        // leaves the adapter empty and later edits to the caller's list are not picked up.
        filtrates.clear();
        this.selectedId = selectedId;
        if (filtrables != null) {
            filtrates.addAll(filtrables);
        }
    }

    /**
     * 筛选器
     *
     * @param context    上下文环境
     * @param onclicklis 监听器
     */
    public FiltrateAdapter(Context context, FiltrateView.MOnItemClickListener onclicklis) {
        super();
        this.context = context;
        this.clickListener = onclicklis;
        // The image base URL is read once here; every icon URL below is this prefix plus the
        // entry's relative icon path.
        this.imageBaseUrl = AppUtils.getPublicAllocation().ImageUrl;
        filtrates = new ArrayList<Filtrate>();
    }

    @Override
    public int getCount() {
        return filtrates.size();
    }

    @Override
    public Object getItem(int position) {
        return filtrates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Filtrate filtrate = filtrates.get(position);
        FiltrateViewHolder holder = null;
        // A null view means a fresh row: inflate it and look up the children once. A recycled row
        // brings its holder back through the tag.
        if (view == null) {
            holder = new FiltrateViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_filtrate, null);
            holder.layout = (LinearLayout) view.findViewById(R.id.lay_filtrate);
            holder.icon = (ImageView) view.findViewById(R.id.img_icon);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.count = (TextView) view.findViewById(R.id.tv_num);
            holder.arrow = (Button) view.findViewById(R.id.img_to);
            view.setTag(holder);
        } else {
            holder = (FiltrateViewHolder) view.getTag();
        }

        // Example: Name "A" with RestaurantsTotal 12 shows "A(12)" when sortType is 1, but shows
        // "A" plus a "12" badge when sortType is 0. A total of -1 shows no count in either mode.
        holder.name.setText(filtrate.Name
                + ((sortType != 0 && filtrate.RestaurantsTotal != -1) ? ("(" + filtrate.RestaurantsTotal + ")") : ""));
        if (sortType == 0 && filtrate.RestaurantsTotal != -1) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(filtrate.RestaurantsTotal + "");
        } else {
            holder.count.setVisibility(View.GONE);
        }
        String url = null;
        // The selected row uses SelectedIcon, and unselected rows use Icon. Whether any icon shows
        // at all still depends only on Icon being non-empty.
        if (filtrate.TypeID == selectedId) {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_public_red));
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_public_white));
            url = imageBaseUrl + filtrate.SelectedIcon;
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_public_dark));
            if (sortType == 0) {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_public_light_gray));
            } else {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_public_white));
            }
            holder.count.setTextColor(context.getResources().getColor(R.color.font_public_white));
            url = imageBaseUrl + filtrate.Icon;
        }

        if (TextUtils.isEmpty(filtrate.Icon)) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);

            // Every icon is requested as a 70 by 70 thumbnail and loaded with no placeholder
            // image.
            int markerHeight = 70;
            int markeWidth = 70;
            url = ImageLoader.buildThumbnailUrl(url, markerHeight, markeWidth);
            ImageLoader.loadImageNoPlaceholder(context, url, holder.icon);
        }

        // The arrow shows only for more than two sub-items. INVISIBLE keeps its space so rows stay
        // aligned.
        if (filtrate.SubItems != null && filtrate.SubItems.size() > 2) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on every bind, so a recycled row always reports its current
        // entry and position.
        holder.layout.setOnClickListener(new FiltrateClickListener(this, filtrate, position));

        return view;
    }


}
