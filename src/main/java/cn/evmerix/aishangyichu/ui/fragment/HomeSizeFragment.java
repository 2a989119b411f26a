/*
 * A size-card screen. A horizontal strip of avatars lists the size records that a CursorLoader
 * reads from SizeContentProvider. select fills the detail views from one record and stores its
 * index in position. Clicks on the detail views open editor dialogs prefilled from that record.
 * saveSize, reached through saveSizeFrom, writes an edited bean to the provider row whose id
 * belongs to the record at position. Each finished load rebuilds the strip and reselects the
 * stored index while it is still in range. Deleting goes through a confirmation dialog whose
 * callback is HomeSizeDeleteCallback.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.adapter.SizeAvatarAdapter;
import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.dialog.BWHDialog;
import cn.evmerix.aishangyichu.dialog.BlouseDialog;
import cn.evmerix.aishangyichu.dialog.BodyTypeDialog;
import cn.evmerix.aishangyichu.dialog.HeightAndWeightDialog;
import cn.evmerix.aishangyichu.dialog.PantsDialog;
import cn.evmerix.aishangyichu.dialog.ShoeDialog;
import cn.evmerix.aishangyichu.ui.activity.SizeChatActivity;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.logger.Logger;

import unnamed.HomeSizeBlouseListener;
import unnamed.HomeSizeBodyTypeListener;
import unnamed.HomeSizeBwhListener;
import unnamed.HomeSizeDeleteCallback;
import unnamed.HomeSizeHeightWeightListener;
import unnamed.HomeSizePantsListener;
import unnamed.HomeSizeShoeListener;

public class HomeSizeFragment extends BaseHeadLazyFragment implements LoaderManager.LoaderCallbacks<Cursor>,View.OnClickListener,SizeAvatarAdapter.Linstener{

    /**
     * Index into avatarAdapter.entities of the selected card. onClick, saveSize and onLoadFinished
     * all share it, and it starts at 0.
     */
    public int position = 0;
    private TextView weightHeightSelector, blouseSelector, pantsSelector, shoeSelector, weightHeightText, blouseText, pantsValueText, shoeValueText, nameText, bodyTypeText;
    private TextView bustText, waistText, hipText;
    private RecyclerView recyclerView;
    private SizeAvatarAdapter avatarAdapter;
    private ImageView sizeImage;
    private ImageButton chartButton;

    private View  rootView;

    public static SizeAvatarAdapter getAvatarAdapter(HomeSizeFragment fragment){

        return fragment.avatarAdapter;
    }

    /**
     * Gives code outside this class access to the private saveSize.
     */
    public static void saveSizeFrom(HomeSizeFragment fragment,SizeBean sizeBean){

        fragment.saveSize(sizeBean);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_home_size,container,false);
        rootView = setContentView(rootView);

        initViews();
        // Runs after initViews, because it sets listeners on the views found there.
        initAvatarList();

        isPrepared = true;
        // The override below does no work past its guard. The data arrives through the loader
        // started in onActivityCreated.
        lazyLoad();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loader id 0 with no arguments; this fragment receives the callbacks. initLoader reuses
        // an existing loader with that id instead of creating a new one.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onClick(View view) {

        // With no cards there is no record at position to edit, so every click is ignored.
        if (avatarAdapter.getItemCount() == 0)
            return;
        // Views are matched by id. bodyTypeText has its listener set twice in initAvatarList, but
        // it is still handled once here.
        if (weightHeightSelector.getId() == view.getId()) {//切换身高体重

            // Arguments go in weight-then-height order and are cut to int, so a height of 172.6 is
            // passed as 172.
            HeightAndWeightDialog.showHeightAndWeightDialog(getActivity(), new HomeSizeHeightWeightListener(this), (int) avatarAdapter.entities.get(position).weight, (int) avatarAdapter.entities.get(position).height);

        } else if (bustText.getId() == view.getId() || hipText.getId() == view.getId() || waistText.getId() == view.getId()) {//三围

            SizeBean sizeBean = avatarAdapter.entities.get(position);

            BWHDialog.showBWHDialog(getActivity(), (int) sizeBean.bust, (int) sizeBean.waist, (int) sizeBean.hip, new HomeSizeBwhListener(this));

        } else if (blouseSelector.getId() == view.getId()) {

            BlouseDialog.showDialog(getActivity(), avatarAdapter.entities.get(position).jacket_size, new HomeSizeBlouseListener(this));

        } else if (pantsSelector.getId() == view.getId()) {

            PantsDialog.showDialog(getActivity(), avatarAdapter.entities.get(position).trousers_size, new HomeSizePantsListener(this));

        } else if (shoeSelector.getId() == view.getId()) {

            ShoeDialog.showDialog(getActivity(), avatarAdapter.entities.get(position).shoes_size, new HomeSizeShoeListener(this));

        } else if (bodyTypeText.getId() == view.getId()) {//体型

            BodyTypeDialog.showBodyTypeDialog(getActivity(), avatarAdapter.entities.get(position).target_body, new HomeSizeBodyTypeListener(this));

        } else if (chartButton.getId() == view.getId()) {
            // Opens SizeChatActivity with the selected record's id and name as extras.
            Intent intent = new Intent(getActivity(), SizeChatActivity.class);
            intent.putExtra(SizeChatActivity.EXTRAS_ID, avatarAdapter.entities.get(position).id);
            intent.putExtra(SizeChatActivity.EXTRAS_name, avatarAdapter.entities.get(position).name);
            startActivity(intent);
        }
    }


    //保存调整后的尺码
    private void saveSize(SizeBean sizeBean) {
        // All values come from the passed bean, but the row is chosen by the id of the card at
        // position. position must therefore still point at the card being edited.
        ContentValues values = SizeEntry.getContentValues(sizeBean);

        String where = "_id=?";

        String[] whereArgs = new String[]{String.valueOf(avatarAdapter.entities.get(position).id)};

        getActivity().getContentResolver().update(SizeContentProvider.CONTENT_URI, values, where, whereArgs);
    }


    private void initAvatarList() {


        // Called here because initAvatarList runs after super.onCreateView has set up the header.
        showTitle("尺码卡");

        avatarAdapter = new SizeAvatarAdapter(getActivity(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Lays the avatar strip out as a single horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(avatarAdapter);


        weightHeightSelector.setOnClickListener(this);
        blouseSelector.setOnClickListener(this);
        shoeSelector.setOnClickListener(this);
        pantsSelector.setOnClickListener(this);
        bodyTypeText.setOnClickListener(this);

        bustText.setOnClickListener(this);
        waistText.setOnClickListener(this);
        hipText.setOnClickListener(this);
        bodyTypeText.setOnClickListener(this);
        chartButton.setOnClickListener(this);


    }

    private void initViews() {

        recyclerView = (RecyclerView) findSizeView(R.id.recycler_view);

        weightHeightSelector = (TextView) findSizeView(R.id.selete_weight_height);
        blouseSelector = (TextView) findSizeView(R.id.selete_blouse);
        pantsSelector = (TextView) findSizeView(R.id.selete_pants);
        shoeSelector = (TextView) findSizeView(R.id.selete_shoe);

        weightHeightText = (TextView) findSizeView(R.id.text_weight_height);
        blouseText = (TextView) findSizeView(R.id.text_blouse);
        pantsValueText = (TextView) findSizeView(R.id.text_pants);
        shoeValueText = (TextView) findSizeView(R.id.text_shoe);
        sizeImage = (ImageView) findSizeView(R.id.common_size);

        nameText = (TextView) findSizeView(R.id.name);
        bodyTypeText = (TextView) findSizeView(R.id.body);
        chartButton = (ImageButton) findSizeView(R.id.chart);

        bustText = (TextView) findSizeView(R.id.bust);
        waistText = (TextView) findSizeView(R.id.waist);
        hipText = (TextView) findSizeView(R.id.hip);

    }

    private View findSizeView(int id) {

        return rootView.findViewById(id);
    }

    @Override
    protected void lazyLoad() {

        // Nothing follows the guard, so this override does no work whether or not it returns
        // early.
        if (!isVisible || isPrepared) {
            return;
        }
    }

    @Override
    public void select(int position, SizeBean sizeBean) {

        if (sizeBean != null) {

            // Stored only for a non-null bean, so a null selection keeps the previous index and
            // the current details.
            this.position = position;
            // %.0f rounds half up, so 172.6 cm and 55.4 kg show as "173 cm" and "55 kg".
            weightHeightText.setText(String.format("%.0f cm   %.0f kg", sizeBean.height, sizeBean.weight));
            String[] blouses = getResources().getStringArray(R.array.blouse_type);
            String[] pants = getResources().getStringArray(R.array.pants_type);
            // A jacket_size past the end of blouse_type is set to the last index, and the bean
            // itself is changed. A negative one shows the first name and stays as it is.
            if (sizeBean.jacket_size >= blouses.length) {

                sizeBean.jacket_size = blouses.length - 1;
            }
            blouseText.setText(String.format("%s 码", blouses[Math.max(sizeBean.jacket_size, 0)]));
            // Trouser and shoe sizes are shown as their own string form, with no lookup in
            // pants_type.
            pantsValueText.setText(String.format("%s 码", sizeBean.trousers_size));
            shoeValueText.setText(String.format("%s 码", sizeBean.shoes_size));
            nameText.setText(sizeBean.name);
            String[] bodyTypes = getResources().getStringArray(R.array.body_type);

            // target_body indexes body_type directly, with no clamping, so it must lie inside that
            // array or the lookup throws.
            bodyTypeText.setText(Html.fromHtml(String.format("体型属于 <font color='#fc365f'>%s</font>", bodyTypes[sizeBean.target_body])));

            bustText.setText(String.format("%.0f cm\n胸围", sizeBean.bust));
            waistText.setText(String.format("%.0f cm\n腰围", sizeBean.waist));
            hipText.setText(String.format("%.0f cm\n臀围", sizeBean.hip));


            // Five icons. Because jacket_size was already capped at the last blouse_type index
            // above, the upper branch matters only when that array has more than five entries. For
            // example, a jacket_size of 7 then shows the last icon.
            int[] icons = {R.drawable.ic_home_site_s, R.drawable.ic_home_site_m, R.drawable.ic_home_site_l, R.drawable.ic_home_site_sl, R.drawable.ic_home_site_ssl};

            if (sizeBean.jacket_size > icons.length - 1) {

                sizeImage.setImageResource(icons[icons.length - 1]);
            } else if (sizeBean.jacket_size < 0) {

                sizeImage.setImageResource(icons[0]);
            } else {
                sizeImage.setImageResource(icons[sizeBean.jacket_size]);
            }


        }
    }

    @Override
    public void delete(int location, SizeBean sizeBean) {

        // Only asks for confirmation. The callback receives the bean and does any removal.
        new MaterialDialog.Builder(getActivity())
                .title(String.format("删除%s?", sizeBean.name))
                .positiveText("确定")
                .negativeText("取消")
                .callback(new HomeSizeDeleteCallback(this, sizeBean))
                .show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every row and column of the provider in its default order.
        return new CursorLoader(getActivity(), SizeContentProvider.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // An empty result empties the list too, so the last deleted card does not stay shown.
        if (data == null)
            return;

        // The list is rebuilt from scratch on each load, so rows removed from the provider
        // disappear. A cursor handed back again is read from its start.
        avatarAdapter.entities.clear();
        // Empties the list even for a cursor with no rows. The cursor is then moved back before
        // its first row.
        data.moveToPosition(-1);

        while (data.moveToNext()) {

            avatarAdapter.entities.add(SizeBean.fromCursor(data));
        }

        avatarAdapter.notifyDataSetChanged();

        try {

            Logger.i(ConverUtil.objectToJson(avatarAdapter.entities));

            //选中并显示，默认第一个

            if (position < avatarAdapter.getItemCount() && avatarAdapter.entities.size() > 0) {
                select(position, avatarAdapter.entities.get(position));
            }

        } catch (Exception e) {
            // Exceptions from logging or from select are printed and swallowed, so the rebuilt
            // list stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Nothing to release: the adapter holds beans copied from the cursor, not the cursor itself.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
