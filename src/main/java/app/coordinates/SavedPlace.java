/*
 * A plain holder for one saved place and its database row id.
 */
package app.coordinates;

public final class SavedPlace
{
    public double latitude;
    public double longitude;
    public String name;
    public String address;
    public long rowId;
}
