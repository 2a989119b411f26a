/*
 * Robolectric tests for the wardrobe tab and the category, clothes detail and DIY screens it leads
 * to. Each test seeds rows straight into the category and clothes content providers and builds
 * MainActivity through openWardrobe. It then acts on the views and checks both what is shown and
 * the rows read back with column. Pager pages and RecyclerViews lay out only as the main looper
 * runs, so checks poll through waitFor, settle advances the looper, and grid answers null until a
 * page shows every expected cell. Activities a click starts are only recorded, so started finds
 * the intent and the test builds the screen from it.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import static cn.evmerix.aishangyichu.ui.fragment.AddTabTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.db.entry.CategoryEntry;
import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.service.DeleteIntentService;
import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;
import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;
import cn.evmerix.aishangyichu.ui.activity.DiyActivity;
import cn.evmerix.aishangyichu.ui.activity.MainActivity;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** Wardrobe tabs and season filter, categories, clothes detail, DIY outfit. */
public class WardrobeTest extends AppTestCase {

    /**
     * Built by openWardrobe; the intents of screens started from the wardrobe are read from it, so
     * openWardrobe must run first.
     */
    MainActivity main;

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Inserts a category and returns its local row id, taken from the insert URI. index sets its
     * place among the tabs and in the category list. serverId, null where not needed, goes into
     * the bean's _id.
     */
    static long category(String name, int index, String serverId) {
        CategoryBean c = new CategoryBean();
        c.name = name;
        c.index = index;
        c._id = serverId;
        return ContentUris.parseId(resolver().insert(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(c)));
    }

