package com.fendetix.simplechangelog.ui.changelog;

import com.fendetix.radicallyreusable.base.list.ListContract;

/**
 * Items are untyped because the list mixes title and content items.
 */
interface ChangelogView extends ListContract {}
