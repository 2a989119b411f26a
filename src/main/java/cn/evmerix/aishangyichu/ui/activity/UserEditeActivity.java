/*
 * Shows the signed-in user's avatar, nickname, gender and email, and lets each be changed through
 * a dialog. Changing the avatar is a chain of calls. A click creates a temporary image file and
 * opens DialogSeleteImage. Its Listener callbacks start the camera, gallery or crop screen with
 * request codes 101, 100 or 102. onActivityResult then shows the image and asks for a Qiniu upload
 * token. The listener objects reach the token, user, views and private methods through the static
 * accessors. The avatar file path is kept in the saved state so it survives recreation.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.helper.FrescoHelper;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.http.request.AccountRequest;
import cn.evmerix.aishangyichu.http.request.CommonRequest;
import cn.evmerix.aishangyichu.utils.ConverUtil;
import cn.evmerix.aishangyichu.utils.DialogSeleteImage;
import cn.evmerix.aishangyichu.utils.FileUnit;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;

import unnamed.AvatarUploadHandler;
import unnamed.EmailInputCallback;
import unnamed.GenderChoiceCallback;
import unnamed.LogoutDialogCallback;
import unnamed.NickInputCallback;
import unnamed.NoOpApiCallback;
import unnamed.QiniuTokenCallback;
import unnamed.UserEditCloseListener;

/**
 * 用户信息编辑
 */

public class UserEditeActivity extends BaseHeadActivity implements View.OnClickListener,DialogSeleteImage.Listener{

    private TextView avatarButton;
    private SimpleDraweeView avatarView;
    private TextView nameButton;
    private TextView nameView;
    private TextView sexButton;
    private TextView sexView;
    private TextView emailButton;
    private TextView emailView;
    private Button logoutButton;

    private File avatarFile;
    private UserBean user;

    private UploadManager uploadManager;
    private String uploadToken;

    // accessors used by the listener classes
    public static String getUploadToken(UserEditeActivity activity) {
        return activity.uploadToken;
    }

    /**
     * Stores the token and returns the same value, so a caller can save it and use it in one
     * expression.
     */
    public static String setUploadToken(UserEditeActivity activity, String token) {
        activity.uploadToken = token;
        return token;
    }

    public static void invokeUploadAvatar(UserEditeActivity activity) {
        activity.uploadAvatar();
    }

    /**
     * Returns the bean loaded in initData; it is null if read before onCreate has run.
     */
    public static UserBean getUser(UserEditeActivity activity) {
        return activity.user;
    }

    public static void invokeEditUserInfo(UserEditeActivity activity) {
        activity.editUserInfo();
    }

    public static void invokeUpdateGender(UserEditeActivity activity) {
        activity.updateGenderText();
    }

    public static TextView getEmailView(UserEditeActivity activity) {
        return activity.emailView;
    }

