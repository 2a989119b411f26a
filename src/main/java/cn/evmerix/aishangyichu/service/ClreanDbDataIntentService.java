/*
 * Empties the size, clothes and category tables in the local database and then stops; the table
 * structure stays in place.
 */
package cn.evmerix.aishangyichu.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.evmerix.aishangyichu.db.DBOpenHelper;

/**
 * 清空本地数据库中尺寸、衣物和分类数据的{@link IntentService}
 */
public class ClreanDbDataIntentService extends IntentService {

    public static void startIntentService(Context context) {
        context.startService(new Intent(context, ClreanDbDataIntentService.class));
    }

    public ClreanDbDataIntentService() {
        super("clreanDbDataIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        // Each getWritableDatabase call hands back the helper's same open database, which close
        // releases after the three deletes.
        dbOpenHelper.getWritableDatabase().execSQL("DELETE FROM size");
        dbOpenHelper.getWritableDatabase().execSQL("DELETE FROM clothes");
        dbOpenHelper.getWritableDatabase().execSQL("DELETE FROM category");
        dbOpenHelper.close();
        stopSelf();
    }
}