    /**
     * Writes a real 40×60 PNG to the cache dir under a name made unique by nanoTime, so every
     * piece has its own picture to load, then inserts a row pointing at it by file URI. The _id is
     * built from the price, so tests keep prices distinct within a run.
     */
    static long clothes(long categoryId, int season, int price) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ClothesBean b = new ClothesBean();
        b.categoryId = categoryId;
        b.season = season;
        b.price = price;
        b.pic_url = Uri.fromFile(file).toString();
        b._id = "srv-x" + price;
        return ContentUris.parseId(resolver().insert(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(b)));
    }

    /**
     * Joins one column of every row with commas in the given order, or the provider's own order
     * when it is null; an empty table gives an empty string, which the delete checks compare
     * against.
     */
    static String column(Uri uri, String order, String column) {
        StringBuilder s = new StringBuilder();
        try (Cursor c = resolver().query(uri, null, null, null, order)) {
            while (c.moveToNext()) s.append(s.length() > 0 ? "," : "").append(c.getString(c.getColumnIndex(column)));
        }
        return s.toString();
    }

    /** Lets layout passes and animations run. */
    static void settle() {
        // Runs everything posted to the main looper, delayed tasks included, within half a second
        // of clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Builds a fresh MainActivity and opens the second radio tab. It then polls the fragment
     * manager until the wardrobe fragment exists and has a view, because its transaction runs
     * after the click.
     */
    HomeYiChuFragment openWardrobe() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_button2).performClick();
        HomeYiChuFragment[] found = new HomeYiChuFragment[1];
        waitFor(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeYiChuFragment && f.getView() != null) found[0] = (HomeYiChuFragment) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static ViewGroup tabs(HomeYiChuFragment f) {
        // The one child of slidingTabs holds a view per tab, in page order, so child i is the tab
        // of page i.
        return (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.slidingTabs)).getChildAt(0);
    }

    /** The grid of a page already shown, once laid out with all its cells. */
    static RecyclerView grid(HomeYiChuFragment f, int page, int cells) {
        // Settling first lets the page lay out before its cells are counted.
        settle();
        View v = HomeYiChuFragment.getPagerAdapter(f).getItem(page).getView();
        RecyclerView grid = v == null ? null : (RecyclerView) v.findViewById(R.id.recyclerView);
        // Both counts must equal cells: the adapter count proves the data, and the child count
        // proves every cell is laid out, so getChildAt(i) works for each. Null means not yet, and
        // callers poll.
        return grid != null && grid.getAdapter().getItemCount() == cells && grid.getChildCount() == cells ? grid : null;
    }

    /**
     * Fills the input of the dialog now open and confirms it.
     */
    static void input(String text) {
        dialog().getInputEditText().setText(text);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Each getNextStartedActivity call takes one recorded intent off the list, so intents of other
     * screens are skipped. One of the wanted type must have been started, or the loop gets null
     * and throws.
     */
    static Intent started(Activity from, Class<?> type) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (!type.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    @Test
    public void clothesOfTwoCategoriesAppearUnderTheirTabs() throws Exception {
        long coats = category("外套", 0, null);
        long pants = category("裤子", 1, null);
        clothes(coats, 0, 100);
        clothes(coats, 2, 200);
        clothes(pants, 0, 50);
        HomeYiChuFragment f = openWardrobe();
        waitFor(() -> tabs(f).getChildCount() == 2 && grid(f, 0, 2) != null);
        TextView second = (TextView) tabs(f).getChildAt(1).findViewById(R.id.tvTitle);
        assertEquals("裤子", second.getText().toString());
        tabs(f).getChildAt(1).performClick();
        waitFor(() -> grid(f, 1, 1) != null);
        // The total is 100 + 200 + 50 = 350, summed over both categories, not only the page shown.
        assertEquals("衣橱（￥350)", f.getmTitle().getText().toString());

        // Detach and attach rebuild the fragment's view, and the tab strip must again hold both
        // tabs.
        main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(f).commitNow(); // as a pager does
        settle();
        assertEquals(2, tabs(f).getChildCount());
    }

    @Test
    public void seasonFilterNarrowsTheGridAndTheTotal() throws Exception {
        String[] names = {"外套", "裤子", "裙子", "鞋子"}; // more pages than the pager keeps alive
        for (int i = 0; i < names.length; i++) {
            long id = category(names[i], i, null);
            // Page i gets a season 0 piece at 100i + 50 and a season 2 piece at 100i + 60, e.g. 50
            // and 60 on page 0.
            clothes(id, 0, 100 * i + 50);
            clothes(id, 2, 100 * i + 60);
        }
        HomeYiChuFragment f = openWardrobe();
        waitFor(() -> grid(f, 0, 2) != null);
        f.getmTitle().performClick();
        // Clicking the title opens the season menu.
        assertEquals(View.VISIBLE, HomeYiChuFragment.getMenuArea(f).getVisibility());
        f.getView().findViewById(R.id.category_winter).performClick();
        waitFor(() -> grid(f, 0, 1) != null);
        // The winter choice keeps only the season 2 pieces: 60 + 160 + 260 + 360 = 840, over all
        // pages.
        assertEquals("秋冬（￥840)", f.getmTitle().getText().toString());
        for (int page : new int[]{1, 2, 3, 0}) { // pages made later, or made again, keep the filter
            tabs(f).getChildAt(page).performClick();
            waitFor(() -> grid(f, page, 1) != null);
        }
    }

    @Test
    public void categoriesAreAddedRenamedReorderedDeletedAndPicked() {
        category("外套", 0, "srv-c1");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The add button opens a name dialog, which input answers.
        activity.findViewById(R.id.rightButton).performClick();
        input("裤子");
        waitFor(() -> { settle(); return list.getChildCount() == 2; });
        list.getChildAt(1).findViewById(R.id.edit).performClick();
        input("长裤");
        Uri uri = CategoryContentProvider.CONTENT_URI;
        // Ordered by index_order, the renamed row keeps its place, so the edit changed the row
        // instead of adding one.
        assertEquals("外套,长裤", column(uri, "index_order", "name"));
        waitFor(() -> { settle(); return "长裤".equals(((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString()); });

        // drags the second row above the first
        View row = list.getChildAt(1);
        float x = row.getWidth() / 2f;
        // The gesture starts with a DOWN on the row, so the long press on its drag handle and the
        // moves that follow belong to one touch stream.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, row.getTop() + 10, 0));
        row.findViewById(R.id.drag).performLongClick();
        for (int t = 10; t <= 20; t += 10) { // the first move only hands the gesture to the drag
            // y = 2 lies above the first row, so the dragged row passes it.
            list.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, x, 2, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, 2, 0));
        settle();
        // The drop has to write the new order back to the provider.
        assertEquals("长裤,外套", column(uri, "index_order", "name"));

        // Waits until the adapter shows the swapped order, so row 1 is the first category when its
        // delete is clicked.
        waitFor(() -> { settle(); return "外套".equals(CategoryActivity.getAdapter(activity).entities.get(1).name); });
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals("长裤", column(uri, null, "name"));
        // Deleting also starts DeleteIntentService, which the test only sees as a recorded intent.
        Intent delete = shadowOf(activity).getNextStartedService();
        assertEquals(DeleteIntentService.class.getName(), delete.getComponent().getClassName());

        waitFor(() -> { settle(); return list.getChildCount() == 1; });
        // Clicking a row picks it: the screen sets RESULT_OK and puts the category as JSON under
        // extras_data.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String picked = shadowOf(activity).getResultIntent().getStringExtra("extras_data");
        assertEquals("长裤", ConverUtil.jsonToBean(picked, CategoryBean.class).name);
    }

    @Test
    public void clothesSeasonPriceBrandRemarkAreChangedAndItIsDeleted() throws Exception {
        long coats = category("外套", 0, "srv-c1");
        clothes(coats, 0, 100);
        HomeYiChuFragment f = openWardrobe();
        waitFor(() -> grid(f, 0, 1) != null);
        // Tapping the picture opens the detail screen.
        grid(f, 0, 1).getChildAt(0).findViewById(R.id.image).performClick();
        Intent intent = started(main, ClothesDetailActivity.class);
        ClothesDetailActivity detail = Robolectric.buildActivity(ClothesDetailActivity.class, intent).setup().get();

        detail.findViewById(R.id.season_area).performClick();
        ListView seasons = dialog().getListView();
        // List position 1 must be stored as season 2, as the column check below shows.
        seasons.performItemClick(seasons.getAdapter().getView(1, null, seasons), 1, 1);
        detail.findViewById(R.id.price_area).performClick();
        input("299");
        detail.findViewById(R.id.brand_area).performClick();
        input("优衣库");
        detail.findViewById(R.id.remark_area).performClick();
        input("通勤");
        assertEquals("秋冬", ((TextView) detail.findViewById(R.id.season)).getText().toString());
        assertEquals("￥299", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        Uri uri = ClothesContentProvider.CONTENT_URI;
        assertEquals("2|299|优衣库|通勤", column(uri, null, "season") + "|" + column(uri, null, "price")
                + "|" + column(uri, null, "category_pinpai") + "|" + column(uri, null, "category_remark"));

        detail.findViewById(R.id.rightButton).performClick();
        // The right button asks for confirmation; POSITIVE deletes the row, finishes the screen
        // and starts DeleteIntentService.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(detail.isFinishing());
        // An empty join means no clothes rows remain.
        assertEquals("", column(uri, null, "_id"));
        Intent delete = shadowOf(detail).getNextStartedService();
        assertEquals(DeleteIntentService.class.getName(), delete.getComponent().getClassName());
    }

    @Test
    public void diyModeKeepsFourPicksAndOpensTheCanvasWithThem() throws Exception {
        // Host set-up: Fresco's native memory and transcoder are not there under Robolectric, and its
        // decoder wants bitmap reuse, which Robolectric's decoding does not do.
        Fresco.shutDown();
        Fresco.initialize(RuntimeEnvironment.getApplication(), ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, 0))
                .build());
        // selectBeans and isDiyMode are static and outlive a test, so they are reset first.
        HomeYiChuFragment.selectBeans.clear();
        HomeYiChuFragment.isDiyMode = false;
        long coats = category("外套", 0, null);
        // Five pieces priced 1 to 5, so their prices identify them in the checks below.
        for (int price = 1; price <= 5; price++) clothes(coats, 0, price);
        HomeYiChuFragment f = openWardrobe();
        waitFor(() -> grid(f, 0, 5) != null);
        f.getView().findViewById(R.id.diy).performClick();
        RecyclerView grid = grid(f, 0, 5);
        for (int i = 0; i < 5; i++) grid.getChildAt(i).findViewById(R.id.image).performClick();
        // Five taps in DIY mode keep only four picks.
        assertEquals(4, HomeYiChuFragment.selectBeans.size());

        f.getRightButton().performClick();
        Intent intent = started(main, DiyActivity.class);
        List<ClothesBean> picks = ConverUtil.jsonToBeanList(intent.getStringExtra("extras_data"), ClothesBean.class);
        // The picks are 2, 3, 4, 5: the piece tapped first made room when the fifth came.
        assertEquals("2,3,4,5", picks.get(0).price + "," + picks.get(1).price + "," + picks.get(2).price + "," + picks.get(3).price);
        // Starting the canvas leaves DIY mode.
        assertEquals(false, HomeYiChuFragment.isDiyMode);

        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class, intent).setup().get();
        // The canvas is ready once its content area has one child.
        waitFor(() -> DiyActivity.getContentArea(diy).getChildCount() == 1);
        assertEquals(4, diy.bitmaps.size());

        picks.get(3).pic_url = Uri.fromFile(new File(main.getCacheDir(), "gone.png")).toString(); // its picture is gone
        intent.putExtra("extras_data", ConverUtil.objectToJson(picks));
        DiyActivity three = Robolectric.buildActivity(DiyActivity.class, intent).setup().get();
        waitFor(() -> DiyActivity.getContentArea(three).getChildCount() == 1);
        // The piece whose file is missing is skipped, and the other three still load.
        assertEquals(3, three.bitmaps.size());
    }
}
