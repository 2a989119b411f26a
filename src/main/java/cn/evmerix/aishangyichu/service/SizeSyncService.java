/*
 * Runs a three-step merge of the user's size cards between the local content provider and the
 * server. onHandleIntent loads every local row and requests the server list. The server list must
 * be stored with setServerBeans before triggerSync runs syncSizes. The merge uploads rows that
 * have no server id, resolves rows known to both sides by comparing optime, and inserts server
 * rows that no local row matched.
 */
package cn.evmerix.aishangyichu.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.request.SizeRequest;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.SizeSyncCallback;
import unnamed.SizeSyncLogCallback;
import unnamed.SizeAddCallback;

/**
 * 同步本地与服务器的尺码成员数据
 */
public class SizeSyncService extends IntentService {

    /**
     * Null until setServerBeans is called; syncSizes reads it without a check.
     */
    private List<SizeBean> serverSizeBeans;
    private List<SizeBean> localSizeBeans;
    private UserBean userBean;

    public SizeSyncService() {
        super("SizeSyncService");
    }

    public static void setServerBeans(SizeSyncService service, List<SizeBean> beans) {
        service.serverSizeBeans = beans;
    }

    public static List<SizeBean> getServerBeans(SizeSyncService service) {
        return service.serverSizeBeans;
    }

    public static void triggerSync(SizeSyncService service) {
        service.syncSizes();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.i("start SizeSyncService");
        userBean = AccountHelper.getUser();
        // With no signed-in user there is no token, so nothing is synced.
        if (userBean == null) {
            stopSelf();
            return;
        }

        // 获取本地尺码
        Cursor cursor = getContentResolver().query(SizeContentProvider.CONTENT_URI, null, null, null, null);
        localSizeBeans = new ArrayList<SizeBean>();
        while (cursor.moveToNext()) {
            localSizeBeans.add(SizeBean.fromCursor(cursor));
        }
        cursor.close();
        Logger.i("localSizeBeans.size:" + localSizeBeans.size());

        // 获取远程尺码，成功后在SizeSyncCallback里同步
        try {
            // A thrown IOException is only printed.
            SizeRequest.getSizeList(this, userBean.token, new SizeSyncCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void syncSizes() {
        //1.将本地没有server_id的尺码添加到服务器
        Iterator<SizeBean> it = localSizeBeans.iterator();
        while (it.hasNext()) {
            SizeBean sizeBean = it.next();
            if (TextUtils.isEmpty(sizeBean._id)) {
                try {
                    SizeRequest.addSize(this, userBean.token, sizeBean, new SizeAddCallback(this, sizeBean));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Uploaded rows are dropped from the in-memory list, so step 2 compares only rows
                // that already had a server id. Their database rows are not touched here.
                it.remove();
            }
        }

        //2.对比已经同步过的尺码，按optime决定更新方向
        for (SizeBean localSizeBean : localSizeBeans) {
            for (SizeBean serverSizeBean : serverSizeBeans) {
                if (serverSizeBean._id.equals(localSizeBean._id)) {
                    // Marking the match lets step 3 skip this server row.
                    serverSizeBean.isLocalHas = true;
                    // Example: local optime 5 against server 3 uploads the local row. Equal values
                    // such as 3 and 3 take the else branch, and the server row overwrites the
                    // local one.
                    if (localSizeBean.optime > serverSizeBean.optime) {
                        try {
                            SizeRequest.updataSize(this, userBean.token, localSizeBean, new SizeSyncLogCallback(this));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //以服务器为准
                        getContentResolver().update(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(serverSizeBean), "server_id=?", new String[]{serverSizeBean._id});
                    }
                    // The inner search stops at the first server row with the same id.
                    break;
                }
            }
        }

        //3.将本地没有的服务器尺码添加到本地
        for (SizeBean serverSizeBean : serverSizeBeans) {
            // Every server row left unmarked by step 2 becomes a new local row.
            if (!serverSizeBean.isLocalHas) {
                getContentResolver().insert(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(serverSizeBean));
            }
        }
        stopSelf();
    }
}
