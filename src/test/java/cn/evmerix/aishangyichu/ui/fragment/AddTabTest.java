/*
 * Drives the add tab of MainActivity through its clothes and size pages and reads what it stores
 * from the content providers. The helpers share static state. openTab builds the screen into
 * controller, and checkTab, which is also used after recreate, finds the tab's fragment once it
 * has a view. The dialog helpers act on the latest MaterialDialog: they pick list rows, set number
 * pickers, or answer the gallery request with a JPEG written to its output file. Each test presses
 * the right button to store, then checks the toast and either the rows written or the refusal.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.db.entry.CategoryEntry;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.helper.SizeChangeHelper;
import cn.evmerix.aishangyichu.ui.activity.MainActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The add tab stores clothes and size cards. */
public class AddTabTest extends AppTestCase {

    /**
     * Shared by openTab, checkTab and pickFromGallery; checkTab rereads main from controller, so
     * the helpers keep working after controller.recreate makes a new activity.
     */
    static MainActivity main;
    static ActivityController<MainActivity> controller;

    /** Starts the main screen, checks a tab and waits for its fragment's view. */
    static <T extends Fragment> T openTab(int radioId, Class<T> type) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return checkTab(radioId, type);
    }

    /** Checks a tab of the main screen and waits for its fragment's view. */
    static <T extends Fragment> T checkTab(int radioId, Class<T> type) {
        // Read anew on each call, because after recreate the controller holds a fresh activity.
        main = controller.get();
        main.findViewById(radioId).performClick();
        final Fragment[] found = new Fragment[1];
        // The tab's fragment may be added, or get its view, only later, so the manager is scanned
        // until a fragment of the wanted type has a view; the last such fragment found wins.
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void pickItem(int index) {
        ListView list = dialog().getListView();
        // performItemClick needs the row view, which the adapter builds; position and id are both
        // the index.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /**
     * Takes id and value pairs: (picker_height, 172, picker_weight, 61) sets two pickers, and then
     * the dialog is confirmed once.
     */
    static void setPickers(int... idAndValue) {
        for (int i = 0; i < idAndValue.length; i += 2) {
            ((NumberPicker) dialog().getCustomView().findViewById(idAndValue[i])).setValue(idAndValue[i + 1]);
        }
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Answers the gallery request the source dialog started with a picture in its output file. */
    static void pickFromGallery() throws Exception {
        // Item 1 of the source dialog is the gallery.
        pickItem(1);
        ShadowActivity.IntentForResult request;
        do { // skips the login screen that each confirm opens for a guest
            request = shadowOf(main).getNextStartedActivityForResult();
        } while (!Intent.ACTION_GET_CONTENT.equals(request.intent.getAction()));
        // The picture goes where the request's EXTRA_OUTPUT points.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            // A 64×64 JPEG at quality 90 gives the app a decodable image.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data Intent is empty, so the picture reaches the app only through the output file.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void pickedPicturesAreStoredInTheChosenGroupWithTheSeason() throws Exception {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        CategoryBean group = new CategoryBean();
        group.name = "外套";
        // A group must exist first; its row id, parsed from the Uri the insert returns, is what
        // the stored clothes must point to.
        long groupId = ContentUris.parseId(cr.insert(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(group)));
        HomeAddFragment add = openTab(R.id.radio_button3, HomeAddFragment.class);
        add.getRightButton().performClick();
        // Storing with no picture is refused with a toast.
        assertEquals("选择图片", ShadowToast.getTextOfLatestToast());

        RecyclerView images = (RecyclerView) add.mAddWardrobeFragment.getView().findViewById(R.id.recycler_view);
        // The list starts with one child, the add cell, and each picked picture adds a child.
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.add).performClick();
        pickFromGallery();
        // a second picture, then removed again: one is stored
        waitFor(() -> images.getChildCount() == 2);
        images.getChildAt(1).findViewById(R.id.add).performClick();
        pickFromGallery();
        waitFor(() -> images.getChildCount() == 3);
        // Deleting the picture at index 1 leaves one picture and the add cell.
        images.getChildAt(1).findViewById(R.id.delete).performClick();
        waitFor(() -> images.getChildCount() == 2);
        add.mAddWardrobeFragment.getView().findViewById(R.id.selete_season).performClick();
        // Season item 1 is stored as season 2, as asserted below.
        pickItem(1);
        add.getRightButton().performClick();

        assertEquals("已添加到衣橱", ShadowToast.getTextOfLatestToast());
        Cursor cursor = cr.query(ClothesContentProvider.CONTENT_URI, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        ClothesBean clothes = ClothesBean.fromCursor(cursor);
        cursor.close();
        assertEquals(groupId, clothes.categoryId);
        assertEquals(2, clothes.season);
        // The stored picture is a local file Uri.
        assertTrue(clothes.pic_url.startsWith("file:"));
        // A successful store empties the picture list.
        assertEquals(0, add.mAddWardrobeFragment.mAdapter.entities.size());
    }

    @Test
    public void bothPagesAndTheSeasonSurviveTheScreenBeingMadeAgain() throws Exception {
        CategoryBean group = new CategoryBean();
        group.name = "外套";
        // As in the test above, a group is inserted before the tab opens.
        RuntimeEnvironment.getApplication().getContentResolver().insert(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(group));
        HomeAddFragment add = openTab(R.id.radio_button3, HomeAddFragment.class);
        RecyclerView images = (RecyclerView) add.mAddWardrobeFragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.add).performClick();
        pickFromGallery();
        add.mAddWardrobeFragment.getView().findViewById(R.id.selete_season).performClick();
        pickItem(1);
        // The season text is kept so it can be compared after the rebuild.
        String season = ((TextView) add.mAddWardrobeFragment.getView().findViewById(R.id.text_season)).getText().toString();

        controller.recreate(); // as after a rotation
        // recreate replaced the activity and its fragments, so the tab is found anew; its wardrobe
        // page may come later, hence the extra wait.
        HomeAddFragment again = checkTab(R.id.radio_button3, HomeAddFragment.class);
        waitFor(() -> again.mAddWardrobeFragment != null && again.mAddWardrobeFragment.getView() != null);
        assertEquals(season, ((TextView) again.mAddWardrobeFragment.getView().findViewById(R.id.text_season)).getText().toString());
        // Storing succeeds, so the picture survived the rebuild along with the season.
        again.getRightButton().performClick();
        assertEquals("已添加到衣橱", ShadowToast.getTextOfLatestToast());
        // On the size page the avatar is still checked first.
        again.getView().findViewById(R.id.selete_add_site).performClick();
        again.getRightButton().performClick();
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeCardIsRefusedUntilCompleteThenStoredWithItsFirstRecord() throws Exception {
        HomeAddFragment add = openTab(R.id.radio_button3, HomeAddFragment.class);
        add.getView().findViewById(R.id.selete_add_site).performClick();
        waitFor(() -> add.mAddSiteFragment != null && add.mAddSiteFragment.getView() != null);
        View site = add.mAddSiteFragment.getView();
        // Checks run in order, the avatar before height and weight.
        add.getRightButton().performClick();
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());

        site.findViewById(R.id.avatar).performClick();
        pickFromGallery();
        site.findViewById(R.id.avatar).performClick(); // tapped again, and the choice cancelled
        // The cancel keeps the picture picked before, as the next refusal is about height and
        // weight, not the avatar.
        dialog().cancel();
        site.findViewById(R.id.name).performClick();
        // The name dialog takes typed input, confirmed with its positive button.
        dialog().getInputEditText().setText("小明");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        add.getRightButton().performClick();
        assertEquals("请设置身高和体重", ShadowToast.getTextOfLatestToast());

        site.findViewById(R.id.selete_weight_height).performClick();
        setPickers(R.id.picker_height, 172, R.id.picker_weight, 61);
        site.findViewById(R.id.selete_bwh).performClick();
        setPickers(R.id.picker_bust, 88, R.id.picker_waist, 70, R.id.picker_hip, 92);
        add.getRightButton().performClick();

        assertEquals("已添加到我的尺码", ShadowToast.getTextOfLatestToast());
        Cursor cursor = main.getContentResolver().query(SizeContentProvider.CONTENT_URI, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        SizeBean card = SizeBean.fromCursor(cursor);
        cursor.close();
        assertEquals("小明", card.name);
        assertTrue(new File(Uri.parse(card.pic_url).getPath()).exists());
        assertEquals(172, card.height, 0);
        assertEquals(61, card.weight, 0);
        assertEquals(92, card.hip, 0);
        // Storing the card also writes its first height and weight records, keyed by the card's
        // id.
        assertEquals(1, SizeChangeHelper.getHeightChangeList(card.id).size());
        assertEquals(61, SizeChangeHelper.getWeightChangeList(card.id).get(0).weight, 0);

        add.getRightButton().performClick(); // the emptied form holds no card to store again
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
        cursor = main.getContentResolver().query(SizeContentProvider.CONTENT_URI, null, null, null, null);
        // Still one card.
        assertEquals(1, cursor.getCount());
        cursor.close();
    }
}
