/*
 * Hosts the changelog screen as a dialog-styled activity. It applies an optional theme from the
 * launch intent, places a changelog fragment built from the intent extras into the content frame,
 * and removes the pending update notification.
 */
package com.fendetix.simplechangelog.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fendetix.simplechangelog.R;
import com.fendetix.simplechangelog.ui.changelog.ChangelogFragment;

public class ChangelogActivity extends AppCompatActivity {

   private void showFragment(Fragment fragment, boolean addToBackStack) {
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      if(addToBackStack) {
         transaction.addToBackStack(fragment.getClass().getName());
      }

      transaction.replace(R.id.content_frame, fragment, fragment.getClass().getName());
      transaction.commit();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {

      // The theme must be set before super.onCreate and setContentView, or the inflated views
      // would use the manifest theme. The default style is used only if the extra is present but
      // cannot be read as an int.
      if(this.getIntent() != null && this.getIntent().hasExtra(ChangelogLauncher.EXTRA_THEME)) {
         this.setTheme(this.getIntent().getIntExtra(ChangelogLauncher.EXTRA_THEME, R.style.ChangelogLibraryTheme_Dialog));
      }

      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.cl_activity_dialog);

      // Every intent extra, including the changelog and the theme, is handed on to the fragment as
      // its arguments.
      Bundle args = getIntent() != null && getIntent().getExtras() != null ?
        getIntent().getExtras() :
        new Bundle();

      Fragment changelog = Fragment.instantiate(this, ChangelogFragment.class.getName(), args);
      // Kept off the back stack, so pressing back closes the activity and does not just empty the
      // frame.
      this.showFragment(changelog, false);

      ChangelogNotifier.cancelNotification(this, ChangelogLauncher.NOTIFY_APP_UPDATE_ID);
   }
}
