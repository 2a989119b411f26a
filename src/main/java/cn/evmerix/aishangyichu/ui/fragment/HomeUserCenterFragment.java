/*
 * Shows the signed-in user's name and avatar, and opens nickname editing, cloud sync or the about
 * page on tap. Views are looked up once in onCreateView. Each onResume then fills them from the
 * stored account and asks the server for fresh user info through a callback that reaches the name
 * and avatar views via the two static accessors. The sync button and its progress bar follow sync
 * start, finish and failure events, so the fragment is subscribed to the event bus from view
 * creation until view destruction.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.SyncPhotoService;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.eventbus.SyncFailedEvent;
import cn.evmerix.aishangyichu.eventbus.SyncFinishEvent;
import cn.evmerix.aishangyichu.eventbus.SyncStartEvent;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.request.AccountRequest;
import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;
import cn.evmerix.aishangyichu.ui.activity.WebActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import unnamed.HomeUserCenterCallback;

/**
 * 主页-个人中心
 */
public class HomeUserCenterFragment extends BaseHeadFragment implements View.OnClickListener {
    private View rootView;

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView syncButton;
    private ProgressBar syncProgress;
    private TextView aboutUsView;

    // accessors used by the callback classes
    public static TextView getNameView(HomeUserCenterFragment fragment) {
        return fragment.nameView;
    }

    public static SimpleDraweeView getAvatarView(HomeUserCenterFragment fragment) {
        return fragment.avatarView;
    }

    // --------override methods-----------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home_user_center, container, false);
        // rootView takes the view returned by the base class's setContentView, and every
        // findBaseView lookup searches that returned view.
        rootView = setContentView(rootView);
        findViews();
        initViews();
        // 接收同步事件
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in onCreateView; greenrobot EventBus throws on a
        // second registration of the same subscriber, so a recreated view needs this balance.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the views can be changed directly; clearing clickable stops
     * another tap from starting the sync service while a sync runs.
     */
    public void onEventMainThread(SyncStartEvent event) {
        syncProgress.setVisibility(View.VISIBLE);
        syncButton.setText("正在同步…");
        syncButton.setClickable(false);
    }

    public void onEventMainThread(SyncFinishEvent event) {
        // INVISIBLE rather than GONE keeps the bar's layout space, so nothing around it shifts
        // between states.
        syncProgress.setVisibility(View.INVISIBLE);
        syncButton.setText("云同步");
        syncButton.setClickable(true);
    }

    /**
     * Failure also makes the button clickable again, with a retry label, so the user can start the
     * service again.
     */
    public void onEventMainThread(SyncFailedEvent event) {
        syncProgress.setVisibility(View.INVISIBLE);
        syncButton.setText("同步失败，请重试");
        syncButton.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored account is shown at once, and each resume then sends a new info request; an
        // empty avatar string leaves the avatar view as it was.
        if (AccountHelper.isLogin()) {
            UserBean userBean = AccountHelper.getUser();
            nameView.setText(userBean.nick);
            if (!TextUtils.isEmpty(userBean.avatar)) {
                avatarView.setImageURI(Uri.parse(userBean.avatar));
            }
            // 获取用户信息
            addApiCall(AccountRequest.getUserInfo(getActivity(), userBean.token, new HomeUserCenterCallback(this, userBean)));
        } else {
            // When logged out only the name text changes; the avatar keeps whatever image it
            // already had.
            nameView.setText("注册/登录");
        }
    }

    private void initViews() {
        // SRC_IN keeps the spinner's shape but paints it in the red1 color.
        syncProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_IN);
        // event
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        syncProgress.setVisibility(View.INVISIBLE);
        // Title
        showTitle("个人");
    }

    private void findViews() {
        avatarView = (SimpleDraweeView) findBaseView(R.id.avatar);
        nameView = (TextView) findBaseView(R.id.name);
        syncButton = (TextView) findBaseView(R.id.sync);
        syncProgress = (ProgressBar) findBaseView(R.id.syncProgressBar);
        aboutUsView = (TextView) findBaseView(R.id.about_us);
    }

    private View findBaseView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; the edit and sync branches go on only when
        // isLoginOrOpenLogin returns true, while about-us needs no login.
        if (avatarView.getId() == v.getId()) {  // 头像
            if (AccountHelper.isLoginOrOpenLogin(getActivity())) {
            }
        } else if (nameView.getId() == v.getId()) {  // 昵称
            if (AccountHelper.isLoginOrOpenLogin(getActivity())) {
                // 昵称性别编辑
                Intent intent = new Intent(getActivity(), UserEditeActivity.class);
                // Request code 123 is the one onActivityResult checks.
                startActivityForResult(intent, 123);
            }
        } else if (syncButton.getId() == v.getId()) {  // 云同步
            if (AccountHelper.isLoginOrOpenLogin(getActivity())) {
                Intent intent = new Intent(getActivity(), SyncPhotoService.class);
                // Only starts the service; the button changes when the service's sync events
                // arrive, not here.
                getActivity().startService(intent);
            }
        } else if (aboutUsView.getId() == v.getId()) {
            // 关于我们
            WebActivity.openWeb(getActivity(), ApiUrl.getAbsoluteUrl("about_us.html"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen answers RESULT_OK only after logging out, when it has started the loading
        // screen, so the host activity closes. Other results are ignored; onResume shows the edits.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

}
