/*
 * Drives FavoriteActivity through its views: which rows show, the first song and the service
 * start, Next and Previous wrapping, the three repeat modes, removal of favourites until the menu
 * opens, search filtering, drawer entries, back-button dialog entries and lyrics. Field a holds
 * the activity from open(), and the helpers v, click and text read from it, so each test must call
 * open first. A favourite's id selects its row, icon, raw song and title, e.g. 2 gives LLSong2,
 * icFav2, song2 and titreSong2. Several view ids are named unlike what they do, so go by the
 * assertions.
 */
package com.Dravolor.alafasieng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavoriteActivityTest extends AppTest {

    private FavoriteActivity a;

    private FavoriteActivity open(int... ids) {
        saveFavorites(ids);
        // Saves the ids, then launches the screen and keeps it in a for the other helpers.
        return a = launch(FavoriteActivity.class);
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
        // Running the looper after the click lets posted work, such as a new player or an ad
        // reload, finish before the asserts.
        idle(0);
    }

    private static int bg(View view) {
        // Compares backgrounds by the drawable resource they were created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int playing() {
        assertTrue(FavoriteActivity.mediaPlayer.isPlaying());
        // Fails unless the static player is playing, then returns the raw resource it was loaded
        // from, so tests compare songs by R.raw id.
        return shadowOf(FavoriteActivity.mediaPlayer).getSourceResId();
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void assertShown(int... rows) {
        int[] all = {R.id.LLSong1, R.id.LLSong2, R.id.LLSong3, R.id.LLSong4, R.id.LLSong5};
        for (int i = 0; i < all.length; i++) {
            // rows is binary-searched, so it must be given in ascending order; assertShown(2, 4)
            // expects LLSong2 and LLSong4 VISIBLE and the other rows GONE.
            boolean want = Arrays.binarySearch(rows, i + 1) >= 0;
            assertEquals("row " + (i + 1), want ? View.VISIBLE : View.GONE, v(all[i]).getVisibility());
        }
    }

    @Test
    public void openingShowsPinnedFavouritesAndPlaysFirst() {
        open(2, 4);
        assertShown(2, 4);
        assertEquals(R.drawable.ic_pin, bg(v(R.id.icFav2)));
        assertEquals(R.drawable.ic_pin, bg(v(R.id.icFav4)));
        // The lowest saved id, 2, is the one that starts playing.
        assertEquals(R.raw.song2, playing());
        assertEquals(app.getString(R.string.titreSong2), text(R.id.tit_song));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ExampleService.class.getName(), service.getComponent().getClassName());
        // Opening starts ExampleService with FAVORITE as its source extra.
        assertEquals("FAVORITE", service.getStringExtra("EXTRA_SOURCE"));
        // After 2 s the progress tick has run: max 60000 from AppTest's media info, progress
        // within 20 of 2000, and labels "00:02" and "01:00".
        idle(2000);
        assertEquals(60000, ((SeekBar) v(R.id.A_E_song)).getMax());
        assertEquals(2000, ((SeekBar) v(R.id.A_E_song)).getProgress(), 20);
        assertEquals("00:02", text(R.id.zmnkol));
        assertEquals("01:00", text(R.id.zmnnakis));
    }

    @Test
    public void openingWithNoFavouritesShowsNoRowAndLoadsSongOne() {
        open();
        assertShown();
        // With no favourites, no row shows, yet song1 is loaded and playing.
        assertEquals(R.raw.song1, playing());
    }

    @Test
    public void nextPreviousWrapAndRepeatModes() {
        open(1, 3, 5);
        // Starting on song1 from favourites 1, 3 and 5, Next goes to 3, then 5, then wraps to 1;
        // Previous from 1 wraps back to 5.
        int[] expected = {R.raw.song3, R.raw.song5, R.raw.song1};
        for (int song : expected) {
            click(R.id.btnNext);
            assertEquals(song, playing());
        }
        click(R.id.btnPrev);
        assertEquals(R.raw.song5, playing());
        assertEquals(app.getString(R.string.titreSong5), text(R.id.tit_song));

        // Each press moves the repeat mode on and shows a toast. In repeat-one, Next replays the
        // same song through a new MediaPlayer.
        click(R.id.btn_repeat);
        assertEquals(app.getString(R.string.repeat_one_toast), ShadowToast.getTextOfLatestToast());
        MediaPlayer before = FavoriteActivity.mediaPlayer;
        click(R.id.btnNext);
        assertNotSame(before, FavoriteActivity.mediaPlayer);
        assertEquals(R.raw.song5, playing());

        click(R.id.btn_repeat);
        assertEquals(app.getString(R.string.repeat_random_toast), ShadowToast.getTextOfLatestToast());
        // In random mode, six alternating Next and Previous presses must stay among the saved
        // favourites.
        for (int i = 0; i < 6; i++) {
            click(i % 2 == 0 ? R.id.btnNext : R.id.btnPrev);
            int song = playing();
            assertTrue(song == R.raw.song1 || song == R.raw.song3 || song == R.raw.song5);
        }
        click(R.id.btn_repeat);
        assertEquals(app.getString(R.string.repeat_off_toast), ShadowToast.getTextOfLatestToast());
        // The third press returns to repeat off and its icon.
        assertEquals(R.drawable.ic_repeat_off,
                shadowOf(((ImageView) v(R.id.btn_repeat)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowPlaysAndFavouriteIconRemovesUntilMenuOpens() {
        open(2, 4);
        click(R.id.LLSong4);
        assertEquals(R.raw.song4, playing());
        assertEquals(app.getString(R.string.titreSong4), text(R.id.tit_song));

        // Tapping a pin removes that favourite from the table and hides its row while the screen
        // stays open.
        click(R.id.icFav2);
        assertShown(4);
        assertFalse(new TableControllerMusic(a).isFavorite(2));
        assertFalse(a.isFinishing());

        // Removing the last favourite opens the menu and finishes the screen. After that, Next and
        // Previous only show the favourites toast; the reset ensures each assertion sees that
        // click's own toast.
        click(R.id.icFav4);
        assertShown();
        assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        for (int button : new int[] {R.id.btnNext, R.id.btnPrev}) {
            ShadowToast.reset();
            click(button);
            assertEquals(app.getString(R.string.fav_toast), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void searchShowsOnlyMatchingFavourites() {
        open(3, 4);
        click(R.id.btnSearch);
        assertEquals(View.VISIBLE, v(R.id.search_layout).getVisibility());
        ((EditText) v(R.id.txt_search)).setText("F");
        // "F" matches song 4's entry but not song 3's, and clearing the text brings back both
        // rows.
        assertShown(4);
        ((EditText) v(R.id.txt_search)).setText("");
        assertShown(3, 4);
    }

    @Test
    public void drawerEntriesDoTheirModes() {
        open(2);
        // The drawer is the parent of txt_all. menu_hussary opens it, txt_share closes it, and
        // menu_abdulwafa opens a dialog. Opening the drawer again afterwards also replaces the
        // interstitial.
        View drawer = (View) v(R.id.txt_all).getParent();
        click(R.id.menu_hussary);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        click(R.id.txt_share);
        assertEquals(View.GONE, drawer.getVisibility());
        click(R.id.menu_abdulwafa);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Object ad = a.adManager.interstitialAd;
        click(R.id.menu_hussary);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertNotSame(ad, a.adManager.interstitialAd);

        click(R.id.menu_reciters);
        // menu_reciters starts a market-scheme intent for this package.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        // With activity checks on, only intents that resolve can start; only the web listing is
        // registered, so the intent started from txt_all must be that web one.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(R.id.txt_all);
        assertEquals(web.getData(), nextStarted().getData());
        // Turning the checks back off lets later clicks start intents that have no registered
        // handler.
        shadowOf(app).checkActivities(false);

        for (int link : new int[] {R.id.menu_karim, R.id.menu_ghassan}) {
            click(link);
            Intent started = nextStarted();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertNotNull(started.getData());
        }
        click(R.id.menu_ibrahim);
        // menu_ibrahim starts a chooser whose wrapped intent is a plain-text send.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        click(R.id.menu_osmi);
        // menu_osmi moves the task to the back; txt_fav opens the menu and finishes the screen.
        assertTrue(shadowOf(a).isTaskMovedToBack());
        click(R.id.txt_fav);
        assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private View backDialog(int entry) {
        // Each back press with nothing else open shows the home dialog; the helper returns the
        // requested entry from it.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(entry);
    }

    @Test
    public void backClosesSearchThenHomeDialog() {
        open(2);
        click(R.id.btnSearch);
        ((EditText) v(R.id.txt_search)).setText("x");
        // While search is open, the first back press closes it and clears its text instead of
        // showing the dialog.
        a.onBackPressed();
        assertEquals(View.GONE, v(R.id.search_layout).getVisibility());
        assertEquals("", text(R.id.txt_search));

        // The quran entry is visible and opens a VIEW intent while the package named by
        // R.string.quran is absent; once that package is installed, the entry is hidden.
        View other = backDialog(R.id.menu_quran);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        PackageInfo info = new PackageInfo();
        info.packageName = app.getString(R.string.quran);
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals(View.GONE, backDialog(R.id.menu_quran).getVisibility());

        // The exit entry sends the task to the back and closes the dialog without finishing the
        // screen.
        backDialog(R.id.menu_exit).performClick();
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());

        // The share entry pauses the player, stops ExampleService and finishes the screen without
        // starting anything.
        backDialog(R.id.menu_share).performClick();
        assertFalse(FavoriteActivity.mediaPlayer.isPlaying());
        assertEquals(ExampleService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertNull(nextStarted());

        backDialog(R.id.menu_rate).performClick();
        // The rate entry opens the market-scheme listing.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void lyricsDialogShowsLyricOrNoLyricsText() {
        open(2, 3);
        click(R.id.menu_abdulwafa);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView lyric = dialog.findViewById(R.id.txt_lyric);
        // For current song 2, menu_abdulwafa shows lyric2 and its title, and btn_back closes the
        // dialog.
        assertEquals(app.getString(R.string.lyric2), lyric.getText().toString());
        assertEquals(View.VISIBLE, lyric.getVisibility());
        assertEquals(app.getString(R.string.titreSong2),
                ((TextView) dialog.findViewById(R.id.tit_song)).getText().toString());
        dialog.findViewById(R.id.btn_back).performClick();
        assertFalse(dialog.isShowing());

        // Song 3 has no lyric, so the dialog shows the there_is_not_lyrics text instead.
        click(R.id.LLSong3);
        click(R.id.menu_abdulwafa);
        lyric = ShadowDialog.getLatestDialog().findViewById(R.id.txt_lyric);
        assertEquals(app.getString(R.string.there_is_not_lyrics), lyric.getText().toString());
    }
}
