/*
 * Shows a list of ClothesBean items as wardrobe cells, each showing either its price with a
 * coloured season dot or, in select mode, a selection icon. Callers fill the public entities list
 * and flip the mode, while the selected state itself lives in HomeYiChuFragment.selectBeans, keyed
 * by each item's localId. Each bind attaches a WardrobeSelectClickListener to the picture, and
 * that listener reaches the Linstener callback through getListener.
 */
package cn.evmerix.aishangyichu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.ui.fragment.HomeYiChuFragment;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.WardrobeSelectClickListener;

public class WardrobeListAdapter extends RecyclerView.Adapter<WardrobeListAdapter.ViewHolder> {

    /**
     * Read by position on every bind; callers fill or replace it directly.
     */
    public List<ClothesBean> entities = new ArrayList<>();
    private Context context;
    private Linstener listener;
    private LayoutInflater inflater;
    private Random random = new Random(25);
    private boolean selectMode = false;

    // Lets the item click listener reach the selection callback.
    public static Linstener getListener(WardrobeListAdapter adapter) {
        return adapter.listener;
    }

    public WardrobeListAdapter(Context context, Linstener linstener) {
        this.context = context;
        this.listener = linstener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the flag; cells already on screen keep their old look until they are bound
     * again.
     */
    public void setIsSelectMode(boolean isSelect) {
        this.selectMode = isSelect;
    }

    public boolean isSelectMode() {
        return this.selectMode;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView picture;
        private LinearLayout priceArea;
        private ImageView tipsIcon;
        private TextView  priceText;
        private ImageView selectIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.image);
            priceArea = (LinearLayout) itemView.findViewById(R.id.priceArea);
            tipsIcon = (ImageView) itemView.findViewById(R.id.tips);
            priceText = (TextView) itemView.findViewById(R.id.price);
            selectIcon = (ImageView) itemView.findViewById(R.id.isSelect);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_wardrobe,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClothesBean bean = entities.get(position);
        if (selectMode) {
            holder.priceArea.setVisibility(View.GONE);
            holder.selectIcon.setVisibility(View.VISIBLE);
            // The icon reflects membership in the fragment's shared selectBeans map, checked by
            // localId, so two beans with the same localId show the same state.
            if (HomeYiChuFragment.selectBeans.containsKey(bean.localId)) {
                holder.selectIcon.setImageResource(R.drawable.ic_wardrobe_select_press);
            } else {
                holder.selectIcon.setImageResource(R.drawable.ic_wardrobe_select_normal);
            }
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            // A negative price hides the whole price area; zero or more is shown as a yuan amount,
            // e.g. 120 becomes ￥120.
            if (bean.price >= 0) {
                holder.priceArea.setVisibility(View.VISIBLE);
                holder.priceText.setText(String.format("￥%d", bean.price));
                // Season values below 2, including the default 0, get a green dot; 2 and above get
                // a red one.
                if (bean.season < 2) {
                    holder.tipsIcon.setImageResource(R.drawable.ic_circle_green);
                } else {
                    holder.tipsIcon.setImageResource(R.drawable.ic_circle_red);
                }
            } else {
                holder.priceArea.setVisibility(View.GONE);
            }
        }
        // Pictures whose pic_url starts with "http" get a "?imageView/2/w/300" query appended
        // before loading; any other pic_url is parsed unchanged.
        if (bean.pic_url.startsWith("http")) {
            if (selectMode) {
                holder.picture.setImageURI(Uri.parse(bean.pic_url + "?imageView/2/w/300"));
            } else {
                holder.picture.setImageURI(Uri.parse(bean.pic_url + "?imageView/2/w/300"));
            }
        } else {
            holder.picture.setImageURI(Uri.parse(bean.pic_url));
        }
        // A new listener is made on each bind and captures the position as it was at bind time.
        holder.picture.setOnClickListener(new WardrobeSelectClickListener(this, position, bean));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return entities == null ? 0 : entities.size();
    }

    /**
     * Callback the adapter is built with; getListener hands it to the click listener.
     */
    public interface Linstener {
        void select(int pos, ClothesBean bean);
    }
}
