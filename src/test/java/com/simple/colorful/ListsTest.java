/*
 * Checks the three tabs of MainActivity: categorised colour cards, gradients and the wallpaper
 * history. Each test calls startMain, which stores the activity in main for the helpers. The
 * helpers switch tabs, find a tab's view and tap a card, returning the intent it started. Each
 * switch or start is followed by settle and frame, so disk loads land and the lists lay out before
 * they are read. onDisk runs Room queries on the app's disk executor and blocks for the result.
 */
package com.simple.colorful;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.simple.colorful.activity.MainActivity;
import com.simple.colorful.activity.PreviewActivity;
import com.simple.colorful.db.Converters;
import com.simple.colorful.db.dao.ColorsDao;
import com.simple.colorful.entity.Colors;
import com.simple.colorful.fragment.GradientsFragment;
import com.simple.colorful.fragment.HistoryFragment;
import com.simple.colorful.utils.ImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class ListsTest extends TestSupport {

    /**
     * Set by startMain; every helper below reads it, so startMain must run first.
     */
    private MainActivity main;

    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        frame();
        return main;
    }

    /** Lets the next frame lay out and draw. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Drawing the window into a bitmap forces a measure, a layout and a draw, so the lists
        // place their children.
        ImageUtils.getBitmapFromView(main.getWindow().getDecorView());
    }

    /**
     * Looks only at fragments currently attached; a tab the pager has not built throws an
     * AssertionError.
     */
    private View tab(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private void showTab(int index) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        settle();
        frame();
    }

    private Intent tapCard(RecyclerView list, int position) {
        // The position must already be laid out, or the view holder is null; the click goes to
        // cardContent, not to the row.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardContent).performClick();
        // Consumes the started intent, so the next tap is read fresh.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Room refuses the main thread, so queries run where the app runs them. */
    private static <T> T onDisk(Function<ColorsDao, T> query) {
        try {
            // get() blocks the test thread until the query finishes; any failure becomes an
            // AssertionError.
            return CompletableFuture.supplyAsync(() -> query.apply(ProjectApplication.getApplication().getAppDatabase().colorsDao()),
                    AppExecutors.getInstance().diskIO()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void colorsTabListsCategoriesWithFourCardsARowAndStickyTitle() {
        startMain();
        RecyclerView list = main.findViewById(R.id.rvColorsList);
        TextView sticky = main.findViewById(R.id.txvStickyColorsTitle);
        // The first child is the header row of the first category.
        assertEquals("红色", ((TextView) list.getChildAt(0).findViewById(R.id.txvColorsTitle)).getText().toString());
        assertEquals("红色", sticky.getText().toString());
        // Header row, then four cards side by side with equal 10dp gaps, the fifth on a new row.
        int gap = (int) (10 * main.getResources().getDisplayMetrics().density);
        View[] cards = new View[5];
        for (int i = 0; i < 5; i++) {
            // Positions 1 to 5 are cards, because position 0 is the header.
            cards[i] = list.findViewHolderForAdapterPosition(i + 1).itemView;
        }
        assertEquals(gap, cards[0].getLeft(), 1);
        for (int i = 1; i < 4; i++) {
            assertEquals(cards[0].getTop(), cards[i].getTop());
            assertEquals(gap, cards[i].getLeft() - cards[i - 1].getRight(), 1);
        }
        // The fourth card stops one gap short of the list's right edge, so each side has a margin.
        assertEquals(list.getWidth() - gap, cards[3].getRight(), 1);
        assertTrue(cards[4].getTop() > cards[0].getTop());

        // Scrolls past the first category; the sticky title must change to the category now at the
        // top.
        list.scrollBy(0, list.getChildAt(0).getHeight() + 2 * cards[4].getTop());
        frame();
        assertEquals("蓝色", sticky.getText().toString());

        // Scrolling back to the top gives position 1 a view holder again for tapCard.
        list.scrollToPosition(0);
        frame();
        Intent preview = tapCard(list, 1);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // A colour card sends a one-colour array, and its id follows the category-then-card form
        // "c0_0".
        assertArrayEquals(new String[]{"#FFEBEE"}, preview.getStringArrayExtra("BUNDLE_COLOR"));
        assertEquals("c0_0", preview.getStringExtra("BUNDLE_OBJECT_ID"));

        // The pager drops this tab's view on the far tab and builds it again on the way back.
        int rows = list.getAdapter().getItemCount();
        showTab(2);
        showTab(0);
        assertEquals(rows, ((RecyclerView) main.findViewById(R.id.rvColorsList)).getAdapter().getItemCount());
    }

    @Test
    public void headersSpanTheRowAndCardsTakeOneCell() {
        startMain();
        RecyclerView list = main.findViewById(R.id.rvColorsList);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // In the data, position 9 is a header and position 10 is a card.
        assertEquals(Colors.ITEM_HEADER, list.getAdapter().getItemViewType(9));
        // A header takes all 4 columns, while a card takes 1.
        assertEquals(4, spans.getSpanSize(9));
        assertEquals(Colors.ITEM_CARD, list.getAdapter().getItemViewType(10));
        assertEquals(1, spans.getSpanSize(10));
    }

    @Test
    public void gradientsTabOpensTheTappedGradient() {
        startMain();
        showTab(1);
        RecyclerView list = tab(GradientsFragment.class).findViewById(R.id.rvGradientList);
        assertEquals(12, list.getAdapter().getItemCount());
        // The first and fourth gradients share a row, so a row holds at least four.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(3).getTop());
        // Index 11 is the last of the 12 gradients.
        Intent preview = tapCard(list, 11);
        assertArrayEquals(new String[]{"#30CFD0", "#330867", "#A8EDEA"}, preview.getStringArrayExtra("BUNDLE_COLOR"));
        assertEquals("g11", preview.getStringExtra("BUNDLE_OBJECT_ID"));
    }

    @Test
    public void historyTabShowsWallpapersSetAndLongPressRemovesThem() {
        startMain();
        showTab(2);
        View history = tab(HistoryFragment.class);
        RecyclerView list = history.findViewById(R.id.rvGradientList);
        assertEquals(View.VISIBLE, history.findViewById(R.id.relEmptyView).getVisibility());

        // Sets a wallpaper through PreviewActivity as a user would, which adds "g0" to the
        // history.
        Intent intent = new Intent(main, PreviewActivity.class)
                .putExtra("BUNDLE_COLOR", new String[]{"#FF9A9E", "#FAD0C4"}).putExtra("BUNDLE_OBJECT_ID", "g0");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.btnSettingWallpaper).performClick();
        settle();
        // Going to the far tab and back rebuilds the history view, so it loads the new entry.
        showTab(0);
        showTab(2);
        // Fetched again, because the old references belong to the discarded view.
        history = tab(HistoryFragment.class);
        list = history.findViewById(R.id.rvGradientList);
        assertEquals(View.GONE, history.findViewById(R.id.relEmptyView).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        // Handled, so the press is not also taken as a tap.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardContent).performLongClick());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.relEmptyView).getVisibility());
        // A long press also removes the id from the application's history list, not only from the
        // adapter.
        assertTrue(ProjectApplication.getApplication().getHistoryList().isEmpty());
    }

    @Test
    public void historyQueryKeepsOnlyIdsThatHaveARow() {
        startMain();
        // "gone" has no row, so two rows come back; their order is not checked.
        List<Colors> rows = onDisk(dao -> dao.selectHistoryColorsList(new ArrayList<>(Arrays.asList("g3", "gone", "c1_2"))));
        assertEquals(2, rows.size());
        assertNotEquals(rows.get(0).getObjectId(), rows.get(1).getObjectId());
        // An empty id list gives an empty result rather than an error.
        assertTrue(onDisk(dao -> dao.selectHistoryColorsList(new ArrayList<>())).isEmpty());
    }

    @Test
    public void colorListsSurviveTheTableRoundTrip() {
        List<String> colors = Arrays.asList("#FF9A9E", "#FAD0C4");
        assertEquals(colors, Converters.stringToList(Converters.listToString(colors)));
        // null stays null through the round trip.
        assertNull(Converters.stringToList(Converters.listToString(null)));
        startMain();
        // Row 11 is the same gradient that the gradients test opens as "g11".
        Colors row = onDisk(ColorsDao::selectGradientsList).get(11);
        assertEquals(Arrays.asList("#30CFD0", "#330867", "#A8EDEA"), row.getColor());
    }
}
