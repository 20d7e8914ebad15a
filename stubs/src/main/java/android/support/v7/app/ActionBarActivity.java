// Stand-in for appcompat's ActionBarActivity: no served appcompat keeps the platform action bar
// that this code drives with getActionBar(), so this is the support-v4 FragmentActivity under the
// old name, and the activities use a platform theme with an action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Empty: appcompat's getSupportActionBar and its other additions to FragmentActivity are absent.
 */
public class ActionBarActivity extends FragmentActivity {
}
