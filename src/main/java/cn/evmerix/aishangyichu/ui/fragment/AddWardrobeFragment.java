/*
 * Adds clothing photos to the wardrobe. ClothesAddImageAdapter shows a four-column row of image
 * slots, and the form also holds a category and a season code. The adapter's add(index) starts the
 * photo flow through DialogSeleteImage and the parent fragment. The picked or cropped image is
 * shrunk to 1024 by 1024 and written over the same file, then put into the slot as a ClothesBean.
 * The category comes from CategoryActivity (request 18) or, failing that, from the first row of
 * the category provider. The season comes from SeasonDialog through a listener that uses the
 * static accessors.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.adapter.ClothesAddImageAdapter;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.dialog.SeasonDialog;
import cn.evmerix.aishangyichu.helper.FrescoHelper;
import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;
import cn.evmerix.aishangyichu.ui.activity.WebActivity;
import cn.evmerix.aishangyichu.utils.ConverUtil;
import cn.evmerix.aishangyichu.utils.DialogSeleteImage;
import cn.evmerix.aishangyichu.utils.FileUnit;
import cn.evmerix.aishangyichu.utils.ImageUtil;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import unnamed.AddWardrobeSeasonListener;

/**
 * 添加衣柜碎片
 */

public class AddWardrobeFragment extends BaseFragment implements View.OnClickListener, ClothesAddImageAdapter.Linstener, DialogSeleteImage.Listener {

    private View rootView;
    private RecyclerView recyclerView;
    private View divideLine;

    private TextView groupButton;//分组
    private TextView groupTextView;
    private TextView seasonButton;//季节
    private TextView seasonTextView;
    private TextView knowledgeButton;//衣柜知识

    /**
     * Slot index saved by add so the image result knows where to go.
     */
    private int position;
    /**
     * Temporary file that the camera, gallery or crop writes to and that is later compressed in
     * place.
     */
    private File imageFile;

    /**
     * Season code passed to SeasonDialog. bindListeners sets it to 0 and labels that "春夏", unless
     * a saved season was restored.
     */
    private int season;

    /**
     * Chosen category; null until it is restored, picked or loaded from the provider.
     */
    public CategoryBean bean;
    /**
     * Request codes for the photo flow, distinct from 18, which is used for the category screen.
     */
    public static final int REQUEST_IMAGE_CAMERA=86;
    public static final int REQUEST_IMAGE_GRALLERY=87;
    public static final int REQUEST_IMAGE_CROP=88;

    public ClothesAddImageAdapter mAdapter;

    // accessors used by the listener classes
    public static int getSeason(AddWardrobeFragment fragment) {
        return fragment.season;
    }

    public static int setSeason(AddWardrobeFragment fragment, int season) {
        fragment.season = season;
        return season;
    }

    public static TextView getSeasonTextView(AddWardrobeFragment fragment) {
        return fragment.seasonTextView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_add_wardrobe, container, false);

        bindViews();
        // Replaced below when saved entries are restored, so the adapter given to the RecyclerView
        // holds them.
        mAdapter = new ClothesAddImageAdapter(getActivity(), this);

        if (savedInstanceState!=null){

            if (savedInstanceState.containsKey("imageFile")){
                imageFile=new File(savedInstanceState.getString("imageFile"));
            }
            if (savedInstanceState.containsKey("position")){
                position=savedInstanceState.getInt("position");
            }
            if (savedInstanceState.containsKey("bean")){
                bean = ConverUtil.jsonToBean(savedInstanceState.getString("bean"),CategoryBean.class);
            }
            if (savedInstanceState.containsKey("season")){
                season = savedInstanceState.getInt("season");
                // The label is restored as saved text, not rebuilt from the code.
                seasonTextView.setText(savedInstanceState.getString("season_name"));
            }
            if (savedInstanceState.containsKey("entities")){
                mAdapter=new ClothesAddImageAdapter(getActivity(),this);
                mAdapter.entities= ConverUtil.jsonToBeanList(savedInstanceState.getString("entities"),ClothesBean.class);
            }
        }

