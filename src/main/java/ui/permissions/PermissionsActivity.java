/*
 * Screen that lists the permissions still missing and asks the system for them. Each onResume asks
 * PermissionNotifier for the missing permissions, fills a fresh PermissionsAdapter, and closes the
 * screen when none remain. Next sends every listed permission in one request, and the result
 * callback removes each granted one from the list, matched by permission string. Cancel closes the
 * screen, and opening it clears the missing permissions notification.
 */
package ui.permissions;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendetix.commons.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import robj.readit.tomefree.R;

import utils.PermissionNotifier;

public class PermissionsActivity extends AppCompatActivity implements View.OnClickListener{

    private PermissionNotifier permissionNotifier;

    private PermissionsAdapter adapter;

    @BindView(R.id.permissions_title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.next_btn)
    Button next;
    @BindView(R.id.cancel_btn)
    Button cancel;

    public PermissionsActivity(){
        // Fetched from Koin at construction, so it is ready before any lifecycle callback uses it.
        this.permissionNotifier = org.koin.java.KoinJavaComponent.get(PermissionNotifier.class);
    }

    private void setListeners(){
        next.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // id of the missing permissions notification posted by PermissionNotifier
        notificationManager.cancel(34534);
    }

    private void loadPermissions(){
        List<PermissionItem> permissions = permissionNotifier.getMissingPermissions(this);
        adapter = new PermissionsAdapter(this);
        adapter.addItems(permissions);
    }

    private void setupList(){
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.next_btn:
                // With rows still listed, Next turns them into a permission request; with no
                // adapter or an empty list it goes on through ActivityUtils.proceed instead.
                if(adapter != null && !adapter.isEmpty()){
                    List<String> permissions = new ArrayList<>();
                    for(PermissionItem item : adapter.getItems())
                        permissions.add(item.permission);

                    if(!permissions.isEmpty()){
                        // The same request code is matched in onRequestPermissionsResult; results
                        // carrying any other code are ignored there.
                        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 12324);
                    }
                } else
                    ActivityUtils.proceed(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        // Fills the bound view fields; setListeners must come after this, because next and cancel
        // are null until then.
        ButterKnife.bind(this);

        cancelNotification();
        setListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if(requestCode == 12324){
            int index = 0;
            // permissions and grantResults are parallel, so index pairs each name with its result.
            // For permissions [A, B] and results [GRANTED, DENIED], only A's row is removed, while
            // B stays listed and the next tap on Next requests it again. The lookup item counts as
            // equal to the listed one because equals compares only the permission.
            for(String permission : permissions){
                if(grantResults[index] == PackageManager.PERMISSION_GRANTED)
                    adapter.removePermission(new PermissionItem(permission));
                index += 1;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume with a new adapter, so permissions granted meanwhile, for
        // example in system settings, drop off the list when the user comes back.
        loadPermissions();

        if(this.adapter.isEmpty())
            finish();

        setupList();
        title.setText(R.string.missing_permissions_title);

    }
}
