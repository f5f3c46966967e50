/*
 * Robolectric tests that drive MainActivity through its own views and check the results on Android
 * shadows: the media player's source and state, each row's background drawable, toasts, dialogs,
 * started intents and stopped services. The helpers find resources by name, so numbered rows such
 * as LLSong1 to LLSong5 can be checked in loops. Each test launches a fresh activity and uses idle
 * to let the main looper run timed work such as progress updates, song completion and the rate
 * prompt. The assertions expect each song to report a 60000 ms duration, which the seek bar
 * maximum and the "01:00" total confirm.
 */
package com.Dravolor.alafasieng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * Gives the drawable resource id the view's background was created from, read from
     * Robolectric's drawable shadow, so a test can compare it with an R.drawable constant.
     */
    private static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * getIdentifier gives 0 when no resource has this name and type, so a misspelt name fails
     * later, at the lookup or assertion that uses the id, rather than here.
     */
    private static int res(MainActivity a, String name, String type) {
        return a.getResources().getIdentifier(name, type, a.getPackageName());
    }

    private static View v(MainActivity a, String name) {
        return a.findViewById(res(a, name, "id"));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Clicks the view and returns the next intent the app started, so callers can check where a
     * button leads; callers that only need the click ignore the result.
     */
    private Intent click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        return nextStarted();
    }

    /**
     * Checks that song N is the one loaded and playing: its title string, its raw resource as the
     * player's source, and that only row N carries the play look. For song 3, LLSong3 and icSong3
     * must show background_play and play, while rows 1, 2, 4 and 5 show background_item_selected
     * and mainbutton.
     */
    private static void assertPlaying(MainActivity a, int song) {
        assertEquals(a.getString(res(a, "titreSong" + song, "string")), text(a.titleView));
        assertEquals(res(a, "song" + song, "raw"), shadowOf(a.mediaPlayer).getSourceResId());
        assertTrue(a.mediaPlayer.isPlaying());
        for (int k = 1; k <= 5; k++) {
            assertEquals(k == song ? R.drawable.background_play : R.drawable.background_item_selected, bg(v(a, "LLSong" + k)));
            assertEquals(k == song ? R.drawable.play : R.drawable.mainbutton, bg(v(a, "icSong" + k)));
        }
    }

    /**
     * Each call consumes one stop from the application's queue; with none queued,
     * getNextStoppedService gives null and this throws.
     */
    private String stoppedService() {
        return shadowOf(app).getNextStoppedService().getComponent().getClassName();
    }

    @Test
    public void openingPlaysSongOneAndShowsMovingTimes() {
        MainActivity a = launch(MainActivity.class);
        assertPlaying(a, 1);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ExampleService.class.getName(), service.getComponent().getClassName());
        assertEquals("MAIN", service.getStringExtra("EXTRA_SOURCE"));
        assertEquals(60000, a.seekBar.getMax());
        assertEquals("01:00", text(a.totalTimeView));
        assertEquals("00:00", text(a.elapsedTimeView));
        // By 2500 ms the elapsed label has reached 00:02; progress is checked only as a lower
        // bound of 2000 ms.
        idle(2500);
        assertEquals("00:02", text(a.elapsedTimeView));
        assertTrue(a.seekBar.getProgress() >= 2000);
    }

    @Test
    public void tappingARowPlaysThatSong() {
        MainActivity a = launch(MainActivity.class);
        v(a, "LLSong3").performClick();
        assertPlaying(a, 3);
    }

    @Test
    public void controlsPausePlayStopSkipRepeatAndMoveOnAtTheEnd() {
        MainActivity a = launch(MainActivity.class);
        // main_pf pauses and swaps the pause button for the play button; main_pp below resumes and
        // swaps them back.
        click(a, R.id.main_pf);
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        assertEquals(View.GONE, a.pauseButton.getVisibility());
        click(a, R.id.main_pp);
        assertTrue(a.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, a.pauseButton.getVisibility());
        idle(3000);
        // idle(0) runs the work the stop posted before the position, the seek bar and the stopped
        // service are checked.
        click(a, R.id.btnStop);
        idle(0);
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(0, a.mediaPlayer.getCurrentPosition());
        assertEquals(0, a.seekBar.getProgress());
        assertEquals(ExampleService.class.getName(), stoppedService());
        click(a, R.id.btnNext);
        assertPlaying(a, 2);
        // From song 2, two Prev clicks go to 1 and then wrap to 5; the Next after them wraps from
        // 5 back to 1.
        click(a, R.id.btnPrev);
        click(a, R.id.btnPrev);
        assertPlaying(a, 5);
        click(a, R.id.btnNext);
        assertPlaying(a, 1);
        // Each main_pRandom click moves on in the order repeat, random, off; toasts[i] and
        // icons[i] are what the (i+1)th click must show.
        int[] toasts = {R.string.repeat_mode_test, R.string.repeat_random_mode, R.string.repeat_off_mode};
        int[] icons = {R.drawable.ic_shuffle_music_on, R.drawable.ic_shuffle_music_on_random, R.drawable.ic_shuffle_music_off};
        for (int i = 0; i < 3; i++) {
            click(a, R.id.main_pRandom);
            assertEquals(a.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertEquals(icons[i], shadowOf(((ImageView) a.repeatButton).getDrawable()).getCreatedFromResId());
            // In the repeat mode Next keeps song 1 playing instead of moving to song 2.
            if (i == 0) {
                click(a, R.id.btnNext);
                assertPlaying(a, 1);
            }
        }
        // The mode is now off, so 61000 ms carries song 1 past its 60000 ms end and completion
        // moves on to song 2.
        idle(61000);
        assertPlaying(a, 2);
    }

    @Test
    public void draggingTheSeekBarSeeksOnlyForTheUser() {
        MainActivity a = launch(MainActivity.class);
        // A progress change made from code is not a user drag, so the player position stays under
        // 1000 ms.
        a.seekBar.setProgress(30000);
        idle(0);
        assertTrue(a.mediaPlayer.getCurrentPosition() < 1000);
        // A D-pad key press counts as user input: the bar moves forward and the player seeks to
        // within 500 ms of the new progress.
        a.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(0);
        assertTrue(a.seekBar.getProgress() > 30000);
        assertEquals(a.seekBar.getProgress(), a.mediaPlayer.getCurrentPosition(), 500);
    }

    @Test
    public void favouriteIconSavesAndRemovesTheSong() {
        // Saved before launch so the activity shows song 3 as a favourite from the start.
        saveFavorites(3);
        MainActivity a = launch(MainActivity.class);
        assertEquals(R.drawable.rating_favorite, bg(v(a, "icFav3")));
        // A tap toggles the heart: an unsaved song is added with one toast, a saved one removed
        // with another.
        v(a, "icFav2").performClick();
        assertEquals(R.drawable.rating_favorite, bg(v(a, "icFav2")));
        assertEquals(a.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        assertTrue(a.musicTable.isFavorite(2));
        v(a, "icFav3").performClick();
        assertEquals(R.drawable.rating_not_favorite, bg(v(a, "icFav3")));
        assertEquals(a.getString(R.string.removed_from_favorites), ShadowToast.getTextOfLatestToast());
        assertFalse(a.musicTable.isFavorite(3));
    }

    @Test
    public void searchFiltersRowsAndBackOrItsButtonClosesIt() {
        MainActivity a = launch(MainActivity.class);
        View bar = a.findViewById(R.id.edtSearchLayout);
        // Pass 0 closes the search with Back and pass 1 with its close button; both must hide the
        // bar, empty the field and show all five rows again.
        for (int way = 0; way < 2; way++) {
            click(a, R.id.btnSearch);
            assertEquals(View.VISIBLE, bar.getVisibility());
            a.searchEdit.setText("THR");
            for (int k = 1; k <= 5; k++) {
                assertEquals(k == 3 ? View.VISIBLE : View.GONE, v(a, "LLSong" + k).getVisibility());
            }
            if (way == 0) {
                a.onBackPressed();
            } else {
                click(a, R.id.closeSearch);
            }
            assertEquals(View.GONE, bar.getVisibility());
            assertEquals("", text(a.searchEdit));
            for (int k = 1; k <= 5; k++) {
                assertEquals(View.VISIBLE, v(a, "LLSong" + k).getVisibility());
            }
        }
        // Back with the search open only closes it, so no back dialog was ever created here.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lyricsButtonShowsTheSongsLyricOrNotAvailable() {
        MainActivity a = launch(MainActivity.class);
        // Song 1 shows lyric1; after row 3 is chosen the same button opens a new dialog with
        // lyrics_not_available.
        click(a, R.id.imageButton);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.lyric1), text(d.findViewById(R.id.lyrics)));
        d.findViewById(R.id.Close).performClick();
        assertFalse(d.isShowing());
        v(a, "LLSong3").performClick();
        click(a, R.id.imageButton);
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.lyrics_not_available), text(d.findViewById(R.id.lyrics)));
    }

    @Test
    public void drawerOpensClosesAndItsEntriesAct() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Open or closed is read from the END drawer's visibility.
        View drawer = a.drawerLayout.findDrawerWithGravity(Gravity.END);
        click(a, R.id.btnShare);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        click(a, R.id.buttonOpen);
        assertEquals(View.GONE, drawer.getVisibility());
        click(a, R.id.btnShare);
        // Pausing and resuming must leave the drawer closed after btnShare opened it.
        c.pause().resume();
        assertEquals(View.GONE, drawer.getVisibility());
        String store = "market://details?id=" + a.getPackageName();
        assertEquals(store, click(a, R.id.imageButton6).getDataString());
        assertEquals(store, click(a, R.id.imageButton7).getDataString());
        assertEquals(a.getString(R.string.policy), click(a, R.id.imageButton2).getDataString());
        // The click starts a chooser whose EXTRA_INTENT is the share intent; its text must include
        // app_link.
        Intent share = click(a, R.id.SeekBar).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(a.getString(R.string.app_link)));
        assertEquals(a.getString(R.string.insta_link), click(a, R.id.btnRate).getDataString());
        click(a, R.id.imageButton10);
        assertTrue(shadowOf(a).isTaskMovedToBack());
        // btnBack starts MenuActivity, stops playback and the service, and finishes this screen.
        assertEquals(MenuActivity.class.getName(), click(a, R.id.btnBack).getComponent().getClassName());
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(ExampleService.class.getName(), stoppedService());
        assertTrue(a.isFinishing());
    }

    private static Dialog back(MainActivity a) {
        a.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backDialogExitsMinimizesGoesHomeOrOpensTheOtherApp() {
        MainActivity a = launch(MainActivity.class);
        Dialog d = back(a);
        // btnNoDialog moves the task to the back and dismisses the dialog.
        d.findViewById(R.id.btnNoDialog).performClick();
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(d.isShowing());
        d = back(a);
        // While no package named by R.string.se is installed, btnMoreApps is offered and opens
        // other_app_link.
        d.findViewById(R.id.btnMoreApps).performClick();
        assertEquals(a.getString(R.string.other_app_link), nextStarted().getDataString());
        back(a).findViewById(R.id.btnNoDialog2).performClick();
        assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Installing a package under the name in R.string.se makes the next activity hide
        // btnMoreApps.
        PackageInfo other = new PackageInfo();
        other.packageName = a.getString(R.string.se);
        shadowOf(app.getPackageManager()).installPackage(other);
        MainActivity b = launch(MainActivity.class);
        d = back(b);
        assertEquals(View.GONE, d.findViewById(R.id.btnMoreApps).getVisibility());
        // btnYesDialog exits: it dismisses the dialog, stops playback and the service, and
        // finishes.
        d.findViewById(R.id.btnYesDialog).performClick();
        assertFalse(d.isShowing());
        assertFalse(b.mediaPlayer.isPlaying());
        assertEquals(ExampleService.class.getName(), stoppedService());
        assertTrue(b.isFinishing());
    }

    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "PFR", 0);

    /**
     * commit writes before returning, so the new activity reads this session count during setup.
     * When no new dialog appears, getLatestDialog returns the last one shown earlier, or null if
     * there was none.
     */
    private Dialog promptIn(int session, boolean leaveAndReturn) {
        prefs.edit().putInt("session", session).commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        if (leaveAndReturn) {
            c.pause().resume();
        }
        idle(10000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratePromptTenSecondsInOnEveryThirdSession() {
        // Session 3 shows the prompt even after leaving and returning; Rate opens the store page
        // and stores session 4.
        Dialog d = promptIn(3, true);
        assertTrue(d.isShowing());
        d.findViewById(R.id.rate_button).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        assertEquals(4, prefs.getInt("session", 0));
        assertFalse(d.isShowing());
        // Session 6 shows it too; Remind stores session 7.
        d = promptIn(6, false);
        assertTrue(d.isShowing());
        d.findViewById(R.id.remind_button).performClick();
        assertEquals(7, prefs.getInt("session", 0));
        assertFalse(d.isShowing());
        // Sessions 4 and 300 show no new prompt, so getLatestDialog returns the dismissed one from
        // above; these lines rely on coming after it. 300 is a multiple of three, so the prompt
        // also has an upper limit on the count.
        assertFalse(promptIn(4, false).isShowing());
        assertFalse(promptIn(300, false).isShowing());
    }

    @Test
    public void audioFocusLossPausesAndGainPlays() {
        MainActivity a = launch(MainActivity.class);
        // The focus listener is taken from the activity's last audio focus request.
        AudioManager.OnAudioFocusChangeListener l = shadowOf(a.audioManager).getLastAudioFocusRequest().listener;
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(a.mediaPlayer.isPlaying());
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(a.mediaPlayer.isPlaying());
        // After a user pause, a transient loss followed by a gain must not restart playback, while
        // the full loss above did resume on gain.
        click(a, R.id.main_pf);
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(a.mediaPlayer.isPlaying());
    }
}