    public static TextView getNameView(UserEditeActivity activity) {
        return activity.nameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Restores the path of the file the camera or crop writes to, so a result that arrives
        // after the activity is recreated still finds its image.
        if (savedInstanceState!=null&&savedInstanceState.containsKey("avatar")){
            avatarFile=new File(savedInstanceState.getString("avatar"));
        }
        // One UploadManager per activity, built from the configuration ApiUrl supplies.
        uploadManager = new UploadManager(ApiUrl.getUploadConfiguration());

        setContentView(R.layout.activity_user_edite);

        bindViews();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(String.format("requestCode:%d,resultCode:%d", requestCode, resultCode));
        // The codes match those used in takePhoto, pickPhoto and cropPhoto, and results other than
        // RESULT_OK are ignored. A camera shot is not shown directly: it goes on to a 240 by 240
        // crop, whose result comes back here as code 102.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            //拍照
            DialogSeleteImage.cropImageUri(this, Uri.fromFile(avatarFile), 240, 240);
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //相册选取
            Logger.i(avatarFile.getPath());
            // Shows the image from avatarFile, the file whose Uri was handed to showAvatarDialog,
            // then starts the token request that leads to the upload.
            avatarView.setImageURI(Uri.parse("file://" + avatarFile.getPath()));
            requestUploadToken();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            //图片裁剪完毕
            avatarView.setImageURI(Uri.parse("file://" + avatarFile.getPath()));
            requestUploadToken();
        }
    }

    /**
     * The callback receives this activity so it can reach the token and the upload through the
     * static accessors.
     */
    private void requestUploadToken() {

        //获取七牛token
        CommonRequest.getQiNiuToken(this,new QiniuTokenCallback(this));
    }

    private void uploadAvatar() {
        // Does nothing until an image file with content exists.
        if (avatarFile!=null&&avatarFile.length()>0){
            Logger.i("file.length:"+avatarFile.length());
            Logger.i("token:"+ uploadToken);

            // Puts the file with no key and no extra options; AvatarUploadHandler gets the
            // outcome.
            uploadManager.put(avatarFile, null, uploadToken,new AvatarUploadHandler(this),null);
        }
    }

    private void editUserInfo() {
        // Sends the user held by AccountHelper together with the account token. The call is
        // registered through addApiCall.
        addApiCall(AccountRequest.editUserInfo(mContext, AccountHelper.getToken(), AccountHelper.getUser(), new NoOpApiCallback(this)));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the path under "avatar", the key onCreate reads back; nothing is saved when no
        // image was started.
        if (avatarFile!=null){
            outState.putString("avatar",avatarFile.getPath());
        }
    }

    private void initData() {
        showTitle("个人资料");
        showBackButton(new UserEditCloseListener(this));

        // Assumes AccountHelper holds a user, since its fields are read right after.
        user=AccountHelper.getUser();
        Logger.i(ConverUtil.objectToJson(user));
        // A value starting with "http" (which includes "https") loads as a remote URI; any other
        // non-empty value is treated as a local file path.
        if (!TextUtils.isEmpty(user.avatar)) {
            if (user.avatar.startsWith("http")){
                avatarView.setImageURI(Uri.parse(user.avatar));
            } else {
                avatarView.setImageURI(FrescoHelper.getUriFromFile(user.avatar));
            }
        }
        nameView.setText(user.nick);
        // Shared with the gender dialog's callback through invokeUpdateGender, so the label is
        // worked out in one place.
        updateGenderText();
        emailView.setText(user.email);

        avatarButton.setOnClickListener(this);
        sexButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        nameButton.setOnClickListener(this);
    }

    private void updateGenderText() {
        // Gender codes: 1 shows 女 and 2 shows 男. Any other value, such as 0 or -1, shows 未知.
        if (user.gender==1){
            sexView.setText("女");
        } else if (user.gender==2){
            sexView.setText("男");
        } else {
            sexView.setText("未知");
        }
    }

    @Override
    public void onClick(View view) {
        if (view==logoutButton){
            // Asks for confirmation; LogoutDialogCallback handles the choice.
            new MaterialDialog.Builder(mContext)
                    .title("退出登录？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .callback(new LogoutDialogCallback(this))
                    .show();
        } else if (view==avatarButton){
            // Drops the previous temporary file before making a new one for this pick.
            if (avatarFile!=null){
                avatarFile.delete();
            }
            // If the file cannot be created, the error is printed and no dialog opens.
            try {
                avatarFile= FileUnit.createImageFile(mContext);
                DialogSeleteImage.showAvatarDialog(mContext,this, Uri.fromFile(avatarFile), 512);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (view==sexButton){
            // The items are ordered 未知, 女, 男 so each index equals the gender code. user.gender is
            // therefore passed directly as the preselected index, e.g. 2 selects 男.
            new MaterialDialog.Builder(mContext)
                    .items("未知","女","男")
                    .itemsCallbackSingleChoice(user.gender, new GenderChoiceCallback(this))
                    .show();
        } else if (view==emailButton){
            // Prefilled with the current email; the callback receives this activity and can reach
            // the email view.
            new MaterialDialog.Builder(mContext)
                    .input("请输入您的邮箱",user.email, new EmailInputCallback(this))
                    .show();
        } else if (view==nameButton){
            // Prefilled with the current nickname; the callback can reach the name view.
            new MaterialDialog.Builder(mContext)
                    .input("请输入您昵称",user.nick, new NickInputCallback(this))
                    .show();
        }
    }

    @Override
    public void takePhoto(Intent intent,int type) {
        // The type argument is not used; the fixed request code alone tells onActivityResult what
        // came back.
        startActivityForResult(intent, 101);
    }

    @Override
    public void pickPhoto(Intent intent,int type) {
        startActivityForResult(intent, 100);
    }

    @Override
    public void cropPhoto(Intent intent,int type) {
        startActivityForResult(intent, 102);
    }

    /**
     * Must run after setContentView. The logout listener is set here, while the other buttons get
     * theirs in initData.
     */
    private void bindViews() {
        avatarButton = (TextView) findViewById(R.id.avatarButton);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar);
        nameButton = (TextView) findViewById(R.id.nameButton);
        nameView = (TextView) findViewById(R.id.name);
        sexButton = (TextView) findViewById(R.id.sexButton);
        sexView = (TextView) findViewById(R.id.sex);
        emailButton = (TextView) findViewById(R.id.emailButton);
        emailView = (TextView) findViewById(R.id.email);
        logoutButton = (Button) findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);
    }

}
