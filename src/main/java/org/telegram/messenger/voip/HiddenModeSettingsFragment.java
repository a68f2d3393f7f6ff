/*
 * A settings screen for a hidden-mode password shows a five-row list for creating or changing the
 * password and for choosing a password type. onFragmentCreate fixes the row positions, createView
 * builds the list and a reusable type-picker dialog, and row taps start a chain of AlertDialogs.
 * Once Setting reports a stored password, both actions first go through showEnterPasswordDialog,
 * and handlePasswordAction sends its result on to the change dialog or to the picker. Setting
 * stores and checks the password and keeps the chosen type, while this class collects input and
 * shows toasts.
 */
package org.telegram.messenger.voip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.PhoneFormat.MyUtils;
import org.telegram.PhoneFormat.PasswordType;
import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.DrawerLayoutAdapter;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public class HiddenModeSettingsFragment extends BaseFragment {
    /**
     * Saved at the end of createView and read by every dialog builder, so the dialogs work only
     * once the view exists; they are opened from row taps, which come after that.
     */
    private Context context;
    public HiddenModeSettingsAdapter adapter;
    private RecyclerListView listView;
    /**
     * Built once in createView and reused. It is shown from a row tap or after a correct password,
     * and dismissed when a type is picked.
     */
    public Dialog passwordDialog;
    /**
     * Counter that onFragmentCreate advances while handing out row positions, starting from 0. It
     * ends at 5 and is the adapter's item count.
     */
    public int rowCount = 0;
    /**
     * Row positions, all assigned in onFragmentCreate. They must stay distinct because the adapter
     * and the click listener compare positions against each of them.
     */
    public int hiddenModeHeaderRow;
    public int addPasswordRow;
    public int updatePasswordDetailRow;
    public int passwordTypeRow;
    public int passwordTypeDetailRow;
    /**
     * Picker entries in display order. PasswordTypeClickListener looks up an entry by the tapped
     * position, so this order must match the list adapter's.
     */
    public ArrayList<PasswordType> passwordTypes;
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("HiddenModeSettings", R.string.HiddenModeSettings));
        actionBar.setActionBarMenuOnItemClick(new HiddenModeActionBarClickListener());
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        adapter = new HiddenModeSettingsAdapter(context);
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HiddenModeRowClickListener());
        this.context = context;
        // The picker is a plain Dialog without a title bar; Android requires requestFeature to be
        // called before setContentView, which is why the order here matters.
        passwordDialog = new Dialog(getParentActivity());
        passwordDialog.setCancelable(true);
        passwordDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setContentView(R.layout.json_dialogs);
        ListView list = (ListView) passwordDialog.findViewById(R.id.lstDialog);
        // Two fixed entries come first. After them comes one entry for each drawer item whose id
        // is at least 2, labelled with the pt_button text plus the item's name and storing the
        // drawer id as its type.
        passwordTypes = new ArrayList<>();
        passwordTypes.add(new PasswordType(1001, LocaleController.getString("pt_search", R.string.pt_search)));
        passwordTypes.add(new PasswordType(1000, LocaleController.getString("pt_add", R.string.pt_add)));
        DrawerLayoutAdapter drawerLayoutAdapter = new DrawerLayoutAdapter(context);
        for (int i = 0; i < drawerLayoutAdapter.getItemCount(); i++){
            int id = drawerLayoutAdapter.getId(i);
            if (id >= 2) {
                String text = drawerLayoutAdapter.getName(i);
                passwordTypes.add(new PasswordType(id, LocaleController.getString("pt_button", R.string.pt_button) + " " + text));
            }
        }
        // The same list backs both this adapter and the click listener, which keeps positions and
        // entries aligned.
        list.setAdapter(new PasswordTypeAdapter(passwordTypes, context));
        list.setOnItemClickListener(new PasswordTypeClickListener());
        return  fragmentView;
    }
    public void showCreatePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(LocaleController.getString("EnterPasswordForHideChats", R.string.EnterPasswordForHideChats));
        builder.setTitle(LocaleController.getString("CreatePassword", R.string.CreatePassword));
        final EditText input = new EditText(context);
        // A text keyboard, and the entry masked as a password.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);
        builder.setPositiveButton(LocaleController.getString("SavePassword", R.string.SavePassword), new CreateSaveListener(input));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), new CreateCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Clearing these flags once the dialog is showing lets the EditText take focus and raise
        // the soft keyboard. ADJUST_RESIZE shrinks the window so the field stays visible above the
        // keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /**
     * action is what to run once the password matches: 1 opens the change dialog and
     * any other value opens the type picker. A wrong entry reopens this dialog with the same
     * action.
     */
    public void showEnterPasswordDialog(final int action){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(LocaleController.getString("hs_enterPassword", R.string.hs_enterPassword));
        builder.setTitle(LocaleController.getString("hs_password", R.string.hs_password));
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);
        builder.setPositiveButton(LocaleController.getString("hs_checkPassword", R.string.hs_checkPassword), new EnterPasswordListener(input, action));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), new EnterCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /**
     * Receives the check result from EnterPasswordListener. Example: tapping the type row with a
     * password stored passes action 2; a correct entry falls to the default branch and shows
     * passwordDialog, while a wrong one reopens the entry dialog still carrying 2.
     */
    public void handlePasswordAction(boolean passwordMatch, int action) {
        if (passwordMatch) {
            switch (action) {
                case 1:
                    showChangePasswordDialog();
                    break;
                default:
                    passwordDialog.show();
                    break;
            }
        } else {
            showEnterPasswordDialog(action);
        }
    }
    /**
     * Reached from handlePasswordAction only after a correct entry with action 1, so the old
     * password has already been checked by the time this opens.
     */
    public void showChangePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(LocaleController.getString("EnterNewPassword", R.string.EnterNewPassword));
        builder.setTitle(LocaleController.getString("ChangePassword", R.string.ChangePassword));
        final EditText input = new EditText(context);
        input.setTypeface(AndroidUtilities.getTypeface(null));
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);
        builder.setPositiveButton(LocaleController.getString("SavePassword", R.string.SavePassword), new ChangeSaveListener(input));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), new ChangeCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        this.hiddenModeHeaderRow = this.rowCount++;
        this.addPasswordRow = this.rowCount++;
        this.updatePasswordDetailRow = this.rowCount++;
        this.passwordTypeRow = this.rowCount++;
        this.passwordTypeDetailRow = this.rowCount++;
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinding on return refreshes the add/edit label, which depends on whether Setting holds
        // a password.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
    private class HiddenModeSettingsAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public HiddenModeSettingsAdapter(final Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == addPasswordRow || position == passwordTypeRow) {
                return 2;
            } else if (position == updatePasswordDetailRow || position == passwordTypeDetailRow) {
                return 5;
            } else if (position == hiddenModeHeaderRow) {
                return 4;
            }
            return 2;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int type = holder.getItemViewType();
            return type == 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = new EmptyCell(context);
                    break;
                case 1:
                    view = new ShadowSectionCell(context);
                    break;
                case 4:
                    view = new HeaderCell(context, 23);
                    break;
                case 2:
                    view = new TextCell(context);
                    break;
                case 3:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 5:
                    view = new TextInfoPrivacyCell(context);
                    break;
                case 6:
                    view = new TextDetailCell(context);
                    break;
                default:
                    view = null;
            }
            view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return  new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Text is picked by position inside each view type, so a cell is filled only when its
            // position matches one of the rows listed under its type.
            switch (holder.getItemViewType()) {
                case 4:
                    if (position == hiddenModeHeaderRow) {
                        HeaderCell header = (HeaderCell)holder.itemView;
                        header.setText(LocaleController.getString("HiddenMode", R.string.HiddenMode));
                    }
                    break;
                case 2:
                {
                    TextCell cell = (TextCell)holder.itemView;
                    if (position == addPasswordRow) {
                        // The label switches to edit once Setting reports a stored password.
                        // CreateSaveListener and onResume trigger the rebind that shows the new
                        // label.
                        if (Setting.hasHidePasswordAlt()) {
                            cell.setTextAndValue(LocaleController.getString("hs_editPassword", R.string.hs_editPassword), "", true);
                        } else {
                            cell.setTextAndValue(LocaleController.getString("hs_addPassword", R.string.hs_addPassword), "", true);
                        }
                    } else if(position == passwordTypeRow) {
                        cell.setTextAndValue(LocaleController.getString("hs_passwordType", R.string.hs_passwordType), "", true);
                    }
                    break;
                } case 5:
                    TextInfoPrivacyCell privacyCell = (TextInfoPrivacyCell)holder.itemView;
                    if (position == updatePasswordDetailRow) {
                        privacyCell.setText(LocaleController.getString("UpdatePasswordDetail", R.string.UpdatePasswordDetail));
                    } else if(position == passwordTypeDetailRow) {
                        privacyCell.setText(LocaleController.getString("PasswordTypeDetail", R.string.PasswordTypeDetail));
                    }
                    break;
                case 3: {
                    TextCheckCell cell = (TextCheckCell) holder.itemView;
                }
                break;
                default:
                    break;
            }
        }
    }
    class HiddenModeActionBarClickListener extends ActionBar.ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            // Id -1 closes the screen; every other menu id is ignored.
            if (id == -1) {
                finishFragment();
            }
        }
    }
    class PasswordTypeClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes passwordTypes directly, and it is the entry's type that gets
            // stored. Dismissing leaves the dialog ready to be shown again.
            Setting.setLockPasswordTypeAlt(passwordTypes.get(position).type);
            passwordDialog.dismiss();
        }
    }
    class HiddenModeRowClickListener implements RecyclerListView.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Without a stored password, taps act at once: the add row opens the create dialog and
            // the type row opens the picker. With a password stored, both ask for it first,
            // passing 1 to end in the change dialog and 2 to end in the picker.
            if (position == addPasswordRow) {
                if (!Setting.hasHidePasswordAlt()) {
                    showCreatePasswordDialog();
                } else{
                    showEnterPasswordDialog(1);
                }
            } else if(position == passwordTypeRow) {
                if (!Setting.hasHidePasswordAlt()) {
                    passwordDialog.show();
                } else{
                    showEnterPasswordDialog(2);
                }
            }
        }
    }
    class CreateSaveListener implements DialogInterface.OnClickListener {
        final EditText input;
        CreateSaveListener(EditText input) {
            this.input = input;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String newPassword = input.getText().toString();
            // Setting decides whether the new password is accepted. On success the list is rebound
            // so that the add row now reads as edit.
            boolean success = Setting.setHidePasswordAlt(newPassword);
            if (success) {
                MyUtils.showStyledToast(getParentActivity(), LocaleController.getString("PasswordSaved", R.string.PasswordSaved), Toast.LENGTH_SHORT);
                dialog.cancel();
                adapter.notifyDataSetChanged();
            } else {
                // On rejection the field is emptied, an error toast is shown and a fresh create
                // dialog opens for another try.
                input.setText(null);
                MyUtils.showStyledToast(getParentActivity(), LocaleController.getString("PasswordError", R.string.PasswordError), Toast.LENGTH_SHORT);
                showCreatePasswordDialog();
            }
        }
    }
    class CreateCancelListener implements DialogInterface.OnClickListener{
        CreateCancelListener(HiddenModeSettingsFragment fragment){
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
    class EnterPasswordListener implements DialogInterface.OnClickListener{
        final EditText input;
        final int action;
        EnterPasswordListener(EditText input, int action){
            this.input = input;
            this.action = action;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // handlePasswordAction gets the result either way: a match goes on to the action, and
            // a mismatch reopens the entry dialog with the same action before the error toast
            // appears.
            String password = input.getText().toString();
            boolean match = Setting.isPasswordMatchAlt(password);
            if (match){
                handlePasswordAction(match, action);
            } else{
                handlePasswordAction(match, action);
                MyUtils.showStyledToast(getParentActivity(), LocaleController.getString("hs_passwordError", R.string.hs_passwordError), Toast.LENGTH_SHORT);
            }
        }
    }
    class EnterCancelListener implements DialogInterface.OnClickListener{
        EnterCancelListener(HiddenModeSettingsFragment fragment){
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
    class ChangeSaveListener implements DialogInterface.OnClickListener {
        final EditText input;
        ChangeSaveListener(EditText input) {
            this.input = input;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String newPassword = input.getText().toString();
            // Saves through the same Setting call as creation. A rejected value empties the field
            // and opens a new change dialog without asking for the old password again.
            boolean success = Setting.setHidePasswordAlt(newPassword);
            if (success) {
                MyUtils.showStyledToast(getParentActivity(), LocaleController.getString("PasswordSaved", R.string.PasswordSaved), Toast.LENGTH_SHORT);
                dialog.cancel();
            } else {
                input.setText(null);
                MyUtils.showStyledToast(getParentActivity(), LocaleController.getString("PasswordError", R.string.PasswordError), Toast.LENGTH_SHORT);
                showChangePasswordDialog();
            }
        }
    }
    class ChangeCancelListener implements DialogInterface.OnClickListener{
        ChangeCancelListener(HiddenModeSettingsFragment fragment){
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}
