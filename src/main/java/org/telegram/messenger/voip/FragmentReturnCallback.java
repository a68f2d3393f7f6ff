/*
 * Adapts a RowCallback to RecyclerListView.IntReturnCallback: run() passes the fragment given at
 * construction to onRowClick and returns the int it produces.
 */
package org.telegram.messenger.voip;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

public final class FragmentReturnCallback implements RecyclerListView.IntReturnCallback {
   private final VoipCallController.CallbackTarget.RowCallback callback;
   private final BaseFragment fragment;

   public FragmentReturnCallback(VoipCallController.CallbackTarget.RowCallback callback, BaseFragment fragment) {
      this.callback = callback;
      this.fragment = fragment;
   }

   @Override
   public final int run() {
      return callback.onRowClick(fragment);
   }
}
