package com.Dravolor.alafasieng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuActivityTest extends AppTest {

    @Test
    public void favouritesWithNoneSavedShowsToastAndOpensPlayer() {
        MenuActivity menu = launch(MenuActivity.class);
        menu.findViewById(R.id.btnFavorite).performClick();
        assertEquals(app.getString(R.string.no_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
