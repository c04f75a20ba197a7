/*
 * Robolectric tests drive each screen through its real layout and the bundled database. They check
 * list contents, the intents started by taps and clicks, and the text shown or shared. start
 * builds an activity with an optional id extra, titles joins the list rows with semicolons, and
 * tap clicks a row and returns the next started intent. The expected strings depend on the rows in
 * the asset database.
 */
package com.renbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A null id leaves the extra out, for screens that read no id or for checking how a screen
     * fails without one.
     */
    private static <T extends Activity> T start(Class<T> type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (id != null) {
            intent.putExtra(Sub1.ID_EXTRA, id);
        }
        // setup runs the activity through create, start and resume, so onCreate has filled the
        // list before this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String titles(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
        StringBuilder titles = new StringBuilder();
        // A missing adapter gives the same empty string as an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.append(adapter.getItem(i)).append(';');
        }
        return titles.toString();
    }

    /** Taps a row and returns the intent that the tap started. */
    private static Intent tap(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        // The row view is built from the adapter for the click; the position is also passed as the
        // row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeIsTheLauncherAndOpensBothLists() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renbetro");
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());

        Home home = start(Home.class, null);
        assertEquals("Greetings;Sayings;Seasons;", titles(home));
        // Row 1 is Sayings, and its category id must arrive as the string 2.
        Intent sub1 = tap(home, 1);
        assertEquals(Sub1.class.getName(), sub1.getComponent().getClassName());
        assertEquals("2", sub1.getStringExtra(Sub1.ID_EXTRA));

        home.findViewById(R.id.quiz).performClick();
        assertEquals(Sub2.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sub1ListsACategoryAndOpensTheTappedEntry() {
        Sub1 sub1 = start(Sub1.class, "2");
        assertEquals("Patience;Practice;Honesty;", titles(sub1));
        // Row 2, Honesty, carries entry id 6 and its title as the mytext extra.
        Intent detail = tap(sub1, 2);
        assertEquals(Secondary1.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra(Sub1.ID_EXTRA));
        assertEquals("Honesty", detail.getStringExtra("mytext"));

        // A category with no entries shows no rows rather than failing.
        assertEquals("", titles(start(Sub1.class, "99")));
    }

    @Test
    public void sub2ListsTheQuizAndOpensTheTappedEntry() {
        Sub2 sub2 = start(Sub2.class, null);
        assertEquals("Quiz 1;Quiz 2;Quiz 3;", titles(sub2));
        Intent detail = tap(sub2, 0);
        assertEquals(Secondary1.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra(Sub1.ID_EXTRA));
        // Opening the quiz entry's id directly shows its full text, not its title.
        assertEquals("Which season comes after spring? Answer: summer.",
                start(Secondary1.class, "11").textView.getText().toString());
    }

    @Test
    public void secondary1ShowsAndSharesTheText() {
        Secondary1 detail = start(Secondary1.class, "4");
        TextView shown = detail.findViewById(R.id.mahi);
        assertEquals("Slow and steady wins the race.", shown.getText().toString());

        detail.findViewById(R.id.fab).performClick();
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Slow and steady wins the race.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void secondary1NeedsANumericId() {
        // Secondary1 needs the id as a number, so a non-numeric or absent id ends creation with
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> start(Secondary1.class, "abc"));
        assertThrows(NumberFormatException.class, () -> start(Secondary1.class, null));
    }

    @Test
    public void homeMenuItemOpensHomeAfterTheWait() throws InterruptedException {
        Secondary1 detail = start(Secondary1.class, "1");
        assertNotNull(detail.getSupportActionBar());
        // A PopupMenu supplies an empty Menu for the activity to fill, outside a real action bar.
        Menu menu = new PopupMenu(detail, detail.findViewById(R.id.fab)).getMenu();
        detail.onCreateOptionsMenu(menu);
        assertEquals("Home", menu.findItem(R.id.home1).getTitle());
        detail.onOptionsItemSelected(menu.findItem(R.id.home1));
        // After one second no intent may have started yet, so the jump to Home must be delayed.
        Thread.sleep(1000);
        assertNull(shadowOf(detail).getNextStartedActivity());
        Intent home = null;
        // Polls every 100 ms for at most 50 tries, about five more seconds, until the delayed
        // intent appears.
        for (int i = 0; i < 50 && home == null; i++) {
            Thread.sleep(100);
            home = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void theDatabaseIsCopiedOnlyOnce() {
        start(Sub1.class, "1");
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("renbetro.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // This edits the copy on disk; copying the asset again would bring back the original first
        // title.
        copy.execSQL("UPDATE entry SET title = 'Changed' WHERE _id = 1");
        copy.close();
        // Changed still leads the list, ordered by _id, showing that the second start left the
        // existing file alone.
        assertEquals("Changed;Good night;Welcome;", titles(start(Sub1.class, "1")));
    }
}
