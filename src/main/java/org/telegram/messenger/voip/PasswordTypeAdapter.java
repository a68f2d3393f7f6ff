/*
 * Binds a list of PasswordType entries to il_ptype_item rows. Each row shows the entry's password
 * text, and a tinted marker icon appears only on the entry whose type equals
 * Setting.getLockPasswordTypeAlt(). getView inflates a row once, caches its two child views in a
 * ViewHolder stored as the view's tag, and reuses them when the row is recycled.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.PhoneFormat.PasswordType;
import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

public class PasswordTypeAdapter extends ArrayAdapter<PasswordType> {
	private static class ViewHolder {
		TextView title;
		ImageView activeIcon;
	}

	/**
	 * The same list object is handed to the ArrayAdapter superclass, and getItem reads from it
	 * directly by position.
	 */
	private ArrayList<PasswordType> types;

	public PasswordTypeAdapter(ArrayList<PasswordType> ptypes, Context context) {
		super(context, R.layout.il_ptype_item, ptypes);
		this.types = ptypes;
	}

	@Override
	public PasswordType getItem(int position) {
		return this.types.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PasswordType item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.il_ptype_item, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			holder.activeIcon = (ImageView) convertView.findViewById(R.id.active);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(item.password);
		holder.activeIcon.setColorFilter(Theme.getColor("actionBarDefault"));
		// Both branches set visibility because a recycled row may still carry the marker state of
		// the item it showed before.
		if (Setting.getLockPasswordTypeAlt() == item.type) {
			holder.activeIcon.setVisibility(View.VISIBLE);
		} else {
			holder.activeIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
