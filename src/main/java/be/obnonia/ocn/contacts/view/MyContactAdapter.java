/*
 * Backs a sectioned, searchable contact list. filter() sorts the full list, keeps the contacts
 * whose name or number contains the current filter text, and rebuilds the section indexer over
 * that subset. getView binds one row from the filtered list: it shows a header only where the
 * row's section differs from the row above, marks the forwarded-to number, and lets the star
 * toggle a favorite. A toggle stores the contact through the manager, then reruns filter() and
 * redraws. setFilter and swapData both end in filter(), which builds the mContacts list that
 * getCount, getItem and getView read.
 */
package be.obnonia.ocn.contacts.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.database.entity.MyContact;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.TelephoneNumber;
import be.obnonia.ocn.ui.intro.util.PhoneValidation;
import be.obnonia.ocn.ui.main.mycontacts.util.ContactUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MyContactAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Full list as the caller gave it; filter() sorts this same list in place, so the caller's
     * list order changes too.
     */
    private List<MyContact> mAllContacts;
    /**
     * Filtered, sorted subset that every position-based method reads; filter() replaces it with a
     * new list on each call.
     */
    private List<MyContact> mContacts;
    private Context mContext;
    private IOCNManager mOcnManager;
    private StringListSectionIndexer<MyContact> mIndexer;
    /**
     * Search text; the empty default makes filter() keep every contact, since every string
     * contains the empty string.
     */
    private String filter = "";
    /**
     * Compared in getView to mark the contact that calls are forwarded to; while it is null, every
     * marker stays hidden.
     */
    private TelephoneNumber mForwardedNumber;

    public MyContactAdapter(Context context, List<MyContact> contacts, IOCNManager ocnManager) {
        mContext = context;
        mAllContacts = contacts;
        mOcnManager = ocnManager;
        // Builds mContacts and mIndexer right away, so getCount and getItem work before any filter
        // is set.
        filter();
    }

    public void setForwardedNumber(TelephoneNumber forwardedNumber){
        mForwardedNumber = forwardedNumber;
    }

    @Override
    public Object[] getSections() {
        return mIndexer != null ? mIndexer.getSections() : new Object[0];
    }

    public List<MyContact> getAllContacts() {
        return mAllContacts;
    }

    public List<MyContact> getContacts() {
        return mContacts;
    }

    @Override
    public int getSectionForPosition(int position) {
        return mIndexer != null ? mIndexer.getSectionForPosition(position) : 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return mIndexer != null ? mIndexer.getPositionForSection(sectionIndex) : 0;
    }

    @Override
    public int getCount() {
        return mContacts.size();
    }

    @Override
    public MyContact getItem(int position) {
        return mContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever filtering or sorting moves a contact.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // Inflates the layout and looks up the child views only for a new row; a recycled row
        // reuses the Holder stored in its tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.item_mycontacts_contact, parent, false);

            holder = new Holder();
            holder.imgContact = (ImageView) convertView.findViewById(R.id.img_contact);
            holder.txtContactName = (TextView) convertView.findViewById(R.id.txt_contact_name);
            holder.txtContactNumber = (TextView) convertView.findViewById(R.id.txt_contact_number);
            holder.txtSectionHeader = (TextView) convertView.findViewById(R.id.txt_section_header);
            holder.btnFavorite = (ImageView) convertView.findViewById(R.id.btnFavorite);
            holder.indicatorCurrentContact = convertView.findViewById(R.id.indicatorCurrentContact);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final MyContact contact = mContacts.get(position);
        MyContact previous = null;
        if (position > 0) {
            previous = mContacts.get(position - 1);
        }

        // The marker shows only when the reformatted contact number equals the forwarded number's
        // string exactly.
        if(mForwardedNumber != null && PhoneValidation.apiReformat(contact.number).equals(mForwardedNumber.toString())) {
            holder.indicatorCurrentContact.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorCurrentContact.setVisibility(View.GONE);
        }

        ContactUtils.ContactInfo info = ContactUtils.getContactInfo(mContext, contact);

        // set name label
        if (!TextUtils.isEmpty(contact.getName())) {
            // With a name, the row shows both name and number; without one, the number takes the
            // name slot and the second line is hidden.
            holder.txtContactName.setText(contact.getName());
            holder.txtContactNumber.setText(contact.number);
            // set contact phone number
            holder.txtContactNumber.setVisibility(View.VISIBLE);
        } else {
            holder.txtContactName.setText(contact.number);
            holder.txtContactNumber.setVisibility(View.GONE);
        }

        holder.imgContact.setImageBitmap(info.image);
        // section header visibility
        if (position == 0) {
            // always show the first header
            holder.txtSectionHeader.setVisibility(View.VISIBLE);
        } else if (previous == null
                || !TextUtils.equals(getSectionHeader(previous), getSectionHeader(contact))) {
            // show header if the previous item has not the same header
            holder.txtSectionHeader.setVisibility(View.VISIBLE);
        } else {
            // hide the header in all other cases
            holder.txtSectionHeader.setVisibility(View.GONE);
        }

        // Favorites share one header, so a favorite below another favorite keeps its header
        // hidden; the star's selected state mirrors the flag.
        if (contact.favorite) {
            if (position == 0) {
                // always show the first header
                holder.txtSectionHeader.setVisibility(View.VISIBLE);
            } else if (previous != null && previous.getFavorite()) {
                holder.txtSectionHeader.setVisibility(View.GONE);
            }

            holder.btnFavorite.setSelected(true);
        } else {
            holder.btnFavorite.setSelected(false);
        }

        holder.txtSectionHeader.setText(getSectionHeader(contact));

        // set click listener for button
        holder.btnFavorite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind because a recycled row shows a new
                // contact; the toggle is stored, then filter() re-sorts and regroups so the row
                // moves to its new section before the redraw.
                contact.setFavorite(!contact.favorite);

                mOcnManager.store(contact);
                filter();
                notifyDataSetChanged();
            }

        });

        return convertView;
    }

    @NonNull
    private String getSectionHeader(@NonNull MyContact c) {
        String result;

        // Every favorite gets the localized favorites header. Other contacts get the first letter
        // of the name, upper-cased in the device locale: "émile" gives "É", and an empty name
        // gives "#".
        if (c.favorite) {
            result = mContext.getString(R.string.contacts_favorites_header);
        } else {
            String contactName = c.getName();

            result = TextUtils.isEmpty(contactName) ? "#" : String.valueOf(contactName.charAt(0)).toUpperCase(Locale.getDefault());
        }

        return result;
    }

    public void swapData(List<MyContact> contacts) {
        mAllContacts = contacts;
        filter();
    }

    /**
     * Refilters from the full list, not from the current subset, so a shorter or cleared filter
     * brings contacts back.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        filter();
        notifyDataSetChanged();
    }

    public String getFilter() {
        return filter;
    }

    public void filter() {
        mContacts = new ArrayList<MyContact>();

        Collections.sort(mAllContacts);

        // The filter is trimmed and lower-cased, and a second copy drops all whitespace: " Jo Hn "
        // gives "jo hn" and "john".
        String filter = this.filter.trim().toLowerCase(Locale.getDefault());
        String filterSpaces = filter.replaceAll("\\s", "");
        for (MyContact contact : mAllContacts) {
            String name = contact.getName().toLowerCase(Locale.getDefault());
            String number = contact.number.trim();
            String numberSpaces = contact.number.replaceAll("\\s", "");

            // Names are lower-cased, so matching ignores case; "John Doe" matches the filter "jo
            // hn" through its space-free copy "john".
            if (name.contains(filter) || name.contains(filterSpaces)) {
                mContacts.add(contact);
                continue;
            }

            // Numbers are tried with and without their spaces, so "047012" matches "0470 12 34 56"
            // through numberSpaces, while "0470 12" matches the number as written.
            if (number.contains(filter) || number.contains(filterSpaces)
                    || numberSpaces.contains(filter) || numberSpaces.contains(filterSpaces)) {
                mContacts.add(contact);
            }
        }

        // Rebuilt from the filtered list so fast-scroll positions match the rows shown; each row
        // is keyed on "FAVOURITE" if it is a favorite, otherwise on its name.
        mIndexer = new StringListSectionIndexer<MyContact>(mContacts,
                new StringListSectionIndexer.ObjectConvertor<MyContact>() {

                    @Override
                    public boolean hasSection(MyContact object) {
                        return true;
                    }

                    @Override
                    public String getString(MyContact object) {
                        return object.getFavorite() ? "FAVOURITE" : object.getName();
                    }
                });
    }

    /**
     * Child views cached per row view, so rebinding skips findViewById.
     */
    private static class Holder {
        ImageView imgContact;
        TextView txtContactName;
        TextView txtContactNumber;
        TextView txtSectionHeader;
        ImageView btnFavorite;
        View indicatorCurrentContact;
    }
}
