/*
 * Language settings screen with two switches that are kept mutually exclusive. On first creation
 * the switches reflect the current locale. The button saves the chosen code through
 * Utils.setLocale and recreates the activity so resources reload in the new language. No loader or
 * menu items are used, so those callbacks do nothing, and OpenCommand, tagged "LANGUAGE", can
 * rebuild the screen from a parcel.
 */
package com.mitarel.myhormuud.dashboard;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.general.Utils;

public class LanguageFragment extends BaseDashboardFragment {
    private SwitchCompat swEnglish;
    private SwitchCompat swSomali;
    private Button btnChangeLanguage;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_language, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnChangeLanguage = (Button) view.findViewById(R.id.btnChangeLanguage);
        swEnglish = (SwitchCompat) view.findViewById(R.id.swEnglish);
        swSomali = (SwitchCompat) view.findViewById(R.id.swSomali);

        // Each listener sets the other switch to the opposite state; setChecked fires only on a
        // real change, so checking English unchecks Somali, whose listener then sets English to
        // true, already true, and the chain stops.
        swEnglish.setOnCheckedChangeListener((buttonView, isChecked) -> swSomali.setChecked(!isChecked));
        swSomali.setOnCheckedChangeListener((buttonView, isChecked) -> swEnglish.setChecked(!isChecked));

        btnChangeLanguage.setOnClickListener(v -> {
            // Somali is checked second, so it wins if both were on; if neither is on, the empty
            // string is passed to setLocale as is.
            String language = "";
            language = (swEnglish.isChecked() ? "en" : language);
            language = (swSomali.isChecked() ? "so" : language);

            Utils.setLocale(requireContext(), language);

            requireActivity().recreate();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs only on first creation; after a restore the switches keep their saved states
        // instead of being reset from the locale.
        if (savedInstanceState == null) {
            String lang = Utils.getCurrentLocale(getContext());
            swEnglish.setChecked(lang.equals("en"));
            swSomali.setChecked(lang.equals("so"));

            // setFlagSystem is applied only from API 23 (M) up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setFlagSystem();
            }
        }
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_dashboard_navigation_language;
    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        return null;
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {

    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {

    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    public static class OpenCommand extends BaseOpenCommand {
        /**
         * Parcelable needs this CREATOR to rebuild commands; it delegates to the parcel
         * constructor, which reads the base fields.
         */
        public static final Creator<OpenCommand> CREATOR = new Creator<OpenCommand>() {
            @Override
            public OpenCommand createFromParcel(Parcel in) {
                return new OpenCommand(in);
            }

            @Override
            public OpenCommand[] newArray(int size) {
                return new OpenCommand[size];
            }
        };

        /**
         * "LANGUAGE" is the tag that identifies this command.
         */
        public OpenCommand() {
            super("LANGUAGE");
        }

        protected OpenCommand(Parcel in) {
            super(in);
        }

        @Override
        public Fragment createFragment() {
            return new LanguageFragment();
        }
    }
}
