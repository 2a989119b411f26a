package cn.evmerix.aishangyichu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.dialog.BWHDialog;
import cn.evmerix.aishangyichu.dialog.BodyTypeDialog;
import cn.evmerix.aishangyichu.dialog.HeightAndWeightDialog;
import cn.evmerix.aishangyichu.helper.FrescoHelper;
import cn.evmerix.aishangyichu.ui.activity.WebActivity;
import cn.evmerix.aishangyichu.utils.DialogSeleteImage;
import cn.evmerix.aishangyichu.utils.FileUnit;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import unnamed.HeightWeightListener;
import unnamed.BodyTypeListener;
import unnamed.AddSiteBwhListener;
import unnamed.AddSiteFemaleCheckListener;
import unnamed.AddSiteMaleCheckListener;
import unnamed.AddSiteNameInputCallback;

/**
 * 添加身材信息Page
 */
public class AddSiteFragment extends BaseFragment implements View.OnClickListener, DialogSeleteImage.Listener {

    private View rootView;

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private RadioButton manRadio;
    private RadioButton womanRadio;
    private TextView weightHeightButton;
    private TextView weightHeightText;
    private TextView bodyTypeButton;
    private TextView bodyTypeText;
    private TextView bwhButton;
    private TextView bodySiteText;
    private TextView siteKnowledgeButton;

    private File avatarFile;
    /**
     * The form's data, open to other classes. A new bean is made on every view creation and by
     * clearInfo.
     */
    public SizeBean sizeBean;

    // accessors used by the listener classes
    public static TextView getWeightHeightText(AddSiteFragment fragment) {
        return fragment.weightHeightText;
    }

    public static TextView getBodyTypeText(AddSiteFragment fragment) {
        return fragment.bodyTypeText;
    }

    public static TextView getBodySiteText(AddSiteFragment fragment) {
        return fragment.bodySiteText;
    }

    public static TextView getNameView(AddSiteFragment fragment) {
        return fragment.nameView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_add_site, container, false);

        bindViews();
        bindListeners();

        // Made fresh each time the view is created, so earlier form values are not restored from
        // saved state; only the photo path below is.
        sizeBean = new SizeBean();

        if (savedInstanceState != null && savedInstanceState.containsKey("avatar")) {
            avatarFile = new File(savedInstanceState.getString("avatar"));
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (avatarFile != null) {
            outState.putString("avatar", avatarFile.getPath());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(String.format("requestCode:%d,resultCode:%d", requestCode, resultCode));
        // A camera shot is cropped at 512 by 512 before use, and the crop result comes back as
        // code 102.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            //拍照
            DialogSeleteImage.cropImageUri(this, Uri.fromFile(avatarFile), 512, 512);
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //相册选取
            Logger.i(avatarFile.getPath());
            avatarView.setImageURI(Uri.parse("file://" + avatarFile.getPath()));

            sizeBean.pic_url = "file://" + avatarFile.getPath();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            //图片裁剪完毕
            avatarView.setImageURI(Uri.parse("file://" + avatarFile.getPath()));
            sizeBean.pic_url = "file://" + avatarFile.getPath();
        }
    }

    @Override
    public void takePhoto(Intent intent, int type) {
        // The activity is started from the parent fragment, so the result goes to the parent
        // first. It is sent with the same codes this class's onActivityResult checks.
        getParentFragment().startActivityForResult(intent, 101);
    }

    @Override
    public void pickPhoto(Intent intent, int type) {
        getParentFragment().startActivityForResult(intent, 100);
    }

    @Override
    public void cropPhoto(Intent intent, int type) {
        getParentFragment().startActivityForResult(intent, 102);
    }


