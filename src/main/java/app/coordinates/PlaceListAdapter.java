/*
 * Supplies one row view per saved place to a list, binding its name, coordinates and address. Each
 * row's delete button gets a tag with the row position and a listener holding the place's name and
 * database row id. DeletePlaceClickListener later uses both to delete the row and shrink the
 * shared places list.
 */
package app.coordinates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branonix.gpscoordinates.R;

import java.util.ArrayList;

/**
 * A {@link BaseAdapter} displaying the saved places in a {@link android.widget.ListView}.
 */
public final class PlaceListAdapter extends BaseAdapter
{
    public final Context context;
    /**
     * A raw list whose elements are SavedPlace objects. It is shared with the delete flow, which
     * removes entries from it in place.
     */
    public final ArrayList places;

    public PlaceListAdapter(Context context, ArrayList places)
    {
        this.context = context;
        this.places = places; //all places
    }

    @Override
    public final int getCount()
    {
        return places.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return places.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Every item reports id 0; rows are told apart by position and by the SavedPlace row id
        // instead.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Get LayoutInflator for inflating views
            LayoutInflater inflator = LayoutInflater.from(context);

            // Inflate custom layout
            convertView = inflator.inflate(R.layout.list_item_latitudes, null);
        }

        //Find views by id
        TextView placeName = (TextView)convertView.findViewById(R.id.txtPlaceName);
        TextView latlng = (TextView)convertView.findViewById(R.id.txtLatitudeLongitude);
        TextView address = (TextView)convertView.findViewById(R.id.txtAddress);
        final String placeNameStr = ((SavedPlace)places.get(position)).name;
        final long rowId = ((SavedPlace)places.get(position)).rowId;

        placeName.setText(((SavedPlace) places.get(position)).name);
        // Shows coordinates as "lat, lng", e.g. 1.5 and 2.5 become "1.5, 2.5".
        latlng.setText(String.valueOf(((SavedPlace) places.get(position)).latitude)+", "+String.valueOf(((SavedPlace) places.get(position)).longitude));
        address.setText(((SavedPlace)places.get(position)).address);

        final ImageButton btnDelete = (ImageButton)convertView.findViewById(R.id.btnDelete);
        // The tag and listener are reset on every bind, so a recycled row never keeps the position
        // or row id of the place it showed before.
        btnDelete.setTag(Integer.valueOf(position));
        btnDelete.setOnClickListener(new DeletePlaceClickListener(this, placeNameStr, rowId));

        return convertView;
    }
}
