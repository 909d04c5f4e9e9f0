/*
 * Launch shows the multi-property home, and its book button swaps in the property selection
 * screen.
 */
package com.seltetor;

import static org.junit.Assert.assertTrue;

import com.seltetor.fragments.multi.MultiBookSelectPropertyFragment;
import com.seltetor.fragments.multi.MultiHomeFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void launchShowsHomeWhoseBookButtonOpensBookScreen() {
        assertTrue(shown() instanceof MultiHomeFragment);
        activity.findViewById(R.id.multi_home_book).performClick();
        assertTrue(shown() instanceof MultiBookSelectPropertyFragment);
    }
}
