/*
 * Tests of stored and encoded data. They cover saving, listing and deleting favourites along with
 * the database upgrade, BundleWriter packing a cue group into one Parcel sample and handing a
 * source its target, index and time, and both player screens' time formatting.
 */
package com.Dravolor.alafasieng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.spanbundle.BundleWriter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.SpannableString;

import com.google.android.gms.internal.ads.Go;
import com.google.android.gms.internal.ads.Iu;
import com.google.android.gms.internal.ads.SE;
import com.google.android.gms.internal.ads.SampleSink;
import com.google.android.gms.internal.ads.TE;
import com.google.android.gms.internal.ads.TimeOffset;
import com.google.android.gms.internal.ads.Xn;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.ko;
import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.ads.qo;
import com.google.android.gms.internal.ads.vn;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DataTest extends AppTest {

    @Test
    public void favouritesAreSavedListedInOrderAndDeleted() {
        TableControllerMusic table = new TableControllerMusic(Robolectric.buildActivity(MenuActivity.class).create().get());
        saveFavorites(5, 2, 4);
        assertTrue(table.isFavorite(4));
        // Saved as 5, 2, 4 but listed as 2, 4, 5, so getMusicIds returns ascending ids, not
        // insertion order.
        assertEquals(Arrays.asList(2, 4, 5), table.getMusicIds());
        assertTrue(table.deleteFavorite(4));
        assertFalse(table.isFavorite(4));
        // deleteFavorite reports true when a row went and false when the id was already gone.
        assertFalse(table.deleteFavorite(4));
        assertEquals(Arrays.asList(2, 5), table.getMusicIds());

        // Opening the same database at version 2 leaves the musics table empty, so the upgrade
        // does not keep the favourites saved above.
        DatabaseHandler upgraded = new DatabaseHandler(app, "MusicDatabase", null, 2);
        assertEquals(0, upgraded.getReadableDatabase().rawQuery("SELECT * FROM musics", null).getCount());
    }

    @Test
    public void cueGroupIsWrittenAsOneBundleSample() {
        // Three spans overlap on the text and a 2x2 bitmap is attached, so the test can check that
        // every part survives encoding.
        SpannableString text = new SpannableString("cue text");
        text.setSpan(new qo("ruby", 1), 0, 3, 0);
        text.setSpan(new Go(1, 2, 3), 1, 4, 0);
        text.setSpan(new ko(), 2, 5, 0);
        vn cue = new vn(text);
        cue.d = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        j2_2 cues = new j2_2(new Iu(Arrays.asList(cue)), 500, 900);

        o2_2 output = new o2_2();
        new BundleWriter(output, 1000, 1).n_4(cues);
        SampleSink.Sample sample = output.a.samples.get(0);
        // With the writer built from 1000 and 1, the sample lands at 1500, which is 1000 plus the
        // group's 500, and carries flag 1.
        assertEquals(1500, sample.timeUs);
        assertEquals(1, sample.flags);
        Parcel parcel = Parcel.obtain();
        // The sample bytes are a marshalled Parcel; the read position must go back to 0 after
        // unmarshall before readBundle can parse it.
        parcel.unmarshall(sample.data, 0, sample.size);
        parcel.setDataPosition(0);
        Bundle written = parcel.readBundle(getClass().getClassLoader());
        // "d" holds the group's 900 and "c" holds one Bundle per cue.
        assertEquals(900, written.getLong("d"));
        Bundle writtenCue = (Bundle) written.getParcelableArrayList("c").get(0);
        assertEquals("cue text", writtenCue.getCharSequence(vn.p).toString());
        assertTrue(writtenCue.getByteArray(vn.t).length > 0);
        ArrayList<Bundle> spans = writtenCue.getParcelableArrayList(vn.q);
        // The spans come back in the order they were set: qo's string "ruby", Go's third argument
        // 3, and 2 under Xn.b for the ko span, which is its start offset.
        assertEquals(3, spans.size());
        assertEquals("ruby", spans.get(0).getBundle(Xn.e).getString(qo.c));
        assertEquals(3, spans.get(1).getBundle(Xn.e).getInt(Go.f));
        assertEquals(2, spans.get(2).getInt(Xn.b));

        o2_2 offsetOutput = new o2_2(new TimeOffset(200));
        new BundleWriter(offsetOutput, 1000, 0).n_4(cues);
        // Built from 1000 and 0 on an output given TimeOffset(200), the sample lands at 700, which
        // is 500 plus 200, so the 1000 is not added here.
        assertEquals(700, offsetOutput.a.samples.get(0).timeUs);
    }

    @Test
    public void sourceWriterHandsOnItsTargetIndexAndTime() {
        SE source = new SE();
        Object[] heard = new Object[3];
        TE listener = (target, index, time) -> {
            heard[0] = target;
            heard[1] = index;
            heard[2] = time;
        };
        // The writer built from source, 7 and 1234L hands exactly those three values to the
        // listener.
        new BundleWriter(source, 7, 1234L, 0L).n_4(listener);
        assertArrayEquals(new Object[] {source, 7, 1234L}, heard);
    }

    @Test
    public void timesShowHoursOnlyFromAnHourOn() {
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).get();
        // 125000 ms is 2 min 5 s and gives "02:05", and 3725000 ms is 1 h 2 min 5 s and gives
        // "01:02:05", so hours appear only from one hour on. A negative time shows as "00:00".
        // convertFormat needs an activity instance, but that activity does not have to be created.
        assertEquals("02:05", MainActivity.formatTime(null, 125000));
        assertEquals("01:02:05", MainActivity.formatTime(null, 3725000));
        assertEquals("00:00", MainActivity.formatTime(null, -1));
        assertEquals("02:05", FavoriteActivity.convertFormat(favorites, 125000));
        assertEquals("01:02:05", FavoriteActivity.convertFormat(favorites, 3725000));
        assertEquals("00:00", FavoriteActivity.convertFormat(favorites, -1));
    }
}
