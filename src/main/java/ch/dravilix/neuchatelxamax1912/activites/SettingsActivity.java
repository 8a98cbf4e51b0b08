package ch.dravilix.neuchatelxamax1912.activites;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import ch.dravilix.neuchatelxamax1912.R;

/**
 * Préférences: images des news, notifications, vibration et couleur du voyant.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Other code reads these preferences by the keys declared in R.xml.preferences, so
        // renaming a key there changes what it reads.
        addPreferencesFromResource(R.xml.preferences);
    }
}
