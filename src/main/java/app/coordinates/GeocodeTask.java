/*
 * Looks up an address on a geocoding web service off the main thread and applies the first match's
 * coordinates to the activity that started it. doInBackground fetches the raw JSON body through
 * fetchGeocodeJson, and AsyncTask hands that body to onPostExecute on the main thread, which
 * passes it to parseGeocodeResult. Kind 0 expects a GpsCoordinatesActivity and updates it from the
 * coordinates. Any other kind expects a GpsCoordinatesMapActivity, puts a marker there, and moves
 * the camera when the map exists. A failed fetch yields null, which the parse step skips, so
 * nothing changes on screen.
 */
package app.coordinates;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.branonix.gpscoordinates.GpsCoordinatesActivity;
import com.branonix.gpscoordinates.GpsCoordinatesMapActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link AsyncTask} used to convert an address into lat/lng.
 */
public final class GeocodeTask extends AsyncTask<Void, Void, StringBuilder>
{
    /**
     * Chooses which activity type receives the result; the fetch is the same for every kind.
     */
    public final int kind;
    /**
     * Must be a GpsCoordinatesActivity for kind 0 and a GpsCoordinatesMapActivity otherwise, or
     * the cast in parseGeocodeResult throws.
     */
    public final FragmentActivity activity;
    public final String address;

    public GeocodeTask(FragmentActivity activity, String address, int kind)
    {
        super();
        this.kind = kind;
        this.activity = activity;
        this.address = address;
    }

    /**
     * Runs on the background thread, and both kinds send the same request to the geocoding
     * service at the "prefGeocodeUrl" setting. Returns the whole response body, or null when
     * encoding, connecting or reading throws.
     */
    public final StringBuilder fetchGeocodeJson()
    {
        switch (kind)
        {
            case 0:
            {
                try
                {
                    StringBuilder sb = new StringBuilder();
                    // The base URL comes from the prefGeocodeUrl preference, falling back to the
                    // built-in endpoint. The address is URL-encoded so spaces and symbols survive,
                    // e.g. "a b&c" becomes "a+b%26c".
                    String url = PreferenceManager.getDefaultSharedPreferences(activity).getString("prefGeocodeUrl",
                            "https://maps.googleapis.com/maps/api/geocode/json") + "?address="
                            + URLEncoder.encode(address, "UTF-8") + "&sensor=false";
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // The reader is closed and the connection released however the read ends.
                    try (InputStreamReader in = new InputStreamReader(conn.getInputStream()))
                    {
                        int read;
                        // Reads the body in 1024-char chunks. No charset is given, so the reader
                        // decodes with the platform default.
                        char[] buff = new char[1024];
                        while ((read = in.read(buff)) != -1)
                        {
                            sb.append(buff, 0, read);
                        }
                        // Returning inside the try still runs the finally, so the connection is
                        // disconnected before the caller gets the text.
                        return sb;
                    }
                    finally
                    {
                        conn.disconnect();
                    }
                }
                catch (Exception e)
                {
                    // Any failure is only logged, including an HTTP error status that makes
                    // getInputStream throw. Control then falls through to return null.
                    e.printStackTrace();
                }
                break;
            }
            default:
            {
                try
                {
                    StringBuilder sb = new StringBuilder();
                    String url = PreferenceManager.getDefaultSharedPreferences(activity).getString("prefGeocodeUrl",
                            "https://maps.googleapis.com/maps/api/geocode/json") + "?address="
                            + URLEncoder.encode(address, "UTF-8") + "&sensor=false";
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // The reader is closed and the connection released however the read ends.
                    try (InputStreamReader in = new InputStreamReader(conn.getInputStream()))
                    {
                        int read;
                        char[] buff = new char[1024];
                        while ((read = in.read(buff)) != -1)
                        {
                            sb.append(buff, 0, read);
                        }
                        return sb;
                    }
                    finally
                    {
                        conn.disconnect();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
        }
        return null;
    }

    public final void parseGeocodeResult(StringBuilder builder)
    {
        switch (kind)
        {
            case 0:
            {
                super.onPostExecute(builder);
                // A null builder means the fetch failed, and the activity is left unchanged.
                if (builder != null)
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(builder.toString());
                        JSONArray resultArray = jsonObject.getJSONArray("results");
                        // Only the first result is used. An empty results array, or a missing
                        // geometry or location object, throws JSONException, which is logged and
                        // otherwise ignored.
                        JSONObject location = resultArray.getJSONObject(0).getJSONObject("geometry")
                                .getJSONObject("location");
                        // getString returns a JSON number as its text, so both numeric and quoted
                        // coordinates reach Double.valueOf.
                        double lat = Double.valueOf(location.getString("lat"));
                        double lng = Double.valueOf(location.getString("lng"));
                        LatLng latlng = new LatLng(lat, lng);
                        ((GpsCoordinatesActivity) activity).updateFromLatLng(latlng);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
            {
                super.onPostExecute(builder);
                if (builder != null)
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(builder.toString());
                        JSONArray resultArray = jsonObject.getJSONArray("results");
                        JSONObject location = resultArray.getJSONObject(0).getJSONObject("geometry")
                                .getJSONObject("location");
                        double lat = Double.valueOf(location.getString("lat"));
                        double lng = Double.valueOf(location.getString("lng"));
                        LatLng latlng = new LatLng(lat, lng);
                        GpsCoordinatesMapActivity mapActivity = (GpsCoordinatesMapActivity) activity;
                        mapActivity.placeMarkerAt(latlng);
                        // The marker is placed in any case, but the camera moves only once the map
                        // object exists, avoiding a null dereference.
                        if (mapActivity.map != null)
                        {
                            mapActivity.map.moveCamera(CameraUpdateFactory.newLatLng(latlng));
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final StringBuilder doInBackground(Void... params)
    {
        switch (kind)
        {
            case 0:
            {
                // Both branches run the same fetch. This runs on AsyncTask's worker thread, so no
                // view is touched here.
                return fetchGeocodeJson();
            }
            default:
            {
                return fetchGeocodeJson();
            }
        }
    }

    @Override
    public final void onCancelled()
    {
        switch (kind)
        {
            case 0:
            {
                super.onCancelled();
                this.cancel(true);
                break;
            }
            default:
            {
                super.onCancelled();
                this.cancel(true);
                break;
            }
        }
    }

    @Override
    public final void onPostExecute(StringBuilder builder)
    {
        switch (kind)
        {
            case 0:
            {
                // Runs on the main thread, which lets parseGeocodeResult update views and the map
                // directly.
                parseGeocodeResult(builder);
                break;
            }
            default:
            {
                parseGeocodeResult(builder);
                break;
            }
        }
    }
}
