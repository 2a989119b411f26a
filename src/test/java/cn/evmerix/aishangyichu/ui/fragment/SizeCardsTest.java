/*
 * Robolectric tests for the size tab that work its real dialogs and then read the card back from
 * the content provider, so a pass means the screen wrote through to storage. Each test calls
 * openCard first. It inserts one card and one history entry directly, opens the tab through
 * AddTabTest's shared helpers and waits for the avatar list to hold that card. cardId links the
 * card row to the history SizeChangeHelper keeps, which the weight check and the chart screen
 * read.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import static cn.evmerix.aishangyichu.ui.fragment.AddTabTest.dialog;
import static cn.evmerix.aishangyichu.ui.fragment.AddTabTest.main;
import static cn.evmerix.aishangyichu.ui.fragment.AddTabTest.openTab;
import static cn.evmerix.aishangyichu.ui.fragment.AddTabTest.pickItem;
import static cn.evmerix.aishangyichu.ui.fragment.AddTabTest.setPickers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.helper.SizeChangeHelper;
import cn.evmerix.aishangyichu.ui.activity.SizeChatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Size cards are changed and deleted; the chart screen plots a card's history. */
public class SizeCardsTest extends AppTestCase {

    /**
     * Row id of the card openCard inserted; it is set there, so every test must call openCard
     * before using it.
     */
    private long cardId;

    /**
     * Returns the fragment only after its avatar adapter counts exactly one card, so callers can
     * click into it straight away.
     */
    private HomeSizeFragment openCard() {
        SizeBean card = new SizeBean();
        card.name = "小红";
        card.pic_url = "file:///avatar.jpg";
        card.height = 160;
        card.weight = 50;
        card.bust = 84;
        card.waist = 64;
        card.hip = 88;
        cardId = ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(card)));
        // First history entry, matching the card's measures; later entries come after it, so the
        // next one lands at index 1.
        SizeChangeHelper.saveChange(cardId, 160, 50, 84, 64, 88);
        HomeSizeFragment size = openTab(R.id.radio_button4, HomeSizeFragment.class);
        waitFor(() -> HomeSizeFragment.getAvatarAdapter(size).getItemCount() == 1);
        return size;
    }

    /**
     * With one card per test the first row is that card; an empty table gives null, which the
     * delete test uses to prove the row is gone.
     */
    private SizeBean stored() {
        Cursor cursor = main.getContentResolver().query(SizeContentProvider.CONTENT_URI, null, null, null, null);
        SizeBean card = cursor.moveToFirst() ? SizeBean.fromCursor(cursor) : null;
        cursor.close();
        return card;
    }

    @Test
    public void eachMeasureChangedThroughItsDialogIsStored() {
        View view = openCard().getView();
        // Each click opens a dialog that the next helper call answers before the next button is
        // pressed.
        view.findViewById(R.id.selete_weight_height).performClick();
        setPickers(R.id.picker_height, 175, R.id.picker_weight, 66);
        view.findViewById(R.id.waist).performClick();
        setPickers(R.id.picker_bust, 90, R.id.picker_waist, 72, R.id.picker_hip, 95);
        view.findViewById(R.id.selete_blouse).performClick();
        pickItem(3);
        view.findViewById(R.id.selete_pants).performClick();
        setPickers(R.id.picker, 30);
        view.findViewById(R.id.selete_shoe).performClick();
        // Picker value 81 must come back as shoe size 40.5 below, so the shoe picker's values are
        // not stored as they are.
        setPickers(R.id.picker, 81);
        view.findViewById(R.id.body).performClick();
        pickItem(2);

        SizeBean card = stored();
        assertEquals(175, card.height, 0);
        assertEquals(66, card.weight, 0);
        assertEquals(90, card.bust, 0);
        assertEquals(72, card.waist, 0);
        assertEquals(95, card.hip, 0);
        assertEquals(3, card.jacket_size);
        assertEquals(30, card.trousers_size);
        assertEquals(40.5f, card.shoes_size, 0);
        assertEquals(2, card.target_body);
        // Index 1 is the entry added by the height and weight dialog after openCard's first, so
        // that dialog must also record history.
        assertEquals(66, SizeChangeHelper.getWeightChangeList(cardId).get(1).weight, 0);
    }

    @Test
    public void cardsStayWhenTheViewIsMadeAgain() {
        HomeSizeFragment size = openCard();
        // Detach then attach destroys and rebuilds the view while the fragment lives on, so the
        // card list has to be loaded again into the new view.
        main.getSupportFragmentManager().beginTransaction().detach(size).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(size).commitNow(); // as a pager does
        waitFor(() -> size.getView() != null);
        // Runs the work posted to the main looper before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, HomeSizeFragment.getAvatarAdapter(size).getItemCount());
    }

    @Test
    public void cardIsDeletedAfterConfirming() {
        HomeSizeFragment size = openCard();
        RecyclerView avatars = (RecyclerView) size.getView().findViewById(R.id.recycler_view);
        waitFor(() -> avatars.getChildCount() == 1);
        // A long press asks for confirmation; NEGATIVE must keep the row, and only a second press
        // answered with POSITIVE removes it.
        avatars.getChildAt(0).performLongClick();
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("小红", stored().name);

        avatars.getChildAt(0).performLongClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(null, stored());
        waitFor(() -> HomeSizeFragment.getAvatarAdapter(size).getItemCount() == 0);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chartScreenPlotsTheCardsHistory() {
        HomeSizeFragment size = openCard();
        SizeChangeHelper.saveChange(cardId, 162, 0, 0, 0, 0);
        size.getView().findViewById(R.id.chart).performClick();
        // Robolectric only records started activities, so the chart screen is built from the
        // intent the click left behind.
        SizeChatActivity chat = Robolectric.buildActivity(SizeChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // The chart stub keeps exactly what the activity passed to setData in public fields.
        LineDataSet height = ((LineChart) chat.findViewById(R.id.chart_height)).data.dataSets.get(0);
        assertEquals(2, height.values.size());
        assertEquals(160, height.values.get(0).val, 0);
        assertEquals(162, height.values.get(1).val, 0);
        // One weight point only: the second entry saved weight 0, which the chart must leave out,
        // while height keeps both points.
        assertEquals(1, ((LineChart) chat.findViewById(R.id.chart_weight)).data.dataSets.get(0).values.size());
        assertEquals(2, ((LineChart) chat.findViewById(R.id.chart_height)).data.xVals.size());
    }
}
