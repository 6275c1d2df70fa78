package com.fendetix.simplechangelog.ui.adapter;

/**
 * One line of the changelog.
 */
public class ChangelogContentItem {
   public final CharSequence text;

   public ChangelogContentItem(CharSequence text) {
      this.text = text;
   }
}
