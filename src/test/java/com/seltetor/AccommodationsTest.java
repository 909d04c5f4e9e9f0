/*
 * Tests the accommodation screens through the running activity. One test opens the harbor client's
 * accommodation list and taps rows; each tap must open unit detail, a unit list or accommodation
 * detail with the right arguments, going back between taps. The other test feeds both adapters
 * three items parsed by Gson and checks their setFilter.
 */
package com.seltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltetor.adapters.AccommodationsAdapter;
import com.seltetor.adapters.AccommodationsUnitsAdapter;
import com.seltetor.adapters.ListViewAdapter;
import com.seltetor.fragments.property.PropertyAccomodationDetailFragment;
import com.seltetor.fragments.property.PropertyAccomodationFragment;
import com.seltetor.fragments.property.PropertyUnitDetailFragment;
import com.seltetor.fragments.property.PropertyUnitsFragment;
import com.seltetor.models.Accommodation;
import com.seltetor.models.AccommodationUnit;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

public class AccommodationsTest extends AppTest {

    private ListView listOf(int count) {
        shown();
        ListView list = activity.findViewById(R.id.property_list);
        // The condition given to await is that the list has exactly count child rows.
        await(() -> list.getChildCount() == count);
        return list;
    }

    private static String name(ListView list, int position) {
        // Reads the accomodation_name text of the row view; unit rows use the same id.
        return ((TextView) list.getChildAt(position).findViewById(R.id.accomodation_name)).getText().toString();
    }

    private Fragment tap(ListView list, int position) {
        // performClick runs the row view's own click listener, not the ListView's item click
        // listener.
        list.getChildAt(position).performClick();
        return shown();
    }

    @Test
    public void tapOpensUnitDetailUnitListOrAccommodationDetail() {
        configure("harbor");
        activity.startFragment(new PropertyAccomodationFragment(), "Property-Accomodation", null, null, null);
        ListView accommodations = listOf(3);
        assertEquals(List.of("Harbor Suite", "Double Room", "Penthouse"), List.of(name(accommodations, 0), name(accommodations, 1), name(accommodations, 2)));

        // The first accommodation goes straight to unit detail, with unit 101 under "unit".
        Fragment detail = tap(accommodations, 0);
        assertTrue(detail instanceof PropertyUnitDetailFragment);
        assertEquals("101", ((AccommodationUnit) detail.getArguments().getSerializable("unit")).getRoomNo());

        // Pops synchronously, so the next listOf sees the accommodation list again.
        activity.getFragmentManager().popBackStackImmediate();
        // The second accommodation opens a unit list, holding 201 and 202.
        assertTrue(tap(listOf(3), 1) instanceof PropertyUnitsFragment);
        ListView units = listOf(2);
        assertEquals(List.of("201", "202"), List.of(name(units, 0), name(units, 1)));
        detail = tap(units, 1);
        assertEquals("202", ((AccommodationUnit) detail.getArguments().getSerializable("unit")).getRoomNo());

        // With flag 0, entries above the named one are popped but the named entry stays, so the
        // list is shown again. The pop runs later, and listOf waits for it.
        activity.getFragmentManager().popBackStack("Property-Accomodation", 0);
        detail = tap(listOf(3), 2);
        assertTrue(detail instanceof PropertyAccomodationDetailFragment);
        assertEquals(3, detail.getArguments().getInt("accommodationId"));
    }

    private static <T> void assertFilter(ListViewAdapter<T> adapter, Class<T[]> type, String idName,
                                         Consumer<List<Integer>> setFilter, ToIntFunction<T> id) {
        // The keys are unquoted, which Gson's lenient parsing accepts, giving three items with ids
        // 3, 5 and 7.
        String json = "[{" + idName + ": 3}, {" + idName + ": 5}, {" + idName + ": 7}]";
        // Arrays.asList is fixed-size, so the items are copied into an ArrayList, which can be
        // resized.
        adapter.setItems(new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type))));
        setFilter.accept(List.of(7));
        assertEquals(1, adapter.getCount());
        assertEquals(7, id.applyAsInt(adapter.getItem(0)));
        // Resets to all three items. A null filter must then keep all 3, and an empty list must
        // keep none.
        adapter.setItems(new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type))));
        setFilter.accept(null);
        assertEquals(3, adapter.getCount());
        setFilter.accept(List.of());
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void setFilterKeepsOnlyFavourites() {
        AccommodationsAdapter accommodations = new AccommodationsAdapter(activity);
        assertFilter(accommodations, Accommodation[].class, "accommodationID", accommodations::setFilter, Accommodation::getAccommodationID);
        AccommodationsUnitsAdapter units = new AccommodationsUnitsAdapter(activity);
        assertFilter(units, AccommodationUnit[].class, "unitId", units::setFilter, AccommodationUnit::getUnitId);
    }
}
