/*
 * Checks that the test host builds MyApplication, that the manifest's launch intent resolves to
 * LoadingActivity, and that after a full setup its start view is on screen.
 */
package cn.evmerix.aishangyichu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import cn.evmerix.aishangyichu.ui.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoadingActivityStartTest extends AppTestCase {

    @Test
    public void launcherIsLoadingActivityAndStarts() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        // isShown needs the view and every ancestor to be visible and attached, so a hidden parent
        // fails this too.
        assertTrue(activity.findViewById(R.id.start).isShown());
    }
}
