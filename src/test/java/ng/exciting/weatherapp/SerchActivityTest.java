/*
 * Exercises the zone search screen against the host's zone list. Typing and releasing Enter runs a
 * search on a background thread behind a progress dialog. The results fill serch_list_view and
 * Dataset_R.dongcodelist in matching order. Picking a row saves its code to Dataset_R and to files
 * under the external Serch folder, then starts the splash. search joins the host's threads and
 * idles the main looper, so each check sees the finished search.
 */
package ng.exciting.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Clock;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Searching the bundled zone list, and the saved searches.
@RunWith(RobolectricTestRunner.class)
public class SerchActivityTest {
    @Before
    public void setUp() throws Exception {
        TestHost.start(Clock.systemUTC());
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    private static SerchActivity open() {
        return Robolectric.buildActivity(SerchActivity.class).setup().get();
    }

    /** Types the text and releases Enter, then lets the progress thread and the main looper finish. */
    private static void search(SerchActivity activity, String text) throws InterruptedException {
        EditText box = activity.findViewById(R.id.serch_edittext);
        box.setText(text);
        // Only an ACTION_UP Enter is sent, and that alone must start the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The search runs off the main thread. Joining it and then idling the looper delivers the
        // results and the dialog dismissal that were posted back to the UI.
        TestHost.joinThreads();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String[] rows(SerchActivity activity, int list) {
        ListView view = activity.findViewById(list);
        String[] names = new String[view.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) view.getAdapter().getView(i, null, view)).getText().toString();
        }
        return names;
    }

    private static String read(String file) throws Exception {
        // Files are read as UTF-8 from the Serch folder under external storage.
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Serch/" + file).toPath()), "UTF-8");
    }

    /** Picks row 0 of a list, then checks that the code is saved and the splash is started. */
    private static void pick(SerchActivity activity, int list, String code) throws Exception {
        ((ListView) activity.findViewById(list)).performItemClick(null, 0, 0);
        // The picked code must land both in the static dongcode and in Serch_Code.txt, which holds
        // just the code with no newline.
        assertEquals(code, Dataset_R.dongcode);
        assertEquals(code, read("Serch_Code.txt"));
        assertEquals(SpleshActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enterSearchesTheListWithAProgressDialogAndRejectsBadInput() throws Exception {
        SerchActivity activity = open();
        search(activity, "종로구");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The progress dialog was shown for the search and must be dismissed once the results
        // arrive.
        assertFalse(progress.isShowing());
        assertEquals(Arrays.asList("서울특별시 종로구 청운효자동", "서울특별시 종로구 사직동"), Arrays.asList(rows(activity, R.id.serch_list_view)));
        // dongcodelist is index-aligned with the rows, so row 0's code is its first element.
        assertEquals(Arrays.asList("1111051500", "1111053000"), Dataset_R.dongcodelist);

        search(activity, "부산");
        assertEquals(Arrays.asList("부산광역시 중구 중앙동"), Arrays.asList(rows(activity, R.id.serch_list_view)));
        assertEquals(Arrays.asList("2611051000"), Dataset_R.dongcodelist);

        search(activity, "없는동네");
        assertEquals("다시 검색해 주세요", ShadowToast.getTextOfLatestToast());
        // Reset so the last check can show that empty or overlong input never opens a progress
        // dialog.
        ShadowDialog.reset();
        search(activity, "");
        assertEquals("검색어를 임력해주세요", ShadowToast.getTextOfLatestToast());
        // Seventeen characters, which the screen must reject with a toast before any search
        // starts.
        search(activity, "가나다라마바사아자차카타파하가나다");
        assertEquals("잘못된 검색어입니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickingAResultSavesItAndTheSplashLoadsThatZone() throws Exception {
        SerchActivity activity = open();
        search(activity, "중앙동");
        pick(activity, R.id.serch_list_view, "2611051000");
        // Serching.txt gains one line per pick: the code, a space, the zone name and a newline.
        assertEquals("2611051000 부산광역시 중구 중앙동\n", read("Serching.txt"));

        // Reopening the main screen through the splash must load the zone just picked.
        MainActivity main = TestHost.openMainScreen();
        assertEquals("부산광역시 중구 중앙동", ((TextView) main.findViewById(R.id.zone_title_and_serch)).getText().toString());
    }

    @Test
    public void savedSearchesShowWholeWhileTheBoxHasFocusAndPickTheirZone() throws Exception {
        // Three picks including a repeat; the saved list must keep each zone once, in the order it
        // was first picked.
        for (String name : new String[] {"사직동", "중앙동", "중앙동"}) {
            SerchActivity activity = open();
            search(activity, name);
            pick(activity, R.id.serch_list_view, Dataset_R.dongcodelist.get(0));
        }

        SerchActivity activity = open();
        View saved = activity.findViewById(R.id.Lode_serching);
        View box = activity.findViewById(R.id.serch_edittext);
        box.requestFocus();
        assertEquals(View.VISIBLE, saved.getVisibility());
        List<String> names = Arrays.asList(rows(activity, R.id.Lode_serching));
        assertEquals(Arrays.asList("서울특별시 종로구 사직동", "부산광역시 중구 중앙동"), names);
        // Robolectric's window is not in touch mode, so clearFocus would hand focus back to the box.
        box.getOnFocusChangeListener().onFocusChange(box, false);
        // Losing focus hides the saved list again.
        assertEquals(View.INVISIBLE, saved.getVisibility());

        // Row 0 of the saved list is the first zone saved, so its code belongs to the first name.
        pick(activity, R.id.Lode_serching, "1111053000");
    }

    @Test
    public void backSavesTheCurrentCodeOrNoneAndGoesToTheSplash() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Serch");
        folder.mkdirs();
        // Seeds one saved search so its row exists before the activity opens.
        Files.write(new File(folder, "Serching.txt").toPath(), "1111053000 서울특별시 종로구 사직동\n".getBytes("UTF-8"));
        SerchActivity activity = open();
        search(activity, "중앙동");
        // With no current code, back writes no Serch_Code.txt but still starts the splash.
        activity.onBackPressed();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Serch/Serch_Code.txt").exists());
        assertEquals(SpleshActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Dataset_R.dongcode = "1120054000";
        activity = open();
        activity.onBackPressed();
        // With a code set, back writes that code to Serch_Code.txt.
        assertEquals("1120054000", read("Serch_Code.txt"));
        assertTrue(activity.isFinishing());
        // The results left behind do not shift the saved rows' codes.
        pick(open(), R.id.Lode_serching, "1111053000");
    }
}
