/*
 * Shows the chosen clothes pictures from the public entities list, followed by one extra add cell,
 * so the item count is always one more than the list size. Both kinds of cell share one layout,
 * and binding toggles which views are visible. The add button and each delete button get listener
 * objects built from this adapter, and getListener exposes the private Linstener to code outside
 * the class.
 */
package cn.evmerix.aishangyichu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.ClothesBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClothesAddImageClickListener;
import unnamed.ClothesDeleteClickListener;

/**
 * 添加衣服的图片列表：每张已选图片一格，最后一格是"添加"
 */
public class ClothesAddImageAdapter extends RecyclerView.Adapter<ClothesAddImageAdapter.ViewHolder> {

    public List<ClothesBean> entities = new ArrayList<>();
    private Linstener listener;
    private LayoutInflater inflater;

    public static Linstener getListener(ClothesAddImageAdapter adapter) {
        return adapter.listener;
    }

    public ClothesAddImageAdapter(Context context, Linstener linstener) {
        this.listener = linstener;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView picture;
        private TextView deleteButton;
        private TextView addButton;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.image);
            deleteButton = (TextView) itemView.findViewById(R.id.delete);
            addButton = (TextView) itemView.findViewById(R.id.add);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_add_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cell after the last picture is the add cell.
        if (position == entities.size()) {
            // Every view's visibility is set in both branches, because holders are recycled
            // between the two kinds of cell.
            holder.picture.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addButton.setOnClickListener(new ClothesAddImageClickListener(this, position));
        } else {
            ClothesBean bean = entities.get(position);
            holder.addButton.setVisibility(View.GONE);
            holder.picture.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // pic_url is parsed as given, whether it is a local file URI or an http URL.
            holder.picture.setImageURI(Uri.parse(bean.pic_url));
            holder.deleteButton.setOnClickListener(new ClothesDeleteClickListener(this, position, bean));
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the add cell, so an empty list still shows it.
        return entities.size() + 1;
    }

    /**
     * add receives the add cell's position, which equals the current picture count; delete
     * receives a picture's position and its bean.
     */
    public interface Linstener {
        void add(int index);

        void delete(int index, ClothesBean clothesBean);
    }
}
