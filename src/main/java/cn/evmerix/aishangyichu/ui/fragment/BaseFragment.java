/*
 * Base fragment that remembers every OkHttp call a subclass registers through addApiCall. When the
 * fragment is destroyed, it cancels those not yet cancelled and empties the list so the calls are
 * not kept.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.support.v4.app.Fragment;

import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment: keeps the HTTP calls it started and cancels those still running when it is destroyed.
 */
public class BaseFragment extends Fragment {

    private List<Call> apiCalls = new ArrayList<>();

    public void addApiCall(Call call) {
        // Null calls are dropped, so a request helper that returns null needs no check at the call
        // site.
        if (call != null) {
            apiCalls.add(call);
        }
    }

    @Override
    public void onDestroy() {
        for (Call call : apiCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        apiCalls.clear();
        super.onDestroy();
    }
}
