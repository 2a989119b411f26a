/*
 * Tests SizeChangeHelper's per-card measurement history and AccountHelper.logout. The first test
 * saves changes for two card ids and reads each measure's list. The second saves a user, a card
 * and its history, logs out, then runs the started ClreanDbDataIntentService through reflection
 * and checks that no size card is left.
 */
package cn.evmerix.aishangyichu.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.bean.SizeChangeBean;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.service.ClreanDbDataIntentService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.List;

public class SizeHistoryAndLogoutTest extends AppTestCase {

    @Test
    public void historyKeepsEachMeasureInOrderPerCard() {
        // Called only so the lazily created application exists before the helpers run.
        RuntimeEnvironment.getApplication();
        // first measurements of card 1, then a bust/waist/hip change with only the waist changed
        SizeChangeHelper.saveChange(1, 170, 60, 88, 70, 90);
        // Only the waist value is non-zero here. Afterwards waist has two entries while bust and
        // height keep one, so a zero adds no entry.
        SizeChangeHelper.saveChange(1, 0, 0, 0, 72, 0);
        SizeChangeHelper.saveChange(2, 150, 45, 80, 60, 85);

        List<SizeChangeBean> waist = SizeChangeHelper.getWaistChangeList(1);
        assertEquals(2, waist.size());
        // Entries come back oldest first: 70, then 72.
        assertEquals(70, waist.get(0).waist, 0);
        assertEquals(72, waist.get(1).waist, 0);
        assertTrue(waist.get(0).time <= waist.get(1).time);
        assertEquals(1, SizeChangeHelper.getBustChangeList(1).size());
        assertEquals(1, SizeChangeHelper.getHeightChangeList(1).size());
        assertEquals(150, SizeChangeHelper.getHeightChangeList(2).get(0).height, 0);
        // A card id with no history gives an empty list, not null.
        assertEquals(0, SizeChangeHelper.getHipChangeList(3).size());
    }

    @Test
    public void logoutLeavesNoUserAndClearsLocalData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.token = "session-1";
        AccountHelper.saveUser(user);
        assertEquals("session-1", AccountHelper.getToken());
        SizeBean card = new SizeBean();
        long id = ContentUris.parseId(app.getContentResolver().insert(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(card)));
        SizeChangeHelper.saveChange(id, 170, 60, 88, 70, 90);

        // logout must clear the stored user and the history before it returns, and start
        // ClreanDbDataIntentService for the rest.
        AccountHelper.logout(app);

        assertNull(AccountHelper.getUser());
        assertFalse(AccountHelper.isLogin());
        // a card made later may get the same local id: it must not inherit this history
        assertEquals(0, SizeChangeHelper.getHeightChangeList(id).size());
        // Robolectric only records the start, so the test runs onHandleIntent itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ClreanDbDataIntentService.class.getName(), started.getComponent().getClassName());
        ClreanDbDataIntentService service = Robolectric.buildService(ClreanDbDataIntentService.class, started).create().get();
        Method handle = ClreanDbDataIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, started);
        Cursor cursor = app.getContentResolver().query(SizeContentProvider.CONTENT_URI, null, null, null, null);
        // The card inserted before logout is gone only after the service has run.
        assertEquals(0, cursor.getCount());
        cursor.close();
    }
}
