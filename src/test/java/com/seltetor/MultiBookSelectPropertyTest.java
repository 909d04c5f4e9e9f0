/*
 * Checks the booking list: after the book button is pressed, the recycler fills from the server
 * with category headers, each followed by its properties. The test reads every row as text, checks
 * the order, then checks both kinds of book button. A grey one starts nothing, and a normal one
 * starts an ACTION_VIEW intent for the property's page.
 */
package com.seltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MultiBookSelectPropertyTest extends AppTest {

    @Test
    public void listsCategoriesWithTheirPropertiesAndBooksOnlyUnrestrictedOnes() {
        activity.findViewById(R.id.multi_home_book).performClick();
        shown();
        RecyclerView list = activity.findViewById(R.id.multi_book_recycler_view);
        // Six rows are two headers and four properties; they appear only once the server's answer
        // fills the adapter.
        await(() -> list.getChildCount() == 6);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.category_name_label);
            // Header rows are the ones with a category_name_label and get a "# " prefix; the other
            // rows are read from their property name label.
            rows.add(header != null ? "# " + header.getText() : ((TextView) row.findViewById(R.id.property_name_label)).getText().toString());
        }
        assertEquals(List.of("# City", "City Inn", "Airport Lodge", "# Coast", "Harbor Hotel", "Beach Lodge"), rows);

        // Row 5 is the last property of the second category, whose button is shown grey.
        View restricted = list.getChildAt(5).findViewById(R.id.property_book_button);
        assertEquals(Color.GRAY, ((ColorDrawable) restricted.getBackground()).getColor());
        restricted.performClick();
        // getNextStartedActivity returns null here, so the click on the grey button started no
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 4 is the first property of the second category, whose button opens its page.
        list.getChildAt(4).findViewById(R.id.property_book_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://rooms.example.com/harbor-hotel", intent.getDataString());
    }
}
