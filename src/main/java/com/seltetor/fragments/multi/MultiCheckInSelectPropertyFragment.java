/*
 * Lets the user pick one property from a spinner, then configures the single-property app for
 * express check-in at that property. getData uses the stored user location when fine location
 * permission is granted; otherwise it asks the activity to show its location dialog, which comes
 * back through requestLocation and setLocation to store a fresh location and run getData again.
 * Properties are fetched with those coordinates, sorted by distance when a location is known, and
 * turned into spinner names. The spinner position is saved to and restored from shared state, and
 * continue maps the chosen name back to a Property.
 */
package com.seltetor.fragments.multi;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltetor.R;
import com.seltetor.config.MultiAppConfig;
import com.seltetor.fragments.BaseFragment;
import com.seltetor.fragments.MainActivity;
import com.seltetor.fragments.utility.LocationRequestFragment;
import com.seltetor.models.MultiProperty;
import com.seltetor.models.Property;
import com.seltetor.sdk.DefaultHttpCallback;
import com.seltetor.sdk.ModelResult;
import com.seltetor.sdk.MultiPropertyCategoriesAPI;
import com.seltetor.utils.Utils;
import com.seltetor.widgets.MultiNavigation;
import com.seltetor.widgets.dialogs.Progresser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiCheckInSelectPropertyFragment extends BaseFragment implements LocationRequestFragment.LocationRequestListener {

    //Inputs
    public static final String Tag = "Choose Your Property";

    //Views
    private MultiNavigation multiNavigation;

    //views
    private LinearLayout holder, selectHotelButton, continueButton;
    private TextView heading, selectHotelButtonIcon, selectHotelButtonIcon2, selectHotelButtonLabel, continueButtonLabel;
    private Spinner spinner;

    //data
    List<Property> properties = null;
    /**
     * Name of the spinner item last selected; stays empty until the listener first fires.
     */
    String selectedProperty = "";
    /**
     * Placeholder placed at index 0 of the spinner; choosing it fails validate.
     */
    String emptyOption = "Choose a property";


    /**
     * Boxed and null until getData runs; a value of 0 in either coordinate is treated as "no
     * location".
     */
    Double latitude;
    Double longitude;
    ArrayAdapter<String> propertyOptionsAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.multi_check_in_select_property, null);

        //Setup Navigation
        multiNavigation = view.findViewById(R.id.multiNavigation);
        multiNavigation.setMultiNavigationTitle("Choose Your Property");

        findViews(view);

        return view;
    }

    public String getScreenName() {
        return Tag;
    }

    @Override
    protected void getData() {
        //location services
        if(ContextCompat.checkSelfPermission(MainActivity.mainActivityInstance, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without permission the coordinates keep their previous values, which on the first
            // call are null and become 0 below; the dialog reports back to this fragment as its
            // listener.
            MainActivity.mainActivityInstance.showRequestLocationDialog(this);
        }else{
            latitude = Utils.getUserLatitude(MainActivity.mainActivityInstance);
            longitude = Utils.getUserLongitude(MainActivity.mainActivityInstance);
        }

        // Null coordinates become 0 so they can be sent and compared below.
        latitude = (latitude != null) ? latitude : 0;
        longitude = (longitude != null) ? longitude : 0;

        MultiPropertyCategoriesAPI api = new MultiPropertyCategoriesAPI(MainActivity.mainActivityInstance);

        DefaultHttpCallback httpCallback = new DefaultHttpCallback() {

            public void onSuccess(ModelResult result) {
                MultiProperty multiProperty = (MultiProperty) result.getObj();
                properties = multiProperty.getProperties();

                // Sorts whenever the location is known: both coordinates non-zero, as
                // setUpSpinnerData and setLocation test it.
                if(latitude != 0 && longitude != 0){
                    // Ascending by distance, for example distances 5, 2 and 9 are ordered 2, 5, 9.
                    Collections.sort(properties, (o1, o2) -> {
                        if (o1.getDistance() == o2.getDistance())
                            return 0;

                        return o1.getDistance() < o2.getDistance() ? -1 : 1;
                    });
                }

                setUpSpinnerData();
            }

            public void onFailure(int statusCode, String reason) {
                super.onFailure(statusCode, reason);
            }
        };

        // Sends the current coordinates, which are 0 and 0 when no location is known, together
        // with an empty string.
        api.properties(0, latitude, longitude, "", httpCallback);
    }

    private void findViews(View view) {
        holder = view.findViewById(R.id.multi_check_in_select_holder);
        holder.setBackgroundColor(Color.parseColor("#2D2D2D"));

        heading = view.findViewById(R.id.multi_check_in_select_heading);
        heading.setTextColor(Color.WHITE);

        selectHotelButton = view.findViewById(R.id.multi_check_in_select_button);
        selectHotelButton.setBackgroundColor(Color.WHITE);
        // An alpha of 200 out of 255 leaves the white background partly see-through.
        selectHotelButton.getBackground().setAlpha(200);
        selectHotelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible button opens the spinner's dropdown, so the spinner itself only
                // holds the choice.
                spinner.performClick();
            }
        });

        selectHotelButtonIcon = view.findViewById(R.id.multi_check_in_select_button_icon);
        selectHotelButtonIcon.setTextColor(MultiAppConfig.getInstance().colorForKey("search_widget_icon_color"));
        selectHotelButtonIcon.setText(Html.fromHtml("&#xe01f;"));

        selectHotelButtonIcon2 = view.findViewById(R.id.multi_check_in_select_button_icon2);
        selectHotelButtonIcon2.setTextColor(MultiAppConfig.getInstance().colorForKey("search_widget_icon_color"));
        selectHotelButtonIcon2.setText(Html.fromHtml("&#xf153;"));

        selectHotelButtonLabel = view.findViewById(R.id.multi_check_in_select_button_label);
        selectHotelButtonLabel.setTextColor(MultiAppConfig.getInstance().colorForKey("search_widget_icon_color"));

        continueButton = view.findViewById(R.id.multi_check_in_select_continue_button);
        continueButton.setBackgroundColor(MultiAppConfig.getInstance().colorForKey("common_button_background"));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToCheckIn();
            }
        });
        continueButtonLabel = view.findViewById(R.id.multi_check_in_select_continue_button_label);
        continueButtonLabel.setTextColor(MultiAppConfig.getInstance().colorForKey("common_button_text"));
        continueButtonLabel.setText(R.string.continue_button);

        spinner = view.findViewById(R.id.multi_check_in_select_spinner);
        // Listener is a field initialised before findViews runs, so it is non-null here.
        spinner.setOnItemSelectedListener(spinnerListener);
    }

    private void setUpSpinnerData() {
        List<String> propertyNames = new ArrayList<>();

        // Restricted properties are left out, so spinner positions do not line up with indexes in
        // properties; goToCheckIn therefore matches by name.
        for(int i = 0; i < properties.size(); i++){
            if(!properties.get(i).getRestrictSelection()){
                propertyNames.add(properties.get(i).getName());
            }
        }

        //Sort By Property Name
        boolean hasLocation = false;
        // With a location the list keeps the distance order from onSuccess; without one names are
        // sorted alphabetically. Any non-zero value counts, as for the sort in onSuccess.
        if(latitude != 0 && longitude != 0){
            hasLocation = true;
        }else{
            Collections.sort(propertyNames);
        }

        //set empty option at first element
        Collections.reverse(propertyNames);
        propertyNames.add(emptyOption);
        Collections.reverse(propertyNames);

        propertyOptionsAdapter = new ArrayAdapter<>(MainActivity.mainActivityInstance, android.R.layout.simple_spinner_dropdown_item, propertyNames);
        spinner.setAdapter(propertyOptionsAdapter);
        propertyOptionsAdapter.notifyDataSetChanged();

        //Setup what's shown
        if(Utils.getDigitalKeyPropertyWasSelected(MainActivity.mainActivityInstance)){

            // With a location, the saved position is forced to 1, the nearest unrestricted
            // property, replacing any earlier choice.
            if(hasLocation){
                Utils.saveDigitalKeyPropertyInitialSelection(MainActivity.mainActivityInstance, 1);
            }

            int selection = Utils.getDigitalKeyPropertyInitialSelection(MainActivity.mainActivityInstance);
            // A stored position past the end, for example 7 when the list has 4 entries, resets
            // the flag and the position so the placeholder is shown.
            if(selection >= propertyNames.size()){
                Utils.saveDigitalKeyPropertyWasSelected(MainActivity.mainActivityInstance, false);
                Utils.saveDigitalKeyPropertyInitialSelection(MainActivity.mainActivityInstance, 0);
                selection = 0;
            }

            spinner.setSelection(selection);
        }else{
            // With no earlier choice, a known location preselects the nearest property; otherwise
            // the placeholder stays selected.
            if(hasLocation){
                spinner.setSelection(1);
                Utils.saveDigitalKeyPropertyInitialSelection(MainActivity.mainActivityInstance, 1);
            }else{
                spinner.setSelection(0);
            }
        }
    }

    /**
     * Also fires for the setSelection calls in setUpSpinnerData, so the stored position is
     * rewritten there as well.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

        public void onItemSelected(AdapterView<?> myAdapter, View myView, int myItemInt, long myLong) {
            selectedProperty = myAdapter.getItemAtPosition(myItemInt).toString();

            // The placeholder is non-empty too, so it updates the label and the stored position
            // but does not set the was-selected flag.
            if(selectedProperty.length() > 0){
                selectHotelButtonLabel.setText(selectedProperty);
                selectHotelButtonLabel.setTextSize(16);

                if(!selectedProperty.equals(emptyOption)){
                    Utils.saveDigitalKeyPropertyWasSelected(MainActivity.mainActivityInstance, true);
                }

                Utils.saveDigitalKeyPropertyInitialSelection(MainActivity.mainActivityInstance, myItemInt);
            }else{
                selectHotelButtonLabel.setTextSize(20);
            }
        }
        public void onNothingSelected(AdapterView<?> arg0) { }
    };

    /**
     * The progress dialog is shown and closed within this call, around the name lookup and app
     * configuration.
     */
    private void goToCheckIn(){
        if (this.validate()) {
            Progresser.show(getActivity(), getString(R.string.prompt_getting_data));

            Property checkInProperty = null;
            // Takes the first property whose name equals the selection, so with duplicate names
            // the earliest one wins.
            for(int i = 0; i < properties.size(); i++){
                if(properties.get(i).getName().equals(selectedProperty)){
                    checkInProperty = properties.get(i);
                    break;
                }
            }

            // If no name matches, nothing is saved and the screen stays as it is.
            if(checkInProperty != null){
                //set the page to load in the single app
                Utils.saveSharePersistent(MainActivity.mainActivityInstance, "linkToLoad", "/express-check-in");

                //set name of property
                Utils.saveSharePersistent(MainActivity.mainActivityInstance, "PROPERTY_NAME", checkInProperty.getName());

                // The saved link and property name are stored before the single app is configured
                // with the property's client name.
                MainActivity.mainActivityInstance.ConfigureSingleApp(checkInProperty.getClientName(), false);
            }

            Progresser.close();
        }
    }

    private boolean validate() {

        String validationMessage = "";

        // Null, empty or the placeholder all count as no selection and produce the localised
        // prompt.
        if(selectedProperty == null || selectedProperty.length() == 0 || selectedProperty.equals(emptyOption)){
            validationMessage = MainActivity.mainActivityInstance.getString(R.string.multi_digital_key_select_hotel);
        }

        if (validationMessage != null && validationMessage.length() > 0) {
            showAlert(validationMessage);
            return false;
        }

        return true;
    }

    private void showAlert(String message) {
        // The message is parsed as HTML, and the OK button only dismisses the dialog.
        new AlertDialog.Builder(MainActivity.mainActivityInstance,  android.R.style.Theme_Material_Dialog_Alert)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(MainActivity.mainActivityInstance.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void requestLocation() {
        setLocation();
    }

    /**
     * A null location, or one with a zero latitude or longitude, is ignored; otherwise it is saved
     * and getData fetches the list again with the new coordinates.
     */
    public void setLocation(){
        Location currentLocation = MainActivity.mainActivityInstance.getCurrentLocation();
        if(currentLocation != null && currentLocation.getLatitude() != 0 && currentLocation.getLongitude() != 0){
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();

            Utils.saveUserLocation(MainActivity.mainActivityInstance, latitude, longitude);

            getData();
        }
    }
}
