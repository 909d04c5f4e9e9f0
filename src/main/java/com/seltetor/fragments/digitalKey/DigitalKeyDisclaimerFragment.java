/*
 * Shows a scrollable disclaimer whose HTML text comes from the digital key configuration, and
 * keeps the continue button disabled and grey until the checkbox is ticked. When continue is
 * pressed, the same configuration chooses the route. One route sends an email device validation
 * request built from the saved reservation lookup and opens the confirmation screen on success.
 * The other opens the validation screen directly. mActivity is set during attach and must be in
 * place before onCreateView, because findViews reads the main layout from it.
 */
package com.seltetor.fragments.digitalKey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltetor.R;
import com.seltetor.config.SingleAppConfig;
import com.seltetor.fragments.BaseFragment;
import com.seltetor.fragments.MainActivity;
import com.seltetor.models.DigitalKeys.DigitalKeyDeviceValidation;
import com.seltetor.models.ReservationLookupData;
import com.seltetor.models.ScreenConfig;
import com.seltetor.sdk.DefaultHttpCallback;
import com.seltetor.sdk.DigitalKeysAPI;
import com.seltetor.sdk.ModelResult;
import com.seltetor.utils.Utils;
import com.seltetor.widgets.dialogs.Progresser;
import com.seltetor.widgets.dialogs.Prompt;

/**
 * DigitalKeyDisclaimerFragment defines a fragment {@link Fragment}
 */
public class DigitalKeyDisclaimerFragment extends BaseFragment {

    public static final String Tag = "Disclaimer";

    /**
     * Set by casting the attached context in _onAttach, so a host that is not a MainActivity
     * throws ClassCastException at attach time.
     */
    protected MainActivity mActivity;

    //gets
    private TextView disclaimerHeading, disclaimerScroll;
    private CheckBox disclaimerCheckbox;
    private Button continueButton;
    private RelativeLayout mainLayout;

    //data
    private ScreenConfig screenConfig;

    @Override
    public String getScreenName() {
        return Tag;
    }

    public DigitalKeyDisclaimerFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle is set but left empty; the fragment takes its data from the app configuration and
     * the saved reservation lookup instead.
     */
    public static DigitalKeyDisclaimerFragment newInstance() {
        DigitalKeyDisclaimerFragment fragment = new DigitalKeyDisclaimerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both attach overloads forward to _onAttach, so mActivity is set whichever one the platform
     * calls.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        _onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _onAttach(context);
    }

    private void _onAttach(Context context) {
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout root's params are not resolved against
        // container; the lint warning for this is suppressed above.
        View view = inflater.inflate(R.layout.digital_key_disclaimer, null);
        findViews(view);
        // Settings are applied to the activity's main layout rather than to this view; mainLayout
        // is read inside findViews, so this call must come after it.
        screenConfig = Utils.applyScreenSettings((MainActivity) getActivity(), mainLayout, "DigitalKeyDisclaimerFragment");
        return view;
    }


    //Find the Views in the layout
    private void findViews(View view) {
        mainLayout = mActivity.getMainLayout();

        disclaimerHeading = view.findViewById(R.id.digital_key_disclaimer_heading);
        disclaimerHeading.setText(R.string.digital_key_agreement);
        disclaimerHeading.setTextColor(SingleAppConfig.getInstance().colorForKey("body_heading"));

        disclaimerScroll = view.findViewById(R.id.digital_key_disclaimer_scroll);

        // With no configured disclaimer, the scroll text is not set here and keeps whatever the
        // layout gives it.
        if (SingleAppConfig.getInstance().getDigitalKeyConfig().getDigitalKeyDisclaimer() != null) {
            disclaimerScroll.setText(Html.fromHtml(SingleAppConfig.getInstance().getDigitalKeyConfig().getDigitalKeyDisclaimer()));
        }
        disclaimerScroll.setTextColor(SingleAppConfig.getInstance().colorForKey("body_content"));

        // Lets the TextView scroll long disclaimer text by itself, without a ScrollView wrapper.
        disclaimerScroll.setMovementMethod(new ScrollingMovementMethod());

        disclaimerCheckbox = view.findViewById(R.id.digital_key_disclaimer_checkbox);
        disclaimerCheckbox.setTextColor(SingleAppConfig.getInstance().colorForKey("body_content"));
        disclaimerCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptDisclaimer(view);
            }
        });

        continueButton = view.findViewById(R.id.digital_key_disclaimer_accept);
        continueButton.setText(R.string.agree_and_continue);
        continueButton.setTextColor(SingleAppConfig.getInstance().colorForKey("common_button_text"));
        continueButton.setBackgroundColor(Color.parseColor("#D3D3D3"));
        // Starts in the same disabled, grey state that acceptDisclaimer applies when the box is
        // unchecked.
        continueButton.setEnabled(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Check Digital Key Config For Setting To Lookup Email
                if (SingleAppConfig.getInstance().getDigitalKeyConfig().getLookupKeyByEmail()) {

                    Progresser.show(getActivity(), getString(R.string.prompt_getting_data));

                    DigitalKeysAPI digitalKeysAPI = new DigitalKeysAPI(mActivity);
                    // The call below reads confirmation number, last name, validation type and
                    // email from this object without a null check, so a lookup must already be
                    // saved.
                    final ReservationLookupData reservationLookupData = Utils.GetExistingReservationLookup(mActivity);

                    DefaultHttpCallback httpCallback = new DefaultHttpCallback() {

                        @Override
                        public void onSuccess(ModelResult result) {
                            DigitalKeyDeviceValidation digitalKeyDeviceValidation = (DigitalKeyDeviceValidation) result.getObj();
                            Progresser.close();
                            // Three outcomes: a successful validation opens the confirmation
                            // screen, a failed one shows the server's message, and a null result
                            // object shows a generic "Error" dialog.
                            if (digitalKeyDeviceValidation != null && digitalKeyDeviceValidation.getSuccess()) {
                                mActivity.startFragment(DigitalKeyConfirmationFragment.newInstance(), "Confirmation", null, null, null);
                            } else if (digitalKeyDeviceValidation != null) {
                                Prompt.showDialog(getActivity(), getString(R.string.prompt_failed), digitalKeyDeviceValidation.getMessage());
                            } else {
                                Prompt.showDialog(getActivity(), getString(R.string.prompt_failed), "Error");
                            }
                        }
                    };

                    // Argument order is confirmation number, last name, the fixed "Email"
                    // validation type, the lookup's own validation type, the stored member
                    // reference, then the email.
                    digitalKeysAPI.sendDeviceValidation(reservationLookupData.getConfirmationNumber(),
                            reservationLookupData.getLastName(),
                            /*Validation Type*/"Email",
                            reservationLookupData.getDigitalKeyValidationType(), Utils.getSharePersistent(mActivity,
                                    "MEMBER_REFERENCE"),
                            reservationLookupData.getEmail(),
                            httpCallback);

                } else {
                    // Without email lookup the user goes to the validation screen with no network
                    // call.
                    mActivity.startFragment(DigitalKeyValidationFragment.newInstance(),
                            "Validation", null, null, null);

                }
            }
        });
    }

    /**
     * Expects the clicked view to be a CheckBox and reads its new state; checked enables the
     * button with the configured background colour, unchecked restores the disabled grey.
     */
    public void acceptDisclaimer(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        if (checked) {
            continueButton.setEnabled(true);
            continueButton.setBackgroundColor(SingleAppConfig.getInstance().colorForKey("common_button_background"));
        }else{
            continueButton.setEnabled(false);
            continueButton.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }
}
