/*
 * Turns an inflated layout's root view into its binding object for thirteen layouts, and answers
 * the reverse lookups that the binding runtime asks for. getDataBinder first maps the layout
 * resource id to a local index from 1 to 13 through LAYOUT_ID_LOOKUP. A switch on that index then
 * checks the root view's tag against the layout's "layout/<name>_0" string before building the
 * matching binding. getLayoutId goes the other way, from such a tag string to a resource id
 * through LayoutIdMap, and convertBrIdToString turns a bindable property id into its name through
 * BrIdMap. All three tables are static and filled once, so their entries must stay in step.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding.AnnouncementItemBinding;
import app.binding.CheckboxItemBinding;
import app.binding.FaqItemBinding;
import app.binding.HomeItemBinding;
import app.binding.IconBindingImpl;
import app.binding.ItemDetailBindingImpl;
import app.binding.LabelBinding;
import app.binding.MoreItemBindingImpl;
import app.binding.PermissionItemBinding;
import app.binding.ProfileItemBinding;
import app.binding.RowProfileBindingImpl;
import app.binding.SettingsBinding;
import app.binding.TextBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import robj.readit.tomefree.R;

public class GeneratedDataBinderMapper extends DataBinderMapper {
  /**
   * Maps a layout resource id to the local index used by the switch in getDataBinder; the capacity
   * of 13 matches the number of entries put below.
   */
  private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  private static class LayoutIdMap {

    /**
     * Keys are the tag strings that a bound layout's root view carries, and values are layout
     * resource ids; each key is the same string that getDataBinder compares the tag against for
     * that layout.
     */
    static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(13);

    static {
      LAYOUT_IDS.put("layout/fragment_profile_0", R.layout.fragment_profile);
      LAYOUT_IDS.put("layout/row_app_0", R.layout.row_app);
      LAYOUT_IDS.put("layout/row_bluetooth_device_0", R.layout.row_bluetooth_device);
      LAYOUT_IDS.put("layout/row_contact_0", R.layout.row_contact);
      LAYOUT_IDS.put("layout/row_contact_error_0", R.layout.row_contact_error);
      LAYOUT_IDS.put("layout/row_contact_separator_0", R.layout.row_contact_separator);
      LAYOUT_IDS.put("layout/row_faq_title_0", R.layout.row_faq_title);
      LAYOUT_IDS.put("layout/row_home_0", R.layout.row_home);
      LAYOUT_IDS.put("layout/row_permission_0", R.layout.row_permission);
      LAYOUT_IDS.put("layout/row_profile_0", R.layout.row_profile);
      LAYOUT_IDS.put("layout/row_setting_0", R.layout.row_setting);
      LAYOUT_IDS.put("layout/row_translation_0", R.layout.row_translation);
      LAYOUT_IDS.put("layout/row_trigger_type_0", R.layout.row_trigger_type);
    }
  }

  static {
    // These indices must match the case labels in getDataBinder, and a layout missing from this
    // table is never bound by this mapper.
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, 1);

    LAYOUT_ID_LOOKUP.put(R.layout.row_app, 2);

    LAYOUT_ID_LOOKUP.put(R.layout.row_bluetooth_device, 3);

    LAYOUT_ID_LOOKUP.put(R.layout.row_contact, 4);

    LAYOUT_ID_LOOKUP.put(R.layout.row_contact_error, 5);

    LAYOUT_ID_LOOKUP.put(R.layout.row_contact_separator, 6);

    LAYOUT_ID_LOOKUP.put(R.layout.row_faq_title, 7);

    LAYOUT_ID_LOOKUP.put(R.layout.row_home, 8);

    LAYOUT_ID_LOOKUP.put(R.layout.row_permission, 9);

    LAYOUT_ID_LOOKUP.put(R.layout.row_profile, 10);

    LAYOUT_ID_LOOKUP.put(R.layout.row_setting, 11);

    LAYOUT_ID_LOOKUP.put(R.layout.row_translation, 12);

    LAYOUT_ID_LOOKUP.put(R.layout.row_trigger_type, 13);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, so any layout not listed above gives 0 and
    // goes straight to the null return; row_home, for example, gives 8.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so this fails at once rather
      // than building a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must be exactly this layout's string; a view from another layout passed with
          // this layout id reaches the exception below.
          if("layout/fragment_profile_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/row_app_0".equals(tag)) {
            return new AnnouncementItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_app is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/row_bluetooth_device_0".equals(tag)) {
            return new ProfileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bluetooth_device is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/row_contact_0".equals(tag)) {
            return new CheckboxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_contact is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/row_contact_error_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_contact_error is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/row_contact_separator_0".equals(tag)) {
            return new LabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_contact_separator is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/row_faq_title_0".equals(tag)) {
            return new FaqItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_faq_title is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/row_home_0".equals(tag)) {
            return new HomeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_home is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/row_permission_0".equals(tag)) {
            return new PermissionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_permission is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/row_profile_0".equals(tag)) {
            return new RowProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_profile is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/row_setting_0".equals(tag)) {
            return new MoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_setting is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/row_translation_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_translation is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/row_trigger_type_0".equals(tag)) {
            return new IconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_trigger_type is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from LAYOUT_ID_LOOKUP, since each index from 1 to 13
    // either returns a binding or throws.
    return null;
  }

  /**
   * The multi-root variant returns null in every case; it only throws when the layout is known and
   * the first root view has no tag, and a null or empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so callers read 0 as no layout.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a missing key, which becomes 0 here instead of being unboxed.
    Integer tmpVal = LayoutIdMap.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in BrIdMap, so unknown ids come back as
    // null; id 7 gives "viewModel".
    String tmpVal = BrIdMap.BR_IDS.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh instance of each of the two mappers on every call; the capacity of 2 matches
    // the two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new com.ralnovan.RalnovanDataBinderMapper());
    return result;
  }

  private static class BrIdMap {

    /**
     * Bindable property ids 0 to 7 and their names, with id 0 mapped to "_all".
     */
    static final SparseArray<String> BR_IDS = new SparseArray<String>(8);

    static {
      BR_IDS.put(0, "_all");
      BR_IDS.put(1, "allViewModel");
      BR_IDS.put(2, "iconSize");
      BR_IDS.put(3, "ignoreTitle");
      BR_IDS.put(4, "isChecked");
      BR_IDS.put(5, "isSelected");
      BR_IDS.put(6, "smsPrivacy");
      BR_IDS.put(7, "viewModel");
    }
  }
}
