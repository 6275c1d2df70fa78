/*
 * Holds the title text, set once from a String and exposed as a CharSequence.
 */
package com.fendetix.simplechangelog.ui.adapter;

/**
 * The changelog's title row.
 */
public class ChangelogTitleItem {
   public final CharSequence title;

   public ChangelogTitleItem(String title) {
      this.title = title;
   }
}
