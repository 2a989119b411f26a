/*
 * Hosts AddSiteFragment alone in a bare FragmentActivity and checks that the sex radio buttons
 * write into the fragment's sizeBean, switching in both directions.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.SizeBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddSiteSexTest extends AppTestCase {

    @Test
    public void womanRadioStoresAWomansCard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddSiteFragment fragment = new AddSiteFragment();
        // commitNow makes the fragment's view exist before the next line reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ((RadioButton) fragment.getView().findViewById(R.id.selete_man)).performClick();
        assertEquals(SizeBean.SEX_MALE, fragment.sizeBean.sex);
        ((RadioButton) fragment.getView().findViewById(R.id.selete_woman)).performClick();
        // Woman after man, then man again, so a change in either direction is checked.
        assertEquals(SizeBean.SEX_FEMALE, fragment.sizeBean.sex);
        ((RadioButton) fragment.getView().findViewById(R.id.selete_man)).performClick();
        assertEquals(SizeBean.SEX_MALE, fragment.sizeBean.sex);
    }
}
