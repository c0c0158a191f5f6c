/*
 * Robolectric tests that build MainActivity and drive it the way a user would: drawer menu items,
 * the level dialog, the search box, list taps and the options menu. Each test reads the main list
 * back as strings and checks the latest toast, then builds any screen a tap started from its
 * recorded intent. Database state is checked through a separate DBManager opened on the app's
 * file. The static counters MainActivity.ads_num and DBManager's image fields are shared across
 * screens, so setUp resets the ad count before each build.
 */
package kr.co.zalbenix.dnflegend;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every job, started from MainActivity and driven through its buttons, drawer, dialog and list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Toast the tests expect whenever a browse or a name search finds no rows.
     */
    private static final String NOT_FOUND = "아이템 정보가 없거나 다시 확인 후 입력 해주세요.";

    /**
     * Rebuilt for every test by setUp, so each test starts on a freshly resumed main screen.
     */
    private MainActivity main;
    private Intent splash;

    @Before
    public void setUp() {
        // A count that the next list tap makes 3, which shows no interstitial.
        MainActivity.ads_num = 2;
        // setup() takes the activity through create, start and resume, so the start work has
        // already run when a test begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taken here because getNextStartedActivity consumes the intent, and the splash is the
        // first screen the main activity starts.
        splash = shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startShowsSplashAndCreatesDatabase() {
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is built separately because the recorded intent only names it; Robolectric
        // starts nothing by itself.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splashActivity.isFinishing());
        // Advancing the main looper's clock by two seconds runs the splash's delayed finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splashActivity.isFinishing());

        // The 23 rows come from res/raw/legend.txt, loaded when the database was first created.
        assertEquals("23", query("select count(1) from ETA;"));
        // FAVTA exists and is empty after the first start, although DBManager.onCreate does not
        // create it.
        assertEquals("0", query("select count(1) from FAVTA;"));
        // A later start finds FAVTA and keeps its rows.
        query("insert into FAVTA values(1, '새벽빛 반지');");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1", query("select count(1) from FAVTA;"));
    }

    @Test
    public void backPressTwiceCloses() {
        main.onBackPressed();
        // The first press only shows the warning toast and records the time.
        assertEquals("뒤로 버튼을 한 번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Called straight after the first press, well inside the two-second window, so this press
        // closes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void browseByPartAndLevel() {
        // With no part chosen, the list stays empty and the toast asks for one.
        assertTrue(click(R.id.select_btn).isEmpty());
        assertEquals("부위를 선택하세요.", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.select_btn1).performClick();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Lets the drawer's open animation run on the main looper before the frame is stepped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drawer slides as frames are drawn; the host draws none, so one is stepped here.
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        choose(R.id.a_1);
        level(0);
        // Lines read " LV SETNAME [WEAR] | ENAME"; an item without a set, like the third, has
        // nothing between the level and the bracket.
        assertEquals(Arrays.asList(" 90 별무리 세트 [대검] | 별무리 대검", " 90 별무리 세트 [광검] | 별무리 광검",
                " 90 [소검] | 잊혀진 왕의 소검"), click(R.id.select_btn));

        choose(R.id.a_7);
        assertTrue(click(R.id.select_btn).isEmpty());
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());

        // Level index 3 gives 70-level items; choosing it also switches the part button to
        // bracelets, as the next two asserts show.
        level(3);
        assertEquals("70제는 팔찌만 있습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("부위 : 팔찌", ((Button) main.findViewById(R.id.select_btn1)).getText().toString());
        assertEquals(Arrays.asList(" 70 [악세서리] | 작은 별 팔찌"), click(R.id.select_btn));
    }

    @Test
    public void browseSets() {
        choose(R.id.z_1);
        assertEquals(Arrays.asList(" 90 | 별무리 세트", " 90 | 강철 수호 세트", " 90 | 바람 맹세 세트"),
                click(R.id.select_btn));
    }

    @Test
    public void searchByName() {
        // The query has no spaces, yet it still finds "바람 맹세 반지".
        assertEquals(Arrays.asList(" 90 바람 맹세 세트 [악세서리] | 바람 맹세 반지"), search("맹세반지"));
        // Opening a found item leaves the part unchosen.
        tap(" 90 바람 맹세 세트 [악세서리] | 바람 맹세 반지");
        // The list still holds the search result, and the browse button falls back to its no-part
        // toast.
        assertEquals(Arrays.asList(" 90 바람 맹세 세트 [악세서리] | 바람 맹세 반지"), click(R.id.select_btn));
        assertEquals("부위를 선택하세요.", ShadowToast.getTextOfLatestToast());

        // An empty name shows its own toast instead of running a query.
        assertTrue(search("").isEmpty());
        assertEquals("아이템 이름을 입력 하세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(search("없는이름").isEmpty());
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesList() {
        // An empty FAVTA leaves the list empty and shows a toast.
        assertTrue(click(R.id.favlist_btn).isEmpty());
        assertEquals("즐겨찾기 내역이 없습니다.", ShadowToast.getTextOfLatestToast());

        search("소검");
        open(ItemActivity.class, tap(" 90 [소검] | 잊혀진 왕의 소검")).findViewById(R.id.fav_btn).performClick();
        // Each favourite is listed as "즐겨찾기 | ENAME".
        assertEquals(Arrays.asList("즐겨찾기 | 잊혀진 왕의 소검"), click(R.id.favlist_btn));
    }

    @Test
    public void itemScreenTogglesFavourite() {
        search("별무리");
        ItemActivity sword = open(ItemActivity.class, tap(" 90 별무리 세트 [대검] | 별무리 대검"));
        // Opening an item leaves its IMG value and set name in the shared static fields.
        assertEquals("star_sword", DBManager.IMG);
        assertEquals("별무리 세트", Vari.Item_Set);
        assertDrawn(R.drawable.star_sword, sword, R.id.imageView);
        checkScreen(sword);

        Button star = (Button) sword.findViewById(R.id.fav_btn);
        // Unfilled star means not a favourite; a tap fills it and adds a FAVTA row.
        assertEquals("즐겨찾기☆", star.getText().toString());
        star.performClick();
        assertEquals("즐겨찾기★", star.getText().toString());
        assertEquals("즐겨찾기 되었습니다.", ShadowToast.getTextOfLatestToast());
        Button star2 = (Button) open(ItemActivity.class, tap(" 90 별무리 세트 [광검] | 별무리 광검"))
                .findViewById(R.id.fav_btn);
        star2.performClick();
        // Favourites are numbered in the order they were added: 별무리 대검 got 1 and 별무리 광검 got 2.
        assertEquals("1", query("select FID from FAVTA where FNAME = '별무리 대검';"));
        assertEquals("2", query("select FID from FAVTA where FNAME = '별무리 광검';"));

        star.performClick();
        assertEquals("즐겨찾기☆", star.getText().toString());
        assertEquals("즐겨찾기 해제 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", query("select count(1) from FAVTA where FNAME = '별무리 대검';"));
        // With the table empty again, the next favourite is numbered 1.
        star2.performClick();
        // The click above removed 별무리 광검 and emptied the table; this click adds it back.
        star2.performClick();
        assertEquals("1", query("select FID from FAVTA where FNAME = '별무리 광검';"));
        // A screen opened on a favourite shows it starred.
        star2 = (Button) open(ItemActivity.class, tap(" 90 별무리 세트 [광검] | 별무리 광검")).findViewById(R.id.fav_btn);
        assertEquals("즐겨찾기★", star2.getText().toString());

        sword.findViewById(R.id.back_btn).performClick();
        assertTrue(sword.isFinishing());
    }

    @Test
    public void setScreenFromListAndFromItem() {
        choose(R.id.z_1);
        click(R.id.select_btn);
        // The big set lists only its weapon-type rows: two weapons of type 1 and four shared pieces.
        ItemSetActivity set = open(ItemSetActivity.class, tap(" 90 | 별무리 세트"));
        // For a set, IMG holds the set's picture, and SetImgNum holds how many piece images filled
        // SetIMGS.
        assertEquals("set_star", DBManager.IMG);
        assertEquals(6, DBManager.SetImgNum);
        assertDrawn(R.drawable.set_star, set, R.id.imageView);
        assertDrawn(R.drawable.star_sword, set, R.id.imageView_1);
        assertDrawn(R.drawable.star_ring, set, R.id.imageView_6);
        // Piece views past SetImgNum are left without a drawable.
        assertNull(((ImageView) set.findViewById(R.id.imageView_7)).getDrawable());
        checkScreen(set);
        open(ItemSetActivity.class, tap(" 90 | 강철 수호 세트"));
        assertEquals(5, DBManager.SetImgNum);
        // The steel set has five pieces, so its last image sits in slot index 4.
        assertEquals("steel_shoes", DBManager.SetIMGS[4]);

        // From an item, the big set is narrowed to the item's own type.
        search("별무리");
        // Opened from the revolver, the set shows the revolver and the four shared pieces, five in
        // all, with the ring in the fifth view.
        set = open(ItemSetActivity.class, setOption(" 90 별무리 세트 [리볼버] | 별무리 리볼버"));
        assertEquals(5, DBManager.SetImgNum);
        assertDrawn(R.drawable.star_revolver, set, R.id.imageView_1);
        assertDrawn(R.drawable.star_ring, set, R.id.imageView_5);
        // A shared piece is taken as type 1.
        open(ItemSetActivity.class, setOption(" 90 별무리 세트 [악세서리] | 별무리 반지"));
        // Opening from the ring gives the type-1 listing of six pieces, with 별무리 대검's image in the
        // first slot.
        assertEquals(6, DBManager.SetImgNum);
        assertEquals("star_sword", DBManager.SetIMGS[0]);

        set.onBackPressed();
        assertTrue(set.isFinishing());
    }

    @Test
    public void lookScreen() {
        search("별무리");
        ItemActivity sword = open(ItemActivity.class, tap(" 90 별무리 세트 [대검] | 별무리 대검"));
        LinearLayout lookRow = (LinearLayout) sword.findViewById(R.id.layout_btn2);
        // The second child of the look row is the weapon-look button.
        assertEquals("무기 룩", ((Button) lookRow.getChildAt(1)).getText().toString());
        lookRow.getChildAt(1).performClick();
        LookActivity look = open(LookActivity.class, shadowOf(sword).getNextStartedActivity());
        assertDrawn(R.drawable.look_star_sword, look, R.id.imageView);
        checkScreen(look);
        look.findViewById(R.id.back_btn).performClick();
        assertTrue(look.isFinishing());

        // A look row whose image is "none" gives the toast and no button.
        ItemActivity revolver = open(ItemActivity.class, tap(" 90 별무리 세트 [리볼버] | 별무리 리볼버"));
        // An image of "none" yields the toast that begins this way, and the row gets no button.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("무기 룩 이미지가 없습니다."));
        assertEquals(0, ((LinearLayout) revolver.findViewById(R.id.layout_btn2)).getChildCount());
        // No look row gives neither.
        ShadowToast.reset();
        ItemActivity staff = open(ItemActivity.class, tap(" 90 별무리 세트 [스태프] | 별무리 스태프"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, ((LinearLayout) staff.findViewById(R.id.layout_btn2)).getChildCount());
    }

    @Test
    public void optionsMenu() {
        shadowOf(main).clickMenuItem(R.id.action_settings1);
        Intent blog = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        // The first menu item opens the blog address in a view intent.
        assertEquals("http://blog.example/715", blog.getDataString());

        shadowOf(main).clickMenuItem(R.id.action_settings2);
        // In the test host this item starts no activity; it shows a toast that begins "플레이스토어에서".
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("플레이스토어에서"));

        ComponentName sibling = new ComponentName("kr.co.zalbenix.dnfcard", "kr.co.zalbenix.dnfcard.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the sibling package makes the third menu item start
        // that activity.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(sibling);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(sibling, launcher);
        shadowOf(main).clickMenuItem(R.id.action_settings3);
        assertEquals(sibling, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void qualifyingTapShowsInterstitialThenOpensScreen() {
        // From 0, this list tap is one that shows an interstitial. The stub's show() calls
        // onAdClosed at once, so no user has to close the ad before the item screen can be read.
        MainActivity.ads_num = 0;
        search("별무리");
        open(ItemActivity.class, tap(" 90 별무리 세트 [대검] | 별무리 대검"));
        assertEquals(1, MainActivity.ads_num);

        // The list tap makes 7, which shows none; Set Option makes 8.
        MainActivity.ads_num = 6;
        setOption(" 90 별무리 세트 [대검] | 별무리 대검");
        // Both the list tap and the Set Option tap raise the count, one each.
        assertEquals(8, MainActivity.ads_num);
    }

    // The screen's image zooms, and its footer shows the banner or a promo button with a market link.
    private void checkScreen(Activity screen) {
        // MATRIX scaling is what lets the image be zoomed and moved.
        assertEquals(ImageView.ScaleType.MATRIX, ((ImageView) screen.findViewById(R.id.imageView)).getScaleType());
        View banner = screen.findViewById(R.id.adView);
        View promo = screen.findViewById(R.id.introApp);
        // Banner and promo must differ in visibility, so the footer never shows both or neither.
        assertNotEquals(banner.getVisibility(), promo.getVisibility());
        if (promo.getVisibility() == View.VISIBLE) {
            promo.performClick();
            // The promo button opens a market details link.
            assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        }
    }

    private void assertDrawn(int drawable, Activity screen, int view) {
        // Robolectric's drawable shadow records the resource id the drawable was loaded from.
        assertEquals(drawable, shadowOf(((ImageView) screen.findViewById(view)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Runs the drawer menu item as if it were selected, without opening the drawer.
     */
    private void choose(int part) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(part, 0);
    }

    private void level(int index) {
        main.findViewById(R.id.select_btn2).performClick();
        // Clicks the list entry at the given position in the level dialog that was just shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private List<String> search(String name) {
        ((EditText) main.findViewById(R.id.edit_text)).setText(name);
        return click(R.id.search_btn);
    }

    private List<String> click(int button) {
        main.findViewById(button).performClick();
        return lines();
    }

    private List<String> lines() {
        // Runs queued main-thread work so the adapter holds the new rows before it is read.
        ShadowLooper.idleMainLooper();
        ListAdapter adapter = ((ListView) main.findViewById(R.id.listView)).getAdapter();
        List<String> lines = new ArrayList<String>();
        // Every adapter item is expected to be a String.
        for (int i = 0; i < adapter.getCount(); i++) {
            lines.add((String) adapter.getItem(i));
        }
        return lines;
    }

    // Taps the list line and returns the screen it started.
    private Intent tap(String line) {
        // The line must already be in the list; indexOf returns -1 for a line that is not.
        shadowOf((ListView) main.findViewById(R.id.listView)).performItemClick(lines().indexOf(line));
        // The intent returned is taken off Robolectric's queue, so each tap's screen is read only
        // once.
        return shadowOf(main).getNextStartedActivity();
    }

    // Opens the item of the list line and taps its "Set Option" button.
    private Intent setOption(String line) {
        ItemActivity item = open(ItemActivity.class, tap(line));
        ((LinearLayout) item.findViewById(R.id.layout_btn)).getChildAt(1).performClick();
        return shadowOf(item).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks that the intent names the expected screen before that screen is built from it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the intent passes its extras on to the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String query(String sql) {
        // Same file name and version 9; if the app opened this file at a different version,
        // SQLiteOpenHelper would upgrade it (rebuilding ETA, ESETA and LOKTA) or refuse to open
        // it.
        DBManager dbManager = new DBManager(main, "DNF_LEGEND.db", null, 9);
        dbManager.editText_query = sql;
        // Only SQL starting with lowercase "select" returns a value, the first column of the first
        // row; any other statement runs through etc() and returns "".
        if (sql.startsWith("select")) return dbManager.select_one();
        dbManager.etc();
        return "";
    }
}