    @Override
    public void onClick(View view) {

        // Views are matched by id rather than by reference.
        if (nameView.getId() == view.getId()) {
            //setName
            showNameInputDialog();
        } else if (weightHeightButton.getId() == view.getId()) {
            //setWeightAndHeight
            HeightAndWeightDialog.showHeightAndWeightDialog(getActivity(), new HeightWeightListener(this),
                    (int) sizeBean.weight, (int) sizeBean.height);
        } else if (bodyTypeButton.getId() == view.getId()) {
            //setBodyType
            BodyTypeDialog.showBodyTypeDialog(getActivity(), sizeBean.target_body, new BodyTypeListener(this));
        } else if (bwhButton.getId() == view.getId()) {
            //setBwh
            BWHDialog.showBWHDialog(getActivity(), (int) sizeBean.bust, (int) sizeBean.waist, (int) sizeBean.hip, new AddSiteBwhListener(this));
        } else if (avatarView.getId() == view.getId()) {
            //setAvatar
            if (avatarFile != null && !("file://" + avatarFile.getPath()).equals(sizeBean.pic_url)) {
                // Discards the previous temporary image before a new one is created, unless it is
                // the avatar already set.
                avatarFile.delete();
            }
            // If the file cannot be created, the error is printed and no dialog opens.
            try {
                avatarFile = FileUnit.createImageFile(getActivity());
                DialogSeleteImage.showAvatarDialog(getActivity(), this, Uri.fromFile(avatarFile), 512);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (siteKnowledgeButton.getId() == view.getId()) {
            // Opens the sizing tips page, built from the API base address.
            WebActivity.openWeb(getActivity(), ApiUrl.getAbsoluteUrl("size_tips.html"));
        }
    }

    /**
     * Starts the form's bean afresh, resets the visible fields and drops the image reference
     * without deleting the file. The sex radios keep their current state, and the new bean the sex
     * they show.
     */
    public void clearInfo() {
        avatarFile = null;
        sizeBean = new SizeBean();
        // Example: with the woman radio checked the bean gets SEX_FEMALE. In any other state,
        // including neither checked, it gets SEX_MALE.
        sizeBean.sex = womanRadio.isChecked() ? SizeBean.SEX_FEMALE : SizeBean.SEX_MALE;

        // Puts back the placeholder image shown before any photo is chosen.
        avatarView.setImageURI(FrescoHelper.getUriFromResource(R.drawable.ic_add_site_avatar));
        bodySiteText.setText("");
        weightHeightText.setText("");
        bodyTypeText.setText("");
        nameView.setText("");
    }


    /**
     * 绑定监听器
     */
    private void bindListeners() {

        // Each radio has its own listener object holding this fragment.
        womanRadio.setOnCheckedChangeListener(new AddSiteFemaleCheckListener(this));
        manRadio.setOnCheckedChangeListener(new AddSiteMaleCheckListener(this));
        nameView.setOnClickListener(this);
        weightHeightButton.setOnClickListener(this);
        bodyTypeButton.setOnClickListener(this);
        bwhButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        siteKnowledgeButton.setOnClickListener(this);

    }

    private void showNameInputDialog() {
        // Prefilled with the bean's current name; AddSiteNameInputCallback receives the entry and
        // can reach the name view.
        new MaterialDialog.Builder(getActivity())
                .title("设置姓名")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("姓名", sizeBean.name, new AddSiteNameInputCallback(this))
                .show();
    }

    /**
     * Valid only after onCreateView has inflated rootView.
     */
    private View findChildView(int id) {
        return rootView.findViewById(id);
    }

    private void bindViews() {
        avatarView = (SimpleDraweeView) findChildView(R.id.avatar);
        nameView = (TextView) findChildView(R.id.name);
        manRadio = (RadioButton) findChildView(R.id.selete_man);
        womanRadio = (RadioButton) findChildView(R.id.selete_woman);
        weightHeightButton = (TextView) findChildView(R.id.selete_weight_height);
        bodyTypeButton = (TextView) findChildView(R.id.selete_body_type);
        bwhButton = (TextView) findChildView(R.id.selete_bwh);
        siteKnowledgeButton = (TextView) findChildView(R.id.selete_site_knowledeg);

        weightHeightText = (TextView) findChildView(R.id.text_weight_height);
        bodyTypeText = (TextView) findChildView(R.id.text_body_type);
        bodySiteText = (TextView) findChildView(R.id.text_body_site);
    }


}