        // Runs after restoring, so the restored adapter is attached and the defaults apply only to
        // what was not restored.
        bindListeners(savedInstanceState);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Everything is saved only once a photo has been started. Without one, recreation loses
        // the category and season, and bindListeners fills in its defaults.
        if (imageFile!=null){
            outState.putString("imageFile",imageFile.getPath());
            outState.putInt("position",position);
            outState.putString("bean", ConverUtil.objectToJson(bean));
            outState.putString("entities", ConverUtil.objectToJson(mAdapter.entities));
            outState.putInt("season",season);
            outState.putString("season_name",seasonTextView.getText().toString());
        }
    }

    @Override
    public void add(int index) {
        // Remembered for onActivityResult, which replaces or appends at this slot.
        position = index;
        try {
            imageFile= FileUnit.createImageFile(getActivity());
            DialogSeleteImage.showAvatarDialog(getActivity(), this, Uri.fromFile(imageFile), 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(int index, ClothesBean clothesBean) {
        // Removes by matching the object; the index argument is not used.
        mAdapter.entities.remove(clothesBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void takePhoto(Intent intent,int type) {
        getParentFragment().startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
    }

    @Override
    public void pickPhoto(Intent intent,int type) {
        getParentFragment().startActivityForResult(intent, REQUEST_IMAGE_GRALLERY);
    }

    @Override
    public void cropPhoto(Intent intent,int type) {
        getParentFragment().startActivityForResult(intent, REQUEST_IMAGE_CROP);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        Logger.i(String.format("requestCode:%d,resultCode:%d", requestCode, resultCode));

        // 18 is the code onClick uses to open CategoryActivity; a cancelled pick leaves the
        // category unchanged.
        if (18 == requestCode) {
            //获取分类
            if (resultCode == getActivity().RESULT_OK && data != null) {
                // The chosen category arrives as JSON under "extras_data".
                bean = ConverUtil.jsonToBean(data.getExtras().getString("extras_data"), CategoryBean.class);
                groupTextView.setText(bean.name);
            }
        } else if (REQUEST_IMAGE_CAMERA==requestCode&&resultCode==getActivity().RESULT_OK){
            // A camera shot is cropped at 1024 by 1024, and the crop comes back as
            // REQUEST_IMAGE_CROP.
            DialogSeleteImage.cropImageUri(this, Uri.fromFile(imageFile), 1024, 1024);
        } else if ((REQUEST_IMAGE_GRALLERY==requestCode||REQUEST_IMAGE_CROP==requestCode)&&resultCode==getActivity().RESULT_OK){
            ClothesBean clothesBean=new ClothesBean();

            //压缩图片
            Bitmap bitmap= ImageUtil.getSmallBitmap(imageFile.getPath(),1024,1024);
            try {
                ImageUtil.saveBitmapToFile(imageFile.getPath(),bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap.recycle();

            // The slot's image is the URI FrescoHelper builds from the file path.
            clothesBean.pic_url=FrescoHelper.getUriFromFile(imageFile.getPath()).toString();

            // Example with 3 entries: position 1 replaces entry 1, while position 3 (or anything
            // larger, such as 5) appends at index 3.
            if (position < mAdapter.entities.size()) {
                mAdapter.entities.set(position, clothesBean);
            } else {
                mAdapter.entities.add(clothesBean);
            }

            // Set after insertion; the list holds this same object, so it sees the current season
            // code.
            clothesBean.season=season;
            mAdapter.notifyDataSetChanged();
        }
    }

    private void bindListeners(Bundle savedInstanceState) {
        groupButton.setOnClickListener(this);
        //知识概念
        knowledgeButton.setOnClickListener(this);
        seasonButton.setOnClickListener(this);

        // spanCount must stay equal to the span given to GridLayoutManager for the cell size to
        // match.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        int spanCount=4;
        // Each cell is a quarter of the screen width, e.g. 1080 px gives 270. The grid's height is
        // set to one cell, giving a single row.
        int width=getResources().getDisplayMetrics().widthPixels/spanCount;

        ViewGroup.LayoutParams layoutParams=recyclerView.getLayoutParams();
        layoutParams.height=width;
        recyclerView.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        if (bean==null) {
            // The sort clause also carries "limit 1": this picks the category with the lowest
            // index_order, newest optime first on ties.
            Cursor cursor = getActivity().getContentResolver().query(CategoryContentProvider.CONTENT_URI, null, null, null, "index_order  ASC, optime  DESC  limit 1");
            // With no categories the bean stays null and the group label is left as it is.
            if (cursor.moveToNext()) {
                bean = CategoryBean.fromCursor(cursor);
            }
            cursor.close();
        }
        if (bean!=null) {
            groupTextView.setText(bean.name);
        }

        // The season is reset to code 0 and its label to "春夏", unless a saved one was restored.
        if (savedInstanceState == null || !savedInstanceState.containsKey("season")) {
            season=0;
            seasonTextView.setText("春夏");
        }
    }

    @Override
    public void onClick(View v) {

        if (groupButton.getId()==v.getId()){
            //进入分类界面
            Intent intent = new Intent(getActivity(), CategoryActivity.class);
            // Started from the parent fragment, so the result with code 18 arrives there first.
            getParentFragment().startActivityForResult(intent, 18);
        } else if (knowledgeButton.getId()==v.getId()){
            WebActivity.openWeb(getActivity(),ApiUrl.getAbsoluteUrl("photo_tips.html"));
        } else if (seasonButton==v){
            // Opens with the current code preselected; AddWardrobeSeasonListener writes the new
            // code and label back through the accessors.
            SeasonDialog.showSeasonDialog(getActivity(), season,new AddWardrobeSeasonListener(this));
        }
    }

    private View findChildView(int id) {
        return rootView.findViewById(id);
    }

    private void bindViews() {
        recyclerView=(RecyclerView)findChildView(R.id.recycler_view);
        divideLine=findChildView(R.id.divide_line);
        groupButton = (TextView) findChildView(R.id.selete_group);
        seasonButton = (TextView) findChildView(R.id.selete_season);
        knowledgeButton = (TextView) findChildView(R.id.selete_wardrobe_knowldge);

        groupTextView = (TextView) findChildView(R.id.text_group);
        seasonTextView = (TextView) findChildView(R.id.text_season);
    }


}
