/*
 * Shows the Bluetooth helper questions as radio buttons and reports one yes/no answer about mono
 * audio to a listener set by the host. The buttons are wired in onViewCreated, once the view
 * exists. A click either reveals a hidden follow-up container or ends the flow through the
 * listener. Views are looked up through a per-fragment id cache, which is emptied when the view is
 * destroyed.
 */
package ui.profile_create.bluetoothhelper;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment;

import app.databinding.ResourceIds;

import java.util.HashMap;

import robj.readit.tomefree.R;

public final class BluetoothHelperFragment extends BaseMvpFragment implements View.OnClickListener {

    /**
     * Set from outside by setBluetoothSettingsListener and may stay null, in which case answers
     * are dropped.
     */
    private OnBluetoothSettingsSelectedListener bluetoothSettingsListener;

    /**
     * Lazily created map from view id to the looked-up view, tied to the current view hierarchy.
     */
    private HashMap<Integer, View> viewCache;

    public final void setBluetoothSettingsListener(OnBluetoothSettingsSelectedListener onBluetoothSettingsSelectedListener) {
        bluetoothSettingsListener = onBluetoothSettingsSelectedListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bluetooth_helper;
    }

    @Override
    public BluetoothHelperPresenter createPresenter() {
        return new BluetoothHelperPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The car yes button reveals the A2DP container and the A2DP yes button reveals the car
        // container; neither reports to the listener.
        if (id == R.id.btn_car_yes) {
            ConstraintLayout layout = (ConstraintLayout) findCachedViewById(ResourceIds.Ids.bluetooth_helper_a2dp_container);
            layout.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_bt_a2dp_yes) {
            ConstraintLayout layout = (ConstraintLayout) findCachedViewById(ResourceIds.Ids.bluetooth_helper_car_container);
            layout.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_bt_mono_calls) {
            OnBluetoothSettingsSelectedListener listener = bluetoothSettingsListener;
            if (listener != null) {
                listener.onBluetoothSettingsSelected(true);
            }
        } else if (id == R.id.btn_bt_a2dp_no || id == R.id.btn_bt_mono_both
                || id == R.id.btn_bt_mono_music || id == R.id.btn_car_no) {
            OnBluetoothSettingsSelectedListener listener = bluetoothSettingsListener;
            if (listener != null) {
                listener.onBluetoothSettingsSelected(false);
            }
        }
    }

    /**
     * Needs getView() to be non-null, because a missing root makes findCachedViewById return null
     * and the chained call would throw; that is why it runs from onViewCreated.
     */
    private void setupRadioButtons() {
        ((AppCompatRadioButton) findCachedViewById(ResourceIds.Ids.btn_car_yes)).setOnClickListener(this);
        ((AppCompatRadioButton) findCachedViewById(ResourceIds.Ids.btn_car_no)).setOnClickListener(this);
        ((AppCompatRadioButton) findCachedViewById(ResourceIds.Ids.btn_bt_a2dp_no)).setOnClickListener(this);
        ((AppCompatRadioButton) findCachedViewById(ResourceIds.Ids.btn_bt_a2dp_yes)).setOnClickListener(this);
        ((AppCompatRadioButton) findCachedViewById(ResourceIds.Ids.btn_bt_mono_music)).setOnClickListener(this);
        ((AppCompatRadioButton) findCachedViewById(ResourceIds.Ids.btn_bt_mono_calls)).setOnClickListener(this);
        ((AppCompatRadioButton) findCachedViewById(ResourceIds.Ids.btn_bt_mono_both)).setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here keeps a recreated view from receiving views of the
        // destroyed hierarchy.
        clearCachedViews();
    }

    public void clearCachedViews() {
        HashMap<Integer, View> cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A cache miss searches the root again, including when a null was stored for an id not
        // found in the layout.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Nothing is cached while there is no view, so a later call made after creation
                // still finds the view.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRadioButtons();
    }

    public interface OnBluetoothSettingsSelectedListener {
        void onBluetoothSettingsSelected(boolean monoAudio);
    }
}
