/*
 * Lists size cards horizontally from the public entities list, each with an avatar and a name. The
 * row at mCurrentIndex is painted pink-red while the others stay transparent. Click and long-click
 * listener objects get this adapter and the row position, and getListener lets code outside the
 * class reach the host's Linstener with its select and delete callbacks.
 */
package cn.evmerix.aishangyichu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.SizeBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SizeAvatarClickListener;
import unnamed.SizeAvatarLongClickListener;

/**
 * 尺码卡头像横向列表，当前选中的一项带底色
 */
public class SizeAvatarAdapter extends RecyclerView.Adapter<SizeAvatarAdapter.ViewHolder> {

    public List<SizeBean> entities = new ArrayList<>();
    /**
     * Index of the highlighted card. It is only read on bind, so after changing it the affected
     * rows must be rebound to repaint.
     */
    public int mCurrentIndex = 0;
    private Context context;
    private Linstener listener;
    private LayoutInflater inflater;

    public static Linstener getListener(SizeAvatarAdapter adapter) {
        return adapter.listener;
    }

    public SizeAvatarAdapter(Context context, Linstener linstener) {
        this.context = context;
        this.listener = linstener;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_size_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SizeBean bean = entities.get(position);
        // A null or empty pic_url sets no image, so a recycled row drops the previous avatar.
        holder.avatar.setImageURI(TextUtils.isEmpty(bean.pic_url) ? null : Uri.parse(bean.pic_url));
        holder.name.setText(bean.name);
        // The background is set for every row, not only the selected one, so a recycled view never
        // keeps a stale highlight.
        holder.itemView.setBackgroundColor(context.getResources().getColor(position == mCurrentIndex ? R.color.pink_red_1 : R.color.transparent));
        holder.itemView.setOnClickListener(new SizeAvatarClickListener(this, position));
        holder.itemView.setOnLongClickListener(new SizeAvatarLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public interface Linstener {
        void select(int position, SizeBean sizeBean);

        void delete(int position, SizeBean sizeBean);
    }
}
