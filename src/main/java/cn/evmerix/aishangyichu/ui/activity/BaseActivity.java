/*
 * Holds per-screen state shared by subclasses: a reusable, non-cancelable progress dialog and a
 * list of OkHttp calls that onDestroy cancels together.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for every screen: the context the listeners read, the progress dialog, and the network
 * calls that are cancelled when the screen is destroyed.
 */
public class BaseActivity extends FragmentActivity {

    public Context mContext;

    /**
     * Calls are never removed when they finish; all are cancelled and cleared only in onDestroy.
     */
    private List<Call> apiCalls = new ArrayList<>();

    private MaterialDialog progressDialog;

    /**
     * 记录请求，界面销毁时取消
     */
    public void addApiCall(Call call) {
        apiCalls.add(call);
    }

    /**
     * 显示加载框
     */
    public void showProgressBar(String message) {
        // One dialog is built lazily and then reused, with later calls only changing its text. The
        // user cannot cancel it, so it closes through hideProgressBar.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(message)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        } else {
            progressDialog.setContent(message);
        }
        progressDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity's window.
        hideProgressBar();
        for (Call call : apiCalls) {
            call.cancel();
        }
        apiCalls.clear();
        super.onDestroy();
    }
}
